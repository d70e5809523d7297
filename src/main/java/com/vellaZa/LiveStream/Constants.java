/*
 * Holds fixed option tables for the live stream's video encoder; EngineConfigLive's index fields
 * pick entries from them.
 */
package com.vellaZa.LiveStream;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

/** The live stream's video settings: the sizes it can send, the mirror modes and the beauty filter. */
public class Constants {
    /**
     * Index 2, EngineConfigLive's video size index, selects 640x360.
     */
    public static final VideoEncoderConfiguration.VideoDimensions[] VIDEO_DIMENSIONS = {
            new VideoEncoderConfiguration.VideoDimensions(320, 240),
            new VideoEncoderConfiguration.VideoDimensions(480, 360),
            new VideoEncoderConfiguration.VideoDimensions(640, 360),
            new VideoEncoderConfiguration.VideoDimensions(640, 480),
    };

    /**
     * Index 0, the value of all three mirror indexes in EngineConfigLive, is automatic mirroring.
     */
    public static final int[] VIDEO_MIRROR_MODES = {
            VideoEncoderConfiguration.MIRROR_MODE_AUTO,
            VideoEncoderConfiguration.MIRROR_MODE_ENABLED,
            VideoEncoderConfiguration.MIRROR_MODE_DISABLED,
    };

    public static final BeautyOptions DEFAULT_BEAUTY_OPTIONS = new BeautyOptions();
}
