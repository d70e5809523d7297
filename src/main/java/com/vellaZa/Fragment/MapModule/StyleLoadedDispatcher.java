/*
 * Passes a freshly loaded map Style to one of five static receivers chosen by the action code,
 * casting the stored target to that receiver's type.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.maps.MapController;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.MapDelegateProviderImpl;
import com.mapbox.navigation.ui.maps.internal.ui.RouteLineComponent;

import kotlin.jvm.functions.Function1;

public final class StyleLoadedDispatcher implements Style.OnStyleLoaded {
    public final int action;   // This integer is added to differentiate between the lambdas

    /**
     * The expected type depends on the code: Map_Detail_Fragment for 0, MapController for 1,
     * MapboxMap for 2, a Kotlin Function1 for 3 and RouteLineComponent for any other code.
     */
    public final Object target;

    public StyleLoadedDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                Map_Detail_Fragment.onMapStyleLoaded(((Map_Detail_Fragment)target),style);
                return;
            case 1:
                MapController.b((MapController) target,style);
                return;
            case 2:
                MapboxMap.b((MapboxMap) target,style);
                return;
            // Code 3 passes a function object as the target rather than an owner object.
            case 3:
                MapDelegateProviderImpl.a((Function1) target,style);
                return;
            default:
                RouteLineComponent.b((RouteLineComponent) target,style);
                return;
        }
    }
}
