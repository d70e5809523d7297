package com.vellaZa.Bean;

/** An event of the event list: its name and image. */
public class EventList {
    private final String eName, img;

    public EventList(String eName, String img) {
        this.eName = eName;
        this.img = img;
    }

    public String geteName() {
        return eName;
    }

    public String getImg() {
        return img;
    }
}
