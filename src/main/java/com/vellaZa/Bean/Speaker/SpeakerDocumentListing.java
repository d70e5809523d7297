package com.vellaZa.Bean.Speaker;

/** A document of a speaker, listed by its title. */
public class SpeakerDocumentListing {
    private String title;

    public String getTitle() {
        return title;
    }
}
