package com.vellaZa.Bean.Attendee;

/** A message an attendee wrote: its sender and its text. */
public class Attendee_message {
    private String sender_id, sender_name, message;

    public String getSender_id() {
        return sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getMessage() {
        return message;
    }
}
