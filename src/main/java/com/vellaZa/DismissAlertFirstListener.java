/*
 * Dismisses the dialog it is registered on; the which argument is never read.
 */
package com.vellaZa;

import android.content.DialogInterface;

// ClickListner для отмены диалога
class DismissAlertFirstListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
