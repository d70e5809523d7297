package com.vellaZa.Bean.RequestMeeting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The answer of getAllRequestMeetingwithDateUid: the user's requests by day. */
public class RequestMeetingListDataList_Uid {
    @SerializedName("data")
    private ArrayList<RequestMeetingNewList_Uid> requestMeetingNewListsUid;

    public ArrayList<RequestMeetingNewList_Uid> getRequestMeetingNewListsUid() {
        return requestMeetingNewListsUid;
    }
}
