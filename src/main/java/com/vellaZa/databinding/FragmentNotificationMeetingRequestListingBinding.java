/*
 * Inflates or wraps the fragment_notification__meeting_request_listing layout, whose root is a
 * RelativeLayout, and exposes twelve of its child views as public final fields. They are a Button,
 * a RecyclerView, four TextViews, four ImageViews and two LinearLayouts. Each inflate overload
 * inflates the layout and passes the root to bind. bind finds every child by id once and gives
 * them, in a fixed order, to the private constructor.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_notification__meeting_request_listing, as the view binding build feature generates them. */
public final class FragmentNotificationMeetingRequestListingBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnViewMyMeeting;

    @NonNull
    public final RecyclerView rvNotificationMeetingList;

    @NonNull
    public final TextView txtNodata;

    @NonNull
    public final LinearLayout linearFabFunctionality;

    @NonNull
    public final TextView txtCreateMeeting;

    @NonNull
    public final ImageView fab4;

    @NonNull
    public final TextView txtMarkunavailable;

    @NonNull
    public final ImageView fab2;

    @NonNull
    public final TextView txtAddappointment;

    @NonNull
    public final ImageView fab1;

    @NonNull
    public final LinearLayout linearMainfab;

    @NonNull
    public final ImageView fab;

    /**
     * Only bind calls this, and it stores each view unchanged. Because parameter types repeat
     * (four TextViews, four ImageViews, two LinearLayouts), a wrong argument order in bind would
     * still compile and fill the wrong fields.
     */
    private FragmentNotificationMeetingRequestListingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnViewMyMeeting, @NonNull RecyclerView rvNotificationMeetingList, @NonNull TextView txtNodata, @NonNull LinearLayout linearFabFunctionality, @NonNull TextView txtCreateMeeting, @NonNull ImageView fab4, @NonNull TextView txtMarkunavailable, @NonNull ImageView fab2, @NonNull TextView txtAddappointment, @NonNull ImageView fab1, @NonNull LinearLayout linearMainfab, @NonNull ImageView fab) {
        this.rootView = rootView;
        this.btnViewMyMeeting = btnViewMyMeeting;
        this.rvNotificationMeetingList = rvNotificationMeetingList;
        this.txtNodata = txtNodata;
        this.linearFabFunctionality = linearFabFunctionality;
        this.txtCreateMeeting = txtCreateMeeting;
        this.fab4 = fab4;
        this.txtMarkunavailable = txtMarkunavailable;
        this.fab2 = fab2;
        this.txtAddappointment = txtAddappointment;
        this.fab1 = fab1;
        this.linearMainfab = linearMainfab;
        this.fab = fab;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationMeetingRequestListingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere. The caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationMeetingRequestListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification__meeting_request_listing, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case needs a non-null parent.
            // Attaching here, after inflating with attachToRoot false, lets inflate still return
            // the layout's own root for bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationMeetingRequestListingBinding bind(@NonNull View rootView) {
        // Ids are resolved within the root's subtree. Each findViewById result is cast to the
        // matching constructor parameter's type, so a view of another class under one of these ids
        // throws ClassCastException here.
        return new FragmentNotificationMeetingRequestListingBinding((RelativeLayout) rootView, rootView.findViewById(R.id.btn_view_my_meeting), rootView.findViewById(R.id.rv_notification_meeting_list), rootView.findViewById(R.id.txt_nodata), rootView.findViewById(R.id.linear_fab_functionality), rootView.findViewById(R.id.txt_create_meeting), rootView.findViewById(R.id.fab4), rootView.findViewById(R.id.txt_markunavailable), rootView.findViewById(R.id.fab2), rootView.findViewById(R.id.txt_addappointment), rootView.findViewById(R.id.fab1), rootView.findViewById(R.id.linear_mainfab), rootView.findViewById(R.id.fab));
    }
}
