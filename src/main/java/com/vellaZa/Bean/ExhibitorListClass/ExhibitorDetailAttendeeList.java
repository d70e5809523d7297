/*
 * Holds one representative's values as strings, set once through the constructor and read back
 * through getters; nothing changes them afterwards.
 */
package com.vellaZa.Bean.ExhibitorListClass;

/** A representative of an exhibitor, on its detail's Connect tab. */
public class ExhibitorDetailAttendeeList {
    /**
     * All seven fields are final and string-typed, flags included, so any change means building a
     * new instance.
     */
    private final String id, firstname, lastname, logo, title, enquiry_button_text, is_attendee_for_call_button;

    /**
     * Arguments are stored as given, with no null or empty checks, so a null argument comes back
     * as null from its getter.
     */
    public ExhibitorDetailAttendeeList(String id, String firstname, String lastname, String logo, String title, String enquiry_button_text,
                                       String is_attendee_for_call_button) {
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.logo = logo;
        this.title = title;
        this.enquiry_button_text = enquiry_button_text;
        this.is_attendee_for_call_button = is_attendee_for_call_button;
    }

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    /** "1" where the user's enquiry with this representative is done. */
    public String getEnquiry_button_text() {
        return enquiry_button_text;
    }

    public String getIs_attendee_for_call_button() {
        return is_attendee_for_call_button;
    }
}
