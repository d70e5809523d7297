/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): how the route line looks */
package com.mapbox.navigation.ui.maps.route.line.model;

import android.content.Context;

public class MapboxRouteLineOptions {

    private final RouteLineResources resources;

    MapboxRouteLineOptions(RouteLineResources resources) {
        this.resources = resources;
    }

    public RouteLineResources getResourceProvider() {
        return resources;
    }

    public static class Builder {
        private RouteLineResources resources = new RouteLineResources.Builder().build();

        public Builder(Context context) {
        }

        public Builder withRouteLineResources(RouteLineResources resources) {
            this.resources = resources;
            return this;
        }

        public MapboxRouteLineOptions build() {
            return new MapboxRouteLineOptions(resources);
        }
    }
}
