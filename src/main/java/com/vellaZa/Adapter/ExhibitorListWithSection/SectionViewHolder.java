/*
 * Caches the views of one section-header row, found by id in the inflated item view, so an adapter
 * can set the header text and style its card and layout without looking them up again.
 */
package com.vellaZa.Adapter.ExhibitorListWithSection;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    public BoldTextView name;
    public RelativeLayout MainLL;
    public CardView cardHeader;
    /**
     * Each lookup returns null if the inflated layout lacks that id, so the item layout must
     * contain all three.
     */
    public SectionViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.sectionHeader);
        cardHeader=itemView.findViewById(R.id.cardHeader);
        MainLL=itemView.findViewById(R.id.MainLL);

    }
}
