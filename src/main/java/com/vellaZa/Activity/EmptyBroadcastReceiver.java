/*
 * Broadcast receiver whose onReceive does nothing, so every delivered broadcast is ignored.
 */
package com.vellaZa.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EmptyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
