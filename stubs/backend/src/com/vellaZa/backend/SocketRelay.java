/*
 * Stand-in for the event platform's socket server, which can't be had: a relay on a served
 * MockWebServer (the JDK's HTTP server can't upgrade a connection to a web socket) that passes each
 * text frame a client sends to every client, the sender included, as the app's screens expect of it.
 *
 * It listens on the port of the "vellaZa.socket_url" system property where that is set; else on a
 * free port, and sets the property to its address, where the app (MyUrls.socketUrl) finds it.
 */
package com.vellaZa.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class SocketRelay extends Dispatcher {

    /** The relay this process started. */
    public static SocketRelay running;

    private final MockWebServer server = new MockWebServer();
    private final Set<WebSocket> sockets = ConcurrentHashMap.newKeySet();

    /** How many clients are connected now. */
    public int clients() {
        return sockets.size();
    }

    static void start() throws IOException {
        SocketRelay relay = new SocketRelay();
        running = relay;
        relay.server.setDispatcher(relay);
        String url = System.getProperty("vellaZa.socket_url");
        relay.server.start(InetAddress.getByName("127.0.0.1"), url == null ? 0 : URI.create(url).getPort());
        if (url == null) {
            System.setProperty("vellaZa.socket_url", "ws://127.0.0.1:" + relay.server.getPort() + "/socket");
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                for (WebSocket client : sockets) {
                    client.send(text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sockets.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(webSocket);
            }
        });
    }
}
