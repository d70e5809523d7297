/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.dropin.map.longpress;

import com.mapbox.geojson.Point;
import com.mapbox.navigation.ui.base.lifecycle.UIComponent;

public class FreeDriveLongPressMapComponent extends UIComponent {

    public static boolean a(FreeDriveLongPressMapComponent component, Point point) {
        return false;
    }
}
