/*
 * Binds a list of session types to tag-style rows, each showing a name, an optional font icon and
 * a tinted rounded background. onBindViewHolder reads each TypeId's icon name, font colour and
 * background colour. It converts a FontAwesome-style icon name into the form IconicsDrawable
 * accepts and tints both the icon and the label with the font colour. The background is tinted
 * with the type's own colour, or falls back to the shared tag background tinted with the session's
 * top colour from SessionManager.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.SaveSession.TypeId;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.SessionManager;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

public class SaveSessionTypeAdapter extends RecyclerView.Adapter<SaveSessionTypeAdapter.ViewHolder> {

    public final Context context;
    public final List<TypeId> sessionTypes;
    public final SessionManager sessionManager;

    public SaveSessionTypeAdapter(Context context, List<TypeId> sessionTypes) {
        this.context = context;
        this.sessionTypes = sessionTypes;
        this.sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TypeId sessionType = sessionTypes.get(position);
        // Only names starting with "fa-" get an icon; for example "fa-user" becomes "faw-user",
        // then "faw_user", with no "fas" left to strip.
        if (sessionType.getFont_icon() != null && !sessionType.getFont_icon().equalsIgnoreCase("") && sessionType.getFont_icon().startsWith("fa-")) {
            String fontIcon = sessionType.getFont_icon().replace("fa", "faw").replace("-", "_").replace("fas", "").trim();
            String strColorCode = sessionType.getFont_color();
            // The icon is built only when a font colour is also present, since its tint comes from
            // that colour.
            if (!TextUtils.isEmpty(strColorCode)) {
                // Create an IconicsDrawable instance and set the desired color
                IconicsDrawable iconicsDrawable = new IconicsDrawable(context, fontIcon);
                iconicsDrawable.setTint(Color.parseColor(sessionType.getFont_color()));

                // The icon view is made visible only when the name resolved to an icon; otherwise
                // its visibility is left as it was, which for a recycled holder is whatever an
                // earlier row set.
                if (iconicsDrawable.getIcon() != null) {
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeIcon.setIcon(iconicsDrawable.actionBar());
                }
            }
        }
        holder.nameText.setText(sessionType.getName());
        String strColorCode = sessionType.getFont_color();
        // The label uses the type's font colour when given and white (#FFFFFF) otherwise.
        if (!TextUtils.isEmpty(strColorCode)) {
            holder.nameText.setTextColor(Color.parseColor(strColorCode));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
        }
        RelativeLayout attendeeRow = holder.mainLayout;
        // The rl_main background must be a GradientDrawable shape, or this cast throws before the
        // try block below is reached.
        GradientDrawable drawable = (GradientDrawable) attendeeRow.getBackground();
        try {
            // An empty string and the literal text "null" both count as no colour; a null
            // getColor() throws inside the try and is caught below.
            if (!sessionType.getColor().equalsIgnoreCase("") && !sessionType.getColor().equalsIgnoreCase("null")) {
                drawable.setTintList(ColorStateList.valueOf(Color.parseColor(sessionType.getColor())));
            } else {
                // Replaces the background with attendeetagbackground, then tints the new drawable
                // with SessionManager's top background colour.
                Drawable background = context.getResources().getDrawable(R.drawable.attendeetagbackground);
                attendeeRow.setBackground(background);
                GradientDrawable gradientDrawable = (GradientDrawable) attendeeRow.getBackground();
                gradientDrawable.setTintList(ColorStateList.valueOf(Color.parseColor(sessionManager.getTopBackColor())));
            }
        } catch (Exception exception) {
            // Any failure, such as an unparsable colour code, is only logged, and the row keeps
            // the background it already had.
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return sessionTypes.size();
    }

    /**
     * Caches the row's name label, icon view and container layout so that binding does not repeat
     * the view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final BoldTextView nameText;
        public final IconicsImageView typeIcon;
        public final RelativeLayout mainLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_sessionName);
            typeIcon = itemView.findViewById(R.id.iv_type1);
            mainLayout = itemView.findViewById(R.id.rl_main);
        }
    }
}
