/*
 * Accepts Mapbox navigation results and forwards each to a static handler chosen by the action
 * code. Codes 0 to 2 target a MapboxNavigationActivity and any other code targets a
 * Map_Detail_Fragment, and the stored target is cast to match.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement;

public final class NavigationResultConsumer implements MapboxNavigationConsumer {
    public final int action;   // This integer is added to differentiate between the lambdas

    public final Object target;

    public NavigationResultConsumer(Object target,int action) {
        this.action = action;
        this.target = target;
    }

    @Override // com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
    public final void accept(Object result) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                MapboxNavigationActivity.acceptFirstResult((MapboxNavigationActivity)target,(Expected) result);
                return;
            case 1:
                MapboxNavigationActivity.acceptSecondResult((MapboxNavigationActivity)target,(Expected) result);
                return;
            case 2:
                // Unlike the other branches, code 2 expects the result itself to be a
                // SpeechAnnouncement rather than an Expected wrapper, so this consumer must be
                // registered where that type is delivered.
                MapboxNavigationActivity.onSpeechAnnouncement((MapboxNavigationActivity)target,(SpeechAnnouncement) result);
                return;
            default:
                Map_Detail_Fragment.acceptNavigationResult(((Map_Detail_Fragment)target),(Expected) result);
                return;
        }
    }
}
