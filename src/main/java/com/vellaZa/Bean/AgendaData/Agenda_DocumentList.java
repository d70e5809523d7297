/*
 * Holds one document's details and its speakers. No constructor assigns anything, so every field
 * is null until it is filled from the data, and only is_favourite can be changed afterwards,
 * through its setter. It is Serializable, and so are its ArrayList and the Agenda_SpeakerList
 * entries, so the whole document, speakers included, can be written out together.
 */
package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;
import java.util.ArrayList;

/** A document attached to a session, with its speakers. */
public class Agenda_DocumentList implements Serializable {
    private String document_id, title, logo, document_file, parent, start_time, end_time, speakers, is_favourite;
    private ArrayList<Agenda_SpeakerList> arrayList;

    public String getDocument_id() {
        return document_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getDocument_file() {
        return document_file;
    }

    public String getParent() {
        return parent;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getSpeakers() {
        return speakers;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }

    public ArrayList<Agenda_SpeakerList> getArrayList() {
        return arrayList;
    }
}
