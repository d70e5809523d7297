/*
 * Adds the local sender's own figures to StatsData; the setters only store values, and toString
 * prints them as extra lines below the common ones.
 */
package com.vellaZa.LiveStream.stats;

/** The local user's statistics: delay, bitrates, CPU and loss besides the common ones. */
public class LocalStatsData extends StatsData {
    /**
     * Delay in ms, bitrates in kbps and losses in percent, as toString labels them; each reads 0
     * until set.
     */
    private int lastMileDelay, videoSendBitrate, videoRecvBitrate, audioSendBitrate, audioRecvBitrate, sendLoss, recvLoss;
    /**
     * Printed as doubles, so a CPU share of 12.5 shows as "12.5%".
     */
    private double cpuApp, cpuTotal;

    public void setLastMileDelay(int lastMileDelay) {
        this.lastMileDelay = lastMileDelay;
    }

    public void setVideoSendBitrate(int videoSendBitrate) {
        this.videoSendBitrate = videoSendBitrate;
    }

    public void setVideoRecvBitrate(int videoRecvBitrate) {
        this.videoRecvBitrate = videoRecvBitrate;
    }

    public void setAudioSendBitrate(int audioSendBitrate) {
        this.audioSendBitrate = audioSendBitrate;
    }

    public void setAudioRecvBitrate(int audioRecvBitrate) {
        this.audioRecvBitrate = audioRecvBitrate;
    }

    public void setCpuApp(double cpuApp) {
        this.cpuApp = cpuApp;
    }

    public void setCpuTotal(double cpuTotal) {
        this.cpuTotal = cpuTotal;
    }

    public void setSendLoss(int sendLoss) {
        this.sendLoss = sendLoss;
    }

    public void setRecvLoss(int recvLoss) {
        this.recvLoss = recvLoss;
    }

    @Override
    public String toString() {
        // Example tail: send and receive video bitrates of 800 and 0 print "Video tx/rx (kbps):
        // 800/0".
        return super.toString() + "\nLast mile delay: " + lastMileDelay + "ms\nVideo tx/rx (kbps): " + videoSendBitrate + "/" + videoRecvBitrate
                + "\nAudio tx/rx (kbps): " + audioSendBitrate + "/" + audioRecvBitrate + "\nCPU app/total: " + cpuApp + "%/" + cpuTotal
                + "%\nLoss tx/rx: " + sendLoss + "%/" + recvLoss + "%";
    }
}
