/*
 * Robolectric tests that drive MainActivity through the map screens, starting each test from a
 * reset Harness, a logged-in user and a freshly launched activity. A test reaches a screen by
 * tapping the home area, by clicking rows, or by pushing GlobalData.CURRENT_FRAG onto
 * GlobalData.Fragment_Stack, setting a new value and calling loadFragment. It then polls with
 * Harness.await until the fragment in content_frame and its visible texts match. Floor-plan checks
 * go through the SubsamplingScaleImageView: plan() draws frames until the image is ready, and
 * tapPlace turns image coordinates into view coordinates before it dispatches a touch. Dialog
 * contents come from ShadowDialog's latest or shown dialogs.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mapbox.geojson.Point;
import com.vellaZa.Fragment.AgendaModule.View_Agenda_Fragment;
import com.vellaZa.Fragment.Agenda_Fragment;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_New_Detail_Fragment;
import com.vellaZa.Fragment.GroupModuleList.MapGroupListFragment;
import com.vellaZa.Fragment.MapModule.MapListFragment;
import com.vellaZa.Fragment.MapModule.Map_Detail_Fragment;
import com.vellaZa.Fragment.MapModule.MapboxNavigationActivity;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The maps' jobs, from MainActivity with a signed-in user, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * Created anew in setUp for every test; every helper below looks its views up through it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The order matters: the Harness is reset and the user logged in before launch, so the
        // activity opens with that user's session.
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        Harness.finish();
    }

    /**
     * The fragment now in content_frame, or null when there is none; the awaits test its type to
     * know which screen is up.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String texts() {
        // The visible texts of content_frame in one string; the assertions only use contains, and
        // they pass this string as the failure message so a failure shows the screen.
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /** A tap at (x, y) of the view, as the finger gives it. */
    private static void tap(View view, float x, float y) throws InterruptedException {
        // Both events share the down time now, and the up event comes 50 ms later, which makes a
        // short press at one point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view, clicked, as the item whose ancestor it is would be: the row or card holding text. */
    private void clickRowWith(View root, String text) throws InterruptedException {
        // The list may still be loading, so this polls until withText finds the text instead of
        // returning null.
        await(() -> withText(root, text) != null);
        View view = withText(root, text);
        // Climbs from the text's view to the first ancestor with a click listener, which is the
        // row or card; it assumes that such an ancestor exists.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens the map groups (172) from the home area; the first visit, before the map data, shows all the maps. */
    private void openMapGroups() throws InterruptedException {
        // A tap at (40, 90) of the home area; the list it opens is expected to hold all maps: City
        // map, Exhibition hall and Conference floor.
        Harness.tapHome(activity, 40, 90);
        await(() -> shown() instanceof MapListFragment && texts().contains("City map"));
        assertTrue(texts(), texts().contains("Exhibition hall") && texts().contains("Conference floor"));
        // Going back from that map list lands on the group list, recognised by its "Venue" row.
        activity.onBackPressed();
        await(() -> shown() instanceof MapGroupListFragment && texts().contains("Venue"));
    }

    /** Waits for the floor plan's image, and draws the screen, as a frame does. */
    private SubsamplingScaleImageView plan() throws InterruptedException {
        SubsamplingScaleImageView plan = activity.findViewById(R.id.detailImage);
        // Each poll draws a frame before asking isReady, because nothing else draws frames in the
        // test.
        await(() -> draw(plan).isReady());
        return plan;
    }

    private static SubsamplingScaleImageView draw(SubsamplingScaleImageView plan) {
        // Bitmap.createBitmap rejects a width or height of 0, so before layout the draw is skipped
        // and the view is returned as it is.
        if (plan.getWidth() > 0 && plan.getHeight() > 0) {
            plan.draw(new Canvas(Bitmap.createBitmap(plan.getWidth(), plan.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return plan;
    }

    private static void tapPlace(SubsamplingScaleImageView plan, float x, float y) throws InterruptedException {
        // x and y are pixels of the source image; sourceToViewCoord applies the view's current
        // scale and translation, so the same image point lands elsewhere after a zoom.
        PointF onScreen = plan.sourceToViewCoord(x, y);
        tap(plan, onScreen.x, onScreen.y);
    }

    private static String dialogTexts() {
        // Only the latest dialog is read; it gives "" when there is no dialog or it is no longer
        // showing, so awaits keep polling instead of failing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Harness.visibleTexts(dialog.getWindow().getDecorView()) : "";
    }

    @Test
    public void theMapGroupsOpenTheirMapsAndAMapShowsItself() throws Exception {
        openMapGroups();
        // Before a group is chosen, the group list shows the City group as well as Venue.
        assertTrue(texts(), texts().contains("City"));
        clickRowWith(activity.findViewById(R.id.rv_viewMapGroup), "Venue");
        await(() -> shown() instanceof MapListFragment && texts().contains("Exhibition hall"));
        // Once Venue is chosen, its list lacks City map, so the maps are filtered to that group.
        assertFalse(texts(), texts().contains("City map"));
        // Choosing the group stores its id, "1", in the SessionManager.
        assertEquals("1", new SessionManager(activity).getMapPrentGroupID());
        clickRowWith(activity.findViewById(R.id.rv_list), "Conference floor");
        await(() -> shown() instanceof Map_Detail_Fragment && texts().contains("Conference floor"));
        // The detail screen leaves CURRENT_FRAG at 19, the same value the pin test sets to open a
        // map directly.
        assertEquals(19, GlobalData.CURRENT_FRAG);
        assertTrue(plan().isReady());
    }

    @Test
    public void aGroupSearchThatMatchesNothingShowsTheNoDataText() throws Exception {
        openMapGroups();
        SearchView search = activity.findViewById(R.id.edt_search);
        // A query that is not submitted only filters; the adapter must reach 0 items before the
        // submit below.
        search.setQuery("zz", false);
        await(() -> ((RecyclerView) activity.findViewById(R.id.rv_viewMapGroup)).getAdapter().getItemCount() == 0);
        // After a submit with no matches, the assertions check at once that the no-data text shows
        // and the list is gone.
        search.setQuery("zz", true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_agendaNoTxt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_viewMapGroup).getVisibility());
        // "ven" matches Venue but not City, and submitting it shows the list again.
        search.setQuery("ven", true);
        await(() -> activity.findViewById(R.id.rv_viewMapGroup).getVisibility() == View.VISIBLE);
        assertTrue(texts(), texts().contains("Venue") && !texts().contains("City"));
    }

    @Test
    public void aSessionsPlaceShowsOnItsMapAndItsAreasTellWhatTheyHold() throws Exception {
        // Opens the agenda directly; unlike the other direct openings, nothing is pushed onto
        // Fragment_Stack here.
        GlobalData.CURRENT_FRAG = 6;
        activity.loadFragment();
        await(() -> shown() instanceof Agenda_Fragment && withText(activity.findViewById(R.id.content_frame), "Hall A") != null);
        // Clicking the session's place, Hall A, opens that place on its map.
        clickRowWith(activity.findViewById(R.id.content_frame), "Hall A");
        await(() -> shown() instanceof Map_Detail_Fragment && texts().contains("Exhibition hall"));
        // The area's rectangle "0,0,100,80" is kept in the static SessionManager.Map_coords; the
        // overlap test uses the same rectangle.
        assertEquals("0,0,100,80", SessionManager.Map_coords);
        SubsamplingScaleImageView plan = plan();
        // The plan opens at scale 2, and (50, 40), the middle of the 0..100 by 0..80 area, has to
        // fall inside the view.
        assertEquals(2, plan.getScale(), 0.01);
        assertTrue(plan.getCenter().x < 160);
        PointF marked = plan.sourceToViewCoord(50, 40);
        assertTrue(marked.x > 0 && marked.x < plan.getWidth() && marked.y > 0 && marked.y < plan.getHeight());

        // (170, 40) lies 120 pixels to the right of Hall A's middle; the area there shows an
        // exhibitor, Acme Robotics, at stand A12.
        tapPlace(plan, 120 + 50, 40);
        await(() -> dialogTexts().contains("Acme Robotics"));
        assertTrue(dialogTexts(), dialogTexts().contains("Stand Number :A12"));
        // The area's logo opens its exhibitor.
        ShadowDialog.getLatestDialog().findViewById(R.id.speaker_img).performClick();
        await(() -> shown() instanceof Exhibitor_New_Detail_Fragment && texts().contains("Acme Cloud"));
        // Back from the exhibitor returns to the map detail; the plan is then looked up and
        // awaited again rather than reusing the earlier view.
        activity.handleBackStack();
        await(() -> shown() instanceof Map_Detail_Fragment && texts().contains("Exhibition hall"));
        plan = plan();

        // (50, 150) lies below the 80-pixel-high area; the dialog says there is no session, and it
        // is closed before the next tap.
        tapPlace(plan, 50, 150);
        await(() -> dialogTexts().contains("No session here"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnclose).performClick();

        // (50, 40) is inside Hall A, whose dialog lists its sessions; choosing "Opening keynote"
        // stores agenda id 501, opens that session and dismisses the static agenda_dialog.
        tapPlace(plan, 50, 40);
        await(() -> dialogTexts().contains("Closing panel"));
        clickRowWith(ShadowDialog.getLatestDialog().findViewById(R.id.rv_agendaList), "Opening keynote");
        await(() -> shown() instanceof View_Agenda_Fragment);
        assertEquals("501", new SessionManager(activity).getAgenda_Id());
        assertFalse(Map_Detail_Fragment.agenda_dialog.isShowing());
    }

    /** The shown dialog that shows text, or null. */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Opens the event's floor plan (81) and taps Hall A on it. */
    private void tapHallAOnTheFloorPlan() throws InterruptedException {
        // Clears the stand number first, then pushes the current screen onto Fragment_Stack before
        // switching to 81, as the other direct openings do.
        SessionManager.exhibitor_standNumber = "";
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 81;
        activity.loadFragment();
        await(() -> shown() instanceof Map_Detail_Fragment && texts().contains("Exhibition hall"));
        // (50, 40) is the middle of Hall A's 0,0,100,80 area.
        tapPlace(plan(), 50, 40);
    }

    @Test
    public void aSessionAtMiddayShowsInTheAfternoon() throws Exception {
        // Session 501 is moved to 12:30:00 in the backend, and the dialog must show it as "10
        // Mar-12:30 PM", so hour 12 reads as PM.
        Harness.backend.find("agenda_sessions", "agenda_id", "501").addProperty("start_time", "12:30:00");
        tapHallAOnTheFloorPlan();
        await(() -> dialogTexts().contains("Opening keynote"));
        assertTrue(dialogTexts(), dialogTexts().contains("10 Mar-12:30 PM"));
    }

    @Test
    public void eachDialogOfOverlappingAreasClosesByItsOwnButton() throws Exception {
        // A second area with the same rectangle, 0,0,100,80, is added to map 11 and holds session
        // 502, so one tap at (50, 40) hits both areas and opens two dialogs.
        JsonObject stage = new JsonObject();
        stage.addProperty("coords", "0,0,100,80");
        stage.addProperty("heading", "Hall A stage");
        JsonArray sessions = new JsonArray();
        sessions.add("502");
        stage.add("agenda_ids", sessions);
        Harness.backend.find("maps", "map_id", "11").getAsJsonArray("areas").add(stage);
        tapHallAOnTheFloorPlan();
        await(() -> dialogWith("Opening keynote") != null && dialogWith("Compilers workshop") != null);
        Dialog hallA = dialogWith("Opening keynote");
        Dialog onStage = dialogWith("Compilers workshop");
        // Closing one dialog by its own button must leave the other showing.
        hallA.findViewById(R.id.btnclose).performClick();
        assertFalse(hallA.isShowing());
        assertTrue(onStage.isShowing());
        onStage.findViewById(R.id.btnclose).performClick();
        assertFalse(onStage.isShowing());
    }

    @Test
    public void theFloorPlansStandSearchPointsThePlanAtTheStand() throws Exception {
        SessionManager.exhibitor_standNumber = "";
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 81;
        activity.loadFragment();
        await(() -> shown() instanceof Map_Detail_Fragment && texts().contains("Exhibition hall"));
        SubsamplingScaleImageView plan = plan();
        // The scale of the whole plan, kept to prove the zoom that comes after choosing a stand.
        float wholePlan = plan.getScale();
        // The stands dialog lists each stand as its exhibitor's name followed by its number.
        activity.findViewById(R.id.option_stands).performClick();
        await(() -> dialogTexts().contains("Acme Robotics A12") && dialogTexts().contains("Globex B7"));
        ((SearchView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_search)).setQuery("glob", false);
        // The unsubmitted query "glob" filters out Acme Robotics and keeps Globex B7.
        await(() -> !dialogTexts().contains("Acme"));
        clickRowWith(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), "Globex B7");
        // Each poll draws a frame, which is when the view's zoom animation moves on, until the
        // scale passes the whole-plan scale.
        await(() -> draw(plan).getScale() > wholePlan);
        // (280, 40) on the image is the point expected for Globex B7's stand, and after the zoom
        // it must lie inside the view.
        PointF stand = plan.sourceToViewCoord(280, 40);
        assertTrue(stand.x > 0 && stand.x < plan.getWidth() && stand.y > 0 && stand.y < plan.getHeight());
    }

    @Test
    public void aPinMovesTheMapThereAndTheNavigationLeadsToIt() throws Exception {
        // Map 13 is opened directly with CURRENT_FRAG 19; the test waits until the Mapbox style
        // has loaded, and the camera starts at latitude 48.8566.
        new SessionManager(activity).setMapid("13");
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 19;
        activity.loadFragment();
        await(() -> shown() instanceof Map_Detail_Fragment && ((Map_Detail_Fragment) shown()).mapboxMap.getStyle() != null);
        Map_Detail_Fragment map = (Map_Detail_Fragment) shown();
        assertEquals(48.8566, map.mapboxMap.getCameraState().getCenter().latitude(), 1e-6);

        // Choosing the pin "Central station" moves the camera at once to 48.8443, 2.3744; the
        // check runs without an await.
        activity.findViewById(R.id.option_pins).performClick();
        clickRowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Central station");
        Point center = map.mapboxMap.getCameraState().getCenter();
        assertEquals(48.8443, center.latitude(), 1e-6);
        assertEquals(2.3744, center.longitude(), 1e-6);
        // Routing to the pin ends in the toast "No route: routing is not available", and the pin
        // dialog is then dismissed by hand.
        await(() -> ShadowToast.showedToast("No route: routing is not available"));
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.option_navigate).performClick();
        // Robolectric only records the started intent, so the test builds MapboxNavigationActivity
        // itself from that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapboxNavigationActivity.class.getName(), started.getComponent().getClassName());
        MapboxNavigationActivity navigation = Robolectric.buildActivity(MapboxNavigationActivity.class, started).setup().get();
        // The navigation starts at the map's centre with the recenter button invisible; the route
        // overview moves the camera to the pin and shows the button, and stop finishes the
        // activity.
        await(() -> navigation.tripProgressView.getText().toString().startsWith("No route"));
        assertEquals(48.8566, navigation.mapboxMap.getCameraState().getCenter().latitude(), 1e-6);
        assertEquals(View.INVISIBLE, navigation.recenterButton.getVisibility());
        navigation.findViewById(R.id.routeOverviewButton).performClick();
        assertEquals(48.8443, navigation.mapboxMap.getCameraState().getCenter().latitude(), 1e-6);
        assertEquals(View.VISIBLE, navigation.recenterButton.getVisibility());
        navigation.findViewById(R.id.stopButton).performClick();
        assertTrue(navigation.isFinishing());
    }

    @Test
    public void anAgendaGroupOpensThatGroupsAgenda() throws Exception {
        // A tap at (120, 90) of the home area lists the agenda groups, Main conference and
        // Workshops.
        Harness.tapHome(activity, 120, 90);
        await(() -> texts().contains("Main conference") && texts().contains("Workshops"));
        ((SearchView) activity.findViewById(R.id.edt_search)).setQuery("main", false);
        await(() -> !texts().contains("Workshops"));
        clickRowWith(activity.findViewById(R.id.rv_list), "Main conference");
        await(() -> shown() instanceof Agenda_Fragment && texts().contains("Opening keynote"));
        // The group's agenda leaves CURRENT_FRAG at 88 and stores category "1".
        assertEquals(88, GlobalData.CURRENT_FRAG);
        assertEquals("1", new SessionManager(activity).getAgendaCategoryId());

        // A group without sessions lists none; the agenda opened after it lists every session.
        activity.onBackPressed();
        await(() -> texts().contains("Workshops"));
        clickRowWith(activity.findViewById(R.id.rv_list), "Workshops");
        // The wait is on the stored category "2" and not on any text, because this group has no
        // session rows to wait for.
        await(() -> shown() instanceof Agenda_Fragment && "2".equals(new SessionManager(activity).getAgendaCategoryId()));
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 6;
        activity.loadFragment();
        await(() -> texts().contains("Opening keynote"));
    }
}
