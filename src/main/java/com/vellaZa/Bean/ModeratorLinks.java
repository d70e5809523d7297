package com.vellaZa.Bean;

/** A video or image link a live session's moderator can put live (checkBroadcaster's "all_link"). */
public class ModeratorLinks {
    private String id, link;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
