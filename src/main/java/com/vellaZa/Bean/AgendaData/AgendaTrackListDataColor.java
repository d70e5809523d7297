package com.vellaZa.Bean.AgendaData;

/** A track offered by the agenda filter, with its checkbox colour, and whether it is ticked. */
public class AgendaTrackListDataColor extends AgendaTrackListData {
    private final String color;

    public AgendaTrackListDataColor(boolean ischeck, String track, String color) {
        super(ischeck, track);
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
