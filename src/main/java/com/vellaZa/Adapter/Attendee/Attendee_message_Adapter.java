/*
 * Binds Attendee_message entries into rows and routes taps and option choices back into the
 * adapter. Row taps go through listener objects that carry the message or holder together with
 * this adapter, and the static handlers in MyViewHolder reach openSender or the options dialog.
 * openSender sets SessionManager.AttenDeeId, pushes the current screen and sets CURRENT_FRAG to 22
 * before MainActivity loads it. Removal takes the message out of the shared list and posts a
 * redraw to the main thread's queue instead of redrawing at once; onScrollChange posts the other
 * redraw kind when the scroll view reaches its end.
 */
package com.vellaZa.Adapter.Attendee;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.Bean.Attendee.Attendee_message;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.List;

/**
 * Attendees' messages, one a row: the sender's name and the text. A tap on a row's sender or text
 * opens the sender (CURRENT_FRAG 22); its options open a list whose "Remove" takes the message off
 * the list. The list is redrawn after a change (AttendeeMessageAdapterTask).
 */
public class Attendee_message_Adapter extends RecyclerView.Adapter<Attendee_message_Adapter.MyViewHolder> {
    /**
     * Must be a MainActivity, since openSender casts it, and is also the dialog's context.
     */
    public final Context context;
    /**
     * Changed in place by remove, so whoever passed it in sees the removal.
     */
    public final List<Attendee_message> messages;
    /**
     * Bound to the main looper, so posted redraws run on the UI thread after the current callback
     * returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Attendee_message_Adapter(Context context, List<Attendee_message> messages) {
        this.context = context;
        this.messages = messages;
    }

    /** Redraws the list after messages were removed. */
    static void runPendingTask(Attendee_message_Adapter adapter) {
        // Redraws every row; no per-item removal notice is sent.
        adapter.notifyDataSetChanged();
    }

    /** Redraws the list when its end comes into view, with the messages added since. */
    static void runFollowUpTask(Attendee_message_Adapter adapter) {
        // Also a full redraw; it adds no messages itself.
        adapter.notifyDataSetChanged();
    }

    public static void onScrollChange(Attendee_message_Adapter adapter, LinearLayoutManager layoutManager, NestedScrollView scrollView,
                                      int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires only when the scroll view cannot scroll further down and the last visible row is
        // not the final one, e.g. 10 messages with row 7 last visible; when row 9 is visible
        // nothing is posted.
        if (!scrollView.canScrollVertically(1) && layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1) {
            adapter.handler.post(new AttendeeMessageAdapterTask(adapter, 1));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.attendee_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Attendee_message message = messages.get(position);
        holder.nameText.setText(message.getSender_name());
        holder.messageText.setText(message.getMessage());
        // Two listener classes are used, with the message and adapter in different argument
        // orders; both are given the message bound at this moment.
        holder.nameText.setOnClickListener(new MessageClickListener(message, this));
        holder.messageText.setOnClickListener(new MessageClickListener(this, message));
        // The whole row and the options icon get holder-based listeners, so they resolve the
        // message by the holder's position when tapped, not at bind time.
        holder.itemView.setOnClickListener(new MessageHolderClickListener(0, holder, this));
        holder.optionsView.setOnClickListener(new MessageHolderClickListener(3, holder, this));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Pushes the current screen before replacing CURRENT_FRAG so the back stack can return here;
     * the id is set before loadFragment runs.
     */
    private void openSender(Attendee_message message) {
        SessionManager.AttenDeeId = message.getSender_id();
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 22;
        ((MainActivity) context).loadFragment();
    }

    private void remove(MyViewHolder holder) {
        // Read at removal time, so it reflects earlier removals rather than the position at bind
        // time.
        int position = holder.getAdapterPosition();
        // NO_POSITION (-1) means the row is no longer tied to an item; removing at -1 would throw,
        // so nothing happens.
        if (position != RecyclerView.NO_POSITION) {
            messages.remove(position);
            // The list changes at once, but the redraw is queued behind the current callback.
            handler.post(new AttendeeMessageAdapterTask(this, 0));
        }
    }

    /**
     * Looks up the row's views once; the static methods below take the adapter and holder
     * explicitly rather than reaching an outer instance.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, messageText;
        public final View optionsView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_sender);
            messageText = itemView.findViewById(R.id.txt_message);
            optionsView = itemView.findViewById(R.id.img_options);
        }

        /**
         * Opens the sender of the message captured at bind time.
         */
        static void onMessageClick(Attendee_message_Adapter adapter, Attendee_message message, View view) {
            adapter.openSender(message);
        }

        static void onMessageViewClick(Attendee_message_Adapter adapter, Attendee_message message, View view) {
            adapter.openSender(message);
        }

        /**
         * Resolves the message by the holder's current position, guarded against NO_POSITION; this
         * and the next two handlers behave the same.
         */
        static void onHolderClick(Attendee_message_Adapter adapter, MyViewHolder holder, View view) {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) adapter.openSender(adapter.messages.get(holder.getAdapterPosition()));
        }

        static void onHolderItemClick(Attendee_message_Adapter adapter, MyViewHolder holder, View view) {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) adapter.openSender(adapter.messages.get(holder.getAdapterPosition()));
        }

        static void onHolderViewClick(Attendee_message_Adapter adapter, MyViewHolder holder, View view) {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) adapter.openSender(adapter.messages.get(holder.getAdapterPosition()));
        }

        /** The message's options: a list whose first item removes it. */
        static void onHolderActionClick(Attendee_message_Adapter adapter, MyViewHolder holder, View view) {
            showOptions(adapter, holder, 1);
        }

        /**
         * Same dialog as onHolderActionClick; only the mode handed to the selection listener
         * differs.
         */
        static void onHolderButtonClick(Attendee_message_Adapter adapter, MyViewHolder holder, View view) {
            showOptions(adapter, holder, 2);
        }

        /**
         * The dialog holds a single item, the remove text, so its position is 0.
         */
        private static void showOptions(Attendee_message_Adapter adapter, MyViewHolder holder, int mode) {
            new MaterialDialog.Builder(adapter.context)
                    .items(adapter.context.getString(R.string.remove_message))
                    .itemsCallback(new MessageDialogSelectionListener(mode, holder, adapter))
                    .show();
        }

        static void onMessageOptionSelected(MyViewHolder holder, Attendee_message_Adapter adapter, MaterialDialog dialog, View itemView,
                                            int position, CharSequence text) {
            onDialogOptionSelected(holder, adapter, dialog, itemView, position, text);
        }

        static void onHolderOptionSelected(MyViewHolder holder, Attendee_message_Adapter adapter, MaterialDialog dialog, View itemView,
                                           int position, CharSequence text) {
            onDialogOptionSelected(holder, adapter, dialog, itemView, position, text);
        }

        static void onDialogOptionSelected(MyViewHolder holder, Attendee_message_Adapter adapter, MaterialDialog dialog, View itemView,
                                           int position, CharSequence text) {
            // Only position 0, the remove item, acts; the dialog is closed whatever was chosen.
            if (position == 0) {
                adapter.remove(holder);
            }
            dialog.dismiss();
        }
    }
}
