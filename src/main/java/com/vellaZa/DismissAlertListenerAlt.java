/*
 * Closes the alert dialog whose button was pressed, whatever the value of which.
 */
package com.vellaZa;

import android.content.DialogInterface;

class DismissAlertListenerAlt implements DialogInterface.OnClickListener {

    public DismissAlertListenerAlt() {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
