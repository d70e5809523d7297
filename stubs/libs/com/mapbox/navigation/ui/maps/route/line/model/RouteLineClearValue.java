/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a cleared route line */
package com.mapbox.navigation.ui.maps.route.line.model;

public class RouteLineClearValue {}
