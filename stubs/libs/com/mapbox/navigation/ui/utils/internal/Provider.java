/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): gives a value */
package com.mapbox.navigation.ui.utils.internal;

public interface Provider<T> {
    T get();
}
