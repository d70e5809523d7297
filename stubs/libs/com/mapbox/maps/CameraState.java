/* Stand-in for the Mapbox Maps SDK (a renderer, not served): where the camera looks */
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CameraState {

    private final Point center;
    private final double zoom;

    CameraState(Point center, double zoom) {
        this.center = center;
        this.zoom = zoom;
    }

    public Point getCenter() {
        return center;
    }

    public double getZoom() {
        return zoom;
    }
}
