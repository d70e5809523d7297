/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.maps;

public class MapController {

    public static void b(MapController mapController, Style style) {}
}
