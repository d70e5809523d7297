package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;

class PlainRejectClickListener implements View.OnClickListener {
    public final Adapter_RequestMettingListNew adapter;
    public final RequestMeetingNewList.Datum val$datum;
    public final String val$exhibitorId;
    public final String val$moderatorId;
    public final String val$name;
    public final String val$requestId;
    public final String val$uid;

    public PlainRejectClickListener(Adapter_RequestMettingListNew adapter, String requestId, String exhibitorId, String uid, String moderatorId, RequestMeetingNewList.Datum datum, String name) {
        this.adapter = adapter;
        this.val$requestId = requestId;
        this.val$exhibitorId = exhibitorId;
        this.val$uid = uid;
        this.val$moderatorId = moderatorId;
        this.val$datum = datum;
        this.val$name = name;
    }

    /**
     * Both the comment and the seventh argument are empty here, unlike the handler that passes
     * "1". The notice follows 1000 ms after the dialog is cancelled.
     */
    public void onClick(View view) {
        this.adapter.performAccept(this.val$requestId, this.val$exhibitorId, "2", "", this.val$uid, this.val$moderatorId, "", this.val$datum.getLocation());
        this.adapter.dialog.cancel();
        new Handler().postDelayed(new PlainRejectFollowUp(this), 1000);
    }
}
