/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.maps.camera.lifecycle;

import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState;

public class NavigationScaleGestureHandler {

    public static void b(NavigationScaleGestureHandler handler, NavigationCameraState state) {}
}
