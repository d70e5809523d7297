/*
 * Converts each list of routes into trip details for its first route through the component's trip
 * progress API. The Expected result, error or value, goes to the wrapped collector.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewError
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a list of routes and emits the trip details of its first route.
 */
class TripDetailsCollector(
    private val collector: FlowCollector<Expected<TripOverviewError, TripOverviewValue>>,
    private val component: TripProgressComponent,
) : FlowCollector<List<NavigationRoute>> {

    override suspend fun emit(value: List<NavigationRoute>) {
        // first() throws NoSuchElementException on an empty list, and FilteredRoutesFlow emits
        // only non-empty lists. Later routes are ignored: for a list of a primary route and an
        // alternative, only the primary route is used.
        val tripDetails = component.tripProgressApi.getTripDetails(value.first())
        collector.emit(tripDetails)
    }
}
