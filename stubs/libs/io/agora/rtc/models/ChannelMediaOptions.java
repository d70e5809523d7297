/* Stand-in for Agora's channel media options (io.agora.rtc 3.x): what a channel subscribes to and publishes; see RtcChannel. */
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
    public boolean publishLocalAudio = true;
    public boolean publishLocalVideo = true;
}
