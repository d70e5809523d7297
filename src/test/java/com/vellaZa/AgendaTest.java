/*
 * Robolectric tests drive the agenda screens through MainActivity and assert on the visible text,
 * the views' state and the rows that Harness.backend records. Each test begins from setUp's reset,
 * sign-in and launch, and tearDown finishes the harness. Tests still share static GlobalData
 * fields, which they set just before loadFragment. The private helpers find the shown fragment,
 * the resumed day page and a session's row by polling with Harness.await, because fragments load
 * and reload off the test thread. Most tests begin with openAgenda, which also waits out the
 * second load that follows storing the server's agenda.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellaZa.Activity.AgendaTrackListActivity;
import com.vellaZa.Adapter.Agenda.AgendaPagerAdapter;
import com.vellaZa.Fragment.AgendaModule.Agenda_TimeTab_Fragment;
import com.vellaZa.Fragment.AgendaModule.View_Agenda_Fragment;
import com.vellaZa.Fragment.Agenda_Fragment;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The agenda's jobs, from MainActivity with a signed-in user, against the server's stand-in. The
 * screen is tall enough to lay out a whole day of the seed's agenda.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AgendaTest {

    /**
     * Tests that change the user's profile assign a relaunched activity here, so every helper
     * reads this field rather than keeping its own reference.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The reset must come before login and launch, so that the signed-in session and the new
        // activity start from fresh data.
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private String texts() {
        // The tests also pass this as an assertion's message, so a failure prints what the screen
        // showed.
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /** The row of the session with this heading, in the shown page. */
    private View row(String heading) throws InterruptedException {
        // page().getView() is passed inside a lambda rather than as a value, so the page is looked
        // up again on each call and a reloaded page is still found.
        return Harness.around(() -> page().getView(), heading, R.id.linear_mainLayout);
    }

    /** Opens the agenda as the home screen's agenda area does, and waits for its days. */
    private ViewPager openAgenda() throws InterruptedException {
        // This is captured before loadFragment so the first await can tell the newly loaded agenda
        // apart from whatever content_frame held before.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // loadFragment picks the fragment from this static value, so it has to be set first.
        GlobalData.CURRENT_FRAG = 6;
        activity.loadFragment();
        await(() -> agenda() != shown && page() != null && texts().contains("Opening keynote"));
        // The server's agenda, once stored, reloads the screen: the reloaded one is the one to use.
        await(() -> !new SQLiteDatabaseHandler(activity).getAgendaTypeList(new SessionManager(activity).getEventId()).isEmpty());
        // page() resolves the shown agenda again here, so this waits on the reloaded fragment's
        // day and not the first one's.
        await(() -> page() != null && texts().contains("Opening keynote"));
        // The pager is looked up only after the reload, so callers never get the first fragment's
        // pager.
        return activity.findViewById(R.id.Agenda_view_pager);
    }

    private Agenda_Fragment agenda() {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Returns null when another screen is shown, and page() then iterates an empty list.
        return shown instanceof Agenda_Fragment ? (Agenda_Fragment) shown : null;
    }

    /** The day the agenda shows (the pager's current page; the pages beside it may be resumed too). */
    private Agenda_TimeTab_Fragment page() {
        // With no agenda shown, the empty list makes page() return null, so await conditions stay
        // false instead of throwing.
        for (Fragment fragment : agenda() == null ? new ArrayList<Fragment>() : agenda().getChildFragmentManager().getFragments()) {
            // Neighbouring pages are resumed too, so isResumed alone would match several
            // fragments, and isMenuVisible singles out the current one.
            if (fragment.isResumed() && fragment.isMenuVisible()) {
                // The cast assumes that every child fragment of the agenda is a day page.
                return (Agenda_TimeTab_Fragment) fragment;
            }
        }
        return null;
    }

    /** Whether the user's own agenda is shown (its pager the one Agenda_Fragment builds with isMyAgenda false), its shown day resumed in it. */
    private boolean myAgendaShown() {
        ViewPager pager = activity.findViewById(R.id.Agenda_view_pager);
        // The parent check ties the day to this pager, so a day of the full agenda that is still
        // resumed does not count as my agenda.
        return pager != null && pager.getAdapter() instanceof AgendaPagerAdapter && !((AgendaPagerAdapter) pager.getAdapter()).isMyAgenda
                && page() != null && page().getView() != null && page().getView().getParent() == pager;
    }

    private boolean saved(String agendaId) {
        // The rows are compared as strings, so a numeric or a string JSON value both match. User
        // 101 is the signed-in user, who also heads the member list of the group that user
        // creates.
        for (JsonElement row : Harness.rows("saved_sessions")) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals("101")
                    && row.getAsJsonObject().get("agenda_id").getAsString().equals(agendaId)) {
                return true;
            }
        }
        return false;
    }

    private int starOf(String heading) throws InterruptedException {
        // Reads which drawable resource the star was created from, through Robolectric's drawable
        // shadow. Callers compare it with favselected and favunselected.
        return shadowOf(((ImageView) row(heading).findViewById(R.id.image_start)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTapOnTheHomeAgendaAreaShowsTheServersSessionsByDayAndASessionOpens() throws Exception {
        // The point (10, 10) lies in the home screen's agenda area.
        Harness.tapHome(activity, 10, 10);
        await(() -> agenda() != null && page() != null && texts().contains("Opening keynote"));
        ViewPager pager = activity.findViewById(R.id.Agenda_view_pager);
        // The seed's sessions fall on two days, so the pager has one page per day, titled by
        // weekday, month and day.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Sunday, Mar 10", pager.getAdapter().getPageTitle(0));
        assertEquals("Monday, Mar 11", pager.getAdapter().getPageTitle(1));
        assertTrue(texts(), texts().contains("Hall A") && texts().contains("Grace Hopper") && texts().contains("Keynote"));
        // The advert is the first child of relativeLayout_Data, and its content description
        // carries the link it opens.
        View advert = ((ViewGroup) activity.findViewById(R.id.relativeLayout_Data)).getChildAt(0);
        assertEquals("https://example.com/summit", advert.getContentDescription());

        row("Opening keynote").performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof View_Agenda_Fragment
                && texts().contains("Opening keynote"));
        assertTrue(texts(), texts().contains("2024-03-10  09:00:00 - 10:00:00") && texts().contains("Hall A"));

        // A document's star adds it to the user's favourites.
        View document = withText(activity.findViewById(R.id.rv_documents), "Keynote slides");
        // Climbs from the title to the RecyclerView's direct child, so the star is taken from this
        // document's row and not another.
        while (!(document.getParent() instanceof RecyclerView)) {
            document = (View) document.getParent();
        }
        document.findViewById(R.id.document_starred).performClick();
        // The star's request is asynchronous, so the test polls the backend's favourite_documents
        // table for document 701.
        await(() -> Harness.backend.find("favourite_documents", "document_id", "701") != null);
    }

    @Test
    public void aUserWithAProfileTimeZoneSeesTheSessionsInItsTimeAndASessionOpens() throws Exception {
        // The backend's user record is edited before signing in again, so the new session picks up
        // the time zone. The relaunch below then uses it.
        JsonObject user = Harness.backend.find("users", "email", "ada@example.com");
        user.addProperty("profile_time_zone", "Central European Time");
        user.addProperty("profile_time_zone_abbreviation", "CET");
        user.addProperty("profile_time_zone_region", "Europe/Berlin");
        Harness.login("ada@example.com");
        activity = Harness.launch();
        openAgenda();
        // The event's 09:00 UTC, in 24-hour times (the event's setting), is 10:00 in Berlin.
        assertTrue(texts(), texts().contains("10 Mar 10:00 AM - 10 Mar 11:00 AM"));

        row("Opening keynote").performClick();
        // Opening a session works with a profile time zone as well.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof View_Agenda_Fragment);
    }

    @Test
    public void aSponsorsLogoShowsWhereTheSessionHasNoSponsorText() throws Exception {
        // A sponsor known by its logo alone: the session's sponsor text is empty.
        Harness.backend.find("agenda_sessions", "agenda_id", "504").getAsJsonArray("sponsors").get(0).getAsJsonObject().addProperty("name", "");
        openAgenda();
        // The sponsor block stays visible for the logo while its text view is removed.
        View sponsors = row("Partner lunch").findViewById(R.id.linear_sponser);
        assertEquals(View.VISIBLE, sponsors.getVisibility());
        assertEquals(View.GONE, sponsors.findViewById(R.id.txt_sponser).getVisibility());
    }

    @Test
    public void theToolbarsSearchFiltersTheAgendaAndItsCloseButtonClearsIt() throws Exception {
        openAgenda();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Opens the search item as a tap on it would. setQuery with submit false then filters as
        // the user types.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        activity.searchView.setQuery("workshop", false);
        await(() -> !texts().contains("Opening keynote"));
        assertTrue(texts(), texts().contains("Compilers workshop"));

        // The close button has only a platform id, so it is found by resource name at run time.
        activity.searchView.findViewById(activity.getResources().getIdentifier("android:id/search_close_btn", null, null)).performClick();
        await(() -> texts().contains("Opening keynote"));
        // Closing the search also hides the search view, besides restoring the full list.
        assertEquals(View.GONE, activity.searchView.getVisibility());
    }

    @Test
    public void myAgendaShowsTheSavedSessionsAndFreesABlockedTime() throws Exception {
        // A speaker known by a picture alone: the saved session's speaker text is empty.
        JsonObject speaker = new JsonObject();
        // A speaker with an empty name and a logo is appended to session 503's speaker array
        // before the agenda loads.
        speaker.addProperty("name", "");
        speaker.addProperty("logo", "speaker.png");
        Harness.backend.find("agenda_sessions", "agenda_id", "503").getAsJsonArray("speaker").add(speaker);
        openAgenda();
        // view_agenda switches the screen to the user's own agenda.
        activity.findViewById(R.id.view_agenda).performClick();
        // The first day holds the user's accepted meeting, the second the saved session and the blocked time.
        ViewPager pager = activity.findViewById(R.id.Agenda_view_pager);
        // Waits on the own agenda's adapter, with two pages and the second titled for Monday,
        // before switching pages.
        await(() -> myAgendaShown() && pager.getAdapter().getCount() == 2 && "Monday, Mar 11".equals(pager.getAdapter().getPageTitle(1)));
        // Page 1 is the Monday that holds the saved session and the blocked time.
        pager.setCurrentItem(1);
        await(() -> page() != null && withText(page().getView(), "Lunch with the team") != null);
        assertTrue(texts(), texts().contains("Closing panel") && !texts().contains("Opening keynote"));
        // The speaker block shows even though the speaker's only text is empty.
        assertEquals(View.VISIBLE, row("Closing panel").findViewById(R.id.linear_speaker).getVisibility());

        View block = withText(page().getView(), "Lunch with the team");
        ((View) block.getParent()).findViewById(R.id.img_unblock).performClick();
        // The backend's table empties first and the screen drops the block afterwards, so each is
        // awaited in turn.
        await(() -> Harness.backend.table("blocked_times").size() == 0);
        await(() -> !texts().contains("Lunch with the team"));
        assertTrue(texts().contains("Closing panel"));
    }

    @Test
    public void savingASessionWithFewPlacesAsksFirstAndUnsavingRemovesIt() throws Exception {
        openAgenda();
        // image_start is the session's star, and tapping it asks the server before saving.
        row("Compilers workshop").findViewById(R.id.image_start).performClick();
        // The latest dialog is the request's progress dialog until the answer's dialog shows.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !activity.getString(R.string.loading).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message reports the places left in session 502, the compilers workshop.
        assertEquals("20 places are left in this session.", shadowOf(dialog).getMessage().toString());
        // Nothing is stored until the user confirms.
        assertFalse(saved("502"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.showedToast("The session was saved to your agenda"));
        assertTrue(saved("502"));

        // Reopening the agenda rebuilds the rows, so the stars show the stored state.
        openAgenda();
        assertEquals(R.drawable.favselected, starOf("Compilers workshop"));
        assertEquals(R.drawable.favunselected, starOf("Opening keynote"));
        // A saved session's star unsaves it without a question.
        row("Compilers workshop").findViewById(R.id.image_start).performClick();
        await(() -> ShadowToast.showedToast("The session was removed from your agenda"));
        assertFalse(saved("502"));
        openAgenda();
        assertEquals(R.drawable.favunselected, starOf("Compilers workshop"));
    }

    @Test
    public void theFilterScreenNarrowsTheAgendaToATrack() throws Exception {
        openAgenda();
        // Another event's stored agenda has a group of its own; it groups none of this event's tracks.
        new SQLiteDatabaseHandler(activity).updateModuleData("999", "agenda",
                new JSONObject("{\"group_types\": [{\"group_type_id\": \"1\", \"group_title\": \"Other event\", \"type_name\": \"Keynote\"}]}"));
        // llFilter starts AgendaTrackListActivity for a result. Robolectric only records the
        // intent and does not launch it.
        page().getView().findViewById(R.id.llFilter).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AgendaTrackListActivity.class.getName(), started.intent.getComponent().getClassName());

        // The filter screen is built by hand from the recorded intent, since nothing starts it in
        // the test.
        AgendaTrackListActivity filter = Robolectric.buildActivity(AgendaTrackListActivity.class, started.intent).setup().get();
        View tracks = filter.findViewById(R.id.recyclerview_trackListing);
        assertTrue(Harness.visibleTexts(tracks).contains("Keynote"));
        // Checks the whole window, so the other event's group title appears nowhere.
        assertFalse(Harness.visibleTexts(filter.getWindow().getDecorView()).contains("Other event"));
        ((View) withText(tracks, "Workshop").getParent()).findViewById(R.id.ivCheck).performClick();
        filter.findViewById(R.id.txt_save).performClick();
        // Saving finishes the filter with RESULT_OK and the chosen tracks in its result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // Hands the filter's result to MainActivity as though the started activity had returned.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await(() -> !texts().contains("Opening keynote"));
        assertTrue(texts(), texts().contains("Compilers workshop"));
        // llClear shows while a track filter is applied.
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.llClear).getVisibility());
    }

    @Test
    public void theAgendaDownloadsAsPdfOrZipAndMailsMySchedule() throws Exception {
        openAgenda();
        // By touch, as a user reaches them: the menu's download button, then PDF, then ZIP.
        Harness.tap(activity, page().getView().findViewById(R.id.fab5));
        // fab6 is hidden until the download menu opens, so the test waits before tapping it.
        await(() -> page().getView().findViewById(R.id.fab6).isShown());
        Harness.tap(activity, page().getView().findViewById(R.id.fab6));
        // The download manager's shadow counts each enqueued request, one for the PDF and one for
        // the ZIP.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        await(() -> downloads.getRequestCount() == 1);
        Harness.tap(activity, page().getView().findViewById(R.id.fab7));
        await(() -> downloads.getRequestCount() == 2);
        List<String> files = new ArrayList<>();
        // Ids 0 to 2 are scanned and missing ids skipped, so the check does not depend on which
        // ids the two requests got.
        for (long id = 0; id < 3; id++) {
            if (downloads.getRequest(id) != null) {
                files.add(shadowOf(downloads.getRequest(id)).getUri().toString());
            }
        }
        assertEquals(Arrays.asList(Backend.BASE_URL + "files/agenda-1-1.pdf", Backend.BASE_URL + "files/agenda-1-1.zip"), files);

        activity.findViewById(R.id.view_agenda).performClick();
        await(() -> myAgendaShown() && texts().contains("Closing panel"));
        // In my agenda, fab3 mails the user's schedule.
        page().getView().findViewById(R.id.fab3).performClick();
        // Every shown dialog is searched, because the latest one may still be the request's
        // progress dialog.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog && dialog.isShowing()
                && "Your schedule of VellaZa Summit was sent to ada@example.com".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))));
        // Exactly one schedule was sent.
        assertEquals(1, Harness.backend.table("sent_schedules").size());
    }

    @Test
    public void aBadlyFormedEmailAddressGetsNoSchedule() throws Exception {
        // The backend's record gets an address with no "@", and the user signs in with it, so the
        // session holds the malformed address.
        Harness.backend.find("users", "email", "ada@example.com").addProperty("email", "ada.example.com");
        Harness.login("ada.example.com");
        activity = Harness.launch();
        openAgenda();
        activity.findViewById(R.id.view_agenda).performClick();
        await(() -> myAgendaShown() && texts().contains("Closing panel"));
        page().getView().findViewById(R.id.fab3).performClick();
        await(() -> ShadowToast.showedToast("Please give a valid e-mail address"));
        // The toast shows and the backend records no schedule, so the address is checked before
        // any request.
        assertEquals(0, Harness.backend.table("sent_schedules").size());
    }

    @Test
    public void theSavedSessionsListShowsWhatTheUserSavedAndSearchesIt() throws Exception {
        // Loads the saved sessions list directly, without passing through the agenda.
        GlobalData.CURRENT_FRAG = 64;
        activity.loadFragment();
        await(() -> texts().contains("Closing panel"));
        // Only saved sessions are listed, and the keynote is not one.
        assertFalse(texts(), texts().contains("Opening keynote"));

        SearchView search = activity.findViewById(R.id.edt_search);
        search.setQuery("keynote", false);
        // Checked without waiting, because a query with no match hides the list at once.
        assertEquals(View.GONE, activity.findViewById(R.id.rc_sessionlist).getVisibility());
        search.setQuery("panel", false);
        await(() -> texts().contains("Closing panel"));
    }
}
