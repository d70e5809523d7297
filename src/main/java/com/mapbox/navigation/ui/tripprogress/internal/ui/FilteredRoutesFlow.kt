/*
 * Wraps a route-list flow so that every collection runs through a FilteredRoutesCollector, which
 * drops empty lists before they reach the caller's collector.
 */
package com.mapbox.navigation.ui.tripprogress.internal.ui

import com.mapbox.navigation.base.route.NavigationRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only non-empty route lists to the [collector].
 */
class FilteredRoutesFlow(
    private val flow: Flow<List<NavigationRoute>>,
) : Flow<List<NavigationRoute>> {
    override suspend fun collect(collector: FlowCollector<List<NavigationRoute>>) {
        // Each collect call creates a fresh filtering wrapper and collects the upstream flow
        // again.
        flow.collect(FilteredRoutesCollector(collector))
    }
}
