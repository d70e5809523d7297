package com.vellaZa.LiveStream.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

/** What a live stream screen hears from the live engine while it is registered with AppController. */
public interface EventHandler {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    /** A broadcaster joined; the screens that show one wait for its first video instead. */
    default void onUserJoined(int uid, int elapsed) {
    }

    void onLastmileQuality(int quality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onFirstRemoteAudioDecoded(int uid, int elapsed);

    void onTokenPrivilegeWillExpire(String token);

    void onTokenExpired();
}
