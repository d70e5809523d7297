/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a style layer: its id and properties */
package com.mapbox.maps.extension.style.layers;

import com.mapbox.maps.extension.style.layers.properties.PropertyValue;
import java.util.HashMap;
import java.util.Map;

public abstract class Layer {

    private final String layerId;
    private final Map<String, Object> properties = new HashMap<>();

    protected Layer(String layerId) {
        this.layerId = layerId;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setProperty(PropertyValue<?> property) {
        properties.put(property.getPropertyName(), property.getValue());
    }
}
