package com.vellaZa.Bean.PrivateMessage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for one chat: a page of its messages (newest first), how many pages there
 * are, and the group's details (a group chat) or the other person's (a private one).
 */
public class MessageRecord {
    private List<MessageChat> messages = new ArrayList<>();
    @SerializedName("total_pages")
    private Integer totalPages;
    @SerializedName("group_details")
    private GroupDetails groupDetails;
    private SenderDetails sender_detail;

    public List<MessageChat> getMessages() {
        return messages;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public GroupDetails getGroupDetails() {
        return groupDetails;
    }

    public SenderDetails getSender_detail() {
        return sender_detail;
    }

    /**
     * One message: its text, or its picture (image) where the text is empty, with its sender, day
     * and time. is_clickable names the screen a tap on it opens ("0" none). The chat marks the row
     * that shows its day's header (header).
     */
    public static class MessageChat implements Serializable {
        private String id, sender_id, sendername, message, image, date, time, is_clickable;
        private transient boolean header;

        public String getId() {
            return id;
        }

        public String getSender_id() {
            return sender_id;
        }

        public String getSendername() {
            return sendername;
        }

        public String getMessage() {
            return message;
        }

        public String getImage() {
            return image;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getIs_clickable() {
            return is_clickable;
        }

        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }
    }

    /** The other person of a private chat: who they are, and the module of their page (module_type, page_id). */
    public static class SenderDetails implements Serializable {
        private String id, sender_name, logo, module_type, page_id, title, company_name;

        public String getId() {
            return id;
        }

        public String getSender_name() {
            return sender_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getModule_type() {
            return module_type;
        }

        public String getPage_id() {
            return page_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCompany_name() {
            return company_name;
        }
    }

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
