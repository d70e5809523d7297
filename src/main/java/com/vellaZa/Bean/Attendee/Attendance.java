package com.vellaZa.Bean.Attendee;

/** One attendee of the event. */
public class Attendance {

    // Exhibitors
    /** An exhibitor of the exhibitor list: its ids, company, logo, stand, type and the user's favourite flag. */
    private String id = "", exhibitor_page_id = "", heading = "", logo = "", stand_number = "", type_id = "", is_favorites = "0";

    public Attendance(String id, String exhibitor_page_id, String heading, String logo, String stand_number, String type_id, String is_favorites) {
        this.id = id;
        this.exhibitor_page_id = exhibitor_page_id;
        this.heading = heading;
        this.logo = logo;
        this.stand_number = stand_number;
        this.type_id = type_id;
        this.is_favorites = is_favorites;
    }

    public String getId() {
        return id;
    }

    public String getExhibitor_page_id() {
        return exhibitor_page_id;
    }

    public String getHeading() {
        return heading;
    }

    public String getLogo() {
        return logo;
    }

    public String getStand_number() {
        return stand_number;
    }

    public String getTypeId() {
        return type_id;
    }

    public String getIs_favorites() {
        return is_favorites;
    }
}
