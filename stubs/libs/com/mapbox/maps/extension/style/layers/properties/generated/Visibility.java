/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a layer's visibility */
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum Visibility {
    VISIBLE, NONE
}
