/*
 * A function object that builds Mapbox route line colors, setting only the traveled line and its
 * casing.
 */
package com.vellaZa.Fragment.MapModule

import com.mapbox.navigation.ui.maps.route.line.model.RouteLineColorResources

class RouteLineColorResourcesFactory : () -> RouteLineColorResources {
    override fun invoke(): RouteLineColorResources {
        // The hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long, and toInt() wraps
        // them into the signed Int color form the builder takes.
        return RouteLineColorResources.Builder()
            .routeLineTraveledColor(0xffcccccc.toInt())
            .routeLineTraveledCasingColor(0xff888888.toInt())
            .build()
    }
}
