package com.vellaZa.Activity;

import android.view.View;
import android.widget.LinearLayout;

import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMeetingCommon_Uid;

/**
 * A tap that the adapters hand on by number, with the adapter and the item it concerns: 27, a
 * UID request dialog's reject, shows or hides the reject comment box.
 */
public class AgendaClickHandler implements View.OnClickListener {
    private final int action;
    private final Object adapter;
    private final Object item;

    public AgendaClickHandler(int action, Object adapter, Object item) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 27:
                Adapter_RequestMeetingCommon_Uid.onToggleCommentBoxClick((Adapter_RequestMeetingCommon_Uid) adapter, (LinearLayout) item, view);
                break;
        }
    }
}
