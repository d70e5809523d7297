/*
 * Closes the DialogInterface it is attached to on any click, ignoring which button fired.
 */
package com.vellaZa;

import android.content.DialogInterface;

// ClickListner для отмены диалога
class DismissAlertCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
