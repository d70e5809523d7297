/*
 * Binds the pinlisting layout: a LinearLayout root holding one TextView. inflate creates the tree
 * and delegates to bind. bind finds the text view by id and keeps it in a final field.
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

/** The views of layout pinlisting, as the view binding build feature generates them. */
public final class PinlistingBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pinName;

    private PinlistingBinding(@NonNull LinearLayout rootView, @NonNull TextView pinName) {
        this.rootView = rootView;
        this.pinName = pinName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinlistingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the returned view is the layout root. The optional addView needs
     * a non-null parent.
     */
    @NonNull
    public static PinlistingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pinlisting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinlistingBinding bind(@NonNull View rootView) {
        // findViewById searches the whole tree under the root, not only its direct children. It
        // returns null if pin_name is absent.
        return new PinlistingBinding((LinearLayout) rootView, rootView.findViewById(R.id.pin_name));
    }
}
