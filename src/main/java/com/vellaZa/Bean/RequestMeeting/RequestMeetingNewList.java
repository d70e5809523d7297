/*
 * Gson builds each day and its requests from the server JSON, filling private fields by
 * reflection. Only requestId, companyName and mapLocation are read under different JSON keys. The
 * day and each Invited entry implement Parcelable by writing their own JSON as one string and
 * parsing it back in CREATOR. That way the whole nested tree survives a parcel, even though Datum
 * itself is not Parcelable. Once parsed, all fields are read-only, and a key missing from the JSON
 * leaves its field null.
 */
package com.vellaZa.Bean.RequestMeeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.vellaZa.Bean.AgendaData.MapDetails;

import java.util.ArrayList;

/**
 * One day of the user's meeting requests, as the server lists them: the date and its requests.
 * The day tabs hand it on in their arguments, as its JSON.
 */
public class RequestMeetingNewList implements Parcelable {
    private String date;
    private ArrayList<Datum> data;

    public String getDate() {
        return date;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /** A meeting request: the other party, when and where, and its status. */
    public static class Datum {
        /**
         * The JSON keys request_id, company_name and map_location map to camel-case fields. Every
         * other field must match its JSON key exactly, underscores included, or it stays null.
         */
        @SerializedName("request_id")
        private String requestId;
        @SerializedName("company_name")
        private String companyName;
        /**
         * Flags such as status, is_virtual and show_invite_more are kept as the server's strings,
         * so callers compare text rather than booleans or numbers.
         */
        private String sender_id, receiver_id, exhibitor_id, exhi_user_id, firstname, lastname, title, logo, date, time, time_new,
                location, location_link, status, is_virtual, show_invite_more;
        @SerializedName("map_location")
        private MapDetails mapLocation;
        /**
         * Null when the JSON has no "invited" key; an empty JSON array gives an empty list
         * instead.
         */
        private ArrayList<Invited> invited;

        public String getRequestId() {
            return requestId;
        }

        public String getSender_id() {
            return sender_id;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public String getExhibitor_id() {
            return exhibitor_id;
        }

        public String getExhi_user_id() {
            return exhi_user_id;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getTime_new() {
            return time_new;
        }

        public String getLocation() {
            return location;
        }

        public String getLocation_link() {
            return location_link;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_virtual() {
            return is_virtual;
        }

        public String getShow_invite_more() {
            return show_invite_more;
        }

        public MapDetails getMapLocation() {
            return mapLocation;
        }

        public ArrayList<Invited> getInvited() {
            return invited;
        }
    }

    /** Someone invited to a meeting who accepted. */
    public static class Invited implements Parcelable {
        /**
         * Filled by Gson like Datum but with no renamed keys, so company_name is read under
         * exactly that key.
         */
        private String id, firstname, lastname, company_name, title, logo;

        public String getId() {
            return id;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same one-string JSON scheme as the outer class, so an Invited can be
            // parcelled on its own.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<Invited> CREATOR = new Creator<Invited>() {
            @Override
            public Invited createFromParcel(Parcel in) {
                // Reads back the single string written above and rebuilds the invitee through
                // Gson.
                return new Gson().fromJson(in.readString(), Invited.class);
            }

            @Override
            public Invited[] newArray(int size) {
                return new Invited[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serialises the nested Datum and Invited lists as plain objects here. Invited's own
        // Parcelable code is therefore not used when a whole day is parcelled, and its static
        // CREATOR is skipped by Gson.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RequestMeetingNewList> CREATOR = new Creator<RequestMeetingNewList>() {
        @Override
        public RequestMeetingNewList createFromParcel(Parcel in) {
            // Rebuilds the day from that one string; it must read exactly what writeToParcel
            // wrote, at the same position in the parcel.
            return new Gson().fromJson(in.readString(), RequestMeetingNewList.class);
        }

        @Override
        public RequestMeetingNewList[] newArray(int size) {
            return new RequestMeetingNewList[size];
        }
    };
}
