/*
 * Draws each session type as a colored tag, with an optional font icon, the name in a medium font
 * and a tinted background. The list passed to the constructor is kept as it is, so updateList
 * appends to the caller's own list.
 */
package com.vellaZa.Adapter.Agenda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.SessionManager;
import com.mapbox.maps.ViewHelpers;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;

public class SessionTypesAdapter extends RecyclerView.Adapter<SessionTypesAdapter.ViewHolder> {
    public final Typeface mediumTypeface;
    public final SessionManager sessionManager;
    public final ArrayList<SessionType> sessionTypes;
    public final Context context;

    public SessionTypesAdapter(Context context, ArrayList<SessionType> sessionTypes) {
        this.context = context;
        this.sessionTypes = sessionTypes;
        // A SessionManager is built from the context to supply the fallback tint color.
        this.sessionManager = new SessionManager(context);
        Typeface.createFromAsset(context.getAssets(), "DMSans-Bold.ttf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Medium.ttf");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewHelpers.inflate(parent, R.layout.item_session_type, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(ArrayList<SessionType> sessionTypes) {
        this.sessionTypes.addAll(sessionTypes);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        SessionType sessionType = sessionTypes.get(position);
        sessionType.getName();
        sessionType.getFont_icon();
        String fontIcon;

        // If session type has font icons, set the font icon in the image view
        if (sessionType.getFont_icon() != null && !sessionType.getFont_icon().equalsIgnoreCase("")
                && sessionType.getFont_icon().startsWith("fa-")) {
            // The prefix "fa" becomes "faw" and dashes become underscores, so "fa-star" turns into
            // "faw_star". The icon is shown only when a font color is set and the drawable
            // resolves an icon for that name.
            fontIcon = sessionType.getFont_icon().replace("fa", "faw").replace("-", "_").replace("fas", "").trim();
            if (!TextUtils.isEmpty(sessionType.getFont_color())) {
                IconicsDrawable iconsDrawable = new IconicsDrawable(context, fontIcon);
                // Color.parseColor accepts forms such as "#RRGGBB"; any other string throws
                // IllegalArgumentException.
                iconsDrawable.setTint(Color.parseColor(sessionType.getFont_color()));
                if (iconsDrawable.getIcon() != null) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setIcon(iconsDrawable.actionBar());
                }
            }
        }
        holder.nameText.setTypeface(mediumTypeface);
            holder.nameText.setText(sessionType.getName());

            String font_color = sessionType.getFont_color();
            // A null or empty font color falls back to white text.
            if (!TextUtils.isEmpty(font_color)) {
                holder.nameText.setTextColor(Color.parseColor(font_color));
            } else {
                holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            }


            // The row layout's background must be a GradientDrawable for this cast to work.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.rootLayout.getBackground();
            try {
                // A color of "" or the literal text "null" switches to the default tag background,
                // tinted with the session's top background color. A null color throws inside this
                // try, and the row then keeps its layout background.
                if (!sessionType.getColor().equalsIgnoreCase("") && !sessionType.getColor().equalsIgnoreCase("null")) {
                    gradientDrawable.setTintList(ColorStateList.valueOf(Color.parseColor(sessionType.getColor())));
                } else {
                    holder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.attendeetagbackground));
                    GradientDrawable tagBackground = (GradientDrawable) holder.rootLayout.getBackground();
                    int selectedFilter = sessionType.getSelectedFilter();
                    try {
                        if (selectedFilter == 0) {
                            tagBackground.setTintList(ColorStateList.valueOf(Color.parseColor(sessionManager.getTopBackColor())));
                        } else {
                            tagBackground.setTintList(ColorStateList.valueOf(Color.parseColor(sessionManager.getTopBackColor())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public int getItemCount() {
        return sessionTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final IconicsImageView iconView;
        public final BoldTextView nameText;
        public final RelativeLayout rootLayout;
        public ViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txt_sessionName);
            ImageView imageView = v.findViewById(R.id.iv_type);
            iconView = v.findViewById(R.id.iv_type1);
            rootLayout = v.findViewById(R.id.rl_main);
        }
    }
}
