/*
 * Shows the question and options of a post's survey and keeps the chosen option as the answer. The
 * survey is the "survey" object of the post found by "post_id" in ActivtiyEventFragment.posts, so
 * a kept answer stays on the shared post and shows again the next time the dialog opens.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vellaZa.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** The survey of a post of the activity feed: its question and options; the answer stays with the post. */
public class Activity_SurveyFragment_Dialog extends DialogFragment {

    private JSONObject survey;
    private RadioGroup options;
    private TextView answerText;

    /**
     * The post id is all the dialog carries; the post is looked up again in onCreateView.
     */
    public static Activity_SurveyFragment_Dialog newInstance(String postId) {
        Activity_SurveyFragment_Dialog dialog = new Activity_SurveyFragment_Dialog();
        Bundle arguments = new Bundle();
        arguments.putString("post_id", postId);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activity_survey, container, false);
        JSONObject post = ActivtiyEventFragment.findPost(requireArguments().getString("post_id", ""));
        // When no post has the id an empty object is used, so the question reads empty and no
        // options appear.
        survey = post == null ? new JSONObject() : post.optJSONObject("survey");
        options = view.findViewById(R.id.radio_options);
        answerText = view.findViewById(R.id.txt_answer);
        ((TextView) view.findViewById(R.id.txt_question)).setText(survey.optString("question"));
        JSONArray choices = survey.optJSONArray("options");
        for (int i = 0; choices != null && i < choices.length(); i++) {
            RadioButton option = new RadioButton(requireContext());
            // Option i gets id i + 1, e.g. the third option id 3; the submit handler finds the
            // checked one by this id.
            option.setId(i + 1);
            option.setText(choices.optString(i));
            options.addView(option);
        }
        showAnswer();
        view.findViewById(R.id.btn_submit).setOnClickListener(new ActivitySurveyDialogClickListener(this, 0));
        view.findViewById(R.id.btn_close).setOnClickListener(new ActivitySurveyDialogClickListener(this, 1));
        return view;
    }

    private void showAnswer() {
        String answer = survey.optString("answer");
        // An empty answer shows nothing; otherwise the text goes through the social_your_answer
        // format. The radio group is not checked to match it.
        answerText.setText(answer.isEmpty() ? "" : getString(R.string.social_your_answer, answer));
    }

    /** Keeps the chosen option as the user's answer. */
    public static void onFirstViewClick(Activity_SurveyFragment_Dialog dialog, View view) {
        // With nothing checked the id is -1, findViewById finds no view, and the tap does nothing.
        RadioButton chosen = dialog.options.findViewById(dialog.options.getCheckedRadioButtonId());
        if (chosen == null) {
            return;
        }
        try {
            // The option's text, not its index, is kept, and a later submit replaces it.
            dialog.survey.put("answer", chosen.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.showAnswer();
    }

    /** Closes the survey. */
    public static void onSecondViewClick(Activity_SurveyFragment_Dialog dialog, View view) {
        dialog.dismiss();
    }
}
