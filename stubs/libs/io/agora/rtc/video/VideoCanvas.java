/* Stand-in for Agora's video canvas (io.agora.rtc 3.x): where a user's video is drawn; see RtcEngine. */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    /**
     * Only the hidden mode is defined here; Agora's class also defines other modes, such as fit.
     */
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public String channelId;
    public int uid;
    public int mirrorMode;

    public VideoCanvas(View view, int renderMode, int uid) {
        this(view, renderMode, null, uid, VideoEncoderConfiguration.MIRROR_MODE_AUTO);
    }

    public VideoCanvas(View view, int renderMode, int uid, int mirrorMode) {
        this(view, renderMode, null, uid, mirrorMode);
    }

    public VideoCanvas(View view, int renderMode, String channelId, int uid) {
        this(view, renderMode, channelId, uid, VideoEncoderConfiguration.MIRROR_MODE_AUTO);
    }

    public VideoCanvas(View view, int renderMode, String channelId, int uid, int mirrorMode) {
        this.view = view;
        this.renderMode = renderMode;
        this.channelId = channelId;
        this.uid = uid;
        this.mirrorMode = mirrorMode;
    }
}
