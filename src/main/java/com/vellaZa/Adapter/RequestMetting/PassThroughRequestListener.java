/*
 * Glide listener that observes image loads without acting on them. Both callbacks return false,
 * which tells Glide the event is not handled, so Glide still puts the loaded drawable on the
 * target or shows the error placeholder on failure.
 */
package com.vellaZa.Adapter.RequestMetting;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PassThroughRequestListener implements RequestListener<String, GlideDrawable> {
    public PassThroughRequestListener() {
    }

    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
