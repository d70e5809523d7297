package com.vellaZa.Adapter.RequestMetting;

import android.content.DialogInterface;

class Adapter_RequestMettingListNew$8 implements DialogInterface.OnClickListener {
    public Adapter_RequestMettingListNew$8() {
    }

    /**
     * Empty listener. An alert dialog button still dismisses the dialog by itself.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
