/*
 * Lists the user's conversations and opens one when its row is tapped. onBindViewHolder fills each
 * row from a NotificationMessageListing, choosing the group's or the person's fields by is_group,
 * and wires the row to openChat. openChat records the current screen on GlobalData.Fragment_Stack,
 * sets CURRENT_FRAG and SessionManager.private_senderId, then asks MainActivity to load the chat.
 * updateList swaps in a new list and redraws every row.
 */
package com.vellaZa.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.Notifications.NotificationMessageListing;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.databinding.GroupdatalistingBinding;

import java.util.ArrayList;

/**
 * The user's conversations in the notifications, a person's or a group's, with the picture, the
 * name and the unread count. A tap opens the chat (67).
 */
public class AdapterMessageNotification extends RecyclerView.Adapter<AdapterMessageNotification.ViewHolder> {
    /**
     * Must be a MainActivity, because openChat casts it to call loadFragment.
     */
    private final Activity activity;
    /**
     * Replaced wholesale by updateList; the adapter reads it but never adds or removes entries.
     */
    private ArrayList<NotificationMessageListing> conversations;
    private final SessionManager sessionManager;

    public AdapterMessageNotification(Activity activity, ArrayList<NotificationMessageListing> conversations, SessionManager sessionManager) {
        this.activity = activity;
        this.conversations = conversations;
        this.sessionManager = sessionManager;
    }

    /**
     * Keeps the passed list itself and redraws all rows, since no per-item change is worked out.
     */
    public void updateList(ArrayList<NotificationMessageListing> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GroupdatalistingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationMessageListing conversation = conversations.get(position);
        GroupdatalistingBinding binding = holder.binding;
        // Only the exact string "1" marks a group; any other value, such as "0", is drawn as a
        // person.
        boolean group = conversation.is_group().equals("1");
        // A person shows first and last name joined by a space, e.g. "Ana" and "Ruiz" give "Ana
        // Ruiz"; a group shows its group name alone.
        binding.userName.setText(group ? conversation.getGroup_name() : conversation.getSendername() + " " + conversation.getLastname());
        // The same split as the name: a group's description, or the person's title and company
        // joined by one space.
        binding.userDesc.setText(group ? conversation.getDescription() : conversation.getTitle() + " " + conversation.getCompany_name());
        binding.txtCount.setText(conversation.getUnread_count());
        // The options icon is hidden on every row.
        binding.imgOption.setVisibility(View.GONE);
        // The group's image or the sender's logo goes to the avatar helper; a group passes an
        // empty last name, so only the group name is given for the initials.
        GlobalData.setCheckAvtarImage(activity, sessionManager, group ? conversation.getImage() : conversation.getSenderlogo(),
                SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(), group ? conversation.getGroup_name() : conversation.getSendername(),
                group ? "" : conversation.getLastname(), binding.userImage, binding.txtProfileName, false, "attendee");
        // The tap target is the row's appBack view, not the whole item.
        binding.appBack.setOnClickListener(view -> openChat(conversation));
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /** The chat with the person, or the group's chat (its id also in the arguments). */
    private void openChat(NotificationMessageListing conversation) {
        // Stays empty for a person; only a group adds arguments.
        Bundle bundle = new Bundle();
        // The current screen is pushed before CURRENT_FRAG is overwritten, so going back (as in
        // fragmentBackStackMaintain) can pop it and return here.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 67;
        if (conversation.is_group().equals("1")) {
            // For a group, private_senderId holds the group id rather than a person's id.
            SessionManager.private_senderId = conversation.getGroup_id();
            bundle.putBoolean("isGroupData", true);
            bundle.putString("groupId", conversation.getGroup_id());
        } else {
            SessionManager.private_senderId = conversation.getSender_id();
        }
        ((MainActivity) activity).loadFragment(bundle);
    }

    /**
     * Holds the generated binding so each bind reaches the row's views without lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final GroupdatalistingBinding binding;

        ViewHolder(GroupdatalistingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
