/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): what the navigation camera does */
package com.mapbox.navigation.ui.maps.camera.state;

public enum NavigationCameraState {
    IDLE, TRANSITION_TO_FOLLOWING, FOLLOWING, TRANSITION_TO_OVERVIEW, OVERVIEW
}
