package com.mapbox.navigation.route.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.NavigationRouterRefreshCallback;
import com.mapbox.navigator.RouterOrigin;

import java.util.List;

public final class RouteResultTransformer implements Expected.Transformer {
    public final int variant;
    public final Object callback;
    public final Object context;

    public RouteResultTransformer(int i, Object obj, Object obj2) {
        this.variant = i;
        this.callback = obj;
        this.context = obj2;
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object obj) {
        int i = this.variant;
        Object obj2 = this.context;
        Object obj3 = this.callback;
        // Variant 0 reads the value as a route list with a RouterOrigin context. Any other variant
        // reads it as a Throwable with a String context.
        switch (i) {
            case 0:
                return RouterWrapper$getRoute$2$3$1$1.b((NavigationRouterCallback) obj3, (RouterOrigin) obj2, (List) obj);
            default:
                return RouterWrapper$getRouteRefresh$1$2$1.b((NavigationRouterRefreshCallback) obj3, (String) obj2, (Throwable) obj);
        }
    }
}
