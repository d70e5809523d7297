/*
 * Dialog click listener whose only action is dismissing the dialog, for any button clicked.
 */
package com.vellaZa.Fragment;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
