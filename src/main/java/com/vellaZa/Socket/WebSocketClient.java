package com.vellaZa.Socket;

import com.vellaZa.Util.MyUrls;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's socket to the event server (MyUrls.socketUrl), over which the screens tell one another
 * of new messages, typing and presence. AppController.socketStartAutomatic opens it; the frames
 * that arrive go to its listener, which opens it again (connect) where it closed or failed.
 */
public class WebSocketClient {

    /** The one client the app's socket runs on. */
    public static WebSocketClient webSocketClient;

    static volatile WebSocket webSocket;

    private final OkHttpClient client = new OkHttpClient();
    private final WebSocketListener listener;

    public WebSocketClient(WebSocketListener listener) {
        this.listener = listener;
    }

    /** Opens the socket, in place of the one open before. */
    public void connect() {
        if (webSocket != null) {
            webSocket.cancel();
        }
        webSocket = client.newWebSocket(new Request.Builder().url(MyUrls.socketUrl()).build(), listener);
    }

    public static void send(String message) {
        if (webSocket != null) {
            webSocket.send(message);
        }
    }

    // Q&A
    /** Tells the other clients of a poll's change (pushed, locked, shown on the web). */
    public static void sendPoll(String message) {
        send(message);
    }

    public static void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    // Live stream and calls
    /** Whether the socket is the one the app runs on now (connect replaces it; the old one fails or closes). */
    public static boolean isCurrent(WebSocket socket) {
        return socket == webSocket;
    }
}
