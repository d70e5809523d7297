/* Stand-in for the Mapbox Common SDK (not served): makes Expected results */
package com.mapbox.bindgen;

public final class ExpectedFactory {

    public static <E, V> Expected<E, V> createValue(V value) {
        return new Expected<>(null, value);
    }

    public static <E, V> Expected<E, V> createError(E error) {
        return new Expected<>(error, null);
    }
}
