/*
 * Delayed follow-up to a remote user joining: marks the RTC channel active, passes the uid to
 * checkBroadcasterByUid, and records broadcaster uids once in the second list.
 */
package com.vellaZa.Activity;

class DelayedUserRegistration implements Runnable {

    private final UserJoinedTask task;

    DelayedUserRegistration(UserJoinedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LiveStreamActivity activity = task.handler.activity;
        activity.isRtcChannel = true;
        // Masking reads the int as unsigned, so uid -1 becomes 4294967295.
        String uidStr = String.valueOf(0xFFFFFFFFL & task.uid);
        activity.checkBroadcasterByUid(uidStr);
        if (activity.isBroadcaster)
            if (!activity.getUidListSecond().contains(task.uid)) {
                activity.getUidListSecond().add(task.uid);
            }
    }

}
