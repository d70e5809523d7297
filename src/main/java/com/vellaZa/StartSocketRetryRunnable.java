/*
 * Runnable that asks the AppController singleton to start the socket automatically.
 */
package com.vellaZa;

import com.vellaZa.Util.AppController;

// Старт сокета
class StartSocketRetryRunnable implements Runnable {

    @Override
    public void run() {
        AppController.getInstance().socketStartAutomatic();
    }
}
