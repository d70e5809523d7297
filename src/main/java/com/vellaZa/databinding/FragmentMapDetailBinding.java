/*
 * Gathers the views of the fragment_map_detail layout: a LinearLayout root with a
 * SubsamplingScaleImageView, a Mapbox MapView, seven Buttons and a TextView. inflate builds the
 * tree and passes its root to bind, which finds the ten children by id and hands them to the
 * private constructor. Callers then reach each control through a final field.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mapbox.maps.MapView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout fragment_map_detail, as the view binding build feature generates them. */
public final class FragmentMapDetailBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SubsamplingScaleImageView detailImage;

    /**
     * A Mapbox Maps SDK MapView. The binding only holds the reference and does nothing with the
     * map itself.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final Button optionClose;

    @NonNull
    public final Button optionNavigate;

    @NonNull
    public final Button optionPins;

    @NonNull
    public final Button optionRecenter;

    @NonNull
    public final Button optionStands;

    @NonNull
    public final Button optionZoomIn;

    @NonNull
    public final Button optionZoomOut;

    @NonNull
    public final TextView txtMapTitle;

    /**
     * Seven Button parameters sit in a row, so the order of the option ids in bind must match this
     * order exactly. A swap compiles but would make optionZoomIn refer to the view with id
     * option_zoom_out, for example.
     */
    private FragmentMapDetailBinding(@NonNull LinearLayout rootView, @NonNull SubsamplingScaleImageView detailImage, @NonNull MapView mapView, @NonNull Button optionClose, @NonNull Button optionNavigate, @NonNull Button optionPins, @NonNull Button optionRecenter, @NonNull Button optionStands, @NonNull Button optionZoomIn, @NonNull Button optionZoomOut, @NonNull TextView txtMapTitle) {
        this.rootView = rootView;
        this.detailImage = detailImage;
        this.mapView = mapView;
        this.optionClose = optionClose;
        this.optionNavigate = optionNavigate;
        this.optionPins = optionPins;
        this.optionRecenter = optionRecenter;
        this.optionStands = optionStands;
        this.optionZoomIn = optionZoomIn;
        this.optionZoomOut = optionZoomOut;
        this.txtMapTitle = txtMapTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. The root joins parent only when attachToParent is true, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.fragment_map_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapDetailBinding bind(@NonNull View rootView) {
        // Each result is cast to its constructor parameter type, so a view of another class under
        // one of these ids ends in ClassCastException.
        return new FragmentMapDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.detailImage), rootView.findViewById(R.id.mapView), rootView.findViewById(R.id.option_close), rootView.findViewById(R.id.option_navigate), rootView.findViewById(R.id.option_pins), rootView.findViewById(R.id.option_recenter), rootView.findViewById(R.id.option_stands), rootView.findViewById(R.id.option_zoom_in), rootView.findViewById(R.id.option_zoom_out), rootView.findViewById(R.id.txt_mapTitle));
    }
}
