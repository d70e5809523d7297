/*
 * Handles a remote user leaving, on the UI thread. The uid is checked against the screen-share uid
 * first, then the preview uid, and any other uid is treated as a second-list user. Each branch
 * updates video views through LiveStreamActivity and keeps its uid lists in step. isRtcChannel is
 * cleared in every case.
 */
package com.vellaZa.Activity;

import android.view.SurfaceView;

class UserOfflineTask implements Runnable {

    private final RtcChannelHandler handler;
    private final int uid;

    UserOfflineTask(RtcChannelHandler handler, int uid) {
        this.handler = handler;
        this.uid = uid;
    }

    @Override
    public void run() {

        LiveStreamActivity activity = handler.activity;
            activity.isRtcChannel = false;
            // Screen-share user left: clear share state, restore the local broadcaster surface as
            // uid 0, then re-render each uid in getUidList.
            if (uid == activity.getUidScreenShare()) {
                activity.resetScreenShare();
                if (activity.isBroadcaster) {
                    SurfaceView surface = activity.createSurfaceView(0, true);
                    activity.getVideoGridContainer().addUserVideoSurface(0, surface, true,handler.activity,"");
                }
                for (int i = 0; i < activity.getUidList().size(); i++) {
                    activity.renderRemoteUserFor(activity.getUidList().get(i));
                }
            } else if (uid == activity.previewUid) {
                activity.is_live_tv = false;
                activity.removeRemoteUserFor(activity.previewUid);
                if (activity.isScreenShareActive()) {
                    for (int i = 0; i < activity.getUidList().size(); i++) {
                        activity.removeRemoteUserFor(activity.getUidList().get(i));
                    }
                    activity.renderRemoteUserFor(activity.getUidScreenShare());
                    if (activity.isBroadcaster) {
                        int userId = Integer.parseInt(activity.sessionManager.getUserId());
                        activity.getVideoGridContainer().removeUserVideo(userId, true,activity);
                    }
                } else {
                    for (int i = 0; i < activity.getUidListSecond().size(); i++) {
                        if (activity.getUidListSecond().get(i) == uid) {
                            activity.getUidListSecond().remove(i);
                        }
                    }
                    activity.removeSecondRemoteUserFor(uid);
                }
            } else {
                // Any other uid is a second-list user: drop it from that list and remove its
                // second remote view.
                for (int i = 0; i < activity.getUidListSecond().size(); i++) {
                    if (activity.getUidListSecond().get(i) == uid) {
                        activity.getUidListSecond().remove(i);
                    }
                }
                activity.removeSecondRemoteUserFor(uid);
            }
    }
}
