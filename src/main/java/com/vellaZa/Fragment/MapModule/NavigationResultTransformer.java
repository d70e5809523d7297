/*
 * Maps one side of a Mapbox Expected value to a new value by delegating to
 * MapboxNavigationActivity, with the action code choosing both the handler and the input type.
 * Whatever the handler returns becomes the transformer's result.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.maneuver.model.ManeuverError;
import com.mapbox.navigation.ui.voice.model.SpeechError;
import com.mapbox.navigation.ui.voice.model.SpeechValue;

public final class NavigationResultTransformer implements Expected.Transformer {
    public final int action;   // This integer is added to differentiate between the lambdas
    public final MapboxNavigationActivity activity;

    public NavigationResultTransformer(MapboxNavigationActivity mapboxNavigationActivity,int action) {
        this.action = action;
        this.activity = mapboxNavigationActivity;
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public final Object invoke(Object value) {
        MapboxNavigationActivity mapboxNavigationActivity = this.activity;
        switch (this.action) {
            case 0:
                return MapboxNavigationActivity.onSpeechError(mapboxNavigationActivity,(SpeechError) value);
            case 1:
                return MapboxNavigationActivity.onSpeechValue(mapboxNavigationActivity, (SpeechValue) value);
            default:
                return MapboxNavigationActivity.onManeuverError(mapboxNavigationActivity,(ManeuverError) value);
        }
    }
}
