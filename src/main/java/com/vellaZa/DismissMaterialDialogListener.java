/*
 * Button callback for a MaterialDialog that dismisses the dialog handed to it, whatever
 * DialogAction fired; with no fields, one instance can serve many dialogs.
 */
package com.vellaZa;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

// ClickListner для отмены диалога
class DismissMaterialDialogListener implements MaterialDialog.SingleButtonCallback {

    public DismissMaterialDialogListener() {

    }

    @Override
    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
        dialog.dismiss();
    }
}
