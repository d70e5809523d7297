/*
 * Holds one display entry whose fields are filled in one of three shapes by its constructors: name
 * and logo; name, logo and id; or exhibitor id, exhibitor page id, logo and type. Any field a
 * constructor does not take stays null, and no constructor here assigns first_name, last_name or
 * speaker_category. The getters only return the stored values, and there are no setters.
 */
package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;

/**
 * A person or company shown with a session: a speaker, chair or sponsor (name, logo, id), or an
 * exhibitor (its ids and logo, type "exhi").
 */
public class Agenda_SpeakerList implements Serializable {
    private String name, logo, id, exhibitor_id, exhibitor_page_id, type, first_name, last_name, speaker_category;

    public Agenda_SpeakerList(String name, String logo) {
        this.name = name;
        this.logo = logo;
    }

    public Agenda_SpeakerList(String name, String logo, String id) {
        this(name, logo);
        this.id = id;
    }

    /**
     * Argument order differs from the other constructors, with logo third here rather than second,
     * and name and id are left null, so getName returns null for an entry built this way.
     */
    public Agenda_SpeakerList(String exhibitor_id, String exhibitor_page_id, String logo, String type) {
        this.exhibitor_id = exhibitor_id;
        this.exhibitor_page_id = exhibitor_page_id;
        this.logo = logo;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getId() {
        return id;
    }

    public String getExhibitor_id() {
        return exhibitor_id;
    }

    public String getExhibitor_page_id() {
        return exhibitor_page_id;
    }

    public String getType() {
        return type;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getSpeakerCategory() {
        return speaker_category;
    }
}
