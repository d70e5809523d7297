package com.vellaZa.Socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The service the screens that use the socket bind to while they show (WebSocketsBinder). */
public class WebSocketsService extends Service {

    private final IBinder binder = new WebSocketsBinder();

    /** Hands the bound screen the service. */
    public class WebSocketsBinder extends Binder {
        public WebSocketsService getService() {
            return WebSocketsService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
