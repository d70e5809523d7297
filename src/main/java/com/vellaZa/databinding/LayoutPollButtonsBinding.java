/*
 * Keeps references to the five poll control labels and their LinearLayout root. inflate builds the
 * layout and hands the root to bind. bind resolves each label by id and passes the results to the
 * private constructor. The binding is immutable after construction, and getRoot returns the same
 * root that bind received.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout layout_poll_buttons, as the view binding build feature generates them. */
public final class LayoutPollButtonsBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All five button-named fields are TextView, not Button. The layout can use TextView or any
     * subclass, such as Button, under these ids.
     */
    @NonNull
    public final TextView btnLockQues;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnPieChart;

    @NonNull
    public final TextView btnPrev;

    @NonNull
    public final TextView btnPush;

    /**
     * The five TextView parameters line up one for one with the lookups in bind. Reordering one
     * side alone would compile and wire each field to the wrong label.
     */
    private LayoutPollButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLockQues, @NonNull TextView btnNext, @NonNull TextView btnPieChart, @NonNull TextView btnPrev, @NonNull TextView btnPush) {
        this.rootView = rootView;
        this.btnLockQues = btnLockQues;
        this.btnNext = btnNext;
        this.btnPieChart = btnPieChart;
        this.btnPrev = btnPrev;
        this.btnPush = btnPush;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPollButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root stays detached and its layout_ attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPollButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_poll_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPollButtonsBinding bind(@NonNull View rootView) {
        // The ids are looked up in this order: lock, next, pie chart, prev, push. This matches the
        // constructor parameters. The root must be a LinearLayout for the cast to succeed.
        return new LayoutPollButtonsBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_lock_ques), rootView.findViewById(R.id.btn_next), rootView.findViewById(R.id.btn_pie_chart), rootView.findViewById(R.id.btn_prev), rootView.findViewById(R.id.btn_push));
    }
}
