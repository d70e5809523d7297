/*
 * Dismisses whichever DialogInterface calls it, so any button it is set on simply closes.
 */
package com.vellaZa;

import android.content.DialogInterface;

// ClickListner для отмены диалога
class DismissAlertOkListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
