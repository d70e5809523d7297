package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.vellaZa.Activity.VirtualMeetingActivity;
import com.vellaZa.Fragment.LiveStreamingModule.MeetingRoomPresentersListFragment;
import com.vellaZa.Fragment.LiveStreamingModule.MeetingRoomSessionFragment;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    private MainActivity activity;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void closeTheCalls() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        Harness.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(View root, String text) {
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The videos a screen shows. */
    private static int videos(View root) {
        int count = root instanceof SurfaceView && root.isShown() ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += videos(((ViewGroup) root).getChildAt(i));
        }
        return count;
    }

    private String texts() {
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
    }

    private static JsonObject last(String table) {
        int size = Harness.backend.table(table).size();
        return size == 0 ? null : Harness.backend.table(table).get(size - 1).getAsJsonObject();
    }

    /** Starts the activity the app asked for, with the Intent it built. */
    private <T extends Activity> T start(Activity from, Class<T> type) {
        return start(shadowOf(from).getNextStartedActivity(), type);
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void aVirtualMeetingOfMyAgendaOpensTheCallWhichShowsTheOtherSideUntilItLeaves() throws Exception {
        GlobalData.CURRENT_FRAG = 6;
        activity.loadFragment();
        await(() -> texts().contains("Opening keynote"));
        activity.findViewById(R.id.view_agenda).performClick();
        await(() -> withText(activity.findViewById(R.id.content_frame), " Virtual meeting") != null);
        withText(activity.findViewById(R.id.content_frame), " Virtual meeting").performClick();
        await(() -> last("virtual_meeting_requests") != null);
        assertEquals("802", last("virtual_meeting_requests").get("request_id").getAsString());

        VirtualMeetingActivity meeting = start(activity, VirtualMeetingActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        RtcEngine other = RtcEngine.create(Harness.context(), "agora-app-id", new IRtcEngineEventHandler() {
        });
        other.joinChannel("", "802", "", 1102);
        await(() -> videos(meeting.getWindow().getDecorView()) == 2);
        other.leaveChannel();
        await(meeting::isFinishing);
    }

    @Test
    public void aMeetingRoomShowsItsMembersAndTheirMessagesWhichTheModeratorApproves() throws Exception {
        Harness.login("margaret@example.com");
        activity = Harness.launch();
        SessionManager session = new SessionManager(activity);
        session.setAgenda_Id("511");
        session.setIsModeratorEnableForComment("1");
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 134;
        activity.loadFragment();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MeetingRoomSessionFragment);
        await(() -> last("meeting_room_visits") != null && last("check_ins") != null);

        // Alan joins the room: his client publishes who he is, and his engine his video.
        RtmClient alan = RtmClient.createInstance(activity, "agora-app-id", null);
        alan.login(null, "201", null);
        List<RtmAttribute> attributes = new ArrayList<>();
        String[][] fields = {{"username", "Alan Turing"}, {"u_name", "Alan"}, {"lastname", "Turing"}, {"user_id", "201"},
                {"logo", "logo"}, {"is_moderator", "0"}, {"uid", "201"}};
        for (String[] field : fields) {
            RtmAttribute attribute = new RtmAttribute();
            attribute.setKey(field[0]);
            attribute.setValue(field[1]);
            attributes.add(attribute);
        }
        alan.setLocalUserAttributes(attributes, null);
        RtmChannel room = alan.createChannel("511", new RtmChannelListener() {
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
        RtcEngine video = RtcEngine.create(Harness.context(), "agora-app-id", new IRtcEngineEventHandler() {
        });
        video.joinChannel("", "511", "", 201);
        await(() -> MeetingRoomSessionFragment.meetingRoomSessionFragment.meetingRoomUserArrayList.stream()
                .anyMatch(member -> member.getUser_id().equals("201")));

        ViewPager tabs = activity.findViewById(R.id.live_stream_view_pager);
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

        activity.findViewById(R.id.btn_leave).performClick();
        await(() -> last("meeting_room_counts") != null && last("session_times") != null);
        assertEquals("1", last("session_times").get("is_meeting_room").getAsString());
        video.leaveChannel();
        room.leave(null);
    }
}
