/*
 * A terminal collector that renders each trip progress update on the component's trip progress
 * view as it arrives.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue
import kotlinx.coroutines.flow.FlowCollector

class TripProgressCollector(
    private val component: TripProgressComponent,
) : FlowCollector<TripProgressUpdateValue> {

    override suspend fun emit(value: TripProgressUpdateValue) {
        // Rendering runs in the collecting coroutine's context.
        component.tripProgressView.render(value)
    }
}
