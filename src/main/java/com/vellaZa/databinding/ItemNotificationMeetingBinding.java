/*
 * Gathers the 26 child views of one meeting notification row, plus its LinearLayout root, in one
 * pass of lookups. bind casts the root and calls findViewById once per child. It passes the
 * results to the private constructor in the same order as the constructor's parameters. Callers
 * get an instance through inflate, or through bind when they already have a root. getRoot hands
 * back that root so it can be placed in a list or container. The fields are final, so a binding
 * stays tied to the tree it was created for, and reusing it with a different row means calling
 * bind again.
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

/** The views of layout item_notification_meeting, as the view binding build feature generates them. */
public final class ItemNotificationMeetingBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearBlock;

    @NonNull
    public final TextView txtTimeblock;

    /**
     * Typed as plain View, so the layout may declare any widget under this id. Callers need a cast
     * to reach methods of a subtype.
     */
    @NonNull
    public final View viewLinebottomblock;

    @NonNull
    public final LinearLayout linearMeetingboking;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView txtMettingwith;

    @NonNull
    public final TextView txtDesignaion;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final LinearLayout llSenderTime;

    @NonNull
    public final TextView txtTimeSender;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final TextView txtViewLocation;

    @NonNull
    public final LinearLayout linearMessage;

    @NonNull
    public final TextView txtMessage;

    /**
     * This field and the other img-prefixed fields down to imgVirtualMeeting are typed TextView.
     * The layout must therefore declare a TextView or a subclass for each of those ids. Any other
     * widget fails with a ClassCastException when bind passes the lookup result to the
     * constructor.
     */
    @NonNull
    public final TextView imgPending;

    @NonNull
    public final TextView imgAccpeted;

    @NonNull
    public final TextView imgRejected;

    @NonNull
    public final TextView imgReschedule;

    @NonNull
    public final TextView imgAccpet;

    @NonNull
    public final TextView imgReject;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView imgVirtualMeeting;

    @NonNull
    public final TextView txtFeedback;

    @NonNull
    public final TextView txtInvite;

    /**
     * Like viewLinebottomblock, this is a bare View, so any widget type under this id is accepted.
     */
    @NonNull
    public final View viewLinebottommettingblock;

    /**
     * The parameter order must match the argument order in bind exactly. Many neighbouring
     * parameters share the type TextView, so swapping two of them would still compile and would
     * bind the wrong views with no error.
     */
    private ItemNotificationMeetingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearBlock, @NonNull TextView txtTimeblock, @NonNull View viewLinebottomblock, @NonNull LinearLayout linearMeetingboking, @NonNull ImageView imgProfile, @NonNull TextView txtProfileName, @NonNull TextView txtMettingwith, @NonNull TextView txtDesignaion, @NonNull TextView txtTime, @NonNull LinearLayout llSenderTime, @NonNull TextView txtTimeSender, @NonNull ImageView imgLocation, @NonNull TextView txtViewLocation, @NonNull LinearLayout linearMessage, @NonNull TextView txtMessage, @NonNull TextView imgPending, @NonNull TextView imgAccpeted, @NonNull TextView imgRejected, @NonNull TextView imgReschedule, @NonNull TextView imgAccpet, @NonNull TextView imgReject, @NonNull TextView tvCancel, @NonNull TextView imgVirtualMeeting, @NonNull TextView txtFeedback, @NonNull TextView txtInvite, @NonNull View viewLinebottommettingblock) {
        this.rootView = rootView;
        this.linearBlock = linearBlock;
        this.txtTimeblock = txtTimeblock;
        this.viewLinebottomblock = viewLinebottomblock;
        this.linearMeetingboking = linearMeetingboking;
        this.imgProfile = imgProfile;
        this.txtProfileName = txtProfileName;
        this.txtMettingwith = txtMettingwith;
        this.txtDesignaion = txtDesignaion;
        this.txtTime = txtTime;
        this.llSenderTime = llSenderTime;
        this.txtTimeSender = txtTimeSender;
        this.imgLocation = imgLocation;
        this.txtViewLocation = txtViewLocation;
        this.linearMessage = linearMessage;
        this.txtMessage = txtMessage;
        this.imgPending = imgPending;
        this.imgAccpeted = imgAccpeted;
        this.imgRejected = imgRejected;
        this.imgReschedule = imgReschedule;
        this.imgAccpet = imgAccpet;
        this.imgReject = imgReject;
        this.tvCancel = tvCancel;
        this.imgVirtualMeeting = imgVirtualMeeting;
        this.txtFeedback = txtFeedback;
        this.txtInvite = txtInvite;
        this.viewLinebottommettingblock = viewLinebottommettingblock;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching applies the parent's layout params to the
        // root. Attaching is done separately so that bind gets the row root and not the parent.
        View root = inflater.inflate(R.layout.item_notification_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationMeetingBinding bind(@NonNull View rootView) {
        // Each findViewById result is cast at runtime to the matching constructor parameter type.
        // The root cast requires the layout's top element to be a LinearLayout.
        return new ItemNotificationMeetingBinding((LinearLayout) rootView, rootView.findViewById(R.id.linear_block), rootView.findViewById(R.id.txt_timeblock), rootView.findViewById(R.id.view_linebottomblock), rootView.findViewById(R.id.linear_meetingboking), rootView.findViewById(R.id.img_profile), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.txt_mettingwith), rootView.findViewById(R.id.txt_designaion), rootView.findViewById(R.id.txt_time), rootView.findViewById(R.id.ll_sender_time), rootView.findViewById(R.id.txt_time_sender), rootView.findViewById(R.id.img_location), rootView.findViewById(R.id.txt_view_location), rootView.findViewById(R.id.linear_message), rootView.findViewById(R.id.txt_message), rootView.findViewById(R.id.img_pending), rootView.findViewById(R.id.img_accpeted), rootView.findViewById(R.id.img_rejected), rootView.findViewById(R.id.img_reschedule), rootView.findViewById(R.id.img_accpet), rootView.findViewById(R.id.img_reject), rootView.findViewById(R.id.tv_cancel), rootView.findViewById(R.id.img_virtual_meeting), rootView.findViewById(R.id.txt_feedback), rootView.findViewById(R.id.txt_invite), rootView.findViewById(R.id.view_linebottommettingblock));
    }
}
