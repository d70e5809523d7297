package com.vellaZa.Bean.AgendaData;

/** A comment on a live session, with its author and moderation status. */
public class AgendaCommentList {
    private String comment_id, user_id, name, logo, comment, status;

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getComment() {
        return comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
