/*
 * Timer task that posts the runnable to the handler whenever it fires, so the work runs on the
 * handler's thread rather than the timer's.
 */
package com.vellaZa.Fragment;

import android.os.Handler;

import java.util.TimerTask;

class HandlerPostTask extends TimerTask {
    public HandlerPostTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    private final Runnable task;
    private final Handler handler;

    @Override
    public void run() {
        handler.post(task);
    }

}
