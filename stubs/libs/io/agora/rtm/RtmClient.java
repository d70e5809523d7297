/*
 * Stand-in for Agora's real-time messaging client (io.agora.rtm 1.x), which isn't served and
 * whose servers can't be had. It has only the members the app calls. The clients of one process
 * share their channels: a client logs in as a user, keeps that user's attributes, and its channels
 * pass members joining and leaving, and messages, to the other clients in the same channel.
 * Callbacks come on the main thread.
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {

    /** The attributes each logged-in user set, by user id. */
    static final Map<String, List<RtmAttribute>> ATTRIBUTES = new HashMap<>();
    /** The joined channels, by channel id. */
    static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();

    String userId;

    private RtmClient() {
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            post(() -> callback.onFailure(new ErrorInfo(code, description)));
        }
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        ATTRIBUTES.remove(userId);
        userId = null;
        succeed(callback, null);
    }

    public boolean isLoggedIn() {
        return userId != null;
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, 102, "not logged in");
            return;
        }
        ATTRIBUTES.put(userId, new ArrayList<>(attributes));
        succeed(callback, null);
    }

    public void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback) {
        succeed(callback, new ArrayList<>(ATTRIBUTES.getOrDefault(userId, new ArrayList<>())));
    }
}
