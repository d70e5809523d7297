/*
 * Gives typed access to the views of the adapter_photofilter_see_allphoto layout, whose root is a
 * FrameLayout holding a second FrameLayout, a photo ImageView, a progress bar and a check
 * ImageView. inflate builds the tree and delegates to bind, which fills each field with one id
 * lookup under the root, so the fields stay fixed for the life of the instance.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout adapter_photofilter_see_allphoto, as the view binding build feature generates them. */
public final class AdapterPhotofilterSeeAllphotoBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameBack;

    @NonNull
    public final ImageView imgPhoto;

    @NonNull
    public final ProgressBar progressImage;

    @NonNull
    public final ImageView imgChecked;

    private AdapterPhotofilterSeeAllphotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameBack, @NonNull ImageView imgPhoto, @NonNull ProgressBar progressImage, @NonNull ImageView imgChecked) {
        this.rootView = rootView;
        this.frameBack = frameBack;
        this.imgPhoto = imgPhoto;
        this.progressImage = progressImage;
        this.imgChecked = imgChecked;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPhotofilterSeeAllphotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPhotofilterSeeAllphotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_photofilter_see_allphoto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPhotofilterSeeAllphotoBinding bind(@NonNull View rootView) {
        // The cast needs the layout's top element to be a FrameLayout and throws
        // ClassCastException for any other view type. Each findViewById search checks rootView
        // itself before its descendants.
        return new AdapterPhotofilterSeeAllphotoBinding((FrameLayout) rootView, rootView.findViewById(R.id.frame_back), rootView.findViewById(R.id.img_photo), rootView.findViewById(R.id.progress_image), rootView.findViewById(R.id.img_checked));
    }
}
