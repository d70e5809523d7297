/*
 * Shows the posts of one group, SessionManager.internal_feed_group, and holds the list of posts
 * that the other activity screens look up by id. On each view it draws the posts already held in
 * the static list, then asks for the "activity" module data. The answer replaces the list, keeping
 * the likes, comments and survey of each post already known and every post shared here, and the
 * feed is drawn again. Tapping a row pushes this screen and opens the post's detail (189) with its
 * id.
 */
package com.vellaZa.Fragment.ActivityModule;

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
 * The Internal tab of the activity feed: the posts of the group SessionManager.internal_feed_group,
 * from the "activity" module data. A post opens its detail (189).
 */
public class ActivtiyEventFragment extends Fragment implements VolleyInterface {

    /**
     * The posts of every group. The likes, comments and survey answers made in the app live here
     * (no endpoint stores them), so a newer answer keeps those of the posts it still has.
     */
    public static ArrayList<JSONObject> posts = new ArrayList<>();
    private LinearLayout feedLayout;
    private TextView noDataText;
    private SessionManager sessionManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_event, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new SessionManager(requireContext());
        feedLayout = view.findViewById(R.id.linear_feed);
        noDataText = view.findViewById(R.id.txt_nodata);
        // Drawing before the request shows the held posts at once; the answer redraws them.
        showPosts();
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "activity"), 0, false, this);
    }

    /** The post with this id, or null. */
    public static JSONObject findPost(String postId) {
        // Returns the first post whose id matches, searching the list in order.
        for (JSONObject post : posts) {
            if (post.optString("id").equals(postId)) {
                return post;
            }
        }
        return null;
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // The progress dialog of ActivityGroupFragment is closed for every answer, even a failing
        // one.
        if (ActivityGroupFragment.Companion.getMProgressDialog() != null) {
            ActivityGroupFragment.Companion.getMProgressDialog().dismiss();
        }
        try {
            JSONObject answer = new JSONObject(response.output);
            // Only a "success" of "true", in any case, goes on; otherwise the held list stays as
            // it is.
            if (!answer.optString("success").equalsIgnoreCase("true")) {
                return;
            }
            // An absent "data" or "posts" throws, is caught, and also leaves the held list
            // unchanged.
            JSONArray array = answer.getJSONObject("data").getJSONArray("posts");
            ArrayList<JSONObject> received = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject post = array.getJSONObject(i);
                JSONObject known = findPost(post.optString("id"));
                if (known != null) {
                    // put with a null value removes the key, so the server's likes or comments are
                    // dropped when the known post has none; putOpt instead leaves the server's
                    // survey when the known one has none.
                    post.put("likes", known.optJSONArray("likes"));
                    post.put("comments", known.optJSONArray("comments"));
                    post.putOpt("survey", known.optJSONObject("survey"));
                }
                received.add(post);
            }
            // Posts shared here go to the front in their old order, e.g. held [S1, A, S2] and
            // received [A', B] give [S1, S2, A', B].
            int shared = 0;
            for (JSONObject post : posts) {
                if (post.optBoolean("shared_here")) {
                    received.add(shared++, post);
                }
            }
            // Any other held post that the answer lacks is gone from the list, so findPost no
            // longer finds it.
            posts = received;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The answer can arrive after the fragment has left; the list is still updated but not
        // drawn.
        if (isAdded()) {
            showPosts();
        }
    }

    /** "2 likes · 1 comment". */
    public static String counts(JSONObject post) {
        // An absent array counts as zero, e.g. one like and no comment give "1 like · 0 comments".
        int likes = post.optJSONArray("likes") == null ? 0 : post.optJSONArray("likes").length();
        int comments = post.optJSONArray("comments") == null ? 0 : post.optJSONArray("comments").length();
        return likes + (likes == 1 ? " like" : " likes") + " · " + comments + (comments == 1 ? " comment" : " comments");
    }

    private void showPosts() {
        feedLayout.removeAllViews();
        for (JSONObject post : posts) {
            // Posts of other groups stay in the list but get no row.
            if (!post.optString("group_id").equals(SessionManager.internal_feed_group)) {
                continue;
            }
            View row = getLayoutInflater().inflate(R.layout.activity_feed_item, feedLayout, false);
            ((TextView) row.findViewById(R.id.txt_feed_name)).setText(post.optString("name"));
            ((TextView) row.findViewById(R.id.txt_feed_text)).setText(post.optString("text"));
            ((TextView) row.findViewById(R.id.txt_feed_counts)).setText(counts(post));
            if (!post.optString("image").isEmpty()) {
                ImageView image = row.findViewById(R.id.img_feed);
                image.setVisibility(View.VISIBLE);
                Glide.with(this).load(GlobalData.getImageUrl(sessionManager) + post.optString("image")).into(image);
            }
            // Each row opens the detail of its own post, by id.
            row.setOnClickListener(v -> {
                Bundle arguments = new Bundle();
                arguments.putString("post_id", post.optString("id"));
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 189;
                ((MainActivity) requireActivity()).loadFragment(arguments);
            });
            feedLayout.addView(row);
        }
        // The empty text shows when no row was added, including when every post belongs to another
        // group.
        noDataText.setVisibility(feedLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
