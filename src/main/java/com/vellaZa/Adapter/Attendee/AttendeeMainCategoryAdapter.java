/*
 * Shows attendee categories as a filterable list and opens the next screen when a row is tapped.
 * The constructor copies the full list into filteredCategories, and every binding and count reads
 * that copy. getFilter matches text against the full list and swaps the copy in publishResults, so
 * a filter never changes categories. A tap waits 300 ms, then stores the category id in the
 * session and pushes the current fragment id onto GlobalData's stack. It then sets the fragment id
 * to 57 and asks the hosting MainActivity to load it.
 */
package com.vellaZa.Adapter.Attendee;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.Attendee.AttendeeCategoryList;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class AttendeeMainCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Full source list, kept unchanged by the adapter; each filter pass starts from it, so an
     * earlier narrow search never limits a later one.
     */
    public final List<AttendeeCategoryList.AttendeeCategory> categories;
    /**
     * What the rows show; replaced by each published filter result.
     */
    public List<AttendeeCategoryList.AttendeeCategory> filteredCategories;
    public final Context context;
    public final SessionManager sessionManager;

    public AttendeeMainCategoryAdapter(List<AttendeeCategoryList.AttendeeCategory> categories, Context context) {
        this.context = context;
        this.categories = categories;
        filteredCategories=new ArrayList<>();
        // Starts as a copy of every category, so all rows show before any filter runs.
        filteredCategories.addAll(categories);
        sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_attandeegroup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Positions index the filtered list, not categories, so they stay valid after a filter
        // shrinks the list.
        AttendeeCategoryList.AttendeeCategory category = filteredCategories.get(position);
        holder.groupName.setText(category.getCategory());

        holder.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.ripple_effect));

        // Alternate row colors
        if (position % 2 == 0) {
            // The colour follows the row's place in the filtered list, so a category can change
            // colour after filtering: a match that moves from position 3 to 0 turns white.
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ViewColor));
        }

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is made on the thread that handles the click, so the delayed steps
                // run there. The id is saved and the stack updated before loadFragment runs.
                // context must be a MainActivity, or the cast throws ClassCastException.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sessionManager.setAttendeeMainCategoryData(category.getId());
                        // The old fragment id goes onto the stack before CURRENT_FRAG is
                        // overwritten with 57, so the old value is kept.
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 57;
                        ((MainActivity) context).loadFragment();
                    }
                }, 300);
            }
        });



    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint throws NullPointerException here.
                String filterString = constraint.toString();
                List<AttendeeCategoryList.AttendeeCategory> result;
                if (filterString.isEmpty()) {
                    // An empty constraint returns the source list itself, not a copy, so every
                    // category shows again.
                    result = categories;
                } else {
                    // This local list hides the field of the same name, which is why the loop
                    // names the outer list through AttendeeMainCategoryAdapter.this.
                    List<AttendeeCategoryList.AttendeeCategory> categories=new ArrayList<>();
                    for(AttendeeCategoryList.AttendeeCategory category:AttendeeMainCategoryAdapter.this.categories){
                        // Case-insensitive substring test: "spe" matches "Speakers" and "Special
                        // Guests". Matches keep their source order.
                        if(category.getCategory().toLowerCase().contains(filterString.toLowerCase())) {
                            categories.add(category);
                        }
                    }
                    result =categories;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {

                // Takes the list built in performFiltering and redraws every row.
                filteredCategories = (ArrayList<AttendeeCategoryList.AttendeeCategory>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the name text, the clickable layout and the card from adapter_attandeegroup, looked up
     * once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView groupName;
        public final RelativeLayout mainLayout;
        public final CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.group_name);
            mainLayout = itemView.findViewById(R.id.rative_main);
            cardView = itemView.findViewById(R.id.app_back);
        }
    }
}
