/*
 * Shows a list of Agenda entries in Android's built-in two-line row: the heading on the first
 * line, the start and end times on the second. It mirrors AgendaListAdapter but reads Agenda and
 * its getStartTime and getEndTime getters.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.Agenda;

import java.util.ArrayList;

/** The rows of one page of the agenda by time: each session's heading and times. */
public class AgendaListAdapterNew extends RecyclerView.Adapter<AgendaListAdapterNew.ViewHolder> {

    /**
     * Used only to inflate the rows.
     */
    private final Context context;
    private final ArrayList<Agenda> agendas;

    public AgendaListAdapterNew(Context context, ArrayList<Agenda> agendas) {
        this.context = context;
        this.agendas = agendas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's two-line layout supplies text1 and text2 for the heading and the times.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Agenda agenda = agendas.get(position);
        holder.heading.setText(agenda.getHeading());
        // E.g. "14:00" and "15:30" show as "14:00 - 15:30", exactly as the strings are stored.
        holder.time.setText(agenda.getStartTime() + " - " + agenda.getEndTime());
    }

    @Override
    public int getItemCount() {
        return agendas.size();
    }

    /**
     * Finds the two TextViews once when the row is created.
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
