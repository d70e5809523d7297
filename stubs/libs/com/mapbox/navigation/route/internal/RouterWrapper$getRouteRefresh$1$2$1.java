/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.route.internal;

import com.mapbox.navigation.base.route.NavigationRouterRefreshCallback;

public class RouterWrapper$getRouteRefresh$1$2$1 {

    public static Object b(NavigationRouterRefreshCallback callback, String routeId, Throwable error) {
        return null;
    }
}
