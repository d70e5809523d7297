/*
 * Maps a view click to one of ten static handlers on ActivityDetailAllInOneModule_Fragment,
 * selected by an action code set once in the constructor. Each view gets its own instance holding
 * the shared fragment and a distinct code, so a single class handles every clickable view of that
 * screen.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.view.View;

public final class ActivityDetailClickListener implements View.OnClickListener {

    /**
     * Final, so a listener keeps routing to the same handler for its whole life.
     */
    public final int action;
    public final ActivityDetailAllInOneModule_Fragment fragment;

    public ActivityDetailClickListener(ActivityDetailAllInOneModule_Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // Codes 0 through 8 map in order to the first through ninth handlers; 9 and every other
        // unmatched value, including negatives or 42, reach the tenth.
        switch (this.action) {

            case 0:
                ActivityDetailAllInOneModule_Fragment.onFirstViewClick(fragment, v);
                break;
            case 1:
                ActivityDetailAllInOneModule_Fragment.onSecondViewClick(fragment, v);
                break;
            case 2:
                ActivityDetailAllInOneModule_Fragment.onThirdViewClick(fragment, v);
                break;
            case 3:
                ActivityDetailAllInOneModule_Fragment.onFourthViewClick(fragment, v);
                break;
            case 4:
                ActivityDetailAllInOneModule_Fragment.onFifthViewClick(fragment, v);
                break;
            case 5:
                ActivityDetailAllInOneModule_Fragment.onSixthViewClick(fragment, v);
                break;
            case 6:
                ActivityDetailAllInOneModule_Fragment.onSeventhViewClick(fragment, v);
                break;
            case 7:
                ActivityDetailAllInOneModule_Fragment.onEighthViewClick(fragment, v);
                break;
            case 8:
                ActivityDetailAllInOneModule_Fragment.onNinthViewClick(fragment, v);
                break;
            default:
                ActivityDetailAllInOneModule_Fragment.onTenthViewClick(fragment, v);
                break;
        }
    }
}
