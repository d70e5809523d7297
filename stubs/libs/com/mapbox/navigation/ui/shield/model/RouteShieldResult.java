/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a loaded road shield (a type the app names) */
package com.mapbox.navigation.ui.shield.model;

public class RouteShieldResult {}
