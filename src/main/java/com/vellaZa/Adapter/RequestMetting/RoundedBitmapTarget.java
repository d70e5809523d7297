package com.vellaZa.Adapter.RequestMetting;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.vellaZa.Util.RoundedImageConverter;

class RoundedBitmapTarget extends BitmapImageViewTarget {
    public final ImageView displayView;

    public RoundedBitmapTarget(ImageView imageView, ImageView displayView) {
        super(imageView);
        this.displayView = displayView;
    }

    /**
     * Draws the rounded bitmap into displayView, not into the view given to super, which
     * receives nothing from this override.
     */
    public final void setResource(Bitmap bitmap) {
        this.displayView.setImageDrawable(RoundedImageConverter.getRoundedCornerBitmap1(bitmap, 0, 10, 0, Adapter_RequestMettingListNew.context));
    }
}
