package com.vellaZa.Bean;

import java.io.Serializable;

/** A member of a group, by the attendee's id. */
public class GroupAttendee implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
