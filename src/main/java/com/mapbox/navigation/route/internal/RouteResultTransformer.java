/*
 * Maps an Expected value by passing it, with a stored callback and context, to one of two static
 * functions and returning their result. Variant 0 pairs a NavigationRouterCallback and a
 * RouterOrigin with a List; any other variant pairs a NavigationRouterRefreshCallback and a String
 * with a Throwable.
 */
package com.mapbox.navigation.route.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.NavigationRouterRefreshCallback;
import com.mapbox.navigator.RouterOrigin;

import java.util.List;

public final class RouteResultTransformer implements Expected.Transformer {
    public final int variant;
    /**
     * Untyped because the types depend on the variant; nothing checks them before invoke casts
     * them.
     */
    public final Object callback;
    public final Object context;

    public RouteResultTransformer(int variant, Object callback, Object context) {
        this.variant = variant;
        this.callback = callback;
        this.context = context;
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return RouterWrapper$getRoute$2$3$1$1.b((NavigationRouterCallback) this.callback, (RouterOrigin) this.context, (List) value);
            default:
                return RouterWrapper$getRouteRefresh$1$2$1.b((NavigationRouterRefreshCallback) this.callback, (String) this.context, (Throwable) value);
        }
    }
}
