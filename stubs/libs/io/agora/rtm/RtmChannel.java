/*
 * Stand-in for Agora's messaging channel (io.agora.rtm 1.x); see RtmClient. Joining tells the
 * other members' listeners that a member joined, a message goes to the others, and leaving tells
 * them that the member left.
 */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private RtmChannelMember self;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    private List<RtmChannel> members() {
        return RtmClient.CHANNELS.computeIfAbsent(channelId, id -> new ArrayList<>());
    }

    public void join(ResultCallback<Void> callback) {
        if (client.userId == null) {
            RtmClient.fail(callback, 102, "not logged in");
            return;
        }
        if (self != null) {
            RtmClient.fail(callback, 6, "already joined");
            return;
        }
        self = new RtmChannelMember(client.userId);
        RtmChannelMember joined = self;
        for (RtmChannel other : members()) {
            RtmClient.post(() -> other.listener.onMemberJoined(joined));
        }
        // No listener's onMemberCountUpdated is ever called here, unlike Agora's service, which
        // reports the count when members join or leave.
        members().add(this);
        RtmClient.succeed(callback, null);
    }

    public void leave(ResultCallback<Void> callback) {
        if (self == null || !members().remove(this)) {
            RtmClient.fail(callback, 5, "not in the channel");
            return;
        }
        RtmChannelMember left = self;
        self = null;
        for (RtmChannel other : members()) {
            RtmClient.post(() -> other.listener.onMemberLeft(left));
        }
        RtmClient.succeed(callback, null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> list = new ArrayList<>();
        for (RtmChannel member : members()) {
            list.add(member.self);
        }
        RtmClient.succeed(callback, list);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (self == null) {
            RtmClient.fail(callback, 5, "not in the channel");
            return;
        }
        RtmChannelMember sender = self;
        for (RtmChannel other : members()) {
            if (other != this) {
                RtmClient.post(() -> other.listener.onMessageReceived(message, sender));
            }
        }
        RtmClient.succeed(callback, null);
    }

    /** Frees the channel: it is no longer among the channel's members. */
    public void release() {
        members().remove(this);
        self = null;
    }
}
