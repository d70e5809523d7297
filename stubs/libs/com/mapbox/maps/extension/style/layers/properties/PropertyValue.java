/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a layer property's name and value */
package com.mapbox.maps.extension.style.layers.properties;

public class PropertyValue<T> {

    private final String propertyName;
    private final T value;

    public PropertyValue(String propertyName, T value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public T getValue() {
        return value;
    }
}
