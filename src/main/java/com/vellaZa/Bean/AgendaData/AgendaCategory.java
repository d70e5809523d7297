package com.vellaZa.Bean.AgendaData;

/** A category of the agenda; each has its own sessions and welcome screen. */
public class AgendaCategory {
    private final String id;

    public AgendaCategory(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
