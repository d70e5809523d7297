/*
 * Opens a meeting's location link in whichever app the system picks.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;

class LocationLinkClickListener implements View.OnClickListener {
    public final RequestMeetingNewList.Datum datum;

    public LocationLinkClickListener(RequestMeetingNewList.Datum datum) {
        this.datum = datum;
    }

    public void onClick(View view) {
        // An empty link does nothing; otherwise the link is parsed as a URI and started as an
        // ACTION_VIEW intent from the adapter's shared static context.
        if (!this.datum.getLocation_link().isEmpty()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.datum.getLocation_link()));
            Adapter_RequestMettingListNew.context.startActivity(intent);
        }
    }
}
