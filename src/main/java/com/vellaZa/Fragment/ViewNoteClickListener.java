/*
 * Routes a click to one of two static handlers on View_Note_Fragment, chosen by the action code
 * fixed in the constructor.
 */
package com.vellaZa.Fragment;

import android.view.View;

public final class ViewNoteClickListener implements View.OnClickListener {

    public final int action;
    public final View_Note_Fragment fragment;

    public ViewNoteClickListener(View_Note_Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // Only 0 picks the first handler; any other value, 1 or not, picks the second.
        switch (this.action) {
            case 0:
                View_Note_Fragment.onFirstViewClick(fragment, v);
                break;
            default:
                View_Note_Fragment.onSecondViewClick(fragment, v);
                break;
        }
    }
}
