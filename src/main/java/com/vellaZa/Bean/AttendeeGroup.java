package com.vellaZa.Bean;

import java.io.Serializable;

/** An attendee group a notification can be sent to. */
public class AttendeeGroup implements Serializable {
    private final String id;
    private final String name;

    public AttendeeGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
