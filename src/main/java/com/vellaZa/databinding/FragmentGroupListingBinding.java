/*
 * Binds the fragment_group_listing layout: a RelativeLayout root holding an ImageView, a
 * LinearLayout, a RecyclerView, a ShimmerFrameLayout from the Facebook shimmer library and a
 * TextView. inflate creates the tree and passes its root to bind, which resolves all five children
 * by id and fixes them in final fields.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.vellaZa.R;

/** The views of layout fragment_group_listing, as the view binding build feature generates them. */
public final class FragmentGroupListingBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fab;

    @NonNull
    public final LinearLayout linearMainfab;

    @NonNull
    public final RecyclerView rvGrouplist;

    /**
     * ShimmerFrameLayout is a FrameLayout subclass from the shimmer library, so it holds child
     * views like any FrameLayout.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * Uses the id txt_no_data_foud, the same id the group create form binding looks up. Lookups
     * stay inside each binding's own root, so the two do not collide.
     */
    @NonNull
    public final TextView txtNoDataFoud;

    private FragmentGroupListingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fab, @NonNull LinearLayout linearMainfab, @NonNull RecyclerView rvGrouplist, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView txtNoDataFoud) {
        this.rootView = rootView;
        this.fab = fab;
        this.linearMainfab = linearMainfab;
        this.rvGrouplist = rvGrouplist;
        this.shimmerViewContainer = shimmerViewContainer;
        this.txtNoDataFoud = txtNoDataFoud;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. The root is added to it afterwards only
        // when attachToParent is true, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_group_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupListingBinding bind(@NonNull View rootView) {
        return new FragmentGroupListingBinding((RelativeLayout) rootView, rootView.findViewById(R.id.fab), rootView.findViewById(R.id.linear_mainfab), rootView.findViewById(R.id.rv_grouplist), rootView.findViewById(R.id.shimmer_view_container), rootView.findViewById(R.id.txt_no_data_foud));
    }
}
