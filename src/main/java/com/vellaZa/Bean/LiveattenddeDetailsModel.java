/*
 * Private fields with no constructor or setters, so only reflection-based deserialization can fill
 * them; otherwise each getter returns null.
 */
package com.vellaZa.Bean;

/** An attendee watching a live session. */
public class LiveattenddeDetailsModel {
    private String userid, name, imagepath;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getImagepath() {
        return imagepath;
    }
}
