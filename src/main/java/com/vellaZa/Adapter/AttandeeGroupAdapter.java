/*
 * Shows attendee groups, each with a checkbox, and keeps the ticks in selectedList. A group counts
 * as ticked when an entry in selectedList has the same id, so entries built elsewhere still match.
 * Ticking adds the group and unticking removes the matching entry, both directly in the list the
 * caller passed in.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AttendeeGroup;
import com.vellaZa.databinding.ItemSelectAttendeeBinding;

import java.util.ArrayList;

/**
 * The attendee groups a notification can go to, each with a tick. The ticked ones are the
 * caller's selectedList, changed in place and matched by id.
 */
public class AttandeeGroupAdapter extends RecyclerView.Adapter<AttandeeGroupAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<AttendeeGroup> groups;
    /**
     * The very list passed in is changed and returned by getSelectedList, so the caller sees ticks
     * without copying anything back.
     */
    private final ArrayList<AttendeeGroup> selectedList;

    public AttandeeGroupAdapter(Context context, ArrayList<AttendeeGroup> groups, ArrayList<AttendeeGroup> selectedList) {
        this.context = context;
        this.groups = groups;
        this.selectedList = selectedList;
    }

    public ArrayList<AttendeeGroup> getSelectedList() {
        return selectedList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSelectAttendeeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttendeeGroup group = groups.get(position);
        holder.binding.textName.setText(group.getName());
        // The old listener is cleared first: a recycled row still carries the listener of the
        // group it showed before, and setChecked would otherwise fire it and change that group's
        // selection.
        holder.binding.checkbox.setOnCheckedChangeListener(null);
        // The tick is rebuilt from selectedList at each bind, not kept in the view, so recycled
        // rows show the right state.
        holder.binding.checkbox.setChecked(indexOf(group) >= 0);
        holder.binding.checkbox.setOnCheckedChangeListener((button, checked) -> {
            // Both checks keep selectedList free of duplicates: a group is added only if its id is
            // absent, and removed only if present.
            if (checked && indexOf(group) < 0) {
                selectedList.add(group);
            } else if (!checked && indexOf(group) >= 0) {
                // Removal goes by the index of the id match, so an equal-id entry that is a
                // different object is still found.
                selectedList.remove(indexOf(group));
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Linear scan comparing ids; returns the first match's index or -1 when no entry has that id.
     */
    private int indexOf(AttendeeGroup group) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getId().equals(group.getId())) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSelectAttendeeBinding binding;

        ViewHolder(ItemSelectAttendeeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
