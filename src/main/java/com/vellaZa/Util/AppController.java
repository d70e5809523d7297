package com.vellaZa.Util;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.openvcall.model.DuringCallEventHandler;
import com.vellaZa.openvcall.model.EngineConfig;
import com.vellaZa.openvcall.model.MyEngineEventHandler;

import io.agora.rtc.RtcEngine;
import okhttp3.WebSocketListener;

/**
 * The application: holds the one Volley queue that every screen's requests go through, and the
 * video call engine with the call screens that listen to it.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private final EngineConfig engineConfig = new EngineConfig();
    private final MyEngineEventHandler engineEventHandler = new MyEngineEventHandler(engineConfig);
    private RtcEngine rtcEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = new RequestQueue(new DiskBasedCache(getCacheDir(), 1024 * 1024),
                    new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public EngineConfig config() {
        return engineConfig;
    }

    public RtcEngine rtcEngine() {
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), engineEventHandler);
        }
        return rtcEngine;
    }

    public void addEventHandler(DuringCallEventHandler handler) {
        engineEventHandler.handlers.add(handler);
    }

    /** Stops handing the engine's events to a call screen. */
    public void remoteEventHandler(DuringCallEventHandler handler) {
        engineEventHandler.handlers.remove(handler);
    }

    // Q&A
    /** Closes the event's socket. */
    public void disconnect() {
        WebSocketClient.close();
    }

    // Messages
    /**
     * Opens the chat socket (WebSocketClient), in place of the one open before. The frames that
     * arrive go to the socket's listener, EchoWebSocketListener, which comes in with the live stream
     * and the calls; until then the app sends on the socket and leaves what arrives unread.
     */
    public void socketStartAutomatic() {
        if (WebSocketClient.webSocketClient == null) {
            WebSocketClient.webSocketClient = new WebSocketClient(new WebSocketListener() {
            });
        }
        WebSocketClient.webSocketClient.connect();
    }
}
