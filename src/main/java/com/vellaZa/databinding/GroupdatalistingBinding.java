/*
 * Inflates or wraps the groupdatalisting layout, whose root is a LinearLayout, and holds ten child
 * views in final fields. They are a LinearLayout, a plain View, a RelativeLayout, three ImageViews
 * and four TextViews. Both inflate overloads pass the inflated root to bind. bind looks up every
 * child by id once and passes them in a fixed order to the private constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout groupdatalisting, as the view binding build feature generates them. */
public final class GroupdatalistingBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout appBack;

    /**
     * Declared as plain View, so any view class under blank_view_group satisfies bind, and only
     * View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View blankViewGroup;

    @NonNull
    public final ImageView imgOption;

    @NonNull
    public final RelativeLayout layoutRelative;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView userDesc;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userSqrimage;

    /**
     * Only bind calls this. With four TextViews and three ImageViews among the parameters, swapped
     * arguments in bind would still compile and fill the wrong fields.
     */
    private GroupdatalistingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appBack, @NonNull View blankViewGroup, @NonNull ImageView imgOption, @NonNull RelativeLayout layoutRelative, @NonNull TextView txtCount, @NonNull TextView txtProfileName, @NonNull TextView userDesc, @NonNull ImageView userImage, @NonNull TextView userName, @NonNull ImageView userSqrimage) {
        this.rootView = rootView;
        this.appBack = appBack;
        this.blankViewGroup = blankViewGroup;
        this.imgOption = imgOption;
        this.layoutRelative = layoutRelative;
        this.txtCount = txtCount;
        this.txtProfileName = txtProfileName;
        this.userDesc = userDesc;
        this.userImage = userImage;
        this.userName = userName;
        this.userSqrimage = userSqrimage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupdatalistingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupdatalistingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root; the parent still
        // supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.groupdatalisting, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, because addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupdatalistingBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout for the cast. Each remaining argument is cast to its
        // parameter's type, throwing ClassCastException on a mismatch.
        return new GroupdatalistingBinding((LinearLayout) rootView, rootView.findViewById(R.id.app_back), rootView.findViewById(R.id.blank_view_group), rootView.findViewById(R.id.img_option), rootView.findViewById(R.id.layout_relative), rootView.findViewById(R.id.txt_count), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.user_desc), rootView.findViewById(R.id.user_image), rootView.findViewById(R.id.user_name), rootView.findViewById(R.id.user_sqrimage));
    }
}
