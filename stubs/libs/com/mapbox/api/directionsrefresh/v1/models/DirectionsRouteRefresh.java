/* Stand-in for mapbox-java 6.x (the registry serves mapbox-java up to 5.x only): a refreshed route (a type the app names) */
package com.mapbox.api.directionsrefresh.v1.models;

public class DirectionsRouteRefresh {
}
