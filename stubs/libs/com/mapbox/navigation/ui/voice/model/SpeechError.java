/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): why an announcement could not be made, with its text to fall back on */
package com.mapbox.navigation.ui.voice.model;

public class SpeechError {

    private final String errorMessage;
    private final SpeechAnnouncement fallback;

    public SpeechError(String errorMessage, SpeechAnnouncement fallback) {
        this.errorMessage = errorMessage;
        this.fallback = fallback;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public SpeechAnnouncement getFallback() {
        return fallback;
    }
}
