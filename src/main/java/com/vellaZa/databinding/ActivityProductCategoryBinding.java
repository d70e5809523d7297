/*
 * Keeps typed references to a LinearLayout root and its three children: a button, a SearchView and
 * a RecyclerView. inflate creates the tree and delegates to bind. bind finds each child by id and
 * passes it to the private constructor, and getRoot gives back the top view.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout activity_product_category, as the view binding build feature generates them. */
public final class ActivityProductCategoryBinding {
    /**
     * Reachable only through getRoot; its LinearLayout type must agree with the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final SearchView edtSearch;

    @NonNull
    public final RecyclerView rvProductCategory;

    private ActivityProductCategoryBinding(@NonNull LinearLayout rootView, @NonNull Button doneBtn, @NonNull SearchView edtSearch,
                                           @NonNull RecyclerView rvProductCategory) {
        this.rootView = rootView;
        this.doneBtn = doneBtn;
        this.edtSearch = edtSearch;
        this.rvProductCategory = rvProductCategory;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent lets the inflater produce matching layout parameters while attachToRoot stays
     * false, so the call returns the inflated root and not the parent.
     */
    @NonNull
    public static ActivityProductCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_product_category, parent, false);
        // A true flag with a null parent fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductCategoryBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a LinearLayout. The three ids are looked up
        // among rootView and its descendants.
        return new ActivityProductCategoryBinding((LinearLayout) rootView, rootView.findViewById(R.id.done_btn),
                rootView.findViewById(R.id.edt_search), rootView.findViewById(R.id.rv_product_category));
    }
}
