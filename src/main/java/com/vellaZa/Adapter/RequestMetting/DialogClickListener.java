/*
 * Routes a click on a UID adapter's dialog to one of two static handlers on that adapter, picked
 * by the action code fixed at construction.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.view.View;

/** Closes a UID adapter's dialog: the request dialog (0) or the rating dialog (1). */
class DialogClickListener implements View.OnClickListener {
    private final Adapter_RequestMeetingCommon_Uid adapter;
    private final int action;

    DialogClickListener(Adapter_RequestMeetingCommon_Uid adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0, not only 1, goes to the rating dialog's dismiss handler.
        if (action == 0) {
            Adapter_RequestMeetingCommon_Uid.onCancelDialogClick(adapter, view);
        } else {
            Adapter_RequestMeetingCommon_Uid.onDismissFeedbackClick(adapter, view);
        }
    }
}
