package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The endpoints of the meeting requests. A request is a row of "meeting_requests": who sent it to
 * whom, its day and time (of "meeting_dates" and "meeting_times"), its place (of
 * "meeting_locations") and its status: "0" waiting for its receiver, "1" accepted, "2" rejected,
 * "5" cancelled by its sender. Its receiver sees a waiting request as "3", one to answer. The
 * user's blocked times are "blocked_times", a group leader's group is in "meeting_groups", and the
 * ratings of meetings are "meeting_ratings". The event's "meeting_limit" is how many requests a
 * user may send.
 */
final class MeetingsEndpoints {

    static void register(Backend backend) {
        backend.register("app/attendeegetAllRequestMeetingwithDatev2", (b, p) -> {
            JsonObject answer = days(b, p.get("user_id"), false);
            answer.addProperty("meeting_limit", limitNote(b, p.get("user_id")));
            answer.addProperty("is_group_leader", group(b, p.get("user_id")) == null ? "0" : "1");
            return answer;
        });
        backend.register("app/getAllRequestMeetingwithDateUid", (b, p) -> days(b, p.get("user_id"), isModerator(b, p.get("user_id"))));
        backend.register("app/moderatorGetAllRequestMeetingWithDate", (b, p) ->
                isModerator(b, p.get("user_id")) ? days(b, p.get("user_id"), true) : Backend.success(false, "Only a moderator sees every request"));

        backend.register("app/attendeeRequestResponse", (b, p) -> respond(b, p, false));
        backend.register("app/exhibitorRequestResponse", (b, p) -> respond(b, p, false));
        backend.register("app/moderatorRequestResponse", (b, p) -> respond(b, p, true));
        backend.register("app/attendeeRequestResponseUid", (b, p) -> respond(b, p, true));
        backend.register("app/deleteRequest", (b, p) -> {
            JsonObject request = b.find("meeting_requests", "request_id", p.get("request_id"));
            if (request == null || !text(request, "sender_id").equals(p.get("user_id")) || !text(request, "status").equals("0")) {
                return Backend.success(false, "Only a waiting request of yours can be cancelled");
            }
            request.addProperty("status", "5");
            return Backend.success(true, "The meeting request was cancelled");
        });

        Backend.Endpoint dates = (b, p) -> {
            if (p.get("attendee_id").equals(p.get("user_id"))) {
                return flagged(true, "1", "You can not request a meeting with yourself");
            }
            JsonObject answer = flagged(true, "0", "");
            answer.addProperty("date_formate", "0");
            answer.addProperty("is_virtual", text(b.event(), "meeting_is_virtual"));
            answer.add("meeting_dates", b.table("meeting_dates"));
            return answer;
        };
        backend.register("app/getAttendeeRequestMeetingDateNew", dates);
        backend.register("app/getAttendeeRequestMeetingDateNewUid", dates);
        backend.register("app/getTimeFromDateNew", (b, p) -> times(b, p, true));
        backend.register("app/get_DateDataRequestMetting", (b, p) -> times(b, p, false));
        backend.register("app/gettimeDuration", (b, p) -> {
            JsonObject answer = Backend.success(true, "");
            answer.add("data", b.table("meeting_durations"));
            return answer;
        });
        Backend.Endpoint locations = (b, p) -> {
            JsonArray free = new JsonArray();
            freeLocations(b, p.get("date"), p.get("time")).forEach(location -> free.add(location.get("name")));
            JsonObject answer = Backend.success(true, "");
            answer.add("meeting_location", free);
            return answer;
        };
        backend.register("app/getRequestMeetingLocation", locations);
        backend.register("app/getRequestMeetingLocationAutoAllocate", locations);

        backend.register("app/exhibitorRequestMeeting", (b, p) -> send(b, p, p.get("exhibitor_id"), true));
        backend.register("app/exhibitorRequestMeetingUid", (b, p) -> send(b, p, p.get("exhibitor_id"), true));
        backend.register("app/attendeeRequestMeeting", (b, p) -> send(b, p, p.get("attendee_id"), false));
        backend.register("app/attendeeRequestMeetingUid", (b, p) -> send(b, p, p.get("attendee_id"), false));

        backend.register("app/RequestMettingAddAppointment", (b, p) -> {
            if (!contains(b.table("meeting_dates"), p.get("start_date"))) {
                return Backend.success(false, "Please choose a day of the event");
            }
            if (p.get("start_time").compareTo(p.get("end_time")) >= 0) {
                return Backend.success(false, "The end time must come after the start time");
            }
            block(b, p.get("user_id"), p.get("start_date"), p.get("start_time"), p.get("end_time"), p.get("text"));
            return Backend.success(true, "Block time added");
        });
        backend.register("app/get_BlockListing", (b, p) -> {
            List<JsonObject> blocks = new ArrayList<>();
            for (JsonElement row : b.table("blocked_times")) {
                if (text(row.getAsJsonObject(), "user_id").equals(p.get("user_id"))) {
                    blocks.add(row.getAsJsonObject());
                }
            }
            blocks.sort(Comparator.comparing(block -> text(block, "start_date") + text(block, "start_time")));
            JsonArray data = new JsonArray();
            for (JsonObject block : blocks) {
                JsonObject item = new JsonObject();
                item.add("id", block.get("id_block"));
                item.add("user_id", block.get("user_id"));
                item.add("event_id", b.event().get("event_id"));
                item.add("date", block.get("start_date"));
                item.add("start_time", block.get("start_time"));
                item.add("end_time", block.get("end_time"));
                item.add("text", block.get("text"));
                data.add(item);
            }
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            return answer;
        });

        backend.register("app/attendeeAllRequestMeetingLeader", (b, p) -> {
            JsonObject group = group(b, p.get("user_id"));
            if (group == null) {
                return Backend.success(false, "You lead no group");
            }
            TreeMap<String, JsonArray> days = new TreeMap<>();
            for (JsonObject request : requests(b)) {
                if (!text(request, "status").equals("5") && (contains(group.getAsJsonArray("members"), text(request, "sender_id"))
                        || contains(group.getAsJsonArray("members"), text(request, "receiver_id")))) {
                    JsonObject sender = user(b, text(request, "sender_id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("meeting_type", "1");
                    row.add("firstname", sender.get("first_name"));
                    row.addProperty("lastname", fullName(sender) + " with " + fullName(user(b, text(request, "receiver_id"))));
                    row.addProperty("title", "");
                    row.addProperty("company_name", "");
                    row.addProperty("time_new", timeNew(request));
                    row.add("location", request.get("location"));
                    row.add("message", request.get("message"));
                    row.addProperty("status", text(request, "status").equals("0") ? "" : text(request, "status"));
                    row.add("map_location", mapLocation(b, request));
                    days.computeIfAbsent(text(request, "date"), date -> new JsonArray()).add(row);
                }
            }
            return byDay(days);
        });
        backend.register("app/DownLoad_Group_Attende_List", (b, p) -> {
            JsonObject group = group(b, p.get("user_id"));
            if (group == null) {
                return Backend.success(false, "You lead no group");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", Backend.BASE_URL + "files/meeting-group-" + text(group, "group_id") + "-attendees.csv");
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            return answer;
        });
        backend.register("app/rateMeeting", (b, p) -> {
            JsonObject request = b.find("meeting_requests", "request_id", p.get("request_id"));
            if (request == null || !text(request, "status").equals("1") || !isParty(request, p.get("user_id")) && !isModerator(b, p.get("user_id"))) {
                return Backend.success(false, "Only an accepted meeting can be rated, by its people or a moderator");
            }
            JsonObject rating = rating(b, p.get("request_id"), p.get("user_id"));
            if (rating == null) {
                rating = new JsonObject();
                rating.addProperty("request_id", p.get("request_id"));
                rating.addProperty("user_id", p.get("user_id"));
                b.table("meeting_ratings").add(rating);
            }
            rating.addProperty("rating", p.get("rating"));
            rating.addProperty("review", p.get("review"));
            return Backend.success(true, "Thank you for rating the meeting");
        });
    }

    private static String text(JsonObject row, String field) {
        return row != null && row.has(field) ? row.get(field).getAsString() : "";
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject flagged(boolean success, String flag, String message) {
        JsonObject answer = Backend.success(success, message);
        answer.addProperty("flag", flag);
        return answer;
    }

    private static JsonObject user(Backend b, String userId) {
        return b.find("users", "user_id", userId);
    }

    private static String fullName(JsonObject user) {
        return text(user, "first_name") + " " + text(user, "last_name");
    }

    private static boolean isModerator(Backend b, String userId) {
        return text(user(b, userId), "is_moderator").equals("1");
    }

    private static boolean isParty(JsonObject request, String userId) {
        return text(request, "sender_id").equals(userId) || text(request, "receiver_id").equals(userId);
    }

    private static List<JsonObject> requests(Backend b) {
        List<JsonObject> requests = new ArrayList<>();
        b.table("meeting_requests").forEach(row -> requests.add(row.getAsJsonObject()));
        requests.sort(Comparator.comparing(request -> text(request, "date") + text(request, "time")));
        return requests;
    }

    /** The group the user leads, or null. */
    private static JsonObject group(Backend b, String userId) {
        return b.find("meeting_groups", "leader_id", userId);
    }

    private static JsonObject rating(Backend b, String requestId, String userId) {
        for (JsonElement row : b.table("meeting_ratings")) {
            if (text(row.getAsJsonObject(), "request_id").equals(requestId) && text(row.getAsJsonObject(), "user_id").equals(userId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The requests the user may still send, of the event's limit; "" where there is no limit. */
    private static String limitNote(Backend b, String userId) {
        String limit = text(b.event(), "meeting_limit");
        return limit.isEmpty() ? "" : "You can send " + requestsLeft(b, userId) + " more meeting requests";
    }

    private static int requestsLeft(Backend b, String userId) {
        String limit = text(b.event(), "meeting_limit");
        if (limit.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        int sent = 0;
        for (JsonObject request : requests(b)) {
            sent += text(request, "sender_id").equals(userId) && !text(request, "status").equals("5") ? 1 : 0;
        }
        return Math.max(Integer.parseInt(limit) - sent, 0);
    }

    /** "10:00 - 10:30": the meeting's time and when its duration ends. */
    private static String timeNew(JsonObject request) {
        int minutes = Integer.parseInt(text(request, "duration").replaceAll("\\D", ""));
        return text(request, "time") + " - " + LocalTime.parse(text(request, "time")).plusMinutes(minutes);
    }

    private static JsonObject location(Backend b, String name) {
        for (JsonElement row : b.table("meeting_locations")) {
            if (text(row.getAsJsonObject(), "name").equals(name)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject mapLocation(Backend b, JsonObject request) {
        JsonObject location = location(b, text(request, "location"));
        JsonObject map = new JsonObject();
        map.addProperty("map_id", text(location, "map_id"));
        map.addProperty("coords", text(location, "coords"));
        return map;
    }

    /** The requests the viewer sent or received (a moderator: every request), by day. */
    private static JsonObject days(Backend b, String viewer, boolean moderator) {
        TreeMap<String, JsonArray> days = new TreeMap<>();
        for (JsonObject request : requests(b)) {
            if (moderator || isParty(request, viewer)) {
                days.computeIfAbsent(text(request, "date"), date -> new JsonArray()).add(row(b, request, viewer, moderator));
            }
        }
        return byDay(days);
    }

    private static JsonObject byDay(TreeMap<String, JsonArray> days) {
        JsonArray data = new JsonArray();
        days.forEach((date, rows) -> {
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.add("data", rows);
            data.add(day);
        });
        JsonObject answer = Backend.success(true, "");
        answer.add("data", data);
        return answer;
    }

    /**
     * A request as its viewer sees it: named by the other party (for a moderator, the sender as
     * first name and the receiver as last name), with the viewer's rating and who accepted the
     * invitation to it.
     */
    static JsonObject row(Backend b, JsonObject request, String viewer, boolean moderator) {
        JsonObject sender = user(b, text(request, "sender_id"));
        JsonObject receiver = user(b, text(request, "receiver_id"));
        JsonObject other = text(request, "sender_id").equals(viewer) ? receiver : sender;
        JsonObject row = new JsonObject();
        for (String field : new String[]{"request_id", "sender_id", "receiver_id", "date", "time", "location", "message", "is_virtual"}) {
            row.add(field, request.get(field));
        }
        row.add("exhibitor_id", other.get("user_id"));
        row.add("exhi_user_id", other.get("user_id"));
        row.addProperty("firstname", moderator ? fullName(sender) : text(other, "first_name"));
        row.addProperty("lastname", moderator ? fullName(receiver) : text(other, "last_name"));
        for (String field : new String[]{"company_name", "title", "logo"}) {
            row.addProperty(field, moderator ? "" : text(other, field));
        }
        row.addProperty("time_new", timeNew(request));
        row.addProperty("location_link", text(location(b, text(request, "location")), "link"));
        row.add("map_location", mapLocation(b, request));
        String status = text(request, "status");
        row.addProperty("status", status.equals("0") && text(request, "receiver_id").equals(viewer) ? "3" : status);
        row.addProperty("show_invite_more", status.equals("1") ? "1" : "0");
        JsonObject rating = rating(b, text(request, "request_id"), viewer);
        row.addProperty("meeting_ratings", rating == null ? "0" : text(rating, "rating"));
        row.addProperty("meeting_reviews", text(rating, "review"));
        JsonArray invited = new JsonArray();
        for (JsonElement id : request.getAsJsonArray("invited")) {
            JsonObject guest = user(b, id.getAsString());
            JsonObject person = new JsonObject();
            person.add("id", guest.get("user_id"));
            person.add("firstname", guest.get("first_name"));
            person.add("lastname", guest.get("last_name"));
            for (String field : new String[]{"company_name", "title", "logo"}) {
                person.addProperty(field, text(guest, field));
            }
            invited.add(person);
        }
        row.add("invited", invited);
        return row;
    }

    /**
     * Answers a waiting request as its receiver, or as a moderator where the endpoint is a
     * moderator's: "1" (or a moderator's "3") accepts, "2" (or "4") rejects. A rejection as
     * unavailable blocks the receiver's time of the meeting.
     */
    private static JsonObject respond(Backend b, Map<String, String> p, boolean moderatorMay) {
        JsonObject request = b.find("meeting_requests", "request_id", p.get("request_id"));
        if (request == null || !text(request, "status").equals("0")) {
            return Backend.success(false, "This request waits for no answer");
        }
        String userId = p.get("user_id");
        if (!text(request, "receiver_id").equals(userId) && !(moderatorMay && isModerator(b, userId))) {
            return Backend.success(false, "Only the one it was sent to can answer this request");
        }
        String status = p.get("status");
        boolean accepted = status.equals("1") || status.equals("3");
        if (!accepted && !status.equals("2") && !status.equals("4")) {
            return Backend.success(false, "Unknown answer " + status);
        }
        request.addProperty("status", accepted ? "1" : "2");
        if (p.containsKey("message") && !p.get("message").isEmpty()) {
            request.addProperty("comment", p.get("message"));
        }
        if ("1".equals(p.get("reject_with_unavailable"))) {
            block(b, text(request, "receiver_id"), text(request, "date"), text(request, "time"),
                    timeNew(request).substring(text(request, "time").length() + 3), "Unavailable");
        }
        return Backend.success(true, accepted ? "The meeting request was accepted" : "The meeting request was rejected");
    }

    private static void block(Backend b, String userId, String date, String start, String end, String text) {
        int id = 900;
        for (JsonElement row : b.table("blocked_times")) {
            id = Math.max(id, Integer.parseInt(text(row.getAsJsonObject(), "id_block")));
        }
        JsonObject block = new JsonObject();
        block.addProperty("id_block", String.valueOf(id + 1));
        block.addProperty("user_id", userId);
        block.addProperty("start_date", date);
        block.addProperty("start_time", start);
        block.addProperty("end_time", end);
        block.addProperty("text", text);
        b.table("blocked_times").add(block);
    }

    /** The times of a day; with free, those outside the user's blocked times. */
    private static JsonObject times(Backend b, Map<String, String> p, boolean free) {
        if (!contains(b.table("meeting_dates"), p.get("date"))) {
            return Backend.success(false, "There are no meetings on " + p.get("date"));
        }
        JsonArray times = new JsonArray();
        for (JsonElement time : b.table("meeting_times")) {
            if (!free || !blocked(b, p.get("user_id"), p.get("date"), time.getAsString())) {
                times.add(time);
            }
        }
        JsonObject answer = Backend.success(true, "");
        answer.addProperty("time_format", "0");
        answer.add("meeting_time", times);
        return answer;
    }

    private static boolean blocked(Backend b, String userId, String date, String time) {
        for (JsonElement row : b.table("blocked_times")) {
            JsonObject block = row.getAsJsonObject();
            if (text(block, "user_id").equals(userId) && text(block, "start_date").equals(date)
                    && text(block, "start_time").compareTo(time) <= 0 && time.compareTo(text(block, "end_time")) < 0) {
                return true;
            }
        }
        return false;
    }

    /** The places no waiting or accepted meeting takes at that day and time. */
    private static List<JsonObject> freeLocations(Backend b, String date, String time) {
        List<JsonObject> free = new ArrayList<>();
        for (JsonElement row : b.table("meeting_locations")) {
            boolean taken = false;
            for (JsonObject request : requests(b)) {
                taken |= text(request, "date").equals(date) && text(request, "time").equals(time)
                        && text(request, "location").equals(text(row.getAsJsonObject(), "name"))
                        && (text(request, "status").equals("0") || text(request, "status").equals("1"));
            }
            if (!taken) {
                free.add(row.getAsJsonObject());
            }
        }
        return free;
    }

    /**
     * Sends a request from the user to the receiver at the day and time asked. With askOnClash, a
     * time at which the user has a waiting or accepted meeting is answered with flag "0", asking to
     * confirm; the confirmation comes on the attendee endpoint, which sends the request as asked.
     * An allocation type other than "0" gives the request the first free place.
     */
    private static JsonObject send(Backend b, Map<String, String> p, String receiverId, boolean askOnClash) {
        String userId = p.get("user_id");
        JsonObject receiver = user(b, receiverId);
        if (receiver == null || receiverId.equals(userId)) {
            return flagged(false, "1", "Please choose someone else to meet");
        }
        String date = p.get("date");
        String time = p.get("time");
        if (!contains(b.table("meeting_dates"), date) || !contains(b.table("meeting_times"), time)) {
            return flagged(false, "1", "Please choose a day and time of the event's meetings");
        }
        if (requestsLeft(b, userId) == 0) {
            return flagged(false, "1", "You have no meeting requests left");
        }
        if (askOnClash) {
            for (JsonObject request : requests(b)) {
                if (isParty(request, userId) && text(request, "date").equals(date) && text(request, "time").equals(time)
                        && (text(request, "status").equals("0") || text(request, "status").equals("1"))) {
                    return flagged(false, "0", "You already have a meeting at " + time + " on " + date + ". Send this request anyway?");
                }
            }
        }
        String location = p.getOrDefault("location", "");
        String allocation = p.getOrDefault("allocation_type", "0");
        if (location.isEmpty() && !allocation.isEmpty() && !allocation.equals("0")) {
            List<JsonObject> free = freeLocations(b, date, time);
            location = free.isEmpty() ? "" : text(free.get(0), "name");
        }
        int id = 800;
        for (JsonObject request : requests(b)) {
            id = Math.max(id, Integer.parseInt(text(request, "request_id")));
        }
        JsonObject request = new JsonObject();
        request.addProperty("request_id", String.valueOf(id + 1));
        request.addProperty("sender_id", userId);
        request.addProperty("receiver_id", receiverId);
        request.addProperty("date", date);
        request.addProperty("time", time);
        request.addProperty("duration", contains(b.table("meeting_durations"), p.getOrDefault("duration", "")) ? p.get("duration") : "30 minutes");
        request.addProperty("location", location);
        request.addProperty("status", "0");
        request.addProperty("subject", p.getOrDefault("subject", ""));
        request.addProperty("message", p.getOrDefault("message", ""));
        request.addProperty("is_virtual", p.getOrDefault("is_virtual", "0"));
        request.add("invited", new JsonArray());
        b.table("meeting_requests").add(request);
        return flagged(true, "", "Your meeting request was sent to " + fullName(receiver));
    }
}
