/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a route (none is made here: there is no routing service) */
package com.mapbox.navigation.base.route;

public class NavigationRoute {}
