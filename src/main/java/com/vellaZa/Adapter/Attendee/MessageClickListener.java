/*
 * A click listener that holds a message adapter and a message, and forwards each click to one of
 * two static handlers in Attendee_message_Adapter.MyViewHolder. Which handler runs is fixed by the
 * constructor that was used, not by the view clicked.
 */
package com.vellaZa.Adapter.Attendee;

import android.view.View;

import com.vellaZa.Bean.Attendee.Attendee_message;

public final class MessageClickListener implements View.OnClickListener {
    public final int mode;
    public final Attendee_message_Adapter mAdapter;
    public final Attendee_message mNextMessage;


    /**
     * Adapter-first argument order sets mode 1, which routes clicks to onMessageViewClick.
     */
    public MessageClickListener(Attendee_message_Adapter attendee_message_adapter, Attendee_message message) {
        this.mode = 1;
        this.mAdapter = attendee_message_adapter;
        this.mNextMessage = message;
    }

    /**
     * Message-first argument order sets mode 0, which routes clicks to onMessageClick. Swapping
     * the arguments at a call site changes which handler runs.
     */
    public MessageClickListener(Attendee_message message, Attendee_message_Adapter attendee_message_adapter) {
        this.mode = 0;
        this.mNextMessage = message;
        this.mAdapter = attendee_message_adapter;
    }

    // Forwards the click to the handler selected by mode
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                Attendee_message_Adapter.MyViewHolder.onMessageClick(this.mAdapter, this.mNextMessage, view);
                return;
            default:
                Attendee_message_Adapter.MyViewHolder.onMessageViewClick(this.mAdapter, this.mNextMessage, view);
                return;
        }
    }

}
