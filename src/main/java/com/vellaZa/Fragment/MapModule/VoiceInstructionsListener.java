/*
 * Forwards new voice instructions from the trip session to MapboxNavigationActivity for code 0, or
 * to MapboxVoiceInstructions for any other code, passing the stored target cast to that type.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver;
import com.mapbox.navigation.ui.voice.internal.MapboxVoiceInstructions;

public final class VoiceInstructionsListener implements VoiceInstructionsObserver {
    public final int action;   // This integer is added to differentiate between the lambdas

    public final Object target;

    public VoiceInstructionsListener(Object target,int action) {
        this.action = action;
        this.target = target;
    }

    @Override // com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
    public final void onNewVoiceInstructions(VoiceInstructions voiceInstructions) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                MapboxNavigationActivity.onNewVoiceInstructions((MapboxNavigationActivity) target,voiceInstructions);
                return;
            // Any non-zero code takes this branch, so the target must then be a
            // MapboxVoiceInstructions instance.
            default:
                MapboxVoiceInstructions.c(((MapboxVoiceInstructions)target),voiceInstructions);
                return;
        }
    }

}
