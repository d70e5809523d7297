package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Util.ToastC;

class CommentRejectClickListener implements View.OnClickListener {
    public final Adapter_RequestMettingListNew adapter;
    public final RequestMeetingNewList.Datum val$datum;
    public final EditText val$editText;
    public final String val$exhibitorId;
    public final String val$moderatorId;
    public final String val$name;
    public final String val$requestId;
    public final String val$uid;

    public CommentRejectClickListener(Adapter_RequestMettingListNew adapter, EditText editText, String requestId, String exhibitorId, String uid, String moderatorId, RequestMeetingNewList.Datum datum, String name) {
        this.adapter = adapter;
        this.val$editText = editText;
        this.val$requestId = requestId;
        this.val$exhibitorId = exhibitorId;
        this.val$uid = uid;
        this.val$moderatorId = moderatorId;
        this.val$datum = datum;
        this.val$name = name;
    }

    /**
     * The length is checked without trimming, so a comment of only spaces passes. Empty input
     * shows a toast, sends nothing and leaves the dialog open.
     */
    public void onClick(View view) {
        if (this.val$editText.getText().toString().length() == 0) {
            ToastC.show(Adapter_RequestMettingListNew.context, "Please Enter Comment");
            return;
        }
        // Sends the typed comment as the fourth argument and "" as the seventh. Otherwise it
        // matches the plain accept.
        this.adapter.performAccept(this.val$requestId, this.val$exhibitorId, "2", this.val$editText.getText().toString(), this.val$uid, this.val$moderatorId, "", this.val$datum.getLocation());
        this.adapter.dialog.cancel();
        new Handler().postDelayed(new CommentRejectFollowUp(this), 1000);
    }
}
