/*
 * Lists companies with their stand numbers for a map dialog and narrows the list as the user
 * types. sourceList holds every entry and filteredList holds the rows on screen, which start as a
 * copy of the source. getFilter returns a StandNumberFilter that matches the typed text against
 * each entry's company name and stand number, and its publishResults copies the matches into
 * filteredList and redraws. A tap on a row reports the view, its position and the shown entry to
 * the listener.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.DataModel;
import com.vellaZa.R;

import java.util.ArrayList;

/**
 * Adapter for showing the stand numbers in the map dialog.
 * */


public class MapDailogStandNumberAdapter extends RecyclerView.Adapter<MapDailogStandNumberAdapter.ViewHolder> implements Filterable {
    public final ArrayList<DataModel> filteredList;
    public final ArrayList<DataModel> sourceList;
    public final RecyclerViewClickListener clickListener;

    /**
     * The context argument is not stored; filteredList gets its own ArrayList filled from list, so
     * filtering never removes items from the source.
     */
    public MapDailogStandNumberAdapter(ArrayList<DataModel> list, Context context, RecyclerViewClickListener mRecyclerViewClickListener) {
        this.sourceList = list;
        this.filteredList = new ArrayList<>();
        filteredList.addAll(sourceList);
        this.clickListener = mRecyclerViewClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.standlist_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataModel data = filteredList.get(position);

        // The shown text, company name, a space and stand number, is the same string the filter
        // searches, so what the user reads is what they can match.
        holder.nameText.setText(data.getComapany_name() + " " + data.getStand_number());

        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index bound to this row, looked up again in filteredList when
                // the tap happens.
                clickListener.onItemClick(view, position, filteredList.get(position));
            }
        };

        holder.headerLayout.setOnClickListener(onclick);
    }


    @Override
    public Filter getFilter() {
        // A new filter is built on each call, always with role 0, and searches the full source
        // list.
        return new StandNumberFilter(this, sourceList, 0);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public final LinearLayout headerLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.textName);
            headerLayout = itemView.findViewById(R.id.cardHeader);
        }
    }


    /**
     * Filter runs performFiltering on a worker thread and then publishResults on the main thread,
     * so only publishResults touches the adapter's lists.
     */
    public static class StandNumberFilter extends Filter {
        public final MapDailogStandNumberAdapter adapter;
        public final ArrayList<DataModel> sourceList;
        public final ArrayList<DataModel> matchedList;
        public final int position;

        public StandNumberFilter(MapDailogStandNumberAdapter adapter, ArrayList<DataModel> list, int role) {
            this.adapter = adapter;
            this.sourceList = list;
            this.matchedList = new ArrayList<>();
            this.position = role;
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            DataModel data = position < sourceList.size() ? sourceList.get(position) : null;

            // An empty query puts every source entry into the results.
            if (constraint.length() <= 0) {
                matchedList.addAll(sourceList);
            } else {
                // Matching ignores case by lower-casing both sides with the default locale; "Acme"
                // at stand "B12" becomes "acme b12", so the query "E B1" matches across the
                // joining space.
                String query = constraint.toString().toLowerCase();

                for (DataModel source: sourceList) {
                    String company = source.getComapany_name().toLowerCase(), stand = source.getStand_number().toLowerCase();
                    String matches = company + " " + stand;
                    if (matches.contains(query)) {//check if text contains the query
                        matchedList.add(source);//add matching item in existing list
                    }
                }
            }

            // The count reported is the size of matchedList after this pass.
            results.values = matchedList;
            results.count = matchedList.size();

            return results;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults results) {
            adapter.filteredList.clear();//clear displayed list

            // results.values is always the matchedList set in performFiltering, so this cast
            // holds.
            adapter.filteredList.addAll((ArrayList<DataModel>) results.values);//assign new values to displayed list

            //notify list is updated
            adapter.notifyDataSetChanged();
        }


    }

}
