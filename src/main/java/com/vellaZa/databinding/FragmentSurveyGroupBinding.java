/*
 * Inflates or wraps the fragment_survey_group layout and keeps its LinearLayout root, a TextView
 * and a RecyclerView in final fields. The inflate overloads pass the inflated root to bind. bind
 * finds both children by id and calls the private constructor.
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

/** The views of layout fragment_survey_group, as the view binding build feature generates them. */
public final class FragmentSurveyGroupBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewNoDATA;

    @NonNull
    public final RecyclerView rvSurveyGrp;

    private FragmentSurveyGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewNoDATA, @NonNull RecyclerView rvSurveyGrp) {
        this.rootView = rootView;
        this.textViewNoDATA = textViewNoDATA;
        this.rvSurveyGrp = rvSurveyGrp;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSurveyGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSurveyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the value returned is the layout's own root, which bind then
        // casts to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_survey_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSurveyGroupBinding bind(@NonNull View rootView) {
        // The id textViewNoDATA is camel case, matching the field, unlike the snake-case
        // rv_survey_grp. Renaming either id in the layout requires the same change here.
        return new FragmentSurveyGroupBinding((LinearLayout) rootView, rootView.findViewById(R.id.textViewNoDATA), rootView.findViewById(R.id.rv_survey_grp));
    }
}
