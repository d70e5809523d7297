package com.vellaZa.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Agenda_Fragment registers this for the userwiseAgendaRefresh action and unregisters it in
 * onPause.
 */
class SavedAgendaRefreshReceiver extends BroadcastReceiver {
    public SavedAgendaRefreshReceiver() {
    }

    // The saved-agenda refresh broadcast is received but triggers no action.
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
