/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): one maneuver of the route */
package com.mapbox.navigation.ui.maneuver.model;

public class Maneuver {

    private final PrimaryManeuver primary;

    public Maneuver(PrimaryManeuver primary) {
        this.primary = primary;
    }

    public PrimaryManeuver getPrimary() {
        return primary;
    }
}
