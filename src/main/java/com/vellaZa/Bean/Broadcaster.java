/*
 * Describes one broadcast slot tied to an agenda and an event, with broadcaster and moderator IDs,
 * preview and live flags with their UIDs, and a countdown and a counter. Gson maps it from JSON
 * through the annotations on each field. Every value, flags and numbers included, is kept as a
 * String, so callers must compare or parse the text themselves. The constructor sets every field
 * except is_mute, which only Gson or setIs_mute fill.
 */
package com.vellaZa.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Broadcaster {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("agenda_id")
    @Expose
    private String agendaId;
    @SerializedName("broadcaster_id")
    @Expose
    private String broadcasterId;
    @SerializedName("moderator_id")
    @Expose
    private String moderatorId;
    @SerializedName("event_id")
    @Expose
    private String eventId;
    /**
     * This is held as text rather than a boolean, so a test against it must match the exact string
     * the JSON carries.
     */
    @SerializedName("is_preview")
    @Expose
    private String isPreview;
    @SerializedName("is_live")
    @Expose
    private String isLive;
    @SerializedName("preview_uid")
    @Expose
    private String previewUid;
    @SerializedName("live_uid")
    @Expose
    private String liveUid;
    /**
     * This is stored as a String; turning it into a number with Integer.parseInt or similar throws
     * on null or non-numeric text.
     */
    @SerializedName("countdown_time")
    @Expose
    private String countdownTime;
    @SerializedName("counter")
    @Expose
    private String counter;

    /**
     * The constructor leaves this out, so an object built with new keeps it null until setIs_mute
     * runs.
     */
    @SerializedName("is_mute")
    @Expose
    private String is_mute;

    public Broadcaster(String id, String agendaId, String broadcasterId, String moderatorId, String eventId, String isPreview, String isLive, String previewUid, String liveUid, String countdownTime, String counter) {
        this.id = id;
        this.agendaId = agendaId;
        this.broadcasterId = broadcasterId;
        this.moderatorId = moderatorId;
        this.eventId = eventId;
        this.isPreview = isPreview;
        this.isLive = isLive;
        this.previewUid = previewUid;
        this.liveUid = liveUid;
        this.countdownTime = countdownTime;
        this.counter = counter;
    }

    public String getAgendaId() {
        return agendaId;
    }

    public String getBroadcasterId() {
        return broadcasterId;
    }

    public String getIs_mute() {
        return is_mute;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public String getCounter() {
        return counter;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getIsPreview() {
        return isPreview;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public String getModeratorId() {
        return moderatorId;
    }

    public String getPreviewUid() {
        return previewUid;
    }

    public void setIs_mute(String is_mute) {
        this.is_mute = is_mute;
    }

    public void setAgendaId(String agendaId) {
        this.agendaId = agendaId;
    }

    public void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public void setCountdownTime(String countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setIsPreview(String isPreview) {
        this.isPreview = isPreview;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setModeratorId(String moderatorId) {
        this.moderatorId = moderatorId;
    }

    public void setPreviewUid(String previewUid) {
        this.previewUid = previewUid;
    }
}
