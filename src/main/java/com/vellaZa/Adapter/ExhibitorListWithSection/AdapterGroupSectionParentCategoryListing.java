/*
 * Builds a flat list of rows, mixing section headings with check-box categories, and filters it by
 * category name. filter fills rows with each section that has a match, followed by its matching
 * categories; the constructor calls it with an empty query to show everything. getItemViewType and
 * onBindViewHolder tell the two kinds of row apart by the row's class. The checked state lives on
 * each category object, so it survives filtering and recycling, and the optional Action is told of
 * each change.
 */
package com.vellaZa.Adapter.ExhibitorListWithSection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCategoryListing;
import com.vellaZa.Bean.SectionHeaderParentGroup;
import com.vellaZa.R;
import com.vellaZa.databinding.AdapterCountrylistCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * A category picker's list: each section's heading, then its categories with a check box. A check
 * marks the category selected and tells the listener its name; filter() keeps the categories whose
 * name holds the text.
 */
public class AdapterGroupSectionParentCategoryListing extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told of each category the user checks or unchecks, by its name. */
    public interface Action {
        void setCategory(String name);

        void removeCategory(String name);
    }

    /**
     * View types returned by getItemViewType; any row that is not a section heading is a category.
     */
    private static final int SECTION = 0, CATEGORY = 1;

    public final Context context;
    public final ArrayList<SectionHeaderParentGroup> sections;
    /** The position of each first letter's first section, for a fast-scroll index. */
    public final HashMap<String, Integer> mapIndex;
    /**
     * Holds SectionHeaderParentGroup and ExhibitorCategoryListing objects together, in display
     * order.
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    private Action action;

    public AdapterGroupSectionParentCategoryListing(Context context, ArrayList<SectionHeaderParentGroup> sections, HashMap<String, Integer> mapIndex) {
        this.context = context;
        this.sections = sections;
        this.mapIndex = mapIndex;
        filter("");
    }

    public void setListener(Action action) {
        this.action = action;
    }

    /** Shows the categories whose name holds the query, under their sections; "" shows all. */
    public void filter(String query) {
        String text = query.toLowerCase(Locale.ROOT);
        rows.clear();
        for (SectionHeaderParentGroup section : sections) {
            ArrayList<ExhibitorCategoryListing> matches = new ArrayList<>();
            for (ExhibitorCategoryListing category : section.getChildList()) {
                if (category.getSector().toLowerCase(Locale.ROOT).contains(text)) {
                    matches.add(category);
                }
            }
            // A section with no matching category is left out, heading included. For example, with
            // section A holding Fairs and Food and section B holding Film, the query "fo" gives
            // the rows A, Food.
            if (!matches.isEmpty()) {
                rows.add(section);
                rows.addAll(matches);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof SectionHeaderParentGroup ? SECTION : CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SECTION) {
            return new SectionViewHolder(inflater.inflate(R.layout.section_item, parent, false));
        }
        View view = inflater.inflate(R.layout.adapter_countrylist_card, parent, false);
        // A plain holder is enough here, because the row's views are reached by binding the item
        // view on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof SectionHeaderParentGroup) {
            ((SectionViewHolder) holder).name.setText(((SectionHeaderParentGroup) row).getSectionText());
            return;
        }
        ExhibitorCategoryListing category = (ExhibitorCategoryListing) row;
        AdapterCountrylistCardBinding binding = AdapterCountrylistCardBinding.bind(holder.itemView);
        binding.txtName.setText(category.getSector());
        // Cleared first, so that restoring a recycled box's state does not fire the listener of
        // the row it showed last.
        binding.ivCheck.setOnCheckedChangeListener(null);
        binding.ivCheck.setChecked(category.isSelected());
        binding.ivCheck.setOnCheckedChangeListener((button, isChecked) -> {
            category.setSelected(isChecked);
            // The category's own flag is updated even when no listener has been set.
            if (action != null) {
                if (isChecked) {
                    action.setCategory(category.getSector());
                } else {
                    action.removeCategory(category.getSector());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
