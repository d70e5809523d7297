/* Stand-in for Agora's channel event handler (io.agora.rtc 3.x), with the callbacks the app uses; see RtcChannel. */
package io.agora.rtc;

public abstract class IRtcChannelEventHandler {

    public void onChannelWarning(RtcChannel channel, int warn) {
    }

    public void onJoinChannelSuccess(RtcChannel channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcChannel channel, IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onUserJoined(RtcChannel channel, int uid, int elapsed) {
    }

    public void onUserOffline(RtcChannel channel, int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(RtcChannel channel, int uid, int width, int height, int elapsed) {
    }
}
