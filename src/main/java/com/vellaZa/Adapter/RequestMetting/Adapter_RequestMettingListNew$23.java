package com.vellaZa.Adapter.RequestMetting;

import android.content.DialogInterface;

class Adapter_RequestMettingListNew$23 implements DialogInterface.OnClickListener {
    public Adapter_RequestMettingListNew$23() {
    }

    /**
     * Negative button: it cancels the dialog and does nothing else.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
