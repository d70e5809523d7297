/*
 * A terminal collector that hands each trip overview result, success or error, to the component's
 * trip progress view for rendering.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewError
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewValue
import kotlinx.coroutines.flow.FlowCollector

class TripOverviewCollector(
    private val component: TripProgressComponent,
) : FlowCollector<Expected<TripOverviewError, TripOverviewValue>> {

    override suspend fun emit(value: Expected<TripOverviewError, TripOverviewValue>) {
        // The Expected is passed without unwrapping, so the view receives both errors and values.
        component.tripProgressView.renderTripOverview(value)
    }
}
