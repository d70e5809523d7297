package com.vellaZa;

/**
 * Button callback that dismisses the MaterialDialog that was clicked, whatever the action.
 */
class DismissMaterialDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    public DismissMaterialDialogListener() {

    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }
}
