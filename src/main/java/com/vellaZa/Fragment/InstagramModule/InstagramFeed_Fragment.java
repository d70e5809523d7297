/*
 * Requests the instagram module data and builds a vertical list of rows (name, text, time and
 * image) from the reply's feed array. Each reply empties the layout and replaces the static
 * instagramFeedArrayList, which Instagram_DetailFragment reads by position, so a row's position
 * argument equals its index in that list. onFeedLoadMore sends the same request again, so it
 * redraws the whole feed rather than appending to it.
 */
package com.vellaZa.Fragment.InstagramModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.vellaZa.R;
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
 * The event's Instagram photos (185), as the "instagram" module data brings them (Instagram itself
 * is never called). A photo opens them all in a dialog, at that photo.
 */
public class InstagramFeed_Fragment extends Fragment implements VolleyInterface {

    /** The shown photos: image and caption. */
    public static ArrayList<JSONObject> instagramFeedArrayList = new ArrayList<>();
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_social_feed, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFeed();
    }

    private void loadFeed() {
        SessionManager sessionManager = new SessionManager(requireContext());
        // The reply is delivered to getVolleyRequestResponse, because this fragment is the
        // listener.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "instagram"), 0, false, this);
    }

    /** The feed's end asks for the photos again. */
    public static void onFeedLoadMore(InstagramFeed_Fragment fragment) {
        // This repeats the first load's request, and its reply clears and redraws the feed.
        fragment.loadFeed();
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        if (!isAdded()) {
            return;
        }
        LinearLayout feed = root.findViewById(R.id.linear_feed);
        // Clearing first stops a repeated reply from doubling the rows.
        feed.removeAllViews();
        // A new list object rather than clear(), so code still holding the old list keeps the old
        // contents, while readers of the static field see the new one.
        instagramFeedArrayList = new ArrayList<>();
        try {
            JSONArray photos = new JSONObject(response.output).getJSONObject("data").getJSONArray("feed");
            for (int i = 0; i < photos.length(); i++) {
                JSONObject photo = photos.getJSONObject(i);
                instagramFeedArrayList.add(photo);
                View row = getLayoutInflater().inflate(R.layout.activity_feed_item, feed, false);
                ((TextView) row.findViewById(R.id.txt_feed_name)).setText(photo.optString("name"));
                ((TextView) row.findViewById(R.id.txt_feed_text)).setText(photo.optString("text"));
                ((TextView) row.findViewById(R.id.txt_feed_counts)).setText(photo.optString("time"));
                ImageView image = row.findViewById(R.id.img_feed);
                image.setVisibility(View.VISIBLE);
                Glide.with(this).load(photo.optString("image")).into(image);
                // A copy of i for the lambda, which needs an effectively final variable. The
                // fourth row, for example, opens the dialog at position 3.
                int position = i;
                row.setOnClickListener(v -> {
                    Instagram_DialogFragment dialog = new Instagram_DialogFragment();
                    Bundle arguments = new Bundle();
                    arguments.putInt("position", position);
                    dialog.setArguments(arguments);
                    // Shown through the child fragment manager, so the dialog is owned by this
                    // fragment.
                    dialog.show(getChildFragmentManager(), "instagram");
                });
                feed.addView(row);
            }
        } catch (Exception e) {
            // A parse failure keeps the rows and list entries added before it. The no-data check
            // below still runs.
            e.printStackTrace();
        }
        // The label follows the rows actually added, so an empty or failed reply shows it.
        root.findViewById(R.id.txt_nodata).setVisibility(feed.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
