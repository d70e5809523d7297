/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): takes a result */
package com.mapbox.navigation.ui.base.util;

public interface MapboxNavigationConsumer<T> {
    void accept(T value);
}
