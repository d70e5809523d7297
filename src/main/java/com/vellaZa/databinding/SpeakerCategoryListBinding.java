/*
 * Gives typed access to the speaker_category_list layout: its root and six child views, among them
 * three text lines, a profile image, a star and a back image. inflate builds the views and hands
 * them to bind, which looks up each child by id once and keeps it. bind also serves a row view
 * that other code inflated.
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

/** The views of layout speaker_category_list, as the view binding build feature generates them. */
public final class SpeakerCategoryListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userDesc;

    @NonNull
    public final ImageView imgStar;

    @NonNull
    public final ImageView appBack;

    private SpeakerCategoryListBinding(@NonNull LinearLayout rootView, @NonNull ImageView userImage, @NonNull TextView txtProfileName, @NonNull TextView userName, @NonNull TextView userDesc, @NonNull ImageView imgStar, @NonNull ImageView appBack) {
        this.rootView = rootView;
        this.userImage = userImage;
        this.txtProfileName = txtProfileName;
        this.userName = userName;
        this.userDesc = userDesc;
        this.imgStar = imgStar;
        this.appBack = appBack;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeakerCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only guides the root's layout parameters here; adding to it happens below and
     * only on request, so parent may be null only when attachToParent is false.
     */
    @NonNull
    public static SpeakerCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.speaker_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeakerCategoryListBinding bind(@NonNull View rootView) {
        // The cast requires rootView to be the layout's root LinearLayout; passing one of its
        // children throws.
        return new SpeakerCategoryListBinding((LinearLayout) rootView, rootView.findViewById(R.id.user_image), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.user_name), rootView.findViewById(R.id.user_desc), rootView.findViewById(R.id.img_star), rootView.findViewById(R.id.app_back));
    }
}
