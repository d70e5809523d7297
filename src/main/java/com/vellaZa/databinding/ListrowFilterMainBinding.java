/*
 * Binds a filter group row: a header LinearLayout with a name label and an arrow image, and a
 * RecyclerView nested below. inflate creates the row and calls bind. bind casts the root to
 * LinearLayout and resolves the four children by id. The fields are final, so the binding stays
 * tied to the tree it was made from.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout listrow_filter_main, as the view binding build feature generates them. */
public final class ListrowFilterMainBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final ImageView imgArrow;

    /**
     * This nested RecyclerView gets no adapter from this class. Each group row needs its own
     * adapter set by the caller.
     */
    @NonNull
    public final RecyclerView rvTagsFilterSub;

    private ListrowFilterMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeader, @NonNull TextView tvGroupName, @NonNull ImageView imgArrow, @NonNull RecyclerView rvTagsFilterSub) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.tvGroupName = tvGroupName;
        this.imgArrow = imgArrow;
        this.rvTagsFilterSub = rvTagsFilterSub;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListrowFilterMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent applies its layout params to the root. The root is attached only when
     * attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static ListrowFilterMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listrow_filter_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListrowFilterMainBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout. Each id lookup returns null if the layout has no view
        // with that id.
        return new ListrowFilterMainBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_header), rootView.findViewById(R.id.tv_group_name), rootView.findViewById(R.id.img_arrow), rootView.findViewById(R.id.rv_tags_filter_sub));
    }
}
