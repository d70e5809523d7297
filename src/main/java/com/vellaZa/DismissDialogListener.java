/*
 * Dismisses the Dialog given at construction when the View it is set on is clicked, tying that one
 * view to that one dialog.
 */
package com.vellaZa;

import android.app.Dialog;
import android.view.View;

// ClickListner для отмены диалога
class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
