/*
 * Gives typed access to the fragment_activity_group layout, a LinearLayout root holding one
 * RecyclerView, recyclerItem. inflate builds the tree and passes its root to bind, which finds
 * recyclerItem by id.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaZa.R;

/** The views of layout fragment_activity_group, as the view binding build feature generates them. */
public final class FragmentActivityGroupBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerItem;

    private FragmentActivityGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerItem) {
        this.rootView = rootView;
        this.recyclerItem = recyclerItem;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_activity_group, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which needs a non-null parent; the
            // one-argument inflate passes false, so it never reaches here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivityGroupBinding bind(@NonNull View rootView) {
        // Casting the root needs the layout's top element to be a LinearLayout.
        return new FragmentActivityGroupBinding((LinearLayout) rootView, rootView.findViewById(R.id.recycler_item));
    }
}
