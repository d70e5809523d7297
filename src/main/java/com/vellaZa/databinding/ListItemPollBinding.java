/*
 * Binds one poll list row: two chart labels, three images and two text fields under a LinearLayout
 * root. Callers either inflate the layout, which ends in bind, or pass an existing root straight
 * to bind. bind performs seven id lookups and hands the results, in parameter order, to the
 * private constructor. The final fields then give direct access to each view without further
 * searching.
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

/** The views of layout list_item_poll, as the view binding build feature generates them. */
public final class ListItemPollBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The chart fields btnShowBarChart and btnShowPieChart are TextView, so the layout may supply
     * a TextView or any subclass of it under these ids.
     */
    @NonNull
    public final TextView btnShowBarChart;

    @NonNull
    public final TextView btnShowPieChart;

    @NonNull
    public final ImageView imgPlay;

    @NonNull
    public final ImageView imgShowOnWeb;

    @NonNull
    public final ImageView imgType;

    @NonNull
    public final TextView txtFilename;

    @NonNull
    public final TextView txtPollType;

    /**
     * There are four TextView and three ImageView parameters. Swapping two parameters of the same
     * type would compile and attach the wrong views.
     */
    private ListItemPollBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShowBarChart, @NonNull TextView btnShowPieChart, @NonNull ImageView imgPlay, @NonNull ImageView imgShowOnWeb, @NonNull ImageView imgType, @NonNull TextView txtFilename, @NonNull TextView txtPollType) {
        this.rootView = rootView;
        this.btnShowBarChart = btnShowBarChart;
        this.btnShowPieChart = btnShowPieChart;
        this.imgPlay = imgPlay;
        this.imgShowOnWeb = imgShowOnWeb;
        this.imgType = imgType;
        this.txtFilename = txtFilename;
        this.txtPollType = txtPollType;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so the call returns the row root. addView then attaches it
     * only on request, and this needs a non-null parent.
     */
    @NonNull
    public static ListItemPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPollBinding bind(@NonNull View rootView) {
        // Every lookup searches under the given root. Its result is cast at runtime to the
        // constructor's parameter type, and a wrong widget type throws a ClassCastException.
        return new ListItemPollBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_show_bar_chart), rootView.findViewById(R.id.btn_show_pie_chart), rootView.findViewById(R.id.img_play), rootView.findViewById(R.id.img_show_on_web), rootView.findViewById(R.id.img_type), rootView.findViewById(R.id.txt_filename), rootView.findViewById(R.id.txt_poll_type));
    }
}
