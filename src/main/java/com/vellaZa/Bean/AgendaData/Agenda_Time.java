/*
 * Holds one row's twelve values, all as strings, times and flags included, so callers parse or
 * compare them as text. No constructor with arguments and no setter assigns them, so each getter
 * returns null unless the field was filled from the data. It is Serializable, so a row can be
 * written out whole.
 */
package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;

/** A row of the agenda by time: a session, or a meeting with an exhibitor. */
public class Agenda_Time implements Serializable {
    private String heading, start_time, end_time, time, agenda_timezone, speaker, placeleft, location, isAgenda, exhiHeading, stand_number, status;

    public String getHeading() {
        return heading;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTime() {
        return time;
    }

    public String getAgenda_timezone() {
        return agenda_timezone;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getPlaceleft() {
        return placeleft;
    }

    public String getLocation() {
        return location;
    }

    /**
     * isAgenda is a String, not a boolean, so callers compare its text, and a row without it reads
     * null.
     */
    public String getIsAgenda() {
        return isAgenda;
    }

    public String getExhiHeading() {
        return exhiHeading;
    }

    public String getStand_number() {
        return stand_number;
    }

    public String getStatus() {
        return status;
    }
}
