package com.vellaZa.Activity;

import android.view.View;
import android.widget.LinearLayout;

import com.vellaZa.Adapter.Exhibitor.ExhibitorLead_MyLeadAdapterOffline;
import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMeetingCommon_Uid;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorLead_MyLeadData_Offline;

/**
 * A tap that the adapters hand on by number, with the adapter and the item it concerns: 14, a lead
 * of an exhibitor's leads, shows the lead; 27, a UID request dialog's reject, shows or hides the
 * reject comment box.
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
            case 14:
                ExhibitorLead_MyLeadAdapterOffline.handleItemClick((ExhibitorLead_MyLeadAdapterOffline) adapter, (ExhibitorLead_MyLeadData_Offline) item, view);
                break;
            case 27:
                Adapter_RequestMeetingCommon_Uid.onToggleCommentBoxClick((Adapter_RequestMeetingCommon_Uid) adapter, (LinearLayout) item, view);
                break;
        }
    }
}
