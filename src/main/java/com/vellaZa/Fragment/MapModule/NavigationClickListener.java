/*
 * Connects button clicks in MapboxNavigationActivity to four static click handlers, choosing one
 * by the action code and passing the activity captured at construction together with the clicked
 * view.
 */
package com.vellaZa.Fragment.MapModule;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;   // This integer is added to differentiate between the lambdas
    public final MapboxNavigationActivity activity;

    public NavigationClickListener(MapboxNavigationActivity mapboxNavigationActivity,int action) {
        this.action = action;
        this.activity = mapboxNavigationActivity;
    }

    @Override
    public final void onClick(View view) {
        MapboxNavigationActivity mapboxNavigationActivity = this.activity;
        switch (this.action) {
            case 0:
            MapboxNavigationActivity.onFirstButtonClick(mapboxNavigationActivity,view);
                return;
            case 1:
                MapboxNavigationActivity.onSecondButtonClick(mapboxNavigationActivity,view);
                return;
            case 2:
                MapboxNavigationActivity.onThirdButtonClick(mapboxNavigationActivity,view);
                return;
            // Every code other than 0, 1 and 2 reaches the fourth handler; as the last branch it
            // needs no return.
            default:
                MapboxNavigationActivity.onFourthButtonClick(mapboxNavigationActivity,view);
        }
    }
}
