package com.vellaZa.Bean.AgendaData;

/** A link shown with a session: a presentation, survey, Q&A session or document. */
public class AgendaSpeaker_SupporterLink {
    private String type;

    public String getType() {
        return type;
    }
}
