/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the route line's colours */
package com.mapbox.navigation.ui.maps.route.line.model;

import android.graphics.Color;

public class RouteLineColorResources {

    private final int routeLineTraveledColor;
    private final int routeLineTraveledCasingColor;

    RouteLineColorResources(int routeLineTraveledColor, int routeLineTraveledCasingColor) {
        this.routeLineTraveledColor = routeLineTraveledColor;
        this.routeLineTraveledCasingColor = routeLineTraveledCasingColor;
    }

    public int getRouteLineTraveledColor() {
        return routeLineTraveledColor;
    }

    public int getRouteLineTraveledCasingColor() {
        return routeLineTraveledCasingColor;
    }

    /**
     * Holds only the two traveled colours; the SDK's builder also sets the route, casing,
     * alternative and traffic colours.
     */
    public static class Builder {
        private int routeLineTraveledColor = Color.TRANSPARENT;
        private int routeLineTraveledCasingColor = Color.TRANSPARENT;

        public Builder routeLineTraveledColor(int color) {
            routeLineTraveledColor = color;
            return this;
        }

        public Builder routeLineTraveledCasingColor(int color) {
            routeLineTraveledCasingColor = color;
            return this;
        }

        public RouteLineColorResources build() {
            return new RouteLineColorResources(routeLineTraveledColor, routeLineTraveledCasingColor);
        }
    }
}
