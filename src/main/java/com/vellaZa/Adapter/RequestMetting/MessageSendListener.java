/*
 * Forwards a send-button click to one of two static handlers on the UID adapter, along with the
 * comment box and the meeting, sender and receiver ids captured at construction. The text is not
 * read here; the handler gets the EditText itself, so it sees whatever is typed at click time.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.view.View;
import android.widget.EditText;

/**
 * The send button of a UID request dialog's comment box: a moderator's comment (0), or another
 * user's reject with a comment (1).
 */
class MessageSendListener implements View.OnClickListener {
    private final Adapter_RequestMeetingCommon_Uid adapter;
    private final EditText message;
    private final String meetingId;
    private final String senderId;
    private final String receiverId;
    private final int action;

    MessageSendListener(Adapter_RequestMeetingCommon_Uid adapter, EditText message, String meetingId, String senderId, String receiverId, int action) {
        this.adapter = adapter;
        this.message = message;
        this.meetingId = meetingId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 is treated as the reject-with-comment case.
        if (action == 0) {
            Adapter_RequestMeetingCommon_Uid.onSubmitCommentClick(adapter, message, meetingId, senderId, receiverId, view);
        } else {
            Adapter_RequestMeetingCommon_Uid.onRejectWithCommentClick(adapter, message, meetingId, senderId, receiverId, view);
        }
    }
}
