package com.vellaZa.Bean.AgendaData;

/** A user shown in a live stream's video grid: the uid and the profile picture. */
public class UIDList {
    private final int uid;
    private final String profilePic;

    public UIDList(int uid, String profilePic) {
        this.uid = uid;
        this.profilePic = profilePic;
    }

    public int getUid() {
        return uid;
    }
}
