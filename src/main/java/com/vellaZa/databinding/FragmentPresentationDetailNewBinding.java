/*
 * Inflates or wraps the fragment_presentation_detail_new layout and keeps its FrameLayout root
 * together with a TextView and a RecyclerView. The inflate overloads hand the inflated root to
 * bind. bind finds both children by id and builds the binding through the private constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaZa.R;

/** The views of layout fragment_presentation_detail_new, as the view binding build feature generates them. */
public final class FragmentPresentationDetailNewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView noData;

    @NonNull
    public final RecyclerView recPolls;

    private FragmentPresentationDetailNewBinding(@NonNull FrameLayout rootView, @NonNull TextView noData, @NonNull RecyclerView recPolls) {
        this.rootView = rootView;
        this.noData = noData;
        this.recPolls = recPolls;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPresentationDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPresentationDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; attaching, when requested,
        // is done with addView just below.
        View root = inflater.inflate(R.layout.fragment_presentation_detail_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPresentationDetailNewBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's order, noData before recPolls. The cast throws
        // ClassCastException if the root is not a FrameLayout.
        return new FragmentPresentationDetailNewBinding((FrameLayout) rootView, rootView.findViewById(R.id.no_data), rootView.findViewById(R.id.rec_polls));
    }
}
