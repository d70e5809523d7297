/*
 * Forwards a Mapbox navigation result to one of two static handlers, using two stored objects
 * whose roles depend on the action code.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.Style;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineDynamicData;

public final class RouteLineConsumer implements MapboxNavigationConsumer {
    public final int action;   // This integer is added to differentiate between the lambdas

    public final Object target;

    /**
     * This second payload is the Style to render into for code 0, and a MapboxNavigationConsumer
     * for any other code.
     */
    public final Object extraData;

    public RouteLineConsumer(int action, Object target,Object extraData) {
        this.action = action;
        this.target = target;
        this.extraData = extraData;
    }

    @Override // com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
    public final void accept(Object result) {
        Object data = this.extraData;
        Object target = this.target;
        switch (this.action) {
            case 0:
                MapboxNavigationActivity.renderStyleResult(((MapboxNavigationActivity)target),(Style)data,(Expected) result);
                return;
            default:
                // For non-zero codes the target is a RouteLineDynamicData rather than an owner
                // object, and the Expected result is passed on after it.
                MapboxRouteLineApi.n((RouteLineDynamicData)target,(MapboxNavigationConsumer) data,(Expected) result);
                return;
        }
    }
}
