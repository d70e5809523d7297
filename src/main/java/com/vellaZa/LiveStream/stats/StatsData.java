/*
 * Base of the per-user statistics: frame size, frame rate and the two quality labels, which
 * subclasses extend by appending lines to toString.
 */
package com.vellaZa.LiveStream.stats;

/** One user's call statistics, shown over the user's video while statistics are on. */
public abstract class StatsData {
    private int width, height, framerate;
    /**
     * Empty defaults keep toString from printing "null" before the first update.
     */
    private String sendQuality = "", recvQuality = "";

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setSendQuality(String sendQuality) {
        this.sendQuality = sendQuality;
    }

    public void setRecvQuality(String recvQuality) {
        this.recvQuality = recvQuality;
    }

    @Override
    public String toString() {
        // Example: 640x360 at 15 fps with good/excellent gives "640x360 15fps" and then "Quality
        // tx/rx: good/excellent".
        return width + "x" + height + " " + framerate + "fps\nQuality tx/rx: " + sendQuality + "/" + recvQuality;
    }
}
