/*
 * Keeps references to an image and three text views inside a LinearLayout root. Instances come
 * only from bind, which inflate calls after building the tree. Each child is found by id once and
 * kept in a final field.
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
import com.vellaZa.R;

/** The views of layout adapter_gamificatoin_survey, as the view binding build feature generates them. */
public final class AdapterGamificatoinSurveyBinding {
    /**
     * Returned by getRoot; the cast in bind fixes its type as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgGreenTick;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtPoint;

    @NonNull
    public final TextView txtPointTitle;

    /**
     * txtName, txtPoint and txtPointTitle are consecutive TextView parameters, so bind must pass
     * them in this exact order.
     */
    private AdapterGamificatoinSurveyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGreenTick, @NonNull TextView txtName, @NonNull TextView txtPoint, @NonNull TextView txtPointTitle) {
        this.rootView = rootView;
        this.imgGreenTick = imgGreenTick;
        this.txtName = txtName;
        this.txtPoint = txtPoint;
        this.txtPointTitle = txtPointTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root has no container layout parameters yet and is left
     * unattached.
     */
    @NonNull
    public static AdapterGamificatoinSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterGamificatoinSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_gamificatoin_survey, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterGamificatoinSurveyBinding bind(@NonNull View rootView) {
        // A root of another type throws ClassCastException. Each id is searched among rootView and
        // its descendants.
        return new AdapterGamificatoinSurveyBinding((LinearLayout) rootView, rootView.findViewById(R.id.img_green_tick), rootView.findViewById(R.id.txt_name), rootView.findViewById(R.id.txt_point), rootView.findViewById(R.id.txt_point_title));
    }
}
