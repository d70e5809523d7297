package com.vellaZa.openvcall.model;

/** A line in a call's message list, from a user (uid 0: the call itself). */
public class Message {
    public final User sender;
    public final String content;

    public Message(User sender, String content) {
        this.sender = sender;
        this.content = content;
    }
}
