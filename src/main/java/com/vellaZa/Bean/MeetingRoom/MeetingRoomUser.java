/*
 * Holds a meeting-room member's names, user id, job title, company, picture and moderator flag as
 * strings, plus a numeric uid; with no setters, the values are fixed once a constructor returns.
 */
package com.vellaZa.Bean.MeetingRoom;

/** A member of a session's meeting room, from the attributes the member's client published. */
public class MeetingRoomUser {
    /**
     * Start as empty strings, so the no-argument constructor yields an object whose getters return
     * "" rather than null; the full constructor overwrites them and can store null if given null.
     */
    private String firstname = "", username = "", lastname = "", user_id = "", title = "", company_name = "", logo = "", is_moderator = "";
    /**
     * An int kept apart from the string user_id; the no-argument constructor leaves it 0.
     */
    private int uid;

    public MeetingRoomUser() {
    }

    public MeetingRoomUser(String firstname, String username, String lastname, String user_id, String title, String company_name,
                           String logo, String is_moderator, int uid) {
        this.firstname = firstname;
        this.username = username;
        this.lastname = lastname;
        this.user_id = user_id;
        this.title = title;
        this.company_name = company_name;
        this.logo = logo;
        this.is_moderator = is_moderator;
        this.uid = uid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getUsername() {
        return username;
    }

    public String getLastname() {
        return lastname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getIs_moderator() {
        return is_moderator;
    }

    public int getUid() {
        return uid;
    }
}
