/*
 * Hosts three notification tabs and swaps the matching child fragment into notification_frame when
 * one is tapped. The tapped tab takes the session's top bar colours, and the other two go
 * transparent with black text. GlobalData decides which tab opens first: CURRENT_FRAG 110 or the
 * isNotificationMeeting flag choose the meeting requests, and anything else opens the
 * notifications list.
 */
package com.vellaZa.Fragment.Notifications;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.notifications.ui.NotificationNewClickListener;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

/**
 * The user's notifications (126) in three tabs: the conversations with unread messages, the
 * meeting requests and the event's notifications. It opens on the notifications, or on the
 * meeting requests where one was just answered or a time blocked from there (110).
 */
public class Notification_New_Fragment extends Fragment {
    /**
     * The three tab labels, in the order showTab colours them.
     */
    private TextView messagesTab, meetingsTab, notificationsTab;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setDrawerState(false);
        messagesTab = view.findViewById(R.id.tab_messages);
        meetingsTab = view.findViewById(R.id.tab_meetings);
        notificationsTab = view.findViewById(R.id.tab_notifications);
        messagesTab.setOnClickListener(new NotificationNewClickListener(this, 0));
        meetingsTab.setOnClickListener(new NotificationNewClickListener(this, 1));
        notificationsTab.setOnClickListener(new NotificationNewClickListener(this, 2));
        // isNotificationMeeting is a one-shot flag cleared here, so the next opening returns to
        // the notifications tab unless CURRENT_FRAG is still 110.
        if (GlobalData.CURRENT_FRAG == 110 || GlobalData.isNotificationMeeting) {
            GlobalData.isNotificationMeeting = false;
            onMeetingTabClick(this, meetingsTab);
        } else {
            onNotificationTabClick(this, notificationsTab);
        }
    }

    public static void onMessageTabClick(Notification_New_Fragment fragment, View view) {
        fragment.showTab(view, new Notification_MessageListing(), null);
    }

    public static void onMeetingTabClick(Notification_New_Fragment fragment, View view) {
        fragment.showTab(view, new Notification_MeetingRequestListing(), null);
    }

    /** The notifications' list keeps its first page under its tag (NotificationListing_Fragment). */
    public static void onNotificationTabClick(Notification_New_Fragment fragment, View view) {
        fragment.showTab(view, new NotificationListing_Fragment(), "NotificationListing");
    }

    /**
     * Each call makes a new child fragment and replace drops the previous one; no tab change is
     * added to the back stack.
     */
    private void showTab(View tab, Fragment page, String tag) {
        SessionManager sessionManager = new SessionManager(requireContext());
        for (TextView each : new TextView[]{messagesTab, meetingsTab, notificationsTab}) {
            // Each tab is compared by identity with the tapped view; Color.parseColor throws
            // IllegalArgumentException if a stored colour string is not a valid colour.
            each.setBackgroundColor(each == tab ? Color.parseColor(sessionManager.getTopBackColor()) : Color.TRANSPARENT);
            each.setTextColor(each == tab ? Color.parseColor(sessionManager.getTopTextColor()) : Color.BLACK);
        }
        // commit performs the swap asynchronously; the tag is null for the messages and meeting
        // tabs.
        getChildFragmentManager().beginTransaction().replace(R.id.notification_frame, page, tag).commit();
    }
}
