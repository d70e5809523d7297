/*
 * Shows category listings as an image with a sector name and a coloured line underneath. The line
 * is visible only for items whose selected flag is true, and its colour comes from the session
 * theme. Selection lives in the listing objects, so the caller changes the flags and notifies the
 * adapter to move the line.
 */
package com.vellaZa.Adapter.Exhibitor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCategoryListing;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class ExhibitorCategoryListingAdapter extends RecyclerView.Adapter<ExhibitorCategoryListingAdapter.ViewHolder> {
    public final ArrayList<ExhibitorCategoryListing> listings;
    public final Context context;
    public final SessionManager sessionManager;

    /**
     * Builds its own SessionManager from the given context. The list is held by reference, so
     * changes the caller makes to it appear after a notify call.
     */
    public ExhibitorCategoryListingAdapter(ArrayList<ExhibitorCategoryListing> listing, Context context) {
        this.listings = listing;
        this.context = context;
        sessionManager = new SessionManager(context);
    }

    @Override
    public ExhibitorCategoryListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exhibitorlist_category_listing, parent, false);
        return new ExhibitorCategoryListingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExhibitorCategoryListingAdapter.ViewHolder holder, int position) {
        ExhibitorCategoryListing categoryList = listings.get(position);

        // getImg() is passed to Glide as given, with no base URL prefix and no error image.
        Glide.with(context).load(categoryList.getImg()).into(holder.image);

        holder.sectorText.setText(categoryList.getSector());

        // This test checks for "0", so any other status, including "1", selects the fund-raising
        // colour.
        if (sessionManager.getFundrising_status().equalsIgnoreCase("0")){
            holder.line.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
        }else{
            holder.line.setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
        }

        // Visibility is set in both branches because recycled rows would otherwise keep the
        // previous item's line.
        if (categoryList.isSelected()) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    /**
     * Looks each view up once per inflated row, so binding does no repeated searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView sectorText;
        public final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_sector);
            sectorText = itemView.findViewById(R.id.txt_sectorName);
            line = itemView.findViewById(R.id.view_line);
            LinearLayout main = itemView.findViewById(R.id.linear_main);
        }
    }
}
