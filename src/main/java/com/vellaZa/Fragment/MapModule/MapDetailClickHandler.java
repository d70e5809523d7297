/*
 * Turns view clicks on a Map_Detail_Fragment into calls to one of eight static handlers, selected
 * by the action code stored at construction. The fragment and the clicked view are passed through
 * unchanged, so one class can serve as the listener for several buttons, each built with its own
 * code.
 */
package com.vellaZa.Fragment.MapModule;

import android.view.View;

public final class MapDetailClickHandler implements View.OnClickListener {
    public final int action;   // This integer is added to differentiate between the lambdas
    public final Map_Detail_Fragment fragment;

    public MapDetailClickHandler(Map_Detail_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Map_Detail_Fragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                Map_Detail_Fragment.onFirstOptionClick(fragment,view);
                return;
            case 1:
                Map_Detail_Fragment.onSecondOptionClick(fragment,view);
                return;
            case 2:
                Map_Detail_Fragment.onThirdOptionClick(fragment,view);
                return;
            case 3:
                Map_Detail_Fragment.onFourthOptionClick(fragment,view);
                return;
            case 4:
                Map_Detail_Fragment.onFifthOptionClick(fragment,view);
                return;
            case 5:
                Map_Detail_Fragment.onSixthOptionClick(fragment,view);
                return;
            case 6:
                Map_Detail_Fragment.onSeventhOptionClick(fragment,view);
                return;
            // Codes 7 and above, and negative codes, end here and go to
            // MapDetailGestureListener.dismissExhibitorDialog rather than to a Map_Detail_Fragment
            // option handler.
            default:
                MapDetailGestureListener.dismissExhibitorDialog(fragment,view);
                return;
        }
    }
}
