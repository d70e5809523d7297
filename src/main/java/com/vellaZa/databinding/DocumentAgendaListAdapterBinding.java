/*
 * Gives typed access to the views of the document_agenda_list_adapter layout: a LinearLayout root
 * with session text views for type, name, date, time and location, a RecyclerView rvTypes, and
 * three groups for speakers, sponsors and chairs, each a LinearLayout, a RecyclerView and a
 * TextView. inflate builds the tree and passes its root to bind, which makes one id lookup for
 * each field other than the root and calls the private constructor with the results in parameter
 * order. The fields are final, so code that fills the lists works through these same references
 * for the life of the binding.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout document_agenda_list_adapter, as the view binding build feature generates them. */
public final class DocumentAgendaListAdapterBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final LinearLayout linearSpeakerAgenda;

    @NonNull
    public final TextView txtSessionType;

    @NonNull
    public final TextView sessionName;

    @NonNull
    public final TextView txtSessionDate;

    @NonNull
    public final TextView txtSessionTime;

    @NonNull
    public final TextView sessionLocation;

    @NonNull
    public final RecyclerView rvTypes;

    /**
     * The speaker, sponsor and chair groups each bind a LinearLayout, a RecyclerView and a
     * TextView from the ids linear_, rv_ and txt_ for that group.
     */
    @NonNull
    public final LinearLayout linearSpeaker;

    @NonNull
    public final RecyclerView rvSpeakers;

    @NonNull
    public final TextView txtSpeakre;

    @NonNull
    public final LinearLayout linearSponser;

    @NonNull
    public final RecyclerView rvSponsors;

    @NonNull
    public final TextView txtSponser;

    @NonNull
    public final LinearLayout linearChair;

    @NonNull
    public final RecyclerView rvChairs;

    @NonNull
    public final TextView txtChair;

    /**
     * Parameters are positional, so bind must pass its lookups in exactly this order; many
     * neighbours share a type, such as the five session TextViews, and a swap between them still
     * compiles but wires the wrong views.
     */
    private DocumentAgendaListAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearSpeakerAgenda, @NonNull TextView txtSessionType, @NonNull TextView sessionName, @NonNull TextView txtSessionDate, @NonNull TextView txtSessionTime, @NonNull TextView sessionLocation, @NonNull RecyclerView rvTypes, @NonNull LinearLayout linearSpeaker, @NonNull RecyclerView rvSpeakers, @NonNull TextView txtSpeakre, @NonNull LinearLayout linearSponser, @NonNull RecyclerView rvSponsors, @NonNull TextView txtSponser, @NonNull LinearLayout linearChair, @NonNull RecyclerView rvChairs, @NonNull TextView txtChair) {
        this.rootView = rootView;
        this.linearSpeakerAgenda = linearSpeakerAgenda;
        this.txtSessionType = txtSessionType;
        this.sessionName = sessionName;
        this.txtSessionDate = txtSessionDate;
        this.txtSessionTime = txtSessionTime;
        this.sessionLocation = sessionLocation;
        this.rvTypes = rvTypes;
        this.linearSpeaker = linearSpeaker;
        this.rvSpeakers = rvSpeakers;
        this.txtSpeakre = txtSpeakre;
        this.linearSponser = linearSponser;
        this.rvSponsors = rvSponsors;
        this.txtSponser = txtSponser;
        this.linearChair = linearChair;
        this.rvChairs = rvChairs;
        this.txtChair = txtChair;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentAgendaListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentAgendaListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.document_agenda_list_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentAgendaListAdapterBinding bind(@NonNull View rootView) {
        // The root fills the first two arguments and the other fifteen come from findViewById on
        // the root; generic inference casts each result to its parameter's type, so a view of
        // another type under one of these ids throws ClassCastException here.
        return new DocumentAgendaListAdapterBinding((LinearLayout) rootView, (LinearLayout) rootView, rootView.findViewById(R.id.txt_session_type), rootView.findViewById(R.id.session_name), rootView.findViewById(R.id.txt_session_date), rootView.findViewById(R.id.txt_session_time), rootView.findViewById(R.id.session_location), rootView.findViewById(R.id.rv_types), rootView.findViewById(R.id.linear_speaker), rootView.findViewById(R.id.rv_speakers), rootView.findViewById(R.id.txt_speakre), rootView.findViewById(R.id.linear_sponser), rootView.findViewById(R.id.rv_sponsors), rootView.findViewById(R.id.txt_sponser), rootView.findViewById(R.id.linear_chair), rootView.findViewById(R.id.rv_chairs), rootView.findViewById(R.id.txt_chair));
    }
}
