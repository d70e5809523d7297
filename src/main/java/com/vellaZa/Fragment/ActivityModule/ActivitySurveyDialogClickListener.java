/*
 * Routes a click to one of two static handlers on Activity_SurveyFragment_Dialog according to the
 * action code given at construction.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.view.View;

public final class ActivitySurveyDialogClickListener implements View.OnClickListener {

    public final int action;
    public final Activity_SurveyFragment_Dialog dialog;

    public ActivitySurveyDialogClickListener(Activity_SurveyFragment_Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // Only code 0 selects the first handler; every other value, 1 or otherwise, selects the
        // second.
        switch (this.action) {
            case 0:
                Activity_SurveyFragment_Dialog.onFirstViewClick(dialog, v);
                break;
            default:
                Activity_SurveyFragment_Dialog.onSecondViewClick(dialog, v);
                break;
        }
    }
}
