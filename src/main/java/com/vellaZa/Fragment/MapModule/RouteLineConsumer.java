package com.vellaZa.Fragment.MapModule;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.Style;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineDynamicData;

/**
 * The constructor takes action first, unlike the sibling listeners, which take it last.
 */
public final class RouteLineConsumer implements MapboxNavigationConsumer {
    public final int action;   // This integer is added to differentiate between the lambdas

    public final Object target;

    public final Object extraData;

    public RouteLineConsumer(int i, Object target,Object o) {
        this.action = i;
        this.target = target;
        this.extraData = o;
    }

    @Override // com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
    public final void accept(Object obj) {
        int i2 = this.action;
        Object data = this.extraData;
        Object target = this.target;
        // For code 0, target is the activity and extraData a Style. For any other code, target is
        // a RouteLineDynamicData and extraData the MapboxNavigationConsumer passed on with the
        // result.
        switch (i2) {
            case 0:
                MapboxNavigationActivity.renderStyleResult(((MapboxNavigationActivity)target),(Style)data,(Expected) obj);
                return;
            default:
                MapboxRouteLineApi.n((RouteLineDynamicData)target,(MapboxNavigationConsumer) data,(Expected) obj);
                return;
        }
    }
}
