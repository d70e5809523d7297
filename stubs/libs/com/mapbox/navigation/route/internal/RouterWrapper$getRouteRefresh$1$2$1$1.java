/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.route.internal;

import com.mapbox.api.directionsrefresh.v1.models.DirectionsRouteRefresh;
import com.mapbox.navigation.base.route.NavigationRoute;

public class RouterWrapper$getRouteRefresh$1$2$1$1 {

    public static void a(NavigationRoute route, DirectionsRouteRefresh refresh) {}

    public static void b(NavigationRoute route, Throwable error) {}
}
