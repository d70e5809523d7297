/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.route.internal;

import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.internal.RouteRefreshRequestData;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.NavigationRouterRefreshCallback;
import com.mapbox.navigator.RouteRefreshOptions;
import com.mapbox.navigator.RouterOrigin;
import java.net.URL;
import java.util.HashMap;

public class RouterWrapper {

    public static void a(NavigationRoute route, RouterWrapper routerWrapper, RouteRefreshRequestData requestData, NavigationRouterRefreshCallback callback, RouteRefreshOptions options, Expected expected, RouterOrigin origin, HashMap headers) {}

    public static Object c(RouterWrapper routerWrapper, NavigationRoute route, RouteRefreshOptions options, RouteRefreshRequestData requestData, long requestId, NavigationRouterRefreshCallback callback, String response) {
        return null;
    }

    public static void f(URL url, RouterWrapper routerWrapper, RouteOptions routeOptions, NavigationRouterCallback callback, String response, Expected expected, RouterOrigin origin) {}
}
