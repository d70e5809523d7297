/* Stand-in for the Mapbox navigator (native code, not served): what a route refresh asks for (a type the app names) */
package com.mapbox.navigator;

import java.io.Serializable;

public class RouteRefreshOptions implements Serializable {
}
