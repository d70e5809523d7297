package com.vellaZa.Bean.Attendee;

import com.google.gson.annotations.SerializedName;
import com.vellaZa.Bean.GroupAttendee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The server's answer to getGroupListingData: one page of the user's groups. */
public class GroupList {
    @SerializedName("data")
    private List<GroupListData> arrayList = new ArrayList<>();

    public List<GroupListData> getArrayList() {
        return arrayList;
    }

    /** A group: its name, description and picture, its members, whether the user is its admin, and its unread messages. */
    public static class GroupListData implements Serializable {
        private String id, name, description, image, is_admin, unread_count;
        private List<GroupAttendee> attendee_ids;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public String getUnread_count() {
            return unread_count;
        }

        public List<GroupAttendee> getAttendee_ids() {
            return attendee_ids;
        }
    }
}
