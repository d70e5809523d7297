/*
 * Connects two native router callbacks to static RouterWrapper routines and passes the five
 * captured values along with the callback's own arguments. The three-argument refresh callback
 * reads the fields as route, refresh request data, refresh callback and RouteRefreshOptions. The
 * two-argument route callback reads the same fields as URL, RouteOptions, router callback and
 * String. So the overload the native side calls decides how the fields must have been filled.
 */
package com.mapbox.navigation.route.internal;

import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.internal.RouteRefreshRequestData;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.NavigationRouterRefreshCallback;
import com.mapbox.navigator.RouteRefreshOptions;
import com.mapbox.navigator.RouterDataRefCallback;
import com.mapbox.navigator.RouterOrigin;
import com.mapbox.navigator.RouterRefreshCallback;

import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;

public final class RouterRefreshCallbackAdapter implements RouterRefreshCallback, RouterDataRefCallback {
    /**
     * Both run methods cast the same fields to different types, so an instance serves only the
     * callback it was built for; calling the other one throws ClassCastException.
     */
    public final Object callback;
    public final Serializable extra;
    public final Object options;
    public final RouterWrapper router;
    public final Object target;

    /**
     * The router is the only field with a fixed type, and both forwards pass it second.
     */
    public RouterRefreshCallbackAdapter(Object target, RouterWrapper router, Object options, Object callback, Serializable extra) {
        this.target = target;
        this.router = router;
        this.options = options;
        this.callback = callback;
        this.extra = extra;
    }

    @Override // com.mapbox.navigator.RouterRefreshCallback
    public final void run(Expected expected, RouterOrigin routerOrigin, HashMap hashMap) {
        RouterWrapper.a((NavigationRoute) this.target, this.router, (RouteRefreshRequestData) this.options, (NavigationRouterRefreshCallback) this.callback, (RouteRefreshOptions) this.extra, expected, routerOrigin, hashMap);
    }

    @Override // com.mapbox.navigator.RouterDataRefCallback
    public final void run(Expected expected, RouterOrigin routerOrigin) {
        RouterWrapper.f((URL) this.target, this.router, (RouteOptions) this.options, (NavigationRouterCallback) this.callback, (String) this.extra, expected, routerOrigin);
    }
}
