/*
 * Inflates or wraps the fragment_speaker_category_list_new layout and keeps its LinearLayout root,
 * a framework SearchView and a RecyclerView. The inflate overloads inflate the layout and hand its
 * root to bind. bind finds both children by id and builds the binding through the private
 * constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaZa.R;

/** The views of layout fragment_speaker_category_list_new, as the view binding build feature generates them. */
public final class FragmentSpeakerCategoryListNewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SearchView edtSearch;

    @NonNull
    public final RecyclerView rvSpeakerCategory;

    private FragmentSpeakerCategoryListNewBinding(@NonNull LinearLayout rootView, @NonNull SearchView edtSearch, @NonNull RecyclerView rvSpeakerCategory) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rvSpeakerCategory = rvSpeakerCategory;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpeakerCategoryListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpeakerCategoryListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_speaker_category_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpeakerCategoryListNewBinding bind(@NonNull View rootView) {
        // The cast and lookups happen once. The implicit casts to SearchView and RecyclerView
        // throw ClassCastException if the layout declares other classes under those ids.
        return new FragmentSpeakerCategoryListNewBinding((LinearLayout) rootView, rootView.findViewById(R.id.edt_search), rootView.findViewById(R.id.rv_speaker_category));
    }
}
