package com.vellaZa.Bean.Notifications;

/** A notification as a dialog's list shows it: who it comes from, with the picture, and its text. */
public class NotificationData {
    private String firstname, lastname, message, logo;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMessage() {
        return message;
    }

    public String getLogo() {
        return logo;
    }
}
