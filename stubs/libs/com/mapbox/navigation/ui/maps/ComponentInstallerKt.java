/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.maps;

import com.mapbox.navigation.ui.maps.internal.ui.MapboxCameraModeButtonComponentContract;
import com.mapbox.navigation.ui.maps.internal.ui.MapboxRecenterButtonComponentContract;
import com.mapbox.navigation.ui.maps.internal.ui.MapboxRoadNameComponentContract;

public class ComponentInstallerKt {

    public static Object a(MapboxRoadNameComponentContract contract) {
        return null;
    }

    public static Object b(MapboxCameraModeButtonComponentContract contract) {
        return null;
    }

    public static Object c(MapboxRecenterButtonComponentContract contract) {
        return null;
    }
}
