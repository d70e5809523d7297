/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): plays announcements; no audio plays here, so each is done at once */
package com.mapbox.navigation.ui.voice.api;

import android.content.Context;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement;
import java.util.ArrayList;
import java.util.List;

public class MapboxVoiceInstructionsPlayer {

    private final List<SpeechAnnouncement> played = new ArrayList<>();

    public MapboxVoiceInstructionsPlayer(Context context, String language) {
    }

    public void play(SpeechAnnouncement announcement, MapboxNavigationConsumer<SpeechAnnouncement> consumer) {
        played.add(announcement);
        consumer.accept(announcement);
    }

    public List<SpeechAnnouncement> getPlayed() {
        return played;
    }

    public void shutdown() {
    }

    public static void a(MapboxVoiceInstructionsPlayer player, SpeechAnnouncement announcement) {
    }
}
