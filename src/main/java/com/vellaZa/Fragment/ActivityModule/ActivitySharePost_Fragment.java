/*
 * Shares one post, found by its "post_id" argument in ActivtiyEventFragment.posts, in two ways.
 * Sharing to the feed builds a new post in the same group, with the user as author and the user's
 * words before the shared post's author and text, and puts it first in that shared list. Sharing
 * with other apps sends only the post's text through the system chooser.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Shares a post of the activity feed (191): in the group's feed, as a new post of the user with
 * the user's words, or with another app.
 */
public class ActivitySharePost_Fragment extends Fragment {

    /**
     * The shared post object itself, or null when no post has the id.
     */
    private JSONObject post;
    private EditText shareText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_share, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        post = ActivtiyEventFragment.findPost(getArguments() == null ? "" : getArguments().getString("post_id", ""));
        shareText = view.findViewById(R.id.edt_share_text);
        ((TextView) view.findViewById(R.id.txt_post_text)).setText(post == null ? "" : post.optString("text"));
        view.findViewById(R.id.img_back).setOnClickListener(new ActivitySharePostClickListener(this, 0));
        view.findViewById(R.id.btn_share_feed).setOnClickListener(new ActivitySharePostClickListener(this, 1));
        view.findViewById(R.id.btn_share_apps).setOnClickListener(new ActivitySharePostClickListener(this, 2));
    }

    /** Back to the post. */
    public static void onFirstViewClick(ActivitySharePost_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }

    /** Shares the post in the group's feed, first among its posts, and returns to the post. */
    public static void onSecondViewClick(ActivitySharePost_Fragment fragment, View view) {
        // Without a post the tap does nothing and the screen stays open.
        if (fragment.post == null) {
            return;
        }
        SessionManager session = new SessionManager(fragment.requireContext());
        // Trimmed, so words of only spaces count as none.
        String words = fragment.shareText.getText().toString().trim();
        try {
            // The id counts the posts present, e.g. "shared-12" when the list holds 12.
            JSONObject shared = new JSONObject()
                    .put("id", "shared-" + ActivtiyEventFragment.posts.size())
                    .put("group_id", fragment.post.optString("group_id"))
                    .put("user_id", session.getUserId())
                    .put("name", session.getFirstName() + " " + session.getLastName())
                    .put("text", (words.isEmpty() ? "" : words + "\n\n") + fragment.post.optString("name") + ": " + fragment.post.optString("text"))
                    .put("image", fragment.post.optString("image"))
                    .put("likes", new JSONArray())
                    .put("comments", new JSONArray())
                    .put("shared_here", true);
            // The "shared_here" flag is what makes ActivtiyEventFragment keep this post, at the
            // front, when a new answer replaces the list; index 0 puts it first now.
            ActivtiyEventFragment.posts.add(0, shared);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }

    /** Shares the post's text with another app. */
    public static void onThirdViewClick(ActivitySharePost_Fragment fragment, View view) {
        // With no post the chooser still opens, with empty text.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.post == null ? "" : fragment.post.optString("text"));
        fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.social_share)));
    }

    /** A chosen item of the share menu goes into the user's words. */
    public static void onDialogItemSelected(ActivitySharePost_Fragment fragment, MaterialDialog dialog, View view, int which, CharSequence text) {
        fragment.shareText.append(text);
        dialog.dismiss();
    }
}
