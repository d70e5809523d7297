/*
 * Receives Agora RtcChannel events for a LiveStreamActivity. User joins and leaves are posted to
 * the UI thread as UserJoinedTask and UserOfflineTask, because those tasks change the activity's
 * views and uid lists; the other events only defer to the base handler.
 */
package com.vellaZa.Activity;

import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;

class RtcChannelHandler extends IRtcChannelEventHandler{
    /**
     * UserJoinedTask, UserOfflineTask and DelayedUserRegistration reach the activity through this
     * field.
     */
    final LiveStreamActivity activity;

    RtcChannelHandler(LiveStreamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChannelWarning(RtcChannel channel, int warn) {
        super.onChannelWarning(channel, warn);
    }



    @Override
    public void onJoinChannelSuccess(RtcChannel channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        String channelId = channel.channelId();
    }

    @Override
    public void onUserOffline(RtcChannel rtcChannel, int uid, int reason) {
        activity.runOnUiThread(new UserOfflineTask(this, uid));
    }


    @Override
    public void onUserJoined(RtcChannel channel, int uid, int elapsed) {
        activity.runOnUiThread(new UserJoinedTask(this, uid));
        super.onUserJoined(channel, uid, elapsed);
    }

    @Override
    public void onLeaveChannel(RtcChannel channel, IRtcEngineEventHandler.RtcStats stats) {
        super.onLeaveChannel(channel, stats);
        String channelId = channel.channelId();
    }
}
