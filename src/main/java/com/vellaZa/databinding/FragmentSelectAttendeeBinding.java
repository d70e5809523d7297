/*
 * Inflates or wraps the fragment_select_attendee layout, whose root is a LinearLayout, and keeps
 * its SearchView, TextView, RecyclerView and Button in final fields. Both inflate overloads pass
 * the inflated root to bind. bind finds the four children by id and builds the binding through the
 * private constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_select_attendee, as the view binding build feature generates them. */
public final class FragmentSelectAttendeeBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The framework android.widget.SearchView, not the AndroidX one. The implicit cast in bind
     * fails if the edt_search view is declared as the other class.
     */
    @NonNull
    public final SearchView edtSearch;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final RecyclerView rvAttendee;

    @NonNull
    public final Button btnUpdate;

    private FragmentSelectAttendeeBinding(@NonNull LinearLayout rootView, @NonNull SearchView edtSearch, @NonNull TextView tvNoData, @NonNull RecyclerView rvAttendee, @NonNull Button btnUpdate) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.tvNoData = tvNoData;
        this.rvAttendee = rvAttendee;
        this.btnUpdate = btnUpdate;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; the parent only supplies
        // its layout parameters.
        View root = inflater.inflate(R.layout.fragment_select_attendee, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectAttendeeBinding bind(@NonNull View rootView) {
        // Every lookup searches only the root's subtree, and the root itself must be a
        // LinearLayout for the cast to succeed.
        return new FragmentSelectAttendeeBinding((LinearLayout) rootView, rootView.findViewById(R.id.edt_search), rootView.findViewById(R.id.tv_no_data), rootView.findViewById(R.id.rv_attendee), rootView.findViewById(R.id.btn_update));
    }
}
