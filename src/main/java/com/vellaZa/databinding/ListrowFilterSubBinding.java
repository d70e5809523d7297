/*
 * Binds one filter entry made of a CheckBox and a name label under a LinearLayout root. inflate
 * builds it and passes the root to bind. bind looks up both children by id and stores them in
 * final fields.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout listrow_filter_sub, as the view binding build feature generates them. */
public final class ListrowFilterSubBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivCheck is typed CheckBox, so the view under iv_check must be a CheckBox or a subclass of
     * it.
     */
    @NonNull
    public final CheckBox ivCheck;

    @NonNull
    public final TextView txtName;

    private ListrowFilterSubBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ivCheck, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.txtName = txtName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListrowFilterSubBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means layout_ attributes on the root are ignored and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListrowFilterSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listrow_filter_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListrowFilterSubBinding bind(@NonNull View rootView) {
        // The two lookups follow the constructor's parameter order. The root cast throws a
        // ClassCastException unless the layout's top element is a LinearLayout.
        return new ListrowFilterSubBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_check), rootView.findViewById(R.id.txt_name));
    }
}
