/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a route refresh's request (a type the app names) */
package com.mapbox.navigation.base.internal;

public class RouteRefreshRequestData {}
