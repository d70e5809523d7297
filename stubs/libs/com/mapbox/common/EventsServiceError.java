/* Stand-in for the Mapbox Common SDK (not served): an error of the events service, which is not here */
package com.mapbox.common;

public class EventsServiceError {}
