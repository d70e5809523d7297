/*
 * Dialog button handler that cancels the dialog it is attached to, whatever button index it
 * receives.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public DialogCancelClickListener() {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
