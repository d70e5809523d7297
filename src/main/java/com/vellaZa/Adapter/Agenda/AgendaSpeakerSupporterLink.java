/*
 * Lists the supporting links of an agenda speaker, giving each row a label picked from the link's
 * type and alternating background shading. Each holder keeps the card background it was inflated
 * with. On every bind, even positions get a flat light grey and odd positions get that saved
 * background back. This matters because RecyclerView moves holders between positions of either
 * parity.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.AgendaSpeaker_SupporterLink;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class AgendaSpeakerSupporterLink extends RecyclerView.Adapter<AgendaSpeakerSupporterLink.ViewHolder> {

    /**
     * Kept by reference; its size alone sets how many rows appear.
     */
    public final ArrayList<AgendaSpeaker_SupporterLink> links;


    public AgendaSpeakerSupporterLink(ArrayList<AgendaSpeaker_SupporterLink> links, Context context) {
        this.links = links;
        SessionManager sessionManager = new SessionManager(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeName;
        public final CardView app_back;
        /**
         * Captured at holder creation, before any bind paints over it, so it is the only way to
         * undo the grey when a holder moves to an odd position.
         */
        private final Drawable defaultBack;

        public ViewHolder(View itemView) {
            super(itemView);
            ImageView agenda_Doc_image = itemView.findViewById(R.id.agenda_Doc_image);
            TextView doc_name = itemView.findViewById(R.id.doc_name);
            typeName = itemView.findViewById(R.id.type_name);
            app_back = itemView.findViewById(R.id.app_back);
            defaultBack = app_back.getBackground();

        }
    }

    @NonNull
    @Override
    public AgendaSpeakerSupporterLink.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_agenda_supportinglisting, parent, false);
        return new AgendaSpeakerSupporterLink.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AgendaSpeakerSupporterLink.ViewHolder holder, int position) {
        AgendaSpeaker_SupporterLink data = links.get(position);

        // Positions 0, 2, 4 and so on get the flat colour, and 1, 3, 5 get the saved default; both
        // branches set a background so a reused holder never keeps the shading of its old
        // position.
        if (position % 2 == 0) {
            holder.app_back.setBackgroundColor(Color.parseColor("#f7f7f7"));
        } else {
            holder.app_back.setBackground(holder.defaultBack);
        }

        // Matching ignores case, so "SURVEY" shows as Survey; a type outside the four branches
        // leaves typeName with whatever text the holder already had, and a null type throws
        // NullPointerException here.
        if (data.getType().equalsIgnoreCase("presentation")) {
            holder.typeName.setText("Presentations/Polling");
        } else if (data.getType().equalsIgnoreCase("survey")) {
            holder.typeName.setText("Survey");
        } else if (data.getType().equalsIgnoreCase("qa_session")) {
            holder.typeName.setText("Q&A");
        } else if (data.getType().equalsIgnoreCase("document")) {
            holder.typeName.setText("Document");
        }

    }

    @Override
    public int getItemCount() {
        // The row count equals the link list size.
        return links.size();
    }


}
