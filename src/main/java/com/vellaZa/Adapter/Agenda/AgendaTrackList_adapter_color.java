/*
 * Works like the plain track checkbox list, but tints each checkbox with a colour carried by its
 * own record. The checked state is stored in each record's isIscheck flag. Binding reads that flag
 * into the box, and a click listener writes the toggled state back to both the box and the record.
 * getSelectedList collects the track names whose flag is set, so the selection can be read after
 * rows have scrolled away.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.AgendaTrackListDataColor;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class AgendaTrackList_adapter_color extends RecyclerView.Adapter<AgendaTrackList_adapter_color.ViewHolder> {


    /**
     * Passed in by the caller and used, together with each record's colour, only when tinting the
     * checkboxes.
     */
    public final SessionManager sessionManager;
    public final ArrayList<AgendaTrackListDataColor> networkingCatList;

    public AgendaTrackList_adapter_color(Context context, SessionManager sessionManager, ArrayList<AgendaTrackListDataColor> networkingCatList) {
        this.sessionManager = sessionManager;
        this.networkingCatList = networkingCatList;
    }

    // Returns the track names of all checked items
    public ArrayList<String> getSelectedList() {
        // A fresh list is returned on each call, ordered as in networkingCatList, and it is empty
        // when no track is flagged.
        ArrayList<String> temp = new ArrayList<>();
        for (AgendaTrackListDataColor data : networkingCatList) {
            if (data.isIscheck()) {
                temp.add(data.getTrack());
            }
        }
        return temp;
    }

    @Override
    public AgendaTrackList_adapter_color.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_about_you_keyword_adapter, viewGroup, false);
        return new AgendaTrackList_adapter_color.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AgendaTrackList_adapter_color.ViewHolder holder, final int position) {
        AgendaTrackListDataColor data = networkingCatList.get(position);
        // The checked state is set in both branches so a reused holder drops the check of the
        // record it showed before.
        if (data.isIscheck()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The colour comes from the record, so two tracks in the same list can have differently
        // tinted boxes.
        GlobalData.customeCheckboxColorChangeAttendeeFilter(holder.checkBox, sessionManager, data.getColor());
        // The listener is replaced on every bind and captures this row's record, so a click always
        // changes the record currently shown.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag drives the result: with the flag true, the click unticks the box, and
                // this branch confirms unticked and clears the flag, so box and record agree.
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
        // The row count equals the size of the track list.
        return networkingCatList.size();
    }

    /**
     * Holds one row's track name and checkbox.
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
