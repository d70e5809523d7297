/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.app.internal;

import com.mapbox.geojson.Point;
import java.util.List;

public class ThunkActionsKt {

    public static void a(List routes, Store store) {}

    public static void e(Point point, Store store) {}
}
