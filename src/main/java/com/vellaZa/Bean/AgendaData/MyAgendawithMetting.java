/*
 * Holds the agenda as one list of Agenda rows. Each row carries session details next to flag
 * strings such as is_meeting, is_exhi and is_block_time, its speaker, chair, sponsor and exhibitor
 * lists (all Agenda_SpeakerList), its session types as SessionType objects, and an optional map
 * location. Getters return the stored field and setters replace it, with no checks, copies or
 * derived values. Both classes implement Serializable, so the agenda can be written out as one
 * object graph.
 */
package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's agenda as the server sends it (get_UserAgenda_ByTime_new): saved sessions and
 * meetings, each with its speakers, sponsors and types.
 */
public class MyAgendawithMetting implements Serializable {
    /**
     * No constructor or setter assigns the list, so it stays null unless it is filled from the
     * data; callers must check for null before they iterate.
     */
    private ArrayList<Agenda> agenda;

    public ArrayList<Agenda> getAgenda() {
        return agenda;
    }

    /**
     * A non-static inner class, so creating one needs an outer instance (outer.new Agenda()). Each
     * row keeps a hidden reference to that instance, so serializing a single row also writes the
     * enclosing MyAgendawithMetting with its whole list.
     */
    public class Agenda implements Serializable {
        /**
         * Every flag here (is_meeting, is_exhi, is_virtual, is_block_time, is_blocked,
         * hide_save_session) is a String, not a boolean, so callers compare its text, and a flag
         * the data omits reads null.
         */
        private String id, event_id, start_date, start_time, end_time, heading, location, types, speaker, chair, sponsor, is_meeting, is_exhi, exhibiotor_id, exhi_user_id, metting_id, request_id, is_virtual, firstname, lastname, company_name, title, is_block_time, id_block, text, is_blocked, screen_content, hide_save_session, message;
        /**
         * SessionType.equals compares only names, so contains or remove on this list match any
         * type with the same name, whatever its colours.
         */
        private ArrayList<SessionType> type_ids;
        /**
         * The four lists share Agenda_SpeakerList, which has both person fields and exhibitor
         * fields; which of them an entry has depends on what filled it, and the unset ones read
         * null.
         */
        private ArrayList<Agenda_SpeakerList> speaker_list;
        private ArrayList<Agenda_SpeakerList> sponser_list;
        private ArrayList<Agenda_SpeakerList> exhibitors_list;
        private ArrayList<Agenda_SpeakerList> chair_list;
        /**
         * Null when the row has no map location; MapDetails is Serializable too, which serializing
         * a row needs.
         */
        private MapDetails map_details;
        private boolean live_status;
        private String convertedTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEventId() {
            return event_id;
        }

        public void setEventId(String event_id) {
            this.event_id = event_id;
        }

        public String getStartDate() {
            return start_date;
        }

        public void setStartDate(String start_date) {
            this.start_date = start_date;
        }

        public String getStartTime() {
            return start_time;
        }

        public void setStartTime(String start_time) {
            this.start_time = start_time;
        }

        public String getEndTime() {
            return end_time;
        }

        public void setEndTime(String end_time) {
            this.end_time = end_time;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        /**
         * getTypes returns the plain string form, while getTypeIds returns the SessionType list;
         * nothing here keeps the two in step.
         */
        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public ArrayList<SessionType> getTypeIds() {
            return type_ids;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list, or to
         * the one getTypeIds hands out, show up in this row; the other list setters behave the
         * same way.
         */
        public void setTypeIds(ArrayList<SessionType> type_ids) {
            this.type_ids = type_ids;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public String getChair() {
            return chair;
        }

        public void setChair(String chair) {
            this.chair = chair;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * Accessor names such as getSpeakerLists differ from the snake_case field names
         * (speaker_list), so search by the field name when tracing where a value comes from.
         */
        public ArrayList<Agenda_SpeakerList> getSpeakerLists() {
            return speaker_list;
        }

        public void setSpeakerLists(ArrayList<Agenda_SpeakerList> speaker_list) {
            this.speaker_list = speaker_list;
        }

        public ArrayList<Agenda_SpeakerList> getSponserLists() {
            return sponser_list;
        }

        public void setSponserLists(ArrayList<Agenda_SpeakerList> sponser_list) {
            this.sponser_list = sponser_list;
        }

        public ArrayList<Agenda_SpeakerList> getExhibitorsList() {
            return exhibitors_list;
        }

        public void setExhibitorsList(ArrayList<Agenda_SpeakerList> exhibitors_list) {
            this.exhibitors_list = exhibitors_list;
        }

        public ArrayList<Agenda_SpeakerList> getChairLists() {
            return chair_list;
        }

        public void setChairLists(ArrayList<Agenda_SpeakerList> chair_list) {
            this.chair_list = chair_list;
        }

        public String getIsMeeting() {
            return is_meeting;
        }

        public void setIsMeeting(String is_meeting) {
            this.is_meeting = is_meeting;
        }

        public String getIsExhi() {
            return is_exhi;
        }

        public void setIsExhi(String is_exhi) {
            this.is_exhi = is_exhi;
        }

        public String getExhibiotorId() {
            return exhibiotor_id;
        }

        public void setExhibiotorId(String exhibiotor_id) {
            this.exhibiotor_id = exhibiotor_id;
        }

        public String getExhiUserId() {
            return exhi_user_id;
        }

        public void setExhiUserId(String exhi_user_id) {
            this.exhi_user_id = exhi_user_id;
        }

        public String getMettingId() {
            return metting_id;
        }

        public void setMettingId(String metting_id) {
            this.metting_id = metting_id;
        }

        /**
         * getRequest_id and the accessors after it keep the snake_case spelling, unlike the
         * camel-case ones above.
         */
        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getIs_virtual() {
            return is_virtual;
        }

        public void setIs_virtual(String is_virtual) {
            this.is_virtual = is_virtual;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_block_time() {
            return is_block_time;
        }

        public void setIs_block_time(String is_block_time) {
            this.is_block_time = is_block_time;
        }

        public String getId_block() {
            return id_block;
        }

        public void setId_block(String id_block) {
            this.id_block = id_block;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * is_blocked is a separate field from is_block_time and id_block, so setting one leaves
         * the others as they were.
         */
        public String getIs_blocked() {
            return is_blocked;
        }

        public void setIs_blocked(String is_blocked) {
            this.is_blocked = is_blocked;
        }

        public String getScreen_content() {
            return screen_content;
        }

        public void setScreen_content(String screen_content) {
            this.screen_content = screen_content;
        }

        public String getHide_save_session() {
            return hide_save_session;
        }

        public void setHide_save_session(String hide_save_session) {
            this.hide_save_session = hide_save_session;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * May return null; check it before reading the map id or coords.
         */
        public MapDetails getMapDetails() {
            return map_details;
        }

        public void setMapDetails(MapDetails map_details) {
            this.map_details = map_details;
        }

        /**
         * Returns the primitive flag, which is false until set_live_status is called, so a row
         * whose data never sets it reads as not live.
         */
        public boolean get_live_status() {
            return live_status;
        }

        public void set_live_status(boolean live_status) {
            this.live_status = live_status;
        }

        public void setConvertedTime(String convertedTime) {
            this.convertedTime = convertedTime;
        }
    }
}
