/*
 * Holds the row_reply layout's root and five child views, so callers reach them without doing
 * their own lookups. Both inflate overloads end in bind, which looks up each child once. A row
 * view inflated elsewhere can also be passed to bind directly.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout row_reply, as the view binding build feature generates them. */
public final class RowReplyBinding {
    /**
     * Exposed only through getRoot; this is the view a list item or parent holds.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView txtReply;

    private RowReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProfile, @NonNull TextView tvTime, @NonNull TextView txtName, @NonNull TextView txtProfileName, @NonNull TextView txtReply) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.tvTime = tvTime;
        this.txtName = txtName;
        this.txtProfileName = txtProfileName;
        this.txtReply = txtReply;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout parameters from it, but
        // attaching is left to the next step; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.row_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReplyBinding bind(@NonNull View rootView) {
        // The view must be the layout's root: the cast throws for any view that is not a
        // LinearLayout.
        return new RowReplyBinding((LinearLayout) rootView, rootView.findViewById(R.id.img_profile), rootView.findViewById(R.id.tv_time), rootView.findViewById(R.id.txt_name), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.txt_reply));
    }
}
