/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.core.replay.route;

import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;

public class ReplayRouteSession {

    public static void b(ReplayRouteSession session, RouteProgress routeProgress) {}

    public static void d(ReplayRouteSession session, RoutesUpdatedResult result) {}
}
