/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): hears of the navigation camera's state */
package com.mapbox.navigation.ui.maps.camera.state;

public interface NavigationCameraStateChangedObserver {
    void onNavigationCameraStateChanged(NavigationCameraState state);
}
