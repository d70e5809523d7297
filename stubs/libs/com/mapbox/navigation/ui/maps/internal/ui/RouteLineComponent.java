/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.maps.internal.ui;

import com.mapbox.maps.Style;

public class RouteLineComponent {

    public static void b(RouteLineComponent component, Style style) {}
}
