/*
 * Shows agenda tracks as a checkbox list and stores the checked state on the data records
 * themselves. Binding sets each checkbox from the record's isIscheck flag, tints it through
 * GlobalData using the session, and installs a click listener that flips both the box and the
 * flag. getSelectedList later walks the same list and collects the names of the flagged tracks.
 * Because the state lives in the records rather than the views, it survives scrolling and view
 * recycling.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.AgendaTrackListData;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class AgendaTrackList_adapter extends RecyclerView.Adapter<AgendaTrackList_adapter.ViewHolder> {


    /**
     * Supplied by the caller and read only to tint the checkboxes during binding.
     */
    public final SessionManager sessionManager;
    public final ArrayList<AgendaTrackListData> networkingCatList;

    public AgendaTrackList_adapter(Context context, SessionManager sessionManager, ArrayList<AgendaTrackListData> networkingCatList) {
        this.sessionManager = sessionManager;
        this.networkingCatList = networkingCatList;
    }

    // Returns the track names of all checked items
    public ArrayList<String> getSelectedList() {
        // A new list is built on each call, in the same order as the backing list, and it is empty
        // when nothing is checked.
        ArrayList<String> temp = new ArrayList<>();
        for (AgendaTrackListData data : networkingCatList) {
            if (data.isIscheck()) {
                temp.add(data.getTrack());
            }
        }
        return temp;
    }

    @Override
    public AgendaTrackList_adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_about_you_keyword_adapter, viewGroup, false);
        return new AgendaTrackList_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AgendaTrackList_adapter.ViewHolder holder, final int position) {
        AgendaTrackListData data = networkingCatList.get(position);
        // Both states are set explicitly because a recycled holder may still show the previous
        // record's check.
        if (data.isIscheck()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        GlobalData.customeCheckboxColorChangeAttendeeFilter(holder.checkBox, sessionManager);
        // Each bind replaces the previous listener with one that captures this position's record,
        // so a recycled holder never toggles the record it showed before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's flag decides the new state, not the box: with the flag false, the
                // click toggles the box on, this branch also sets it on and sets the flag true,
                // which keeps the view and the data in step.
                if (data.isIscheck()) {
                    holder.checkBox.setChecked(false);
                    data.setIscheck(false);
                } else {
                    holder.checkBox.setChecked(true);
                    data.setIscheck(true);
                }
            }
        });
        holder.name.setText(data.getTrack());
    } // end of onBindViewHolder

    @Override
    public int getItemCount() {
        // The row count equals the number of track records.
        return networkingCatList.size();
    }

    /**
     * Holds the name text and the checkbox for one track row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView name;
        public final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtName);
            checkBox = itemView.findViewById(R.id.ivCheck);
        }
    }
}
