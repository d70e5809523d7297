/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the remaining distance (metres) and time (seconds) */
package com.mapbox.navigation.ui.tripprogress.model;

public class TripProgressUpdateValue {

    private final double distanceRemaining;
    private final double durationRemaining;

    public TripProgressUpdateValue(double distanceRemaining, double durationRemaining) {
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
