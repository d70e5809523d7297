/*
 * Stand-in for the Mindinventory OverlapImageGalleryView library's adapter, which no registry
 * serves: a small working replacement written from the app's callers. It keeps the items it is
 * given, shows at most overlapLimit of them, and leaves the views to the subclass.
 */
package com.mindinventory.overlaprecylcerview.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlapRecyclerViewAdapter<S, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final int overlapLimit;
    private final List<S> visibleItems = new ArrayList<>();

    public OverlapRecyclerViewAdapter(int overlapLimit, int overlapWidth) {
        this.overlapLimit = overlapLimit;
    }

    public abstract T createItemViewHolder(ViewGroup parent);

    public abstract void bindItemViewHolder(T holder, int position);

    /** The items shown, at most overlapLimit of them. */
    public List<S> a() {
        return visibleItems;
    }

    public S getVisibleItemAt(int position) {
        return position >= 0 && position < visibleItems.size() ? visibleItems.get(position) : null;
    }

    /** Shows the first items of the list, after the ones shown before unless clearPrevious. */
    public void addAll(List<S> items, boolean clearPrevious) {
        if (clearPrevious) {
            visibleItems.clear();
        }
        for (S item : items) {
            if (visibleItems.size() < overlapLimit) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        bindItemViewHolder(holder, position);
    }
}
