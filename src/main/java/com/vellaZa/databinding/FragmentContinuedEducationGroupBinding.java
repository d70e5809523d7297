/*
 * Gives typed access to the fragment_continued_education_group layout, a LinearLayout root holding
 * a SearchView and a RecyclerView. inflate builds the tree and passes its root to bind, which
 * finds both children by id; bind also accepts a tree inflated elsewhere from this layout.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout fragment_continued_education_group, as the view binding build feature generates them. */
public final class FragmentContinuedEducationGroupBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Framework android.widget.SearchView, the same type used for edtSearch in
     * FragmentContinuedEducationBinding.
     */
    @NonNull
    public final SearchView edtSearch;

    @NonNull
    public final RecyclerView rvSpeakerCategory;

    private FragmentContinuedEducationGroupBinding(@NonNull LinearLayout rootView, @NonNull SearchView edtSearch, @NonNull RecyclerView rvSpeakerCategory) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rvSpeakerCategory = rvSpeakerCategory;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContinuedEducationGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContinuedEducationGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_continued_education_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContinuedEducationGroupBinding bind(@NonNull View rootView) {
        // Casting the root needs a LinearLayout top element, and each lookup's result is cast to
        // its parameter's type, so a view of another type under these ids throws
        // ClassCastException here.
        return new FragmentContinuedEducationGroupBinding((LinearLayout) rootView, rootView.findViewById(R.id.edt_search), rootView.findViewById(R.id.rv_speaker_category));
    }
}
