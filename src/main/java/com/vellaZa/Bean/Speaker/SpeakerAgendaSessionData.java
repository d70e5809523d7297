/*
 * An immutable holder: the constructor stores ten values and each getter returns one of them, with
 * no parsing or defaults. The four lists are stored as passed, not copied. Later changes made by
 * whoever built them therefore show through the getters, and a null list stays null.
 */
package com.vellaZa.Bean.Speaker;

import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Bean.AgendaData.SessionType;

import java.util.ArrayList;

/** A session a speaker or a document is linked to, with its types, speakers, sponsors and chairs. */
public class SpeakerAgendaSessionData {
    private final String id, heading, start_date, start_time, type, location;
    private final ArrayList<SessionType> sessionTypes;
    /**
     * Speakers, sponsors and chairs share the element type Agenda_SpeakerList, so only the
     * constructor's parameter order keeps them apart.
     */
    private final ArrayList<Agenda_SpeakerList> speakerList, sponsorsList, chairList;

    /**
     * The six strings come first, in the order id, heading, start_date, start_time, type and
     * location. All of them are Strings, so swapped arguments compile without warning.
     */
    public SpeakerAgendaSessionData(String id, String heading, String start_date, String start_time, String type, String location,
                                    ArrayList<SessionType> sessionTypes, ArrayList<Agenda_SpeakerList> speakerList,
                                    ArrayList<Agenda_SpeakerList> sponsorsList, ArrayList<Agenda_SpeakerList> chairList) {
        this.id = id;
        this.heading = heading;
        this.start_date = start_date;
        this.start_time = start_time;
        this.type = type;
        this.location = location;
        this.sessionTypes = sessionTypes;
        this.speakerList = speakerList;
        this.sponsorsList = sponsorsList;
        this.chairList = chairList;
    }

    public String getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    /** The session's category. */
    public String getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public ArrayList<SessionType> getSessionTypes() {
        return sessionTypes;
    }

    public ArrayList<Agenda_SpeakerList> getSpeakerList() {
        return speakerList;
    }

    public ArrayList<Agenda_SpeakerList> getSponsorsList() {
        return sponsorsList;
    }

    public ArrayList<Agenda_SpeakerList> getChairList() {
        return chairList;
    }
}
