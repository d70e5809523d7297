/*
 * One object acts as voice callback, events-service callback, store thunk and provider, and each
 * method passes its single stored target to a static routine. Only invoke and get switch on the
 * variant; onDone and run ignore it and always cast the target the same way. A target whose type
 * does not match the variant shows up only as a ClassCastException when the callback fires.
 */
package com.mapbox.navigation.dropin.roadname;

import com.mapbox.common.EventsServiceError;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.geojson.Point;
import com.mapbox.navigation.base.metrics.MetricEvent;
import com.mapbox.navigation.metrics.MapboxMetricsReporter;
import com.mapbox.navigation.ui.app.internal.SharedApp;
import com.mapbox.navigation.ui.app.internal.Store;
import com.mapbox.navigation.ui.app.internal.ThunkActionsKt;
import com.mapbox.navigation.ui.app.internal.extension.ThunkAction;
import com.mapbox.navigation.ui.maps.ComponentInstallerKt;
import com.mapbox.navigation.ui.maps.internal.ui.MapboxCameraModeButtonComponentContract;
import com.mapbox.navigation.ui.maps.internal.ui.MapboxRecenterButtonComponentContract;
import com.mapbox.navigation.ui.maps.internal.ui.MapboxRoadNameComponentContract;
import com.mapbox.navigation.ui.maps.internal.ui.RouteAlternativeContract;
import com.mapbox.navigation.ui.tripprogress.internal.ui.MapboxTripProgressComponentContract;
import com.mapbox.navigation.ui.utils.internal.Provider;
import com.mapbox.navigation.ui.voice.api.MapboxVoiceInstructionsPlayer;
import com.mapbox.navigation.ui.voice.api.VoiceInstructionsPlayerCallback;
import com.mapbox.navigation.ui.voice.internal.ui.AudioGuidanceButtonComponent;
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement;

import java.util.List;

// The variant selects which wrapped call a callback forwards to.
public final class RoadNameCallbackRouter implements Provider, EventsServiceResponseCallback, ThunkAction, VoiceInstructionsPlayerCallback {
    public final int variant;
    /**
     * Untyped so one class can carry any of the targets; each branch casts it to the type it
     * expects.
     */
    public final Object target;

    @Override
    public final void onDone(SpeechAnnouncement speechAnnouncement) {
        // Casts without checking the variant, so it works only for instances built around a
        // voice-instructions player.
        MapboxVoiceInstructionsPlayer.a((MapboxVoiceInstructionsPlayer) this.target, speechAnnouncement);
    }

    @Override
    public final void run(EventsServiceError eventsServiceError) {
        // Whatever the variant, the target here must be a MetricEvent.
        MapboxMetricsReporter.b((MetricEvent) this.target, eventsServiceError);
    }

    @Override // com.mapbox.navigation.ui.app.internal.extension.ThunkAction
    public final void invoke(Store store) {
        // Only 3 takes the point-based call; any other variant, for example 1 or 4, treats the
        // target as a List.
        switch (this.variant) {
            case 3:
                ThunkActionsKt.e((Point) this.target, store);
                return;
            default:
                ThunkActionsKt.a((List) this.target, store);
                return;
        }
    }

    @Override
    public final Object get() {
        // Variants 0, 2, 5, 6, 7 and 8 each expect a different contract type; any other value, 1,
        // 3 and 4 included, treats the target as an AudioGuidanceButtonComponent.
        switch (this.variant) {
            case 0:
                return RoadNameViewBinder.a((RoadNameComponentContractImpl) this.target);
            case 2:
                return SharedApp.a((RouteAlternativeContract) this.target);
            case 5:
                return ComponentInstallerKt.b((MapboxCameraModeButtonComponentContract) this.target);
            case 6:
                return ComponentInstallerKt.a((MapboxRoadNameComponentContract) this.target);
            case 7:
                return ComponentInstallerKt.c((MapboxRecenterButtonComponentContract) this.target);
            case 8:
                // Fully qualified because this ComponentInstallerKt is in the trip-progress
                // package and would clash with the imported maps one.
                return com.mapbox.navigation.ui.tripprogress.ComponentInstallerKt.a((MapboxTripProgressComponentContract) this.target);
            default:
                return AudioGuidanceButtonComponent.b((AudioGuidanceButtonComponent) this.target);
        }
    }

    /**
     * Arguments come as target then variant, the reverse of the field order.
     */
    public RoadNameCallbackRouter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }
}
