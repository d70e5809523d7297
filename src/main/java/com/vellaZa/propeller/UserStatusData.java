package com.vellaZa.propeller;

import android.view.SurfaceView;

/** A user's tile in a call: the video view, whether video (1) or audio (2) is muted, the volume. */
public class UserStatusData {
    public final int mUid;
    public final SurfaceView mView;
    public int mStatus;
    public int mVolume;
    public VideoInfoData mVideoInfo;

    public UserStatusData(int uid, SurfaceView view) {
        mUid = uid;
        mView = view;
    }
}
