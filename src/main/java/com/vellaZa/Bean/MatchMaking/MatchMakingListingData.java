/*
 * Builds a whole match from one JSON object in the constructor, reading every key whatever the
 * module id, so fields that do not apply to that module simply come back empty. All fields but the
 * saved flag are final; set_saved is the only way to change state after construction.
 */
package com.vellaZa.Bean.MatchMaking;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A match of the matchmaking screen. Its module id says what it is: "1" a session (the agenda
 * fields), "2" an attendee, "3" an exhibitor, "7" a speaker, "43" a sponsor (title, subtitle and
 * logo).
 */
public class MatchMakingListingData {
    private final String strModuleId, strId, strExhiPageId, strTitle, strSubTitle, strLogo;
    private final String agendaid, agendaHeading, agendaStartDate, agendaStartTime, agendaEndTime, agendaLocation, agendaSpeaker;
    private final JSONArray jsonArray;
    private String is_saved;

    public MatchMakingListingData(JSONObject match) {
        // optString turns a missing key into an empty string, so none of these fields is null; for
        // example a match {"module_id":"2","title":"A"} leaves every agenda field as "".
        strModuleId = match.optString("module_id");
        strId = match.optString("id");
        strExhiPageId = match.optString("exhibitor_page_id");
        strTitle = match.optString("title");
        strSubTitle = match.optString("sub_title");
        strLogo = match.optString("logo");
        agendaid = match.optString("agenda_id");
        agendaHeading = match.optString("heading");
        agendaStartDate = match.optString("start_date");
        agendaStartTime = match.optString("start_time");
        agendaEndTime = match.optString("end_time");
        agendaLocation = match.optString("location");
        agendaSpeaker = match.optString("speaker");
        JSONArray types = match.optJSONArray("types");
        // A missing or non-array "types" value becomes an empty array, so getJsonArray never
        // returns null and callers can loop over it directly.
        jsonArray = types == null ? new JSONArray() : types;
        // Falls back to "0" when the key is absent, so such a match starts as not saved.
        is_saved = match.optString("is_saved", "0");
    }

    public String getStrModuleId() {
        return strModuleId;
    }

    public String getStrId() {
        return strId;
    }

    public String getStrExhiPageId() {
        return strExhiPageId;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrSubTitle() {
        return strSubTitle;
    }

    public String getStrLogo() {
        return strLogo;
    }

    public String getAgendaid() {
        return agendaid;
    }

    public String getAgendaHeading() {
        return agendaHeading;
    }

    public String getAgendaStartDate() {
        return agendaStartDate;
    }

    public String getAgendaStartTime() {
        return agendaStartTime;
    }

    public String getAgendaEndTime() {
        return agendaEndTime;
    }

    public String getAgendaLocation() {
        return agendaLocation;
    }

    public String getAgendaSpeaker() {
        return agendaSpeaker;
    }

    /** The session's types. */
    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /** "1" where the user saved the session. */
    public String is_saved() {
        return is_saved;
    }

    /**
     * Changes only this object's copy of the flag; the JSON it was built from is not touched.
     */
    public void set_saved(String saved) {
        is_saved = saved;
    }
}
