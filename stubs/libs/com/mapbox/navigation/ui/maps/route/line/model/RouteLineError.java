/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): why a route line could not be made */
package com.mapbox.navigation.ui.maps.route.line.model;

public class RouteLineError {

    private final String errorMessage;

    public RouteLineError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
