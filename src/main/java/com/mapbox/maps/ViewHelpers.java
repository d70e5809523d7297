/*
 * Adapter helpers: one inflates a layout through the parent's inflater, the other sets an
 * ImageView's drawable from a resource id.
 */
package com.mapbox.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** View helpers the list adapters share. */
public final class ViewHelpers {

    /** Inflates layout with parent's context into root. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // With attach true and a root given, the view is added to root, and root is returned.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void setImage(Context context, int drawable, ImageView imageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable));
    }
}
