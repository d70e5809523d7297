/*
 * Relays route progress updates from the navigation trip session to one of three static receivers
 * picked by the action code: MapboxNavigationActivity for 0, a ReplayRouteSession for 1 and a
 * VoiceInstructionsPrefetcher for any other code.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.replay.route.ReplayRouteSession;
import com.mapbox.navigation.core.trip.session.RouteProgressObserver;
import com.mapbox.navigation.ui.voice.api.VoiceInstructionsPrefetcher;

public final class RouteProgressListener implements RouteProgressObserver {
    public final int action;   // This integer is added to differentiate between the lambdas

    public final Object target;

    public RouteProgressListener(Object target,int action) {
        this.action = action;
        this.target = target;
    }

    @Override // com.mapbox.navigation.core.trip.session.RouteProgressObserver
    public final void onRouteProgressChanged(RouteProgress routeProgress) {
        // The target is read once and cast inside the chosen branch, so a target of the wrong type
        // shows up as a ClassCastException on the first progress update.
        Object target = this.target;
        switch (this.action) {
            case 0:
                MapboxNavigationActivity.onRouteProgressChanged((MapboxNavigationActivity)target,routeProgress);
                return;
            case 1:
                ReplayRouteSession.b(((ReplayRouteSession)target),routeProgress);
                return;
            default:
                VoiceInstructionsPrefetcher.a(((VoiceInstructionsPrefetcher)target),routeProgress);
                return;
        }
    }
}
