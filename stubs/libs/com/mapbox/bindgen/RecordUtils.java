/*
 * Stand-in for the Mapbox Common SDK's RecordUtils (not served by any registry): only the member
 * the app's AppUiHelper calls. It writes a record field as text, as the records' toString does.
 */
package com.mapbox.bindgen;

public final class RecordUtils {

    public static String fieldToString(Object value) {
        return String.valueOf(value);
    }
}
