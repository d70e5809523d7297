package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellaZa.Fragment.AttandeeFragments.Attendee_Detail_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupChatDetailFragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupListingFragment;
import com.vellaZa.Fragment.PrivateMessage.GroupMessage_Fragment;
import com.vellaZa.Fragment.PrivateMessage.GroupProfileFragment;
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageNewDetails_Fragment;
import com.vellaZa.Fragment.PrivateMessage.Private_Message_Fragment;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.backend.Backend;

import org.json.JSONObject;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.WebSocket;

/**
 * The messages' jobs, from MainActivity with a signed-in user, against the server's stand-in and its
 * socket relay: the conversations and groups (8), a private and a group chat (67) with the group's
 * details (128), the attendees a new message goes to (160) with the group's draft (107), and the
 * socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessagesTest {

    /**
     * Replaced by `setUp` before every test, so no test sees another's activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Order matters: the harness is cleared first, then a user is signed in, so that `launch`
        // starts MainActivity with that session already present.
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    @After
    public void tearDown() {
        // Runs after each test, including failed ones, so the next test's `reset` starts from a
        // finished activity.
        Harness.finish();
    }

    /**
     * The screen `loadFragment` shows; tests compare its class to tell which screen is up.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String texts() {
        // All visible text under the content frame as one string, so checks use `contains`, or
        // `indexOf` when the order on screen matters.
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    /** The shown row (an ancestor with id rowId) of the view with this text, once it shows. */
    private View row(String text, int rowId) throws InterruptedException {
        // The frame is handed over as a supplier, so it is looked up afresh on each try rather
        // than fixed at the time of the call.
        return Harness.around(() -> activity.findViewById(R.id.content_frame), text, rowId);
    }

    /** The picture the chat's rows show, or null. */
    private static View shownPicture(PrivateMessageNewDetails_Fragment chat) {
        // Only the rows the RecyclerView has laid out are searched, so a picture scrolled out of
        // view is not found and the result is null.
        for (int i = 0; i < chat.binding.recyclerView.getChildCount(); i++) {
            View picture = chat.binding.recyclerView.getChildAt(i).findViewById(R.id.img_receview);
            if (picture != null && picture.getVisibility() == View.VISIBLE) {
                return picture;
            }
        }
        return null;
    }

    /** The row of the inbox's conversations that shows this name. */
    private View conversation(String name) throws InterruptedException {
        // `row` gives the conversations list itself (the ancestor with id `rv_messages`); the loop
        // then climbs from the name's text view to the list's direct child, which is the whole
        // tappable row.
        View view = row(name, R.id.rv_messages);
        View row = withText(view, name);
        while (row.getParent() != view) {
            row = (View) row.getParent();
        }
        return row;
    }

    private void openInbox() throws InterruptedException {
        // `loadFragment` chooses its screen from `CURRENT_FRAG`, so the number must be set first;
        // 8 opens the inbox.
        GlobalData.CURRENT_FRAG = 8;
        activity.loadFragment();
        // Waiting for "Robotics club" as well as the fragment class ensures the list has loaded,
        // not just that the screen is attached.
        await(() -> shown() instanceof Private_Message_Fragment && texts().contains("Robotics club"));
    }

    @Test
    public void myMessagesListTheConversationsTheUnreadOnesAndTheGroups() throws Exception {
        openInbox();
        String texts = texts();
        // The `indexOf` chain checks the on-screen order: Alan Turing, then Claude Shannon, then
        // the group "Speakers lounge".
        assertTrue(texts, texts.indexOf("Alan Turing") < texts.indexOf("Claude Shannon")
                && texts.indexOf("Claude Shannon") < texts.indexOf("Speakers lounge"));
        // Barbara Liskov has no conversation with the user, though she does appear among a new
        // message's attendees in the next test.
        assertFalse(texts, texts.contains("Barbara Liskov"));
        // `txt_count` on Alan's row holds his unread messages, one here.
        assertEquals("1", ((TextView) conversation("Alan Turing").findViewById(R.id.txt_count)).getText().toString());

        activity.findViewById(R.id.btn_unread).performClick();
        // With the unread filter on, the group stays and Claude's conversation drops out, so only
        // Claude's has nothing unread.
        await(() -> texts().contains("Speakers lounge") && !texts().contains("Claude Shannon"));

        activity.findViewById(R.id.btn_mark_read).performClick();
        // Marking read removes Alan from the unread list and also writes `read` = 1 to private
        // message 3 on the backend, as the next line checks.
        await(() -> !texts().contains("Alan Turing"));
        assertEquals("1", Harness.backend.find("private_messages", "id", "3").get("read").getAsString());

        Harness.tap(activity, withText(activity.findViewById(R.id.inbox_tabs), "Groups"));
        await(() -> texts().contains("For the speakers"));
        // The Groups tab swaps the inbox's own child frame `inbox_content` to
        // GroupListingFragment; the outer screen stays in place.
        assertTrue(shown().getChildFragmentManager().findFragmentById(R.id.inbox_content) instanceof GroupListingFragment);
    }

    @Test
    public void aNewMessagesAttendeesAreDraftedAsAGroup() throws Exception {
        openInbox();
        activity.findViewById(R.id.btn_new_message).performClick();
        // The new-message picker lists attendees; Ada Lovelace is the signed-in user and is
        // expected to be left out.
        await(() -> shown() instanceof GroupMessage_Fragment && texts().contains("Barbara Liskov"));
        assertFalse(texts().contains("Ada Lovelace"));

        ((SearchView) activity.findViewById(R.id.edt_search)).setQuery("turing", true);
        // The search also runs half a second after the text changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Only the search's result is awaited, so either the submit or the delayed search may be
        // the one that narrows the list.
        await(() -> !texts().contains("Barbara Liskov"));
        row("Alan Turing", R.id.layout_relative).performClick();
        // Choosing an attendee shows the selected-contacts strip, and its `img_create_group` leads
        // to GroupProfileFragment with that attendee.
        await(() -> activity.findViewById(R.id.rl_selected_contacts).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.img_create_group).performClick();

        await(() -> shown() instanceof GroupProfileFragment && texts().contains("Alan"));
        ((TextView) activity.findViewById(R.id.edt_group_name)).setText("Coffee club");
        ((Switch) activity.findViewById(R.id.switch_mute)).setChecked(true);
        // "Add more" goes back to the picker; the draft's name and mute switch are kept in
        // `SessionManager`, as the two checks below read.
        Harness.tap(activity, withText(activity.findViewById(R.id.rv_view_group_attendee), "Add more"));
        await(() -> shown() instanceof GroupMessage_Fragment);
        SessionManager session = new SessionManager(activity);
        assertEquals("Coffee club", session.getGroupName());
        assertTrue(session.getSwitchState());

        // The current screen is pushed onto `Fragment_Stack`, and 107, the group's draft, is then
        // opened directly.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 107;
        activity.loadFragment();
        await(() -> shown() instanceof GroupProfileFragment && texts().contains("Alan"));
        // The name is stored again so that the check after `tv_finish` proves that finishing
        // clears it to "".
        session.setGroupName("Coffee club");
        activity.findViewById(R.id.tv_finish).performClick();
        await(() -> shown() instanceof GroupMessage_Fragment);
        assertEquals("", session.getGroupName());
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void scrollingANewMessagesAttendeesBringsTheirNextPage() throws Exception {
        // This test's h480dp qualifier overrides the class's h1600dp, so the first page of
        // attendees is taller than the screen and the scroll below has somewhere to go.
        GlobalData.CURRENT_FRAG = 160;
        activity.loadFragment();
        await(() -> shown() instanceof GroupMessage_Fragment && texts().contains("John McCarthy"));
        // Linus Torvalds is on the second page, so he must be absent before the scroll.
        assertFalse(texts().contains("Linus Torvalds"));
        ((GroupMessage_Fragment) shown()).binding.scrollView.scrollTo(0, 10_000);
        // The next page is asked for two seconds after the list reached its end.
        await(() -> texts().contains("Linus Torvalds"));
        // Leaving the screen takes it off the event bus, which outlives the test.
        GlobalData.CURRENT_FRAG = 8;
        activity.loadFragment();
        await(() -> shown() instanceof Private_Message_Fragment);
    }

    /** Opens the chat of the inbox's row that shows this name. */
    private PrivateMessageNewDetails_Fragment openChat(String name) throws InterruptedException {
        // Each chat is opened from the inbox, so `openChat` also waits for the inbox list to load.
        openInbox();
        Harness.tap(activity, conversation(name));
        // The waited-for name is the chat's header, which confirms the chat opened is the one
        // tapped.
        await(() -> shown() instanceof PrivateMessageNewDetails_Fragment && texts().contains(name));
        return (PrivateMessageNewDetails_Fragment) shown();
    }

    @Test
    public void aChatShowsItsDaysIsReadAndSendsTextAndPictures() throws Exception {
        PrivateMessageNewDetails_Fragment chat = openChat("Alan Turing");
        await(() -> texts().contains("Coffee after lunch?") && texts().contains("Yes, see you at the keynote"));
        String texts = texts();
        // "Today" and "Yesterday" are day headers between the messages; the job line comes from
        // the other person's profile.
        assertTrue(texts, texts.contains("Researcher at Bletchley Labs") && texts.contains("Today") && texts.contains("Yesterday"));
        // Opening the chat marks the unread private message 3 as read on the backend.
        await(() -> "1".equals(Harness.backend.find("private_messages", "id", "3").get("read").getAsString()));

        // The surrounding spaces test trimming: the row is found below by the exact text "See you
        // at two".
        chat.binding.message.setText("  See you at two  ");
        activity.findViewById(R.id.btn_send).performClick();
        await(() -> chat.binding.message.length() == 0 && texts().contains("See you at two"));
        JsonObject sent = Harness.backend.find("private_messages", "message", "See you at two");
        // 101 is the signed-in user and 201 is Alan Turing, the chat's other person.
        assertEquals("101", sent.get("sender_id").getAsString());
        assertEquals("201", sent.get("receiver_id").getAsString());

        File photo = new File(activity.getCacheDir(), "photo.png");
        // A real PNG is copied from the backend's home directory (system property
        // `vellaZa.backend.home`) into the cache, so the upload below has a known byte size.
        Files.copy(Paths.get(System.getProperty("vellaZa.backend.home"), "files", "logo.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Registered under MediaStore's authority "media", so any MediaStore query or insert the
        // app makes for the captured picture reaches `Camera`.
        ShadowContentResolver.registerProviderInternal("media", new Camera(photo));
        // Granting both permissions up front means no runtime permission request interrupts the
        // picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.btn_add_photo).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera") != null);
        View camera = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera");
        // The "Camera" label may not handle clicks itself, so the loop climbs to the nearest
        // clickable ancestor.
        while (!camera.isClickable()) {
            camera = (View) camera.getParent();
        }
        camera.performClick();
        // Robolectric records the intent instead of starting a camera; the result given back is an
        // empty intent, so the picture has to come from `Camera`.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        await(() -> activity.findViewById(R.id.linearimage).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_send).performClick();
        // A picture-only message is stored with an empty `message`, which is how it is found here.
        await(() -> Harness.backend.find("private_messages", "message", "") != null);
        String image = Harness.backend.find("private_messages", "message", "").get("image").getAsString();
        // `uploads` is keyed by the stored image name; equal byte counts show the whole photo was
        // sent.
        assertEquals(Files.size(photo.toPath()), Harness.backend.uploads.get(image).length);

        // Tapping the shown picture opens the "fragment_alert" dialog, whose "imageurl" argument
        // is `BASE_URL` + "files/" + the stored image name.
        await(() -> shownPicture(chat) != null);
        shownPicture(chat).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null);
        assertEquals(Backend.BASE_URL + "files/" + image,
                activity.getSupportFragmentManager().findFragmentByTag("fragment_alert").requireArguments().getString("imageurl"));

        // View profile shows the attendee, though the directory was never opened.
        activity.findViewById(R.id.btn_view_profile).performClick();
        await(() -> shown() instanceof Attendee_Detail_Fragment && texts().contains("Alan Turing") && texts().contains("Bletchley Labs"));
    }

    @Test
    public void aGroupChatIsReadSendsToTheGroupAndShowsItsMembers() throws Exception {
        PrivateMessageNewDetails_Fragment chat = openChat("Speakers lounge");
        await(() -> texts().contains("Welcome to the lounge") && texts().contains("Glad to be here"));
        // For a group, the read state is the `read_by` list of message 1, which must gain the
        // user's id 101.
        await(() -> Harness.backend.find("group_messages", "id", "1").get("read_by").toString().contains("101"));

        chat.binding.message.setText("Hello speakers");
        activity.findViewById(R.id.btn_send).performClick();
        await(() -> chat.binding.message.length() == 0 && texts().contains("Hello speakers"));
        JsonObject sent = Harness.backend.find("group_messages", "message", "Hello speakers");
        // Group 1 is the "Speakers lounge" the chat was opened from.
        assertEquals("1", sent.get("group_id").getAsString());
        assertEquals("101", sent.get("sender_id").getAsString());

        // What the socket's listener hands on: someone typing in the group, and a new message there.
        GlobalData.updateTypingGroupMessage(activity, "group_user_typing", "1");
        // `linear_gif` is the typing indicator that the typing update for group 1 shows.
        await(() -> activity.findViewById(R.id.linear_gif).getVisibility() == View.VISIBLE);
        // The message is added straight to the table, so it appears only after
        // `updateMessagesGroup` makes the chat fetch again.
        Harness.backend.table("group_messages").add(JsonParser.parseString("{\"id\": \"99\", \"group_id\": \"1\", "
                + "\"sender_id\": \"202\", \"message\": \"Another round?\", \"image\": \"\", \"date\": \"2024-05-02\", \"time\": \"09:00:00\"}"));
        GlobalData.updateMessagesGroup(activity, "1");
        await(() -> texts().contains("Another round?"));

        // `lineaer_photo_layout`, the chat's header, opens GroupChatDetailFragment with the
        // group's name, members and admin label.
        activity.findViewById(R.id.lineaer_photo_layout).performClick();
        await(() -> shown() instanceof GroupChatDetailFragment && texts().contains("Barbara Liskov"));
        assertTrue(texts(), texts().contains("Speakers lounge") && texts().contains("Alan Turing") && texts().contains("Admin"));
    }

    /** How far down the chat the row of the message with this text shows. */
    private static float heightOf(PrivateMessageNewDetails_Fragment chat, String text) {
        // Climbs to the list's direct child so that `getY` is the row's top inside the
        // RecyclerView; a larger value means further down.
        View row = withText(chat.binding.recyclerView, text);
        while (row.getParent() != chat.binding.recyclerView) {
            row = (View) row.getParent();
        }
        return row.getY();
    }

    @Test
    public void aGroupChatShowsItsDaysInTheirOrder() throws Exception {
        // Four days before the lounge's own messages, added out of the app's sight; for example, i
        // = 2 gives id 92 with the text "Note of 2024-04-30".
        String[] days = {"2024-04-28", "2024-04-29", "2024-04-30", "2024-05-01"};
        for (int i = 0; i < days.length; i++) {
            Harness.backend.table("group_messages").add(JsonParser.parseString("{\"id\": \"" + (90 + i) + "\", \"group_id\": \"1\", "
                    + "\"sender_id\": \"202\", \"message\": \"Note of " + days[i] + "\", \"image\": \"\", \"date\": \"" + days[i] + "\", \"time\": \"09:00:00\"}"));
        }
        PrivateMessageNewDetails_Fragment chat = openChat("Speakers lounge");
        await(() -> texts().contains("Note of 2024-04-28") && texts().contains("Welcome to the lounge"));
        // Each day's note must sit above the next day's, for example 2024-04-28 above 2024-04-29.
        for (int i = 1; i < days.length; i++) {
            assertTrue(days[i], heightOf(chat, "Note of " + days[i - 1]) < heightOf(chat, "Note of " + days[i]));
        }
        // The newest note, 2024-05-01, must still sit above the lounge's existing "Welcome to the
        // lounge".
        assertTrue(heightOf(chat, "Note of 2024-05-01") < heightOf(chat, "Welcome to the lounge"));
    }

    @Test
    public void anEmptyMessageIsRefused() throws Exception {
        PrivateMessageNewDetails_Fragment chat = openChat("Claude Shannon");
        await(() -> texts().contains("Thanks for the talk"));
        // The row count before sending, so the last check proves that nothing was stored.
        int messages = Harness.backend.table("private_messages").size();
        // Spaces only count as empty, like a blank field.
        chat.binding.message.setText("   ");
        activity.findViewById(R.id.btn_send).performClick();
        // Checked straight after the click, without `await`, so the refusal and its toast happen
        // synchronously.
        assertEquals("Please select Image or Enter Message", ShadowToast.getTextOfLatestToast());
        assertEquals(messages, Harness.backend.table("private_messages").size());
    }

    /** The device's pictures: the camera's new picture, whose file is photo. */
    private static final class Camera extends ContentProvider {
        /**
         * The file every query reports as the picture; its size is checked against the upload.
         */
        private final File photo;

        Camera(File photo) {
            this.photo = photo;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready, so the resolver will use it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Whatever the uri, projection or selection, the answer is one row in the DATA column
            // holding the photo's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; the new item's uri is the given uri with "1" appended.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // No row is ever deleted, so the count is 0.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // No row is ever updated, so the count is 0.
            return 0;
        }
    }

    @Test
    public void theSocketPassesTheChatsTypingToTheOtherClients() throws Exception {
        PrivateMessageNewDetails_Fragment chat = openChat("Alan Turing");
        await(() -> texts().contains("Coffee after lunch?"));
        // The chat's socket connects only after this call; without it no typing frame reaches the
        // relay.
        AppController.getInstance().socketStartAutomatic();
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        // A second socket client; every text frame it receives is put into `frames`.
        WebSocket other = Harness.otherClient(frames);

        // One typed letter is enough to send a "user_typing" frame from 101 to 201.
        chat.binding.message.setText("C");
        await(() -> frames.stream().anyMatch(text -> text.contains("\"type\"")));
        // 1000 is WebSocket's normal-closure code; the frames are already collected by this point.
        other.close(1000, null);
        // Frames without a "type" key are skipped; the first one that has it is the typing frame
        // checked below.
        JSONObject frame = new JSONObject(frames.stream().filter(text -> text.contains("\"type\"")).findFirst().get());
        assertEquals("user_typing", frame.getString("type"));
        assertEquals("101", frame.getString("from_id"));
        assertEquals("201", frame.getString("to_id"));
    }
}
