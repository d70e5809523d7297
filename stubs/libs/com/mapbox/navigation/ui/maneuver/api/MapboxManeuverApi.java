/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the next maneuvers of the route */
package com.mapbox.navigation.ui.maneuver.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.ui.maneuver.model.Maneuver;
import com.mapbox.navigation.ui.maneuver.model.ManeuverError;
import java.util.List;

public class MapboxManeuverApi {

    /** The maneuvers come with a route's steps; without a route there are none. */
    public Expected<ManeuverError, List<Maneuver>> getManeuvers(RouteProgress routeProgress) {
        return ExpectedFactory.createError(new ManeuverError("No maneuvers: the route has no steps"));
    }
}
