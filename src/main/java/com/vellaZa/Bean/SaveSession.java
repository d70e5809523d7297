/*
 * Gson builds the nested tree from JSON: the response, its data, the agenda list, and each entry's
 * type and people lists. It fills the private fields by reflection. No field carries
 * @SerializedName, so each field name must equal its JSON key, while the getters use camel-case
 * names of their own. Renaming a field breaks parsing; renaming a getter does not. One Agenda
 * shape holds every saved entry, with is_meeting, is_exhi and is_block_time kept as strings, and
 * any key absent from the JSON leaves its field null.
 */
package com.vellaZa.Bean;

import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Bean.AgendaData.MapDetails;

import java.util.ArrayList;
import java.util.List;

/** The answer of get_SavesessionList: the sessions and meetings the user saved. */
public class SaveSession {
    /**
     * Null when the response has no data object, so a call chain such as getData().getAgenda()
     * needs a null check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Agenda> agenda;

        public ArrayList<Agenda> getAgenda() {
            return agenda;
        }
    }

    public static class Agenda {
        private String id, start_date, start_time, end_time, heading, location, speaker, chair, sponsor, is_meeting, is_exhi, exhibiotor_id, exhi_user_id, is_block_time, text, live_status;
        /**
         * The four people lists share Agenda_SpeakerList as their element type; a missing key
         * leaves its list null, not empty.
         */
        private ArrayList<Agenda_SpeakerList> speaker_list;
        private ArrayList<Agenda_SpeakerList> sponser_list;
        private ArrayList<Agenda_SpeakerList> exhibitors_list;
        private ArrayList<Agenda_SpeakerList> chair_list;
        /**
         * Declared as List while the people lists are ArrayList; Gson fills it from a JSON array
         * the same way.
         */
        private List<TypeId> type_ids;
        private MapDetails map_details;

        public String getId() {
            return id;
        }

        public String getStartDate() {
            return start_date;
        }

        public String getStartTime() {
            return start_time;
        }

        public String getEndTime() {
            return end_time;
        }

        public String getHeading() {
            return heading;
        }

        public String getLocation() {
            return location;
        }

        public String getSpeaker() {
            return speaker;
        }

        public String getChair() {
            return chair;
        }

        public String getSponsor() {
            return sponsor;
        }

        public ArrayList<Agenda_SpeakerList> getSpeakerLists() {
            return speaker_list;
        }

        public ArrayList<Agenda_SpeakerList> getSponserLists() {
            return sponser_list;
        }

        public ArrayList<Agenda_SpeakerList> getExhibitorsList() {
            return exhibitors_list;
        }

        public ArrayList<Agenda_SpeakerList> getChairLists() {
            return chair_list;
        }

        public List<TypeId> getTypeIds() {
            return type_ids;
        }

        public String getIsMeeting() {
            return is_meeting;
        }

        public String getIsExhi() {
            return is_exhi;
        }

        public String getExhibiotorId() {
            return exhibiotor_id;
        }

        public String getExhiUserId() {
            return exhi_user_id;
        }

        public String getIsBlockTime() {
            return is_block_time;
        }

        public String getText() {
            return text;
        }

        public String getLiveStatus() {
            return live_status;
        }

        public MapDetails getMapDetails() {
            return map_details;
        }
    }

    /** A type (track) of a saved session, with its colours. */
    public static class TypeId {
        /**
         * Colour and icon values stay as the server's strings and are passed on unparsed.
         */
        private String name, color, font_icon, font_color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getFont_icon() {
            return font_icon;
        }

        public String getFont_color() {
            return font_color;
        }
    }
}
