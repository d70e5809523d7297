/*
 * A click listener that holds a message adapter and a view holder, and forwards each click to one
 * of five static handlers on Attendee_message_Adapter.MyViewHolder. One class serves every
 * clickable part of a message row, with the mode given to the constructor picking the handler.
 */
package com.vellaZa.Adapter.Attendee;

import android.view.View;

public final class MessageHolderClickListener implements View.OnClickListener {
    public final int mode;

    public final Attendee_message_Adapter mAdapter;

    public final Attendee_message_Adapter.MyViewHolder mMyViewHolder;

    public MessageHolderClickListener(int mode, Attendee_message_Adapter.MyViewHolder myViewHolder, Attendee_message_Adapter attendee_message_adapter) {
        this.mode = mode;
        this.mAdapter = attendee_message_adapter;
        this.mMyViewHolder = myViewHolder;
    }

    // Forwards the click to the handler selected by mode
    public final void onClick(View view) {
        // Modes 0 to 3 map in order to onHolderClick, onHolderItemClick, onHolderViewClick and
        // onHolderActionClick. Any other value, such as 4 or -1, goes to onHolderButtonClick.
        switch (this.mode) {
            case 0:
                Attendee_message_Adapter.MyViewHolder.onHolderClick(this.mAdapter, this.mMyViewHolder, view);
                return;
            case 1:
                Attendee_message_Adapter.MyViewHolder.onHolderItemClick(this.mAdapter, this.mMyViewHolder, view);
                return;
            case 2:
                Attendee_message_Adapter.MyViewHolder.onHolderViewClick(this.mAdapter, this.mMyViewHolder, view);
                return;
            case 3:
                Attendee_message_Adapter.MyViewHolder.onHolderActionClick(this.mAdapter, this.mMyViewHolder, view);
                return;
            default:
                Attendee_message_Adapter.MyViewHolder.onHolderButtonClick(this.mAdapter, this.mMyViewHolder, view);
                break;
        }

    }

}
