/*
 * Base for activities that join a live RTC channel through the AppController's shared engine.
 * Creation registers the activity as an event handler, applies the video encoder settings and then
 * joins the channel named in the engine config with the proxy enabled. Destruction removes the
 * handler, leaves the channel and disables the proxy again. Both lifecycle methods are final, so
 * subclasses keep this order.
 */
package com.vellaZa.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.vellaZa.LiveStream.Constants;
import com.vellaZa.Util.AppController;

import io.agora.rtc.video.VideoEncoderConfiguration;

public abstract class RtcBaseActivity extends BaseActivity {
    private void configVideo() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                Constants.VIDEO_DIMENSIONS[0],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        // The mirror index stored in the engine config must lie within VIDEO_MIRROR_MODES, or this
        // lookup throws.
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODES[((AppController) getApplication())
                .engineConfig().getMirrorEncodeIndex()];
        ((AppController) (getApplication())).rtcEngineLive().setVideoEncoderConfiguration(configuration);
    }

    /**
     * Joins with a null token and uid 0, then turns on the proxy parameter.
     */
    private void joinChannel() {
        String token = "";
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "")) {
            token = null; // default, no token
        }
        ((AppController) getApplication()).rtcEngineLive().joinChannel(token, ((AppController) getApplication()).engineConfig().getChannelName(), "", 0);
        ((AppController) getApplication()).rtcEngineLive().setParameters("{\"rtc.enable_proxy\":true}");
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((AppController) getApplication()).registerEventHandler(this);

        // The encoder configuration is applied before the join call.
        configVideo();

        joinChannel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ((AppController) getApplication()).removeEventHandler(this);

        ((AppController) getApplication()).rtcEngineLive().leaveChannel();
        ((AppController) getApplication()).rtcEngineLive().setParameters("{\"rtc.enable_proxy\":false}");
    }


}
