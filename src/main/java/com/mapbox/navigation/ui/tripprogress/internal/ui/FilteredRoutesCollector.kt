/*
 * Forwards each route list to the wrapped collector only if it is not empty.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.navigation.base.route.NavigationRoute
import kotlinx.coroutines.flow.FlowCollector

class FilteredRoutesCollector(
    private val collector: FlowCollector<List<NavigationRoute>>,
) : FlowCollector<List<NavigationRoute>> {

    override suspend fun emit(value: List<NavigationRoute>) {
        // An empty list is dropped silently, so the wrapped collector receives nothing for that
        // emission.
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }

}
