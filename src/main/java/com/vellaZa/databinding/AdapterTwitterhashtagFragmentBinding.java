/*
 * Gives typed access to the adapter_twitterhashtag_fragment layout, a LinearLayout root with a
 * single TextView, tagName. inflate builds the tree and hands it to bind, which finds tagName by
 * id under the root.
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

/** The views of layout adapter_twitterhashtag_fragment, as the view binding build feature generates them. */
public final class AdapterTwitterhashtagFragmentBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tagName;

    private AdapterTwitterhashtagFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tagName) {
        this.rootView = rootView;
        this.tagName = tagName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTwitterhashtagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where the returned root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTwitterhashtagFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_twitterhashtag_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTwitterhashtagFragmentBinding bind(@NonNull View rootView) {
        // Only tag_name is looked up; the root itself is cast to LinearLayout, which throws
        // ClassCastException for any other view type.
        return new AdapterTwitterhashtagFragmentBinding((LinearLayout) rootView, rootView.findViewById(R.id.tag_name));
    }
}
