/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a telemetry event (a type the app names) */
package com.mapbox.navigation.base.metrics;

public interface MetricEvent {}
