package com.mapbox.navigation.route.internal;

import com.mapbox.api.directionsrefresh.v1.models.DirectionsRouteRefresh;
import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.route.NavigationRoute;

public final class RouteRefreshAction implements Expected.Action {
    public final int variant;
    public final NavigationRoute route;

    public RouteRefreshAction(NavigationRoute navigationRoute, int i) {
        this.variant = i;
        this.route = navigationRoute;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        int i = this.variant;
        NavigationRoute navigationRoute = this.route;
        // Variant 0 expects a refreshed route response. Every other variant expects a Throwable,
        // so the variant must match the side of the Expected it runs on.
        switch (i) {
            case 0:
                RouterWrapper$getRouteRefresh$1$2$1$1.a(navigationRoute, (DirectionsRouteRefresh) obj);
                return;
            default:
                RouterWrapper$getRouteRefresh$1$2$1$1.b(navigationRoute, (Throwable) obj);
                return;
        }
    }
}
