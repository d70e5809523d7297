/*
 * Inflates or wraps the groupcreate_attendeelist layout, whose root is a RelativeLayout. It holds
 * seven child views: a LinearLayout, a CheckBox, a second RelativeLayout, two TextViews, a
 * CircleImageView and an ImageView. Both inflate overloads pass the inflated root to bind. bind
 * finds each child by id and calls the private constructor, and it can also wrap a root inflated
 * earlier.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import de.hdodenhof.circleimageview.CircleImageView;
import com.vellaZa.R;

/** The views of layout groupcreate_attendeelist, as the view binding build feature generates them. */
public final class GroupcreateAttendeelistBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout appBack;

    @NonNull
    public final CheckBox checkGroupAttendee;

    @NonNull
    public final RelativeLayout layoutRelative;

    @NonNull
    public final TextView txtProfileName;

    /**
     * Typed as CircleImageView from the de.hdodenhof library, while userSqrimage is a plain
     * ImageView. The implicit cast in bind fails if user_image is declared as another class.
     */
    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userSqrimage;

    /**
     * Only bind calls this. txtProfileName and userName are both TextViews, so swapping their
     * arguments in bind would compile and mix up the two fields.
     */
    private GroupcreateAttendeelistBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appBack, @NonNull CheckBox checkGroupAttendee, @NonNull RelativeLayout layoutRelative, @NonNull TextView txtProfileName, @NonNull CircleImageView userImage, @NonNull TextView userName, @NonNull ImageView userSqrimage) {
        this.rootView = rootView;
        this.appBack = appBack;
        this.checkGroupAttendee = checkGroupAttendee;
        this.layoutRelative = layoutRelative;
        this.txtProfileName = txtProfileName;
        this.userImage = userImage;
        this.userName = userName;
        this.userSqrimage = userSqrimage;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupcreateAttendeelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupcreateAttendeelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters. attachToRoot false keeps the
        // returned view as the layout's root.
        View root = inflater.inflate(R.layout.groupcreate_attendeelist, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupcreateAttendeelistBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor order exactly, and each id is searched for only inside
        // the root's subtree.
        return new GroupcreateAttendeelistBinding((RelativeLayout) rootView, rootView.findViewById(R.id.app_back), rootView.findViewById(R.id.check_group_attendee), rootView.findViewById(R.id.layout_relative), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.user_image), rootView.findViewById(R.id.user_name), rootView.findViewById(R.id.user_sqrimage));
    }
}
