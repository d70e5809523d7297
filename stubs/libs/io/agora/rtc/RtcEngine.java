/*
 * Stand-in for Agora's RTC engine (io.agora.rtc 3.x): its media engine is native code that can't
 * run here, and no server of Agora's can be had. It has only the members the app calls. The
 * engines of one process share their channels: joining a channel calls back joined with the
 * user's uid, and a broadcaster who joins or leaves is reported to the others in the channel (and
 * they to it) as a user joined with its first video, or offline. The video and audio settings are
 * accepted, and no media flows.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {

    /** Who is in a channel, by channel name: engines and their extra channels alike. */
    static final Map<String, List<Member>> CHANNELS = new HashMap<>();

    /** One user in one channel, and where that user hears about the others. */
    abstract static class Member {
        String channel;
        int uid;
        int role = Constants.CLIENT_ROLE_BROADCASTER;

        abstract void joined(Member other);

        abstract void left(Member other);
    }

    private final IRtcEngineEventHandler handler;
    private final Member self = new Member() {
        @Override
        void joined(Member other) {
            handler.onUserJoined(other.uid, 0);
            handler.onFirstRemoteVideoDecoded(other.uid, 640, 360, 0);
        }

        @Override
        void left(Member other) {
            handler.onUserOffline(other.uid, 0);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Puts member in its channel: it hears of the broadcasters there, and they of it if it broadcasts. */
    static void enter(Member member) {
        List<Member> members = CHANNELS.computeIfAbsent(member.channel, name -> new ArrayList<>());
        for (Member other : new ArrayList<>(members)) {
            if (other.role == Constants.CLIENT_ROLE_BROADCASTER) {
                post(() -> member.joined(other));
            }
            if (member.role == Constants.CLIENT_ROLE_BROADCASTER) {
                post(() -> other.joined(member));
            }
        }
        members.add(member);
    }

    /** Takes member out of its channel; the others hear that a broadcaster went offline. */
    static void exit(Member member) {
        List<Member> members = member.channel == null ? null : CHANNELS.get(member.channel);
        if (members == null || !members.remove(member)) {
            return;
        }
        if (member.role == Constants.CLIENT_ROLE_BROADCASTER) {
            for (Member other : members) {
                post(() -> other.left(member));
            }
        }
        member.channel = null;
    }

    /** Joins the channel (leaving the one it was in): the handler hears that the user (uid, or 1 for uid 0) joined it. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        exit(self);
        self.channel = channelName;
        self.uid = uid == 0 ? 1 : uid;
        int joined = self.uid;
        post(() -> handler.onJoinChannelSuccess(channelName, joined, 0));
        enter(self);
        return 0;
    }

    public int leaveChannel() {
        exit(self);
        return 0;
    }

    /** A channel beside the engine's own, joined with RtcChannel.joinChannel. */
    public RtcChannel createRtcChannel(String channelId) {
        return new RtcChannel(channelId);
    }

    public int setClientRole(int role) {
        self.role = role;
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration configuration) {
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

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }
}
