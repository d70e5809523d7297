/* Stand-in for Agora's result callback (io.agora.rtm 1.x); see RtmClient. */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
