/*
 * Gives direct access to seven views under a FrameLayout root: a nested linear layout, an image
 * and five text views. The inflate overloads create the tree and hand its root to bind. bind
 * resolves each child by id once and passes them to the private constructor in field order.
 * getRoot returns that FrameLayout.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout adapter_gamification_leaderboard, as the view binding build feature generates them. */
public final class AdapterGamificationLeaderboardBinding {
    /**
     * Its FrameLayout type must stay in step with the cast in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout cardViewFirstRank;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtCompanyName;

    @NonNull
    public final TextView txtPoints;

    @NonNull
    public final TextView txtFirstPoints;

    /**
     * Stores what bind found. All five TextView parameters are consecutive, so argument order
     * alone decides which text view lands in which field.
     */
    private AdapterGamificationLeaderboardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardViewFirstRank, @NonNull ImageView userImage, @NonNull TextView txtProfileName, @NonNull TextView txtName, @NonNull TextView txtCompanyName, @NonNull TextView txtPoints, @NonNull TextView txtFirstPoints) {
        this.rootView = rootView;
        this.cardViewFirstRank = cardViewFirstRank;
        this.userImage = userImage;
        this.txtProfileName = txtProfileName;
        this.txtName = txtName;
        this.txtCompanyName = txtCompanyName;
        this.txtPoints = txtPoints;
        this.txtFirstPoints = txtFirstPoints;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterGamificationLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the FrameLayout root comes back, then attaches it by
     * hand when asked.
     */
    @NonNull
    public static AdapterGamificationLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_gamification_leaderboard, parent, false);
        // A null parent with the flag set throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterGamificationLeaderboardBinding bind(@NonNull View rootView) {
        // Each findViewById result is cast to its constructor parameter's type at this call. An id
        // whose view has another class therefore throws ClassCastException, as does a root that is
        // not a FrameLayout.
        return new AdapterGamificationLeaderboardBinding((FrameLayout) rootView, rootView.findViewById(R.id.card_view_first_rank), rootView.findViewById(R.id.user_image), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.txt_name), rootView.findViewById(R.id.txt_company_name), rootView.findViewById(R.id.txt_points), rootView.findViewById(R.id.txt_first_points));
    }
}
