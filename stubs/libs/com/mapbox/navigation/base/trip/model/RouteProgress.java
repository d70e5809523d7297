/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the progress along a route */
package com.mapbox.navigation.base.trip.model;

public class RouteProgress {

    private final double distanceRemaining;
    private final double durationRemaining;

    public RouteProgress(double distanceRemaining, double durationRemaining) {
        this.distanceRemaining = distanceRemaining;
        this.durationRemaining = durationRemaining;
    }

    public double getDistanceRemaining() {
        return distanceRemaining;
    }

    public double getDurationRemaining() {
        return durationRemaining;
    }
}
