/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the route line's data, for MapboxRouteLineView */
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineDynamicData;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineUpdateValue;
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue;
import java.util.ArrayList;
import java.util.List;

public class MapboxRouteLineApi {

    private final MapboxRouteLineOptions options;
    private List<NavigationRoute> routes = new ArrayList<>();

    public MapboxRouteLineApi(MapboxRouteLineOptions options) {
        this.options = options;
    }

    /**
     * Only copies the routes and returns them with the options; the SDK's version also builds the
     * drawn line's features from the routes, which this stub does not.
     */
    public void setNavigationRoutes(List<NavigationRoute> newRoutes, MapboxNavigationConsumer<Expected<RouteLineError, RouteSetValue>> consumer) {
        routes = new ArrayList<>(newRoutes);
        consumer.accept(ExpectedFactory.createValue(new RouteSetValue(routes, options)));
    }

    public void getRouteDrawData(MapboxNavigationConsumer<Expected<RouteLineError, RouteSetValue>> consumer) {
        consumer.accept(ExpectedFactory.createValue(new RouteSetValue(routes, options)));
    }

    public void clearRouteLine(MapboxNavigationConsumer<Expected<RouteLineError, RouteLineClearValue>> consumer) {
        routes = new ArrayList<>();
        consumer.accept(ExpectedFactory.createValue(new RouteLineClearValue()));
    }

    public void updateWithRouteProgress(RouteProgress routeProgress, MapboxNavigationConsumer<Expected<RouteLineError, RouteLineUpdateValue>> consumer) {
        consumer.accept(routes.isEmpty() ? ExpectedFactory.createError(new RouteLineError("No route"))
                : ExpectedFactory.createValue(new RouteLineUpdateValue(routeProgress)));
    }

    public static void n(RouteLineDynamicData data, MapboxNavigationConsumer consumer, Expected expected) {
    }
}
