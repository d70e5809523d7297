/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): hears of changed routes */
package com.mapbox.navigation.core.directions.session;

public interface RoutesObserver {
    void onRoutesChanged(RoutesUpdatedResult result);
}
