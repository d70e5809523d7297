/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): turns voice instructions into announcements (the speech service is not here: the instruction's text is the announcement) */
package com.mapbox.navigation.ui.voice.api;

import android.content.Context;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement;
import com.mapbox.navigation.ui.voice.model.SpeechError;
import com.mapbox.navigation.ui.voice.model.SpeechValue;

public class MapboxSpeechApi {

    public MapboxSpeechApi(Context context, String language) {
    }

    public void generate(VoiceInstructions voiceInstructions, MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>> consumer) {
        SpeechAnnouncement announcement = new SpeechAnnouncement(voiceInstructions.announcement());
        consumer.accept(ExpectedFactory.createValue(new SpeechValue(announcement)));
    }

    public void clean(SpeechAnnouncement announcement) {
    }
}
