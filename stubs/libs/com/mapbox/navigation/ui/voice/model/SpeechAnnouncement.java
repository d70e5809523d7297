/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a voice instruction to speak */
package com.mapbox.navigation.ui.voice.model;

public class SpeechAnnouncement {

    private final String announcement;

    public SpeechAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getAnnouncement() {
        return announcement;
    }
}
