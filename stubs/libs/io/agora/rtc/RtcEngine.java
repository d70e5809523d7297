/*
 * Stand-in for Agora's RTC engine (io.agora.rtc 3.x): its media engine is native code that can't
 * run here, and no server of Agora's can be had. It has only the members the app calls. Joining a
 * channel calls back joined with the user's uid; the video and audio settings are accepted, and
 * no media flows.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {

    private final IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Joins the channel: the handler hears that the user (uid, or 1 for uid 0) joined it. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        int joined = uid == 0 ? 1 : uid;
        new Handler(Looper.getMainLooper()).post(() -> handler.onJoinChannelSuccess(channelName, joined, 0));
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setRemoteRenderMode(int uid, int renderMode) {
        return 0;
    }

    public int setRemoteUserPriority(int uid, int userPriority) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }
}
