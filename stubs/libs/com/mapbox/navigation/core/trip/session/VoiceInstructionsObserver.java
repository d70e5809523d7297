/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): hears the route's voice instructions */
package com.mapbox.navigation.core.trip.session;

import com.mapbox.api.directions.v5.models.VoiceInstructions;

public interface VoiceInstructionsObserver {
    void onNewVoiceInstructions(VoiceInstructions voiceInstructions);
}
