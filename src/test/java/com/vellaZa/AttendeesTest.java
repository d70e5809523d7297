/*
 * Robolectric tests drive the attendee screens through MainActivity against Harness.backend: the
 * paged directory with its search, keyword filter and offline copy, the categories, an attendee's
 * details, the online dot, and group creation, editing and leaving. Each test starts from setUp's
 * reset, sign-in and launch and ends in tearDown's finish. Screens are chosen by setting
 * GlobalData.CURRENT_FRAG, or by tapping home areas, before loadFragment. Helpers poll with
 * Harness.await and read the directory fragment's attendees list. shown() resolves the fragment
 * under test, reaching into the messages screen's groups tab when it is there.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeCategory_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeFullCompanyDirectory_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.Attendee_Detail_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupCreateFormFragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupListingFragment;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The attendees' jobs, from MainActivity with a signed-in user, against the server's stand-in: the
 * directory (57) with its pages, search and filter, the categories (97), an attendee (22), who is
 * online, and the user's groups (8) with their form (125).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AttendeesTest {

    /**
     * Reassigned when a test relaunches after changing the user's record, so every helper reads
     * this field.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Resetting before login and launch starts the session and the activity from fresh data.
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private Fragment shown() {
        // This is content_frame's fragment, and null before any fragment is loaded.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // My messages (8) shows the groups on its groups tab.
        Fragment tab = shown == null ? null : shown.getChildFragmentManager().findFragmentById(R.id.inbox_content);
        // Any other child of inbox_content leaves the outer fragment as the one returned.
        return tab instanceof GroupListingFragment ? tab : shown;
    }

    private String texts() {
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /** The names in the directory's list, in order. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        if (shown() instanceof AttendeeFullCompanyDirectory_Fragment) {
            // Iterates a copy, so a page arriving during the loop cannot change the list under the
            // iterator. Null entries are skipped.
            for (Attendance attendee : new ArrayList<>(((AttendeeFullCompanyDirectory_Fragment) shown()).attendees)) {
                if (attendee != null) {
                    names.add(attendee.getFull_name());
                }
            }
        }
        // Empty unless the directory is shown, so awaits on names() also wait for the directory
        // itself.
        return names;
    }

    /** The shown row (an ancestor with id rowId) of the view with this text, once it shows. */
    private View row(View root, String text, int rowId) throws InterruptedException {
        // The root is fixed here, unlike AgendaTest's row, because callers pass a view that does
        // not get replaced.
        return Harness.around(() -> root, text, rowId);
    }

    private boolean dotShown(View list, String name) {
        View view = withText(list, name);
        // Walks up to the attendee's row, where the dot view lives. This returns false when the
        // name is not shown.
        while (view != null && view.getId() != R.id.layout_relative) {
            view = (View) view.getParent();
        }
        return view != null && view.findViewById(R.id.attendee_List_blob).getVisibility() == View.VISIBLE;
    }

    private AttendeeFullCompanyDirectory_Fragment openDirectory() throws InterruptedException {
        GlobalData.CURRENT_FRAG = 57;
        activity.loadFragment();
        await(() -> names().contains("Alan Turing"));
        // The cast holds because names() is non-empty only while the directory is shown.
        return (AttendeeFullCompanyDirectory_Fragment) shown();
    }

    private void openGroups() throws InterruptedException {
        Bundle groups = new Bundle();
        // isGroup opens the messages screen on its groups tab.
        groups.putBoolean("isGroup", true);
        GlobalData.CURRENT_FRAG = 8;
        activity.loadFragment(groups);
        await(() -> shown() instanceof GroupListingFragment && texts().contains("Speakers lounge"));
    }

    @Test
    public void theHomeAttendeesAreaListsTheAttendeesPageAfterPage() throws Exception {
        // The point (200, 150) lies in the home screen's attendees area.
        Harness.tapHome(activity, 200, 150);
        await(() -> names().contains("Linus Torvalds"));
        List<String> names = names();
        // The list is in name order. Linus Torvalds at index 12 shows that later pages were
        // appended after the first.
        assertEquals(Arrays.asList("Ada Lovelace", "Alan Turing"), names.subList(0, 2));
        assertEquals("Linus Torvalds", names.get(12));
        assertTrue(texts(), texts().contains("Alan Turing") && texts().contains("Researcher,Bletchley Labs"));
        // The directory is also stored in SQLite under event 1, user 101 and the list's kind, and
        // offlineTheDirectoryShowsItsStoredCopy reads that copy.
        assertTrue(new SQLiteDatabaseHandler(activity).isAttendeeListExist("1", "101", "attendanceAllDirectory"));
        // Opening the directory records one page click carrying its menu id.
        await(() -> Harness.backend.table("page_clicks").size() == 1);
        assertEquals("57", Harness.backend.table("page_clicks").get(0).getAsJsonObject().get("menu_id").getAsString());
    }

    @Test
    public void searchingFindsAnAttendeeAndClearingTheBoxListsTheFirstPageAgain() throws Exception {
        AttendeeFullCompanyDirectory_Fragment directory = openDirectory();
        // The whole directory first: a page still on its way would land in the search's list.
        await(() -> names().size() == Harness.rows("users").size());
        // Submitting with true runs the search at once instead of waiting for typing.
        directory.searchView.setQuery("dijkstra", true);
        // The box is cleared once the list shows the search's row, as a user sees it.
        await(() -> names().equals(Arrays.asList("Edsger Dijkstra")) && directory.recyclerView.getChildCount() == 1
                && withText(directory.recyclerView, "Edsger Dijkstra") != null);
        // Clearing without submitting is how the box's text is removed by hand.
        directory.searchView.setQuery("", false);
        await(() -> names().size() >= 10);
        assertEquals("Ada Lovelace", names().get(0));
        // Paging on after the cleared search lists everyone, the first page's last too.
        await(() -> names().size() == Harness.rows("users").size());
    }

    @Test
    public void aTickedKeywordNarrowsTheDirectoryUntilTheFilterIsRemoved() throws Exception {
        AttendeeFullCompanyDirectory_Fragment directory = openDirectory();
        // The filter controls appear only once the keywords have loaded.
        await(() -> directory.filterLayout.getVisibility() == View.VISIBLE);
        directory.filterDropdown.performClick();
        await(() -> directory.filterDialog.getVisibility() == View.VISIBLE);
        // Robotics lies in the keyword list's second group.
        directory.categoryListView.expandGroup(1);
        View robotics = row(directory.categoryListView, "Robotics", R.id.check_keyword);
        robotics.performClick();
        directory.filterButton.performClick();
        // Only the three attendees tagged Robotics remain, in name order, and the filter panel
        // closes.
        await(() -> names().equals(Arrays.asList("Claude Shannon", "Dorothy Vaughan", "Hedy Lamarr")));
        assertEquals(View.GONE, directory.filterDialog.getVisibility());

        // buttonLayout removes the filter, which brings the paged directory back.
        directory.buttonLayout.performClick();
        await(() -> names().size() >= 10);
    }

    @Test
    public void offlineTheDirectoryShowsItsStoredCopy() throws Exception {
        AttendeeFullCompanyDirectory_Fragment directory = openDirectory();
        await(() -> names().size() >= 10);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees itself offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.loadFragment();
        // The reloaded fragment differs from the first one and gets its names from the stored
        // SQLite copy.
        await(() -> shown() != directory && names().contains("Alan Turing"));
    }

    @Test
    public void aPickedCategoryListsItsAttendees() throws Exception {
        // The point (280, 150) lies in the home screen's categories area.
        Harness.tapHome(activity, 280, 150);
        await(() -> shown() instanceof AttendeeCategory_Fragment);
        row(shown().getView(), "Speakers", R.id.rative_main).performClick();
        // The Speakers category holds exactly these four attendees.
        await(() -> names().equals(Arrays.asList("Alan Turing", "Barbara Liskov", "Frances Allen", "John McCarthy")));
    }

    @Test
    public void aTapOnAnAttendeeShowsTheAttendee() throws Exception {
        AttendeeFullCompanyDirectory_Fragment directory = openDirectory();
        row(directory.recyclerView, "Claude Shannon", R.id.layout_relative).performClick();
        await(() -> shown() instanceof Attendee_Detail_Fragment);
        // The detail screen shows the attendee's title, company and keyword.
        assertTrue(texts(), texts().contains("Claude Shannon") && texts().contains("Engineer") && texts().contains("Bell Signals")
                && texts().contains("Robotics"));
    }

    @Test
    public void anOnlineAnswerLightsTheAttendeesDot() throws Exception {
        Harness.backend.find("users", "email", "ada@example.com").addProperty("online_status", "1");
        Harness.login("ada@example.com");
        activity = Harness.launch();
        AttendeeFullCompanyDirectory_Fragment directory = openDirectory();
        // Each page that arrives asks anew who is online, marking everyone offline first, and
        // asks again every 15 seconds: the answer comes after each question, as the server's does.
        await(() -> names().contains("Linus Torvalds"));
        // Called only to wait until Alan Turing's row is on screen.
        row(directory.recyclerView, "Alan Turing", R.id.layout_relative);
        assertFalse(dotShown(directory.recyclerView, "Alan Turing"));
        await(() -> {
            // Sent inside the poll, so the online message repeats until one arrives after the
            // latest reset.
            GlobalData.activeUserCounterdata(activity, "i_am_online", "201");
            return dotShown(directory.recyclerView, "Alan Turing");
        });
        // The message lights only the named attendee's dot.
        assertFalse(dotShown(directory.recyclerView, "Barbara Liskov"));
    }

    /** The gallery's side of a picked picture: the file it names for the picture's address. */
    private static final class Gallery extends ContentProvider {
        /**
         * The file whose path every query returns.
         */
        private final File picture;

        Gallery(File picture) {
            this.picture = picture;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A MatrixCursor row must have one value per column, so callers have to ask for
            // exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every address is reported as a PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert stores nothing, delete and update change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aNewGroupWithItsPictureJoinsMyGroups() throws Exception {
        openGroups();
        // The Speakers lounge group shows two in its count.
        assertEquals("2", ((TextView) row(shown().getView(), "Speakers lounge", R.id.layout_relative).findViewById(R.id.txt_count)).getText());
        shown().getView().findViewById(R.id.fab).performClick();
        await(() -> shown() instanceof GroupCreateFormFragment && texts().contains("Edsger Dijkstra"));
        GroupCreateFormFragment form = (GroupCreateFormFragment) shown();
        ((EditText) form.getView().findViewById(R.id.edt_groupname)).setText("Hackathon team");
        ((EditText) form.getView().findViewById(R.id.edt_groupdesc)).setText("We build things");
        row(form.getView(), "Edsger Dijkstra", R.id.layout_relative).findViewById(R.id.check_group_attendee).performClick();
        // The test backend's logo.png is copied into the cache, so the picked picture has a real
        // file and a known size.
        File picture = new File(activity.getCacheDir(), "team.png");
        Files.copy(Paths.get(System.getProperty("vellaZa.backend.home"), "files", "logo.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Uri picked = Uri.parse("content://gallery.test/images/1");
        // Registers the provider under the content address's authority, so queries on the picked
        // address reach Gallery. registerInputStream makes opening that address yield the file's
        // bytes.
        ShadowContentResolver.registerProviderInternal("gallery.test", new Gallery(picture));
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        // Calls the form directly with request code 5 and the picked address, as the gallery's
        // return would.
        form.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(picked));
        form.getView().findViewById(R.id.save_groupdetails).performClick();

        await(() -> shown() instanceof GroupListingFragment && texts().contains("Hackathon team"));
        JsonObject group = Harness.backend.find("attendee_groups", "name", "Hackathon team");
        // The new group's members are the signed-in user and the ticked attendee.
        assertEquals("[\"101\",\"205\"]", group.get("member_ids").toString());
        // The upload's byte count matching the file's size shows the whole picture was sent.
        assertEquals(Files.size(picture.toPath()), Harness.backend.uploads.get(group.get("image").getAsString()).length);
    }

    @Test
    public void theAdminRenamesAGroupAndAMemberLeavesAnother() throws Exception {
        openGroups();
        // img_option opens the group's dialog with its edit and exit entries.
        row(shown().getView(), "Speakers lounge", R.id.layout_relative).findViewById(R.id.img_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_edit).performClick();
        await(() -> shown() instanceof GroupCreateFormFragment && texts().contains("Barbara Liskov"));
        EditText name = shown().getView().findViewById(R.id.edt_groupname);
        assertEquals("Speakers lounge", name.getText().toString());
        name.setText("Speakers corner");
        shown().getView().findViewById(R.id.save_groupdetails).performClick();
        await(() -> shown() instanceof GroupListingFragment && texts().contains("Speakers corner"));
        // Renaming leaves the members as they were.
        assertEquals("[\"101\",\"201\",\"202\"]", Harness.backend.find("attendee_groups", "id", "1").get("member_ids").toString());

        row(shown().getView(), "Robotics club", R.id.layout_relative).findViewById(R.id.img_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> !texts().contains("Robotics club"));
        assertEquals("You left the group", ShadowToast.getTextOfLatestToast());
        assertFalse(Harness.backend.find("attendee_groups", "id", "2").get("member_ids").toString().contains("101"));
    }

    @Test
    public void aGroupWithoutANameIsNotSent() throws Exception {
        // 8 is pushed onto the fragment stack before the form is loaded directly, matching the
        // stack that the groups screen would leave.
        GlobalData.Fragment_Stack.push(8);
        GlobalData.CURRENT_FRAG = 125;
        activity.loadFragment();
        await(() -> shown() instanceof GroupCreateFormFragment && texts().contains("Alan Turing"));
        ((EditText) shown().getView().findViewById(R.id.edt_groupdesc)).setText("No name yet");
        shown().getView().findViewById(R.id.save_groupdetails).performClick();
        // Read without waiting, because the empty name is checked before any request.
        assertEquals("Please enter Group Name", ShadowToast.getTextOfLatestToast());
        // The backend still holds only the seed's two groups.
        assertEquals(2, Harness.backend.table("attendee_groups").size());
    }
}
