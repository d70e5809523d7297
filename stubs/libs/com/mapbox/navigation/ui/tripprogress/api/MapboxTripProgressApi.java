/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the trip's remaining distance and time */
package com.mapbox.navigation.ui.tripprogress.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewError;
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewValue;
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue;

public class MapboxTripProgressApi {

    public TripProgressUpdateValue getTripProgress(RouteProgress routeProgress) {
        return new TripProgressUpdateValue(routeProgress.getDistanceRemaining(), routeProgress.getDurationRemaining());
    }

    /** A route's overview comes from its legs, which no route here has. */
    public Expected<TripOverviewError, TripOverviewValue> getTripDetails(NavigationRoute route) {
        return ExpectedFactory.createError(new TripOverviewError("No trip details"));
    }
}
