package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellaZa.Fragment.AttandeeFragments.GroupListingFragment;
import com.vellaZa.Fragment.PrivateMessage.GroupMessage_Fragment;
import com.vellaZa.Fragment.PrivateMessage.GroupProfileFragment;
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageListing_Fragment;
import com.vellaZa.Fragment.PrivateMessage.Private_Message_Fragment;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The messages' jobs, from MainActivity with a signed-in user, against the server's stand-in and its
 * socket relay: the conversations and groups (8), the attendees a new message goes to (160) with the
 * group's draft (107), and the socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessagesTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.login("ada@example.com");
        activity = Harness.launch();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        Harness.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String texts() {
        return Harness.visibleTexts(activity.findViewById(R.id.content_frame));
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

    /** The shown row (an ancestor with id rowId) of the view with this text, once it shows. */
    private View row(String text, int rowId) throws InterruptedException {
        await(() -> withText(activity.findViewById(R.id.content_frame), text) != null);
        View view = withText(activity.findViewById(R.id.content_frame), text);
        while (view.getId() != rowId) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void openInbox() throws InterruptedException {
        GlobalData.CURRENT_FRAG = 8;
        activity.loadFragment();
        await(() -> shown() instanceof Private_Message_Fragment && texts().contains("Robotics club"));
    }

    @Test
    public void myMessagesListTheConversationsTheUnreadOnesAndTheGroups() throws Exception {
        openInbox();
        String texts = texts();
        assertTrue(texts, texts.indexOf("Alan Turing") < texts.indexOf("Claude Shannon")
                && texts.indexOf("Claude Shannon") < texts.indexOf("Speakers lounge"));
        assertFalse(texts, texts.contains("Barbara Liskov"));
        assertEquals("1", ((TextView) row("Alan Turing", R.id.rv_messages).findViewById(R.id.txt_count)).getText().toString());

        activity.findViewById(R.id.btn_unread).performClick();
        await(() -> texts().contains("Speakers lounge") && !texts().contains("Claude Shannon"));

        activity.findViewById(R.id.btn_mark_read).performClick();
        await(() -> !texts().contains("Alan Turing"));
        assertEquals("1", Harness.backend.find("private_messages", "id", "3").get("read").getAsString());

        Harness.tap(activity, withText(activity.findViewById(R.id.inbox_tabs), "Groups"));
        await(() -> texts().contains("For the speakers"));
        assertTrue(shown().getChildFragmentManager().findFragmentById(R.id.inbox_content) instanceof GroupListingFragment);
    }

    @Test
    public void aNewMessagesAttendeesAreDraftedAsAGroup() throws Exception {
        openInbox();
        activity.findViewById(R.id.btn_new_message).performClick();
        await(() -> shown() instanceof GroupMessage_Fragment && texts().contains("Barbara Liskov"));
        assertFalse(texts().contains("Ada Lovelace"));

        ((SearchView) activity.findViewById(R.id.edt_search)).setQuery("turing", true);
        // The search also runs half a second after the text changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> !texts().contains("Barbara Liskov"));
        row("Alan Turing", R.id.layout_relative).performClick();
        await(() -> activity.findViewById(R.id.rl_selected_contacts).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.img_create_group).performClick();

        await(() -> shown() instanceof GroupProfileFragment && texts().contains("Alan"));
        ((TextView) activity.findViewById(R.id.edt_group_name)).setText("Coffee club");
        ((Switch) activity.findViewById(R.id.switch_mute)).setChecked(true);
        Harness.tap(activity, withText(activity.findViewById(R.id.rv_view_group_attendee), "Add more"));
        await(() -> shown() instanceof GroupMessage_Fragment);
        SessionManager session = new SessionManager(activity);
        assertEquals("Coffee club", session.getGroupName());
        assertTrue(session.getSwitchState());

        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 107;
        activity.loadFragment();
        await(() -> shown() instanceof GroupProfileFragment && texts().contains("Alan"));
        session.setGroupName("Coffee club");
        activity.findViewById(R.id.tv_finish).performClick();
        await(() -> shown() instanceof GroupMessage_Fragment);
        assertEquals("", session.getGroupName());
    }

    @Test
    public void theSocketPassesTheAppsFramesToTheOtherClients() throws Exception {
        Harness.backend.find("users", "email", "ada@example.com").addProperty("online_status", "1");
        Harness.login("ada@example.com");
        activity = Harness.launch();
        AppController.getInstance().socketStartAutomatic();
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(System.getProperty("vellaZa.socket_url")).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        frames.add(text);
                    }
                });

        GlobalData.CURRENT_FRAG = 57;
        activity.loadFragment();
        await(() -> !frames.isEmpty());
        other.close(1000, null);
        String frame = frames.peek();
        assertTrue(frame, frame.contains("\"type\":\"who_is_online\"") && frame.contains("\"201\""));
    }
}
