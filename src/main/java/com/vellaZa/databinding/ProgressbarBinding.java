/*
 * Binds the progressbar layout: a LinearLayout root wrapping one ProgressBar. inflate creates the
 * tree and passes its root to bind. bind finds the bar by id and stores it in a final field.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaZa.R;

/** The views of layout progressbar, as the view binding build feature generates them. */
public final class ProgressbarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar1;

    private ProgressbarBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar1) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no layout params from a container until one adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progressbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressbarBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout. The view under progressBar1 must be a ProgressBar, or
        // the constructor call throws a ClassCastException.
        return new ProgressbarBinding((LinearLayout) rootView, rootView.findViewById(R.id.progressBar1));
    }
}
