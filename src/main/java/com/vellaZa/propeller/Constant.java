package com.vellaZa.propeller;

import io.agora.rtc.video.BeautyOptions;

/** The call screens' settings: the beauty filter and whether video statistics show. */
public class Constant {
    public static boolean BEAUTY_EFFECT_ENABLED = false;
    public static final BeautyOptions BEAUTY_OPTIONS = new BeautyOptions();
    public static boolean SHOW_VIDEO_INFO = false;
}
