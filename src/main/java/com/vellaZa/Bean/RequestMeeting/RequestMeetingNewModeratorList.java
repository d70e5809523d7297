package com.vellaZa.Bean.RequestMeeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One day of the event's meeting requests, as a moderator sees them: the date and its requests,
 * whose first name is the sender's and last name the receiver's.
 */
public class RequestMeetingNewModeratorList implements Parcelable {
    private String date;
    private ArrayList<RequestMeetingNewList.Datum> data;

    public String getDate() {
        return date;
    }

    public ArrayList<RequestMeetingNewList.Datum> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RequestMeetingNewModeratorList> CREATOR = new Creator<RequestMeetingNewModeratorList>() {
        @Override
        public RequestMeetingNewModeratorList createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), RequestMeetingNewModeratorList.class);
        }

        @Override
        public RequestMeetingNewModeratorList[] newArray(int size) {
            return new RequestMeetingNewModeratorList[size];
        }
    };
}
