/* Stand-in for Agora's channel member (io.agora.rtm 1.x): a user in a channel; see RtmChannel. */
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;

    RtmChannelMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
