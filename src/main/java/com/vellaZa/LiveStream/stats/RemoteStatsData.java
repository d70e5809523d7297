/*
 * Adds a remote user's receive-side figures to StatsData; setters store them and toString prints
 * them below the common lines.
 */
package com.vellaZa.LiveStream.stats;

/** A remote user's statistics: video delay and the audio's delay, jitter, loss and quality besides the common ones. */
public class RemoteStatsData extends StatsData {
    private int videoDelay, audioNetDelay, audioNetJitter, audioLoss;
    /**
     * Starts empty rather than null, so toString prints nothing there until a quality is set.
     */
    private String audioQuality = "";

    public void setVideoDelay(int videoDelay) {
        this.videoDelay = videoDelay;
    }

    public void setAudioNetDelay(int audioNetDelay) {
        this.audioNetDelay = audioNetDelay;
    }

    public void setAudioNetJitter(int audioNetJitter) {
        this.audioNetJitter = audioNetJitter;
    }

    public void setAudioLoss(int audioLoss) {
        this.audioLoss = audioLoss;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }

    @Override
    public String toString() {
        // Delay and jitter print in ms and loss in percent, e.g. "Audio loss/quality: 2%/good".
        return super.toString() + "\nVideo delay: " + videoDelay + "ms\nAudio net delay/jitter: " + audioNetDelay + "ms/" + audioNetJitter
                + "ms\nAudio loss/quality: " + audioLoss + "%/" + audioQuality;
    }
}
