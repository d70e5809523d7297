package com.vellaZa.Bean.Attendee;

/** One attendee of the event. */
public class Attendance {
}
