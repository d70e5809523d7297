/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): hears that an announcement was played */
package com.mapbox.navigation.ui.voice.api;

import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement;

public interface VoiceInstructionsPlayerCallback {
    void onDone(SpeechAnnouncement announcement);
}
