/*
 * Maps the success side of a road-shield Expected. It casts the value to RouteShieldResult and
 * passes it, with the shield list and the maneuver API, to one of three static routines picked by
 * the variant. Variants 0 and 1 are explicit, and any other value uses the last branch.
 */
package com.mapbox.navigation.ui.maneuver.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.shield.model.RouteShieldResult;

import java.util.ArrayList;
import java.util.List;

public final class RoadShieldResultTransformer implements Expected.Transformer {
    public final int variant;
    public final MapboxManeuverApi maneuverApi;
    public final List shields;

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object value) {
        RouteShieldResult routeShieldResult = (RouteShieldResult) value;
        switch (this.variant) {
            case 0:
                return MapboxManeuverApi$getRoadShields$2.d(this.shields, this.maneuverApi, routeShieldResult);
            case 1:
                return MapboxManeuverApi$getRoadShields$2.f(this.shields, this.maneuverApi, routeShieldResult);
            default:
                return MapboxManeuverApi$getRoadShields$2.a(this.shields, this.maneuverApi, routeShieldResult);
        }
    }

    /**
     * Both references are stored as given, so every result handled by this instance reaches the
     * same list object and maneuver API.
     */
    public RoadShieldResultTransformer(ArrayList shields, MapboxManeuverApi maneuverApi, int variant) {
        this.variant = variant;
        this.shields = shields;
        this.maneuverApi = maneuverApi;
    }
}
