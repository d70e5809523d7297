/*
 * Shows the selected attendees as removable chips and keeps a persisted copy in sync. Tapping a
 * row's cancel icon removes that Attendance from the list passed in, writes the whole remaining
 * list as Gson JSON through SessionManager.setAttendeeList, and refreshes the rows. When the list
 * becomes empty, GlobalData.updateSendNotificaionData is called. The caller's list is changed in
 * place, so the caller sees every removal.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class SelectAttendeeAdapter extends RecyclerView.Adapter<SelectAttendeeAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<Attendance> attendees;
    private SessionManager sessionManager;
    /**
     * Serialises the full remaining list, so the stored JSON mirrors the list as it stands after
     * each removal.
     */
    private void saveAttendeeList(ArrayList<Attendance> attendees) {
        Gson gson = new Gson();
        String json = gson.toJson(attendees);
        sessionManager.setAttendeeList(json);
    }

    public SelectAttendeeAdapter(Context context, ArrayList<Attendance> attendees) {
        this.context = context;
        this.attendees = attendees;
        this.sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_attendee_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Attendance attendance = attendees.get(position);
        holder.nameText.setText(attendance.getFull_name());
        // The "Select All" placeholder entry is shown as "All"; getFull_name must not return null
        // here.
        if(attendance.getFull_name().equalsIgnoreCase("Select All")){
            holder.nameText.setText("All");
        }
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by object rather than by the captured position, which can be stale after
                // earlier removals shift the rows.
                attendees.remove(attendance);
                saveAttendees(SelectAttendeeAdapter.this, attendees);
                notifyItemRemoved(position);
                // notifyDataSetChanged rebinds every row, so each cancel listener captures a
                // position that matches the current list.
                notifyDataSetChanged();
                if (attendees.size() == 0) {
                    GlobalData.updateSendNotificaionData(context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    /**
     * Static entry point to the private save, persisting the given list through that adapter's
     * SessionManager.
     */
    public static void saveAttendees(SelectAttendeeAdapter selectAttendeeAdapter, ArrayList<Attendance> attendees) {
        selectAttendeeAdapter.saveAttendeeList(attendees);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView cancelView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvname);
            cancelView = itemView.findViewById(R.id.ivCancel);
        }
    }

}
