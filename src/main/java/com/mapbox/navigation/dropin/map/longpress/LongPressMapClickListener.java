/*
 * Turns a map long-press into a call on one of two component handlers, chosen by an integer fixed
 * at construction, and returns the handler's boolean unchanged as the listener's result.
 */
package com.mapbox.navigation.dropin.map.longpress;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener;
import com.mapbox.navigation.ui.base.lifecycle.UIComponent;

public final class LongPressMapClickListener implements OnMapLongClickListener {
    public final int variant;
    public final UIComponent component;

    public LongPressMapClickListener(UIComponent component, int variant) {
        this.variant = variant;
        this.component = component;
    }

    @Override // com.mapbox.maps.plugin.gestures.OnMapLongClickListener
    public final boolean onMapLongClick(Point point) {
        // Only 0 casts the component to the free-drive type; every other value takes the
        // route-preview path, so a component of the wrong type fails here with a
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return FreeDriveLongPressMapComponent.a((FreeDriveLongPressMapComponent) this.component, point);
            default:
                return RoutePreviewLongPressMapComponent.a((RoutePreviewLongPressMapComponent) this.component, point);
        }
    }
}
