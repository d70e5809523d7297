/*
 * Takes one side of an Expected route-refresh result and passes it, with the stored route, to a
 * static handler. Variant 0 expects the success value, a DirectionsRouteRefresh; any other variant
 * expects a Throwable, so each instance must be attached to the matching side.
 */
package com.mapbox.navigation.route.internal;

import com.mapbox.api.directionsrefresh.v1.models.DirectionsRouteRefresh;
import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.route.NavigationRoute;

public final class RouteRefreshAction implements Expected.Action {
    public final int variant;
    public final NavigationRoute route;

    public RouteRefreshAction(NavigationRoute route, int variant) {
        this.variant = variant;
        this.route = route;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object value) {
        switch (this.variant) {
            case 0:
                RouterWrapper$getRouteRefresh$1$2$1$1.a(this.route, (DirectionsRouteRefresh) value);
                return;
            default:
                RouterWrapper$getRouteRefresh$1$2$1$1.b(this.route, (Throwable) value);
                return;
        }
    }
}
