/*
 * Dispatches a click to one of three static handlers on ActivitySharePost_Fragment, picked by the
 * action code stored when the listener is created.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.view.View;

public final class ActivitySharePostClickListener implements View.OnClickListener {

    public final int action;
    public final ActivitySharePost_Fragment fragment;

    public ActivitySharePostClickListener(ActivitySharePost_Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // Only 0 and 1 have their own cases; 2 and any other code go to the third handler.
        switch (this.action) {
            case 0:
                ActivitySharePost_Fragment.onFirstViewClick(fragment, v);
                break;
            case 1:
                ActivitySharePost_Fragment.onSecondViewClick(fragment, v);
                break;
            default:
                ActivitySharePost_Fragment.onThirdViewClick(fragment, v);
                break;
        }
    }
}
