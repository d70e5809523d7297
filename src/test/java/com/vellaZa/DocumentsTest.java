/*
 * Drives MainActivity under Robolectric with a signed-in user and checks the document,
 * continued-education and survey screens against the tables in Harness.backend. Every test starts
 * from setUp, which resets the harness, logs in and launches the activity. Screens are switched
 * through open, which sets GlobalData.CURRENT_FRAG, calls loadFragment and then polls with await
 * until another fragment fills content_frame. Later checks also poll, because data reaches the
 * screens after the calls return. The helpers read the shown fragment, its visible text, the views
 * that hold a given text, dialog messages, backend table sizes and queued DownloadManager
 * requests.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.vellaZa.Adapter.ContinuedEducation.ContinuedEducationGroupFragment;
import com.vellaZa.Fragment.ContinuedEducationModule.ContinuedEducationTab_Fragment;
import com.vellaZa.Fragment.DocumentModule.Agenda_Document_Detail_fragment;
import com.vellaZa.Fragment.DocumentModule.DocumentDescription_Fragment;
import com.vellaZa.Fragment.DocumentModule.DocumentFeedback_Fragment;
import com.vellaZa.Fragment.DocumentModule.DocumentWebView;
import com.vellaZa.Fragment.SurveyModule.SurveyCategoryList_Fragment;
import com.vellaZa.Fragment.SurveyModule.Survey_Fragment;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;


/**
 * The documents', continued education's and surveys' jobs, from MainActivity with a signed-in user,
 * against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DocumentsTest {

    private MainActivity activity;
    /**
     * Built on the launched activity. Tests use it to set the ids a screen reads before it opens
     * (agenda, continued-education group) and to read back the ids a tap stored.
     */
    private SessionManager sessionManager;

    @Before
    public void setUp() throws Exception {
        // Reset comes first so each test sees the seed tables and no state from an earlier test;
        // login precedes launch so the activity opens signed in.
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
        // Created only after launch because it needs the activity as its Context.
        sessionManager = new SessionManager(activity);
    }

    @After
    public void tearDown() {
        // Runs after every test, a failing one included, so the harness is finished before the
        // next test resets it.
        Harness.finish();
    }

    /**
     * Returns whatever fragment is in content_frame, or null if none. Tests compare it by identity
     * or type to tell that a navigation has finished.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Joins the visible texts of content_frame into one string that the checks search with
     * contains; the asserts also pass it as the message, so a failure prints what was on screen.
     */
    private String texts() {
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /** The view with this id that holds the shown text. */
    private View around(String text, int id) throws InterruptedException {
        // Passes a supplier rather than a view, so content_frame is looked up again on each poll
        // after fragments have replaced their views.
        return Harness.around(() -> activity.findViewById(R.id.content_frame), text, id);
    }

    /** The row of a group list (speaker_category_list) that shows this name. */
    private View row(String name) throws InterruptedException {
        // Goes exactly two parents up from the user_name text, so it relies on that nesting in the
        // row layout; every caller breaks if the nesting changes.
        return (View) around(name, R.id.user_name).getParent().getParent();
    }

    private void open(int screen) throws InterruptedException {
        // The fragment is captured before loading because the wait below holds only once a
        // different instance is shown; the target screen must replace the fragment, not merely
        // update it.
        Fragment before = shown();
        // loadFragment chooses the screen from this static value, so it must be set before the
        // call.
        GlobalData.CURRENT_FRAG = screen;
        activity.loadFragment();
        await(() -> shown() != before);
    }

    private static String messageOf(Dialog dialog) {
        // Null-safe on both the dialog and its message view. It returns "" when either is missing,
        // so an await comparing messages keeps polling instead of throwing.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private int rows(String table) {
        // Counts the rows of a backend table, which shows that a write from the app reached the
        // server.
        return Harness.backend.table(table).size();
    }

    private String download(int index) {
        // The shadow only records requests; index 0 is the first request queued since this test's
        // launch, 1 the second.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        return shadowOf(downloads.getRequest(index)).getUri().toString();
    }

    /** Opens a document of the opening keynote from the session's detail (13), which lists its documents. */
    private void openKeynoteDocument(String title) throws InterruptedException {
        // Refreshes the agenda module and waits until the local database returns a detail for
        // these arguments, because the session screen reads the local store.
        activity.getUpdatedDataFromParticularmodule("agenda");
        await(() -> new SQLiteDatabaseHandler(activity).getAgendaDetail("1", "501") != null);
        // Selects the session that screen 13 opens with.
        sessionManager.agenda_id("501");
        open(13);
        // Both keynote documents present and "Workshop notes" absent proves the list holds only
        // this session's documents.
        await(() -> texts().contains("Keynote slides") && texts().contains("Keynote deck") && !texts().contains("Workshop notes"));
        around(title, R.id.layout_click).performClick();
        // The linked speaker's name is the last thing awaited, so the detail is filled before the
        // caller checks it.
        await(() -> shown() instanceof Agenda_Document_Detail_fragment && texts().contains("Grace Hopper"));
    }

    @Test
    public void aSessionListsItsDocumentsAndOneShowsItsDetailAndWholeDescription() throws Exception {
        openKeynoteDocument("Keynote slides");
        // The detail shows the session time, the document type and the session name, and
        // CURRENT_FRAG is 141 once it is shown.
        assertTrue(texts(), texts().contains("09:00 - 10:00") && texts().contains("Slides") && texts().contains("Opening keynote"));
        assertEquals(141, GlobalData.CURRENT_FRAG);

        // The "more" link opens the whole description; the fragment carries it in its "data"
        // argument rather than in a view.
        activity.findViewById(R.id.txt_more).performClick();
        await(() -> shown() instanceof DocumentDescription_Fragment);
        assertTrue(shown().requireArguments().getString("data").contains("The slides of the opening keynote"));
        activity.handleBackStack();
        await(() -> shown() instanceof Agenda_Document_Detail_fragment && texts().contains("Grace Hopper"));

        // Taps the first linked speaker, which sets CURRENT_FRAG to 24 and stores the speaker's id
        // in the static SessionManager.speaker_id.
        Harness.tap(activity, ((ViewGroup) shown().getView().findViewById(R.id.rv_linked_speaker_list)).getChildAt(0));
        await(() -> GlobalData.CURRENT_FRAG == 24);
        assertEquals("301", SessionManager.speaker_id);
    }

    @Test
    public void openShowsTheFileInTheViewerWhoseButtonDownloadsItAndADeckDownloadsAtOnce() throws Exception {
        openKeynoteDocument("Keynote slides");
        activity.findViewById(R.id.tv_open).performClick();
        await(() -> shown() instanceof DocumentWebView);
        // The expected viewer URL is built the same way as the app's: the file URL, encoded with
        // Uri.encode, embedded in a Google Docs gview address.
        String file = Backend.BASE_URL + "files/keynote-slides.pdf";
        WebView viewer = activity.findViewById(R.id.webviewdoc);
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(file), shadowOf(viewer).getLastLoadedUrl());

        // The download button queues the raw file URL, not the viewer's address.
        activity.findViewById(R.id.img_download).performClick();
        assertEquals(file, download(0));
        // The shadow never completes downloads, so the completion broadcast is sent by hand; the
        // app's receiver answers it with the toast.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        await(() -> ShadowToast.showedToast("Download Completed"));

        // Two backs: from the viewer to the detail, then from the detail to the session's document
        // list.
        activity.handleBackStack();
        activity.handleBackStack();
        await(() -> texts().contains("Keynote deck"));
        around("Keynote deck", R.id.layout_click).performClick();
        await(() -> shown() instanceof Agenda_Document_Detail_fragment && texts().contains("Open"));
        // A .ppt deck does not open the viewer: Open queues the second download at once, and
        // CURRENT_FRAG staying 141 shows no screen change.
        activity.findViewById(R.id.tv_open).performClick();
        assertEquals(Backend.BASE_URL + "files/keynote-deck.ppt", download(1));
        assertEquals(141, GlobalData.CURRENT_FRAG);
    }

    @Test
    public void aDocumentWhoseNameHoldsOdgOutsideItsExtensionOpensInTheViewer() throws Exception {
        // The file name contains "odg" inside "lodge" but ends in .pdf. The test passes only if
        // the choice of viewer rests on the extension rather than on the name containing "odg".
        Harness.backend.table("documents").get(0).getAsJsonObject().addProperty("document_file", "lodge-map.pdf");
        openKeynoteDocument("Keynote slides");
        activity.findViewById(R.id.tv_open).performClick();
        await(() -> shown() instanceof DocumentWebView);
    }

    @Test
    public void theStarSavesTheDocumentAndFeedbackShowsTheUsersRatingAndReview() throws Exception {
        openKeynoteDocument("Keynote slides");
        ImageView star = activity.findViewById(R.id.btn_star);
        // The star starts as the unselected bookmark. After the click, the toast and one
        // favourite_documents row appear, and the icon's change is awaited separately.
        assertEquals(R.drawable.ic_bookmark_unselected, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        await(() -> ShadowToast.showedToast("The document was added to your favourites"));
        assertEquals(1, rows("favourite_documents"));
        await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_selected);

        activity.findViewById(R.id.tv_feed_back).performClick();
        await(() -> shown() instanceof DocumentFeedback_Fragment);
        DocumentFeedback_Fragment feedback = (DocumentFeedback_Fragment) shown();
        // The feedback screen opens filled with the user's stored rating and review, read straight
        // from its ratingBar and review fields.
        assertEquals(4f, feedback.ratingBar.getRating(), 0);
        assertEquals("Clear slides", feedback.review.getText().toString());
    }

    @Test
    public void continuedEducationGroupsSearchSaveAndOpenTheirPoints() throws Exception {
        open(150);
        assertTrue(shown() instanceof ContinuedEducationGroupFragment);
        await(() -> texts().contains("Cardiology") && texts().contains("Neurology"));
        SearchView search = activity.findViewById(R.id.edt_search);
        // The lowercase query "neuro" still matches "Neurology", so the filter ignores case;
        // clearing the query brings every group back.
        search.setQuery("neuro", false);
        await(() -> !texts().contains("Cardiology"));
        search.setQuery("", false);
        await(() -> texts().contains("Cardiology"));

        View cardiology = row("Cardiology");
        // The group's star writes a saved_categories row whose category_id is the group's id, 11.
        cardiology.findViewById(R.id.img_star).performClick();
        await(() -> ShadowToast.showedToast("The group's sessions were saved to your agenda"));
        JsonElement saved = Harness.backend.table("saved_categories").get(0);
        assertEquals("11", saved.getAsJsonObject().get("category_id").getAsString());

        // Tapping the row itself stores the group id in the SessionManager and opens the group's
        // tabs.
        cardiology.performClick();
        await(() -> shown() instanceof ContinuedEducationTab_Fragment);
        assertEquals("11", sessionManager.getCEGroupId());
    }

    @Test
    public void theGroupsPointsGiveMyCertificateAndEachSessionsCertificateOrSurvey() throws Exception {
        // The group id is set before open(133), because the screen reads it to choose the sessions
        // and points it shows.
        sessionManager.setCEGroupId("11");
        open(133);
        await(() -> texts().contains("Opening keynote") && texts().contains(": 5"));
        ViewPager tabs = activity.findViewById(R.id.viewpager);
        assertEquals("Scanner", tabs.getAdapter().getPageTitle(1));

        // The screen-wide certificate button queues exactly one download, for the user's
        // certificate file.
        activity.findViewById(R.id.linearGenerateCME).performClick();
        await(() -> shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);
        assertEquals(Backend.BASE_URL + "files/certificates/cme-1-101.pdf", download(0));

        ((View) around("Closing panel", R.id.linear_data).getParent()).findViewById(R.id.txtGenerateCME).performClick();
        // The Closing panel row's certificate button, where the user has earned no points, answers
        // with a dialog instead of a download; messageOf yields "" until the dialog shows.
        await(() -> messageOf(ShadowDialog.getLatestDialog()).equals("You have earned no points in this session yet"));

        ((View) around("Compilers workshop", R.id.linear_data).getParent()).findViewById(R.id.txt_answer_questions).performClick();
        // The Compilers workshop row's survey button opens the survey and stores its category id,
        // 43.
        await(() -> shown() instanceof Survey_Fragment);
        assertEquals("43", sessionManager.getCategoryId());
    }

    @Test
    public void aSearchMatchingNoSessionHidesTheListForTheNoDataText() throws Exception {
        sessionManager.setCEGroupId("11");
        open(133);
        await(() -> texts().contains("Opening keynote"));
        // The search view is taken from the layout that holds the sessions, so it is the one
        // filtering them and not another view with the same id.
        SearchView search = (SearchView) around("Opening keynote", R.id.relative_layout_data).findViewById(R.id.edt_search);
        search.setQuery("gardening", false);
        // Checked without await, so the filter must hide the list and show the no-data text within
        // setQuery itself.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_continued_education).getVisibility());
        assertTrue(texts(), texts().contains("No data found"));
    }

    @Test
    public void aSurveyGroupOpensItsSurveysItsOnlySurveyOrSaysItHasNone() throws Exception {
        open(151);
        // Feedback holds several surveys and opens their list. Workshops, below, holds one survey
        // and opens it directly. Archive holds none, so it shows a message and CURRENT_FRAG stays
        // 151.
        row("Feedback").performClick();
        await(() -> shown() instanceof SurveyCategoryList_Fragment && texts().contains("Venue feedback"));
        assertTrue(texts().contains("Keynote feedback"));

        activity.handleBackStack();
        row("Workshops").performClick();
        await(() -> shown() instanceof Survey_Fragment && texts().contains("Compilers workshop survey"));

        activity.handleBackStack();
        row("Archive").performClick();
        await(() -> texts().contains("There are no surveys in this group yet"));
        assertEquals(151, GlobalData.CURRENT_FRAG);
    }

    @Test
    public void offlineASurveyGroupOpensItsOwnStoredSurveys() throws Exception {
        // Both groups are first opened online, so their surveys are stored locally before the
        // network goes away.
        open(151);
        row("Feedback").performClick();
        await(() -> shown() instanceof SurveyCategoryList_Fragment && texts().contains("Venue feedback"));
        activity.handleBackStack();
        row("Workshops").performClick();
        await(() -> shown() instanceof Survey_Fragment);
        activity.handleBackStack();
        // The row is found while still online, then the active network is removed so that the tap
        // below must be served from the stored data.
        View feedback = row("Feedback");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        feedback.performClick();
        await(() -> shown() instanceof SurveyCategoryList_Fragment && texts().contains("Venue feedback"));
    }
}
