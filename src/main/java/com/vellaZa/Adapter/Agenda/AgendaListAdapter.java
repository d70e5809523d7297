/*
 * Shows a list of Agenda_Time entries in Android's built-in two-line row: the heading on the first
 * line and the start and end times on the second. The list is held as given and read by position.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.Agenda_Time;

import java.util.ArrayList;

/** The rows of one page of the agenda by time: each row's heading and times. */
public class AgendaListAdapter extends RecyclerView.Adapter<AgendaListAdapter.ViewHolder> {

    /**
     * Used only to inflate the rows.
     */
    private final Context context;
    private final ArrayList<Agenda_Time> agendaTimes;

    public AgendaListAdapter(Context context, ArrayList<Agenda_Time> agendaTimes) {
        this.context = context;
        this.agendaTimes = agendaTimes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 is a platform layout whose two TextViews have the ids text1 and
        // text2, which the ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Agenda_Time agendaTime = agendaTimes.get(position);
        holder.heading.setText(agendaTime.getHeading());
        // Times are joined with " - ", e.g. start "09:00" and end "10:00" give "09:00 - 10:00";
        // the strings are shown as stored, unformatted.
        holder.time.setText(agendaTime.getStart_time() + " - " + agendaTime.getEnd_time());
    }

    @Override
    public int getItemCount() {
        return agendaTimes.size();
    }

    /**
     * Looks up both TextViews once per created row, so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView heading, time;

        public ViewHolder(View view) {
            super(view);
            heading = view.findViewById(android.R.id.text1);
            time = view.findViewById(android.R.id.text2);
        }
    }
}
