/*
 * Shows one expandable row per filter column. Tapping a row's header toggles a nested keyword list
 * under that row. Each expand builds a new ProfileAboutkeywordAdapter over the same list and that
 * row's index. A row counts as expanded exactly when its nested RecyclerView holds an adapter, and
 * the arrow icon follows that state. filterList swaps in a new list and showAll flag, then redraws
 * every row.
 */
package com.vellaZa.Adapter.EditProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.Attendee.AttendeeFilterList;
import com.vellaZa.Fragment.EditProfileModule.ProfileEditAboutYou_activity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.SessionManager;
import com.mapbox.maps.ViewHelpers;

import java.util.List;

public class ProfileAboutYouAdapter extends RecyclerView.Adapter<ProfileAboutYouAdapter.ViewHolder> {
    public final Context context;
    public final SessionManager sessionManager;
    /**
     * This list is shared by reference with each nested keyword adapter, so check states changed
     * there are stored on these same Data objects.
     */
    public List<AttendeeFilterList.Data> items;
    public boolean showAll;
    public final ProfileEditAboutYou_activity activity;
    /**
     * Holds only the nested adapter built by the latest expand; each expand overwrites it, and
     * collapsing does not clear it.
     */
    public ProfileAboutkeywordAdapter keywordAdapter;
    /**
     * Records the state set by the most recent tap. Each row's expanded state is read from
     * whether its nested keyword list has an adapter.
     */
    public boolean expanded = false;

    public ProfileAboutYouAdapter(Context context, SessionManager sessionManager, List<AttendeeFilterList.Data> items,
                                  boolean showAll, ProfileEditAboutYou_activity profileEditAboutYou_activity) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.items = items;
        this.showAll = showAll;
        this.activity = profileEditAboutYou_activity;
    }

    /**
     * Replaces the list without diffing, so every row rebinds and collapses, because binding
     * detaches the nested adapter.
     */
    public void filterList(List<AttendeeFilterList.Data> items, boolean showAll) {
        this.items = items;
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProfileAboutYouAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflate(parent, R.layout.profile_about_you_adapter, parent, false);

        return new ProfileAboutYouAdapter.ViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ProfileAboutYouAdapter.ViewHolder holder, int position) {

        // Throws IndexOutOfBoundsException if position is not below items.size().
        AttendeeFilterList.Data data = items.get(position);

        holder.titleView.setText(data.getColumnName());
        Drawable d = context.getDrawable(R.drawable.baseline_arrow_drop_down_24);
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        // Recycled holders may still carry another row's nested adapter. Clearing it makes every
        // freshly bound row start collapsed, matching the down arrow set just above.
        holder.keywordList.setAdapter(null);

        holder.dropdownLayout.setOnClickListener(v -> {
            // A non-null adapter means this row is open, so this tap closes it by detaching the
            // adapter and showing the down arrow.
            if (holder.keywordList.getAdapter() != null) {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getDrawable(R.drawable.baseline_arrow_drop_down_24), null);
                expanded = false;
                holder.keywordList.setAdapter(null);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getDrawable(R.drawable.baseline_arrow_drop_up_24), null);
                expanded = true;
                // Passes the whole list plus this row's index, so the nested adapter reads
                // items.get(position).getKeywordData(). For example, tapping row 2 lists the
                // keywords of items.get(2).
                keywordAdapter = new ProfileAboutkeywordAdapter(context, sessionManager, items, position, showAll, activity);
                AppUiHelper.setDefaultItemAnimator(holder.keywordList);
                // A new LinearLayoutManager is set on each expand, before the adapter is attached.
                holder.keywordList.setLayoutManager(new LinearLayoutManager(context));
                holder.keywordList.setAdapter(keywordAdapter);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if items was set to null.
        return this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView titleView;
        public final LinearLayout dropdownLayout;
        public final RecyclerView keywordList;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.txt_title);
            dropdownLayout = itemView.findViewById(R.id.dynamicdropdown);
            keywordList = itemView.findViewById(R.id.recycle_keyword);
        }
    }
}
