/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the route line's colours */
package com.mapbox.navigation.ui.maps.route.line.model;

public class RouteLineResources {

    private final RouteLineColorResources colorResources;

    RouteLineResources(RouteLineColorResources colorResources) {
        this.colorResources = colorResources;
    }

    public RouteLineColorResources getRouteLineColorResources() {
        return colorResources;
    }

    public static class Builder {
        private RouteLineColorResources colorResources = new RouteLineColorResources.Builder().build();

        public Builder routeLineColorResources(RouteLineColorResources colorResources) {
            this.colorResources = colorResources;
            return this;
        }

        public RouteLineResources build() {
            return new RouteLineResources(colorResources);
        }
    }
}
