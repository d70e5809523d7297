/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): shows the remaining distance and time as text */
package com.mapbox.navigation.ui.tripprogress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewError;
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewValue;
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue;
import java.util.Locale;

public class MapboxTripProgressView extends TextView {

    public MapboxTripProgressView(Context context) {
        super(context);
    }

    public MapboxTripProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void render(TripProgressUpdateValue value) {
        setText(String.format(Locale.getDefault(), "%.1f km  %d min", value.getDistanceRemaining() / 1000, Math.round(value.getDurationRemaining() / 60)));
    }

    public void renderTripOverview(Expected<TripOverviewError, TripOverviewValue> result) {
        if (result.isError()) {
            setText(result.getError().getErrorMessage());
        }
    }
}
