package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;

/**
 * Accept handler that sends no comment and passes "1" as the seventh argument.
 */
class UnavailableRejectClickListener implements View.OnClickListener {
    public final Adapter_RequestMettingListNew adapter;
    public final RequestMeetingNewList.Datum val$datum;
    public final String val$exhibitorId;
    public final String val$moderatorId;
    public final String val$name;
    public final String val$requestId;
    public final String val$uid;

    public UnavailableRejectClickListener(Adapter_RequestMettingListNew adapter, String requestId, String exhibitorId, String uid, String moderatorId, RequestMeetingNewList.Datum datum, String name) {
        this.adapter = adapter;
        this.val$requestId = requestId;
        this.val$exhibitorId = exhibitorId;
        this.val$uid = uid;
        this.val$moderatorId = moderatorId;
        this.val$datum = datum;
        this.val$name = name;
    }

    /**
     * Sends the accept with status "2", then closes the dialog. The notice is posted on this
     * thread's looper 1000 ms later, so it arrives after the dialog is gone.
     */
    public void onClick(View view) {
        this.adapter.performAccept(this.val$requestId, this.val$exhibitorId, "2", "", this.val$uid, this.val$moderatorId, "1", this.val$datum.getLocation());
        this.adapter.dialog.cancel();
        new Handler().postDelayed(new UnavailableRejectFollowUp(this), 1000);
    }
}
