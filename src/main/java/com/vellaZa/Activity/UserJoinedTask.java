/*
 * UI-thread task for a joined user; defers its registration by 500 ms.
 */
package com.vellaZa.Activity;

import android.os.Handler;

class UserJoinedTask implements Runnable {

    final int uid;

    final RtcChannelHandler handler;

    UserJoinedTask(RtcChannelHandler handler, int uid) {
        this.handler = handler;
        this.uid = uid;
    }


    @Override
    public void run() {
        // The no-argument Handler binds to the current (UI) looper.
        new Handler().postDelayed(new DelayedUserRegistration(this), 500);

        String.valueOf(uid);

    }

}
