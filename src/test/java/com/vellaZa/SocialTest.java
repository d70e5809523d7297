/*
 * Each test drives one social screen of MainActivity and checks what it renders. A test opens a
 * screen by its number through open(), finds views by their text inside R.id.content_frame and
 * clicks them, then uses Harness.await to wait for the condition the next step needs. setUp runs
 * Harness.reset, Harness.login and Harness.launch in that order before each test, and tearDown
 * runs Harness.finish after it. Results are read from the visible texts, from the fragment shown
 * in the frame, from static fields such as SessionManager.internal_feed_group and
 * ActivtiyEventFragment.posts, and from the rows of Harness.backend.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.vellaZa.Fragment.ActivityModule.ActivityDetailAllInOneModule_Fragment;
import com.vellaZa.Fragment.ActivityModule.ActivityGroupFragment;
import com.vellaZa.Fragment.ActivityModule.ActivityTabFragment;
import com.vellaZa.Fragment.ActivityModule.ActivtiyEventFragment;
import com.vellaZa.Fragment.AgendaModule.View_Agenda_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.Attendee_Detail_Fragment;
import com.vellaZa.Fragment.EditProfileModule.ProfileEditAboutYou_activity;
import com.vellaZa.Fragment.InstagramModule.Instagram_DialogFragment;
import com.vellaZa.Fragment.MatchMaking_Fragment;
import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_Fragment;
import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_seeMyPhotoFragment;
import com.vellaZa.Fragment.SpeakerList_Fragment;
import com.vellaZa.Fragment.Speaker_Detail_Fragment;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.List;

/**
 * The social module's jobs, from MainActivity with a signed-in user, against the server's
 * stand-in: the activity feed, speakers, matchmaking, the game, photos, the social feeds, the
 * silent auction, the event list and the user's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SocialTest {

    /**
     * Launched anew in setUp for each test; every helper reads its fragments and views from this
     * activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The order is fixed: reset, then the login, then the launch that gives the MainActivity
        // the test drives.
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    /**
     * The fragment now in R.id.content_frame, or null if none; open() compares these instances to
     * notice a screen change.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * All visible texts of the frame as one string; the assertions use contains and indexOf on it,
     * so the order of these texts is what the newest-first checks compare.
     */
    private String texts() {
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /**
     * Opening a screen pushes the screen being left onto GlobalData.Fragment_Stack before
     * CURRENT_FRAG changes, so the stack holds the previous screen number; the wait compares
     * instances, so open returns only once a different fragment object is in the frame.
     */
    private void open(int screen) throws InterruptedException {
        Fragment before = shown();
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = screen;
        activity.loadFragment();
        await(() -> shown() != before);
    }

    /** The shown view with this text, once it shows. */
    private View find(String text) throws InterruptedException {
        // withText runs twice, once inside the wait and again for the returned view.
        await(() -> withText(activity.findViewById(R.id.content_frame), text) != null);
        return withText(activity.findViewById(R.id.content_frame), text);
    }

    /** The ancestor of view with this id. */
    private static View up(View view, int id) {
        // The view or one of its ancestors must carry the id; the loop has no other stop.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aGroupOfTheActivityFeedShowsItsPostsAndAPostIsLiked() throws Exception {
        // Screen 45 is the one that, as the next line checks, shows ActivityGroupFragment.
        open(45);
        assertTrue(shown() instanceof ActivityGroupFragment);
        // After the group list has loaded, the click goes to the row two levels above the
        // "Speakers' lounge" title.
        find("Volunteers");
        ((View) find("Speakers' lounge").getParent().getParent()).performClick();
        // The tab then shows only that group's posts, so another group's "Volunteers meet" post
        // must be absent.
        await(() -> shown() instanceof ActivityTabFragment && texts().contains("The keynote starts at nine in Hall A."));
        assertEquals("1", SessionManager.internal_feed_group);
        assertFalse(texts(), texts().contains("Volunteers meet"));
        TabLayout tabs = activity.findViewById(R.id.activitytab_fragment);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Social", tabs.getTabAt(1).getText().toString());
        // Opening the group records one page_clicks row of type "OT".
        await(() -> Harness.backend.table("page_clicks").size() == 1);
        assertEquals("OT", Harness.backend.table("page_clicks").get(0).getAsJsonObject().get("type").getAsString());

        ((View) find("The keynote starts at nine in Hall A.").getParent()).performClick();
        // The post's detail starts at one like; a Like raises it to two, tapping the counts lists
        // who liked, and Unlike brings it back to one without Ada Lovelace in the list.
        await(() -> shown() instanceof ActivityDetailAllInOneModule_Fragment && texts().contains("1 like · 1 comment"));
        find("Like").performClick();
        await(() -> texts().contains("2 likes · 1 comment"));
        find("2 likes · 1 comment").performClick();
        assertNotNull(find("Ada Lovelace"));
        find("Unlike").performClick();
        await(() -> texts().contains("1 like · 1 comment") && !texts().contains("Ada Lovelace"));
    }

    /** Opens the feed's survey post and answers its survey; returns the survey's view. */
    private View answerTheSurvey() throws InterruptedException {
        SessionManager.internal_feed_group = "1";
        // Screen 53 is opened directly, without the group click that set internal_feed_group in
        // the first test, so the group is set by hand just before.
        open(53);
        ((View) find("Which session do you look forward to?").getParent()).performClick();
        await(() -> shown() instanceof ActivityDetailAllInOneModule_Fragment);
        find("Answer the survey").performClick();
        // The survey is a child fragment of the detail screen, found by its tag "survey".
        await(() -> shown().getChildFragmentManager().findFragmentByTag("survey") != null);
        View survey = shown().getChildFragmentManager().findFragmentByTag("survey").getView();
        withText(survey, "Compilers workshop").performClick();
        // The survey's view is returned after submitting, so callers can read its answer text or
        // close it.
        survey.findViewById(R.id.btn_submit).performClick();
        return survey;
    }

    @Test
    public void aPostIsCommentedSharedInTheFeedAndItsSurveyAnswered() throws Exception {
        View survey = answerTheSurvey();
        assertEquals("Your answer: Compilers workshop", ((TextView) survey.findViewById(R.id.txt_answer)).getText().toString());

        // The comment shows as "name: text" on the comment screen; back on the detail the post
        // then reads 0 likes and 1 comment.
        find("Comment").performClick();
        await(() -> activity.findViewById(R.id.edt_comment) != null);
        ((TextView) activity.findViewById(R.id.edt_comment)).setText("The workshop");
        activity.findViewById(R.id.btn_send).performClick();
        assertNotNull(find("Ada Lovelace: The workshop"));
        activity.findViewById(R.id.img_back).performClick();
        find("0 likes · 1 comment");
        find("Share").performClick();
        await(() -> activity.findViewById(R.id.edt_share_text) != null);
        ((TextView) activity.findViewById(R.id.edt_share_text)).setText("Join us");
        // Sharing returns to the detail screen, and back leads to the feed, where the shared post
        // shows the words, a blank line, then the original author and text, above the older
        // keynote post.
        activity.findViewById(R.id.btn_share_feed).performClick();
        await(() -> shown() instanceof ActivityDetailAllInOneModule_Fragment);
        activity.onBackPressed();
        find("Join us\n\nAlan Turing: Which session do you look forward to?");
        assertTrue(texts(), texts().indexOf("Join us") < texts().indexOf("The keynote starts at nine in Hall A."));
    }

    @Test
    public void aSurveysAnswerStaysWhenTheFeedLoadsAnew() throws Exception {
        View survey = answerTheSurvey();
        survey.findViewById(R.id.btn_close).performClick();
        // The feed's static list is captured before going back; a different list object means the
        // feed has loaded its posts anew.
        List<JSONObject> before = ActivtiyEventFragment.posts;
        activity.onBackPressed();
        await(() -> ActivtiyEventFragment.posts != before);

        ((View) find("Which session do you look forward to?").getParent()).performClick();
        await(() -> shown() instanceof ActivityDetailAllInOneModule_Fragment);
        find("Answer the survey").performClick();
        // The wait also needs the fragment's view, which can be missing just after the fragment is
        // found.
        await(() -> shown().getChildFragmentManager().findFragmentByTag("survey") != null && shown().getChildFragmentManager().findFragmentByTag("survey").getView() != null);
        survey = shown().getChildFragmentManager().findFragmentByTag("survey").getView();
        // The answer given before the reload is still shown.
        assertEquals("Your answer: Compilers workshop", ((TextView) survey.findViewById(R.id.txt_answer)).getText().toString());
    }

    /** Shares the feed's post with these words, back to the feed once it has the posts anew. */
    private void share(String post, String words) throws InterruptedException {
        ((View) find(post).getParent()).performClick();
        await(() -> shown() instanceof ActivityDetailAllInOneModule_Fragment);
        find("Share").performClick();
        await(() -> activity.findViewById(R.id.edt_share_text) != null);
        ((TextView) activity.findViewById(R.id.edt_share_text)).setText(words);
        activity.findViewById(R.id.btn_share_feed).performClick();
        await(() -> shown() instanceof ActivityDetailAllInOneModule_Fragment);
        // Same reload check as in aSurveysAnswerStaysWhenTheFeedLoadsAnew: the posts list must be
        // replaced before the caller reads the feed.
        List<JSONObject> before = ActivtiyEventFragment.posts;
        activity.onBackPressed();
        await(() -> ActivtiyEventFragment.posts != before);
    }

    @Test
    public void postsSharedOneAfterTheOtherStayNewestFirst() throws Exception {
        SessionManager.internal_feed_group = "1";
        open(53);
        share("Which session do you look forward to?", "First share");
        find("First share\n\nAlan Turing: Which session do you look forward to?");
        share("Which session do you look forward to?", "Second share");
        find("Second share\n\nAlan Turing: Which session do you look forward to?");
        // The later share must come first in the feed.
        assertTrue(texts(), texts().indexOf("Second share") < texts().indexOf("First share"));
    }

    @Test
    public void aHomeAreaOpensTheSpeakersByCategoryASpeakerAndTheirSession() throws Exception {
        // A tap on this area of the home screen opens the speakers' categories.
        Harness.tapHome(activity, 10, 250);
        // The list shows the stored speakers, and again once the server's arrive.
        find("Keynote speakers");
        assertNotNull(find("Workshop leaders"));
        SearchView search = activity.findViewById(R.id.edt_search);
        // The query "work" leaves only "Workshop leaders"; clearing it brings "Keynote speakers"
        // back before its row is used.
        search.setQuery("work", false);
        await(() -> !texts().contains("Keynote speakers"));
        // The category opens through the app_back view found in the container two levels above its
        // title.
        search.setQuery("", false);
        ((ViewGroup) find("Keynote speakers").getParent().getParent()).findViewById(R.id.app_back).performClick();
        await(() -> shown() instanceof SpeakerList_Fragment && texts().contains("Grace Hopper"));
        // Only that category's speakers are listed.
        assertTrue(texts(), texts().contains("Alan Turing") && !texts().contains("Ada Lovelace"));

        ((View) find("Grace Hopper").getParent().getParent()).performClick();
        await(() -> shown() instanceof Speaker_Detail_Fragment && texts().contains("Opening keynote"));
        assertTrue(texts(), texts().contains("Rear admiral at US Navy") && texts().contains("Sunday, Mar 10") && texts().contains("09:00 - 10:00"));
        // The speaker's session row, the linear_speakerAgenda ancestor of the session title, opens
        // the session.
        up(find("Opening keynote"), R.id.linear_speakerAgenda).performClick();
        // On a fresh start the agenda isn't stored yet: the session's detail gets it and shows the session.
        await(() -> shown() instanceof View_Agenda_Fragment && texts().contains("Hall A"));
        // Opening the session stores its agenda id in the session manager.
        assertEquals("501", new SessionManager(activity).getAgenda_Id());
    }

    /**
     * Only rows of user 101 count; the first row matching both ids gives true.
     */
    private boolean saved(String agendaId) {
        for (JsonElement row : Harness.rows("saved_sessions")) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals("101")
                    && row.getAsJsonObject().get("agenda_id").getAsString().equals(agendaId)) {
                return true;
            }
        }
        return false;
    }

    private View bookmark(String heading) throws InterruptedException {
        // The bookmark is the image_start icon inside the card_match_making card that holds the
        // heading.
        return up(find(heading), R.id.card_match_making).findViewById(R.id.image_start);
    }

    /** The view with this text in the page the pager shows, once it shows. */
    private static View inPage(ViewPager pager, String text) throws InterruptedException {
        // A one-element array carries the result out of the lambda; a ViewPager keeps neighbouring
        // pages as children too, so only the child whose left edge equals the pager's scroll
        // offset, the page on screen, is searched.
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < pager.getChildCount() && found[0] == null; i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    found[0] = withText(pager.getChildAt(i), text);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void matchmakingSavesAndUnsavesSessionsAndOpensAMatch() throws Exception {
        open(180);
        ViewPager pager = activity.findViewById(R.id.matchmaking_pager);
        // The matchmaking pager has three pages; page 1 is titled "Attendees".
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("Attendees", pager.getAdapter().getPageTitle(1));
        bookmark("Opening keynote").performClick();
        await(() -> saved("501"));
        // Saving also swaps the icon to the one created from ic_bookmark_selected.
        assertEquals(R.drawable.ic_bookmark_selected, shadowOf(((ImageView) bookmark("Opening keynote")).getDrawable()).getCreatedFromResId());
        bookmark("Closing panel").performClick();
        // Clicking "Closing panel" removes it; the wait ends once no row for 503 is left.
        await(() -> !saved("503"));

        // Page 2 holds Grace Hopper's card, which opens the speaker detail.
        pager.setCurrentItem(2, false);
        up(inPage(pager, "Grace Hopper"), R.id.card_match_making).performClick();
        await(() -> shown() instanceof Speaker_Detail_Fragment && texts().contains("Rear admiral at US Navy"));
        activity.onBackPressed();
        await(() -> shown() instanceof MatchMaking_Fragment);
        // After going back, the pager is fetched again and its adapter awaited before page 1, the
        // attendees, is shown.
        ViewPager tabs = activity.findViewById(R.id.matchmaking_pager);
        await(() -> tabs.getAdapter() != null);
        tabs.setCurrentItem(1, false);
        up(inPage(tabs, "Alan Turing"), R.id.card_match_making).performClick();
        await(() -> shown() instanceof Attendee_Detail_Fragment);
        // Opening an attendee puts its id in the static AttenDeeId.
        assertEquals("103", SessionManager.AttenDeeId);
    }

    @Test
    public void theGameRanksThePlayersAndListsTheUsersPoints() throws Exception {
        // Screen 52 shows the user's 45 points and rank 2; the leaderboard runs Grace Hopper, Ada
        // Lovelace, Alan Turing, and shows the leader's title and 60 points.
        open(52);
        find("45 points");
        assertTrue(texts(), texts().contains("Your rank: 2"));
        String board = Harness.visibleTexts(activity.findViewById(R.id.rv_leaderboard));
        assertTrue(board, board.indexOf("Grace Hopper") < board.indexOf("Ada Lovelace") && board.indexOf("Ada Lovelace") < board.indexOf("Alan Turing"));
        assertTrue(board, board.contains("Rear admiral at US Navy") && board.contains("60"));
        // A done survey shows its green tick; an undone one keeps the tick INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, ((View) find("Keynote feedback").getParent()).findViewById(R.id.img_green_tick).getVisibility());
        assertEquals(View.INVISIBLE, ((View) find("Catering survey").getParent()).findViewById(R.id.img_green_tick).getVisibility());
        // The sessions and exhibitor calls lists show what earned points, with their amounts.
        String sessions = Harness.visibleTexts(activity.findViewById(R.id.rv_sessions));
        assertTrue(sessions, sessions.contains("Opening keynote") && sessions.contains("20"));
        String calls = Harness.visibleTexts(activity.findViewById(R.id.rv_exhibitor_calls));
        assertTrue(calls, calls.contains("Acme Robotics") && calls.contains("Alan Turing") && calls.contains("15"));
    }

    @Test
    public void aPhotoIsFilteredSavedToMyPhotosAndDeleted() throws Exception {
        open(181);
        RecyclerView photos = activity.findViewById(R.id.rv_photos);
        // Screen 181 lists two photos; tapping the first opens the filter screen, which must load
        // the image before a filter is used.
        await(() -> photos.getChildCount() == 2);
        Harness.tap(activity, photos.getChildAt(0));
        await(() -> shown() instanceof PhotoFilter_Fragment);
        ImageView photo = activity.findViewById(R.id.img_filter_photo);
        await(() -> photo.getDrawable() != null);
        activity.findViewById(R.id.btn_filter_gray).performClick();
        assertNotNull(find("Filter: Gray"));
        // Apply, then Save opens a dialog whose positive button writes the photo into myPhotos.
        activity.findViewById(R.id.btn_apply).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> PhotoFilter_Fragment.myPhotos(activity).listFiles().length == 1);
        File[] mine = PhotoFilter_Fragment.myPhotos(activity).listFiles();
        // The stored file's name ends in "_1.png".
        assertTrue(mine[0].getName(), mine[0].getName().endsWith("_1.png"));

        activity.findViewById(R.id.btn_back).performClick();
        await(() -> activity.findViewById(R.id.btn_my_photos) != null);
        activity.findViewById(R.id.btn_my_photos).performClick();
        await(() -> shown() instanceof PhotoFilter_seeMyPhotoFragment && ((RecyclerView) activity.findViewById(R.id.rv_my_photos)).getChildCount() == 1);
        activity.findViewById(R.id.img_photo).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        // Deleting is checked without a wait, so the file is gone by the time the click returns,
        // and the empty-state text shows.
        assertEquals(0, PhotoFilter_Fragment.myPhotos(activity).listFiles().length);
        assertNotNull(find("You have no photos yet"));
    }

    @Test
    public void theSocialFeedsShowTheirPostsAndPageThroughImages() throws Exception {
        // Screen 184: a post with two images shows linear_images and a pager with two pages, whose
        // first image must load.
        open(184);
        ((View) find("Doors open at eight.").getParent()).performClick();
        ViewPager images = activity.findViewById(R.id.feed_image_pager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_images).getVisibility());
        assertEquals(2, images.getAdapter().getCount());
        await(() -> ((ImageView) images.getChildAt(0).findViewById(R.id.img_facebook_image)).getDrawable() != null);

        open(185);
        ((View) find("Find your way").getParent()).performClick();
        // Screen 185: tapping a post opens a child dialog fragment tagged "instagram", whose pager
        // opens at page 1.
        await(() -> shown().getChildFragmentManager().findFragmentByTag("instagram") != null);
        Instagram_DialogFragment dialog = (Instagram_DialogFragment) shown().getChildFragmentManager().findFragmentByTag("instagram");
        await(() -> dialog.getView() != null);
        assertEquals(1, ((ViewPager) dialog.getView().findViewById(R.id.instagram_dialogview)).getCurrentItem());

        open(186);
        ((View) find("Live from Hall A: the opening keynote").getParent()).performClick();
        // Screen 186: tapping a post starts an ACTION_VIEW intent for its link instead of a new
        // screen.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/tweets/1", link.getDataString());
    }

    @Test
    public void theSilentAuctionShowsPricesByTagAndLoadsMoreAndTheEventListSearches() throws Exception {
        // Screen 187: a bid item shows its price and current bid; an item without a bid hides the
        // current bid; "Mystery box" hides its price.
        open(187);
        View poster = up(find("Signed keynote poster"), R.id.product_card);
        assertTrue(Harness.visibleTexts(poster), Harness.visibleTexts(poster).contains("€50\nCurrent Bid :€70"));
        View bag = up(find("Conference bag"), R.id.product_card);
        assertEquals(View.GONE, bag.findViewById(R.id.txt_current_bid).getVisibility());
        assertEquals("€15", ((TextView) bag.findViewById(R.id.product_price)).getText().toString());
        assertEquals(View.GONE, up(find("Mystery box"), R.id.product_card).findViewById(R.id.product_price).getVisibility());
        // The first page fills the screen's end, which asks for the next.
        assertNotNull(find("Speaker's notes"));

        // Screen 188: searching "show" keeps only the events whose names match.
        open(188);
        find("Compilers Conference");
        ((SearchView) activity.findViewById(R.id.edt_search)).setQuery("show", false);
        await(() -> !texts().contains("Compilers Conference"));
        assertTrue(texts(), texts().contains("LA Auto Show") && !texts().contains("VellaZa Summit"));
    }

    /** The profile screen, opened as the menu's Profile item opens it. */
    private ProfileEditAboutYou_activity openProfile() throws Exception {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_more, 0);
        // The toolbar's action_more shows a PopupMenu; the Profile item's listener starts the
        // profile activity by intent, which Robolectric only records, so the test builds that
        // activity from the recorded intent.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Profile));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileEditAboutYou_activity.class.getName(), started.getComponent().getClassName());
        ProfileEditAboutYou_activity profile = Robolectric.buildActivity(ProfileEditAboutYou_activity.class, started).setup().get();
        // The profile is ready once its "keywords chosen" count shows.
        await(() -> Harness.visibleTexts(profile.getWindow().getDecorView()).contains("keywords chosen"));
        return profile;
    }

    /** Opens the editor's column and taps the keyword's box. */
    private static CheckBox tick(ProfileEditAboutYou_activity profile, String column, String keyword) throws InterruptedException {
        // The column is clicked only when the keyword isn't shown yet, so a second keyword of an
        // open column is ticked without clicking the column again.
        View root = profile.findViewById(R.id.rv_edit_about);
        if (withText(root, keyword) == null) {
            await(() -> withText(root, column) != null);
            ((View) withText(root, column).getParent()).performClick();
        }
        await(() -> withText(root, keyword) != null);
        // The checkbox is found in the keyword text's parent row.
        CheckBox box = ((View) withText(root, keyword).getParent()).findViewById(R.id.ivCheck);
        box.performClick();
        return box;
    }

    @Test
    public void theProfileShowsWhatTheUserChoseAboutThemselvesAndKeepsANewKeyword() throws Exception {
        ProfileEditAboutYou_activity profile = openProfile();
        View root = profile.getWindow().getDecorView();
        // The user starts with 2 of 3 keywords: Compilers under Interests and English under
        // Languages.
        assertTrue(Harness.visibleTexts(root), Harness.visibleTexts(root).contains("2 of 3 keywords chosen\nInterests\nCompilers\nLanguages\nEnglish"));
        profile.findViewById(R.id.btn_edit).performClick();
        assertTrue(tick(profile, "Interests", "Robotics").isChecked());
        await(() -> Harness.visibleTexts(root).contains("3 of 3 keywords chosen\nInterests\nCompilers\nRobotics"));
        // After saving, the profile is opened anew to check that the third keyword was kept.
        profile.findViewById(R.id.btn_save).performClick();

        profile = openProfile();
        assertTrue(Harness.visibleTexts(profile.getWindow().getDecorView()).contains("3 of 3 keywords chosen"));
    }

    @Test
    public void aKeywordPastTheLimitIsRefused() throws Exception {
        ProfileEditAboutYou_activity profile = openProfile();
        profile.findViewById(R.id.btn_edit).performClick();
        tick(profile, "Interests", "Robotics");
        // Robotics fills the limit at 3 of 3, so History stays unticked, the limit text shows, and
        // the count stays at 3 of 3.
        CheckBox history = tick(profile, "Interests", "History");
        assertFalse(history.isChecked());
        TextView limit = profile.findViewById(R.id.txt_limit);
        assertEquals(View.VISIBLE, limit.getVisibility());
        assertEquals("You can choose up to 3 keywords", limit.getText().toString());
        assertTrue(Harness.visibleTexts(profile.getWindow().getDecorView()).contains("3 of 3 keywords chosen"));
    }
}
