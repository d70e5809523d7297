/* Stand-in for Agora's constants (io.agora.rtc 3.x): the client roles; see RtcEngine. */
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
