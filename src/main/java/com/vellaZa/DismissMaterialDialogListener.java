package com.vellaZa;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

// ClickListner для отмены диалога
class DismissMaterialDialogListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
        // Dismisses for any button action, since which is never checked.
        dialog.dismiss();
    }
}
