/*
 * Inflates or wraps the item_continued_education layout, whose root is a LinearLayout. It holds
 * ten child views: three LinearLayouts, five TextViews and two ImageViews. Each inflate overload
 * inflates the layout and passes the root to bind. bind looks up every child by id once and hands
 * them in constructor order to the private constructor. The final fields keep the binding tied to
 * that single tree.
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

/** The views of layout item_continued_education, as the view binding build feature generates them. */
public final class ItemContinuedEducationBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearData;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final LinearLayout linearTime;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final LinearLayout linearAwardedPoint;

    @NonNull
    public final TextView txtPoints;

    @NonNull
    public final ImageView ivRightSession;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView txtGenerateCME;

    @NonNull
    public final TextView txtAnswerQuestions;

    /**
     * Only bind calls this. Five TextViews, three LinearLayouts and two ImageViews share types, so
     * arguments swapped in bind would still compile and bind views to the wrong fields.
     */
    private ItemContinuedEducationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearData, @NonNull TextView txtTitle, @NonNull LinearLayout linearTime, @NonNull TextView txtTime, @NonNull LinearLayout linearAwardedPoint, @NonNull TextView txtPoints, @NonNull ImageView ivRightSession, @NonNull ImageView ivRight, @NonNull TextView txtGenerateCME, @NonNull TextView txtAnswerQuestions) {
        this.rootView = rootView;
        this.linearData = linearData;
        this.txtTitle = txtTitle;
        this.linearTime = linearTime;
        this.txtTime = txtTime;
        this.linearAwardedPoint = linearAwardedPoint;
        this.txtPoints = txtPoints;
        this.ivRightSession = ivRightSession;
        this.ivRight = ivRight;
        this.txtGenerateCME = txtGenerateCME;
        this.txtAnswerQuestions = txtAnswerQuestions;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContinuedEducationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContinuedEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout parameters from that
        // parent while inflate returns the root itself.
        View root = inflater.inflate(R.layout.item_continued_education, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContinuedEducationBinding bind(@NonNull View rootView) {
        // The id txtGenerateCME is camel case while the others are snake case; it must match the
        // layout exactly or that lookup returns no view of the expected class.
        return new ItemContinuedEducationBinding((LinearLayout) rootView, rootView.findViewById(R.id.linear_data), rootView.findViewById(R.id.txt_title), rootView.findViewById(R.id.linear_time), rootView.findViewById(R.id.txt_time), rootView.findViewById(R.id.linear_awarded_point), rootView.findViewById(R.id.txt_points), rootView.findViewById(R.id.iv_right_session), rootView.findViewById(R.id.iv_right), rootView.findViewById(R.id.txtGenerateCME), rootView.findViewById(R.id.txt_answer_questions));
    }
}
