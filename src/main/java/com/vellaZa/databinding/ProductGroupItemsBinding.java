/*
 * Binds the product group item layout: two text views and an icon under a LinearLayout root.
 * inflate builds the tree and calls bind. bind casts the root and resolves each child through ids
 * whose names match the fields, including their mixed case.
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

/** The views of layout product_group_items, as the view binding build feature generates them. */
public final class ProductGroupItemsBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field keeps the capitalised name of its id, ProfileTxt, so its name starts with an
     * upper-case letter.
     */
    @NonNull
    public final TextView ProfileTxt;

    @NonNull
    public final TextView catName;

    @NonNull
    public final ImageView profileIcon;

    private ProductGroupItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView ProfileTxt, @NonNull TextView catName,
                                     @NonNull ImageView profileIcon) {
        this.rootView = rootView;
        this.ProfileTxt = ProfileTxt;
        this.catName = catName;
        this.profileIcon = profileIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductGroupItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductGroupItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false applies its layout params without adding the
        // view. addView attaches the root only when it is requested.
        View root = inflater.inflate(R.layout.product_group_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductGroupItemsBinding bind(@NonNull View rootView) {
        // The ids are case-sensitive resource names and must match the layout exactly. The two
        // TextView lookups come first, in the same order as the constructor parameters.
        return new ProductGroupItemsBinding((LinearLayout) rootView, rootView.findViewById(R.id.ProfileTxt), rootView.findViewById(R.id.catName),
                rootView.findViewById(R.id.profileIcon));
    }
}
