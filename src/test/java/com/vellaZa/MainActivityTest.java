/*
 * Checks MainActivity's screen routing after a reset and a seeded user's sign-in. Launching shows
 * the home fragment with its event image. loadFragment shows the screen numbered by
 * GlobalData.CURRENT_FRAG; back pops GlobalData.Fragment_Stack to return to 0, and back on the
 * home screen finishes the activity. Tests push the current number before changing it, as that
 * back path needs.
 */
package com.vellaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellaZa.Fragment.Agenda_Fragment;
import com.vellaZa.Fragment.HomeFragment;
import com.vellaZa.Util.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.login("ada@example.com");
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    @Test
    public void launcherShowsTheHomeScreenWithTheEventImage() throws Exception {
        MainActivity activity = Harness.launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        LinearLayout home = activity.findViewById(R.id.homeLayout);
        // The home layout holds one image; its drawable arrives asynchronously, so it is waited
        // for before its tag is checked.
        assertEquals(1, home.getChildCount());
        ImageView image = (ImageView) home.getChildAt(0);
        Harness.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getTag());
    }

    @Test
    public void loadFragmentShowsTheScreenCurrentFragNamesAndBackReturns() throws Exception {
        MainActivity activity = Harness.launch();
        // Pushing 0 before setting 6 is what gives back a screen to return to.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 6;
        activity.loadFragment();
        Harness.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Agenda_Fragment);
        activity.onBackPressed();
        Harness.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        // Back restores CURRENT_FRAG to 0 and empties the stack; a second back, with nothing left,
        // finishes.
        assertEquals(0, GlobalData.CURRENT_FRAG);
        assertTrue(GlobalData.Fragment_Stack.isEmpty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNumberWithNoScreenLeavesNoBackEntry() throws Exception {
        MainActivity activity = Harness.launch();
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        // 9999 has no screen: home stays shown, CURRENT_FRAG goes back to 0 and no back entry is
        // left, so one back finishes.
        GlobalData.CURRENT_FRAG = 9999;
        activity.loadFragment();
        // With a condition already true, waitFor skips its loop but still idles the main looper
        // once, which lets loadFragment's work run.
        Harness.waitFor(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertEquals(0, GlobalData.CURRENT_FRAG);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
