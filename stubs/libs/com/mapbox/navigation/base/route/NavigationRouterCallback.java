/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the answer of a route request */
package com.mapbox.navigation.base.route;

import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.navigator.RouterOrigin;
import java.util.List;

public interface NavigationRouterCallback {
    void onRoutesReady(List<NavigationRoute> routes, RouterOrigin routerOrigin);

    void onFailure(List<RouterFailure> reasons, RouteOptions routeOptions);

    void onCanceled(RouteOptions routeOptions, RouterOrigin routerOrigin);
}
