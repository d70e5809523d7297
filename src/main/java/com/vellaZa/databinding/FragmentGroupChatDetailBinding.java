/*
 * Holds the views of the fragment_group_chat_detail layout: a LinearLayout root with an ImageView,
 * three TextViews and a RecyclerView. inflate creates the tree and passes its root to bind, which
 * looks up the five children by id and passes them to the private constructor. getRoot returns the
 * root for display.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_group_chat_detail, as the view binding build feature generates them. */
public final class FragmentGroupChatDetailBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView txtProfileName;

    /**
     * Typed as TextView, as is edtGroupdesc below, even though the group create form binding types
     * fields of the same names as EditText.
     */
    @NonNull
    public final TextView edtGroupname;

    @NonNull
    public final TextView edtGroupdesc;

    @NonNull
    public final RecyclerView rvAttendeeListGroup;

    /**
     * txtProfileName, edtGroupname and edtGroupdesc share the TextView type, so their order here
     * must match the order of ids in bind. A swap compiles but binds the wrong view.
     */
    private FragmentGroupChatDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileImage, @NonNull TextView txtProfileName, @NonNull TextView edtGroupname, @NonNull TextView edtGroupdesc, @NonNull RecyclerView rvAttendeeListGroup) {
        this.rootView = rootView;
        this.profileImage = profileImage;
        this.txtProfileName = txtProfileName;
        this.edtGroupname = edtGroupname;
        this.edtGroupdesc = edtGroupdesc;
        this.rvAttendeeListGroup = rvAttendeeListGroup;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other inflate methods, parent must be non-null if attachToParent is true,
        // because the root is added with parent.addView.
        View root = inflater.inflate(R.layout.fragment_group_chat_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupChatDetailBinding bind(@NonNull View rootView) {
        return new FragmentGroupChatDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.profile_image), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.edt_groupname), rootView.findViewById(R.id.edt_groupdesc), rootView.findViewById(R.id.rv_attendee_list_group));
    }
}
