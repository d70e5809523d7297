package com.vellaZa.Bean.RequestMeeting;

/** A time the user blocked for no meetings: its day, start and end, and the user's note. */
public class ViewBlocks {
    private final String id, user_id, event_id, date, start_time, end_time, text;

    public ViewBlocks(String id, String user_id, String event_id, String date, String start_time, String end_time, String text) {
        this.id = id;
        this.user_id = user_id;
        this.event_id = event_id;
        this.date = date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getText() {
        return text;
    }
}
