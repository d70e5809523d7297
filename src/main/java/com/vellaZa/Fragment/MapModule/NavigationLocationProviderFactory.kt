/*
 * A no-argument function object that returns a fresh Mapbox NavigationLocationProvider on each
 * call.
 */
package com.vellaZa.Fragment.MapModule

import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider

class NavigationLocationProviderFactory : () -> NavigationLocationProvider {

    override fun invoke(): NavigationLocationProvider {
        return NavigationLocationProvider()
    }
}
