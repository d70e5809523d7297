/*
 * Shows agenda sponsors in RecyclerView rows, drawing each record in one of two forms depending on
 * its type. Records typed "exhi" show the exhibitor heading and a logo inside a card, and the
 * plain sponsor image is hidden. All other records hide the card and show the sponsor name with
 * the company logo in the sponsor image. Both forms hand image loading to
 * GlobalData.setCheckAvtarImage, together with the default-avatar settings from SessionManager and
 * the holder's profileName view.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.Agenda_SponserList;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class AgendaSponserAdapter extends RecyclerView.Adapter<AgendaSponserAdapter.ViewHolder> {

    /**
     * Kept by reference; the caller must notify the adapter after changing it.
     */
    public final ArrayList<Agenda_SponserList> sponsers;
    public final Context context;
    public final SessionManager sessionManager;

    public AgendaSponserAdapter(ArrayList<Agenda_SponserList> sponsers, Context  context) {
        this.sponsers = sponsers;
        this.context = context;
        sessionManager = new SessionManager(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder carries the views for both forms, and binding switches between them with
         * visibility rather than with separate view types.
         */
        public final ImageView sponsorImage, exhiLogo;
        public final BoldTextView profileName, name;
        public final CardView exhiCard;


        public ViewHolder(View itemView) {
            super(itemView);
            sponsorImage = itemView.findViewById(R.id.sponser_image);
            profileName = itemView.findViewById(R.id.txt_profileName);
            name = itemView.findViewById(R.id.name);
            exhiLogo = itemView.findViewById(R.id.exhi_logo);
            exhiCard = itemView.findViewById(R.id.exhi_card);
        }
    }

    @NonNull
    @Override
    public AgendaSponserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_sponser_list, parent, false);
        return new AgendaSponserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AgendaSponserAdapter.ViewHolder holder, final int position) {
        Agenda_SponserList data = sponsers.get(position);
        // The company logo is read before the type is checked, although only the sponsor branch
        // passes it on.
        String image_Url = GlobalData.getImageUrl(sessionManager);
        String companyLogo = data.getComapany_logo();

        // The null check comes first, so a record without a type falls into the sponsor branch
        // instead of throwing; the match ignores case, so "EXHI" also counts.
        if (data.getType() != null && data.getType().equalsIgnoreCase("exhi")){
            holder.name.setText(data.getExhi_Heading());
            // Each branch sets the visibility of both the card and the sponsor image, so a holder
            // reused across forms shows only the right one.
            holder.exhiCard.setVisibility(View.VISIBLE);
            holder.sponsorImage.setVisibility(View.GONE);


            // Empty strings are passed for both name arguments, the logo comes from the exhibitor
            // fields, and the target is exhiLogo inside the card.
            GlobalData.setCheckAvtarImage(context, sessionManager, data.getExhi_company_logo(), SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), "", "", holder.exhiLogo, holder.profileName, false,"Exhi");


        }else {
            holder.exhiCard.setVisibility(View.GONE);
            holder.sponsorImage.setVisibility(View.VISIBLE);
            holder.name.setText(data.getSponsors_name());

            GradientDrawable shape = new GradientDrawable();
            // The sponsor form passes the company logo and sponsorImage, with "Exhibitor" as the
            // last argument.
            GlobalData.setCheckAvtarImage(context, sessionManager, companyLogo, SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), "", "", holder.sponsorImage, holder.profileName, false,"Exhibitor");
        }



    }

    /**
     * Returns the record at the given position from the same list that binding uses.
     */
    public Agenda_SponserList getItem(int position) {
        return sponsers.get(position);
    }


    @Override
    public int getItemCount() {
        return sponsers.size();
    }
}
