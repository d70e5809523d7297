package com.vellaZa.Bean.Attendee;

/** The event's attendee categories, which the login answer lists (SessionManager.getAttendeeCategories). */
public class AttendeeCategoryList {

    public static class AttendeeCategory {
        private String id;
        private String category;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }
    }
}
