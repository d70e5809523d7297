/*
 * Shows each filter entry as a row with a header and a wrapping set of rounded keyword chips whose
 * fill colour comes from the colour string stored in SessionManager. onCreateViewHolder inflates
 * the row once. onBindViewHolder clears that row's chips and builds them again for the entry now
 * at that position.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.vellaZa.Bean.Attendee.AttendeeFilterList;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.SessionManager;

import java.util.List;

public class EditProfileAboutYouAdapter extends RecyclerView.Adapter<EditProfileAboutYouAdapter.ViewHolder> {

    public final List<AttendeeFilterList.Data> filterList ;
    public final Context context;
    public final SessionManager sessionManager;

    public EditProfileAboutYouAdapter(List<AttendeeFilterList.Data> filterList, Context context) {

        this.filterList = filterList;
        this.context = context;

        // One SessionManager is created here and kept, so each bind reads the chip colour from it
        // without building a new one.
        sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public EditProfileAboutYouAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_you_itemlist, parent, false);
        return new EditProfileAboutYouAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AttendeeFilterList.Data getFilterselection = filterList.get(position);

        holder.header.setText(getFilterselection.getColumnName());

        Context context = this.context;
        LayoutInflater inflater = LayoutInflater.from(context);

        // A recycled holder still carries the previous item's keyword views
        holder.typesLayout.removeAllViews();

        // Each keyword gets its own chip, added in list order; for example, three keywords give
        // three chips, and an empty keyword list leaves just the header.
        for (int i = 0; i < getFilterselection.getKeywords().size() ; i++)
        {
            // With a null parent, the layout_* attributes on the chip layout's root are dropped,
            // so the chip's size and margins come from FlexboxLayout's defaults when it is added.
            View view = inflater.inflate(R.layout.row_about_value, null);
            BoldTextView txtAbout = view.findViewById(R.id.txt_about);
            // Concatenating with an empty string turns the keyword into text, so a null keyword
            // shows up as the word "null".
            txtAbout.setText(""+getFilterselection.getKeywords().get(i));

            // Each chip gets a fresh drawable, so setting one chip's colour or radius leaves the
            // others unchanged.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(50);
            // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
            // colour, and that exception stops the bind.
            drawable.setColor(Color.parseColor(sessionManager.getTopBackColor()));
            txtAbout.setBackgroundDrawable(drawable);
            txtAbout.setTextColor(context.getResources().getColor(R.color.white));

            holder.typesLayout.addView(view);
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView shows nothing and does not crash.
        return filterList != null ? filterList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final BoldTextView header;
        public final FlexboxLayout typesLayout ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.about_you_header);
            typesLayout =  itemView.findViewById(R.id.rv_types);
        }

    }
}
