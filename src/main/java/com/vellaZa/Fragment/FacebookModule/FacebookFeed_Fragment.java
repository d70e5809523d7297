/*
 * Shows the event's Facebook posts from the "facebook" module data as a column of inflated rows,
 * with an image pager overlay. onViewCreated and onFeedLoadMore both call loadFeed, which sends
 * the same request. Each response clears the feed container and rebuilds every row, so a reload
 * replaces the posts rather than appending to them. A row with images shows its first one, and
 * tapping it fills the pager through showImages and reveals the overlay, which the close button
 * hides again.
 */
package com.vellaZa.Fragment.FacebookModule;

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
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import java.util.Collections;

/**
 * The event's Facebook page (184), as the "facebook" module data brings its posts (Facebook
 * itself is never called). A post with images pages through them.
 */
public class FacebookFeed_Fragment extends Fragment implements VolleyInterface {

    /**
     * The inflated layout, kept so that the response handler and showImages can reach its views
     * after onCreateView.
     */
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_social_feed, container, false);
        // Closing only hides the overlay. The pager keeps its last adapter until another row is
        // tapped.
        root.findViewById(R.id.img_close_images).setOnClickListener(v -> root.findViewById(R.id.linear_images).setVisibility(View.GONE));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFeed();
    }

    private void loadFeed() {
        SessionManager sessionManager = new SessionManager(requireContext());
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "facebook"), 0, false, this);
    }

    /** The feed's end asks for the posts again. */
    public static void onFeedLoadMore(FacebookFeed_Fragment fragment) {
        // Asks for the whole feed again with no page or offset, so the answer replaces what is
        // shown.
        fragment.loadFeed();
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // Answers that arrive after the fragment is detached are dropped, since getLayoutInflater
        // and Glide.with(this) need an attached fragment.
        if (!isAdded()) {
            return;
        }
        LinearLayout feed = root.findViewById(R.id.linear_feed);
        feed.removeAllViews();
        try {
            JSONArray posts = new JSONObject(response.output).getJSONObject("data").getJSONArray("feed");
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                View row = getLayoutInflater().inflate(R.layout.activity_feed_item, feed, false);
                ((TextView) row.findViewById(R.id.txt_feed_name)).setText(post.optString("name"));
                ((TextView) row.findViewById(R.id.txt_feed_text)).setText(post.optString("text"));
                ((TextView) row.findViewById(R.id.txt_feed_counts)).setText(post.optString("time"));
                ArrayList<String> images = new ArrayList<>();
                JSONArray array = post.optJSONArray("images");
                // A post without an images array gets an empty list, which gives a row with no
                // picture and no click handler.
                for (int j = 0; array != null && j < array.length(); j++) {
                    images.add(array.getString(j));
                }
                if (!images.isEmpty()) {
                    ImageView image = row.findViewById(R.id.img_feed);
                    image.setVisibility(View.VISIBLE);
                    // Only the first image shows in the row. The rest are reached through the
                    // pager.
                    Glide.with(this).load(images.get(0)).into(image);
                    // Each row's listener captures its own images list, so a tap opens that post's
                    // images.
                    row.setOnClickListener(v -> showImages(images));
                }
                feed.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The no-data text appears when no row was added, whether the feed was empty or the answer
        // failed before the first row. A failure later on keeps the rows already built.
        root.findViewById(R.id.txt_nodata).setVisibility(feed.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A new pager adapter is made on every tap, sized to the tapped post's images.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
     */
    private void showImages(ArrayList<String> images) {
        ((ViewPager) root.findViewById(R.id.feed_image_pager)).setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return images.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page reverses its own copy of the list before it looks its image up.
                ArrayList<String> pageImages = new ArrayList<>(images);
                Collections.reverse(pageImages);
                return FacebookDetail_Fragment.newInstance(position, "", pageImages, "0", "", "");
            }
        });
        root.findViewById(R.id.linear_images).setVisibility(View.VISIBLE);
    }
}
