/*
 * Shows a searchable list of group modules as cards, each with a name, a session total and either
 * a remote picture or a tinted fallback icon. The list passed in is kept whole as groups, while
 * filteredGroups is the copy the RecyclerView actually shows. getFilter builds a GtroupFilter that
 * refills filteredGroups from groups by name and redraws the list. Pictures load through Glide,
 * and QandAImageListener swaps the fallback icon for the picture once a request ends. Tapping a
 * card stores the group id in SessionManager and asks MainActivity to load the next screen.
 */
package com.vellaZa.Adapter.GroupModuleListAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.vellaZa.Bean.GroupingData.GroupModuleData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GroupQandAseesionListAdapter extends  RecyclerView.Adapter<GroupQandAseesionListAdapter.ViewHolder> implements Filterable {

    public final Context context;
    public final ArrayList<GroupModuleData> groups;
    public final ArrayList<GroupModuleData> filteredGroups;
    public final SessionManager sessionManager;

    /**
     * Caches the row views once per inflated layout so binding only sets values; groupImage and
     * qaImage fill the same slot, and binding decides which one is visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView groupImage;
        public final BoldTextView groupName;
        public final BoldTextView totalSessions;
        public final TextView sessionText;

        public final CardView appBack;
        public final ImageView qaImage;


        public ViewHolder(View view) {
            super(view);

            groupImage = view.findViewById(R.id.img_group);
            qaImage =  view.findViewById(R.id.QaImage);
            groupName = view.findViewById(R.id.group_name);
            appBack = view.findViewById(R.id.app_back);
            BoldTextView profileName = view.findViewById(R.id.txt_profileName);
             totalSessions =view.findViewById(R.id.txt_totalSessions);
             sessionText =view.findViewById(R.id.txt_session);


        }
    }

    /**
     * Every group starts out visible because all of them are copied into filteredGroups; the
     * adapter never changes groups itself, so each filter starts from the full list.
     */
    public GroupQandAseesionListAdapter(ArrayList<GroupModuleData> groups, Context context) {
        this.groups = groups;
        this.context = context;
        filteredGroups = new ArrayList<>();
        filteredGroups.addAll(groups);
        sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_list_fragment, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads from the filtered copy, so after a search position 0 is the first match, not the
        // first group.
        final GroupModuleData item = filteredGroups.get(position);
        holder.groupName.setText(item.getGroupName());


       holder.totalSessions.setText(item.getTotal());
       holder.sessionText.setText("Sessions");


        // An empty image name means there is no picture, so the fallback Q&A icon takes its place,
        // tinted with the session's top background colour; Color.parseColor throws
        // IllegalArgumentException if that value is not a valid colour string.
        if (item.getGroupImage().equalsIgnoreCase("")) {
            holder.qaImage.setVisibility(View.VISIBLE);
            holder.groupImage.setVisibility(View.GONE);
            if (!item.getGroupName().equalsIgnoreCase("")) {


            }

            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {

                holder.qaImage.setColorFilter(Color.parseColor(sessionManager.getTopBackColor()));
            } else {

                holder.qaImage.setColorFilter(Color.parseColor(sessionManager.getTopBackColor()));
            }

        } else {
            // With an image name, the file is fetched from the image assets base URL plus that
            // name, cropped to fill, with the Q&A drawable as placeholder; the listener then shows
            // groupImage and hides qaImage whether the load succeeds or fails.
            Glide.with(context)
                    .load(GlobalData.getImageAssetsUrl() + item.getGroupImage())
                    .asBitmap().centerCrop()
                    .listener(new QandAImageListener(holder))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_image_qanda))
                    .into(new BitmapImageViewTarget(holder.groupImage) {
                        @Override
                        public final void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.groupImage.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        // Rectangle with rounded corners and a light gray border
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(10.0F);
        drawable.setStroke(5, context.getResources().getColor(R.color.lightGray));
        holder.appBack.setBackgroundDrawable(drawable);

        holder.appBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The group id is saved first so it is already in the session when loadFragment
                // runs.
                sessionManager.setQandAgroupID(item.getModuleGroupId());

                // The current screen id is pushed before CURRENT_FRAG is overwritten with 86,
                // which keeps the screen being left on the stack; swapping these two lines would
                // push 86 instead.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 86;
                ((MainActivity) context).loadFragment();

            }
        });

    }

    @Override
    public int getItemCount() {
        return filteredGroups.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter tied to this adapter and to the full, unfiltered list.
        return new GtroupFilter(this, groups);
    }

    public static class GtroupFilter extends Filter {
        private final GroupQandAseesionListAdapter adapter;
        private final ArrayList<GroupModuleData> groupModuleDataArrayList;
        private final ArrayList<GroupModuleData> tmpgroupModuleDataArrayList;

        public GtroupFilter(GroupQandAseesionListAdapter adapter, ArrayList<GroupModuleData> groupModuleDataArrayList) {
            this.adapter = adapter;
            this.groupModuleDataArrayList = groupModuleDataArrayList;
            this.tmpgroupModuleDataArrayList = new ArrayList<>();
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
            adapter.filteredGroups.clear();
            adapter.filteredGroups.addAll((ArrayList<GroupModuleData>) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }


}
