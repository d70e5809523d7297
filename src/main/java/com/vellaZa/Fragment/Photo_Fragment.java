/*
 * Shows the event's photos in a three-column grid of square cells and lets the user reload them,
 * open one or leave. onViewCreated builds the grid over the photos list and gives one callbacks
 * object to both row taps and pull-to-refresh. It gives a click listener to each of the three
 * buttons, then starts the first load. loadPhotos posts a module-data request, and
 * getVolleyRequestResponse rebuilds photos from the answer, stops the spinner and redraws the
 * grid. The static handlers take the fragment as an argument and either reload or change screen
 * through open, which records the current screen on the shared GlobalData stack first.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.vellaZa.Adapter.RecyclerItemClickListener;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The event's photos (181), from the "photo" module data. A photo opens the photo filter (182);
 * the user's filtered photos are a button away (183).
 */
public class Photo_Fragment extends Fragment implements VolleyInterface {

    /**
     * Full image URLs in server order; the adapter's binding and the tap handler both index it by
     * row position.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private SwipeRefreshLayout swipe;
    private RecyclerView list;
    private SessionManager sessionManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new SessionManager(requireContext());
        swipe = view.findViewById(R.id.swipe_photos);
        list = view.findViewById(R.id.rv_photos);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Cell height is a third of the grid's width, so each cell is square in the
                // three-column layout: a grid 1080 pixels wide gives cells 360 pixels tall.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide is tied to the fragment, so loads follow its lifecycle; the cell view is
                // the ImageView made above, hence the cast.
                Glide.with(Photo_Fragment.this).load(photos.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        // One object serves both the row touch listener and the refresh listener.
        PhotoFragmentCallbacks callbacks = new PhotoFragmentCallbacks(this);
        list.addOnItemTouchListener(new RecyclerItemClickListener(requireContext(), callbacks));
        swipe.setOnRefreshListener(callbacks);
        view.findViewById(R.id.btn_my_photos).setOnClickListener(new PhotoFragmentClickListener(this, 0));
        view.findViewById(R.id.btn_refresh).setOnClickListener(new PhotoFragmentClickListener(this, 1));
        view.findViewById(R.id.btn_back).setOnClickListener(new PhotoFragmentClickListener(this, 2));
        // The first load runs as soon as the view exists; later loads come from the refresh
        // gesture, the refresh button and the load-more handler.
        loadPhotos();
    }

    private void loadPhotos() {
        // Posts the event id, the user id and the module name "photo"; the answer comes back to
        // this fragment's getVolleyRequestResponse.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "photo"), 0, false, this);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            // Expects data.photos as an array of objects, each with an "image" path; a missing key
            // throws before the list is cleared, so the old photos stay.
            JSONArray array = new JSONObject(response.output).getJSONObject("data").getJSONArray("photos");
            photos.clear();
            for (int i = 0; i < array.length(); i++) {
                // Each path is appended directly to the image base URL from GlobalData, with
                // nothing added between them.
                photos.add(GlobalData.getImageUrl(sessionManager) + array.getJSONObject(i).getString("image"));
            }
        } catch (Exception e) {
            // Parse failures are only logged; the spinner is still stopped below.
            e.printStackTrace();
        }
        // The answer can arrive after the fragment has left its activity, and the views are not
        // touched then.
        if (isAdded()) {
            swipe.setRefreshing(false);
            list.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Pushes the screen being left before CURRENT_FRAG is overwritten, so the stack keeps that id;
     * the arguments go to loadFragment as given, null included.
     */
    private void open(int screen, Bundle arguments) {
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = screen;
        ((MainActivity) requireActivity()).loadFragment(arguments);
    }

    /** The user's filtered photos (183). */
    public static void onFirstViewClick(Photo_Fragment fragment, View view) {
        fragment.open(183, null);
    }

    /** Asks the server for the photos again. */
    public static void onSecondViewClick(Photo_Fragment fragment, View view) {
        fragment.loadPhotos();
    }

    /** Back to the screen the user came from. */
    public static void onThirdViewClick(Photo_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }

    /**
     * Pull-to-refresh reloads the whole list; the spinner stops in getVolleyRequestResponse.
     */
    public static void onPhotoRefresh(Photo_Fragment fragment) {
        fragment.loadPhotos();
    }

    /** Opens the tapped photo in the photo filter. */
    public static void onPhotoItemClick(Photo_Fragment fragment, View view, int position) {
        // Rejects positions outside the current list, such as -1 or an index left over after a
        // reload shrank it.
        if (position < 0 || position >= fragment.photos.size()) {
            return;
        }
        Bundle arguments = new Bundle();
        // The filter screen gets the full URL already built, not the server's path.
        arguments.putString("image", fragment.photos.get(position));
        fragment.open(182, arguments);
    }

    /** The photos come in one answer: the end of the list asks for them again. */
    public static void onPhotoLoadMore(Photo_Fragment fragment) {
        fragment.loadPhotos();
    }
}
