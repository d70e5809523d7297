/*
 * Holds a LinearLayout root and its three text views. Either inflate overload builds the tree and
 * calls bind, which locates the views by id and passes them to the private constructor. getRoot
 * hands back the root.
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

/** The views of layout adapter_gamificatoin_exhibitorcall, as the view binding build feature generates them. */
public final class AdapterGamificatoinExhibitorcallBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView exhibitorName;

    @NonNull
    public final TextView AttendeeName;

    @NonNull
    public final TextView exhibitorPoints;

    /**
     * The three TextView parameters share a type, so only their position maps each one to its
     * field.
     */
    private AdapterGamificatoinExhibitorcallBinding(@NonNull LinearLayout rootView, @NonNull TextView exhibitorName, @NonNull TextView AttendeeName, @NonNull TextView exhibitorPoints) {
        this.rootView = rootView;
        this.exhibitorName = exhibitorName;
        this.AttendeeName = AttendeeName;
        this.exhibitorPoints = exhibitorPoints;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterGamificatoinExhibitorcallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false in the inflater call. A given parent only supplies layout
     * parameters, and attachment is left to the step below.
     */
    @NonNull
    public static AdapterGamificatoinExhibitorcallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_gamificatoin_exhibitorcall, parent, false);
        // Needs a non-null parent when this is true, or parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterGamificatoinExhibitorcallBinding bind(@NonNull View rootView) {
        // Throws ClassCastException for a root that is not a LinearLayout. The second lookup uses
        // the id AttendeeName exactly as it is spelled.
        return new AdapterGamificatoinExhibitorcallBinding((LinearLayout) rootView, rootView.findViewById(R.id.exhibitor_name), rootView.findViewById(R.id.AttendeeName), rootView.findViewById(R.id.exhibitor_points));
    }
}
