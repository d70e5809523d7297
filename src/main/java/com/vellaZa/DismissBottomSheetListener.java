/*
 * Click handler that dismisses the bottom sheet dialog given at construction; the clicked view is
 * ignored, so several views can share one instance.
 */
package com.vellaZa;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class DismissBottomSheetListener implements View.OnClickListener {

    private final BottomSheetDialog dialog;

    public DismissBottomSheetListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
