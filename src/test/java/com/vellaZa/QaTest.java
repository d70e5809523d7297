/*
 * Drives MainActivity's Q&A screen under Robolectric and checks two things: the texts the views
 * render and the rows that land in the Harness.backend tables. Each test signs in and loads
 * fragment 86 through openQa. It then finds the nested fragments by class with find and shown, and
 * reads or clicks their views. List loads, socket echoes and server calls finish later than the
 * click that starts them, so every check of their outcome runs inside Harness.await. Calling
 * openQa a second time launches a new activity and replaces the activity field, which is how a
 * test switches from the attendee to the moderator.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vellaZa.Harness.await;
import static com.vellaZa.Harness.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellaZa.Bean.QAList.QandADetail_VoteListing;
import com.vellaZa.Fragment.QandAModule.ActivePollFragment;
import com.vellaZa.Fragment.QandAModule.PollsFragmentNew;
import com.vellaZa.Fragment.QandAModule.PresentationDetailFragmentNew;
import com.vellaZa.Fragment.QandAModule.QADetailModule_Fragment;
import com.vellaZa.Fragment.QandAModule.QADetailModule_Fragment_List;
import com.vellaZa.Fragment.QandAModule.QAHideQuestionModule_Fragment;
import com.vellaZa.Fragment.QandAModule.QASubDetailModule_Fragment;
import com.vellaZa.Fragment.QandAModule.reply.ReplyActivity;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The Q&A's jobs, from MainActivity (CURRENT_FRAG 86) with a signed-in user, against the server's
 * stand-in: session 71 is open, 72 is closed; Margaret (1201) moderates both and hosts their polls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QaTest {

    /**
     * Set only by openQa, so shown, texts and row throw until a test has called it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The device id is written after Harness.reset, so it is in place by the time openQa
        // launches the activity.
        Harness.reset();
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(Harness.context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        // Pairs with Harness.reset in setUp; it runs even when a test fails.
        Harness.finish();
    }

    /** Signs in and opens the Q&A session as CURRENT_FRAG 86 shows it. */
    private void openQa(String email, String qaSessionId) throws Exception {
        // The sign-in must come before Harness.launch so that the activity starts with a signed-in
        // user.
        Harness.login(email);
        // Stored before loadFragment, so the Q&A fragment it builds opens this session (71 or 72).
        new SessionManager(Harness.context()).setQaSessionId(qaSessionId);
        activity = Harness.launch();
        // loadFragment picks the screen from CURRENT_FRAG, so the value must be set before the
        // call.
        GlobalData.CURRENT_FRAG = 86;
        activity.loadFragment();
        // Returns only once the list fragment is attached somewhere in the tree, so callers can
        // use shown on it without a null check.
        await(() -> find(activity.getSupportFragmentManager(), QADetailModule_Fragment_List.class) != null);
    }

    /**
     * A depth-first search. Each fragment either matches itself or has its child manager searched,
     * and the first hit wins. A question list nested inside QASubDetailModule_Fragment's child
     * manager is therefore found through the recursion. The result is null when nothing of that
     * type is attached.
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

    /**
     * Searches the whole tree from the activity's top manager; the result is null while the
     * fragment isn't attached.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Returns "" when the fragment is missing or its view isn't created yet. An await that tests
     * contains on this text then keeps waiting instead of throwing.
     */
    private String texts(Class<? extends Fragment> type) {
        Fragment fragment = shown(type);
        return fragment == null || fragment.getView() == null ? "" : Harness.visibleTexts(fragment.getView());
    }

    /** The row of the question with this text in the questions list. */
    private View row(Class<? extends Fragment> list, String question) throws InterruptedException {
        // The supplier reads the list's view again on each call. After a reload or a vote, a later
        // call therefore finds the card as it is now drawn, not a stale view.
        return Harness.around(() -> shown(list).getView(), question, R.id.card_QandAAdapter);
    }

    /**
     * Looks up a qa_messages row by its Id column, such as "9001".
     */
    private static JsonObject question(String id) {
        return Harness.backend.find("qa_messages", "Id", id);
    }

    /**
     * Looks up by the exact message text, which lets a test reach a question it has just asked
     * without knowing the id it was given.
     */
    private static JsonObject questionWith(String message) {
        return Harness.backend.find("qa_messages", "Message", message);
    }

    /**
     * True when some qa_votes row pairs this message with this user. Both ids are compared as
     * strings, so "9001" and "101" must be passed as text.
     */
    private static boolean voted(String messageId, String userId) {
        for (JsonElement vote : Harness.rows("qa_votes")) {
            if (vote.getAsJsonObject().get("message_id").getAsString().equals(messageId)
                    && vote.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Asks a question in the list's ask dialog. */
    private void ask(String text, boolean anonymous) throws InterruptedException {
        // The ask button sits on the list fragment's own view, not in a dialog.
        shown(QADetailModule_Fragment_List.class).getView().findViewById(R.id.ask_question_moderator).performClick();
        // The ask dialog, not a reload's progress dialog that the socket's echo of a question may show.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.isShowing() && shown.findViewById(R.id.edt_message) != null).findFirst().get();
        ((EditText) dialog.findViewById(R.id.edt_message)).setText(text);
        // The box is toggled by a click, so this relies on it starting unchecked.
        if (anonymous) {
            dialog.findViewById(R.id.chk_anonymus).performClick();
        }
        // Sending is what stores the question; callers read the row right after this method
        // returns.
        dialog.findViewById(R.id.btn_send).performClick();
        // The dialog closing marks the end of the send. Without this wait, the next ask could find
        // this same dialog still showing.
        await(() -> !dialog.isShowing());
    }

    @Test
    public void aSessionListsItsQuestionsAndTakesNewOnesNamedOrAnonymous() throws Exception {
        openQa("ada@example.com", "71");
        await(() -> texts(QADetailModule_Fragment_List.class).contains("Will the slides be shared after the talk?"));
        String questions = texts(QADetailModule_Fragment_List.class);
        assertTrue(questions, questions.contains("How do you test flight software before launch?") && questions.contains("Katherine Johnson"));
        assertFalse(questions.contains("Is there a discount code for the workshop?"));
        // The tabs stay GONE for an attendee; the moderator tests wait for them to become VISIBLE.
        assertEquals(View.GONE, shown(QASubDetailModule_Fragment.class).tabLayout.getVisibility());

        ask("Which bug taught you the most?", false);
        // All shown dialogs are searched, because a progress dialog from a reload may be the
        // latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof android.app.AlertDialog
                && "Your question was sent".equals(String.valueOf(shadowOf((android.app.AlertDialog) shown).getMessage()))));
        // A named question carries the asker's id, here 101.
        assertEquals("101", questionWith("Which bug taught you the most?").get("user_id").getAsString());
        // The socket hands the question back to its asker, and the list shows it before the filter is touched.
        await(() -> texts(QADetailModule_Fragment_List.class).contains("Which bug taught you the most?"));
        ask("Is the keynote recorded?", true);
        // An anonymous question is stored with user_id "0" rather than the asker's id.
        assertEquals("0", questionWith("Is the keynote recorded?").get("user_id").getAsString());

        // The filter's "My questions" reloads the list with the user's own questions only.
        QASubDetailModule_Fragment sub = shown(QASubDetailModule_Fragment.class);
        // The filter is opened first; its radio buttons are clicked only after that.
        sub.filterQuestionsLayout.performClick();
        sub.myQuestionsRadio.performClick();
        await(() -> texts(QADetailModule_Fragment_List.class).contains("Which bug taught you the most?"));
        questions = texts(QADetailModule_Fragment_List.class);
        assertTrue(questions, questions.contains("Will the slides be shared after the talk?"));
        // The anonymous question is missing from "My questions" even though this user asked it,
        // since its row holds user_id "0", not 101.
        assertFalse(questions, questions.contains("How do you test flight software before launch?") || questions.contains("Is the keynote recorded?"));
    }

    @Test
    public void anEmptyQuestionIsRefused() throws Exception {
        openQa("ada@example.com", "71");
        int before = Harness.backend.table("qa_messages").size();
        shown(QADetailModule_Fragment_List.class).getView().findViewById(R.id.ask_question_moderator).performClick();
        // No send has happened yet, so the latest dialog is the ask dialog here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_message)).setText("   ");
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(before, Harness.backend.table("qa_messages").size());
    }

    @Test
    public void aClosedSessionShowsOthersOnlyTheApprovedQuestions() throws Exception {
        openQa("ada@example.com", "72");
        await(() -> texts(QADetailModule_Fragment_List.class).contains("What should the next generation of engineers learn first?"));
        assertFalse(texts(QADetailModule_Fragment_List.class).contains("Can I ask about salaries?"));
        ask("How did the team grow?", false);
        assertEquals("0", questionWith("How did the team grow?").get("qa_approved").getAsString());

        // Launches a new activity signed in as the moderator; the attendee's question is still in
        // the backend.
        openQa("margaret@example.com", "72");
        await(() -> texts(QADetailModule_Fragment_List.class).contains("Can I ask about salaries?"));
        assertTrue(texts(QADetailModule_Fragment_List.class).contains("How did the team grow?"));
    }

    @Test
    public void aVoteGoesUpAndBackButNotOnOnesOwnQuestionAndModeratorsGiveSeveral() throws Exception {
        openQa("ada@example.com", "71");
        View other = row(QADetailModule_Fragment_List.class, "How do you test flight software before launch?");
        TextView count = other.findViewById(R.id.txt_votecount);
        assertEquals("1", count.getText().toString());
        other.findViewById(R.id.linear_vote).performClick();
        await(() -> voted("9001", "101"));
        // The row is looked up again because the list redraws after the vote.
        assertEquals("2", ((TextView) row(QADetailModule_Fragment_List.class, "How do you test flight software before launch?").findViewById(R.id.txt_votecount)).getText().toString());
        row(QADetailModule_Fragment_List.class, "How do you test flight software before launch?").findViewById(R.id.linear_vote).performClick();
        await(() -> !voted("9001", "101"));

        row(QADetailModule_Fragment_List.class, "Will the slides be shared after the talk?").findViewById(R.id.linear_vote).performClick();
        MaterialDialog refusal = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can not vote up your own question", refusal.getContentView().getText().toString());
        // The refusal happens before any request, so no vote row exists for 9002 and user 101.
        assertFalse(voted("9002", "101"));

        openQa("margaret@example.com", "71");
        row(QADetailModule_Fragment_List.class, "Will the slides be shared after the talk?").findViewById(R.id.linear_vote).performClick();
        Dialog votes = ShadowDialog.getLatestDialog();
        ((EditText) votes.findViewById(R.id.edt_number)).setText("3");
        votes.findViewById(R.id.btn_submitvoteUpdialog).performClick();
        await(() -> question("9002").has("moderator_votes"));
        assertEquals(3, question("9002").get("moderator_votes").getAsInt());
        // Moderator votes never add a qa_votes row for the moderator (1201).
        assertFalse(voted("9002", "1201"));
    }

    @Test
    public void aVoteTheServerRefusesIsTakenBack() throws Exception {
        openQa("ada@example.com", "71");
        // The row is fetched before the question is removed, so the card is still on screen to be
        // clicked.
        View other = row(QADetailModule_Fragment_List.class, "How do you test flight software before launch?");
        // The question was deleted meanwhile, so the server refuses the vote.
        Harness.backend.table("qa_messages").remove(question("9001"));
        other.findViewById(R.id.linear_vote).performClick();
        // The adapter's own data item is read, since the rolled-back fields live there and not
        // only in the view.
        QandADetail_VoteListing listed = shown(QADetailModule_Fragment_List.class).listAdapter.getDataList().stream()
                .filter(shown -> shown.getId().equals("9001")).findFirst().get();
        await(() -> listed.getUsers_vote().equals("0"));
        assertEquals("1", listed.getVotes());
        assertEquals("1", ((TextView) row(QADetailModule_Fragment_List.class, "How do you test flight software before launch?")
                .findViewById(R.id.txt_votecount)).getText().toString());
    }

    @Test
    public void twoHiddenQuestionsBroughtBackTogetherBothLeaveTheHiddenList() throws Exception {
        openQa("margaret@example.com", "71");
        QASubDetailModule_Fragment sub = shown(QASubDetailModule_Fragment.class);
        await(() -> sub.tabLayout.getVisibility() == View.VISIBLE);
        row(QADetailModule_Fragment_List.class, "Will the slides be shared after the talk?").findViewById(R.id.linear_delete).performClick();
        await(() -> question("9002").has("is_hide") && "1".equals(question("9002").get("is_hide").getAsString()));
        // Tab 1 holds the hidden list; the discount question shows there because it starts out
        // hidden.
        sub.viewPager.setCurrentItem(1);
        await(() -> texts(QAHideQuestionModule_Fragment.class).contains("Will the slides be shared after the talk?")
                && texts(QAHideQuestionModule_Fragment.class).contains("Is there a discount code for the workshop?"));
        RecyclerView hidden = shown(QAHideQuestionModule_Fragment.class).getView().findViewById(R.id.rv_hidden_questions);
        // Both clicks land before the await, so the two requests are in flight together.
        hidden.getChildAt(0).findViewById(R.id.linear_delete).performClick();
        hidden.getChildAt(1).findViewById(R.id.linear_delete).performClick();
        await(() -> "0".equals(question("9002").get("is_hide").getAsString()) && "0".equals(question("9003").get("is_hide").getAsString()));
        await(() -> !texts(QAHideQuestionModule_Fragment.class).contains("Will the slides be shared after the talk?")
                && !texts(QAHideQuestionModule_Fragment.class).contains("Is there a discount code for the workshop?"));
    }

    @Test
    public void theModeratorHidesAQuestionAndBringsAHiddenOneBack() throws Exception {
        openQa("margaret@example.com", "71");
        QASubDetailModule_Fragment sub = shown(QASubDetailModule_Fragment.class);
        await(() -> sub.tabLayout.getVisibility() == View.VISIBLE);
        assertEquals(3, sub.tabLayout.getTabCount());
        assertEquals("Hidden", sub.tabLayout.getTabAt(1).getText().toString());

        row(QADetailModule_Fragment_List.class, "Will the slides be shared after the talk?").findViewById(R.id.linear_delete).performClick();
        await(() -> question("9002").has("is_hide") && "1".equals(question("9002").get("is_hide").getAsString()));
        // The is_hide change and the list update are separate waits, since the backend is updated
        // before the list redraws.
        await(() -> !texts(QADetailModule_Fragment_List.class).contains("Will the slides be shared after the talk?"));

        sub.viewPager.setCurrentItem(1);
        await(() -> texts(QAHideQuestionModule_Fragment.class).contains("Will the slides be shared after the talk?"));
        row(QAHideQuestionModule_Fragment.class, "Is there a discount code for the workshop?").findViewById(R.id.linear_delete).performClick();
        await(() -> "0".equals(question("9003").get("is_hide").getAsString()));
        await(() -> !texts(QAHideQuestionModule_Fragment.class).contains("Is there a discount code for the workshop?"));

        sub.viewPager.setCurrentItem(2);
        // The resource holds a literal backslash followed by n. Replacing it with a real newline
        // matches the text as the view shows it.
        await(() -> withText(sub.getView(), activity.getString(R.string.qa_instructions).replace("\\n", "\n")) != null);
    }

    @Test
    public void aQuestionsRepliesOpenAndTakeAReplyAndAVote() throws Exception {
        openQa("ada@example.com", "71");
        row(QADetailModule_Fragment_List.class, "How do you test flight software before launch?").findViewById(R.id.linear_rounded_reply).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records the intent but starts nothing, so the activity is built from that
        // intent by hand.
        ReplyActivity replies = Robolectric.buildActivity(ReplyActivity.class, started).setup().get();
        await(() -> Harness.visibleTexts(replies.binding.getRoot()).contains("We simulate every mission on the ground first."));
        assertEquals("1 reply", replies.binding.tvReplyCount.getText().toString());

        replies.binding.etReply.setText("Thank you!");
        replies.binding.llSend.performClick();
        await(() -> ShadowToast.showedToast("Your reply was posted"));
        assertEquals("Thank you!", Harness.backend.find("qa_replies", "replied_user_id", "101").get("message").getAsString());

        replies.binding.linearRoundedVote.performClick();
        await(() -> voted("9001", "101"));
        assertEquals("2", replies.binding.txtVoteCount.getText().toString());
    }

    @Test
    public void theHostMakesAPollPushesItAndLocksIt() throws Exception {
        openQa("margaret@example.com", "71");
        await(() -> shown(PresentationDetailFragmentNew.class) != null
                && texts(PresentationDetailFragmentNew.class).contains("Which language do you write most?"));
        // PollsFragmentNew's binding is a static field, so it is read from the class and not
        // through a found instance.
        assertEquals(3, PollsFragmentNew.binding.layTabs.getTabCount());

        PollsFragmentNew.binding.fabAdd.performClick();
        PollsFragmentNew.binding.layPoll.edtQuestion.setText("Tabs or spaces?");
        RecyclerView options = PollsFragmentNew.binding.layPoll.recOptions;
        // The options form starts with two rows. Pressing add on the second row makes three.
        await(() -> options.getChildCount() == 2);
        ((EditText) options.getChildAt(0).findViewById(R.id.edt_option)).setText("Tabs");
        options.getChildAt(1).findViewById(R.id.img_add).performClick();
        await(() -> options.getChildCount() == 3);
        ((EditText) options.getChildAt(1).findViewById(R.id.edt_option)).setText("Spaces");
        // Only two of the three option rows are filled, and the stored options hold just those
        // two.
        PollsFragmentNew.binding.layPoll.btnCreatePoll.performClick();
        await(() -> texts(PresentationDetailFragmentNew.class).contains("Tabs or spaces?"));
        JsonObject poll = Harness.backend.find("qa_polls", "id", "poll-3").getAsJsonObject("value");
        assertEquals("[\"Tabs\",\"Spaces\"]", poll.get("options").toString());

        View pushButton = withText(shown(PresentationDetailFragmentNew.class).getView(), "Which language do you write most?");
        ((View) pushButton.getParent().getParent()).findViewById(R.id.img_play).performClick();
        await(() -> Harness.backend.find("qa_poll_pushes", "poll_id", "poll-1") != null);

        PollsFragmentNew.binding.viewPager.setCurrentItem(1);
        ActivePollFragment active = shown(ActivePollFragment.class);
        await(() -> texts(ActivePollFragment.class).contains("Which language do you write most?"));
        active.getView().findViewById(R.id.btn_lock_ques).performClick();
        // Locking is recorded on the session row (71), not on the poll.
        await(() -> "1".equals(Harness.backend.find("qa_sessions", "session_id", "71").get("is_locked").getAsString()));
    }

    @Test
    public void anAttendeeSeesOnlyTheActivePollLocked() throws Exception {
        // The push and the lock are written before openQa, so the screen finds them on its first
        // load.
        Harness.pushPoll("71", "poll-1");
        Harness.backend.find("qa_sessions", "session_id", "71").addProperty("is_locked", "1");

        openQa("ada@example.com", "71");
        await(() -> texts(ActivePollFragment.class).contains("Which language do you write most?"));
        assertEquals(View.GONE, PollsFragmentNew.binding.layTabs.getVisibility());
        assertNull(shown(PresentationDetailFragmentNew.class));
        String poll = texts(ActivePollFragment.class);
        assertTrue(poll, poll.contains("Locked"));
        assertEquals(1, ((ViewPager) shown(ActivePollFragment.class).getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, shown(ActivePollFragment.class).getView().findViewById(R.id.btn_push).getVisibility());
    }
}
