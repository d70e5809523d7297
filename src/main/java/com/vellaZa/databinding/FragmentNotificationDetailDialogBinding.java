/*
 * Binds the fragment_notification_detail_dialog layout: a LinearLayout root with an ImageView and
 * two TextViews, each resolved once by id. inflate creates the tree and hands its root to bind,
 * which builds the binding that callers read from.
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

/** The views of layout fragment_notification_detail_dialog, as the view binding build feature generates them. */
public final class FragmentNotificationDetailDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dailogClose;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtContain;

    /**
     * txtTitle and txtContain are both TextViews, so their order here and in bind must match. A
     * swap compiles but binds each field to the other view.
     */
    private FragmentNotificationDetailDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView dailogClose, @NonNull TextView txtTitle, @NonNull TextView txtContain) {
        this.rootView = rootView;
        this.dailogClose = dailogClose;
        this.txtTitle = txtTitle;
        this.txtContain = txtContain;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. The root is added afterwards only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notification_detail_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationDetailDialogBinding bind(@NonNull View rootView) {
        return new FragmentNotificationDetailDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.dailog_close), rootView.findViewById(R.id.txt_title), rootView.findViewById(R.id.txt_contain));
    }
}
