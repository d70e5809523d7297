/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.ui.voice.internal;

import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;

public class MapboxVoiceInstructions {

    public static void a(MapboxVoiceInstructions voiceInstructions, RoutesUpdatedResult result) {}

    public static void c(MapboxVoiceInstructions voiceInstructions, VoiceInstructions instructions) {}
}
