/*
 * Shows the call's video views as grid tiles. initViewContainer builds a fresh adapter and grid
 * from the uid-to-view map, and the later calls only change that adapter's users and redraw. It
 * must run before any other method, since they all dereference the adapter. The local user is held
 * under key 0, while statistics arrive under the real local uid, so localUid links the two.
 */
package com.vellaZa.openvcall.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.propeller.UserStatusData;
import com.vellaZa.propeller.VideoInfoData;
import com.vellaZa.propeller.ui.RecyclerItemClickListener;

import java.util.HashMap;
import java.util.Map;

/** The large video tiles of a call: one user fills the grid, more share it, two a row. */
public class GridVideoViewContainer extends RecyclerView {

    private VideoViewAdapter adapter;
    private int localUid;

    public GridVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds another touch listener, so calling it twice reports every tap twice.
     */
    public void setItemEventHandler(RecyclerItemClickListener.OnItemClickListener listener) {
        addOnItemTouchListener(new RecyclerItemClickListener(getContext(), listener));
    }

    /** Shows the users of uids, the local user (key 0) first. */
    public void initViewContainer(Context context, int localUid, HashMap<Integer, SurfaceView> uids, boolean isLandscape) {
        this.localUid = localUid;
        // Tiles always span the width. A lone user (or none) gets the full height; with two or
        // more users each tile is 240 dp tall, e.g. 480 px at density 2.0.
        adapter = new VideoViewAdapter(context, LayoutParams.MATCH_PARENT,
                uids.size() <= 1 ? LayoutParams.MATCH_PARENT : Math.round(240 * getResources().getDisplayMetrics().density));
        if (uids.containsKey(0)) {
            adapter.users.add(new UserStatusData(0, uids.get(0)));
        }
        for (Map.Entry<Integer, SurfaceView> entry : uids.entrySet()) {
            if (entry.getKey() != 0) {
                adapter.users.add(new UserStatusData(entry.getKey(), entry.getValue()));
            }
        }
        // One column for zero or one user, two otherwise, so three users fill one row of two and
        // one row of one.
        setLayoutManager(new GridLayoutManager(context, uids.size() <= 1 ? 1 : 2));
        setAdapter(adapter);
    }

    public void notifyUiChanged(HashMap<Integer, SurfaceView> uids, int uid, HashMap<Integer, Integer> status, HashMap<Integer, Integer> volume) {
        adapter.updateStatus(status, volume);
    }

    /** Shows a user's video statistics; the local user's uid stands for key 0. */
    public void addVideoInfo(int uid, VideoInfoData videoInfo) {
        for (UserStatusData user : adapter.users) {
            // For example, with localUid 1234, addVideoInfo(1234, info) sets the statistics of the
            // tile stored under key 0.
            if (user.mUid == uid || user.mUid == 0 && uid == localUid) {
                user.mVideoInfo = videoInfo;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void cleanVideoInfo() {
        for (UserStatusData user : adapter.users) {
            user.mVideoInfo = null;
        }
        adapter.notifyDataSetChanged();
    }

    public UserStatusData getItem(int position) {
        return adapter.users.get(position);
    }
}
