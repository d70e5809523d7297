package com.vellaZa.Adapter.RequestMetting;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.vellaZa.Util.RoundedImageConverter;

class RoundedBitmapTarget extends BitmapImageViewTarget {
    public final ImageView val$imageView1;

    public RoundedBitmapTarget(ImageView imageView, ImageView displayView) {
        super(imageView);
        this.val$imageView1 = displayView;
    }

    /**
     * Draws the rounded bitmap into val$imageView1, not into the view given to super, which
     * receives nothing from this override.
     */
    public final void setResource(Bitmap bitmap) {
        this.val$imageView1.setImageDrawable(RoundedImageConverter.getRoundedCornerBitmap1(bitmap, 0, 10, 0, Adapter_RequestMettingListNew.context));
    }
}
