/* Stand-in for Agora's channel listener (io.agora.rtm 1.x); see RtmChannel. */
package io.agora.rtm;

import java.util.List;

/**
 * Callbacks for a channel's members, attributes and messages.
 */
public interface RtmChannelListener {
    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> list);

    void onMessageReceived(RtmMessage message, RtmChannelMember member);

    void onImageMessageReceived(RtmImageMessage message, RtmChannelMember member);

    void onFileMessageReceived(RtmFileMessage message, RtmChannelMember member);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
