/*
 * Closes the DialogInterface passed to onClick for any button, and its empty constructor stores no
 * state.
 */
package com.vellaZa;

import android.content.DialogInterface;

// ClickListner для отмены диалога
class DismissAlertListener implements DialogInterface.OnClickListener {

    public DismissAlertListener() {

    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
