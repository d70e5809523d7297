/* Stand-in for the Mapbox Common SDK (not served): a callback of the events service */
package com.mapbox.common;

public interface EventsServiceResponseCallback {
    void run(EventsServiceError error);
}
