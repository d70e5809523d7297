/*
 * Gson fills each day and its requests from the server JSON, reading five Datum fields from
 * snake_case keys through @SerializedName. Unlike the other request lists, Datum has two setters.
 * A rating or review can therefore be written into the same object the list holds. The day parcels
 * itself as one JSON string that CREATOR parses back, so a rating or review set before parcelling
 * travels with it.
 */
package com.vellaZa.Bean.RequestMeeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.vellaZa.Bean.AgendaData.MapDetails;

import java.util.ArrayList;

/**
 * One day of meeting requests on the server's UID endpoints: the date and its requests, each with
 * the rating the user gave it.
 */
public class RequestMeetingNewList_Uid implements Parcelable {
    private String date;
    private ArrayList<Datum> data;

    public String getDate() {
        return date;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("request_id")
        private String requestId;
        @SerializedName("company_name")
        private String companyName;
        /**
         * Rating and review are kept as the server's strings; nothing checks that a rating is
         * numeric or within a range.
         */
        @SerializedName("meeting_ratings")
        private String meetingRatings;
        @SerializedName("meeting_reviews")
        private String meetingReviews;
        @SerializedName("map_location")
        private MapDetails mapLocation;
        private String sender_id, receiver_id, firstname, lastname, title, logo, date, time, time_new, location, status, show_invite_more;

        public String getRequestId() {
            return requestId;
        }

        public String getSender_id() {
            return sender_id;
        }

        public String getReceiver_id() {
            return receiver_id;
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

        public String getStatus() {
            return status;
        }

        public String getShow_invite_more() {
            return show_invite_more;
        }

        public MapDetails getMapLocation() {
            return mapLocation;
        }

        public String getMeetingRatings() {
            return meetingRatings;
        }

        /**
         * Overwrites the field that the meeting_ratings key fills. getMeetingRatings and any later
         * JSON written from this object both carry the new value.
         */
        public void setRating(String rating) {
            meetingRatings = rating;
        }

        public String getMeetingReviews() {
            return meetingReviews;
        }

        /**
         * Overwrites the field that the meeting_reviews key fills, with no check on the text.
         */
        public void setReview(String review) {
            meetingReviews = review;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialises date and data with Gson; because of the annotations, ratings and reviews go
        // out under the keys meeting_ratings and meeting_reviews.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RequestMeetingNewList_Uid> CREATOR = new Creator<RequestMeetingNewList_Uid>() {
        @Override
        public RequestMeetingNewList_Uid createFromParcel(Parcel in) {
            // Parses the single string written above, and Datum fields come back through the same
            // key mapping.
            return new Gson().fromJson(in.readString(), RequestMeetingNewList_Uid.class);
        }

        @Override
        public RequestMeetingNewList_Uid[] newArray(int size) {
            return new RequestMeetingNewList_Uid[size];
        }
    };
}
