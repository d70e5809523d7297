/*
 * Forwards a click to one of three tab handlers on Notification_New_Fragment, selected by the
 * action code stored at construction, passing along the fragment and the clicked view.
 */
package app.notifications.ui;

import android.view.View;

import com.vellaZa.Fragment.Notifications.Notification_New_Fragment;

public final class NotificationNewClickListener implements View.OnClickListener {
    public final int action;
    public final Notification_New_Fragment fragment;

    public NotificationNewClickListener(Notification_New_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 picks the message tab and 1 the meeting tab; any other value, not just 2, opens
        // the notification tab.
        switch (this.action) {
            case 0:
                Notification_New_Fragment.onMessageTabClick(this.fragment, view);
                return;
            case 1:
                Notification_New_Fragment.onMeetingTabClick(this.fragment, view);
                return;
            default:
                Notification_New_Fragment.onNotificationTabClick(this.fragment, view);
                return;
        }
    }
}
