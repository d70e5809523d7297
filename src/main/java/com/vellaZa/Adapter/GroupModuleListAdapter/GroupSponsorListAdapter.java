/*
 * Shows a searchable list of sponsor groups, each with a picture or, when there is none, a
 * coloured circle holding the first letter of the name. filteredGroups is the shown copy of groups
 * and is refilled by GtroupFilter. After each search the filter also switches between the list and
 * the supplied empty-state text, depending on whether anything matched. Picture rows load through
 * Glide, and GroupSponsorImageListener reveals the image. Tapping a row stores the group id in
 * SessionManager before MainActivity is asked to load the next screen.
 */
package com.vellaZa.Adapter.GroupModuleListAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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

public class GroupSponsorListAdapter extends RecyclerView.Adapter<GroupSponsorListAdapter.ViewHolder> implements Filterable {

    public final Context context;

    public final ArrayList<GroupModuleData> groups;

    public final ArrayList<GroupModuleData> filteredGroups;

    public final SessionManager sessionManager;
    public Boolean flag = false;
    public final TextView emptyView;

    public final RecyclerView recyclerView;


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView sponsorImage;
        public final BoldTextView groupName;
        public final CardView appBack;
        public final BoldTextView profileName;


        public ViewHolder(View view) {
            super(view);

            sponsorImage = view.findViewById(R.id.img_group);
            groupName = view.findViewById(R.id.group_name);
            appBack = view.findViewById(R.id.app_back);
            profileName = view.findViewById(R.id.txt_profileName);

        }
    }

    /**
     * emptyView and recyclerView are only handed on to the filter; the adapter itself never
     * changes their visibility.
     */
    public GroupSponsorListAdapter(ArrayList<GroupModuleData> groups, Context context, TextView emptyView, RecyclerView recyclerView) {
        this.groups = groups;
        this.context = context;
        filteredGroups = new ArrayList<>();
        filteredGroups.addAll(groups);
        sessionManager = new SessionManager(context);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_list_fragment, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GroupModuleData item = filteredGroups.get(position);
        holder.groupName.setText(item.getGroupName());
        // A new drawable is made on each bind and is used only as the letter circle's background
        // when there is no picture.
        GradientDrawable drawable = new GradientDrawable();

        if (item.getGroupImage().equalsIgnoreCase("")) {
            // Cancels any Glide load still pending for this recycled view and blanks it, so a
            // picture from a row bound earlier cannot show up behind the letter.
            Glide.clear(holder.sponsorImage);
            holder.sponsorImage.setImageDrawable(null);
            holder.profileName.setVisibility(View.VISIBLE);
            if (!item.getGroupName().equalsIgnoreCase("")) {

                // Takes the first letter after upper-casing, e.g. "book club" gives "B"; the
                // non-empty check above keeps charAt(0) in range. An empty name leaves the text
                // the recycled view already had.
                String txt = item.getGroupName().toUpperCase().charAt(0)+ "";

                holder.profileName.setText("" + txt);

            }

            // A fundraising status of "1" picks the fundraising colour pair, and any other value
            // picks the standard top colours; both colours must be valid colour strings, or
            // Color.parseColor throws.
            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                holder.profileName.setBackgroundDrawable(drawable);
                holder.profileName.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
            } else {
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                holder.profileName.setBackgroundDrawable(drawable);
                holder.profileName.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
            }
        } else {
            // The letter view is hidden before the load starts, and the picture is fetched from
            // the session-dependent image base URL plus the file name.
            holder.profileName.setVisibility(View.GONE);
            Glide.with(context)
                    .load(GlobalData.getImageUrl(sessionManager) + item.getGroupImage())
                    .asBitmap()
                    .listener(new GroupSponsorImageListener(holder))
                    .into(holder.sponsorImage);

        }



        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is stored first, then the current screen id is pushed before CURRENT_FRAG
                // becomes 85, so the screen being left stays on the back stack.
                sessionManager.setSponsorPrentGroupID(item.getModuleGroupId());

                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 85;
                ((MainActivity) context).loadFragment();

            }
        };

        holder.appBack.setOnClickListener(clickListener);

    }

    @Override
    public int getItemCount() {
        return filteredGroups.size();
    }

    @Override
    public Filter getFilter() {
        // The filter gets the empty-state view and the list so it can switch between them after
        // each search.
        return new GtroupFilter(this, groups,emptyView,recyclerView);
    }



    public static class GtroupFilter extends Filter {
        private final GroupSponsorListAdapter groupMapListAdapter;

        public final TextView emptyView;
        public final RecyclerView recyclerView;

        private final ArrayList<GroupModuleData> groupModuleDataArrayList;
        private final ArrayList<GroupModuleData> tmpgroupModuleDataArrayList;

        public GtroupFilter(GroupSponsorListAdapter groupMapListAdapter, ArrayList<GroupModuleData> groupModuleDataArrayList, TextView emptyView, RecyclerView recyclerView) {
            this.groupMapListAdapter = groupMapListAdapter;
            this.groupModuleDataArrayList = groupModuleDataArrayList;
            this.tmpgroupModuleDataArrayList = new ArrayList<>();
            this.emptyView = emptyView;
            this.recyclerView = recyclerView;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if (charSequence.length() <= 0) {
                tmpgroupModuleDataArrayList.addAll(groupModuleDataArrayList);
            } else {
                for (GroupModuleData groupData : groupModuleDataArrayList) {
                    if (groupData.getGroupName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        tmpgroupModuleDataArrayList.add(groupData);
                    }
                }
            }
            filterResults.values = tmpgroupModuleDataArrayList;
            filterResults.count = tmpgroupModuleDataArrayList.size();
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            groupMapListAdapter.filteredGroups.clear();
            groupMapListAdapter.filteredGroups.addAll((ArrayList<GroupModuleData>) filterResults.values);
            groupMapListAdapter.notifyDataSetChanged();


            // Show the empty view when nothing matches
            if (filterResults.count==0){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else {
                // When at least one group matches, the list comes back and the empty text is
                // hidden, undoing an earlier no-match state.
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }


        }
    }
}
