package com.vellaZa.Bean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A session a speaker takes part in, as the speaker's detail shows it: its types, speakers,
 * sponsors and chairs stay JSON arrays, each entry with a name and a logo.
 */
public class SpeakerLinkedSessions {
    private final JSONObject session;

    public SpeakerLinkedSessions(JSONObject session) {
        this.session = session;
    }

    public String getId() {
        return session.optString("id");
    }

    public String getHeading() {
        return session.optString("heading");
    }

    /** The date as the event writes it: day first, or month first where date_format is "1". */
    public String getStart_date() {
        return session.optString("start_date");
    }

    public String getStart_time_new() {
        return session.optString("start_time_new");
    }

    public String getCustom_location() {
        return session.optString("custom_location");
    }

    public String getIs_map_visible_btn() {
        return session.optString("is_map_visible_btn", "0");
    }

    public String getCheck_dwg_files() {
        return session.optString("check_dwg_files", "0");
    }

    public String getMap_id() {
        return session.optString("map_id");
    }

    public String getCoords() {
        return session.optString("coords");
    }

    /** The session's types. */
    public JSONArray getJsonArray() {
        return array("types");
    }

    public JSONArray getJsonSpeakers() {
        return array("speakers");
    }

    public JSONArray getJsonSponsors() {
        return array("sponsors");
    }

    public JSONArray getJsonChairs() {
        return array("chairs");
    }

    private JSONArray array(String name) {
        JSONArray array = session.optJSONArray(name);
        return array == null ? new JSONArray() : array;
    }
}
