/*
 * Robolectric tests that drive the app's call, exhibitor and meeting room screens from a signed-in
 * MainActivity and check what they show and what rows they add to Harness.backend's tables. Each
 * test triggers the screen through the same taps or frames a user or the other side would, then
 * waits with await for the effect. Screens the app asks to start are built by start, which records
 * their controllers in opened so that close or the teardown can take them through pause, stop and
 * destroy. Fragments are reached either through GlobalData.CURRENT_FRAG and loadFragment, or
 * through Harness.tapHome at fixed coordinates.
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
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellaZa.Adapter.MeetingRoomAdapter.MeetingRoomMessageAdapter;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomMessageBean;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomUser;
import com.vellaZa.Activity.ExhiVideoCallReceiveActivity;
import com.vellaZa.Activity.ExhiVideoCallingActivity;
import com.vellaZa.Activity.VirtualMeetingActivity;
import com.vellaZa.Fragment.LiveStreamingModule.MeetingRoomMessageFragment;
import com.vellaZa.Fragment.LiveStreamingModule.MeetingRoomPresentersListFragment;
import com.vellaZa.Fragment.LiveStreamingModule.MeetingRoomSessionFragment;
import com.vellaZa.Socket.WebSocketsService;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.WebSocket;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

/**
 * The calls' jobs, and the exhibitor's detail (23) that hosts the calls with its representatives,
 * from MainActivity with a signed-in user, against the server's stand-in: its seed holds an
 * accepted virtual meeting, an exhibitor with two representatives, products and an enquiry, and
 * live sessions. The other side of a call is a second engine of the RTC stand-in, of a meeting
 * room a second client of the RTM stand-in, of the socket a frame handed to the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CallsTest {

    /**
     * The MainActivity each test works in; setUp launches it, and some tests replace it after
     * signing in as another user.
     */
    private MainActivity activity;
    /**
     * Controllers of every activity built by start, in the order they were built; the teardown
     * destroys whatever close has not already removed, so no call screen outlives its test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Reset comes first so that tables and static state left by an earlier test cannot leak
        // into this one's seed or login.
        Harness.reset();
        Harness.login("ada@example.com");
        // Launch follows login so that MainActivity starts already signed in as ada.
        activity = Harness.launch();
        // Granting these up front keeps the call and meeting screens from stopping at a permission
        // prompt; one test denies storage again to check that it is not needed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Android binds the socket's service for the call screens.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(activity, WebSocketsService.class),
                Robolectric.buildService(WebSocketsService.class).create().get().onBind(new Intent()));
    }

    @After
    public void closeTheCalls() {
        // Only screens still in opened are destroyed here; screens ended through close were
        // already removed, so none is destroyed twice.
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Harness.finish runs after every screen is destroyed, so screens tear down before the
        // Harness state they used is finished.
        Harness.finish();
    }

    private static View row(View root, String text) {
        // Precondition: the text must be shown inside a RecyclerView row; the loop climbs parents
        // until it reaches the view whose direct parent is the RecyclerView, so taps and lookups
        // land on the whole row rather than on one label.
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The videos a screen shows. */
    private static int videos(View root) {
        // Counts SurfaceViews that are actually on screen, because isShown also requires every
        // ancestor to be visible; a hidden video container therefore adds nothing.
        int count = root instanceof SurfaceView && root.isShown() ? 1 : 0;
        // Recurses depth first through ViewGroups only; for example a call showing a local preview
        // and one remote video returns 1 + 1 = 2.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += videos(((ViewGroup) root).getChildAt(i));
        }
        return count;
    }

    private String texts() {
        // Only texts under content_frame are collected, so toolbars and drawers outside the
        // current fragment do not satisfy checks such as contains("Acme Cloud").
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    private static JsonObject last(String table) {
        // Returns the newest row of a table, or null while it is empty, so await(() -> last(...)
        // != null) can wait for the app's first write without indexing an empty list.
        int size = Harness.backend.table(table).size();
        return size == 0 ? null : Harness.backend.table(table).get(size - 1).getAsJsonObject();
    }

    /** Starts the activity the app asked for, with the Intent it built. */
    private <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded Intent, so each call of this method handles
        // exactly one start request from that screen.
        return start(shadowOf(from).getNextStartedActivity(), type);
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        // Checking the Intent's component before building fails the test with a clear message if
        // the app started a different screen or none at all.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, and adding the controller to
        // opened makes the teardown destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Takes a finished screen through the rest of its life, as Android does. */
    private void close(Activity finished) {
        // Iterates a copy because removing from opened while looping over it directly would throw
        // ConcurrentModificationException.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(opened)) {
            if (controller.get() == finished) {
                controller.pause().stop().destroy();
                opened.remove(controller);
            }
        }
    }

    /** A frame of the event's socket, as the other side sends it once the screen has opened the socket again. */
    private void socketFrame(String frame) throws InterruptedException {
        // Idling three seconds of main looper time gives the screen time to open its socket before
        // the frame is sent; a frame sent earlier would not reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The queue is never read: this client only sends, and closes with code 1000, a normal
        // closure.
        WebSocket other = Harness.otherClient(new LinkedBlockingQueue<>());
        other.send(frame);
        other.close(1000, null);
    }

    /** The exhibitor's detail (23), as a tap on the exhibitor in the list opens it, on its Connect tab. */
    private View openExhibitor() throws InterruptedException {
        // These static ids must be set before loadFragment, since fragment 23 reads which
        // exhibitor (301) and which page (401) to show from them.
        SessionManager.exhibitor_id = "301";
        SessionManager.exhi_pageId = "401";
        GlobalData.CURRENT_FRAG = 23;
        activity.loadFragment();
        // Waits for both the exhibitor's name and the Connect tab, because representative taps
        // Connect right after this returns.
        await(() -> texts().contains("Acme Cloud") && withText(activity.findViewById(R.id.content_frame), "Connect") != null);
        return activity.findViewById(R.id.content_frame);
    }

    /** Taps a button that ignores taps within a second of the screen's last one, a second later. */
    private static void tapLater(View button) {
        // Advancing the clock one second moves past the window in which the button ignores a
        // repeated tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }

    private View representative(String firstName) throws InterruptedException {
        View detail = openExhibitor();
        withText(detail, "Connect").performClick();
        // For Alan the first check can match; for Barbara, whose label ends in Liskov, only the
        // second check can.
        await(() -> withText(detail, firstName + "\nTuring") != null || texts().contains(firstName));
        // The label joins first and last name with a newline; only Alan maps to Turing and every
        // other name maps to Liskov, so this helper serves just the two seeded representatives.
        View name = withText(detail.findViewById(R.id.rv_attendeeView), firstName + "\n" + ("Alan".equals(firstName) ? "Turing" : "Liskov"));
        return row(detail.findViewById(R.id.rv_attendeeView), ((TextView) name).getText().toString());
    }

    @Test
    public void aVirtualMeetingOfMyAgendaOpensTheCallWhichShowsTheOtherSideUntilItLeaves() throws Exception {
        // Fragment 6 is the agenda list whose seed includes the Opening keynote session and the
        // accepted virtual meeting.
        GlobalData.CURRENT_FRAG = 6;
        activity.loadFragment();
        await(() -> texts().contains("Opening keynote"));
        activity.findViewById(R.id.view_agenda).performClick();
        await(() -> withText(activity.findViewById(R.id.content_frame), " Virtual meeting") != null);
        withText(activity.findViewById(R.id.content_frame), " Virtual meeting").performClick();
        // Tapping the meeting writes a request row; its request_id 802 is also the channel the
        // other engine joins below.
        await(() -> last("virtual_meeting_requests") != null);
        assertEquals("802", last("virtual_meeting_requests").get("request_id").getAsString());

        VirtualMeetingActivity meeting = start(activity, VirtualMeetingActivity.class);
        // Six seconds of idle time lets the meeting screen's timed work run before its alert
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A second RTC engine plays the other participant; joining channel 802 with uid 1102 makes
        // a remote video appear next to the local one, hence the count of 2.
        RtcEngine other = RtcEngine.create(Harness.context(), "agora-app-id", new IRtcEngineEventHandler() {
        });
        other.joinChannel("", "802", "", 1102);
        await(() -> videos(meeting.getWindow().getDecorView()) == 2);
        // When the other side leaves, the meeting screen must finish by itself, without any tap.
        other.leaveChannel();
        await(meeting::isFinishing);
    }

    @Test
    public void aCallToARepresentativeRingsUntilAcceptedAndHangingUpEndsIt() throws Exception {
        // The Call button ignores quick repeat taps, so it is tapped through tapLater.
        tapLater(withText(representative("Alan"), "Call"));
        await(() -> last("calls") != null);
        JsonObject call = last("calls");
        assertEquals("201", call.get("receiver_id").getAsString());
        // The channel id is built from two ids: the caller's 101 plus the exhibitor page id 401
        // gives 502, the channel named in the socket frame below.
        assertEquals(String.valueOf(101 + 401), call.get("channel_id").getAsString());

        ExhiVideoCallingActivity calling = start(activity, ExhiVideoCallingActivity.class);
        TextView status = calling.findViewById(R.id.txt_calling);
        assertTrue(status.getText().toString(), status.getText().toString().contains("Calling"));
        // An exhibitor_call_receive frame from Alan (201) to the caller (101) on channel 502 is
        // how the other side accepts the call.
        socketFrame("{\"event\":\"ExhibitorCall\",\"type\":\"exhibitor_call_receive\",\"user_id\":\"201\",\"receiver_id\":\"101\",\"channel_id\":\"502\"}");
        // Either hiding the status or changing its text away from Calling counts as the call
        // having been accepted.
        await(() -> status.getVisibility() != View.VISIBLE || !status.getText().toString().contains("Calling"));

        calling.findViewById(R.id.ivHangup).performClick();
        assertTrue(calling.isFinishing());
        // close runs the rest of the screen's life; the checks after it wait for the ended state
        // and the call_points row, which depend on the screen being torn down.
        close(calling);
        await(() -> "ended".equals(last("calls").get("state").getAsString()) && last("call_points") != null);
        // The points row names the called representative, 201, as its sender.
        assertEquals("201", last("call_points").get("sender_id").getAsString());
    }

    @Test
    public void aCallOnAndroid13AndUpAsksForNoStoragePermission() throws Exception {
        // From API 33 storage is never granted; Robolectric runs API 35.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same call as above, but with storage denied; the screen must still show a video and
        // stay open.
        tapLater(withText(representative("Alan"), "Call"));
        await(() -> last("calls") != null);
        ExhiVideoCallingActivity calling = start(activity, ExhiVideoCallingActivity.class);
        await(() -> videos(calling.getWindow().getDecorView()) > 0);
        assertFalse(calling.isFinishing());
    }

    @Test
    public void aRepresentativeInAnotherCallIsBusy() throws Exception {
        // Seeding a running call between 202 and 201 makes Alan (201) busy before Call is tapped.
        JsonObject running = new JsonObject();
        running.addProperty("caller_id", "202");
        running.addProperty("receiver_id", "201");
        running.addProperty("state", "running");
        Harness.backend.table("calls").add(running);
        tapLater(withText(representative("Alan"), "Call"));
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("another call"));
        // Still one row, the seeded one: a busy representative gets a dialog and no new call row.
        assertEquals(1, Harness.backend.table("calls").size());
    }

    @Test
    public void anIncomingCallThroughTheSocketIsAcceptedOrRejected() throws Exception {
        // This client plays the socket peer that sends incoming call events to the app; the queue
        // collects what it hears.
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        WebSocket caller = Harness.otherClient(heard);
        caller.send("{\"event\":\"ExhibitorCall\",\"type\":\"exhibitor_call_status\",\"user_id\":\"202\",\"receiver_id\":\"101\","
                + "\"first_name\":\"Barbara\",\"last_name\":\"Liskov\",\"channel_id\":\"503\"}");
        // peek leaves the Intent in place so that the next line can consume it with
        // getNextStartedActivity.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        ExhiVideoCallReceiveActivity ringing = start(shadowOf(activity.getApplication()).getNextStartedActivity(), ExhiVideoCallReceiveActivity.class);
        assertEquals("Barbara Liskov\nCalling...", ((TextView) ringing.findViewById(R.id.txt_user_name)).getText().toString());
        // Accepting stores call status "1" in the session and starts the calling screen with the
        // caller's channel, 503.
        tapLater(ringing.findViewById(R.id.iv_receive));
        assertEquals("1", new SessionManager(activity).getExhi_Status_Call());
        ExhiVideoCallingActivity calling = start(ringing, ExhiVideoCallingActivity.class);
        assertEquals("503", calling.getIntent().getStringExtra("channel_id"));

        // A second incoming call, from Alan on channel 502, arrives while the first is in
        // progress.
        caller.send("{\"event\":\"ExhibitorCall\",\"type\":\"exhibitor_call_status\",\"user_id\":\"201\",\"receiver_id\":\"101\","
                + "\"first_name\":\"Alan\",\"last_name\":\"Turing\",\"channel_id\":\"502\"}");
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        ExhiVideoCallReceiveActivity second = start(shadowOf(activity.getApplication()).getNextStartedActivity(), ExhiVideoCallReceiveActivity.class);
        // Hanging up the second ringing screen finishes it and resets the stored call status to
        // "0".
        tapLater(second.findViewById(R.id.iv_hangup));
        assertTrue(second.isFinishing());
        assertEquals("0", new SessionManager(activity).getExhi_Status_Call());
        caller.close(1000, null);
    }

    @Test
    public void anEnquiryAsksTheExhibitorsQuestionAndThanks() throws Exception {
        // Enquire opens a dialog whose options load after it appears, so the wait below requires
        // linear_option to have children.
        withText(representative("Barbara"), "Enquire").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.linear_option) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear_option)).getChildCount() > 0);
        Dialog question = ShadowDialog.getLatestDialog();
        // Saving with no option chosen is rejected with a toast and writes no row.
        question.findViewById(R.id.buttonSave).performClick();
        assertEquals("please select Option", ShadowToast.getTextOfLatestToast());

        ((RadioButton) withText(question.findViewById(R.id.linear_option), "A demo")).setChecked(true);
        question.findViewById(R.id.buttonSave).performClick();
        await(() -> last("enquiries") != null);
        assertEquals("A demo", last("enquiries").get("selected_option").getAsString());
        // The enquiry is recorded against Barbara's attendee id, 202.
        assertEquals("202", last("enquiries").get("attendee_id").getAsString());
        // After saving, the dialog stays open and swaps its paragraph for the exhibitor's thanks;
        // only Cancel closes it.
        await(() -> "Acme Cloud will be in touch.".equals(((TextView) question.findViewById(R.id.paragraphtxt)).getText().toString()));
        question.findViewById(R.id.buttonCancel).performClick();
        assertFalse(question.isShowing());
    }

    @Test
    public void theExhibitorsDetailShowsItsTabsAsksForConsentAndOpensItsLinksAndProducts() throws Exception {
        View detail = openExhibitor();
        // Opening the detail shows a consent dialog first; agreeing writes a row keyed by the page
        // id 401 set in openExhibitor.
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.cb_agree)).setChecked(true);
        consent.findViewById(R.id.btn_continue).performClick();
        await(() -> last("consents") != null);
        assertEquals("401", last("consents").get("exhibitor_page_id").getAsString());

        for (String tab : new String[]{"Overview", "Products", "Connect", "More"}) {
            assertNotNull(tab, withText(detail, tab));
        }
        withText(detail, "Products").performClick();
        await(() -> withText(detail, "Acme Vault") != null);
        withText(detail, "Overview").performClick();
        await(() -> withText(detail, "Company website") != null);
        withText(detail, "Company website").performClick();
        // The website link does not open a browser; it switches the app to fragment 17.
        await(() -> GlobalData.CURRENT_FRAG == 17);
    }

    /** The member publishes who they are, then joins the meeting room's channel. */
    private static RtmChannel joinRoom(RtmClient member, String[][] fields) {
        // Each pair becomes one user attribute; other members of the room read them to learn this
        // member's name, id, logo, moderator flag and uid.
        List<RtmAttribute> attributes = new ArrayList<>();
        for (String[] field : fields) {
            RtmAttribute attribute = new RtmAttribute();
            attribute.setKey(field[0]);
            attribute.setValue(field[1]);
            attributes.add(attribute);
        }
        // Attributes are set before joining, so they are already published when the app sees the
        // member join.
        member.setLocalUserAttributes(attributes, null);
        // Channel 511 matches the agenda id the tests store in the session; the listener is empty
        // because the tests check what the app shows, not what this member receives.
        RtmChannel room = member.createChannel("511", new RtmChannelListener() {
            public void onMemberCountUpdated(int memberCount) {
            }

            public void onAttributesUpdated(List<RtmChannelAttribute> list) {
            }

            public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
            }

            public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember member) {
            }

            public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember member) {
            }

            public void onMemberJoined(RtmChannelMember member) {
            }

            public void onMemberLeft(RtmChannelMember member) {
            }
        });
        room.join(null);
        return room;
    }

    @Test
    public void aMeetingRoomShowsItsMembersAndTheirMessagesWhichTheModeratorApproves() throws Exception {
        // This test runs as margaret, so it signs in and launches again over setUp's activity.
        Harness.login("margaret@example.com");
        activity = Harness.launch();
        SessionManager session = new SessionManager(activity);
        session.setAgenda_Id("511");
        // Turning on moderation keeps members' comments waiting for approval, which is what the
        // Approve button acts on.
        session.setIsModeratorEnableForComment("1");
        // These coordinates tap the home entry that opens the meeting room for the stored agenda;
        // opening it records a visit and a check-in.
        Harness.tapHome(activity, 160, 390);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeetingRoomSessionFragment);
        await(() -> last("meeting_room_visits") != null && last("check_ins") != null);

        // Alan joins the room: his client publishes who he is, and his engine his video.
        RtmClient alan = RtmClient.createInstance(activity, "agora-app-id", null);
        alan.login(null, "201", null);
        String[][] fields = {{"username", "Alan Turing"}, {"u_name", "Alan"}, {"lastname", "Turing"}, {"user_id", "201"},
                {"logo", "logo"}, {"is_moderator", "0"}, {"uid", "201"}};
        RtmChannel room = joinRoom(alan, fields);
        RtcEngine video = RtcEngine.create(Harness.context(), "agora-app-id", new IRtcEngineEventHandler() {
        });
        // Alan's engine joins the same channel 511 with uid 201, matching the uid attribute he
        // published.
        video.joinChannel("", "511", "", 201);
        await(() -> MeetingRoomSessionFragment.meetingRoomSessionFragment.meetingRoomUserArrayList.stream()
                .anyMatch(member -> member.getUser_id().equals("201")));

        ViewPager tabs = activity.findViewById(R.id.live_stream_view_pager);
        // Tab 1 lists presenters and tab 0 holds the messages, which is why the message is sent
        // only after switching back.
        tabs.setCurrentItem(1);
        await(() -> MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment != null
                && Harness.visibleTexts(tabs).contains("Alan"));
        tabs.setCurrentItem(0);
        room.sendMessage(alan.createMessage("Hello room"), null);
        await(() -> Harness.visibleTexts(tabs).contains("Hello room"));
        withText(tabs, "Approve").performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        await(() -> last("meeting_room_messages") != null);
        assertEquals("1", last("meeting_room_messages").get("status").getAsString());
        assertEquals("Hello room", last("meeting_room_messages").get("message").getAsString());

        // Leaving the room writes a member count row and a session time row flagged as a meeting
        // room.
        activity.findViewById(R.id.btn_leave).performClick();
        await(() -> last("meeting_room_counts") != null && last("session_times") != null);
        assertEquals("1", last("session_times").get("is_meeting_room").getAsString());
        video.leaveChannel();
        room.leave(null);
    }

    @Test
    public void aMemberAlreadyInTheMeetingRoomIsKnownByTheUidItPublished() throws Exception {
        Harness.login("margaret@example.com");
        activity = Harness.launch();
        new SessionManager(activity).setAgenda_Id("511");

        // Alan is in the room first; his client keys his player with his first name capitalised.
        RtmClient alan = RtmClient.createInstance(activity, "agora-app-id", null);
        alan.login(null, "201", null);
        // u_name is lower case while the player key uses Alan; the test checks that the member
        // still gets uid 201, the value published under uid.
        String[][] fields = {{"username", "alan Turing"}, {"u_name", "alan"}, {"lastname", "Turing"}, {"user_id", "201"},
                {"logo", "logo"}, {"player_Alan", "201"}, {"is_moderator", "0"}, {"uid", "201"}};
        RtmChannel room = joinRoom(alan, fields);

        Harness.tapHome(activity, 160, 390);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeetingRoomSessionFragment);
        await(() -> MeetingRoomSessionFragment.meetingRoomSessionFragment.meetingRoomUserArrayList.stream()
                .anyMatch(member -> member.getUser_id().equals("201")));
        assertTrue(MeetingRoomSessionFragment.meetingRoomSessionFragment.meetingRoomUserArrayList.stream()
                .anyMatch(member -> member.getUser_id().equals("201") && member.getUid() == 201));
        room.leave(null);
    }

    @Test
    public void theMeetingRoomJoinsAgainWhenTheUserComesBackToTheApp() throws Exception {
        Harness.login("margaret@example.com");
        // Built through start so that its controller is opened.get(0), which the steps below
        // pause, stop, restart and resume.
        activity = start(activity.getIntent(), MainActivity.class);
        new SessionManager(activity).setAgenda_Id("511");
        Harness.tapHome(activity, 160, 390);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeetingRoomSessionFragment);
        await(() -> last("meeting_room_visits") != null && last("check_ins") != null);
        // The user switches to another app, then back to the room.
        opened.get(0).pause().stop();
        opened.get(0).restart().resume();
        // The video count after coming back is the baseline; Alan's video must add exactly one
        // more.
        int shown = videos(activity.findViewById(R.id.content_frame));

        RtmClient alan = RtmClient.createInstance(activity, "agora-app-id", null);
        alan.login(null, "201", null);
        RtmChannel room = joinRoom(alan, new String[][]{{"username", "Alan Turing"}, {"u_name", "Alan"}, {"lastname", "Turing"},
                {"user_id", "201"}, {"logo", "logo"}, {"is_moderator", "0"}, {"uid", "201"}});
        RtcEngine video = RtcEngine.create(Harness.context(), "agora-app-id", new IRtcEngineEventHandler() {
        });
        video.joinChannel("", "511", "", 201);
        await(() -> MeetingRoomSessionFragment.meetingRoomSessionFragment.meetingRoomUserArrayList.stream()
                .anyMatch(member -> member.getUser_id().equals("201")) && videos(activity.findViewById(R.id.content_frame)) == shown + 1);
        video.leaveChannel();
        room.leave(null);
    }

    @Test
    public void anAttendeeSeesTheirOwnMeetingRoomCommentsButNotAnothersAwaitingApproval() throws Exception {
        // This test stays as ada, an attendee, with moderation on, so others' comments wait for
        // approval.
        SessionManager session = new SessionManager(activity);
        session.setAgenda_Id("511");
        session.setIsModeratorEnableForComment("1");
        Harness.tapHome(activity, 160, 390);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeetingRoomSessionFragment);
        RtmClient alan = RtmClient.createInstance(activity, "agora-app-id", null);
        alan.login(null, "201", null);
        RtmChannel room = joinRoom(alan, new String[][]{{"username", "Alan Turing"}, {"u_name", "Alan"}, {"lastname", "Turing"},
                {"user_id", "201"}, {"logo", "logo"}, {"is_moderator", "0"}, {"uid", "201"}});
        await(() -> MeetingRoomSessionFragment.meetingRoomSessionFragment.meetingRoomUserArrayList.stream()
                .anyMatch(member -> member.getUser_id().equals("201")));
        room.sendMessage(alan.createMessage("Hello room"), null);
        // Alan's message reaches the fragment's list but must not be displayed, which the null
        // check below confirms once her own message is shown.
        await(() -> !MeetingRoomMessageFragment.meetingRoomMessageFragment.messageBeanList.isEmpty());

        ViewPager tabs = activity.findViewById(R.id.live_stream_view_pager);
        ((EditText) tabs.findViewById(R.id.message)).setText("My question");
        tabs.findViewById(R.id.btn_send).performClick();
        await(() -> withText(tabs, "My question") != null);
        assertNull(withText(tabs, "Hello room"));

        // Scrolling binds the row that hid Alan's comment to her own.
        MeetingRoomMessageAdapter adapter = MeetingRoomMessageFragment.meetingRoomMessageFragment.adapter;
        // A single holder is bound first to position 1, Alan's hidden comment, and then to
        // position 0, her own; it must come out visible, so binding a shown message has to undo
        // the hiding left by the earlier one.
        MeetingRoomMessageAdapter.MyViewHolder recycled = adapter.createViewHolder(MeetingRoomMessageFragment.meetingRoomMessageFragment.recycler_view, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.getVisibility());
        room.leave(null);
    }

    @Test
    public void aMeetingRoomMessageFromAMemberWithNoNameWhosePictureFailsShowsNoInitials() throws Exception {
        // This test stays as ada and only needs the room's message tab, so nobody joins the room.
        new SessionManager(activity).setAgenda_Id("511");
        Harness.tapHome(activity, 160, 390);
        await(() -> MeetingRoomMessageFragment.meetingRoomMessageFragment != null
                && MeetingRoomMessageFragment.meetingRoomMessageFragment.getActivity() == activity);
        // A member whose client published a picture but no name, as the room lists it.
        MeetingRoomUser member = new MeetingRoomUser("", "", "Turing", "201", "", "", "logo", "0", 201);
        // Inserted at position 0 and announced with notifyItemInserted, so the adapter binds it as
        // a new first row.
        MeetingRoomMessageFragment.meetingRoomMessageFragment.messageBeanList.add(0, new MeetingRoomMessageBean("", "Hello room", "1", member));
        MeetingRoomMessageFragment.meetingRoomMessageFragment.adapter.notifyItemInserted(0);
        ViewPager tabs = activity.findViewById(R.id.live_stream_view_pager);
        await(() -> withText(tabs, "Hello room") != null
                && row(tabs, "Hello room").findViewById(R.id.txt_profileName).getVisibility() == View.VISIBLE);
        assertEquals("", ((TextView) row(tabs, "Hello room").findViewById(R.id.txt_profileName)).getText().toString());
    }
}
