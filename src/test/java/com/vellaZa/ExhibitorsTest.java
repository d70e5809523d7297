/*
 * Drives MainActivity, LiveStreamActivity and the exhibitor picker activities under Robolectric
 * with a signed-in user, checking the exhibitor and sponsor screens against the backend seed.
 * Main-screen tests load screens by setting GlobalData.CURRENT_FRAG and calling loadFragment, then
 * poll with await, because data reaches the screens asynchronously. The pickers are built directly
 * from hand-made intents, and their results are read from the shadow's result code and intent. The
 * live-stream tests keep their activity in the live field so tearDown can wind it down. Fragment
 * recreation is checked by instantiating fragments through the FragmentFactory with only their
 * saved arguments.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellaZa.Activity.ExhibitorCountryListActivity;
import com.vellaZa.Activity.ExhibitorParentCatListActivity;
import com.vellaZa.Activity.LiveStreamActivity;
import com.vellaZa.Activity.ProductCategoryActivity;
import com.vellaZa.Activity.RequestMettingActivity;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailAttendeeList;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCategoryListing;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCountry;
import com.vellaZa.Bean.SectionHeaderParentGroup;
import com.vellaZa.Fragment.ExhibitorFragment.ExhibitorDetailConnect_Fragment;
import com.vellaZa.Fragment.ExhibitorFragment.ExhibitorDetailMore_Video;
import com.vellaZa.Fragment.ExhibitorFragment.ExhibitorDetailOverView_Fragment;
import com.vellaZa.Fragment.ExhibitorFragment.ExhibitorListingFromSubCategoryList;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_ParentCategoryList_Fragment;
import com.vellaZa.Fragment.Sponsor_Detail_Fragment;
import com.vellaZa.Fragment.cms.Webview_Fragment;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * The exhibitors' jobs, from MainActivity with a signed-in user, against the server's stand-in:
 * its seed holds three exhibitors of two types in the categories of two parent categories, and a
 * sponsor of an agenda session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExhibitorsTest {

    private MainActivity activity;
    /**
     * Null unless a test opens the live stream; tearDown only winds it down when it is set.
     */
    private ActivityController<LiveStreamActivity> live;

    @Before
    public void setUp() throws Exception {
        // Reset, login, then launch, so each test starts signed in on the seed data.
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    @After
    public void tearDown() {
        if (live != null) {
            // Pause, stop and destroy walk the activity back from the resumed state that setup()
            // left it in.
            live.pause().stop().destroy();
        }
        Harness.finish();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String texts() {
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /** The list row that shows text. */
    private static View row(View root, String text) {
        // The text must be on screen: withText yields null otherwise, and the loop then fails. The
        // loop stops at the first ancestor whose parent is a RecyclerView, which is the item view
        // that takes clicks and holds the row's star and checkbox.
        View view = withText(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens the exhibitor list (83) as a tap on a stored parent category does, and waits for its exhibitors. */
    private void openExhibitorList() throws InterruptedException {
        // Refreshes the exhibitor module and waits until the local database holds parent
        // categories, because the list screen reads them locally.
        activity.getUpdatedDataFromParticularmodule("exhibitor");
        await(() -> !new SQLiteDatabaseHandler(activity).getParentCategoryList1("1").isEmpty());
        // Parent category "1" is the one a tap on its row would store; screen 83 lists its
        // exhibitors.
        new SessionManager(activity).setExhibitorParentCategoryId("1");
        GlobalData.CURRENT_FRAG = 83;
        activity.loadFragment();
        await(() -> shown() instanceof ExhibitorListingFromSubCategoryList && texts().contains("Acme Cloud"));
    }

    /** The exhibitor's detail (23) in the live stream, as a viewer opens it there, once its tabs show. */
    private View openExhibitorInTheLiveStream() throws InterruptedException {
        // setup() takes the live stream to the resumed state; the static exhibitor and page ids
        // are set before loadFragment because the detail reads them when it loads.
        live = Robolectric.buildActivity(LiveStreamActivity.class).setup();
        SessionManager.exhibitor_id = "301";
        SessionManager.exhi_pageId = "401";
        GlobalData.CURRENT_FRAG = 23;
        live.get().loadFragment();
        // Waits for the Connect tab and the description web view, so the tabs and the overview are
        // both built before the caller uses them.
        await(() -> withText(live.get().findViewById(R.id.Container), "Connect") != null && live.get().findViewById(R.id.webview_exhi_description) != null);
        return live.get().findViewById(R.id.Container);
    }

    private void search(String text) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        activity.searchView.setQuery(text, false);
    }

    /** Searches the list until found holds, searching again where a late reload of the list (its favourites) undid the search. */
    private void searchUntil(String text, BooleanSupplier found) throws InterruptedException {
        search(text);
        // If the full list is back (Acme Cloud shows) without the result, a reload has undone the
        // filter. The query is set to "" and then back because SearchView reports a change only
        // when the text differs from the last query, so setting the same text again would not
        // filter.
        await(() -> {
            if (!found.getAsBoolean() && texts().contains("Acme Cloud")) {
                activity.searchView.setQuery("", false);
                activity.searchView.setQuery(text, false);
            }
            return found.getAsBoolean();
        });
    }

    @Test
    public void theHomeExhibitorsAreaShowsTheCategoriesAndACategoryItsExhibitorsByType() throws Exception {
        // Taps the home screen's exhibitors area, per the test's name.
        Harness.tapHome(activity, 200, 210);
        // No category is stored yet: the screen hands over to the exhibitor list, which fills once the server's data is stored.
        await(() -> shown() instanceof ExhibitorListingFromSubCategoryList && texts().contains("Acme Cloud"));

        // Back from the handed-over list lands on the parent category list, which now has stored
        // categories to show.
        activity.onBackPressed();
        await(() -> shown() instanceof Exhibitor_ParentCategoryList_Fragment && texts().contains("Technology"));
        assertTrue(texts(), texts().contains("Services"));
        ViewGroup adverts = activity.findViewById(R.id.Container_Attendance);
        // The advert row fills late; its first view carries the partner link as its content
        // description.
        await(() -> adverts.getChildCount() > 0 && "https://example.com/partners".equals(adverts.getChildAt(0).getContentDescription()));

        // Tapping a parent category stores its id, "1" for Technology, before the list opens.
        row(shown().getView(), "Technology").performClick();
        await(() -> shown() instanceof ExhibitorListingFromSubCategoryList && texts().contains("Cumulus Consulting"));
        assertEquals("1", new SessionManager(activity).getExhibitorParentCategoryId());
        String list = texts();
        // Checks order through indexOf: the "Gold partners" header comes before Acme Cloud, then
        // the "Exhibitors" header, then Bastion Security. The stand number shows, and Delta
        // Advisory must be absent.
        assertTrue(list, list.indexOf("Gold partners") < list.indexOf("Acme Cloud") && list.indexOf("Acme Cloud") < list.indexOf("Exhibitors")
                && list.indexOf("Exhibitors") < list.indexOf("Bastion Security") && list.contains("Stand B4") && !list.contains("Delta Advisory"));
        View rows = activity.findViewById(R.id.rv_viewAttendance);
        // The favourite star is set only once the user's favourites load, so Bastion's selected
        // icon is awaited, while Acme Cloud keeps the unselected one.
        await(() -> shadowOf(((ImageView) row(rows, "Bastion Security").findViewById(R.id.img_star)).getDrawable())
                .getCreatedFromResId() == R.drawable.favselected);
        assertEquals(R.drawable.favunselected, shadowOf(((ImageView) row(rows, "Acme Cloud").findViewById(R.id.img_star)).getDrawable())
                .getCreatedFromResId());
        await(() -> {
            // Scans all page_clicks rows; |= keeps any match, so the wait ends once one row
            // carries this type and menu id.
            boolean clicked = false;
            for (JsonElement click : Harness.rows("page_clicks")) {
                clicked |= click.getAsJsonObject().get("type").getAsString().equals("OT") && click.getAsJsonObject().get("menu_id").getAsString().equals("82");
            }
            return clicked;
        });

        // Tapping an exhibitor stores its exhibitor id and page id in SessionManager's static
        // fields.
        row(rows, "Bastion Security").performClick();
        assertEquals("302", SessionManager.exhibitor_id);
        assertEquals("402", SessionManager.exhi_pageId);
    }

    @Test
    public void theToolbarSearchFindsExhibitorsByName() throws Exception {
        openExhibitorList();
        // Done once the unfiltered list's Acme Cloud is gone; Bastion Security must remain.
        searchUntil("bastion", () -> !texts().contains("Acme Cloud"));
        assertTrue(texts(), texts().contains("Bastion Security"));
    }

    @Test
    public void aSearchMatchingNoExhibitorSaysSo() throws Exception {
        openExhibitorList();
        // A query matching no exhibitor shows the message and hides the RecyclerView, not merely
        // empties it.
        searchUntil("zebra", () -> texts().contains("No Exhibitors Found"));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_viewAttendance).getVisibility());
    }

    @Test
    public void theFilterNarrowsTheListToACategoryAndClosingTheSearchClearsIt() throws Exception {
        openExhibitorList();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        // The filter action starts the parent-category picker for a result; the picker is then
        // built from that same intent, so it sees the extras the list sent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExhibitorParentCatListActivity.class.getName(), started.intent.getComponent().getClassName());

        ExhibitorParentCatListActivity picker = Robolectric.buildActivity(ExhibitorParentCatListActivity.class, started.intent).setup().get();
        View categories = picker.findViewById(R.id.rv_product_category);
        // The picker offers Security but not Consulting.
        assertTrue(Harness.visibleTexts(categories).contains("Security"));
        assertFalse(Harness.visibleTexts(categories).contains("Consulting"));
        ((CheckBox) row(categories, "Cloud").findViewById(R.id.iv_check)).setChecked(true);
        // Done, after Cloud is checked, finishes with RESULT_OK and a result intent.
        picker.findViewById(R.id.done_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Hands the picker's result back to the list, as the system would, which narrows it to the
        // Cloud category: Acme Cloud and Cumulus Consulting stay, Bastion Security goes.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await(() -> !texts().contains("Bastion Security"));
        assertTrue(texts(), texts().contains("Acme Cloud") && texts().contains("Cumulus Consulting"));

        searchUntil("cumulus", () -> !texts().contains("Acme Cloud"));
        // The close button is the platform SearchView's search_close_btn, looked up by name.
        // Closing clears both the search and the category filter, so Bastion Security returns.
        activity.searchView.findViewById(activity.getResources().getIdentifier("android:id/search_close_btn", null, null)).performClick();
        await(() -> texts().contains("Bastion Security"));
        assertTrue(texts().contains("Acme Cloud"));
    }

    @Test
    public void anAgendaSessionsSponsorOpensWithItsWebsite() throws Exception {
        // Loads screen 6, whose list shows the Partner lunch session.
        GlobalData.CURRENT_FRAG = 6;
        activity.loadFragment();
        await(() -> withText(activity.findViewById(R.id.content_frame), "Partner lunch") != null);
        View session = withText(activity.findViewById(R.id.content_frame), "Partner lunch");
        // Climbs from the session's text to its linear_mainLayout, so the sponsor list found next
        // belongs to this session.
        while (session.getId() != R.id.linear_mainLayout) {
            session = (View) session.getParent();
        }
        View sponsors = session.findViewById(R.id.rv_sponsors);
        // The sponsor list fills after the session row shows, so its first child is awaited before
        // its logo is tapped.
        await(() -> ((ViewGroup) sponsors).getChildCount() > 0);
        ((ViewGroup) sponsors).getChildAt(0).findViewById(R.id.img_user).performClick();
        await(() -> shown() instanceof Sponsor_Detail_Fragment && texts().contains("Globex"));
        assertTrue(texts(), texts().contains("Globex runs the summit's network."));
        // The sponsor's detail shows its description and hides the Twitter link.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_twitter).getVisibility());

        activity.findViewById(R.id.txt_website).performClick();
        await(() -> shown() instanceof Webview_Fragment);
        // The web view screen's root view is the WebView itself, loaded with the sponsor's
        // website; back returns to the sponsor.
        assertEquals("https://globex.example.com/", shadowOf((WebView) shown().getView()).getLastLoadedUrl());
        activity.onBackPressed();
        await(() -> shown() instanceof Sponsor_Detail_Fragment);
    }

    @Test
    public void theCountryPickerReturnsTheCheckedCountries() throws Exception {
        // The countries are passed out of order, with none selected; the list must show them
        // sorted by name.
        Intent intent = new Intent(activity, ExhibitorCountryListActivity.class)
                .putExtra("countries", new ArrayList<>(Arrays.asList(new ExhibitorCountry("49", "Germany"), new ExhibitorCountry("44", "United Kingdom"),
                        new ExhibitorCountry("33", "France"))))
                .putExtra("selected", new ArrayList<String>());
        ExhibitorCountryListActivity picker = Robolectric.buildActivity(ExhibitorCountryListActivity.class, intent).setup().get();
        View countries = picker.findViewById(R.id.rclCountry);
        assertTrue(Harness.visibleTexts(countries).startsWith("France\nGermany\nUnited Kingdom"));
        ((CheckBox) row(countries, "United Kingdom").findViewById(R.id.iv_check)).setChecked(true);
        // Done returns the checked country's code and name in separate lists, and all three
        // countries under "myData".
        picker.findViewById(R.id.btnDone).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList("44"), result.getSerializableExtra("selected"));
        assertEquals(Arrays.asList("United Kingdom"), result.getSerializableExtra("selectedName"));
        assertEquals(3, ((ArrayList<?>) result.getSerializableExtra("myData")).size());
    }

    @Test
    public void aParentCategoryWithoutExhibitorsSaysSo() throws Exception {
        // Adds a third parent category with no exhibitors, so the local list reaches three once
        // the refreshed data is stored.
        JsonObject hardware = new JsonObject();
        hardware.addProperty("c_id", "3");
        hardware.addProperty("category", "Hardware");
        hardware.addProperty("categorie_icon", "");
        Harness.backend.table("exhibitor_parent_categories").add(hardware);
        activity.getUpdatedDataFromParticularmodule("exhibitor");
        await(() -> new SQLiteDatabaseHandler(activity).getParentCategoryList1("1").size() == 3);
        new SessionManager(activity).setExhibitorParentCategoryId("3");
        GlobalData.CURRENT_FRAG = 83;
        activity.loadFragment();
        // The list for a category without exhibitors shows the message and hides the RecyclerView.
        await(() -> shown() instanceof ExhibitorListingFromSubCategoryList && texts().contains("No Exhibitors Found"));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_viewAttendance).getVisibility());
    }

    @Test
    public void theCountryPickerOpensWithoutCountries() throws Exception {
        // Only "selected" is passed, with no "countries". The picker must still open, not finish,
        // and show an empty list.
        Intent intent = new Intent(activity, ExhibitorCountryListActivity.class).putExtra("selected", new ArrayList<String>());
        ExhibitorCountryListActivity picker = Robolectric.buildActivity(ExhibitorCountryListActivity.class, intent).setup().get();
        assertFalse(picker.isFinishing());
        assertEquals("", Harness.visibleTexts(picker.findViewById(R.id.rclCountry)));
    }

    @Test
    public void theProductCategoryPickerReturnsTheCheckedCategories() throws Exception {
        ArrayList<ExhibitorCategoryListing> hardware = new ArrayList<>();
        for (String name : new String[]{"Servers", "Storage"}) {
            ExhibitorCategoryListing category = new ExhibitorCategoryListing();
            category.setSector(name);
            hardware.add(category);
        }
        // One parent group, Hardware with id 7, holding two categories, with nothing selected yet.
        Intent intent = new Intent(activity, ProductCategoryActivity.class)
                .putExtra("categories", new ArrayList<>(Arrays.asList(new SectionHeaderParentGroup(hardware, "Hardware", "7"))))
                .putExtra("only_categories", new ArrayList<>());
        ProductCategoryActivity picker = Robolectric.buildActivity(ProductCategoryActivity.class, intent).setup().get();
        View categories = picker.findViewById(R.id.rv_product_category);
        // The header is listed before its children, in the order given.
        assertTrue(Harness.visibleTexts(categories).startsWith("Hardware\nServers\nStorage"));
        ((CheckBox) row(categories, "Storage").findViewById(R.id.iv_check)).setChecked(true);
        picker.findViewById(R.id.done_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Done returns the checked categories' sectors as a JSON array string under
        // "categoriesArray".
        assertEquals("[\"Storage\"]", shadowOf(picker).getResultIntent().getStringExtra("categoriesArray"));
    }

    /** Shows the fragment as the system recreates it: through the constructor without arguments, with the saved arguments. */
    private void showRecreated(Fragment given) {
        // instantiate uses the no-argument constructor, as the system does when it recreates a
        // fragment, so whatever the other constructors set must also reach the fragment through
        // its arguments.
        Fragment recreated = activity.getSupportFragmentManager().getFragmentFactory().instantiate(getClass().getClassLoader(), given.getClass().getName());
        recreated.setArguments(given.getArguments());
        // commitNow replaces synchronously, so the recreated fragment's views exist when the
        // checks run.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, recreated).commitNow();
    }

    @Test
    public void anExhibitorsTabsShowTheirDataAgainWhenTheSystemRecreatesThem() throws Exception {
        ExhibitorDetailAttendeeList alan = new ExhibitorDetailAttendeeList("201", "Alan", "Turing", "", "", "0", "1");
        // The recreated Connect tab shows its attendee's name.
        showRecreated(new ExhibitorDetailConnect_Fragment(new ArrayList<>(Arrays.asList(alan)), "401", "1"));
        await(() -> withText(activity.findViewById(R.id.content_frame), "Alan\nTuring") != null);
        // The recreated overview shows both the description web view and the website link.
        showRecreated(new ExhibitorDetailOverView_Fragment("<p>Cloud storage</p>", "https://acme.example", "", "", "", "", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_exhi_description).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.website_url).getVisibility());
        showRecreated(new ExhibitorDetailMore_Video("https://stream.example/acme"));
        // The recreated video tab's WebView, the first child of content_frame, loads the stream
        // URL.
        assertEquals("https://stream.example/acme", shadowOf((WebView) ((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void inTheLiveStreamAnAppLinkOfTheDescriptionIsTakenAndARepresentativeIsAskedForAMeeting() throws Exception {
        View detail = openExhibitorInTheLiveStream();
        WebView description = detail.findViewById(R.id.webview_exhi_description);
        Base64.Encoder base64 = Base64.getEncoder();
        // A link in the app's scheme whose parameters are Base64-encoded strings, built here with
        // java.util.Base64.
        String link = "vellaza://open?nevent=" + base64.encodeToString("1".getBytes()) + "&node_main=" + base64.encodeToString("22".getBytes());
        int shown = GlobalData.CURRENT_FRAG;
        // Returning true means the app handles the link and the WebView does not load it;
        // CURRENT_FRAG must not change.
        assertTrue(shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, link));
        assertEquals(shown, GlobalData.CURRENT_FRAG);

        ExhibitorDetailAttendeeList alan = new ExhibitorDetailAttendeeList("201", "Alan", "Turing", "", "", "0", "1");
        Fragment connect = new ExhibitorDetailConnect_Fragment(new ArrayList<>(Arrays.asList(alan)), "401", "1");
        // Adds the Connect tab straight into the live stream's container, so its meeting button
        // runs under LiveStreamActivity.
        live.get().getSupportFragmentManager().beginTransaction().add(R.id.Container, connect).commitNow();
        await(() -> withText(connect.getView(), "Alan\nTuring") != null);
        // Booking a meeting starts RequestMettingActivity with the attendee's first and last name
        // joined by a space.
        withText(row(connect.getView(), "Alan\nTuring"), "Book a meeting").performClick();
        Intent started = shadowOf(live.get()).getNextStartedActivity();
        assertEquals(RequestMettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Alan Turing", started.getStringExtra("attendeeName"));
    }
}
