/* Stand-in for the Mapbox Common SDK (not served): no telemetry is collected here */
package com.mapbox.common;

public final class TelemetryUtils {

    public static boolean getEventsCollectionState() {
        return false;
    }
}
