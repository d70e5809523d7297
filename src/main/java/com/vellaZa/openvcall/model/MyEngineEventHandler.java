/*
 * Receives the engine's callbacks and passes each one on to every handler in the set, unchanged
 * except for dropped arguments. Join success also records the user's uid in the shared
 * EngineConfig first.
 */
package com.vellaZa.openvcall.model;

import java.util.concurrent.CopyOnWriteArraySet;

import io.agora.rtc.IRtcEngineEventHandler;

/** Hands the engine's events to the call screens that are registered with AppController. */
public class MyEngineEventHandler extends IRtcEngineEventHandler {

    private final EngineConfig config;
    /**
     * A copy-on-write set: a handler added or removed during a dispatch doesn't disturb the loop
     * in progress, and adding the same handler twice keeps a single entry.
     */
    public final CopyOnWriteArraySet<DuringCallEventHandler> handlers = new CopyOnWriteArraySet<>();

    public MyEngineEventHandler(EngineConfig config) {
        this.config = config;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Stored before the handlers run, so any of them that reads config.mUid already sees the
        // uid just joined with.
        config.mUid = uid;
        for (DuringCallEventHandler handler : handlers) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (DuringCallEventHandler handler : handlers) {
            handler.onUserJoined(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (DuringCallEventHandler handler : handlers) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (DuringCallEventHandler handler : handlers) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }
}
