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
}
