package com.vellaZa;

import android.content.DialogInterface;

// ClickListner для отмены диалога
class DismissAlertListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Dismisses the sender dialog; which button was pressed does not matter.
        dialog.dismiss();
    }
}
