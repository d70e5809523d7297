/*
 * Exposes three text views and an image under a LinearLayout root. Either inflate overload builds
 * the tree and passes its root to bind. bind finds each child by id and hands them to the private
 * constructor, and getRoot returns that same root.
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

/** The views of layout adapter_map_new, as the view binding build feature generates them. */
public final class AdapterMapNewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView userDesc;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userSqrimage;

    /**
     * txtProfileName, userDesc and userName are adjacent TextView parameters, so swapping their
     * order in bind would compile yet bind the wrong views.
     */
    private AdapterMapNewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtProfileName, @NonNull TextView userDesc, @NonNull TextView userName, @NonNull ImageView userSqrimage) {
        this.rootView = rootView;
        this.txtProfileName = txtProfileName;
        this.userDesc = userDesc;
        this.userName = userName;
        this.userSqrimage = userSqrimage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root itself.
     */
    @NonNull
    public static AdapterMapNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflater call so it returns the inflated root, not parent.
     */
    @NonNull
    public static AdapterMapNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_map_new, parent, false);
        // Needs a non-null parent, or NullPointerException is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMapNewBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when rootView is not a LinearLayout. The ids are searched in
        // rootView's subtree.
        return new AdapterMapNewBinding((LinearLayout) rootView, rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.user_desc), rootView.findViewById(R.id.user_name), rootView.findViewById(R.id.user_sqrimage));
    }
}
