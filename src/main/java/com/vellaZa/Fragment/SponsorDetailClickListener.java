/*
 * Dispatches a click to one of seven static handlers on Sponsor_Detail_Fragment by the action code
 * set at construction, letting one class serve each clickable view of that fragment with its own
 * code.
 */
package com.vellaZa.Fragment;

import android.view.View;

public final class SponsorDetailClickListener implements View.OnClickListener {

    public final int action;
    public final Sponsor_Detail_Fragment fragment;

    public SponsorDetailClickListener(Sponsor_Detail_Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // Codes 0 through 5 map in order to the first six handlers; 6 and any other value, such as
        // 7 or -1, land on the seventh.
        switch (this.action) {
            case 0:
                Sponsor_Detail_Fragment.onFirstViewClick(fragment, v);
                break;
            case 1:
                Sponsor_Detail_Fragment.onSecondViewClick(fragment, v);
                break;
            case 2:
                Sponsor_Detail_Fragment.onThirdViewClick(fragment, v);
                break;
            case 3:
                Sponsor_Detail_Fragment.onFourthViewClick(fragment, v);
                break;
            case 4:
                Sponsor_Detail_Fragment.onFifthViewClick(fragment, v);
                break;
            case 5:
                Sponsor_Detail_Fragment.onSixthViewClick(fragment, v);
                break;
            default:
                Sponsor_Detail_Fragment.onSeventhViewClick(fragment, v);
                break;
        }
    }
}
