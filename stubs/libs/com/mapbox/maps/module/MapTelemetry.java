/* Stand-in for the Mapbox Maps SDK (a renderer, not served): the map's telemetry (a type the app names) */
package com.mapbox.maps.module;

public interface MapTelemetry {}
