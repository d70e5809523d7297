/*
 * Stores one conversation row as thirteen final strings set only by the constructor, with person
 * and group details side by side in one object; getters return the values unchanged.
 */
package com.vellaZa.Bean.Notifications;

/**
 * A conversation with unread messages: with a person (sender_id, with the name, picture, company
 * and title) or with a group (group_id, is_group "1", with its name, picture and description).
 */
public class NotificationMessageListing {
    private final String sendername, lastname, sender_id, senderlogo, unread_count, company_name, title, group_id, image,
            description, group_name, is_group, notification_id;

    /**
     * The thirteen String parameters are positional, so a swapped pair such as group_id and image
     * or sender_id and senderlogo still compiles and is stored under the wrong name.
     */
    public NotificationMessageListing(String sendername, String lastname, String sender_id, String senderlogo, String unread_count,
                                      String company_name, String title, String group_id, String image, String description,
                                      String group_name, String is_group, String notification_id) {
        this.sendername = sendername;
        this.lastname = lastname;
        this.sender_id = sender_id;
        this.senderlogo = senderlogo;
        // Kept as text; using it as a number needs parsing, which fails on an empty or non-numeric
        // value.
        this.unread_count = unread_count;
        this.company_name = company_name;
        this.title = title;
        this.group_id = group_id;
        this.image = image;
        this.description = description;
        this.group_name = group_name;
        this.is_group = is_group;
        this.notification_id = notification_id;
    }

    public String getSendername() {
        return sendername;
    }

    public String getLastname() {
        return lastname;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getSenderlogo() {
        return senderlogo;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getGroup_name() {
        return group_name;
    }

    /**
     * Returns the raw flag string, so a group test compares it with "1" rather than reading a
     * boolean.
     */
    public String is_group() {
        return is_group;
    }
}
