/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): an announcement ready to play */
package com.mapbox.navigation.ui.voice.model;

public class SpeechValue {

    private final SpeechAnnouncement announcement;

    public SpeechValue(SpeechAnnouncement announcement) {
        this.announcement = announcement;
    }

    public SpeechAnnouncement getAnnouncement() {
        return announcement;
    }
}
