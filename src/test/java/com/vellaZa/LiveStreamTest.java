/*
 * Drives the live stream screens from the launcher onward. Each test resets the backend and app
 * state, signs in a seeded user and launches MainActivity, then opens a session row and builds
 * LiveStreamActivity from the intent the app starts. Other participants are a second RtcEngine
 * joining the same channel, or an OkHttp WebSocket on the socket relay whose frames the app must
 * show or whose received frames the test checks. Results are read from backend tables through rows
 * or from visible texts, always through Harness.await, which also advances the main looper's
 * clock. The After method destroys any stream before Harness.finish closes the socket, queued
 * requests and windows.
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

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellaZa.Activity.LiveStreamActivity;
import com.vellaZa.Fragment.QandAModule.QADetailModule_Fragment;
import com.vellaZa.Fragment.QandAModule.QADetailModule_Fragment_List;
import com.vellaZa.Fragment.QandAModule.QASubDetailModule_Fragment;
import com.vellaZa.LiveStream.ui.VideoGridContainer;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.WebSocket;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The live stream's jobs, from MainActivity with a signed-in user, against the server's stand-in:
 * its seed holds live sessions (one watched with a moderated discussion, a green room Ada
 * broadcasts in, one with an outside meeting link), their broadcasters, moderator links and
 * comments. The other side of a stream is a second engine of the RTC stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveStreamTest {

    /**
     * The launcher's MainActivity, built again for each test in setUp; it is where session rows
     * are clicked and where started intents are captured.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // reset must come first: it replaces Harness.backend, which login reads the user from, and
        // clears the session and fragment stack that launch starts from.
        Harness.reset();
        // Set before launch, so the property is in place before any activity of this test starts.
        System.setProperty("vellaZa.agora_url", Backend.BASE_URL + "agora/");
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    /**
     * Climbs from the visible view with this text to the direct child of its RecyclerView, the row
     * whose click listener the tests call. It fails with an exception, not null, if no visible
     * view has the text or the text is not inside a RecyclerView.
     */
    private static View row(View root, String text) {
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Counts rows whose field, read as a string, equals value; rows without the field are skipped
     * rather than failing. Harness.rows copies the table under the backend's lock, so this can be
     * polled inside await while requests change it. For example, after one posted comment,
     * rows("agenda_comments", "comment", "Great talk") is 1.
     */
    private static int rows(String table, String field, String value) {
        int count = 0;
        for (JsonElement row : Harness.rows(table)) {
            count += row.getAsJsonObject().has(field) && row.getAsJsonObject().get(field).getAsString().equals(value) ? 1 : 0;
        }
        return count;
    }

    /** The live sessions (144), as the home screen's "Live sessions" area opens them, once the agenda is stored. */
    private View openLiveSessions() throws InterruptedException {
        // The point (32, 390) is in the home image's own pixels, inside its live sessions area;
        // tapHome first waits for the image's drawable.
        Harness.tapHome(activity, 32, 390);
        // Waiting on a seeded title rather than on the fragment covers the list being filled only
        // after its answer arrives.
        await(() -> Harness.visibleTexts(activity.findViewById(R.id.content_frame)).contains("Partner roundtable"));
        return activity.findViewById(R.id.content_frame);
    }

    /**
     * Controller of the stream a test opened with watch, or null when it opened none; JUnit makes
     * a new instance per test, so it never carries over.
     */
    private ActivityController<LiveStreamActivity> stream;

    @After
    public void closeTheStream() {
        // The stream is taken through pause, stop and destroy before Harness.finish removes the
        // remaining windows and cancels requests.
        if (stream != null) {
            stream.pause().stop().destroy();
        }
        Harness.finish();
    }

    /** Opens a live session from its row, as a user who granted the stream's permissions, and starts the stream it asks for. */
    private LiveStreamActivity watch(String heading) throws InterruptedException {
        // Granting before the click lets the row start the stream at once instead of asking; the
        // first test covers the asking path.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(openLiveSessions(), heading).performClick();
        // Some rows start the stream only after an intermediate screen, so the started intent is
        // awaited rather than read at once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Checking the target first makes a wrong route fail here instead of inside setup.
        assertEquals(LiveStreamActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started intents; building from the captured one keeps its
        // extras, such as key_client_role.
        stream = Robolectric.buildActivity(LiveStreamActivity.class, started).setup();
        return stream.get();
    }

    /** The other side: an engine that joins a channel as a broadcaster. */
    private static RtcEngine broadcasterJoins(String channel, int uid) {
        // A second engine with an empty handler; its effect is seen only on the app's side, where
        // its joining adds a view to the video grid and leaveChannel removes it.
        RtcEngine engine = RtcEngine.create(Harness.context(), "agora-app-id", new IRtcEngineEventHandler() {
        });
        // Joins with an empty token; the channel is the session's agenda id such as "511", or its
        // preview channel such as "511_preview", and uid is the remote broadcaster's.
        engine.joinChannel("", channel, "", uid);
        return engine;
    }

    @Test
    public void aLiveSessionRowAsksForThePermissionsThenOpensTheStreamOrItsOutsideLink() throws Exception {
        View list = openLiveSessions();
        // One title shown and another asserted absent show that the list is filtered.
        assertTrue(Harness.visibleTexts(list).contains("Cloud security live"));
        assertFalse(Harness.visibleTexts(list).contains("Compilers workshop"));

        // Without granted permissions the click stores the session's agenda id and video link in
        // SessionManager and asks for RECORD_AUDIO first, without starting the stream yet.
        row(list, "Cloud security live").performClick();
        assertEquals("511", new SessionManager(activity).getAgenda_Id());
        assertEquals("https://video.example.com/cloud-security", new SessionManager(activity).getVideoLink());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 2 with result 0, PERMISSION_GRANTED, replays the system's answer; the
        // permissions are also granted on the application so any later check agrees with it.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveStreamActivity.class.getName(), started.getComponent().getClassName());
        // In Agora's constants role 2 is audience and 1 is broadcaster, the role the green room
        // test expects.
        assertEquals(2, started.getIntExtra("key_client_role", 0));

        row(list, "Partner roundtable").performClick();
        // A session with an outside meeting link starts an intent whose data is that link, not the
        // stream.
        assertEquals("https://meet.example.com/roundtable", shadowOf(activity).getNextStartedActivity().getDataString());

        row(list, "Green room keynote").performClick();
        // The green room row switches MainActivity to screen 13 instead of starting an activity
        // directly.
        assertEquals(13, GlobalData.CURRENT_FRAG);
    }

    @Test
    public void aDeniedStreamPermissionIsNotAskedForAgainAtOnce() throws Exception {
        row(openLiveSessions(), "Cloud security live").performClick();
        // The request object is kept so that identity, not content, can show that no new request
        // followed.
        Object asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // -1 is PERMISSION_DENIED; the latest request staying the same object means the denial did
        // not ask again.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertTrue(asked == shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aViewerWatchesTheLinkThenTheBroadcasterRenewsTheTokenAndLeaves() throws Exception {
        LiveStreamActivity live = watch("Cloud security live");
        // Opening the stream registers the viewer: exactly one live_attendees row for agenda 511.
        await(() -> rows("live_attendees", "agenda_id", "511") == 1);
        WebView player = live.findViewById(R.id.live_video_webview);
        // Until a broadcaster is seen, the session's video link plays in the WebView.
        assertEquals("https://video.example.com/cloud-security", shadowOf(player).getLastLoadedUrl());

        // The session's broadcaster joins the channel: the viewer's screen asks who it is and shows its video.
        RtcEngine broadcaster = broadcasterJoins("511", 201);
        VideoGridContainer grid = live.findViewById(R.id.live_video_grid_layout);
        // One remote broadcaster gives the grid exactly one child, and the grid replaces the
        // WebView on screen.
        await(() -> grid.getChildCount() == 1);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, player.getVisibility());

        // The engine's callback is called directly; the app answers with a dialog whose OK button
        // asks the backend for a new token.
        live.onTokenPrivilegeWillExpire("old");
        Dialog renew = ShadowDialog.getLatestDialog();
        renew.findViewById(R.id.btnOk).performClick();
        // Two waits: the backend issues exactly one token, then the app stores that same token in
        // the vellaZaSession preferences under agora_token once the answer arrives.
        await(() -> Harness.backend.table("tokens").size() == 1);
        await(() -> Harness.backend.table("tokens").get(0).getAsString().equals(
                Harness.context().getSharedPreferences("vellaZaSession", 0).getString("agora_token", "")));

        broadcaster.leaveChannel();
        // After the broadcaster leaves, the grid empties again.
        await(() -> grid.getChildCount() == 0);
        live.onBackPressed();
        // Leaving writes more than one session_times row for 511 and at least one check_ins row
        // with is_leave "1"; the activity then finishes.
        await(() -> rows("session_times", "agenda_id", "511") > 1 && rows("check_ins", "is_leave", "1") > 0);
        assertTrue(live.isFinishing());
    }

    @Test
    public void anExpiredTokenLeavesTheStreamOnTheMainThread() throws Exception {
        LiveStreamActivity live = watch("Cloud security live");
        RtcEngine broadcaster = broadcasterJoins("511", 201);
        VideoGridContainer grid = live.findViewById(R.id.live_video_grid_layout);
        await(() -> grid.getChildCount() == 1);

        // The engine reports the expiry on its own thread.
        Throwable[] thrown = new Throwable[1];
        // The callback runs on a plain thread, as the engine's own thread would; anything it
        // throws is kept in a one-element array the lambda can write.
        Thread engine = new Thread(() -> {
            try {
                live.onTokenExpired();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        engine.start();
        // join ensures the thread has ended before thrown is read.
        engine.join();
        broadcaster.leaveChannel();
        assertNull(thrown[0]);
        // Awaited rather than asserted, since finishing happens only after the main looper runs.
        await(live::isFinishing);
    }

    @Test
    public void aBroadcasterOutsideTheGreenRoomStopsTheRecordingOfItsChannel() throws Exception {
        // With is_green_room "0", agenda 512 broadcasts as a normal live session, so recording
        // runs on channel "512" rather than "512_live".
        Harness.backend.find("agenda_sessions", "agenda_id", "512").addProperty("is_green_room", "0");
        LiveStreamActivity broadcast = watch("Green room keynote");
        await(() -> broadcast.is_recording);
        // The row object is taken straight from the backend table, not from a copy, so its later
        // state change is seen without reading the table again.
        JsonObject recording = Harness.backend.table("recordings").get(0).getAsJsonObject();
        assertEquals("512", recording.get("cname").getAsString());

        broadcast.onBackPressed();
        // Leaving the broadcast must stop that recording.
        await(() -> "stopped".equals(recording.get("state").getAsString()));
    }

    @Test
    public void aBroadcasterShowsItsVideoInTheGreenRoomGoesLiveWithARecordingAndStops() throws Exception {
        // The row sends its broadcaster to the session's detail, which starts the stream as broadcaster.
        LiveStreamActivity broadcast = watch("Green room keynote");
        // The green room row passes through screen 13 and then starts the stream with role 1,
        // broadcaster.
        assertEquals(13, GlobalData.CURRENT_FRAG);
        assertEquals(1, broadcast.getIntent().getIntExtra("key_client_role", 0));
        VideoGridContainer grid = broadcast.findViewById(R.id.live_video_grid_layout);
        // The local preview is in the grid right after setup, before any remote user joins.
        assertEquals(1, grid.getChildCount());
        // The broadcaster's preview uid, 101, is reported to the backend's broadcasters row for
        // agenda 512.
        await(() -> "101".equals(Harness.backend.find("broadcasters", "agenda_id", "512").get("preview_uid").getAsString()));
        assertEquals("Greenroom", ((TextView) broadcast.findViewById(R.id.txt_label_liveStream)).getText().toString());

        broadcast.findViewById(R.id.live_btn_mute_audio).performClick();
        // is_muted may be a number or a string, so it is compared as text with quotes removed; a
        // missing field gives "null" and the wait goes on.
        await(() -> "1".equals(String.valueOf(Harness.backend.find("broadcasters", "agenda_id", "512").get("is_muted")).replace("\"", "")));
        // Beautification and camera switching are only clicked, so that they run without failing;
        // their effect is not checked.
        broadcast.findViewById(R.id.live_btn_beautification).performClick();
        broadcast.findViewById(R.id.live_btn_switch_camera).performClick();

        // The stream and its discussion tab open the socket again; the moderator puts the session live, once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The three idle seconds before this give the app's socket time to open again; otherClient
        // then confirms that both ends share the relay.
        WebSocket moderator = Harness.otherClient(new LinkedBlockingQueue<>());
        // The type and ids must match what the stream listens for: broadcaster id 101 and agenda
        // 512. The frame puts the session live, and a recording starts on channel 512_live.
        moderator.send("{\"event\":\"Greenroom\",\"type\":\"brodcasting_live\",\"id\":101,\"agenda_id\":512}");
        await(() -> broadcast.is_recording);
        JsonObject recording = Harness.backend.table("recordings").get(0).getAsJsonObject();
        assertEquals("512_live", recording.get("cname").getAsString());
        assertEquals("started", recording.get("state").getAsString());

        broadcast.onBackPressed();
        await(() -> "stopped".equals(recording.get("state").getAsString()));
        // Exactly one 512_live recording, and none still started, show that going live recorded
        // once and leaving stopped it.
        assertEquals(1, rows("recordings", "cname", "512_live"));
        assertEquals(0, rows("recordings", "state", "started"));
        // Close code 1000 is the WebSocket normal closure.
        moderator.close(1000, null);
    }

    @Test
    public void theDiscussionShowsTheApprovedCommentsTakesANewOneAndShowsWhoIsTyping() throws Exception {
        LiveStreamActivity live = watch("Cloud security live");
        View discussion = live.findViewById(R.id.live_stream_view_pager);
        // Only approved comments show: two seeded comments appear and a third seeded one does not.
        await(() -> Harness.visibleTexts(discussion).contains("Welcome to the session"));
        assertTrue(Harness.visibleTexts(discussion).contains("Questions go to the Q&A tab"));
        assertFalse(Harness.visibleTexts(discussion).contains("Which clouds do you cover?"));

        // Alan is on the socket too: Ada's typing reaches him, his typing and comment reach her.
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // otherClient sends "{}" until it hears it back, so heard also holds those probes; the
        // checks below filter frames by type.
        WebSocket alan = Harness.otherClient(heard);

        ((EditText) discussion.findViewById(R.id.message)).setText("Great talk");
        // Setting the text alone, with no send, emits an agenda_comment_typing frame naming the
        // signed-in user.
        await(() -> heard.stream().anyMatch(frame -> frame.contains("\"agenda_comment_typing\"") && frame.contains("Ada Lovelace is typing")));
        discussion.findViewById(R.id.btn_send).performClick();
        // The posted comment is stored once, with status "0" and the profile's name.
        await(() -> rows("agenda_comments", "comment", "Great talk") == 1);
        JsonObject posted = Harness.backend.find("agenda_comments", "comment", "Great talk");
        assertEquals("0", posted.get("status").getAsString());
        assertEquals("Ada Lovelace", posted.get("name").getAsString());

        // Frames carrying agenda id 511 reach the discussion: a typing frame shows its msg as
        // given, and a comment frame adds a comment.
        alan.send("{\"event\":\"Greenroom\",\"type\":\"agenda_comment_typing\",\"msg\":\"Alan Turing is typing....\",\"id\":\"511\"}");
        await(() -> Harness.visibleTexts(discussion).contains("Alan Turing is typing...."));
        alan.send("{\"event\":\"Greenroom\",\"type\":\"agenda_comment\",\"id\":\"511\",\"msg_id\":\"9\","
                + "\"msg\":\"See you at the stand\",\"user_name\":\"Alan Turing\",\"image_url\":\"\",\"user_id\":\"201\"}");
        await(() -> Harness.visibleTexts(discussion).contains("See you at the stand"));
        alan.close(1000, null);
    }

    @Test
    public void aCommentShowsOnceAfterTheStreamPausedAndResumed() throws Exception {
        LiveStreamActivity live = watch("Cloud security live");
        View discussion = live.findViewById(R.id.live_stream_view_pager);
        await(() -> Harness.visibleTexts(discussion).contains("Welcome to the session"));
        // Pausing and resuming happen before the comment arrives; the comment must still show only
        // once afterwards.
        stream.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WebSocket alan = Harness.otherClient(new LinkedBlockingQueue<>());

        alan.send("{\"event\":\"Greenroom\",\"type\":\"agenda_comment\",\"id\":\"511\",\"msg_id\":\"9\","
                + "\"msg\":\"See you at the stand\",\"user_name\":\"Alan Turing\",\"image_url\":\"\",\"user_id\":\"201\"}");
        await(() -> Harness.visibleTexts(discussion).contains("See you at the stand"));
        // One more second gives a late second copy time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Splitting with limit -1 keeps trailing empty parts, so the part count is occurrences
        // plus one: "a\nSee you at the stand\n" splits into two parts, meaning exactly one
        // occurrence.
        assertEquals(2, Harness.visibleTexts(discussion).split("See you at the stand", -1).length);
        alan.close(1000, null);
    }

    @Test
    public void theNextMessageAfterACommentShowsTheTypingAgain() throws Exception {
        LiveStreamActivity live = watch("Cloud security live");
        View discussion = live.findViewById(R.id.live_stream_view_pager);
        await(() -> Harness.visibleTexts(discussion).contains("Welcome to the session"));
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WebSocket alan = Harness.otherClient(heard);

        ((EditText) discussion.findViewById(R.id.message)).setText("Great talk");
        discussion.findViewById(R.id.btn_send).performClick();
        await(() -> rows("agenda_comments", "comment", "Great talk") == 1);
        ((EditText) discussion.findViewById(R.id.message)).setText("And a question");
        // The first text and the text after the send each emit a typing frame, so exactly 2 means
        // typing is reported again after a comment.
        await(() -> heard.stream().filter(frame -> frame.contains("\"agenda_comment_typing\"")).count() == 2);
        alan.close(1000, null);
    }

    @Test
    public void theStreamsQAAndPollingTabsShowTheSessionsQAAndItsPushedPoll() throws Exception {
        // The poll push is stored before the stream opens, so the polling tab has it when it
        // loads.
        Harness.pushPoll("71", "poll-1");
        LiveStreamActivity live = watch("Cloud security live");
        ViewPager tabs = live.findViewById(R.id.live_stream_view_pager);
        // Three tabs, the second titled "Q&A".
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("Q&A", tabs.getAdapter().getPageTitle(1));
        tabs.setCurrentItem(1);
        // Selecting the Q&A tab creates the list fragment along with a sub-detail fragment; the
        // list's moduleId is the session's Q&A session id, 71.
        await(() -> find(live.getSupportFragmentManager(), QADetailModule_Fragment_List.class) != null);
        assertTrue(find(live.getSupportFragmentManager(), QASubDetailModule_Fragment.class) != null);
        assertEquals("71", find(live.getSupportFragmentManager(), QADetailModule_Fragment_List.class).moduleId);
        tabs.setCurrentItem(2);
        await(() -> Harness.visibleTexts(tabs).contains("Which language do you write most?"));

        // The stream inside the app (122) has the session's Q&A too.
        live.onBackPressed();
        // Screen 122 is loaded straight into MainActivity and must host a QADetailModule_Fragment
        // with the same Q&A tab.
        GlobalData.CURRENT_FRAG = 122;
        activity.loadFragment();
        await(() -> find(activity.getSupportFragmentManager(), QADetailModule_Fragment.class) != null);
        assertEquals("Q&A", ((ViewPager) activity.findViewById(R.id.live_stream_view_pager)).getAdapter().getPageTitle(1));
        activity.onBackPressed();
        // Drains the looper so the back navigation's work ends within the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStreamInsideTheAppJoinsItsChannelAgainWhenTheAppReturns() throws Exception {
        // The row stores the session and its channel; the stream inside the app (122) watches it.
        row(openLiveSessions(), "Cloud security live").performClick();
        // A second MainActivity built with CURRENT_FRAG 122 opens the in-app stream for the
        // session the row stored; the pause, stop, restart and resume round trip is leaving the
        // app and returning.
        GlobalData.CURRENT_FRAG = 122;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().restart().resume();

        // The broadcaster uses the preview channel, which the returned stream must have joined
        // again for its video to reach the grid.
        RtcEngine broadcaster = broadcasterJoins("511_preview", 201);
        VideoGridContainer grid = main.get().findViewById(R.id.live_video_grid_layout);
        await(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 1);
        broadcaster.leaveChannel();
        // This controller is not kept in stream, so it is destroyed here.
        main.pause().stop().destroy();
    }

    /**
     * Depth-first search through each fragment and its child fragment manager, returning the first
     * fragment of the type or null, so a fragment nested under another one is still found.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        LiveStreamActivity live = watch("Cloud security live");
        View discussion = live.findViewById(R.id.live_stream_view_pager);
        await(() -> Harness.visibleTexts(discussion).contains("Welcome to the session"));
        ((EditText) discussion.findViewById(R.id.message)).setText("   ");
        discussion.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second, agenda 511 still has only its three seeded comments, so nothing was
        // posted.
        assertEquals(3, rows("agenda_comments", "agenda_id", "511"));
    }
}
