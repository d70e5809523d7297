/*
 * Relays Mapbox navigation camera state changes to a static handler that is picked by the action
 * code given at construction, and passes the stored target and the new state along unchanged.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationScaleGestureHandler;
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState;
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver;

public final class CameraStateListener implements NavigationCameraStateChangedObserver {
    public final int action;   // This integer is added to differentiate between the lambdas

    /**
     * The receiver handed to the handler must match the action: a MapboxNavigationActivity for 0
     * and a NavigationScaleGestureHandler for any other code, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public CameraStateListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
    public final void onNavigationCameraStateChanged(NavigationCameraState navigationCameraState) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                MapboxNavigationActivity.onCameraStateChanged((MapboxNavigationActivity)target,navigationCameraState);
                return;
            default:
                NavigationScaleGestureHandler.b(((NavigationScaleGestureHandler)target),navigationCameraState);
                return;
        }
    }
}
