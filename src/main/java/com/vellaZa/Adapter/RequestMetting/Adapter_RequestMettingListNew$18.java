package com.vellaZa.Adapter.RequestMetting;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Util.ToastC;

class Adapter_RequestMettingListNew$18 implements View.OnClickListener {
    public final Adapter_RequestMettingListNew this$0;
    public final RequestMeetingNewList.Datum val$datum;
    public final EditText val$editText;
    public final String val$exhibitorId;
    public final String val$moderatorId;
    public final String val$name;
    public final String val$requestId;
    public final String val$uid;

    public Adapter_RequestMettingListNew$18(Adapter_RequestMettingListNew adapter_RequestMettingListNew, EditText editText, String str, String str2, String str3, String str4, RequestMeetingNewList.Datum datum, String str5) {
        this.this$0 = adapter_RequestMettingListNew;
        this.val$editText = editText;
        this.val$requestId = str;
        this.val$exhibitorId = str2;
        this.val$uid = str3;
        this.val$moderatorId = str4;
        this.val$datum = datum;
        this.val$name = str5;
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
        this.this$0.performAccept(this.val$requestId, this.val$exhibitorId, "2", this.val$editText.getText().toString(), this.val$uid, this.val$moderatorId, "", this.val$datum.getLocation());
        this.this$0.dialog.cancel();
        new Handler().postDelayed(new Adapter_RequestMettingListNew$18$1(this), 1000);
    }
}
