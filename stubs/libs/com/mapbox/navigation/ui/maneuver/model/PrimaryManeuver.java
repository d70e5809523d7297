/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a maneuver's main instruction */
package com.mapbox.navigation.ui.maneuver.model;

public class PrimaryManeuver {

    private final String text;

    public PrimaryManeuver(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
