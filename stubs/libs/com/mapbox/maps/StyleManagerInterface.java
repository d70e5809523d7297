/* Stand-in for the Mapbox Maps SDK (a renderer, not served): reads a style's layer properties */
package com.mapbox.maps;

public interface StyleManagerInterface {
    Object getStyleLayerProperty(String layerId, String property);
}
