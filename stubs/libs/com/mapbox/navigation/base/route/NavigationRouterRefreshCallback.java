/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the answer of a route refresh (a type the app names) */
package com.mapbox.navigation.base.route;

public interface NavigationRouterRefreshCallback {}
