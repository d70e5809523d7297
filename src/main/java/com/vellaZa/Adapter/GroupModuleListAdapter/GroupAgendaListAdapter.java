/*
 * Lists module groups as cards, each showing the group's remote image or, when it has none, a
 * coloured circle with the name's first letter. The adapter keeps two lists: allGroups holds every
 * group, and filteredGroups is the list actually displayed. Search text goes through GtroupFilter,
 * which matches names against allGroups, copies the matches into filteredGroups and toggles
 * between the list and an empty-state text. Tapping a card stores the group id in the session,
 * pushes the current fragment id onto the global stack and asks the hosting MainActivity to load
 * the new fragment, so the context must be that activity.
 */
package com.vellaZa.Adapter.GroupModuleListAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Bean.GroupingData.GroupModuleData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GroupAgendaListAdapter extends RecyclerView.Adapter<GroupAgendaListAdapter.ViewHolder> implements Filterable {
    /**
     * The filter reads this list as its source and never changes it.
     */
    public final ArrayList<GroupModuleData> allGroups;
    public final Context context;
    public boolean isData = true;
    public final SessionManager sessionManager;
    /**
     * Its reference is final because the filter clears and refills this same list in place;
     * getItemCount and onBindViewHolder both read it.
     */
    public final ArrayList<GroupModuleData> filteredGroups;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    public GroupAgendaListAdapter(ArrayList<GroupModuleData> allGroups, Context context, TextView noDataFound, RecyclerView recycle) {
        this.allGroups = allGroups;
        this.context = context;
        filteredGroups = new ArrayList<>();
        // Copies the references, so a later filter can clear this list without emptying allGroups.
        filteredGroups.addAll(allGroups);
        this.sessionManager = new SessionManager(context);
        this.emptyView = noDataFound;
        this.recyclerView = recycle;
    }

    @NonNull
    @Override
    public GroupAgendaListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_fragment, parent, false);
        return new GroupAgendaListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull GroupAgendaListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Position indexes the filtered list, so after a search position 0 is the first match, not
        // the first group overall.
        final GroupModuleData mHashMap = filteredGroups.get(position);
        holder.groupName.setText(mHashMap.getGroupName());

        GradientDrawable displayPic = new GradientDrawable();
        if (mHashMap.getGroupImage().equalsIgnoreCase("")) {
            // Clears any load still pending on this recycled holder, so an image from an earlier
            // row cannot appear over the letter avatar.
            Glide.clear(holder.profileImage);
            holder.profileName.setVisibility(View.VISIBLE);
            // Guards charAt(0), which would throw on an empty name; for "marketing" the label
            // becomes "M".
            if (!mHashMap.getGroupName().equalsIgnoreCase(""))
                holder.profileName.setText(mHashMap.getGroupName().toUpperCase().charAt(0) + "");

            // Fundraising status "1" takes its colours from the fundraising session values, and
            // any other status uses the regular top colours. Color.parseColor throws if the stored
            // string is not a valid colour.
            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                displayPic.setShape(GradientDrawable.OVAL);
                displayPic.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                holder.profileName.setBackgroundDrawable(displayPic);
                holder.profileName.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
            } else {

                displayPic.setShape(GradientDrawable.OVAL);
                displayPic.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                holder.profileName.setBackgroundDrawable(displayPic);
                holder.profileName.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));


            }
        } else {
            // Hides the letter label so only the loaded image shows.
            holder.profileName.setVisibility(View.GONE);

            // The image URL is the session-derived base from GlobalData followed by the group's
            // image name.
            Glide.with(context)
                    .load(GlobalData.getImageUrl(sessionManager) + mHashMap.getGroupImage())
                    .asBitmap().listener(new RequestListener<String, Bitmap>() {
                        // Both callbacks return false, so Glide still places the bitmap, or its
                        // error handling, into the view itself.
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            holder.profileImage.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean
                                isFirstResource) {
                            holder.profileImage.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(holder.profileImage);

        }
        // The listener captures this row's mHashMap, so a tap acts on the group bound at this
        // position.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                sessionManager.setAgendagroupID(mHashMap.getModuleGroupId());
                // The current id is pushed before it is replaced, so the stack receives the
                // fragment shown before the switch.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);

                // loadFragment runs after this assignment, so it sees the new id.
                GlobalData.CURRENT_FRAG = 88;

                ((MainActivity) context).loadFragment();
            }
        };

        holder.card.setOnClickListener(listener);
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call, always over allGroups, so every search starts from
        // the full list rather than from earlier results.
        return new GtroupFilter(this, allGroups, emptyView, recyclerView);
    }

    @Override
    public int getItemCount() {
        return filteredGroups.size();
    }

    public static class GtroupFilter extends Filter {
        private final GroupAgendaListAdapter groupMapListAdapter;
        private final ArrayList<GroupModuleData> groupModuleDataArrayList;
        private final ArrayList<GroupModuleData> tmpgroupModuleDataArrayList;
        public final TextView emptyView;
        public final RecyclerView recyclerView;

        public GtroupFilter(GroupAgendaListAdapter groupMapListAdapter, ArrayList<GroupModuleData> groupModuleDataArrayList, TextView emptyView, RecyclerView recyclerView) {
            this.groupMapListAdapter = groupMapListAdapter;
            this.groupModuleDataArrayList = groupModuleDataArrayList;
            tmpgroupModuleDataArrayList = new ArrayList<GroupModuleData>();
            this.emptyView = emptyView;
            this.recyclerView = recyclerView;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // start each filtering from an empty result list
            tmpgroupModuleDataArrayList.clear();
            // An empty query restores every group.
            if (charSequence.length() <= 0) {
                tmpgroupModuleDataArrayList.addAll(groupModuleDataArrayList);
            } else {
                // Lowercasing both sides makes the match a case-insensitive substring test: "art"
                // matches "Smart Team".
                String filterPattern = charSequence.toString().toLowerCase();
                for (final GroupModuleData mDeals : groupModuleDataArrayList) {
                    if (mDeals.getGroupName().toLowerCase().contains(filterPattern)) {
                        tmpgroupModuleDataArrayList.add(mDeals);

                    }
                }
            }
            // Publishes a copy, because the next filtering run clears the working list that this
            // filter reuses.
            filterResults.values = new ArrayList<GroupModuleData>(tmpgroupModuleDataArrayList);
            filterResults.count = tmpgroupModuleDataArrayList.size();
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Clears and refills rather than reassigning, because the adapter's list reference is
            // final.
            groupMapListAdapter.filteredGroups.clear();
            groupMapListAdapter.filteredGroups.addAll((ArrayList<GroupModuleData>) filterResults.values);
            groupMapListAdapter.notifyDataSetChanged();

            // With zero matches the list is hidden and the empty-state text is shown instead.
            if (filterResults.count > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up the row's image, name, card and initial-letter label once, when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
