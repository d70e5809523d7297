/*
 * Glide callback for Q&A rows that swaps the fallback icon for the group picture view as soon as a
 * request ends, on success or failure.
 */
package com.vellaZa.Adapter.GroupModuleListAdapter;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class QandAImageListener implements RequestListener<String, Bitmap> {
    public final GroupQandAseesionListAdapter.ViewHolder holder;

    public QandAImageListener(GroupQandAseesionListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure the picture view still replaces the icon and shows whatever Glide placed
        // there.
        holder.groupImage.setVisibility(View.VISIBLE);
        holder.qaImage.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.groupImage.setVisibility(View.VISIBLE);
        holder.qaImage.setVisibility(View.GONE);
        // Returning false lets Glide still hand the bitmap to the adapter's target, which draws it
        // as a circle.
        return false;
    }
}
