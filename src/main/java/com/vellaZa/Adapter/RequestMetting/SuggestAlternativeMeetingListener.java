/*
 * Dialog button handler that opens the screen for suggesting an alternative to a meeting request,
 * passing the request and exhibitor ids to MainActivity.loadFragment in a Bundle.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.content.DialogInterface;
import android.os.Bundle;

import com.vellaZa.MainActivity;
import com.vellaZa.Util.GlobalData;

class SuggestAlternativeMeetingListener implements DialogInterface.OnClickListener {
    public final String exhibitorId;
    public final String requestMettingID;

    public SuggestAlternativeMeetingListener(String requestMettingId, String exhibitorId) {
        this.requestMettingID = requestMettingId;
        this.exhibitorId = exhibitorId;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromMeeting", true);
        bundle.putString("requestmettingID", this.requestMettingID);
        bundle.putString("exhibitor_id", this.exhibitorId);
        // The current screen id is pushed onto Fragment_Stack before CURRENT_FRAG is replaced by
        // 106, so the previous id is kept.
        GlobalData.Fragment_Stack.push(Integer.valueOf(GlobalData.CURRENT_FRAG));
        GlobalData.CURRENT_FRAG = 106;
        ((MainActivity) Adapter_RequestMettingListNew.context).loadFragment(bundle);
        // This check runs after loadFragment, so it sees whatever CURRENT_FRAG holds once that
        // call returns; in the other case the snackbar is dismissed only when one exists.
        if (GlobalData.CURRENT_FRAG == 115) {
            GlobalData.snackbar.show();
        } else if (GlobalData.snackbar != null) {
            GlobalData.snackbar.dismiss();
        }
    }
}
