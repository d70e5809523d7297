package com.vellaZa.LiveStream.rtc;

/** The live stream's engine settings: the channel to join, the video size and the mirror modes (indexes into Constants). */
public class EngineConfigLive {
    private String channelName;
    private final int videoDimenIndex = 2;
    private final int mirrorLocalIndex = 0;
    private final int mirrorRemoteIndex = 0;
    private final int mirrorEncodeIndex = 0;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getVideoDimenIndex() {
        return videoDimenIndex;
    }

    public int getMirrorLocalIndex() {
        return mirrorLocalIndex;
    }

    public int getMirrorRemoteIndex() {
        return mirrorRemoteIndex;
    }

    public int getMirrorEncodeIndex() {
        return mirrorEncodeIndex;
    }
}
