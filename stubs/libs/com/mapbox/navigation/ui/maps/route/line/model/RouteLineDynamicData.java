/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a route line's changing parts (a type the app names) */
package com.mapbox.navigation.ui.maps.route.line.model;

public class RouteLineDynamicData {}
