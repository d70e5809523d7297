/*
 * Each listener carries one meeting's id, its sender and receiver ids and an action code fixed at
 * construction; a click passes these, with the adapter and the clicked view, to the static handler
 * of Adapter_RequestMeetingCommon_Uid that the code selects.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.view.View;

/**
 * The answer buttons of a UID request's dialog. A moderator's skip, accept and reject are 0, 1
 * and 2; another user's skip and accept are 3 and 4.
 */
class AcceptRejectListener implements View.OnClickListener {
    private final Adapter_RequestMeetingCommon_Uid adapter;
    private final String meetingId;
    private final String senderId;
    private final String receiverId;
    /**
     * Only 0 to 4 lead anywhere; any other code makes the click do nothing.
     */
    private final int action;

    AcceptRejectListener(Adapter_RequestMeetingCommon_Uid adapter, String meetingId, String senderId, String receiverId, int action) {
        this.adapter = adapter;
        this.meetingId = meetingId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Code 0 calls onRescheduleClick and code 3 onCancelRequestClick, whatever the buttons
            // are labelled.
            case 0:
                Adapter_RequestMeetingCommon_Uid.onRescheduleClick(adapter, meetingId, senderId, receiverId, view);
                break;
            case 1:
                Adapter_RequestMeetingCommon_Uid.onAcceptClick(adapter, meetingId, senderId, receiverId, view);
                break;
            case 2:
                Adapter_RequestMeetingCommon_Uid.onRejectClick(adapter, meetingId, senderId, receiverId, view);
                break;
            case 3:
                Adapter_RequestMeetingCommon_Uid.onCancelRequestClick(adapter, meetingId, senderId, receiverId, view);
                break;
            case 4:
                Adapter_RequestMeetingCommon_Uid.onAcceptWithoutCommentClick(adapter, meetingId, senderId, receiverId, view);
                break;
        }
    }
}
