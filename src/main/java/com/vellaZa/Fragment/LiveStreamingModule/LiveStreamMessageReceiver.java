/*
 * Broadcast receiver that the listing fragment registers for "msgReceived"; its onReceive discards
 * every intent without acting on it.
 */
package com.vellaZa.Fragment.LiveStreamingModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveStreamMessageReceiver extends BroadcastReceiver {

    public LiveStreamMessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Received messages are ignored here.
    }
}
