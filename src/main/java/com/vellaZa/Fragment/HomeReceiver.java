/*
 * Broadcast receiver that accepts any intent delivered to it and does nothing with it.
 */
package com.vellaZa.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
