/* Stand-in for Agora's channel attribute (io.agora.rtm 1.x), which no channel here has; see RtmChannelListener. */
package io.agora.rtm;

public class RtmChannelAttribute {
}
