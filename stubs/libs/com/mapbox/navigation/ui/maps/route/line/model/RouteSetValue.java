/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the route line of the set routes */
package com.mapbox.navigation.ui.maps.route.line.model;

import com.mapbox.navigation.base.route.NavigationRoute;
import java.util.List;

public class RouteSetValue {

    private final List<NavigationRoute> routes;
    private final MapboxRouteLineOptions options;

    public RouteSetValue(List<NavigationRoute> routes, MapboxRouteLineOptions options) {
        this.routes = routes;
        this.options = options;
    }

    public List<NavigationRoute> getRoutes() {
        return routes;
    }
}
