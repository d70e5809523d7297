/*
 * Wraps a route-list flow into a flow of trip overview results for the first route of each list.
 * Putting FilteredRoutesFlow upstream keeps empty lists away from TripDetailsCollector.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewError
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of routes to the trip details of its first route.
 */
class TripDetailsFlow(
    private val flow: Flow<List<NavigationRoute>>,
    private val component: TripProgressComponent,
) : Flow<Expected<TripOverviewError, TripOverviewValue>> {

    override suspend fun collect(
        collector: FlowCollector<Expected<TripOverviewError, TripOverviewValue>>
    ) {
        // Each collect call subscribes to the upstream flow anew. An exception raised for an empty
        // list propagates out of collect.
        flow.collect(TripDetailsCollector(collector, component))
    }
}
