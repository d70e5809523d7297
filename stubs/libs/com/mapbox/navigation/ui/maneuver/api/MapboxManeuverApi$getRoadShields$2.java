/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.maneuver.api;

import com.mapbox.navigation.ui.shield.model.RouteShieldError;
import com.mapbox.navigation.ui.shield.model.RouteShieldResult;
import java.util.List;

public class MapboxManeuverApi$getRoadShields$2 {

    public static Object a(List shields, MapboxManeuverApi api, RouteShieldResult result) {
        return null;
    }

    public static Object b(List shields, RouteShieldError error) {
        return null;
    }

    public static Object c(List shields, RouteShieldError error) {
        return null;
    }

    public static Object d(List shields, MapboxManeuverApi api, RouteShieldResult result) {
        return null;
    }

    public static Object e(List shields, RouteShieldError error) {
        return null;
    }

    public static Object f(List shields, MapboxManeuverApi api, RouteShieldResult result) {
        return null;
    }
}
