package com.vellaZa.Bean.MeetingRoom;

/** A message in a meeting room's discussion, with its sender and its moderation status ("0" waiting, "1" approved, "2" deleted). */
public class MeetingRoomMessageBean {
    private final String name;
    private final String message;
    private String status;
    private final MeetingRoomUser user;

    public MeetingRoomMessageBean(String name, String message, String status, MeetingRoomUser user) {
        this.name = name;
        this.message = message;
        this.status = status;
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MeetingRoomUser getUser() {
        return user;
    }
}
