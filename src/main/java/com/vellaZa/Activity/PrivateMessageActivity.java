package com.vellaZa.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.vellaZa.Util.GlobalData;

/**
 * The host of the private messages, in its plainest form until the messages module comes in: it
 * returns from a meeting request form that it hosts.
 */
public class PrivateMessageActivity extends AppCompatActivity {

    /** Goes back to the screen before the request form. */
    public void fragmentBackStackMaintain() {
        GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
        getSupportFragmentManager().popBackStackImmediate();
    }
}
