/*
 * A comment built through its constructor, whose parameter order differs from the field list:
 * comment comes before name, and user_id comes near the end. Only status and logo can be replaced
 * afterwards.
 */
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

    // Live stream
    private String datetime, comment_image;

    /**
     * All parameters are Strings, so swapping two of them still compiles; callers must follow this
     * order.
     */
    public AgendaCommentList(String comment_id, String comment, String name, String logo, String datetime, String comment_image, String user_id,
                             String status) {
        this.comment_id = comment_id;
        this.comment = comment;
        this.name = name;
        this.logo = logo;
        this.datetime = datetime;
        this.comment_image = comment_image;
        this.user_id = user_id;
        this.status = status;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
