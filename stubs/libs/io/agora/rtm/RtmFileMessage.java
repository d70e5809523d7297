/* Stand-in for Agora's file message (io.agora.rtm 1.x), which no client here sends; see RtmChannelListener. */
package io.agora.rtm;

public class RtmFileMessage {
}
