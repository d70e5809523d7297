/*
 * Holds the state of one route-refresh request. When an Expected value is mapped, it passes that
 * value as a String, together with router, route, options, request data, request id and callback,
 * to a static RouterWrapper routine and returns that routine's result. There is no variant, so
 * every call goes to the same routine.
 */
package com.mapbox.navigation.route.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.internal.RouteRefreshRequestData;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterRefreshCallback;
import com.mapbox.navigator.RouteRefreshOptions;

public final class RouterRefreshTransformer implements Expected.Transformer {
    public final NavigationRouterRefreshCallback callback;
    public final long requestId;
    public final RouteRefreshOptions refreshOptions;
    public final RouteRefreshRequestData requestData;
    public final RouterWrapper router;
    public final NavigationRoute route;

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object value) {
        // The value is cast to String, so this fits only an Expected whose mapped side holds a
        // String; the argument order follows the constructor, not the field declarations.
        return RouterWrapper.c(this.router, this.route, this.refreshOptions, this.requestData, this.requestId, this.callback, (String) value);
    }

    public RouterRefreshTransformer(RouterWrapper router, NavigationRoute route, RouteRefreshOptions refreshOptions, RouteRefreshRequestData requestData, long requestId, NavigationRouterRefreshCallback callback) {
        this.router = router;
        this.route = route;
        this.refreshOptions = refreshOptions;
        this.requestData = requestData;
        this.requestId = requestId;
        this.callback = callback;
    }
}
