/*
 * Turns each route progress into a trip progress update through the component's trip progress API,
 * and passes the result on to the wrapped collector.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(
    private val collector: FlowCollector<TripProgressUpdateValue>,
    private val component: TripProgressComponent,
) : FlowCollector<RouteProgress> {

    override suspend fun emit(value: RouteProgress) {
        // This collector keeps no state between emissions, so the conversion runs once for every
        // progress it receives.
        val tripProgress = component.tripProgressApi.getTripProgress(value)
        collector.emit(tripProgress)
    }
}
