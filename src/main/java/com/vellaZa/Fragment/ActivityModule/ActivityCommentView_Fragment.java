/*
 * Shows the comments of one post and lets the user add to them. The post is found by its "post_id"
 * argument in ActivtiyEventFragment.posts. A new comment is appended to that post's own "comments"
 * array, so the feed and the post screen see it, and no request is made. showComments rebuilds the
 * whole list from that array after each change. The static handlers take the fragment as an
 * argument and use its private fields, so they work only after onViewCreated has set them.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

/** The comments of a post of the activity feed (190), where the user adds one. */
public class ActivityCommentView_Fragment extends Fragment {

    /**
     * The post object held in ActivtiyEventFragment.posts, not a copy; null when no post has the
     * id, and then the list stays empty and sending does nothing.
     */
    private JSONObject post;
    private LinearLayout commentsLayout;
    private EditText commentText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        post = ActivtiyEventFragment.findPost(getArguments() == null ? "" : getArguments().getString("post_id", ""));
        commentsLayout = view.findViewById(R.id.linear_comments);
        commentText = view.findViewById(R.id.edt_comment);
        // Each listener holds this fragment and an index, 0 to 2, in the order back, send, clear.
        view.findViewById(R.id.img_back).setOnClickListener(new ActivityCommentViewClickListener(this, 0));
        view.findViewById(R.id.btn_send).setOnClickListener(new ActivityCommentViewClickListener(this, 1));
        view.findViewById(R.id.btn_clear).setOnClickListener(new ActivityCommentViewClickListener(this, 2));
        showComments();
    }

    private void showComments() {
        // Clearing first keeps a rebuild after a new comment from listing the older ones twice.
        commentsLayout.removeAllViews();
        JSONArray comments = post == null ? null : post.optJSONArray("comments");
        // The null check sits in the loop condition, so a missing post or a post with no
        // "comments" array shows no rows.
        for (int i = 0; comments != null && i < comments.length(); i++) {
            TextView comment = new TextView(requireContext());
            comment.setPadding(0, 8, 0, 8);
            comment.setText(comments.optJSONObject(i).optString("name") + ": " + comments.optJSONObject(i).optString("text"));
            commentsLayout.addView(comment);
        }
    }

    /** Back to the post. */
    public static void onFirstViewClick(ActivityCommentView_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }

    /** Adds the written comment under the user's name. */
    public static void onSecondViewClick(ActivityCommentView_Fragment fragment, View view) {
        String text = fragment.commentText.getText().toString().trim();
        // Trimming makes a comment of only spaces count as empty; it is dropped and the box keeps
        // what was typed.
        if (text.isEmpty() || fragment.post == null) {
            return;
        }
        try {
            // A post with no comments gets an empty array first, so getJSONArray below finds one.
            if (fragment.post.optJSONArray("comments") == null) {
                fragment.post.put("comments", new JSONArray());
            }
            SessionManager session = new SessionManager(fragment.requireContext());
            fragment.post.getJSONArray("comments").put(new JSONObject().put("user_id", session.getUserId())
                    .put("name", session.getFirstName() + " " + session.getLastName()).put("text", text));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when the put threw, so the box is cleared and the list redrawn either way.
        fragment.commentText.setText("");
        fragment.showComments();
    }

    /** Clears what was written. */
    public static void onThirdViewClick(ActivityCommentView_Fragment fragment, View view) {
        fragment.commentText.setText("");
    }

    /** A chosen item of the comment menu goes into the comment. */
    public static void onDialogItemSelected(ActivityCommentView_Fragment fragment, MaterialDialog dialog, View view, int which, CharSequence text) {
        fragment.commentText.append(text);
        dialog.dismiss();
    }
}
