/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the camera that follows the trip or shows the whole route */
package com.mapbox.navigation.ui.maps.camera;

import com.mapbox.maps.MapboxMap;
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState;
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver;
import java.util.ArrayList;
import java.util.List;

public class NavigationCamera {

    private final MapboxMap mapboxMap;
    private final List<NavigationCameraStateChangedObserver> observers = new ArrayList<>();
    private NavigationCameraState state = NavigationCameraState.IDLE;

    public NavigationCamera(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public NavigationCameraState getState() {
        return state;
    }

    public void requestNavigationCameraToFollowing() {
        setState(NavigationCameraState.FOLLOWING);
    }

    public void requestNavigationCameraToOverview() {
        setState(NavigationCameraState.OVERVIEW);
    }

    public void requestNavigationCameraToIdle() {
        setState(NavigationCameraState.IDLE);
    }

    /** A new observer hears of the present state at once. */
    public void registerNavigationCameraStateChangeObserver(NavigationCameraStateChangedObserver observer) {
        observers.add(observer);
        observer.onNavigationCameraStateChanged(state);
    }

    public void unregisterNavigationCameraStateChangeObserver(NavigationCameraStateChangedObserver observer) {
        observers.remove(observer);
    }

    private void setState(NavigationCameraState newState) {
        state = newState;
        for (NavigationCameraStateChangedObserver observer : new ArrayList<>(observers)) {
            observer.onNavigationCameraStateChanged(state);
        }
    }
}
