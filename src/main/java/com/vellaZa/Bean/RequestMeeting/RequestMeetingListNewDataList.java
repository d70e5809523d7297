package com.vellaZa.Bean.RequestMeeting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer of attendeegetAllRequestMeetingwithDatev2: the user's requests by day, the note on
 * how many requests are left, and whether the user leads a group.
 */
public class RequestMeetingListNewDataList {
    @SerializedName("data")
    private ArrayList<RequestMeetingNewList> requestMeetingNewLists;
    private String meeting_limit, is_group_leader;

    public ArrayList<RequestMeetingNewList> getRequestMeetingNewLists() {
        return requestMeetingNewLists;
    }

    public String getMeeting_limit() {
        return meeting_limit;
    }

    public String getIs_group_leader() {
        return is_group_leader;
    }
}
