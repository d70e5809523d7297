/*
 * Shows countries as check-box rows and narrows them by name. countries is the full list, and
 * shownCountries is the filtered copy that the RecyclerView reads. getFilter rebuilds
 * shownCountries in two steps: matching on the filter's worker thread, then publishing on the UI
 * thread. Check changes write only to selectedCountries, so a selection outlives any query, and
 * callers read it through getSelectedList.
 */
package com.vellaZa.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCountry;
import com.vellaZa.R;
import com.vellaZa.databinding.AdapterCountrylistCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The country picker's list: each country with a check box. The filter keeps the countries whose
 * name holds the text; the checked countries stay checked through filtering.
 */
public class CountryCardAdapter extends RecyclerView.Adapter<CountryCardAdapter.ViewHolder> implements Filterable {

    /**
     * The full list that every filtering reads from; nothing in this class changes it.
     */
    public final ArrayList<ExhibitorCountry> countries;
    /** The position of each first letter's first country, which the fast-scroll index shows. */
    public final HashMap<String, Integer> mapIndex;
    /**
     * The rows on screen: a subset of countries in their original order, starting as all of them.
     */
    private final ArrayList<ExhibitorCountry> shownCountries = new ArrayList<>();
    /**
     * Kept apart from the shown rows so that filtering never drops a check. Membership in this
     * list is decided by the elements' equals.
     */
    private final ArrayList<ExhibitorCountry> selectedCountries = new ArrayList<>();

    public CountryCardAdapter(ArrayList<ExhibitorCountry> countries, HashMap<String, Integer> mapIndex) {
        this.countries = countries;
        this.mapIndex = mapIndex;
        shownCountries.addAll(countries);
    }

    /** The checked countries, in the order they were checked. */
    public ArrayList<ExhibitorCountry> getSelectedList() {
        return selectedCountries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterCountrylistCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExhibitorCountry country = shownCountries.get(position);
        holder.binding.txtName.setText(country.getCountry_name());
        // The listener is cleared first because this view may be recycled from another row.
        // Setting its checked state with the old listener still attached would add or remove that
        // other row's country.
        holder.binding.ivCheck.setOnCheckedChangeListener(null);
        holder.binding.ivCheck.setChecked(selectedCountries.contains(country));
        holder.binding.ivCheck.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                selectedCountries.add(country);
            } else {
                selectedCountries.remove(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownCountries.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<ExhibitorCountry> matches = new ArrayList<>();
                for (ExhibitorCountry country : countries) {
                    // This is a case-insensitive substring match in the root locale, and an empty
                    // query matches every name. For example, "ger" keeps both Germany and Niger.
                    if (country.getCountry_name().toLowerCase(Locale.ROOT).contains(query.toString().toLowerCase(Locale.ROOT))) {
                        matches.add(country);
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
                // The matches are copied into the final list rather than swapped in.
                // notifyDataSetChanged then redraws every row, because any position may have
                // shifted.
                shownCountries.clear();
                shownCountries.addAll((ArrayList<ExhibitorCountry>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AdapterCountrylistCardBinding binding;

        public ViewHolder(AdapterCountrylistCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
