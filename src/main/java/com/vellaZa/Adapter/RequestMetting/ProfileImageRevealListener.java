/*
 * Glide listener that swaps a text fallback for the profile image once a load ends.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ProfileImageRevealListener implements RequestListener<String, Bitmap> {
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Success and failure make the same switch: the image view is shown and the text view hidden,
     * so the text does not come back after a failed load. Returning false leaves Glide to set the
     * bitmap, or the error drawable, on the target.
     */
    public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.imageView.setVisibility(View.VISIBLE);
        this.textView.setVisibility(View.GONE);
        return false;
    }

    public ProfileImageRevealListener(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }

    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        this.imageView.setVisibility(View.VISIBLE);
        this.textView.setVisibility(View.GONE);
        return false;
    }
}
