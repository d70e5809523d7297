/*
 * Dialog button handler with an empty body; an AlertDialog still dismisses itself after the click.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener() {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
