/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a long press on the map */
package com.mapbox.maps.plugin.gestures;

import com.mapbox.geojson.Point;

public interface OnMapLongClickListener {
    boolean onMapLongClick(Point point);
}
