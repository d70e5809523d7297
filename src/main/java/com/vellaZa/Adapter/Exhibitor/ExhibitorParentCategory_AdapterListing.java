/*
 * Lists exhibitor parent categories and narrows them by name. categories is the full list and
 * filteredCategories is the one displayed. The Filter builds matches from categories on a worker
 * thread, sets flag when nothing matched, and copies the matches into filteredCategories on the UI
 * thread. A tap stores the category's id in the session, records navigation in GlobalData and has
 * the hosting MainActivity load screen 83.
 */
package com.vellaZa.Adapter.Exhibitor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorParentCategoryData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The exhibitors' parent categories, with their icons. A tap keeps the category in the session
 * and opens its exhibitors (83); the filter keeps the categories whose name holds the text, and
 * flag tells that none did.
 */
public class ExhibitorParentCategory_AdapterListing extends RecyclerView.Adapter<ExhibitorParentCategory_AdapterListing.ViewHolder> implements Filterable {

    public final ArrayList<ExhibitorParentCategoryData> categories;
    /**
     * The displayed rows, starting as all categories; only the filter changes this list
     * afterwards.
     */
    public final ArrayList<ExhibitorParentCategoryData> filteredCategories = new ArrayList<>();
    public final Activity activity;
    public final SessionManager sessionManager;
    /**
     * True after a filtering that matched nothing. It stays false until the first filtering runs.
     */
    public boolean flag = false;

    public ExhibitorParentCategory_AdapterListing(ArrayList<ExhibitorParentCategoryData> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
        filteredCategories.addAll(categories);
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exhibitor_parent_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExhibitorParentCategoryData category = filteredCategories.get(position);
        holder.nameText.setText(category.getCategory());
        // A category with no icon hides the image. Visibility is set in both branches because a
        // recycled row keeps whichever state it was last given.
        if (category.getCategorie_icon().isEmpty()) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            // The URL is the image base returned by GlobalData.getImageUrl with the icon name
            // appended.
            Glide.with(activity).load(GlobalData.getImageUrl(sessionManager) + category.getCategorie_icon()).into(holder.icon);
        }
        holder.itemView.setOnClickListener(view -> {
            // The id goes into the session before the screen switch. The current screen id is
            // pushed before CURRENT_FRAG changes, so going back returns to this list.
            sessionManager.setExhibitorParentCategoryId(category.getC_id());
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 83;
            ((MainActivity) activity).loadFragment();
        });
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<ExhibitorParentCategoryData> matches = new ArrayList<>();
                for (ExhibitorParentCategoryData category : categories) {
                    // A case-insensitive substring test in the root locale. An empty query keeps
                    // every category, so flag stays false unless the list itself is empty.
                    if (category.getCategory().toLowerCase(Locale.ROOT).contains(query.toString().toLowerCase(Locale.ROOT))) {
                        matches.add(category);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                flag = matches.isEmpty();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                filteredCategories.clear();
                filteredCategories.addAll((ArrayList<ExhibitorParentCategoryData>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_category);
            nameText = itemView.findViewById(R.id.txt_categoryName);
        }
    }
}
