/*
 * Binds UserStatusData entries to fixed-size frame tiles, each holding the user's SurfaceView with
 * a one-line caption over it. Subclasses and GridVideoViewContainer fill users directly.
 * updateStatus and the bind step then read mStatus, mVolume and mVideoInfo from those entries.
 */
package com.vellaZa.openvcall.ui.layout;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.propeller.UserStatusData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The video tiles of a call: each user's video view, with a line that says when the user's video
 * or audio is off, the volume, or the video statistics.
 */
class VideoViewAdapter extends RecyclerView.Adapter<VideoViewAdapter.ViewHolder> {

    final Context context;
    /**
     * Package-visible and filled by other classes, which must notify the adapter after changing
     * it.
     */
    final ArrayList<UserStatusData> users = new ArrayList<>();
    private final int tileWidth, tileHeight;

    VideoViewAdapter(Context context, int tileWidth, int tileHeight) {
        this.context = context;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /** Takes the muted states (1 video, 2 audio, 0 none) and volumes of the users they name. */
    void updateStatus(HashMap<Integer, Integer> status, HashMap<Integer, Integer> volume) {
        for (UserStatusData user : users) {
            // A null map or a missing uid leaves the user's earlier value in place.
            if (status != null && status.containsKey(user.mUid)) {
                user.mStatus = status.get(user.mUid);
            }
            if (volume != null && volume.containsKey(user.mUid)) {
                user.mVolume = volume.get(user.mUid);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The uid doubles as the item id, so ids repeat only if uids do.
        return users.get(position).mUid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout tile = new FrameLayout(context);
        tile.setLayoutParams(new RecyclerView.LayoutParams(tileWidth, tileHeight));
        return new ViewHolder(tile);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserStatusData user = users.get(position);
        FrameLayout tile = (FrameLayout) holder.itemView;
        // Tiles are recycled, so the previous user's views are removed first.
        tile.removeAllViews();
        SurfaceView view = user.mView;
        // A view can have only one parent, and the same SurfaceView may still sit in another tile;
        // without this detach, addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        tile.addView(view);
        TextView line = new TextView(context);
        // Muted status wins over statistics, which win over volume. Status 0, no statistics and
        // volume 37 gives "volume 37"; with volume 0 the line stays empty.
        line.setText(user.mStatus == 1 ? "video off" : user.mStatus == 2 ? "muted"
                : user.mVideoInfo != null ? user.mVideoInfo.toString() : user.mVolume > 0 ? "volume " + user.mVolume : "");
        tile.addView(line);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(FrameLayout tile) {
            super(tile);
        }
    }
}
