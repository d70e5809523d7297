/*
 * Reports whether Mapbox telemetry events collection is enabled, as held by the shared
 * TelemetryUtils state.
 */
package app.telemetry;

import com.mapbox.common.TelemetryUtils;
import com.mapbox.maps.module.MapTelemetry;

public final class TelemetryStateHelper {
    public static boolean isEventsCollectionEnabled(MapTelemetry mapTelemetry) {
        return TelemetryUtils.getEventsCollectionState();
    }
}
