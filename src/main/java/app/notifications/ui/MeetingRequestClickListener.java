/*
 * Routes a click to one of five static handlers on Notification_MeetingRequestListing. The integer
 * action code given at construction picks the handler, and the stored listing and the clicked view
 * are passed straight to it. This lets one listener class serve several buttons.
 */
package app.notifications.ui;

import android.view.View;

import com.vellaZa.Fragment.Notifications.Notification_MeetingRequestListing;

public final class MeetingRequestClickListener implements View.OnClickListener {
    public final int action;
    public final Notification_MeetingRequestListing listing;

    public MeetingRequestClickListener(Notification_MeetingRequestListing listing, int action) {
        this.action = action;
        this.listing = listing;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 3 each pick a handler; any other value, including 4 or a negative number,
        // reaches onFabMainClick.
        switch (this.action) {
            case 0:
                Notification_MeetingRequestListing.openMeetingRoleScreen(this.listing, view);
                return;
            case 1:
                Notification_MeetingRequestListing.onAddAppointmentClick(this.listing, view);
                return;
            case 2:
                Notification_MeetingRequestListing.onCreateMeetingClick(this.listing, view);
                return;
            case 3:
                Notification_MeetingRequestListing.onAttendeeCategoryClick(this.listing, view);
                return;
            default:
                Notification_MeetingRequestListing.onFabMainClick(this.listing, view);
                return;
        }
    }
}
