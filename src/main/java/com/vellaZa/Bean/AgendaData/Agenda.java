/*
 * Holds one agenda session's fields, read through getters. It has setters only for is_saved,
 * is_Active and the converted time. Being Serializable lets an Agenda travel in a Bundle or
 * Intent. That works only if MapDetails and Agenda_DocumentList are serializable at runtime;
 * otherwise writing fails with NotSerializableException.
 */
package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One session of the agenda, as SQLiteDatabaseHandler stores it. types, speaker, chair, sponsor
 * and exhibitor_array hold JSON arrays as text; is_saved is "1" for a session the user saved.
 */
public class Agenda implements Serializable {
    /**
     * Dates and times stay as strings; nothing in this class parses them.
     */
    private String agenda_id, category_id, start_date, start_time, end_date, end_time, heading, location;
    private String types, speaker, custom_speaker, chair, custom_chair, sponsor, custom_sponsor, exhibitor_array;
    /**
     * These defaults mean an Agenda whose source lacks the fields reads as "0" (not saved, not
     * blocked) or "" rather than null.
     */
    private String is_saved = "0", is_blocked = "0", screen_content = "", sort_order = "";
    private MapDetails map_details;
    /**
     * Starts false until setIs_Active is called.
     */
    private boolean is_Active;
    private String convertedTime;

    public String getAgendaId() {
        return agenda_id;
    }

    public String getStartDate() {
        return start_date;
    }

    public String getStartTime() {
        return start_time;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getEndTime() {
        return end_time;
    }

    public String getHeading() {
        return heading;
    }

    public String getLocation() {
        return location;
    }

    public String getTypes() {
        return types;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getCustom_speaker() {
        return custom_speaker;
    }

    public String getChair() {
        return chair;
    }

    public String getCustom_chair() {
        return custom_chair;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getCustom_sponsor() {
        return custom_sponsor;
    }

    public String getExhibitor_array() {
        return exhibitor_array;
    }

    public String getIs_saved() {
        return is_saved;
    }

    public void setIs_saved(String is_saved) {
        this.is_saved = is_saved;
    }

    public String getIs_blocked() {
        return is_blocked;
    }

    public String getScreen_content() {
        return screen_content;
    }

    public String getSort_order() {
        return sort_order;
    }

    public MapDetails getMapDetails() {
        return map_details;
    }

    public boolean getIs_Active() {
        return is_Active;
    }

    public void setIs_Active(boolean is_Active) {
        this.is_Active = is_Active;
    }

    public void setConvertedTime(String convertedTime) {
        this.convertedTime = convertedTime;
    }

    // Documents
    /** The documents of the session. */
    private ArrayList<Agenda_DocumentList> documents = new ArrayList<>();

    /**
     * The list itself is returned, not a copy, so adding to it changes this session's documents;
     * it starts empty rather than null.
     */
    public ArrayList<Agenda_DocumentList> getDocuments() {
        return documents;
    }
}
