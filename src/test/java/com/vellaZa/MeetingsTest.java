/*
 * Robolectric tests for meeting requests and blocked times, in which each test resets the Harness
 * and then picks its user with start(email). Screens are reached through the toolbar's popup menu,
 * the floating buttons and the buttons in each row. Day pages hold status pages in a second pager,
 * and shownPage finds the page on screen by matching a child's left edge to the pager's scroll.
 * texts() keeps only views inside their global visible rect, so pages beside the shown one add no
 * text. The tests check what shows on screen and also the Harness backend's meeting_requests,
 * blocked_times and meeting_ratings tables. The 360 by 1600 dp screen puts more rows inside that
 * rect.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.vellaZa.Activity.VirtualMeetingActivity;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingBlock_Fragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingFragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingListFragment_newModule;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;


/**
 * The meeting requests' jobs, from MainActivity with a signed-in user, against the server's
 * stand-in and its requests over two days: Ada's as an attendee, Radia's as a moderator and
 * Sophie's on the UID endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeetingsTest {

    /**
     * Null until start runs, so each test has to call start before any helper.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Only the reset happens here, so a test can change Harness.backend.event() before start
        // launches the activity, as the location test does.
        Harness.reset();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private void start(String email) throws Exception {
        // The login comes before launch, so the activity opens as that user.
        Harness.login(email);
        activity = Harness.launch();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The texts on the screen, without the pages that its pagers keep beside the shown one. */
    private String texts() {
        // The texts come one per line, in view-tree order.
        StringBuilder texts = new StringBuilder();
        collect(activity.findViewById(R.id.content_frame), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE, or whose rect on screen is empty, is skipped along with its
        // whole subtree; this drops pages a ViewPager keeps off to the side.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out so they add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof check in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private JsonObject request(String id) {
        // Returns null when no row has that request_id, which is what the wait for request 807
        // relies on.
        return Harness.backend.find("meeting_requests", "request_id", id);
    }

    /** Opens the meetings from the menu's "Request a meeting", and waits for the day tabs. */
    private void openMeetings() throws InterruptedException {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_more, 0);
        // The more action opens a PopupMenu; the test takes it from the shadow and calls its item
        // listener directly with the meetings item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem meetings = menu.getMenu().findItem(R.id.item_reuqestMeeting);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(meetings);
        // The tab view may not exist yet when the fragment appears, so it is checked for null
        // before its visibility.
        await(() -> shown() instanceof RequestMettingListFragment_newModule && activity.findViewById(R.id.reuqest_tab) != null
                && activity.findViewById(R.id.reuqest_tab).getVisibility() == View.VISIBLE);
    }

    /** Shows a status page (All, Accepted, Pending, Rejected, Cancel) of the shown day, as a swipe does. */
    private void status(String label) throws InterruptedException {
        // Waits until the day pager has a shown page, then uses the status pager inside that page.
        await(() -> shownPage(activity.findViewById(R.id.request_view_pager)) != null);
        ViewPager statuses = shownPage(activity.findViewById(R.id.request_view_pager)).findViewById(R.id.mettingType_viewpager);
        // Moves to the page whose title equals label, with no animation; if no title matches,
        // nothing changes.
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(statuses.getAdapter().getPageTitle(i)))) {
                statuses.setCurrentItem(i, false);
            }
        }
    }

    /** The page a pager shows. */
    private static View shownPage(ViewPager pager) {
        // The shown page's left edge equals the pager's scrollX, since pages lie one after
        // another; for example, after setCurrentItem(1) the scroll sits at the second page's left.
        // When no child matches, such as before layout, the result is null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the shown page whose texts include text. */
    private View row(String text) throws InterruptedException {
        await(() -> texts().contains(text));
        // Looks for the text only in the shown status page of the shown day, so copies on pages
        // beside it are never found.
        View view = withText(shownPage(shownPage(activity.findViewById(R.id.request_view_pager)).findViewById(R.id.mettingType_viewpager)), text);
        // Climbs to the linear_meetingboking ancestor, the row's root, so later button lookups
        // stay within that one request.
        while (view.getId() != R.id.linear_meetingboking) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps a form's field until it offers the item in its list dialog (its list may still be loading), and chooses it. */
    private static void choose(View field, String item) throws InterruptedException {
        // Each poll clicks the field again until the latest dialog is a showing MaterialDialog
        // whose items contain item, because its list may still be loading.
        await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            boolean offered = latest instanceof MaterialDialog && latest.isShowing() && ((MaterialDialog) latest).getItems() != null
                    && ((MaterialDialog) latest).getItems().contains(item);
            if (!offered) {
                field.performClick();
            }
            return offered;
        });
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The item's row is clicked through its view holder, after waiting until the RecyclerView
        // has bound that position.
        int position = dialog.getItems().indexOf(item);
        await(() -> dialog.getRecyclerView().findViewHolderForAdapterPosition(position) != null);
        dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String message(Dialog dialog) {
        // Only a framework AlertDialog has a message here; any other dialog gives "".
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
    }

    @Test
    public void theMenuShowsMyRequestsByDayAndStatusAndSearchesThem() throws Exception {
        start("ada@example.com");
        openMeetings();
        TabLayout days = activity.findViewById(R.id.reuqest_tab);
        // One tab per day, two here, and the first reads "Mar\n 10 Sun".
        assertEquals(2, days.getTabCount());
        assertEquals("Mar\n 10 Sun", days.getTabAt(0).getText());
        await(() -> texts().contains("Meeting with Niklaus Wirth") && texts().contains("Meeting with Tony Hoare"));
        assertTrue(texts(), texts().contains("Professor at ETH") && texts().contains("10:00 - 10:30"));
        // The snackbar kept in GlobalData.snackbar reports how many more requests may be sent, 3
        // for Ada.
        TextView limit = GlobalData.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("You can send 3 more meeting requests", limit.getText().toString());

        // The Accepted page drops Wirth's request and keeps Hoare's.
        status("Accepted");
        await(() -> !texts().contains("Meeting with Niklaus Wirth"));
        assertTrue(texts(), texts().contains("Meeting with Tony Hoare"));

        status("All");
        ((SearchView) shownPage(shownPage(activity.findViewById(R.id.request_view_pager)).findViewById(R.id.mettingType_viewpager))
                .findViewById(R.id.edt_search)).setQuery("wirth", false);
        await(() -> !texts().contains("Meeting with Tony Hoare"));
        assertTrue(texts(), texts().contains("Meeting with Niklaus Wirth"));
    }

    @Test
    public void aModeratorSeesEveryRequestAndAcceptsOne() throws Exception {
        start("radia@example.com");
        openMeetings();
        // The row lookup alone checks that the moderator sees a request between two other people.
        row("Niklaus Wirth Meeting with Sophie Wilson");
        row("Niklaus Wirth Meeting with Ada Lovelace").findViewById(R.id.img_accpet).performClick();
        // Accepting sets request 801's status to "1" and leaves request 805 at "0".
        await(() -> request("801").get("status").getAsString().equals("1"));
        assertEquals("0", request("805").get("status").getAsString());
    }

    @Test
    public void rejectingWithAnEmptyCommentIsRefusedAndWithACommentOffersAnotherTime() throws Exception {
        start("ada@example.com");
        openMeetings();
        row("Meeting with Niklaus Wirth").findViewById(R.id.img_reject).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an empty comment the toast refuses the request, and the dialog stays open.
        dialog.findViewById(R.id.btn_sendMessage).performClick();
        assertEquals("Please Enter Comment", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.message)).setText("I am in a workshop then");
        dialog.findViewById(R.id.btn_sendMessage).performClick();
        // Sending with a comment sets status "2", stores the comment, and then asks whether to
        // suggest another time.
        await(() -> request("801").get("status").getAsString().equals("2"));
        assertEquals("I am in a workshop then", request("801").get("comment").getAsString());
        await(() -> message(ShadowDialog.getLatestDialog()).contains("Do you want to suggest another time ?"));
    }

    @Test
    public void aUidUserAcceptsARequestFromItsDialog() throws Exception {
        start("sophie@example.com");
        openMeetings();
        // Sophie's rows name the other person by surname only; the pending button opens a dialog
        // whose accept button sets 805 to "1".
        row("Meeting with Wirth").findViewById(R.id.img_pending).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        await(() -> request("805").get("status").getAsString().equals("1"));
    }

    /**
     * Rejects Niklaus Wirth's request, takes up the offer to suggest another time, and picks 11:00
     * on 2024-03-10 in the form that opens.
     */
    private RequestMettingFragment anotherTime() throws InterruptedException {
        row("Meeting with Niklaus Wirth").findViewById(R.id.img_reject).performClick();
        // The skip button rejects without a comment, and the confirm dialog that follows still
        // offers another time.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_skipRejected).performClick();
        await(() -> message(ShadowDialog.getLatestDialog()).contains("suggest another time"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The form is ready once its dateList holds the event's two days.
        await(() -> shown() instanceof RequestMettingFragment && ((RequestMettingFragment) shown()).dateList.size() == 2);

        RequestMettingFragment form = (RequestMettingFragment) shown();
        choose(form.dateTextView, "2024-03-10");
        choose(form.timeTextView, "11:00");
        return form;
    }

    @Test
    public void anotherTimeIsSuggestedAfterARejectionAndAClashIsConfirmed() throws Exception {
        start("ada@example.com");
        openMeetings();
        RequestMettingFragment form = anotherTime();
        // Another meeting is at 11:00 on 2024-03-10 (the invite test shows it at Meeting point 2),
        // so sending opens the confirm layout instead of sending at once.
        choose(form.durationTextView, "15 minutes");
        choose(form.locationTextView, "Meeting point 1");
        form.requestButton.performClick();
        await(() -> form.confirmLayout.getVisibility() == View.VISIBLE);
        assertEquals("You already have a meeting at 11:00 on 2024-03-10. Send this request anyway?", form.messageTextView.getText().toString());

        form.yesButton.performClick();
        // Confirming stores request 807 and returns to the list.
        await(() -> request("807") != null && shown() instanceof RequestMettingListFragment_newModule);
        JsonObject sent = request("807");
        assertEquals("101 1101 2024-03-10 11:00 15 minutes Meeting point 1", sent.get("sender_id").getAsString() + " " + sent.get("receiver_id").getAsString()
                + " " + sent.get("date").getAsString() + " " + sent.get("time").getAsString() + " " + sent.get("duration").getAsString()
                + " " + sent.get("location").getAsString());
        // The new meeting shows as 11:00 - 11:15, its start plus the 15 minutes chosen.
        await(() -> texts().contains("11:00 - 11:15"));
    }

    @Test
    public void withoutAutoAllocationTheServersLocationsAreOffered() throws Exception {
        // Both settings are changed before start, so the form is built with auto allocation off
        // and locations shown.
        Harness.backend.event().addProperty("auto_allocation_type", "0");
        Harness.backend.event().addProperty("show_meeting_location", "1");
        start("ada@example.com");
        openMeetings();
        RequestMettingFragment form = anotherTime();
        choose(form.locationTextView, "Meeting point 1");
        assertEquals("Meeting point 1", form.locationTextView.getText().toString());
    }

    /** Opens the form that blocks a time, from the list's buttons, as Ada. */
    private View openBlockForm() throws Exception {
        start("ada@example.com");
        openMeetings();
        // The first fab opens the buttons and fab1 opens the block form.
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.fab1).performClick();
        await(() -> shown() instanceof RequestMettingBlock_Fragment);
        View form = shown().getView();
        return form;
    }

    @Test
    public void theListsAddAppointmentBlocksATime() throws Exception {
        View form = openBlockForm();
        choose(form.findViewById(R.id.txt_date), "2024-03-11");
        choose(form.findViewById(R.id.txt_starttimerequest), "09:00");
        choose(form.findViewById(R.id.txt_endtimerequest), "10:30");
        ((EditText) form.findViewById(R.id.edt_blocktimemsg)).setText("Poster session");
        form.findViewById(R.id.txt_requestsubmit).performClick();
        // blocked_times holds one block already, so the new one is the second, at index 1.
        await(() -> Harness.backend.table("blocked_times").size() == 2 && shown() instanceof RequestMettingListFragment_newModule);
        JsonObject block = Harness.backend.table("blocked_times").get(1).getAsJsonObject();
        assertEquals("101 2024-03-11 09:00-10:30 Poster session", block.get("user_id").getAsString() + " " + block.get("start_date").getAsString()
                + " " + block.get("start_time").getAsString() + "-" + block.get("end_time").getAsString() + " " + block.get("text").getAsString());
        // Sending returns to the list and leaves CURRENT_FRAG at 59.
        assertEquals(59, GlobalData.CURRENT_FRAG);
    }

    @Test
    public void aBlocksTimesAreChosenAgainWhenTheStartPassesTheEndOrTheDateChanges() throws Exception {
        View form = openBlockForm();
        TextView startTime = form.findViewById(R.id.txt_starttimerequest);
        TextView endTime = form.findViewById(R.id.txt_endtimerequest);
        choose(form.findViewById(R.id.txt_date), "2024-03-11");
        choose(startTime, "09:00");
        choose(endTime, "10:00");
        choose(startTime, "10:30");
        // A start of 10:30 after the 10:00 end clears the end back to its prompt.
        assertEquals("Select End Time", endTime.getText().toString());
        choose(endTime, "11:00");
        // Changing the date clears both times, even though they were in order.
        choose(form.findViewById(R.id.txt_date), "2024-03-10");
        assertEquals("Select Start Time Select End Time", startTime.getText() + " " + endTime.getText());
    }

    @Test
    public void theHomeAreaShowsMyBlockedTimes() throws Exception {
        start("ada@example.com");
        // A tap at (280, 210) of the home area shows Ada's blocked time, Lunch with the team on
        // 2024-03-11 from 13:00 to 14:00.
        Harness.tapHome(activity, 280, 210);
        await(() -> texts().contains("Lunch with the team"));
        assertTrue(texts(), texts().contains("2024-03-11") && texts().contains("13:00 - 14:00"));
    }

    @Test
    public void aGroupLeaderSeesTheGroupsMeetingsAndDownloadsItsList() throws Exception {
        start("ada@example.com");
        openMeetings();
        activity.findViewById(R.id.fab).performClick();
        // fab3 opens the group's meetings, which have their own pager and two day tabs.
        activity.findViewById(R.id.fab3).performClick();
        await(() -> texts().contains("Niklaus Wirth with Sophie Wilson") && texts().contains("Ada Lovelace with Tony Hoare"));
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.reuqest_tab_mygroup)).getTabCount());

        ((SearchView) shownPage(activity.findViewById(R.id.request_view_pager_mygroup)).findViewById(R.id.edt_search)).setQuery("sophie", false);
        await(() -> !texts().contains("Ada Lovelace with Tony Hoare"));

        // The download link hands one request to the DownloadManager, for the group's attendee CSV
        // under Backend.BASE_URL.
        activity.findViewById(R.id.Linear_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        await(() -> downloads.getRequestCount() == 1);
        // Takes the request at index 0 when there is one, and otherwise the one at index 1.
        DownloadManager.Request download = downloads.getRequest(0) != null ? downloads.getRequest(0) : downloads.getRequest(1);
        assertEquals(Backend.BASE_URL + "files/meeting-group-1-attendees.csv", shadowOf(download).getUri().toString());
    }

    @Test
    public void anAcceptedMeetingGoesToTheCalendarOpensVirtuallyListsWhoAcceptedAndInvitesMore() throws Exception {
        start("ada@example.com");
        openMeetings();
        row("Meeting with Tony Hoare").findViewById(R.id.txt_addtoCalendar).performClick();
        // Add to calendar starts an ACTION_EDIT intent whose title names the other person.
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("You have a meeting with Tony Hoare", calendar.getStringExtra("title"));

        row("Meeting with Tony Hoare").findViewById(R.id.img_virtualMeeting).performClick();
        // The virtual meeting button starts VirtualMeetingActivity for meeting 802 and sets
        // CURRENT_FRAG to 63.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualMeetingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("802", call.getStringExtra("meeting_id"));
        assertEquals(63, GlobalData.CURRENT_FRAG);

        // The invited list shows who accepted, with each person's title, and back returns to the
        // list.
        row("Meeting with Tony Hoare").findViewById(R.id.txt_invited).performClick();
        await(() -> texts().contains("Sophie Wilson") && texts().contains("Engineer at Acorn"));
        activity.onBackPressed();

        row("Meeting with Tony Hoare").findViewById(R.id.txt_invite).performClick();
        // The invite screen lists all attendees and describes the meeting by its date, time and
        // place.
        await(() -> texts().contains("All Attendees") && texts().contains("Meeting on 2024-03-10 at 11:00, Meeting point 2"));
    }

    @Test
    public void aUidModeratorRatesAnAcceptedMeeting() throws Exception {
        start("leslie@example.com");
        openMeetings();
        ((ViewPager) activity.findViewById(R.id.request_view_pager)).setCurrentItem(1, false);
        row("Sophie Wilson Meeting with Tony Hoare").findViewById(R.id.txt_feedback).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(4);
        ((EditText) rating.findViewById(R.id.edtMessage)).setText("Useful");
        rating.findViewById(R.id.btnSend).performClick();
        // The rating is sent with request 806, user 1105, 4 stars and the review, and the dialog
        // closes after sending.
        await(() -> Harness.backend.table("meeting_ratings").size() == 1 && !rating.isShowing());
        JsonObject given = Harness.backend.table("meeting_ratings").get(0).getAsJsonObject();
        assertEquals("806 1105 4 Useful", given.get("request_id").getAsString() + " " + given.get("user_id").getAsString() + " "
                + given.get("rating").getAsString() + " " + given.get("review").getAsString());
    }

    @Test
    public void aUidUsersAcceptedMeetingGoesToTheCalendarAsOneEvent() throws Exception {
        start("sophie@example.com");
        openMeetings();
        ((ViewPager) activity.findViewById(R.id.request_view_pager)).setCurrentItem(1, false);
        row("Meeting with Hoare").findViewById(R.id.txt_addtoCalendar).performClick();
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals("You have a meeting with Tony Hoare", calendar.getStringExtra("title"));
        // The calendar intent carries no "rule" extra.
        assertFalse(calendar.hasExtra("rule"));
    }
}
