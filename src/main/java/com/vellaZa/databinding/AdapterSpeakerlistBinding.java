/*
 * Gives typed access to the views of the adapter_speakerlist layout: a LinearLayout root, a
 * FrameLayout around the speaker ImageView, and three TextViews. inflate creates the tree and
 * passes it to bind, which fills the fields by id lookups under the root; bind also works on any
 * tree inflated from this layout.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout adapter_speakerlist, as the view binding build feature generates them. */
public final class AdapterSpeakerlistBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same LinearLayout object as rootView, since bind passes the root for both, so
     * visibility, padding or listeners set through either field act on one view.
     */
    @NonNull
    public final LinearLayout layoutWhole;

    @NonNull
    public final FrameLayout imgFrame;

    @NonNull
    public final ImageView speakerImage;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView txtCategory;

    private AdapterSpeakerlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutWhole, @NonNull FrameLayout imgFrame, @NonNull ImageView speakerImage, @NonNull TextView txtProfileName, @NonNull TextView name, @NonNull TextView txtCategory) {
        this.rootView = rootView;
        this.layoutWhole = layoutWhole;
        this.imgFrame = imgFrame;
        this.speakerImage = speakerImage;
        this.txtProfileName = txtProfileName;
        this.name = name;
        this.txtCategory = txtCategory;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSpeakerlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSpeakerlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_speakerlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterSpeakerlistBinding bind(@NonNull View rootView) {
        // The root is cast twice, once for rootView and once for layoutWhole; the remaining five
        // arguments are lookups that must follow the constructor's parameter order.
        return new AdapterSpeakerlistBinding((LinearLayout) rootView, (LinearLayout) rootView, rootView.findViewById(R.id.img_frame), rootView.findViewById(R.id.speaker_image), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.name), rootView.findViewById(R.id.txt_category));
    }
}
