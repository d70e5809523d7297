/*
 * Delivers route change results to one of seven static receivers chosen by the action code. Codes
 * 0 and 1 reach Map_Detail_Fragment and MapboxNavigationActivity. Codes 2 to 5 reach
 * MapboxCopilotImpl, MapboxNavigation, ReplayRouteSession and VoiceInstructionsPrefetcher in that
 * order, and any other code reaches MapboxVoiceInstructions. The same routesUpdatedResult object
 * is passed unchanged to whichever receiver is chosen.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.navigation.copilot.MapboxCopilotImpl;
import com.mapbox.navigation.core.MapboxNavigation;
import com.mapbox.navigation.core.directions.session.RoutesObserver;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;
import com.mapbox.navigation.core.replay.route.ReplayRouteSession;
import com.mapbox.navigation.ui.voice.api.VoiceInstructionsPrefetcher;
import com.mapbox.navigation.ui.voice.internal.MapboxVoiceInstructions;

public final class RoutesChangedObserver implements RoutesObserver {
    public final int action;   // This integer is added to differentiate between the lambdas

    /**
     * This must be an instance of the receiver type for the stored code, because each branch casts
     * it before the call.
     */
    public final Object target;

    public RoutesChangedObserver(Object target,int action) {
        this.action = action;
        this.target = target;
    }

    @Override // com.mapbox.navigation.core.directions.session.RoutesObserver
    public final void onRoutesChanged(RoutesUpdatedResult routesUpdatedResult) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                Map_Detail_Fragment.onRoutesUpdated(((Map_Detail_Fragment)target),routesUpdatedResult);
                return;
            case 1:
                MapboxNavigationActivity.onRoutesUpdated(((MapboxNavigationActivity)target),routesUpdatedResult);
                return;
            case 2:
                MapboxCopilotImpl.c(((MapboxCopilotImpl)target),routesUpdatedResult);
                return;
            case 3:
                MapboxNavigation.d(((MapboxNavigation)target),routesUpdatedResult);
                return;
            case 4:
                ReplayRouteSession.d(((ReplayRouteSession)target),routesUpdatedResult);
                return;
            case 5:
                VoiceInstructionsPrefetcher.b(((VoiceInstructionsPrefetcher)target),routesUpdatedResult);
                return;
            // Codes above 5 and negative codes all end here.
            default:
                MapboxVoiceInstructions.a(((MapboxVoiceInstructions)target),routesUpdatedResult);
                return;
        }
    }
}
