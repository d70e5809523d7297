/*
 * Glide listener for the meeting dialog's profile picture that shows the image view and hides the
 * initials text on both failure and success.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ProfileImageRequestListener implements RequestListener<String, Bitmap> {
    private final ImageView imageView;
    private final TextView textView;

    public ProfileImageRequestListener(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        // Returning false lets Glide still pass the failure on to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        // Returning false lets Glide deliver the bitmap to the target, whose setResource draws it.
        return false;
    }
}
