package com.vellaZa;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog passed at construction.
 */
class DismissDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
