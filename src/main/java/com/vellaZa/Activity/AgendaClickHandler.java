package com.vellaZa.Activity;

import android.view.View;

import com.vellaZa.Adapter.Exhibitor.ExhibitorLead_MyLeadAdapterOffline;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorLead_MyLeadData_Offline;

/**
 * A click listener that hands the click to the handler its action number names, with the target
 * and value given at construction.
 */
public final class AgendaClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object value;

    public AgendaClickHandler(int action, Object target, Object value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 14:
                ExhibitorLead_MyLeadAdapterOffline.handleItemClick((ExhibitorLead_MyLeadAdapterOffline) target,
                        (ExhibitorLead_MyLeadData_Offline) value, view);
                break;
        }
    }
}
