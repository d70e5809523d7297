/*
 * A MaterialDialog list callback that holds a view holder and an adapter, and forwards each
 * selection to one of three static handlers on Attendee_message_Adapter.MyViewHolder. The dialog,
 * the picked item view, its position and its text are passed on unchanged, so a handler can tell
 * the options apart by position or label.
 */
package com.vellaZa.Adapter.Attendee;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MessageDialogSelectionListener implements MaterialDialog.ListCallback {
    public final int mode;
    public final Attendee_message_Adapter.MyViewHolder holder;
    public final Attendee_message_Adapter adapter;

    public MessageDialogSelectionListener(int mode, Attendee_message_Adapter.MyViewHolder myViewHolder, Attendee_message_Adapter attendee_message_adapter) {
        this.mode = mode;
        this.holder = myViewHolder;
        this.adapter = attendee_message_adapter;
    }

    // Forwards the dialog selection to the handler selected by mode
    public final void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Mode 0 goes to onMessageOptionSelected and 1 to onHolderOptionSelected; any other value,
        // such as 2 or -1, goes to onDialogOptionSelected.
        switch (this.mode) {
            case 0:
                Attendee_message_Adapter.MyViewHolder.onMessageOptionSelected(this.holder, this.adapter, dialog, itemView, position, text);
                return;
            case 1:
                Attendee_message_Adapter.MyViewHolder.onHolderOptionSelected(this.holder, this.adapter, dialog, itemView, position, text);
                return;
            default:
                Attendee_message_Adapter.MyViewHolder.onDialogOptionSelected(this.holder, this.adapter, dialog, itemView, position, text);
                break;
        }
       
    }
  
}
