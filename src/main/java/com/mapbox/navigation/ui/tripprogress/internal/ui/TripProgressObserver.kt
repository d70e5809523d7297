/*
 * Drives the trip progress pipeline by collecting the update flow into a TripProgressCollector, so
 * that every update is rendered on the component's view.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue
import kotlinx.coroutines.flow.Flow

/**
 * Observes the flow and updates the UI.
 */
suspend fun observeTripProgress(
    flow: Flow<TripProgressUpdateValue>,
    component: TripProgressComponent,
) {
    // Does not return while the flow keeps emitting.
    flow.collect(TripProgressCollector(component))
}
