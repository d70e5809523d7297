/*
 * Wraps a route progress flow so that collecting it yields trip progress updates. The conversion
 * itself lives in ProgressCollector, and this class only places it between the upstream flow and
 * the caller.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each route progress to a trip progress update.
 */
class ProgressFlow(
    private val flow: Flow<RouteProgress>,
    private val component: TripProgressComponent,
) : Flow<TripProgressUpdateValue> {
    override suspend fun collect(collector: FlowCollector<TripProgressUpdateValue>) {
        // Each collect call collects the upstream flow again, using a new ProgressCollector that
        // shares the same component.
        flow.collect(ProgressCollector(collector, component))
    }
}
