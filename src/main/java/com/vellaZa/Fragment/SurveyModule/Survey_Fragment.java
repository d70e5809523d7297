/*
 * Shows one survey's title as a single padded TextView: the category id stored in the session,
 * replaced by the survey's name when the current group's cached list holds that id.
 */
package com.vellaZa.Fragment.SurveyModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellaZa.Bean.SurveyCategoryListing;
import com.vellaZa.Util.SessionManager;

/** A survey (77): the one SessionManager.getCategoryId names, by its name where it is known. */
public class Survey_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager sessionManager = new SessionManager(requireContext());
        String title = sessionManager.getCategoryId();
        for (SurveyCategoryListing survey : SurveyCategoryList_Fragment.surveys(requireContext(), sessionManager)) {
            // With no match the raw id stays as the title; if several entries share the id, the
            // last one's name wins.
            if (survey.getCategory_id().equals(title)) {
                title = survey.getSurvey_name();
            }
        }
        TextView textView = new TextView(requireContext());
        textView.setPadding(32, 32, 32, 32);
        textView.setTextSize(20);
        textView.setText(title);
        return textView;
    }
}
