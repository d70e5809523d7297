package com.vellaZa.openvcall.model;

/** Someone in a call: the uid, and a name where one is known. */
public class User {
    public final int uid;
    public final String name;

    public User(int uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
