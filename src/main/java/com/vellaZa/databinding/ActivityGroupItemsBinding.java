/*
 * Keeps the root and three child views of the activity_group_items layout so callers reach them
 * without their own lookups: both inflate methods build the view tree and hand it to bind, which
 * finds each child once by its id.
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

/** The views of layout activity_group_items, as the view binding build feature generates them. */
public final class ActivityGroupItemsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView Title;

    @NonNull
    public final TextView desc;

    private ActivityGroupItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo, @NonNull TextView Title, @NonNull TextView desc) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.Title = Title;
        this.desc = desc;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params, so
        // whoever adds this view sets them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and the view is added by hand afterwards;
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_group_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupItemsBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if rootView is not a LinearLayout, and each child is
        // looked up by its id beneath that root.
        return new ActivityGroupItemsBinding((LinearLayout) rootView, rootView.findViewById(R.id.img_logo), rootView.findViewById(R.id.Title), rootView.findViewById(R.id.desc));
    }
}
