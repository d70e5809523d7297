package com.vellaZa.Bean;

/** The user's roles in an event on the server's UID version, from the login answer's "uid_common_key". */
public class UidCommonKeyClass {
    private String is_only_exhibitor_user = "0";
    private String is_qa_moderator_user = "0";

    public String getIsOnlyExhibitorUser() {
        return is_only_exhibitor_user;
    }

    public String getIsQaModeratorUser() {
        return is_qa_moderator_user;
    }
}
