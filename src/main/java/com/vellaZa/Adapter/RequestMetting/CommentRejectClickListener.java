/*
 * Handles the confirm button of a reject-with-comment dialog. An empty comment is refused with a
 * toast. Otherwise the rejection goes through the adapter's performAccept with status "2" and the
 * comment, the adapter's dialog is cancelled, and CommentRejectFollowUp is scheduled for one
 * second later.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Util.ToastC;

class CommentRejectClickListener implements View.OnClickListener {
    public final Adapter_RequestMettingListNew adapter;
    public final RequestMeetingNewList.Datum datum;
    public final EditText editText;
    public final String exhibitorId;
    public final String moderatorId;
    public final String name;
    public final String requestId;
    public final String uid;

    public CommentRejectClickListener(Adapter_RequestMettingListNew adapter, EditText editText, String requestId, String exhibitorId, String uid, String moderatorId, RequestMeetingNewList.Datum datum, String name) {
        this.adapter = adapter;
        this.editText = editText;
        this.requestId = requestId;
        this.exhibitorId = exhibitorId;
        this.uid = uid;
        this.moderatorId = moderatorId;
        this.datum = datum;
        this.name = name;
    }

    public void onClick(View view) {
        // Only a zero-length entry is refused; a comment made only of spaces passes and is sent as
        // typed.
        if (this.editText.getText().toString().length() == 0) {
            ToastC.show(Adapter_RequestMettingListNew.context, "Please Enter Comment");
            return;
        }
        // Sends the typed comment as the fourth argument and "" as the seventh. Otherwise it
        // matches the plain rejection.
        this.adapter.performAccept(this.requestId, this.exhibitorId, "2", this.editText.getText().toString(), this.uid, this.moderatorId, "", this.datum.getLocation());
        this.adapter.dialog.cancel();
        // new Handler() binds to the calling thread's looper, so the follow-up runs on that thread
        // 1000 ms later, after the dialog has closed.
        new Handler().postDelayed(new CommentRejectFollowUp(this), 1000);
    }
}
