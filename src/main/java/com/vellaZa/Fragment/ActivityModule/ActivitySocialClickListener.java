/*
 * Turns a click into a call to one of four static handlers on ActivitySocialFragment, selected by
 * the constructor's action code, passing along both the fragment and the clicked view.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.view.View;

public final class ActivitySocialClickListener implements View.OnClickListener {

    public final int action;
    public final ActivitySocialFragment fragment;

    public ActivitySocialClickListener(ActivitySocialFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // 0, 1 and 2 select the first three handlers; any other code, for example 3 or 10, takes
        // the fourth.
        switch (this.action) {
            case 0:
                ActivitySocialFragment.onFirstViewClick(fragment, v);
                break;
            case 1:
                ActivitySocialFragment.onSecondViewClick(fragment, v);
                break;
            case 2:
                ActivitySocialFragment.onThirdViewClick(fragment, v);
                break;
            default:
                ActivitySocialFragment.onFourthViewClick(fragment, v);
                break;
        }
    }
}
