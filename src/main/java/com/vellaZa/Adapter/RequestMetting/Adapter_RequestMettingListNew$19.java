package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;

class Adapter_RequestMettingListNew$19 implements View.OnClickListener {
    public final Adapter_RequestMettingListNew this$0;
    public final RequestMeetingNewList.Datum val$datum;
    public final String val$exhibitorId;
    public final String val$moderatorId;
    public final String val$name;
    public final String val$requestId;
    public final String val$uid;

    public Adapter_RequestMettingListNew$19(Adapter_RequestMettingListNew adapter_RequestMettingListNew, String str, String str2, String str3, String str4, RequestMeetingNewList.Datum datum, String str5) {
        this.this$0 = adapter_RequestMettingListNew;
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
        this.this$0.performAccept(this.val$requestId, this.val$exhibitorId, "2", "", this.val$uid, this.val$moderatorId, "", this.val$datum.getLocation());
        this.this$0.dialog.cancel();
        new Handler().postDelayed(new Adapter_RequestMettingListNew$19$1(this), 1000);
    }
}
