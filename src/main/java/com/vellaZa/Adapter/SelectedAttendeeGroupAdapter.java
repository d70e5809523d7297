/*
 * Shows the selected attendee groups as removable chips and keeps a persisted copy in sync.
 * Tapping a row's cancel icon removes that AttendeeGroup from the list passed in, saves the
 * remaining list as Gson JSON via SessionManager.setAttendeeGroupList, and refreshes the rows.
 * Once no groups remain, GlobalData.updateSendNotificaionData is called. The caller's list is
 * changed in place, so removals show up there too.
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
import com.vellaZa.Bean.AttendeeGroup;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class SelectedAttendeeGroupAdapter extends RecyclerView.Adapter<SelectedAttendeeGroupAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<AttendeeGroup> groups;
    private SessionManager sessionManager;

    /**
     * Writes the whole current list, not just the change, so the stored JSON always equals the
     * list after a removal.
     */
    private void saveAttendeeGroupList(ArrayList<AttendeeGroup> groups) {
        Gson gson = new Gson();
        String json = gson.toJson(groups);
        sessionManager.setAttendeeGroupList(json);
    }

    public SelectedAttendeeGroupAdapter(Context context, ArrayList<AttendeeGroup> groups) {
        this.context = context;
        this.groups = groups;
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
        final AttendeeGroup attendeeGroup = groups.get(position);
        holder.nameText.setText(attendeeGroup.getName());
        // The "Select All" placeholder group is shown as "All"; getName must not return null here.
        if(attendeeGroup.getName().equalsIgnoreCase("Select All")){
            holder.nameText.setText("All");
        }
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by object because the captured position may no longer match after
                // earlier removals shifted the rows.
                groups.remove(attendeeGroup);
                saveAttendeeGroups(SelectedAttendeeGroupAdapter.this, groups);
                notifyItemRemoved(position);
                // A full rebind after the removal gives every remaining row a listener whose
                // captured position matches the current list.
                notifyDataSetChanged();
                if (groups.size() == 0) {
                    GlobalData.updateSendNotificaionData(context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Static wrapper that lets outside code persist a group list through the given adapter's
     * SessionManager.
     */
    public static void saveAttendeeGroups(SelectedAttendeeGroupAdapter selectedAttendeeGroupAdapter, ArrayList<AttendeeGroup> groups) {
        selectedAttendeeGroupAdapter.saveAttendeeGroupList(groups);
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
