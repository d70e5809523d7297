/*
 * Sends a click to one of three static handlers on Photo_Fragment, chosen by the action code
 * captured in the constructor.
 */
package com.vellaZa.Fragment;

import android.view.View;

public final class PhotoFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Photo_Fragment fragment;

    public PhotoFragmentClickListener(Photo_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 0 and 1 select the first two handlers; 2 and any unmatched code select the third.
        switch (this.action) {
            case 0:
                Photo_Fragment.onFirstViewClick(fragment, v);
                break;
            case 1:
                Photo_Fragment.onSecondViewClick(fragment, v);
                break;
            default:
                Photo_Fragment.onThirdViewClick(fragment, v);
                break;
        }
    }
}
