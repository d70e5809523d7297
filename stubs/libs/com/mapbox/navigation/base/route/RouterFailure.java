/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): why a route request failed */
package com.mapbox.navigation.base.route;

public class RouterFailure {

    private final String message;

    public RouterFailure(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
