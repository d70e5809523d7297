/*
 * When run, calls socketStartAutomatic on the AppController instance from getInstance.
 */
package com.vellaZa;

import com.vellaZa.Util.AppController;

// Старт сокета
class StartSocketRunnable implements Runnable {

    @Override
    public void run() {
        AppController.getInstance().socketStartAutomatic();
    }
}
