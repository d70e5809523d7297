/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a road shield that could not be loaded (a type the app names) */
package com.mapbox.navigation.ui.shield.model;

public class RouteShieldError {}
