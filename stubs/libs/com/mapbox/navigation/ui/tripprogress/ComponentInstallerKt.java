/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.tripprogress;

import com.mapbox.navigation.ui.tripprogress.internal.ui.MapboxTripProgressComponentContract;

public class ComponentInstallerKt {

    public static Object a(MapboxTripProgressComponentContract contract) {
        return null;
    }
}
