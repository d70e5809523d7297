/*
 * Builds the exhibitor list as a flat mix of type headings and exhibitor rows, and binds each
 * kind. filter rebuilds rows from sections, keeping a heading only when at least one of its
 * exhibitors matches; the constructor runs it with an empty query. Headings take their type's
 * colour, or else the card colour captured when the first heading holder was made. Exhibitor rows
 * show a logo or a coloured initial, the stand and, optionally, a favourite star. A tap hides the
 * keyboard, puts the exhibitor's ids into SessionManager's static fields and has the hosting
 * MainActivity load screen 23.
 */
package com.vellaZa.Adapter.ExhibitorListWithSection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.Bean.ExhibitorListClass.SectionHeader;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The exhibitor list: a heading for each exhibitor type in the type's colour, then its exhibitors
 * with logo (or initial), stand and, where asked, the favourite star. A tap opens the exhibitor's
 * detail (23). filter() keeps the exhibitors whose name holds the text.
 */
public class AdapterSectionRecyclerNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION = 0, EXHIBITOR = 1;

    public final Context context;
    public final ArrayList<SectionHeader> sections;
    /**
     * Decides whether rows show the favourite star at all. The star's image follows each
     * exhibitor's is_favorites value either way.
     */
    public final boolean showFavourite;
    /**
     * Used only to hide the soft keyboard when a row is tapped.
     */
    public final SearchView searchView;
    public final SessionManager sessionManager;
    /**
     * SectionHeader and Attendance objects in display order, rebuilt by filter.
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    /**
     * The heading card's colour as inflated. It is read from a new heading holder before any
     * colour is set on it, and is used to reset headings that have no colour of their own.
     */
    private ColorStateList defaultHeaderColor;

    public AdapterSectionRecyclerNew(Context context, ArrayList<SectionHeader> sections, boolean showFavourite, SearchView searchView) {
        this.context = context;
        this.sections = sections;
        this.showFavourite = showFavourite;
        this.searchView = searchView;
        sessionManager = new SessionManager(context);
        filter("");
    }

    /** Shows the exhibitors whose name holds the query; returns whether any is shown. */
    public boolean filter(String query) {
        String text = query.toLowerCase(Locale.ROOT);
        rows.clear();
        for (SectionHeader section : sections) {
            ArrayList<Attendance> matches = new ArrayList<>();
            for (Attendance exhibitor : section.getChildList()) {
                // A case-insensitive substring match on the company name in the root locale. An
                // empty query keeps every exhibitor.
                if (exhibitor.getCompany_name().toLowerCase(Locale.ROOT).contains(text)) {
                    matches.add(exhibitor);
                }
            }
            if (!matches.isEmpty()) {
                rows.add(section);
                rows.addAll(matches);
            }
        }
        notifyDataSetChanged();
        // False only when no section kept an exhibitor; an empty sections list also gives false.
        return !rows.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof SectionHeader ? SECTION : EXHIBITOR;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SECTION) {
            SectionViewHolder sectionHolder = new SectionViewHolder(inflater.inflate(R.layout.section_item, parent, false));
            defaultHeaderColor = sectionHolder.cardHeader.getCardBackgroundColor();
            return sectionHolder;
        }
        return new ExhibitorViewHolder(inflater.inflate(R.layout.favorite_item_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof SectionHeader) {
            SectionHeader section = (SectionHeader) row;
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.name.setText(section.getSectionText());
            // An empty colour string falls back to the default colour. Any other value must be a
            // form Color.parseColor accepts, such as "#RRGGBB". The else branch matters because a
            // recycled heading would otherwise keep the previous section's colour.
            if (!section.getSectionColor().isEmpty()) {
                sectionHolder.cardHeader.setCardBackgroundColor(Color.parseColor(section.getSectionColor()));
            } else {
                sectionHolder.cardHeader.setCardBackgroundColor(defaultHeaderColor);
            }
            return;
        }
        Attendance exhibitor = (Attendance) row;
        ExhibitorViewHolder exhibitorHolder = (ExhibitorViewHolder) holder;
        exhibitorHolder.nameText.setText(exhibitor.getCompany_name());
        exhibitorHolder.standText.setText(exhibitor.getStand_number());
        if (exhibitor.getLogo().isEmpty()) {
            exhibitorHolder.logo.setVisibility(View.GONE);
            exhibitorHolder.initialText.setVisibility(View.VISIBLE);
            // The initial is the name's first character in upper case, so "acme" shows "A". An
            // empty name shows nothing instead of reaching substring.
            exhibitorHolder.initialText.setText(exhibitor.getCompany_name().isEmpty() ? "" : exhibitor.getCompany_name().substring(0, 1).toUpperCase(Locale.ROOT));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The circle and its text use the session's top-bar background and text colours, and
            // both must parse with Color.parseColor.
            circle.setColor(Color.parseColor(sessionManager.getTopBackColor()));
            exhibitorHolder.initialText.setBackground(circle);
            exhibitorHolder.initialText.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
        } else {
            exhibitorHolder.logo.setVisibility(View.VISIBLE);
            exhibitorHolder.initialText.setVisibility(View.GONE);
            Glide.with(context).load(GlobalData.getImageUrl(sessionManager) + exhibitor.getLogo()).into(exhibitorHolder.logo);
        }
        exhibitorHolder.star.setVisibility(showFavourite ? View.VISIBLE : View.GONE);
        // Only "1" counts as a favourite; any other value shows the unselected star.
        exhibitorHolder.star.setImageResource(exhibitor.getIs_favorites().equals("1") ? R.drawable.favselected : R.drawable.favunselected);
        exhibitorHolder.itemView.setOnClickListener(view -> {
            sessionManager.keyboradHidden(searchView);
            // The static ids are set before the current screen is pushed and screen 23 is loaded.
            // temp_Fragment is reset to 0 in the same step.
            SessionManager.exhibitor_id = exhibitor.getId();
            SessionManager.exhi_pageId = exhibitor.getExhibitor_page_id();
            GlobalData.temp_Fragment = 0;
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 23;
            ((MainActivity) context).loadFragment();
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ExhibitorViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo, star;
        final TextView nameText, standText, initialText;

        ExhibitorViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.user_image);
            star = itemView.findViewById(R.id.img_star);
            nameText = itemView.findViewById(R.id.user_name);
            standText = itemView.findViewById(R.id.user_desc);
            initialText = itemView.findViewById(R.id.txt_profileName);
        }
    }
}
