/*
 * Gson fills the list from the response's "data" array; if that key is missing the getter returns
 * null, so callers should check before iterating.
 */
package com.vellaZa.Bean.RequestMeeting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The answer of moderatorGetAllRequestMeetingWithDate: the event's requests by day. */
public class RequestMeetingListNewModeratorDataList {
    @SerializedName("data")
    private ArrayList<RequestMeetingNewModeratorList> requestMeetingNewLists;

    public ArrayList<RequestMeetingNewModeratorList> getRequestMeetingNewLists() {
        return requestMeetingNewLists;
    }
}
