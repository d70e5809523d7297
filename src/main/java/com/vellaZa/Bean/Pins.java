package com.vellaZa.Bean;

/** A named place on a geographic map, with its coordinates as the server sends them. */
public class Pins {
    private final String title;
    private final String latitute;
    private final String longitute;

    public Pins(String title, String latitute, String longitute) {
        this.title = title;
        this.latitute = latitute;
        this.longitute = longitute;
    }

    public String getTitle() {
        return title;
    }

    public String getLatitute() {
        return latitute;
    }

    public String getLongitute() {
        return longitute;
    }
}
