/*
 * Runs the trip overview pipeline to its end by collecting the flow into a TripOverviewCollector,
 * which renders every result on the component's view.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewError
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewValue
import kotlinx.coroutines.flow.Flow

/**
 * Observes the flow and updates the UI.
 */
suspend fun observeTripOverview(
    flow: Flow<Expected<TripOverviewError, TripOverviewValue>>,
    component: TripProgressComponent,
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    flow.collect(TripOverviewCollector(component))
}
