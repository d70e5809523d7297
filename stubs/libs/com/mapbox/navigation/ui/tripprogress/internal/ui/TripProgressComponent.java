/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the trip progress's data and view */
package com.mapbox.navigation.ui.tripprogress.internal.ui;

import com.mapbox.navigation.ui.tripprogress.api.MapboxTripProgressApi;
import com.mapbox.navigation.ui.tripprogress.view.MapboxTripProgressView;

public class TripProgressComponent {

    private final MapboxTripProgressApi tripProgressApi;
    private final MapboxTripProgressView tripProgressView;

    public TripProgressComponent(MapboxTripProgressApi tripProgressApi, MapboxTripProgressView tripProgressView) {
        this.tripProgressApi = tripProgressApi;
        this.tripProgressView = tripProgressView;
    }

    public MapboxTripProgressApi getTripProgressApi() {
        return tripProgressApi;
    }

    public MapboxTripProgressView getTripProgressView() {
        return tripProgressView;
    }
}
