/*
 * Stand-in for Agora's extra channel (io.agora.rtc 3.x), which an engine joins beside its own;
 * see RtcEngine. Joining calls back joined, and the broadcasters in it are reported as in
 * RtcEngine.
 */
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

public class RtcChannel {

    private final String channelId;
    private IRtcChannelEventHandler handler = new IRtcChannelEventHandler() {
    };
    private final RtcEngine.Member self = new RtcEngine.Member() {
        @Override
        void joined(RtcEngine.Member other) {
            handler.onUserJoined(RtcChannel.this, other.uid, 0);
            // Reports a fixed 640 by 360 first frame at once, with no video flowing, unlike Agora,
            // which reports the decoded size.
            handler.onFirstRemoteVideoDecoded(RtcChannel.this, other.uid, 640, 360, 0);
        }

        @Override
        void left(RtcEngine.Member other) {
            handler.onUserOffline(RtcChannel.this, other.uid, 0);
        }
    };

    RtcChannel(String channelId) {
        this.channelId = channelId;
    }

    public String channelId() {
        return channelId;
    }

    public void setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        this.handler = handler;
    }

    public int setClientRole(int role) {
        self.role = role;
        return 0;
    }

    public int joinChannel(String token, String optionalInfo, int uid, ChannelMediaOptions options) {
        RtcEngine.exit(self);
        self.channel = channelId;
        // A uid of 0 becomes 1 here, whereas Agora assigns a uid of its own.
        self.uid = uid == 0 ? 1 : uid;
        int joined = self.uid;
        RtcEngine.post(() -> handler.onJoinChannelSuccess(this, joined, 0));
        RtcEngine.enter(self);
        return 0;
    }

    public int leaveChannel() {
        RtcEngine.exit(self);
        return 0;
    }

    public int destroy() {
        RtcEngine.exit(self);
        return 0;
    }
}
