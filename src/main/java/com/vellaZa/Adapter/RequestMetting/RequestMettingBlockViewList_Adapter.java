/*
 * Binds a list of ViewBlocks into rows of three text views. onCreateViewHolder inflates the row
 * layout, and ViewHolder looks up its views once. onBindViewHolder then fills them from the block
 * at that position. The list is kept by reference, so a caller's changes appear only after the
 * caller notifies the adapter.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.RequestMeeting.ViewBlocks;
import com.vellaZa.R;

import java.util.ArrayList;

/** The user's blocked times, one row each: the day, the hours and the user's note. */
public class RequestMettingBlockViewList_Adapter extends RecyclerView.Adapter<RequestMettingBlockViewList_Adapter.ViewHolder> {
    public final Context context;
    public final ArrayList<ViewBlocks> blockList;

    public RequestMettingBlockViewList_Adapter(Context context, ArrayList<ViewBlocks> blockList) {
        this.context = context;
        this.blockList = blockList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_request_metting_block_view_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewBlocks block = blockList.get(position);
        holder.dateText.setText(block.getDate());
        // Start and end are joined with " - ", so "09:00" and "10:30" show as "09:00 - 10:30"; a
        // null value prints as "null".
        holder.timeText.setText(block.getStart_time() + " - " + block.getEnd_time());
        holder.messageText.setText(block.getText());
    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText, timeText, messageText;

        public ViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_date);
            timeText = itemView.findViewById(R.id.txt_time);
            messageText = itemView.findViewById(R.id.txt_message);
        }
    }
}
