/*
 * Broadcast receiver that reads the channel_id and uid string extras from each received intent
 * into locals.
 */
package com.vellaZa.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChannelMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String channelId = intent.getExtras().getString("channel_id");
        String msg = intent.getExtras().getString("uid");
    }
}
