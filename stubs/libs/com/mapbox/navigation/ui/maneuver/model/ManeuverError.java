/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): why there are no maneuvers */
package com.mapbox.navigation.ui.maneuver.model;

public class ManeuverError {

    private final String errorMessage;

    public ManeuverError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
