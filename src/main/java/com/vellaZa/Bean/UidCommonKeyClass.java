package com.vellaZa.Bean;

/** The user's roles as the server's UID endpoints give them. */
public class UidCommonKeyClass {
    private final String isQaModeratorUser;

    public UidCommonKeyClass(String isQaModeratorUser) {
        this.isQaModeratorUser = isQaModeratorUser;
    }

    /** "1" where the user moderates the Q&A. */
    public String getIsQaModeratorUser() {
        return isQaModeratorUser;
    }
}
