/*
 * Holds an image and three text views from a LinearLayout-rooted layout. bind does all id lookups
 * once, whether called directly or by inflate, and the fields then give direct access. getRoot
 * returns the root.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout adapter_internallike_layout, as the view binding build feature generates them. */
public final class AdapterInternallikeLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView txtProfileName1;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtDestination;

    /**
     * The three TextView parameters follow each other, so argument order in bind alone decides
     * which view each field holds.
     */
    private AdapterInternallikeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProfile, @NonNull TextView txtProfileName1, @NonNull TextView txtName, @NonNull TextView txtDestination) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.txtProfileName1 = txtProfileName1;
        this.txtName = txtName;
        this.txtDestination = txtDestination;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given container layout
     * parameters.
     */
    @NonNull
    public static AdapterInternallikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterInternallikeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_internallike_layout, parent, false);
        // Throws NullPointerException if attachToParent is true and parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterInternallikeLayoutBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so a root that is not a LinearLayout throws
        // ClassCastException before any id lookup runs.
        return new AdapterInternallikeLayoutBinding((LinearLayout) rootView, rootView.findViewById(R.id.img_profile), rootView.findViewById(R.id.txt_profile_name1), rootView.findViewById(R.id.txt_name), rootView.findViewById(R.id.txt_destination));
    }
}
