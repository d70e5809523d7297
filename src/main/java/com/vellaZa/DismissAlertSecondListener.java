/*
 * Closes the dialog on click regardless of which button index was passed.
 */
package com.vellaZa;

import android.content.DialogInterface;

// ClickListner для отмены диалога
class DismissAlertSecondListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
