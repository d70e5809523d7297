/*
 * A Gson model whose string fields all have defaults. The class has a no-argument constructor, so
 * Gson runs the initializers, and any key missing from the JSON keeps its default. Most flags
 * default to "0", and the time zone defaults to "UTC".
 */
package com.vellaZa.Bean.AgendaData;

import com.google.gson.annotations.SerializedName;

/** A live agenda session, as the agenda data holds it: its time, settings, stream and outside link. */
public class AgendaLiveStreaming {
    /**
     * SerializedName maps the JSON key agenda_id onto this camel-case field; unannotated fields
     * use their own names as keys.
     */
    @SerializedName("agenda_id")
    private String agendaId = "";
    /**
     * The "UTC" default applies only when the key is absent. An explicit JSON null replaces it
     * with null, as it does for any other field here.
     */
    private String heading = "", start_date = "", start_time = "", end_date = "", end_time = "", event_show_time_zone = "UTC";
    @SerializedName("is_blocked")
    private String isBlocked = "0";
    private String broadcasterids = "", moderation = "0", is_live_stream = "0", is_green_room = "0", qasession_id = "", video_link = "",
            presentation_id = "", zoom_link = "", is_zoom_link = "0", is_hide_ls_discussion = "0", is_hide_mr_discussion = "0",
            is_hide_mr_presenters = "0";
    /**
     * This has no default and starts null until setConvertedTime is called.
     */
    private String convertedTime;

    public String getAgendaId() {
        return agendaId;
    }

    public String getHeading() {
        return heading;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEvent_show_time_zone() {
        return event_show_time_zone;
    }

    public String getIsBlocked() {
        return isBlocked;
    }

    /** The ids of the session's broadcasters, comma-separated. */
    public String getBroadcasterids() {
        return broadcasterids;
    }

    public String getModeration() {
        return moderation;
    }

    public String getIs_live_stream() {
        return is_live_stream;
    }

    public String getIs_green_room() {
        return is_green_room;
    }

    public String getQasession_id() {
        return qasession_id;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getPresentation_id() {
        return presentation_id;
    }

    public String getZoom_link() {
        return zoom_link;
    }

    public String getIs_zoom_link() {
        return is_zoom_link;
    }

    public String getIs_hide_ls_discussion() {
        return is_hide_ls_discussion;
    }

    public String getIs_hide_mr_discussion() {
        return is_hide_mr_discussion;
    }

    public String getIs_hide_mr_presenters() {
        return is_hide_mr_presenters;
    }

    public void setConvertedTime(String convertedTime) {
        this.convertedTime = convertedTime;
    }
}
