/*
 * Builds the feedback form in code: a five-star bar and a text field in a vertical layout. Both
 * are filled from the fragment's arguments and kept in public fields so the detail screen can read
 * them back.
 */
package com.vellaZa.Fragment.DocumentModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

/**
 * The feedback on a document (112): its rating and review as the detail screen hands them over
 * ("ratingBar", "review"), for the user to see and change.
 */
public class DocumentFeedback_Fragment extends Fragment {

    public RatingBar ratingBar;
    public EditText review;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        String rating = arguments.getString("ratingBar", "");
        // Only plain decimals such as "4" or "3.5" are parsed. Anything else, including an empty
        // or missing rating, starts at zero stars, so parseFloat never receives unparseable text.
        ratingBar.setRating(rating.matches("\\d+(\\.\\d+)?") ? Float.parseFloat(rating) : 0);
        review = new EditText(requireContext());
        review.setText(arguments.getString("review", ""));
        layout.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(review);
        return layout;
    }
}
