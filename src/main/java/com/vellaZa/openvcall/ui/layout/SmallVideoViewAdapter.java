package com.vellaZa.openvcall.ui.layout;

import android.content.Context;
import android.view.SurfaceView;

import com.vellaZa.propeller.UserStatusData;

import java.util.HashMap;
import java.util.Map;

/** The small video tiles of a call: every user but the one shown large (exceptUid). */
public class SmallVideoViewAdapter extends VideoViewAdapter {

    private int localUid;
    private int exceptUid;

    public SmallVideoViewAdapter(Context context, int localUid, int exceptUid, HashMap<Integer, SurfaceView> uids) {
        super(context, Math.round(90 * context.getResources().getDisplayMetrics().density), Math.round(120 * context.getResources().getDisplayMetrics().density));
        this.localUid = localUid;
        notifyUiChanged(uids, exceptUid, null, null);
    }

    public int getExceptedUid() {
        return exceptUid;
    }

    public void setLocalUid(int localUid) {
        this.localUid = localUid;
    }

    /** Shows the users of uids but exceptUid (the local user is key 0), with their states. */
    public void notifyUiChanged(HashMap<Integer, SurfaceView> uids, int exceptUid, HashMap<Integer, Integer> status, HashMap<Integer, Integer> volume) {
        this.exceptUid = exceptUid;
        users.clear();
        for (Map.Entry<Integer, SurfaceView> entry : uids.entrySet()) {
            int uid = entry.getKey();
            if (uid != exceptUid && !(uid == 0 && exceptUid == localUid)) {
                users.add(new UserStatusData(uid, entry.getValue()));
            }
        }
        updateStatus(status, volume);
    }
}
