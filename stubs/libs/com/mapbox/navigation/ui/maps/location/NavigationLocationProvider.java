/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the trip's locations for the map (no device location is read here) */
package com.mapbox.navigation.ui.maps.location;

import android.location.Location;

public class NavigationLocationProvider {

    private Location lastLocation;

    public void changePosition(Location location) {
        lastLocation = location;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
