/*
 * Wraps a RelativeLayout row and its children: a frame, an image, three text views and a second
 * image. bind receives the root, either from the caller or from inflate, and passes it twice to
 * the constructor. As a result, layoutRelative and the private root are one and the same object.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaZa.R;

/** The views of layout adapter_attendance1, as the view binding build feature generates them. */
public final class AdapterAttendance1Binding {
    /**
     * Same object as layoutRelative, so getRoot and that field return identical references.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root itself, so changes made through it affect
     * the row's top view.
     */
    @NonNull
    public final RelativeLayout layoutRelative;

    @NonNull
    public final FrameLayout frameUserImage;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userDesc;

    @NonNull
    public final ImageView imgSelected;

    private AdapterAttendance1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutRelative, @NonNull FrameLayout frameUserImage, @NonNull ImageView userImage, @NonNull TextView txtProfileName, @NonNull TextView userName, @NonNull TextView userDesc, @NonNull ImageView imgSelected) {
        this.rootView = rootView;
        this.layoutRelative = layoutRelative;
        this.frameUserImage = frameUserImage;
        this.userImage = userImage;
        this.txtProfileName = txtProfileName;
        this.userName = userName;
        this.userDesc = userDesc;
        this.imgSelected = imgSelected;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAttendance1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the result is the row itself; a given parent only
     * supplies layout parameters.
     */
    @NonNull
    public static AdapterAttendance1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_attendance1, parent, false);
        // Attaching needs a non-null parent, or NullPointerException is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAttendance1Binding bind(@NonNull View rootView) {
        // The first two arguments are the same cast of rootView, so a root that is not a
        // RelativeLayout throws ClassCastException before any lookup runs. The five remaining
        // children are found by id beneath the root.
        return new AdapterAttendance1Binding((RelativeLayout) rootView, (RelativeLayout) rootView, rootView.findViewById(R.id.frame_user_image), rootView.findViewById(R.id.user_image), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.user_name), rootView.findViewById(R.id.user_desc), rootView.findViewById(R.id.img_selected));
    }
}
