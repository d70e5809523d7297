/* Stand-in for Agora's beauty options (io.agora.rtc 3.x): the levels of the beauty filter; see RtcEngine. */
package io.agora.rtc.video;

public class BeautyOptions {
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;
}
