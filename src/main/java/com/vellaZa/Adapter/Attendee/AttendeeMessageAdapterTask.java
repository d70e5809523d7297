/*
 * A Runnable that holds an adapter and a mode, and calls one of two static methods of
 * Attendee_message_Adapter on that adapter when run.
 */
package com.vellaZa.Adapter.Attendee;

public final class AttendeeMessageAdapterTask implements Runnable {
    public final int mode;
    public final Attendee_message_Adapter mAdapter;

    public AttendeeMessageAdapterTask(Attendee_message_Adapter attendee_message_adapter, int mode) {
        this.mode = mode;
        this.mAdapter = attendee_message_adapter;
    }

    // Runs the adapter task selected by mode
    public final void run() {
        // Only mode 0 selects runPendingTask; every other value, negative ones included, falls to
        // runFollowUpTask.
        switch (this.mode) {
            case 0:
                Attendee_message_Adapter.runPendingTask(this.mAdapter);
                return;
            default:
                Attendee_message_Adapter.runFollowUpTask(this.mAdapter);
                return;
        }
    }

}
