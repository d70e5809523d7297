package com.vellaZa.Bean.Attendee;

/**
 * An attendee as the group form lists it, with whether it is ticked as a member (Ischeck) and
 * whether it was one when the form opened (Ischeck1).
 */
public class GroupAttendeeList {
    private final String id, first_name, last_name, company_name, title, email, logo;
    private boolean Ischeck, Ischeck1;

    public GroupAttendeeList(String id, String first_name, String last_name, String company_name, String title,
                             String email, String logo, boolean Ischeck) {
        this.id = id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.company_name = company_name;
        this.title = title;
        this.email = email;
        this.logo = logo;
        this.Ischeck = Ischeck;
    }

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean Ischeck() {
        return Ischeck;
    }

    public void setIscheck(boolean ischeck) {
        Ischeck = ischeck;
    }

    public void setIscheck1(boolean ischeck1) {
        Ischeck1 = ischeck1;
    }
}
