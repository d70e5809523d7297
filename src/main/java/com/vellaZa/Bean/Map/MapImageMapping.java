/*
 * Holds one floor-plan area's heading, stand number, company logo and exhibitor ids together with
 * its sessions; every field is final and set once by the constructor, and the getters return them
 * unchanged.
 */
package com.vellaZa.Bean.Map;

import java.util.ArrayList;

/**
 * What an area of a floor plan holds: sessions (isSession "1"), an exhibitor's stand (exid), or
 * neither (isSession "0").
 */
public class MapImageMapping {
    private final String heading;
    private final String is_session;
    private final String exid;
    private final String user_id;
    private final String stand_number;
    private final String company_logo;
    private final ArrayList<MapImageSession> imageSessions;

    public MapImageMapping(String heading, String is_session, String exid, String user_id, String stand_number,
                           String company_logo, ArrayList<MapImageSession> imageSessions) {
        this.heading = heading;
        this.is_session = is_session;
        this.exid = exid;
        this.user_id = user_id;
        this.stand_number = stand_number;
        this.company_logo = company_logo;
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getImageSessions.
        this.imageSessions = imageSessions;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Returns the flag as a string, not a boolean, despite the is prefix, so callers compare it
     * with the text values.
     */
    public String isSession() {
        return is_session;
    }

    public String getExid() {
        return exid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStand_number() {
        return stand_number;
    }

    public String getCompanylogo() {
        return company_logo;
    }

    public ArrayList<MapImageSession> getImageSessions() {
        return imageSessions;
    }
}
