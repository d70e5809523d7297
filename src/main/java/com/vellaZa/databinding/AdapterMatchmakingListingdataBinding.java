/*
 * Collects eighteen child views of a LinearLayout root into final fields: five nested linear
 * layouts, a card, eight text views, three images and a RecyclerView. Both inflate overloads build
 * the tree and hand its root to bind. bind performs all eighteen id lookups once and passes the
 * results positionally to the private constructor. Holders of an instance then reach any child
 * through a field without searching the tree again, and getRoot returns the top LinearLayout.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaZa.R;

/** The views of layout adapter_matchmaking_listingdata, as the view binding build feature generates them. */
public final class AdapterMatchmakingListingdataBinding {
    /**
     * Typed to match the cast in bind and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutDaylabel;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final CardView cardMatchMaking;

    @NonNull
    public final LinearLayout linearAgendaLayout;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final RecyclerView recyviewType;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final LinearLayout linearLocation;

    @NonNull
    public final TextView txtLocaton;

    @NonNull
    public final LinearLayout linearSpeaker;

    @NonNull
    public final TextView txtSpeakre;

    @NonNull
    public final LinearLayout linearOtherLayout;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView userSqrimage;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final ImageView imageStart;

    /**
     * Nineteen parameters, root first, stored one to one; bind's argument list must follow this
     * exact order.
     */
    private AdapterMatchmakingListingdataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDaylabel, @NonNull TextView tvLabel, @NonNull CardView cardMatchMaking, @NonNull LinearLayout linearAgendaLayout, @NonNull TextView txtTime, @NonNull RecyclerView recyviewType, @NonNull TextView txtDesc, @NonNull LinearLayout linearLocation, @NonNull TextView txtLocaton, @NonNull LinearLayout linearSpeaker, @NonNull TextView txtSpeakre, @NonNull LinearLayout linearOtherLayout, @NonNull ImageView imgLogo, @NonNull ImageView userSqrimage, @NonNull TextView txtProfileName, @NonNull TextView txtTitle, @NonNull TextView txtSubTitle, @NonNull ImageView imageStart) {
        this.rootView = rootView;
        this.layoutDaylabel = layoutDaylabel;
        this.tvLabel = tvLabel;
        this.cardMatchMaking = cardMatchMaking;
        this.linearAgendaLayout = linearAgendaLayout;
        this.txtTime = txtTime;
        this.recyviewType = recyviewType;
        this.txtDesc = txtDesc;
        this.linearLocation = linearLocation;
        this.txtLocaton = txtLocaton;
        this.linearSpeaker = linearSpeaker;
        this.txtSpeakre = txtSpeakre;
        this.linearOtherLayout = linearOtherLayout;
        this.imgLogo = imgLogo;
        this.userSqrimage = userSqrimage;
        this.txtProfileName = txtProfileName;
        this.txtTitle = txtTitle;
        this.txtSubTitle = txtSubTitle;
        this.imageStart = imageStart;
    }

    /**
     * Returns the very LinearLayout passed to bind.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout parameters and is not attached.
     */
    @NonNull
    public static AdapterMatchmakingListingdataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is forwarded only so the inflater can build suitable layout parameters. attachToRoot
     * is false, so the inflated root, not parent, comes back.
     */
    @NonNull
    public static AdapterMatchmakingListingdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_matchmaking_listingdata, parent, false);
        // parent must be non-null when this is true, or NullPointerException is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMatchmakingListingdataBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException first. Each lookup's result
        // is then cast at this call to its parameter type, so an id whose view has a different
        // class, such as card_match_making not holding a CardView, also throws ClassCastException.
        // txtProfileName, txtTitle and txtSubTitle are adjacent TextView parameters, so their
        // order here is the only thing that ties each one to its field.
        return new AdapterMatchmakingListingdataBinding((LinearLayout) rootView, rootView.findViewById(R.id.layout_daylabel), rootView.findViewById(R.id.tv_label), rootView.findViewById(R.id.card_match_making), rootView.findViewById(R.id.linear_agenda_layout), rootView.findViewById(R.id.txt_time), rootView.findViewById(R.id.recyview_type), rootView.findViewById(R.id.txt_desc), rootView.findViewById(R.id.linear_location), rootView.findViewById(R.id.txt_locaton), rootView.findViewById(R.id.linear_speaker), rootView.findViewById(R.id.txt_speakre), rootView.findViewById(R.id.linear_other_layout), rootView.findViewById(R.id.img_logo), rootView.findViewById(R.id.user_sqrimage), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.txt_title), rootView.findViewById(R.id.txt_sub_title), rootView.findViewById(R.id.image_start));
    }
}
