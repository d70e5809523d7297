/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a map's style and camera: a style loads, the camera moves */
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.geojson.Point;

public class MapboxMap {

    private Style style;
    private CameraState cameraState = new CameraState(Point.fromLngLat(0, 0), 0);

    /** Loads the style on the next pass of the main looper, as the real map does asynchronously. */
    public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            style = new Style(styleUri);
            onStyleLoaded.onStyleLoaded(style);
        });
    }

    public Style getStyle() {
        return style;
    }

    public void setCamera(CameraOptions options) {
        cameraState = new CameraState(options.getCenter() != null ? options.getCenter() : cameraState.getCenter(),
                options.getZoom() != null ? options.getZoom() : cameraState.getZoom());
    }

    public CameraState getCameraState() {
        return cameraState;
    }

    public static void b(MapboxMap mapboxMap, Style style) {
    }
}
