/*
 * Gson fills date and data from the server's JSON, matching Datum fields by name except the two
 * renamed with @SerializedName. To pass a day between Android components, writeToParcel turns the
 * whole object into a single JSON string and CREATOR parses it back. Parcelling therefore relies
 * on Gson, and the nested Datum and MapDetails need no Parcelable code of their own. There are no
 * setters, so the values are fixed once parsed.
 */
package com.vellaZa.Bean.RequestMeeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.vellaZa.Bean.AgendaData.MapDetails;

import java.util.ArrayList;

/**
 * One day of the meetings of a group leader's group: the date and its meetings, each named by the
 * member's counterpart.
 */
public class RequestMeetingGroupNewList implements Parcelable {
    private String date;
    private ArrayList<Datum> data;

    public String getDate() {
        return date;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * Has no constructor or setters: Gson fills the private fields by reflection, and any key
     * absent from the JSON leaves its field null.
     */
    public static class Datum {
        @SerializedName("company_name")
        private String companyName;
        @SerializedName("map_location")
        private MapDetails mapLocation;
        private String meeting_type, firstname, lastname, title, time_new, location, message, status;

        public String getMeeting_type() {
            return meeting_type;
        }

        public MapDetails getMapLocation() {
            return mapLocation;
        }

        public String getTime_new() {
            return time_new;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getLocation() {
            return location;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getStatus() {
            return status;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole tree, nested Datum and MapDetails included, goes into one string.
        // createFromParcel reads exactly one string back, so the write and the read must stay
        // symmetric.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RequestMeetingGroupNewList> CREATOR = new Creator<RequestMeetingGroupNewList>() {
        @Override
        public RequestMeetingGroupNewList createFromParcel(Parcel in) {
            // Builds a fresh instance from the string that writeToParcel wrote, using Gson's
            // default field mapping.
            return new Gson().fromJson(in.readString(), RequestMeetingGroupNewList.class);
        }

        @Override
        public RequestMeetingGroupNewList[] newArray(int size) {
            return new RequestMeetingGroupNewList[size];
        }
    };
}
