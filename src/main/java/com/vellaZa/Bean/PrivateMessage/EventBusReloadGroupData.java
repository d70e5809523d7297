package com.vellaZa.Bean.PrivateMessage;

import com.vellaZa.Bean.Attendee.Attendance;

import java.util.ArrayList;

/**
 * What the group profile tells the attendee picker over EventBus: an attendee removed ("Removed",
 * at position of the list), the picked attendees to add more to ("AddMore"), or that the draft is
 * finished (isFinished), which takes the picker off the screen.
 */
public class EventBusReloadGroupData {
    private final int position;
    private final String type;
    private final ArrayList<Attendance> selectedAttendeeList;
    private final boolean finished;

    public EventBusReloadGroupData(int position, String type, ArrayList<Attendance> selectedAttendeeList, boolean finished) {
        this.position = position;
        this.type = type;
        this.selectedAttendeeList = selectedAttendeeList;
        this.finished = finished;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Attendance> getSelectedAttendeeList() {
        return selectedAttendeeList;
    }

    public boolean isFinished() {
        return finished;
    }
}
