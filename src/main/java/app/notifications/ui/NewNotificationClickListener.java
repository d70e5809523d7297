/*
 * Dispatches clicks for NewNotification_Fragment to one of seven static handlers, picked by the
 * action code fixed at construction. The fragment and the clicked view are passed through
 * unchanged. Codes 0 to 5 each choose one handler, and every other code reaches
 * openSelectedAttendeeListFromRecycler.
 */
package app.notifications.ui;

import android.view.View;

import com.vellaZa.Fragment.Notifications.NewNotification_Fragment;

public final class NewNotificationClickListener implements View.OnClickListener {
    public final int action;
    public final NewNotification_Fragment fragment;

    public NewNotificationClickListener(NewNotification_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // There is no case 6; for example, action 6, 99 or -1 all land in the default branch,
        // which opens the selected attendee list.
        switch (this.action) {
            case 0:
                NewNotification_Fragment.onSendClicked(this.fragment, view);
                return;
            case 1:
                NewNotification_Fragment.openAttendeeGroupSelection(this.fragment, view);
                return;
            case 2:
                NewNotification_Fragment.openAllAttendeeGroups(this.fragment, view);
                return;
            case 3:
                NewNotification_Fragment.openModulesList(this.fragment, view);
                return;
            case 4:
                NewNotification_Fragment.showDatePicker(this.fragment, view);
                return;
            case 5:
                NewNotification_Fragment.openAttendeeList(this.fragment, view);
                return;
            default:
                NewNotification_Fragment.openSelectedAttendeeListFromRecycler(this.fragment, view);
                return;
        }
    }
}
