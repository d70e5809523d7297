/*
 * Binds a LinearLayout root to a nested linear layout and two text views. inflate creates the
 * tree, bind looks the children up by id and the private constructor stores them. getRoot returns
 * the root.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout adapter_imagemapagenda_dialog, as the view binding build feature generates them. */
public final class AdapterImagemapagendaDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout inside the root, found by its own id rather than being the root itself.
     */
    @NonNull
    public final LinearLayout layoutData;

    @NonNull
    public final TextView txtHeading;

    @NonNull
    public final TextView txtTime;

    private AdapterImagemapagendaDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutData, @NonNull TextView txtHeading, @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.layoutData = layoutData;
        this.txtHeading = txtHeading;
        this.txtTime = txtTime;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterImagemapagendaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false, so it returns the inflated root. parent only provides
     * layout parameters, and attaching happens below if requested.
     */
    @NonNull
    public static AdapterImagemapagendaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_imagemapagenda_dialog, parent, false);
        // parent must be non-null when this is true, or NullPointerException follows.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterImagemapagendaDialogBinding bind(@NonNull View rootView) {
        // Casting to LinearLayout throws ClassCastException for any other root type.
        return new AdapterImagemapagendaDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.layout_data), rootView.findViewById(R.id.txt_heading), rootView.findViewById(R.id.txt_time));
    }
}
