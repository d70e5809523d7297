/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.voice.api;

import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;

public class VoiceInstructionsPrefetcher {

    public static void a(VoiceInstructionsPrefetcher prefetcher, RouteProgress routeProgress) {}

    public static void b(VoiceInstructionsPrefetcher prefetcher, RoutesUpdatedResult result) {}
}
