/*
 * Handles taps in the main popup menu by mapping each item id to a screen change, a profile
 * display, a logout confirmation or a note dialog. Screen changes share one pattern: push
 * GlobalData.CURRENT_FRAG onto GlobalData.Fragment_Stack, overwrite CURRENT_FRAG with a new code,
 * then call mainActivity.loadFragment. The push must come before the assignment, or the previous
 * screen code would be lost from the stack. The listener holds only the activity reference and
 * returns true for every item.
 */
package com.vellaZa;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.Util.GlobalData;

// Menuitem click listner для основного pop на главной
class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Activity whose session manager, meeting mode and navigation methods the branches use.
     */
    private final MainActivity mainActivity;

    public MainMenuItemClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        // The item id is compared branch by branch; an id matching none does nothing but is still
        // reported as handled.
        if (menuItem.getItemId() == R.id.itm_fav) {
            {
                // Saves the current code before replacing it; e.g. with CURRENT_FRAG at 8, the
                // stack gains 8 and CURRENT_FRAG becomes 64.
                GlobalData.Fragment_Stack
                        .push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 64;
                mainActivity.loadFragment();
            }
        } else if (menuItem.getItemId() == R.id.Profile) {
            MainActivity.showProfile(mainActivity);
        } else if (menuItem.getItemId() == R.id.item_myMessages) {
            {
                GlobalData.Fragment_Stack
                        .push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 8;
                mainActivity.loadFragment();
            }
        } else if (menuItem.getItemId() == R.id.itm_checkIn) {
            {
                GlobalData.Fragment_Stack
                        .push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 56;
                mainActivity.loadFragment();
            }
        } else if (menuItem.getItemId() == R.id.order) {
            {
                GlobalData.Fragment_Stack
                        .push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 47;
                mainActivity.loadFragment();
            }
        } else if (menuItem.getItemId() == R.id.item) {
            {
                GlobalData.Fragment_Stack
                        .push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 50;
                mainActivity.loadFragment();
            }
        } else if (menuItem.getItemId() == R.id.item_beacon) {
            {
                GlobalData.Fragment_Stack
                        .push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 71;
                mainActivity.loadFragment();
            }

        } else if (menuItem.getItemId() == R.id.item_notification) {
            {
                GlobalData.Fragment_Stack
                        .push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 126;
                mainActivity.loadFragment();
            }
        } else if (menuItem.getItemId() == R.id.item_reuqestMeeting) {
            // Request-meeting picks its target by a chain of checks where the first true one wins;
            // logged-out users always get code 63.
            if (mainActivity.sessionManager.isLogin()) {
                // A true UID-version check takes precedence over role and meeting mode and gives
                // code 63.
                if (GlobalData.checkForUIDVersion()) {
                    GlobalData.Fragment_Stack
                            .push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 63;
                    mainActivity.loadFragment();
                } else if (mainActivity.sessionManager.getRole_id()
                        .contains("7")
                        && mainActivity.sessionManager
                        .isModerater()
                        .equalsIgnoreCase("1")) {
                    // Reached when the role id contains "7" and the moderator flag equals "1"
                    // ignoring case; contains also matches roles such as "17".
                    GlobalData.Fragment_Stack
                            .push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 75;
                    mainActivity.loadFragment();
                } else if (mainActivity.meetingMode
                        .equalsIgnoreCase("0")) {
                    // meetingMode "0" gives code 63 and "1" gives 59; any other value leaves both
                    // the stack and the screen unchanged.
                    GlobalData.Fragment_Stack
                            .push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 63;
                    mainActivity.loadFragment();
                } else if (mainActivity.meetingMode
                        .equalsIgnoreCase("1")) {
                    GlobalData.Fragment_Stack
                            .push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 59;
                    mainActivity.loadFragment();
                }
            } else {
                {
                    GlobalData.Fragment_Stack
                            .push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 63;
                    mainActivity.loadFragment();
                }
            }
        } else if (menuItem.getItemId() == R.id.logout) {
            // Logout needs confirmation; cancelable(false) stops back presses and outside taps
            // from closing the dialog, so Yes or No must be picked.
            final MaterialDialog dialog = new MaterialDialog.Builder(mainActivity)
                    .title(mainActivity.getResources().getString(R.string.exitfromEventMessage))
                    .items(mainActivity.getResources().getString(R.string.logout_message))
                    .positiveColor(mainActivity.getResources().getColor(R.color.colorAccent))
                    .positiveText(mainActivity.getResources().getString(R.string.txtYes))
                    .negativeText(mainActivity.getResources().getString(R.string.No))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                            // Runs the static prepareLogout step first, then logoutUser on the
                            // activity.
                            MainActivity.prepareLogout(mainActivity);
                            mainActivity.logoutUser();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .cancelable(false)
                    .build();
            // Showing a dialog on a finishing activity can throw a window error, so the dialog is
            // shown only while the activity is still alive.
            if (!mainActivity.isFinishing()) {
                dialog.show();
            }
        } else if (menuItem.getItemId() == R.id.addNote) {
            mainActivity.noteDetailDialog();
        }
        // Marks the click consumed whichever branch ran, including unmatched ids.
        return true;
    }
}
