/*
 * Holds direct references to the views of one selected-attendee row, so callers look each view up
 * only once. Either inflate builds the view tree and passes its root to bind, or a caller hands an
 * already inflated root straight to bind. bind finds each child by id and stores the results in
 * final fields, so a binding always points at the tree it was built from.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaZa.R;

/** The views of layout item_group_chat_selected_attendee, as the view binding build feature generates them. */
public final class ItemGroupChatSelectedAttendeeBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root twice; the public field
     * exposes the root RelativeLayout itself, not a child of it.
     */
    @NonNull
    public final RelativeLayout layoutRelative;

    @NonNull
    public final FrameLayout frameUserImage;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final ImageView userSqrimage;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView adminText;

    private ItemGroupChatSelectedAttendeeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutRelative, @NonNull FrameLayout frameUserImage, @NonNull ImageView userImage, @NonNull ImageView userSqrimage, @NonNull TextView txtProfileName, @NonNull TextView userName, @NonNull TextView adminText) {
        this.rootView = rootView;
        this.layoutRelative = layoutRelative;
        this.frameUserImage = frameUserImage;
        this.userImage = userImage;
        this.userSqrimage = userSqrimage;
        this.txtProfileName = txtProfileName;
        this.userName = userName;
        this.adminText = adminText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupChatSelectedAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupChatSelectedAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. The addView below does the attaching, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_group_chat_selected_attendee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupChatSelectedAttendeeBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root to be a RelativeLayout, or a ClassCastException is
        // thrown. findViewById returns null for any id that is absent from the tree.
        return new ItemGroupChatSelectedAttendeeBinding((RelativeLayout) rootView, (RelativeLayout) rootView, rootView.findViewById(R.id.frame_user_image), rootView.findViewById(R.id.user_image), rootView.findViewById(R.id.user_sqrimage), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.user_name), rootView.findViewById(R.id.admin_text));
    }
}
