package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeFullCompanyDirectory_Fragment;
import com.vellaZa.Fragment.Notifications.NewNotification_Fragment;
import com.vellaZa.Fragment.Notifications.NotificationListing_Fragment;
import com.vellaZa.Fragment.Notifications.Notification_MeetingRequestListing;
import com.vellaZa.Fragment.Notifications.Notification_MessageListing;
import com.vellaZa.Fragment.Notifications.Notification_New_Fragment;
import com.vellaZa.Fragment.Notifications.SelectAttendeeFragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingFragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingListFragment_newModule;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications' jobs, from MainActivity with a signed-in user, against the server's stand-in:
 * the user's twelve notifications (and one still to come), the form that sends one (136) with its
 * pickers (127).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NotificationsTest {

    /**
     * Set by `setUp`, and set again in the group test when it signs in as another user.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The tab the notifications screen shows. */
    private Fragment tab() {
        // Only valid while the notifications screen is shown, because `shown()` must be that
        // screen for its child manager to hold `notification_frame`.
        return shown().getChildFragmentManager().findFragmentById(R.id.notification_frame);
    }

    private String texts() {
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /** The row of a list (its direct child) that shows the text, once it shows. */
    private View row(RecyclerView list, String text) throws InterruptedException {
        // Waits for the text first, so the climb below always starts from a view that exists.
        await(() -> withText(list, text) != null);
        View view = withText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger's upward drag over the view. */
    private static void drag(View view) {
        // Down at the view's centre, a 150-pixel upward move after 20 ms, and up after 40 ms, all
        // in the view's own coordinates.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y - 150, 0));
    }

    private void openNotifications() throws InterruptedException {
        // The same listener the main menu uses, fed a Robolectric menu item with the notifications
        // id.
        new MainMenuItemClickListener(activity).onMenuItemClick(new RoboMenuItem(R.id.item_notification));
        await(() -> shown() instanceof Notification_New_Fragment && texts().contains("Thank you"));
    }

    @Test
    public void theMenusNotificationsShowTheirThreeTabs() throws Exception {
        openNotifications();
        // The menu route leaves `CURRENT_FRAG` at 126.
        assertEquals(126, GlobalData.CURRENT_FRAG);
        assertTrue(tab() instanceof NotificationListing_Fragment);
        withText(shown().getView(), "Messages").performClick();
        await(() -> tab() instanceof Notification_MessageListing);
        withText(shown().getView(), "Meeting requests").performClick();
        await(() -> tab() instanceof Notification_MeetingRequestListing);
        withText(shown().getView(), "Notifications").performClick();
        await(() -> tab() instanceof NotificationListing_Fragment && texts().contains("Thank you"));
    }

    @Test
    public void theNotificationsComePageAfterPageAndOpenTheirScreen() throws Exception {
        openNotifications();
        RecyclerView list = tab().getView().findViewById(R.id.rv_view_notification);
        // Both titles are beyond the first page, so they must be absent before the drag.
        assertFalse(texts().contains("Speaker briefing") || texts().contains("Save the date"));
        // Showing the first page also stores it in SQLite under ("1", "101",
        // "NotificationListing"), the copy the offline test reads.
        assertTrue(new SQLiteDatabaseHandler(activity).isAttendeeListExist("1", "101", "NotificationListing"));
        drag(list);
        // After the drag, all twelve of the user's notifications are loaded.
        await(() -> list.getAdapter().getItemCount() == 12);
        // Index 11 is the last of the twelve; it must be laid out before `row` can find it.
        list.scrollToPosition(11);
        row(list, "Welcome to the summit").findViewById(R.id.btn_open).performClick();
        await(() -> shown() instanceof AttendeeFullCompanyDirectory_Fragment);
        // Opening the notification's module leaves `CURRENT_FRAG` at 57.
        assertEquals(57, GlobalData.CURRENT_FRAG);
        activity.handleBackStack();
        await(() -> shown() instanceof Notification_New_Fragment && texts().contains("Thank you"));
    }

    @Test
    public void offlineTheFirstPageComesFromTheStoredCopy() throws Exception {
        openNotifications();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen treats itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Removing "Thank you" from the backend means that seeing it afterwards proves the list
        // came from the stored copy.
        Harness.backend.table("notifications").remove(Harness.backend.find("notifications", "title", "Thank you"));
        withText(shown().getView(), "Messages").performClick();
        // Switching away and back makes the notifications tab load again, this time offline.
        withText(shown().getView(), "Notifications").performClick();
        await(() -> tab() instanceof NotificationListing_Fragment && texts().contains("Thank you"));
        // Ten rows, the stored first page, rather than the twelve the backend held.
        assertEquals(10, ((RecyclerView) tab().getView().findViewById(R.id.rv_view_notification)).getAdapter().getItemCount());
    }

    @Test
    public void theConversationsOpenTheirChatAndASwipeDeletesOneForTheUser() throws Exception {
        openNotifications();
        withText(shown().getView(), "Messages").performClick();
        await(() -> tab() instanceof Notification_MessageListing && texts().contains("Claude Shannon") && texts().contains("Speakers lounge"));
        RecyclerView list = tab().getView().findViewById(R.id.message_recycler_view);
        assertEquals("1", ((TextView) row(list, "Alan Turing").findViewById(R.id.txt_count)).getText().toString());
        // The swipe deletes the conversation for the user only: private message 4 gains a
        // `deleted_for` field.
        swipeLeft(list, row(list, "Claude Shannon"));
        await(() -> Harness.backend.find("private_messages", "id", "4").has("deleted_for"));
        withText(shown().getView(), "Notifications").performClick();
        // Reloading the tab shows the deletion survives a fresh fetch.
        withText(shown().getView(), "Messages").performClick();
        await(() -> tab() instanceof Notification_MessageListing && texts().contains("Speakers lounge"));
        assertFalse(texts().contains("Claude Shannon"));
        RecyclerView reloaded = tab().getView().findViewById(R.id.message_recycler_view);
        // `app_back` on Alan's row opens his chat and sets `SessionManager.private_senderId` to
        // his id, 201.
        row(reloaded, "Alan Turing").findViewById(R.id.app_back).performClick();
        assertEquals("201", SessionManager.private_senderId);
    }

    private RecyclerView openMeetingRequests() throws InterruptedException {
        openNotifications();
        withText(shown().getView(), "Meeting requests").performClick();
        // Waiting for the request's text ensures the list is filled before its RecyclerView is
        // returned.
        await(() -> tab() instanceof Notification_MeetingRequestListing && texts().contains("Shall we talk about compilers?"));
        return tab().getView().findViewById(R.id.rv_notification_meeting_list);
    }

    private String status(String requestId) {
        // The request's `status` as stored on the backend.
        return Harness.backend.find("meeting_requests", "request_id", requestId).get("status").getAsString();
    }

    @Test
    public void anAcceptedMeetingRequestLeadsToTheUsersMeetings() throws Exception {
        RecyclerView list = openMeetingRequests();
        // The user starts with five meeting requests.
        assertEquals(5, list.getAdapter().getItemCount());
        row(list, "Shall we talk about compilers?").findViewById(R.id.img_accpet).performClick();
        await(() -> shown() instanceof RequestMettingListFragment_newModule);
        // Accepting sets request 801's status to "1" and shows the user's meetings, with
        // `CURRENT_FRAG` at 63.
        assertEquals(63, GlobalData.CURRENT_FRAG);
        assertEquals("1", status("801"));
    }

    @Test
    public void aRejectionWithACommentOffersAnotherTime() throws Exception {
        RecyclerView list = openMeetingRequests();
        row(list, "Shall we talk about compilers?").findViewById(R.id.img_reject).performClick();
        // The reject button opens a dialog with a comment field; it is the latest dialog shown.
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.message)).setText("I am away that morning");
        reject.findViewById(R.id.btn_sendMessage).performClick();
        // After sending, the screen returns to the meeting requests (110) and shows an AlertDialog
        // offering another time.
        await(() -> GlobalData.CURRENT_FRAG == 110 && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", status("801"));
        // Rejecting stores status "2" and the comment text on request 801.
        assertEquals("I am away that morning", Harness.backend.find("meeting_requests", "request_id", "801").get("comment").getAsString());
        assertEquals(110, GlobalData.CURRENT_FRAG);
        assertTrue(tab() instanceof Notification_MeetingRequestListing);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown() instanceof RequestMettingFragment);
        assertEquals(106, GlobalData.CURRENT_FRAG);
        // The positive button opens RequestMettingFragment (106) with "requestmettingID" "1101".
        assertEquals("1101", shown().getArguments().getString("requestmettingID"));
    }

    @Test
    public void aWaitingRequestOfTheUsersIsCancelled() throws Exception {
        RecyclerView list = openMeetingRequests();
        // The fourth row is the user's own waiting request; its view holder is read straight from
        // the list.
        View pascal = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Pending", ((TextView) pascal.findViewById(R.id.img_pending)).getText().toString());
        pascal.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation, request 804's status becomes "5" and the reloaded list shows
        // "Cancelled".
        await(() -> "5".equals(status("804")) && GlobalData.CURRENT_FRAG == 110 && tab() instanceof Notification_MeetingRequestListing
                && texts().contains("Cancelled"));
    }

    /** A finger's swipe to the left over a row of the list. */
    private static void swipeLeft(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        // The swipe starts at 90% of the row's width; for a 300-pixel row that is x = 270, and ten
        // moves of 24 pixels end at x = 30.
        float x = row.getX() + row.getWidth() * 0.9f;
        // `getX` and `getY` are relative to the list, so the events are dispatched to the list
        // rather than to the row.
        float y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() * 0.08f, y, 0));
        }
        // The finger lifts 80% of the width left of the start, where the last move ended, 110 ms
        // after it went down.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x - row.getWidth() * 0.8f, y, 0));
    }

    @Test
    public void aSwipedMeetingRequestLeavesTheNotifications() throws Exception {
        RecyclerView list = openMeetingRequests();
        swipeLeft(list, row(list, "Shall we talk about compilers?"));
        // The swiped row leaves the list, and one row is added to `dismissed_notifications`.
        await(() -> list.getAdapter().getItemCount() == 4 && Harness.backend.table("dismissed_notifications").size() == 1);
        withText(shown().getView(), "Notifications").performClick();
        withText(shown().getView(), "Meeting requests").performClick();
        await(() -> tab() instanceof Notification_MeetingRequestListing && texts().contains("Pending"));
        assertFalse(texts().contains("Shall we talk about compilers?"));
        // Swiping only dismisses the notification: request 801 keeps status "0".
        assertEquals("0", status("801"));
    }

    @Test
    public void aRefreshShowsTheMeetingRequestsAsTheyAreNow() throws Exception {
        RecyclerView list = openMeetingRequests();
        // A copy is taken so that changing its id and message leaves request 801 as it was.
        JsonObject request = Harness.backend.find("meeting_requests", "request_id", "801").deepCopy();
        request.addProperty("request_id", "807");
        request.addProperty("message", "Lunch on Tuesday?");
        Harness.backend.table("meeting_requests").add(request);
        // `updateNOtificationCOunterdata` makes the open list fetch again, giving six rows.
        GlobalData.updateNOtificationCOunterdata(activity);
        await(() -> list.getAdapter().getItemCount() == 6);
        row(list, "Lunch on Tuesday?");
    }

    @Test
    public void meetingRequestsComingToAnEmptyListAreShown() throws Exception {
        // The request is copied before the table is emptied, so it can be added back later.
        JsonObject request = Harness.backend.find("meeting_requests", "request_id", "801").deepCopy();
        Harness.backend.table("meeting_requests").asList().clear();
        // Blocked times are cleared too, so the tab has nothing to show and shows its empty
        // message.
        Harness.backend.table("blocked_times").asList().clear();
        openNotifications();
        withText(shown().getView(), "Meeting requests").performClick();
        await(() -> tab() instanceof Notification_MeetingRequestListing && texts().contains("No meeting requests"));
        Harness.backend.table("meeting_requests").add(request);
        GlobalData.updateNOtificationCOunterdata(activity);
        // The same refresh call must also replace the empty message with the new request.
        await(() -> texts().contains("Shall we talk about compilers?") && !texts().contains("No meeting requests"));
    }

    /** The form (136), as the home screen's "Send a notification" area opens it. */
    private NewNotification_Fragment openForm() throws InterruptedException {
        // Waiting for the expiration spinner's four options ensures the form's data has loaded
        // before fields are set.
        Harness.tapHome(activity, 96, 390);
        await(() -> shown() instanceof NewNotification_Fragment
                && ((Spinner) shown().getView().findViewById(R.id.sp_expiration_time)).getCount() == 4);
        return (NewNotification_Fragment) shown();
    }

    @Test
    public void aNotificationGoesToThePickedAttendeesAndOpensThePickedModule() throws Exception {
        NewNotification_Fragment form = openForm();
        View view = form.getView();
        ((EditText) view.findViewById(R.id.ed_title)).setText("Room change");
        ((EditText) view.findViewById(R.id.ed_message)).setText("The workshop moves to room 2");
        ((Spinner) view.findViewById(R.id.sp_type)).setSelection(1);
        ((Spinner) view.findViewById(R.id.sp_expiration_time)).setSelection(2);

        // The modules picker returns to the same form instance with the chosen module's name in
        // `ed_modules`.
        view.findViewById(R.id.ed_modules).performClick();
        await(() -> shown() instanceof SelectAttendeeFragment);
        RecyclerView picker = shown().getView().findViewById(R.id.rv_attendee);
        row(picker, "Attendees").performClick();
        await(() -> shown() == form && ((EditText) view.findViewById(R.id.ed_modules)).getText().toString().equals("Attendees"));

        view.findViewById(R.id.ed_attendee).performClick();
        await(() -> shown() instanceof SelectAttendeeFragment);
        RecyclerView attendees = shown().getView().findViewById(R.id.rv_attendee);
        row(attendees, "Alan Turing").findViewById(R.id.checkbox).performClick();
        row(attendees, "Claude Shannon").findViewById(R.id.checkbox).performClick();
        // `btn_update` returns the ticked attendees; the form then shows them in its own
        // `rv_attendee`.
        shown().getView().findViewById(R.id.btn_update).performClick();
        await(() -> shown() == form && view.findViewById(R.id.rv_attendee).getVisibility() == View.VISIBLE);
        assertEquals(136, GlobalData.CURRENT_FRAG);
        // The title typed earlier survives both trips to the picker.
        assertEquals("Room change", ((EditText) view.findViewById(R.id.ed_title)).getText().toString());

        view.findViewById(R.id.btn_send).performClick();
        // One notification is stored per ticked attendee.
        await(() -> ShadowToast.showedToast("The notification was sent to 2 attendees"));
        List<String> receivers = new ArrayList<>();
        for (JsonElement row : Harness.rows("notifications")) {
            JsonObject notification = row.getAsJsonObject();
            if (notification.get("title").getAsString().equals("Room change")) {
                receivers.add(notification.get("user_id").getAsString());
                // Picking the "Attendees" module gives each sent notification `module_id` 57.
                assertEquals("57", notification.get("module_id").getAsString());
            }
        }
        // The rows are compared in table order: 201 for Alan Turing, then 203 for Claude Shannon.
        assertEquals(List.of("201", "203"), receivers);
    }

    @Test
    public void aNotificationToAGroupGoesToItsAttendeesAtTheirTime() throws Exception {
        NewNotification_Fragment form = openForm();
        View view = form.getView();
        ((EditText) view.findViewById(R.id.ed_title)).setText("Speakers' dinner");
        ((EditText) view.findViewById(R.id.ed_message)).setText("The speakers dine at eight");
        view.findViewById(R.id.ed_date_time).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May; the field shows "2099/5/1".
        day.updateDate(2099, 4, 1);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog opens only once the date callback has run, which idling the main looper
        // lets happen.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(20, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hours and minutes are not zero-padded: 20:00 shows as "20:0".
        assertEquals("2099/5/1 20:0", ((EditText) view.findViewById(R.id.ed_date_time)).getText().toString());
        ((Spinner) view.findViewById(R.id.sp_expiration_time)).setSelection(1);
        view.findViewById(R.id.ed_modules).performClick();
        await(() -> shown() instanceof SelectAttendeeFragment);
        // A custom module: the sent row has `is_custom_module` "1" and `custom_module_id` "150".
        row(shown().getView().findViewById(R.id.rv_attendee), "Continued education").performClick();
        await(() -> shown() == form);

        // The group checkbox switches the form to pick a group through `ed_attendee_group`.
        view.findViewById(R.id.cb_group).performClick();
        view.findViewById(R.id.ed_attendee_group).performClick();
        await(() -> shown() instanceof SelectAttendeeFragment);
        SearchView search = shown().getView().findViewById(R.id.edt_search);
        search.setQuery("speak", false);
        RecyclerView groups = shown().getView().findViewById(R.id.rv_attendee);
        // "speak" narrows the groups to one, "Speakers".
        await(() -> groups.getAdapter().getItemCount() == 1);
        row(groups, "Speakers").findViewById(R.id.checkbox).performClick();
        shown().getView().findViewById(R.id.btn_update).performClick();
        await(() -> shown() == form && texts().contains("Speakers"));

        view.findViewById(R.id.btn_send).performClick();
        // The group reaches four attendees; the first stored row goes to 201.
        await(() -> ShadowToast.showedToast("The notification was sent to 4 attendees"));
        JsonObject sent = Harness.backend.find("notifications", "title", "Speakers' dinner");
        assertEquals("201", sent.get("user_id").getAsString());
        assertEquals("1", sent.get("is_custom_module").getAsString());
        assertEquals("150", sent.get("custom_module_id").getAsString());
        // Signed in as Alan Turing, who is one of the recipients, the list is still empty, since
        // the notification is dated in 2099.
        Harness.login("alan.turing@summit.example");
        activity = Harness.launch();
        new MainMenuItemClickListener(activity).onMenuItemClick(new RoboMenuItem(R.id.item_notification));
        await(() -> shown() instanceof Notification_New_Fragment && texts().contains("No notifications yet"));
    }

    @Test
    public void theGroupSearchWidensAgainWhenLettersAreTakenOut() throws Exception {
        NewNotification_Fragment form = openForm();
        form.getView().findViewById(R.id.cb_group).performClick();
        form.getView().findViewById(R.id.ed_attendee_group).performClick();
        await(() -> shown() instanceof SelectAttendeeFragment);
        SearchView search = shown().getView().findViewById(R.id.edt_search);
        RecyclerView groups = shown().getView().findViewById(R.id.rv_attendee);
        search.setQuery("speakers", false);
        // "speakers" matches one group.
        await(() -> groups.getAdapter().getItemCount() == 1);
        search.setQuery("s", false);
        // Taking letters out widens the list again: "s" matches two groups.
        await(() -> groups.getAdapter().getItemCount() == 2);
        search.setQuery("", false);
        // An empty query shows the two groups as well.
        await(() -> groups.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aNotificationWithoutATitleIsNotSent() throws Exception {
        NewNotification_Fragment form = openForm();
        ((EditText) form.getView().findViewById(R.id.ed_message)).setText("No title yet");
        form.getView().findViewById(R.id.btn_send).performClick();
        // The missing title is reported at once by a toast.
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        // 14 is the table's size before the form is used, so nothing was added.
        assertEquals(14, Harness.backend.table("notifications").size());
    }
}
