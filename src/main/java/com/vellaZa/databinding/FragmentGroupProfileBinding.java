/*
 * Holds the views of the fragment_group_profile layout: a LinearLayout root with a RelativeLayout,
 * an ImageView, three TextViews, a framework Switch and a RecyclerView. inflate creates the tree
 * and passes its root to bind, which looks up the seven children by id and stores them through the
 * private constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_group_profile, as the view binding build feature generates them. */
public final class FragmentGroupProfileBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlProfileImage;

    @NonNull
    public final ImageView cImgGroupProfileImage;

    @NonNull
    public final TextView edtGroupName;

    /**
     * android.widget.Switch is a CompoundButton, so its checked state is read and set with
     * isChecked and setChecked.
     */
    @NonNull
    public final Switch switchMute;

    @NonNull
    public final RecyclerView rvViewGroupAttendee;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvExitGroup;

    /**
     * edtGroupName, tvFinish and tvExitGroup are all TextViews, so their order here must match the
     * order in bind. A mismatch compiles but swaps the views.
     */
    private FragmentGroupProfileBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlProfileImage, @NonNull ImageView cImgGroupProfileImage, @NonNull TextView edtGroupName, @NonNull Switch switchMute, @NonNull RecyclerView rvViewGroupAttendee, @NonNull TextView tvFinish, @NonNull TextView tvExitGroup) {
        this.rootView = rootView;
        this.rlProfileImage = rlProfileImage;
        this.cImgGroupProfileImage = cImgGroupProfileImage;
        this.edtGroupName = edtGroupName;
        this.switchMute = switchMute;
        this.rvViewGroupAttendee = rvViewGroupAttendee;
        this.tvFinish = tvFinish;
        this.tvExitGroup = tvExitGroup;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, lends only layout parameters. The root is attached afterwards just
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupProfileBinding bind(@NonNull View rootView) {
        // rv_view_group_attendee is also looked up by the group message binding. Each search is
        // limited to its own root, so the two layouts do not share a view.
        return new FragmentGroupProfileBinding((LinearLayout) rootView, rootView.findViewById(R.id.rl_profile_image), rootView.findViewById(R.id.c_img_group_profile_image), rootView.findViewById(R.id.edt_group_name), rootView.findViewById(R.id.switch_mute), rootView.findViewById(R.id.rv_view_group_attendee), rootView.findViewById(R.id.tv_finish), rootView.findViewById(R.id.tv_exit_group));
    }
}
