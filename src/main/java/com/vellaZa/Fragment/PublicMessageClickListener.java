/*
 * Forwards a click to one of two static handlers on PublicMessage_Fragment, depending on the
 * action code given when the listener was built.
 */
package com.vellaZa.Fragment;

import android.view.View;

public final class PublicMessageClickListener implements View.OnClickListener {
    public final int action;
    public final PublicMessage_Fragment fragment;

    public PublicMessageClickListener(PublicMessage_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        // 0 reaches the first handler; every other code, including negatives, reaches the second.
        switch (this.action) {
            case 0:
                PublicMessage_Fragment.onFirstViewClick(fragment, v);
                break;
            default:
                PublicMessage_Fragment.onSecondViewClick(fragment, v);
                break;
        }
    }
}
