/*
 * Builds one ImageView per home-screen map stored in SessionManager, stacks them in homeLayout,
 * and loads each image with Glide as a GIF or a bitmap depending on its extension. Each load gets
 * a listener holding the fragment, the view and the map's index. onMapSingleTap uses that index to
 * find the map's areas in homeScreenMaps, tests the tap point against each area's rectangle, and
 * sends MainActivity to a link or a screen. Views are added in list order, so a view's index and
 * its map's index are the same.
 */
package com.vellaZa.Fragment;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.vellaZa.Bean.HomeScreenMap;
import com.vellaZa.Bean.HomeScreenMapDetailData;
import com.vellaZa.Bean.Map.MapCoordinatesDetails;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

/**
 * The home screen: the event's home images, one under the other. A tap on an area of an image
 * opens what the area names.
 */
public class HomeFragment extends Fragment {

    /**
     * Replaced in onViewCreated by the stored maps. Indexes into it are the positions of the image
     * views.
     */
    public ArrayList<HomeScreenMap> homeScreenMaps = new ArrayList<>();
    public String coordLeft, coordTop, coordRight, coordBottom;
    public Paint rectPaint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setDrawerState(true);
        LinearLayout homeLayout = view.findViewById(R.id.homeLayout);
        homeScreenMaps = new SessionManager(requireContext()).getHomeScreenMaps();
        for (int i = 0; i < homeScreenMaps.size(); i++) {
            ImageView imageView = new ImageView(requireContext());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            homeLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            String image = homeScreenMaps.get(i).getImage();
            // The extension test ignores case, so "map.GIF" takes the GIF path and any other name
            // takes the bitmap path.
            if (image.toLowerCase().endsWith(".gif")) {
                Glide.with(this).load(image).asGif().listener(new GifCoordsListener(this, imageView, i)).into(imageView);
            } else {
                Glide.with(this).load(image).asBitmap().listener(new BitmapCoordsListener(this, imageView, i)).into(imageView);
            }
        }
    }

    /**
     * Opens the first area of image position that holds the tap: its link, or else its screen.
     */
    static void onMapSingleTap(HomeFragment fragment, int position, ImageView view, MotionEvent e) {
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        if (mainActivity == null) {
            return;
        }
        // position is the index passed to the image's listener, so it selects the map drawn in
        // that view.
        for (HomeScreenMapDetailData data : fragment.homeScreenMaps.get(position).getMapDetailDatas()) {
            // coords needs at least four comma-separated integers, read as left, top, right and
            // bottom. For example, "10,20,110,80" gives a 100 by 60 rectangle. Fewer parts, or a
            // part that is not a number, throws out of this method.
            String[] coords = data.getCoords().split(",");
            Rect rect = new Rect(Integer.parseInt(coords[0]), Integer.parseInt(coords[1]), Integer.parseInt(coords[2]), Integer.parseInt(coords[3]));
            // The tap's view coordinates are cut to ints and compared with the area's numbers as
            // they are. Rect.contains includes the left and top edges but not the right and
            // bottom, so with the rectangle above, (10,20) hits and (110,20) misses.
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                // A non-empty redirect URL takes precedence over the area's menu and CMS ids.
                if (data.getRedirect_url() != null && !data.getRedirect_url().isEmpty()) {
                    mainActivity.openRedirectUrl(data.getRedirect_url());
                } else {
                    MapCoordinatesDetails details = new MapCoordinatesDetails(rect, data.getCoords());
                    details.setMenuid(data.getMenuid());
                    mainActivity.checkMapMenuIdToNavigateUser(data.getCmsid(), details);
                }
                // Only the first matching area acts, so overlapping areas are resolved by their
                // order in the list.
                return;
            }
        }
    }
}
