package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;

/**
 * Reject handler that sends no comment and passes "1" as the seventh argument.
 */
class UnavailableRejectClickListener implements View.OnClickListener {
    public final Adapter_RequestMettingListNew adapter;
    public final RequestMeetingNewList.Datum datum;
    public final String exhibitorId;
    public final String moderatorId;
    public final String name;
    public final String requestId;
    public final String uid;

    public UnavailableRejectClickListener(Adapter_RequestMettingListNew adapter, String requestId, String exhibitorId, String uid, String moderatorId, RequestMeetingNewList.Datum datum, String name) {
        this.adapter = adapter;
        this.requestId = requestId;
        this.exhibitorId = exhibitorId;
        this.uid = uid;
        this.moderatorId = moderatorId;
        this.datum = datum;
        this.name = name;
    }

    /**
     * Sends the rejection with status "2", then closes the dialog. The notice is posted on this
     * thread's looper 1000 ms later, so it arrives after the dialog is gone.
     */
    public void onClick(View view) {
        this.adapter.performAccept(this.requestId, this.exhibitorId, "2", "", this.uid, this.moderatorId, "1", this.datum.getLocation());
        this.adapter.dialog.cancel();
        new Handler().postDelayed(new UnavailableRejectFollowUp(this), 1000);
    }
}
