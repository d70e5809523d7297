/*
 * Maps the error side of a road-shield Expected by passing the shield list and the
 * RouteShieldError to one of three static routines chosen by the variant. Variants 0 and 1 each
 * pick their own routine, and every other value takes the third.
 */
package com.mapbox.navigation.ui.maneuver.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.shield.model.RouteShieldError;

import java.util.ArrayList;
import java.util.List;

public final class RoadShieldErrorTransformer implements Expected.Transformer {
    public final int variant;
    /**
     * Declared as List but set from the constructor's ArrayList reference, so the routines work on
     * the caller's list object.
     */
    public final List shields;

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object value) {
        RouteShieldError routeShieldError = (RouteShieldError) value;
        switch (this.variant) {
            case 0:
                return MapboxManeuverApi$getRoadShields$2.c(this.shields, routeShieldError);
            case 1:
                return MapboxManeuverApi$getRoadShields$2.b(this.shields, routeShieldError);
            default:
                return MapboxManeuverApi$getRoadShields$2.e(this.shields, routeShieldError);
        }
    }

    public RoadShieldErrorTransformer(ArrayList shields, int variant) {
        this.variant = variant;
        this.shields = shields;
    }
}
