/*
 * Stand-in for intrusoft's SectionedRecyclerView library (not served): a RecyclerView adapter over
 * sections, written from its callers (the chat's ChatSectionAdapter).
 */
package com.intrusoft.sectionedrecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each section as a header row followed by its child rows, in order. Subclasses make and
 * fill the two kinds of rows; notifyDataChanged shows new sections.
 */
public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C, SVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION = 0, CHILD = 1;

    private List<S> sections;
    /** Each row: its section, and the place of its child there (-1 for the section's header). */
    private final List<int[]> rows = new ArrayList<>();

    public SectionRecyclerViewAdapter(Context context, List<S> sections) {
        this.sections = sections;
        index();
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindSectionViewHolder(SVH holder, int sectionPosition, S section);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int sectionPosition, int childPosition, C child);

    /** Shows these sections in place of the ones shown. */
    public void notifyDataChanged(List<S> sections) {
        this.sections = sections;
        index();
        notifyDataSetChanged();
    }

    private void index() {
        rows.clear();
        for (int s = 0; s < sections.size(); s++) {
            rows.add(new int[]{s, -1});
            for (int c = 0; c < sections.get(s).getChildItems().size(); c++) {
                rows.add(new int[]{s, c});
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? SECTION : CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == SECTION ? onCreateSectionViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        S section = sections.get(row[0]);
        if (row[1] < 0) {
            onBindSectionViewHolder((SVH) holder, row[0], section);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], section.getChildItems().get(row[1]));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
