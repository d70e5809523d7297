/*
 * Rejects a meeting request without a comment. It sends status "2" through the list adapter and
 * closes the adapter's dialog. It then schedules PlainRejectFollowUp, which calls notifyRejected
 * with the captured name and exhibitor id one second later.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;

class PlainRejectClickListener implements View.OnClickListener {
    public final Adapter_RequestMettingListNew adapter;
    public final RequestMeetingNewList.Datum datum;
    public final String exhibitorId;
    public final String moderatorId;
    public final String name;
    public final String requestId;
    public final String uid;

    public PlainRejectClickListener(Adapter_RequestMettingListNew adapter, String requestId, String exhibitorId, String uid, String moderatorId, RequestMeetingNewList.Datum datum, String name) {
        this.adapter = adapter;
        this.requestId = requestId;
        this.exhibitorId = exhibitorId;
        this.uid = uid;
        this.moderatorId = moderatorId;
        this.datum = datum;
        this.name = name;
    }

    /**
     * Both the comment and the seventh argument are empty here, unlike the handler that passes
     * "1". The notice follows 1000 ms after the dialog is cancelled.
     */
    public void onClick(View view) {
        // The location is read from the row's datum at click time, not taken from a constructor
        // argument.
        this.adapter.performAccept(this.requestId, this.exhibitorId, "2", "", this.uid, this.moderatorId, "", this.datum.getLocation());
        this.adapter.dialog.cancel();
        // new Handler() binds to the calling thread's looper, which is the main thread for a
        // click, so the follow-up runs there.
        new Handler().postDelayed(new PlainRejectFollowUp(this), 1000);
    }
}
