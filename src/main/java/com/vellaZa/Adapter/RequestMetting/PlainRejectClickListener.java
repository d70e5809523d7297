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

    public PlainRejectClickListener(Adapter_RequestMettingListNew adapter, String str, String str2, String str3, String str4, RequestMeetingNewList.Datum datum, String str5) {
        this.adapter = adapter;
        this.val$requestId = str;
        this.val$exhibitorId = str2;
        this.val$uid = str3;
        this.val$moderatorId = str4;
        this.val$datum = datum;
        this.val$name = str5;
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
