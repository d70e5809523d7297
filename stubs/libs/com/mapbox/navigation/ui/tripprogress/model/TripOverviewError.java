/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): why there is no trip overview */
package com.mapbox.navigation.ui.tripprogress.model;

public class TripOverviewError {

    private final String errorMessage;

    public TripOverviewError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
