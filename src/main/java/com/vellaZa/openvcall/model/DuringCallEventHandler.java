package com.vellaZa.openvcall.model;

/** What a call screen hears from the engine while it is in a call (see AppController). */
public interface DuringCallEventHandler {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onExtraCallback(int type, Object... data);

    void onUserJoined(int uid);
}
