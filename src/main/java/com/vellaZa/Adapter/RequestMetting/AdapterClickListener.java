/*
 * Each listener holds one meeting row and an action code fixed at construction; a click passes the
 * adapter, that row and the clicked view to the static handler of Adapter_RequestMeetingCommon_Uid
 * that the code picks.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.view.View;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList_Uid;

/**
 * The actions of a UID meeting's row: invite more people (0), add to the calendar (1), show the
 * place on the map (2), rate the meeting (3), and send the rating (4).
 */
class AdapterClickListener implements View.OnClickListener {
    private final Adapter_RequestMeetingCommon_Uid adapter;
    /**
     * The row as it was when the listener was made; since it is final, acting on another meeting
     * takes a new listener.
     */
    private final RequestMeetingNewList_Uid.Datum datum;
    /**
     * Codes outside 0 to 4 are ignored.
     */
    private final int action;

    AdapterClickListener(Adapter_RequestMeetingCommon_Uid adapter, RequestMeetingNewList_Uid.Datum datum, int action) {
        this.adapter = adapter;
        this.datum = datum;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Adapter_RequestMeetingCommon_Uid.onRequestClick(adapter, datum, view);
                break;
            case 1:
                Adapter_RequestMeetingCommon_Uid.onAddToCalendarClick(adapter, datum, view);
                break;
            case 2:
                Adapter_RequestMeetingCommon_Uid.onLocationClick(adapter, datum, view);
                break;
            case 3:
                Adapter_RequestMeetingCommon_Uid.onFeedbackClick(adapter, datum, view);
                break;
            case 4:
                Adapter_RequestMeetingCommon_Uid.onSubmitFeedbackClick(adapter, datum, view);
                break;
        }
    }
}
