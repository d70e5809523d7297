package com.vellaZa.Bean.PrivateMessage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The server's answer for one chat. This part holds the details of a group chat's group. */
public class MessageRecord {

    /** A chat group: its name, description, picture and members. */
    public static class GroupDetails implements Serializable {
        private String name, description, image;
        @SerializedName("attendee_ids")
        private List<AttendeeId> attendeeIds = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public List<AttendeeId> getAttendeeIds() {
            return attendeeIds;
        }

        /** A member of the group, and whether the member is its admin ("1"). */
        public static class AttendeeId implements Serializable {
            private String firstname, lastname, image, is_admin;

            public String getFirstname() {
                return firstname;
            }

            public String getLastname() {
                return lastname;
            }

            public String getImage() {
                return image;
            }

            public String is_admin() {
                return is_admin;
            }
        }
    }
}
