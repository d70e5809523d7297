/*
 * Lists map groups as cards and narrows them by group name. allGroups is the full list and
 * filteredGroups is the one displayed. The Filter collects matches on a worker thread, then on the
 * UI thread copies them in and sets isData. Binding shows the group's image or a coloured initial.
 * A tap stores the group id in the session, records navigation in GlobalData and has the hosting
 * MainActivity load screen 84.
 */
package com.vellaZa.Adapter.GroupModuleListAdapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Bean.GroupingData.GroupModuleData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows the map groups as cards; a tap opens the group's maps (84). The filter keeps the groups
 * whose name holds the query, and isData says whether the last filtering kept any.
 */
public class GroupMapListAdapter extends RecyclerView.Adapter<GroupMapListAdapter.ViewHolder> implements Filterable {
    public final ArrayList<GroupModuleData> allGroups;
    /**
     * Starts as a copy of allGroups; after that, only publishResults changes it.
     */
    public final ArrayList<GroupModuleData> filteredGroups = new ArrayList<>();
    public final FragmentActivity activity;
    public final SessionManager sessionManager;
    /**
     * True until a filtering keeps no group. It is set in publishResults together with the new
     * rows.
     */
    public boolean isData = true;

    public GroupMapListAdapter(ArrayList<GroupModuleData> allGroups, FragmentActivity activity) {
        this.allGroups = allGroups;
        this.activity = activity;
        filteredGroups.addAll(allGroups);
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupModuleData group = filteredGroups.get(position);
        holder.groupName.setText(group.getGroupName());
        if (group.getGroupImage().isEmpty()) {
            holder.profileImage.setVisibility(View.GONE);
            holder.profileName.setVisibility(View.VISIBLE);
            // The initial is the first character of the upper-cased name, so "expo hall" shows
            // "E". An empty name gives an empty initial.
            holder.profileName.setText(group.getGroupName().isEmpty() ? "" : group.getGroupName().toUpperCase().charAt(0) + "");
            GradientDrawable displayPic = new GradientDrawable();
            displayPic.setShape(GradientDrawable.OVAL);
            // A fundraising status of "1", compared without regard to case, switches both the
            // circle and its text to the fundraising colours. Any other value uses the regular
            // top-bar colours.
            boolean fund = sessionManager.getFundrising_status().equalsIgnoreCase("1");
            displayPic.setColor(Color.parseColor(fund ? sessionManager.getFunTopBackColor() : sessionManager.getTopBackColor()));
            holder.profileName.setBackground(displayPic);
            holder.profileName.setTextColor(Color.parseColor(fund ? sessionManager.getFunTopTextColor() : sessionManager.getTopTextColor()));
        } else {
            // Both visibilities are set in each branch because a recycled card may have shown the
            // other form.
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.profileName.setVisibility(View.GONE);
            Glide.with(activity).load(GlobalData.getImageUrl(sessionManager) + group.getGroupImage()).into(holder.profileImage);
        }
        holder.card.setOnClickListener(v -> {
            // The parent group id is stored before screen 84 loads. The current screen is pushed
            // before CURRENT_FRAG changes, so back navigation returns to this list.
            sessionManager.setMapPrentGroupID(group.getModuleGroupId());
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 84;
            ((MainActivity) activity).loadFragment();
        });
    }

    @Override
    public int getItemCount() {
        return filteredGroups.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<GroupModuleData> matches = new ArrayList<>();
                for (GroupModuleData group : allGroups) {
                    // Matches a substring without regard to case, lower-casing with the device's
                    // default locale. An empty query keeps every group; for example, "map" keeps
                    // both "Venue Maps" and "Sitemap".
                    if (group.getGroupName().toLowerCase().contains(query.toString().toLowerCase())) {
                        matches.add(group);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                filteredGroups.clear();
                filteredGroups.addAll((ArrayList<GroupModuleData>) results.values);
                // Derived from the published count, so it matches the rows now shown.
                isData = results.count > 0;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView profileImage;
        public final BoldTextView groupName;
        public final CardView card;
        public final BoldTextView profileName;

        public ViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.img_group);
            groupName = itemView.findViewById(R.id.group_name);
            card = itemView.findViewById(R.id.app_back);
            profileName = itemView.findViewById(R.id.txt_profileName);
        }
    }
}
