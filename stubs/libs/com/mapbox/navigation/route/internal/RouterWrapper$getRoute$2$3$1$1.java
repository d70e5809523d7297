/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.route.internal;

import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigator.RouterOrigin;
import java.util.List;

public class RouterWrapper$getRoute$2$3$1$1 {

    public static Object b(NavigationRouterCallback callback, RouterOrigin origin, List routes) {
        return null;
    }
}
