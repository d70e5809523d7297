/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): draws the route line into a style; the stand-in map draws nothing, so it keeps what it was given */
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.Style;
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineUpdateValue;
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue;

public class MapboxRouteLineView {

    private final MapboxRouteLineOptions options;
    private Object rendered;

    public MapboxRouteLineView(MapboxRouteLineOptions options) {
        this.options = options;
    }

    public void renderRouteDrawData(Style style, Expected<RouteLineError, RouteSetValue> result) {
        rendered = result.getValue();
    }

    public void renderClearRouteLineValue(Style style, Expected<RouteLineError, RouteLineClearValue> result) {
        rendered = null;
    }

    public void renderRouteLineUpdate(Style style, Expected<RouteLineError, RouteLineUpdateValue> result) {
        if (result.isValue()) {
            rendered = result.getValue();
        }
    }

    /** What the view last drew: a RouteSetValue or RouteLineUpdateValue, or null. */
    public Object getRendered() {
        return rendered;
    }
}
