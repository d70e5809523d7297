package com.vellaZa.Bean.AgendaData;

/** A location offered by the agenda filter, and whether it is ticked. */
public class AgendaTrackListData {
    private boolean ischeck;
    private final String track;

    public AgendaTrackListData(boolean ischeck, String track) {
        this.ischeck = ischeck;
        this.track = track;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getTrack() {
        return track;
    }
}
