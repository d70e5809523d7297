/*
 * Dispatches touch events to a static handler chosen by the action code and returns that handler's
 * boolean, which Android reads as whether the touch was consumed.
 */
package com.vellaZa.Fragment.MapModule;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.vellaZa.Fragment.Notifications.Notification_MeetingRequestListing;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int action;   // This integer is added to differentiate between the lambdas
    /**
     * For code 0 this must be a GestureDetector and for any other code a
     * Notification_MeetingRequestListing; otherwise the cast in onTouch fails.
     */
    public final Object target;

    public GestureTouchListener(Object target,int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                return Map_Detail_Fragment.onMapTouch((GestureDetector)target, view, motionEvent);
            default:
                return Notification_MeetingRequestListing.onFabLayoutTouch((Notification_MeetingRequestListing) target,view,motionEvent);
        }
    }
}
