/*
 * Is a Gson-mapped record of one notification entry: annotated fields take their values from
 * snake_case keys, and the unannotated ones from keys equal to their own names. There is no
 * constructor logic and no setter, so values come only from deserialization and stay null for keys
 * the JSON lacks.
 */
package com.vellaZa.Bean;

import com.google.gson.annotations.SerializedName;
import com.vellaZa.Bean.AgendaData.MapDetails;

/**
 * A meeting request (meeting_type "1") or a blocked time ("0") in the user's notifications: who
 * asked whom, when (time as "HH-mm"; the sender's own day and time beside it), where, and its
 * status ("3" waiting for the user's answer, "0" waiting for the other's, "1" accepted, "2"
 * rejected, "5" cancelled).
 */
public class NotificationMeeting {
    /**
     * The annotation, not the field name, picks the JSON key, so a field can be renamed without
     * changing what is read, while editing the annotation changes the key.
     */
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("notification_id")
    private String notificationId;
    @SerializedName("meeting_type")
    private String meetingType;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("receiver_id")
    private String receiverId;
    @SerializedName("exhibitor_id")
    private String exhibiotorId;
    @SerializedName("exhi_user_id")
    private String exhiUserId;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("sender_date")
    private String senderDate;
    /**
     * Both this and time are raw strings; nothing here parses them or converts between them.
     */
    @SerializedName("sender_time")
    private String senderTime;
    @SerializedName("is_virtual")
    private String isVirtual;
    /**
     * Deserialized as a nested MapDetails object rather than a string; it is null when the key is
     * absent.
     */
    @SerializedName("map_location")
    private MapDetails mapLocation;
    /**
     * No annotations, so these match the keys "firstname", "lastname" and so on exactly; status
     * stays a string, so tests on it compare text such as "3" or "1".
     */
    private String firstname, lastname, initial, title, logo, date, time, location, message, status;

    public String getRequestId() {
        return requestId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getExhibiotorId() {
        return exhibiotorId;
    }

    public String getExhiUserId() {
        return exhiUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSenderDate() {
        return senderDate;
    }

    public String getSenderTime() {
        return senderTime;
    }

    public String getIsVirtual() {
        return isVirtual;
    }

    public MapDetails getMapLocation() {
        return mapLocation;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getInitial() {
        return initial;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
