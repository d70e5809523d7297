/*
 * Holds one question with all its server values as strings and does no parsing or checking of
 * them. Every field is set once in the constructor except votes and users_vote. Those two have
 * setters, so a vote can change the count and the user's own mark on the same object without
 * building a new one. Each getter returns the stored value exactly as it was passed in.
 */
package com.vellaZa.Bean.QAList;

import com.vellaZa.Fragment.QandAModule.reply.data.ReplyData;

import java.util.ArrayList;

/**
 * A question of a Q&A session as the server lists it, with the asker, the votes (users_vote "1"
 * where this user voted it up) and its replies. ReplyActivity receives it as Gson JSON.
 */
public class QandADetail_VoteListing {
    private final String id, message, title, company_name, date, time_ago, time, timestamp, username, logo;
    /**
     * Unlike the final fields around them, these two can change after construction through
     * setVotes and setUsers_vote.
     */
    private String votes, users_vote;
    private final String is_highest, sessionId, role_id, userId, android_id, qa_approved, show_on_web, replyCount;
    private final ArrayList<ReplyData> replies;

    /**
     * Takes all twenty-one values by position, in the same order as the fields are declared.
     * Twenty of them are Strings, so two swapped arguments still compile, and callers must keep
     * the order exact. Nothing is checked or defaulted here, so a null passed in comes back as
     * null from its getter.
     */
    public QandADetail_VoteListing(String id, String message, String title, String company_name, String date, String time_ago,
                                   String time, String timestamp, String username, String logo, String votes, String users_vote,
                                   String is_highest, String sessionId, String role_id, String userId, String android_id,
                                   String qa_approved, String show_on_web, String replyCount, ArrayList<ReplyData> replies) {
        this.id = id;
        this.message = message;
        this.title = title;
        this.company_name = company_name;
        this.date = date;
        this.time_ago = time_ago;
        this.time = time;
        this.timestamp = timestamp;
        this.username = username;
        this.logo = logo;
        this.votes = votes;
        this.users_vote = users_vote;
        this.is_highest = is_highest;
        this.sessionId = sessionId;
        this.role_id = role_id;
        this.userId = userId;
        this.android_id = android_id;
        this.qa_approved = qa_approved;
        this.show_on_web = show_on_web;
        this.replyCount = replyCount;
        this.replies = replies;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getTime_ago() {
        return time_ago;
    }

    public String getUsername() {
        return username;
    }

    public String getLogo() {
        return logo;
    }

    public String getVotes() {
        return votes;
    }

    /**
     * Stores the new count as given, with no check that it is numeric; the caller works out the
     * new total before passing it in.
     */
    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getUsers_vote() {
        return users_vote;
    }

    /**
     * Stores the new mark with no check; getUsers_vote returns exactly this value afterwards.
     */
    public void setUsers_vote(String users_vote) {
        this.users_vote = users_vote;
    }

    public String getIs_highest() {
        return is_highest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getReplyCount() {
        return replyCount;
    }
}
