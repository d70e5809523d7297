/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a style layer */
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.layers.Layer;

public class LocationIndicatorLayer extends Layer {

    public LocationIndicatorLayer(String layerId) {
        super(layerId);
    }
}
