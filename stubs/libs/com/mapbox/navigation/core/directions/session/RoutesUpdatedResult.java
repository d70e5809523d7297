/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the routes after a change */
package com.mapbox.navigation.core.directions.session;

import com.mapbox.navigation.base.route.NavigationRoute;
import java.util.List;

public class RoutesUpdatedResult {

    private final List<NavigationRoute> navigationRoutes;

    public RoutesUpdatedResult(List<NavigationRoute> navigationRoutes) {
        this.navigationRoutes = navigationRoutes;
    }

    public List<NavigationRoute> getNavigationRoutes() {
        return navigationRoutes;
    }
}
