/*
 * Routes view clicks to one of three static handlers by the action code; none of these handlers
 * receives an owner object, only the clicked view.
 */
package com.vellaZa.Fragment.MapModule;

import android.view.View;

import com.vellaZa.Fragment.QandAModule.PollsFragmentNew;

public final class ClickActionListener implements View.OnClickListener {

    public final int action;

    public ClickActionListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0: MapDetailGestureListener.closeAgendaDialog(view);
            break;
            case 1: MapDetailGestureListener.dismissAgendaDialog(view);
            break;
            // Every code other than 0 and 1 lands here.
            default:
                PollsFragmentNew.onPollsViewClick(view);
                break;
        }
    }
}
