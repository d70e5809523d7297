package com.vellaZa.Bean.RequestMeeting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The answer of attendeeAllRequestMeetingLeader: the meetings of the leader's group by day. */
public class RequestMeetingGroupListNewDataList {
    @SerializedName("data")
    private ArrayList<RequestMeetingGroupNewList> requestMeetingNewLists;

    public ArrayList<RequestMeetingGroupNewList> getRequestMeetingNewLists() {
        return requestMeetingNewLists;
    }
}
