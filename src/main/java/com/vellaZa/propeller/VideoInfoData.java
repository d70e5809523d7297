/*
 * Holds one user's video measurements and prints them as a single caption line.
 */
package com.vellaZa.propeller;

/** The statistics of a user's video in a call. */
public class VideoInfoData {
    public final int mWidth, mHeight, mDelay, mFrameRate, mBitRate;

    public VideoInfoData(int width, int height, int delay, int frameRate, int bitRate) {
        mWidth = width;
        mHeight = height;
        mDelay = delay;
        mFrameRate = frameRate;
        mBitRate = bitRate;
    }

    @Override
    public String toString() {
        // For width 640, height 360, delay 120, 15 fps and 400 kbps this gives "640x360 15 fps 400
        // kbps 120 ms".
        return mWidth + "x" + mHeight + " " + mFrameRate + " fps " + mBitRate + " kbps " + mDelay + " ms";
    }
}
