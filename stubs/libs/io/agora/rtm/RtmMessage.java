/* Stand-in for Agora's text message (io.agora.rtm 1.x); see RtmChannel. */
package io.agora.rtm;

public class RtmMessage {
    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
