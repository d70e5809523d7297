/*
 * Binds the fragment_facebook_detail layout, a FrameLayout root with one ImageView, so callers
 * reach the image through a field instead of a lookup. inflate builds the tree and passes its root
 * to bind, which casts the root and finds the image by id.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout fragment_facebook_detail, as the view binding build feature generates them. */
public final class FragmentFacebookDetailBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgFacebookImage;

    private FragmentFacebookDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgFacebookImage) {
        this.rootView = rootView;
        this.imgFacebookImage = imgFacebookImage;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFacebookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFacebookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, only supplies layout parameters during inflation. Adding the root to it
        // happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_facebook_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFacebookDetailBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, and img_facebook_image must name an ImageView, or a
        // ClassCastException is thrown.
        return new FragmentFacebookDetailBinding((FrameLayout) rootView, rootView.findViewById(R.id.img_facebook_image));
    }
}
