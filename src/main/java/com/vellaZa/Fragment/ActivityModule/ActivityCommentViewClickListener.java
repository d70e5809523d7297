/*
 * Routes a view click to one of three static handlers on ActivityCommentView_Fragment, chosen by
 * the action code fixed at construction, so one listener class can serve several views by giving
 * each its own code.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.view.View;

public final class ActivityCommentViewClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityCommentView_Fragment fragment;

    public ActivityCommentViewClickListener(ActivityCommentView_Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // Codes 0 and 1 pick the first two handlers; any other value, such as 2 or -1, falls to
        // the third.
        switch (this.action) {

            case 0:
                ActivityCommentView_Fragment.onFirstViewClick(fragment, v);
                break;
            case 1:
                ActivityCommentView_Fragment.onSecondViewClick(fragment, v);
                break;
            default:
                ActivityCommentView_Fragment.onThirdViewClick(fragment, v);
                break;
        }
    }
}
