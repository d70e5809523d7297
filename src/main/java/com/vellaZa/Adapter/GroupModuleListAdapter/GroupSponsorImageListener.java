/*
 * Glide callback for sponsor rows that makes the sponsor picture visible as soon as a request
 * ends, whether the bitmap loaded or failed.
 */
package com.vellaZa.Adapter.GroupModuleListAdapter;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GroupSponsorImageListener implements RequestListener<String, Bitmap> {
    public final GroupSponsorListAdapter.ViewHolder holder;

    public GroupSponsorImageListener(GroupSponsorListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        holder.sponsorImage.setVisibility(View.VISIBLE);
        // Returning false leaves Glide to handle the failure on the target as it normally would.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.sponsorImage.setVisibility(View.VISIBLE);
        // Returning false lets Glide still put the bitmap into the view itself.
        return false;
    }
}
