/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.dropin.roadname;

public class RoadNameViewBinder {

    public static Object a(RoadNameComponentContractImpl contract) {
        return null;
    }
}
