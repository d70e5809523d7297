/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): hears of the progress along the route */
package com.mapbox.navigation.core.trip.session;

import com.mapbox.navigation.base.trip.model.RouteProgress;

public interface RouteProgressObserver {
    void onRouteProgressChanged(RouteProgress routeProgress);
}
