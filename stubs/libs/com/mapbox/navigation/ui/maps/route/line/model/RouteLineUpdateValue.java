/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the route line at a progress */
package com.mapbox.navigation.ui.maps.route.line.model;

import com.mapbox.navigation.base.trip.model.RouteProgress;

public class RouteLineUpdateValue {

    private final RouteProgress routeProgress;

    public RouteLineUpdateValue(RouteProgress routeProgress) {
        this.routeProgress = routeProgress;
    }

    public RouteProgress getRouteProgress() {
        return routeProgress;
    }
}
