/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.metrics;

import com.mapbox.common.EventsServiceError;
import com.mapbox.navigation.base.metrics.MetricEvent;

public class MapboxMetricsReporter {

    public static void b(MetricEvent event, EventsServiceError error) {}
}
