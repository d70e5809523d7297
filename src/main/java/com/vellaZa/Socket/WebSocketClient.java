package com.vellaZa.Socket;

import okhttp3.WebSocket;

/**
 * The app's socket to the event server. The chat module opens it; until then, nothing is sent.
 */
public class WebSocketClient {

    static WebSocket webSocket;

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
}
