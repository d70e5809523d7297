package com.vellaZa.Activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.vellaZa.MainActivity;
import com.vellaZa.Util.GlobalData;

/**
 * The host of the private messages, in its plainest form: it returns from a meeting request form
 * that it hosts, and hands the screens it opens to MainActivity.
 */
public class PrivateMessageActivity extends AppCompatActivity {

    /** Goes back to the screen before the request form. */
    public void fragmentBackStackMaintain() {
        GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
        getSupportFragmentManager().popBackStackImmediate();
    }

    // Messages
    /** Shows the screen GlobalData.CURRENT_FRAG names, which MainActivity hosts. */
    public void loadFragments() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
