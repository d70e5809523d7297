/*
 * Lays out a call's messages as plain text rows, one TextView per message, built in code. The list
 * passed in is kept, not copied, so the caller changes it and must notify the adapter itself.
 */
package com.vellaZa.openvcall.ui.layout;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.openvcall.model.Message;

import java.util.ArrayList;

/** The message lines of a call, each with its sender where there is one. */
public class InChannelMessageListAdapter extends RecyclerView.Adapter<InChannelMessageListAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Message> messages;

    public InChannelMessageListAdapter(Activity activity, ArrayList<Message> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public long getItemId(int position) {
        // Message doesn't override hashCode, so the id is the object's identity hash, widened to
        // long.
        return messages.get(position).hashCode();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(activity);
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(line);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each message needs a non-null sender. A named sender gives "Ann: hi" for name Ann and
        // content hi; a null name shows the content alone.
        Message message = messages.get(position);
        ((TextView) holder.itemView).setText(message.sender.name == null ? message.content : message.sender.name + ": " + message.content);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView line) {
            super(line);
        }
    }
}
