/* Stand-in for Agora's client listener (io.agora.rtm 1.x): the client's own events, which the app doesn't listen to; see RtmClient. */
package io.agora.rtm;

public interface RtmClientListener {
}
