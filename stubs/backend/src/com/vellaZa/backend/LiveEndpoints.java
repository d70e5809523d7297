package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The endpoints of the live streams, the meeting rooms, the exhibitor detail and the calls with
 * exhibitors' representatives, from seed/live.json. A live session's broadcasters (their uids
 * once their engine joined, their live and mute state) are the rows of "broadcasters", its
 * moderator's links those of "moderator_links", its comments those of "agenda_comments". The
 * exhibitors' details are "exhibitor_details" (with their representatives, products and enquiry),
 * the enquiry questions "exhibitor_questions". What the app reports is kept: "live_attendees",
 * "session_times", "check_ins", "meeting_room_counts", "meeting_room_messages", "consents",
 * "enquiries", "calls" (a call rings, runs once accepted, ends), "call_points",
 * "virtual_meeting_requests". The video platform's recording service stands in under agora/
 * ("recordings").
 */
final class LiveEndpoints {

    private static final int COMMENTS_PER_PAGE = 10;

    /** The fields a live session adds to its agenda row. */
    private static final String[] LIVE_FIELDS = {"is_live_stream", "is_green_room", "broadcasterids", "moderation", "video_link",
            "qasession_id", "presentation_id", "zoom_link", "is_zoom_link", "is_hide_ls_discussion", "is_hide_mr_discussion",
            "is_hide_mr_presenters"};

    static void register(Backend backend) {
        // Live stream: the agenda's rows carry their sessions' live settings
        Backend.Endpoint otherModules = backend.endpoint("app/getUpdatedModuleData");
        backend.register("app/getUpdatedModuleData", (b, p) -> {
            JsonObject answer = otherModules.answer(b, p);
            if ("agenda".equals(p.get("module")) && answer.has("data")) {
                for (JsonElement row : answer.getAsJsonObject("data").getAsJsonArray("agenda")) {
                    JsonObject session = b.find("agenda_sessions", "agenda_id", text(row, "agenda_id"));
                    for (String field : LIVE_FIELDS) {
                        if (session.has(field)) {
                            row.getAsJsonObject().add(field, session.get(field));
                        }
                    }
                }
            }
            return answer;
        });
        backend.register("app/saveattendeeLiveDetails", (b, p) -> store(b, "live_attendees", p));
        backend.register("app/removeLiveAttendeeDetails", (b, p) -> {
            b.table("live_attendees").asList().removeIf(row -> text(row, "agenda_id").equals(p.get("agenda_id")));
            return Backend.success(true, "");
        });
        backend.register("app/checkBroadcaster", (b, p) -> {
            JsonArray links = rows(b, "moderator_links", "agenda_id", p.get("agenda_id"));
            JsonArray live = new JsonArray();
            for (JsonElement link : links) {
                if (text(link, "is_live").equals("1")) {
                    live.add(link);
                }
            }
            JsonObject answer = Backend.success(true, "");
            answer.add("all_link", links);
            answer.add("is_moderator_link_live", live);
            answer.add("is_live", rows(b, "broadcasters", "agenda_id", p.get("agenda_id")));
            return answer;
        });
        backend.register("app/updateUId", (b, p) -> {
            JsonObject broadcaster = broadcaster(b, session(p.get("agenda_id")), "broadcaster_id", p.get("user_id"));
            if (broadcaster == null) {
                return Backend.success(false, "Not a broadcaster of this session");
            }
            broadcaster.addProperty(p.get("agenda_id").endsWith("_live") ? "live_uid" : "preview_uid", p.get("uid"));
            return Backend.success(true, "");
        });
        backend.register("app/checkBroadcasterByUid", (b, p) -> {
            String agenda = session(p.get("agenda_id"));
            JsonObject broadcaster = broadcaster(b, agenda, "preview_uid", p.get("uid"));
            if (broadcaster == null) {
                broadcaster = broadcaster(b, agenda, "live_uid", p.get("uid"));
            }
            if (broadcaster == null) {
                JsonObject answer = Backend.success(false, "Not a broadcaster");
                answer.addProperty("data", Long.parseLong(p.get("uid")));
                return answer;
            }
            JsonObject row = broadcaster.deepCopy();
            row.addProperty("preview_uid", Long.parseLong(p.get("uid")));
            JsonArray data = new JsonArray();
            data.add(row);
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            return answer;
        });
        backend.register("app/muteBroadcaster", (b, p) -> {
            for (JsonElement row : b.table("broadcasters")) {
                if (text(row, "preview_uid").equals(p.get("uid")) || text(row, "live_uid").equals(p.get("uid"))) {
                    row.getAsJsonObject().addProperty("is_muted", p.get("status"));
                }
            }
            return Backend.success(true, "");
        });
        backend.register("app/getAgoraToken", (b, p) -> {
            JsonObject answer = Backend.success(true, "");
            answer.addProperty("success", true);
            answer.addProperty("data", "token-" + p.get("agenda_id") + "-" + p.get("user_id") + "-" + b.table("tokens").size());
            b.table("tokens").add(answer.get("data"));
            return answer;
        });
        backend.register("app/addTimeAgenda", (b, p) -> store(b, "session_times", p));
        backend.register("app/getSavesessionTracking", (b, p) -> store(b, "session_times", p));
        backend.register("app/addCheckInTimeAgenda", (b, p) -> store(b, "check_ins", p));
        Backend.Endpoint comments = (b, p) -> {
            boolean moderator = text(b.find("users", "user_id", p.get("user_id")), "is_moderator").equals("1");
            JsonArray shown = new JsonArray();
            for (JsonElement comment : rows(b, "agenda_comments", "agenda_id", p.get("agenda_id"))) {
                String status = text(comment, "status");
                if (!status.equals("2") && (moderator || status.equals("1") || text(comment, "user_id").equals(p.get("user_id")))) {
                    shown.add(comment);
                }
            }
            int page = Integer.parseInt(p.getOrDefault("page_no", "1"));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * COMMENTS_PER_PAGE; i < Math.min(shown.size(), page * COMMENTS_PER_PAGE); i++) {
                data.add(shown.get(shown.size() - 1 - i));
            }
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            answer.addProperty("total_page", String.valueOf((shown.size() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE));
            return answer;
        };
        backend.register("app/agenda_comment_detail", comments);
        backend.register("app/agenda_comment_detailModerator", comments);
        backend.register("app/agenda_comment_livestreaming", (b, p) -> {
            JsonObject session = b.find("agenda_sessions", "agenda_id", p.get("agenda_id"));
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", String.valueOf(b.table("agenda_comments").size() + 1));
            comment.addProperty("agenda_id", p.get("agenda_id"));
            comment.addProperty("user_id", p.get("user_id"));
            comment.addProperty("comment", p.get("comment"));
            comment.addProperty("name", p.get("name"));
            comment.addProperty("Logo", p.getOrDefault("comment_image", ""));
            comment.addProperty("comment_image", "");
            comment.addProperty("datetime", "now");
            comment.addProperty("status", text(session, "moderation").equals("1") ? "0" : "1");
            b.table("agenda_comments").add(comment);
            JsonObject answer = Backend.success(true, "");
            answer.add("data", comment);
            return answer;
        });
        backend.register("app/change_comment_status", (b, p) -> {
            for (JsonElement comment : rows(b, "agenda_comments", "agenda_id", p.get("agenda_id"))) {
                if (text(comment, "comment_id").equals(p.get("comment_id"))) {
                    comment.getAsJsonObject().addProperty("status", p.get("status"));
                    return Backend.success(true, "");
                }
            }
            return Backend.success(false, "No such comment");
        });

        // The video platform's recording service: a resource is acquired, a recording started on
        // it, its layout changed, and stopped.
        backend.register("agora/v1/apps/", (b, p) -> {
            // Unlike Agora's cloud recording REST API, which requires HTTP Basic authentication
            // with a customer ID and secret, this stub checks no credentials and records nothing.
            // Acquire, start, updateLayout and stop only create or change the matching row in
            // "recordings", and a start keeps the client request as it was sent.
            String[] path = p.get("path").split("/");
            JsonObject answer = new JsonObject();
            if (path[path.length - 1].equals("acquire")) {
                JsonObject recording = new JsonObject();
                recording.addProperty("resourceId", "resource-" + (b.table("recordings").size() + 1));
                recording.addProperty("cname", p.get("cname"));
                recording.addProperty("uid", p.get("uid"));
                recording.addProperty("state", "acquired");
                b.table("recordings").add(recording);
                answer.add("resourceId", recording.get("resourceId"));
                return answer;
            }
            JsonObject recording = b.find("recordings", "resourceId", path[3]);
            if (recording == null || !text(recording, "cname").equals(p.get("cname"))) {
                answer.addProperty("code", 404);
                answer.addProperty("reason", "no such resource");
                return answer;
            }
            String action = path[path.length - 1];
            if (action.equals("start")) {
                // Agora's start call returns a recording ID that its service generates, but this
                // stub builds the sid from the resource ID, so a given resource always gets the
                // same sid.
                recording.addProperty("sid", "sid-" + recording.get("resourceId").getAsString());
                recording.addProperty("state", "started");
                recording.add("request", JsonParser.parseString(p.get("clientRequest")));
            } else if (!recording.has("sid") || !path[5].equals(text(recording, "sid"))) {
                answer.addProperty("code", 404);
                answer.addProperty("reason", "no such recording");
                return answer;
            } else if (action.equals("updateLayout")) {
                recording.add("layout", JsonParser.parseString(p.get("clientRequest")));
            } else {
                recording.addProperty("state", "stopped");
            }
            answer.add("resourceId", recording.get("resourceId"));
            answer.add("sid", recording.get("sid"));
            return answer;
        });

        // Meeting room
        backend.register("app/addJoinAndExitMeetingRoom", (b, p) -> store(b, "meeting_room_visits", p));
        backend.register("app/updateMeetingRoomCount", (b, p) -> store(b, "meeting_room_counts", p));
        backend.register("app/change_comment_status_MeetingRoom", (b, p) -> store(b, "meeting_room_messages", p));
        backend.register("app/virtualMeetingRequest", (b, p) -> store(b, "virtual_meeting_requests", p));
        // My agenda holds the user's accepted meetings, each with the other side's name
        for (String path : new String[]{"app/get_UserAgenda_ByTime_new", "app/get_UserAgenda_ByTimeUid"}) {
            Backend.Endpoint sessions = backend.endpoint(path);
            backend.register(path, (b, p) -> {
                JsonObject answer = sessions.answer(b, p);
                java.util.List<JsonElement> agenda = answer.getAsJsonObject("data").getAsJsonArray("agenda").asList();
                for (JsonElement request : b.table("meeting_requests")) {
                    String other = text(request, "sender_id").equals(p.get("user_id")) ? text(request, "receiver_id")
                            : text(request, "receiver_id").equals(p.get("user_id")) ? text(request, "sender_id") : null;
                    if (other != null && text(request, "status").equals("1")) {
                        agenda.add(meetingItem(request.getAsJsonObject(), b.find("users", "user_id", other)));
                    }
                }
                agenda.sort(java.util.Comparator.comparing(item -> text(item, "start_date") + text(item, "start_time")));
                return answer;
            });
        }

        // Exhibitor detail
        Backend.Endpoint detail = (b, p) -> {
            JsonObject exhibitor = b.find("exhibitors", "exhibitor_id", p.get("exhibitor_id"));
            JsonObject details = b.find("exhibitor_details", "exhibitor_id", p.get("exhibitor_id"));
            if (exhibitor == null || details == null) {
                return Backend.success(false, "No such exhibitor");
            }
            JsonObject shown = details.deepCopy();
            shown.add("exhibitor_page_id", exhibitor.get("exhibitor_page_id"));
            shown.add("Heading", exhibitor.get("heading"));
            shown.add("stand_number", exhibitor.get("stand_number"));
            shown.add("company_logo", exhibitor.get("logo"));
            JsonArray representatives = new JsonArray();
            for (JsonElement id : details.getAsJsonArray("representative_ids")) {
                JsonObject user = b.find("users", "user_id", id.getAsString());
                JsonObject representative = new JsonObject();
                representative.addProperty("Id", id.getAsString());
                representative.add("Firstname", user.get("first_name"));
                representative.add("Lastname", user.get("last_name"));
                representative.addProperty("Logo", text(user, "logo"));
                representative.addProperty("Title", text(user, "title"));
                representative.addProperty("is_enquiry_done", enquired(b, p.get("user_id"), exhibitor, id.getAsString()) ? "1" : "0");
                representative.addProperty("is_attendee_for_call_button", "1");
                representatives.add(representative);
            }
            shown.add("linked_attendees", representatives);
            JsonObject data = new JsonObject();
            data.add("exhibitor_details", shown);
            data.addProperty("is_consent", text(details, "consent_html").isEmpty() ? "0" : "1");
            data.addProperty("consent_html", text(details, "consent_html"));
            data.addProperty("is_consent_submitted", consent(b, p.get("user_id"), text(exhibitor, "exhibitor_page_id")) == null ? "0" : "1");
            data.addProperty("enquiry_done", enquired(b, p.get("user_id"), exhibitor, null) ? "1" : "0");
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            return answer;
        };
        backend.register("app/get_ExhibitorDetail", detail);
        backend.register("app/get_ExhibitorDetailUid", detail);
        backend.register("app/updateConsentStatus", (b, p) -> {
            if (consent(b, p.get("user_id"), p.get("exhibitor_page_id")) == null) {
                b.table("consents").add(row(p));
            }
            return Backend.success(true, "");
        });
        backend.register("app/getExibitorQuestion", (b, p) -> {
            JsonArray data = rows(b, "exhibitor_questions", "Id", p.get("question_id"));
            JsonObject answer = Backend.success(data.size() > 0, "");
            answer.add("data", data);
            return answer;
        });
        backend.register("app/saveEnquiryData", (b, p) -> {
            b.table("enquiries").add(row(p));
            JsonObject answer = Backend.success(true, "Thank you for your enquiry");
            JsonObject exhibitor = b.find("exhibitors", "exhibitor_page_id", p.get("exhibitor_page_id"));
            JsonObject details = exhibitor == null ? null : b.find("exhibitor_details", "exhibitor_id", text(exhibitor, "exhibitor_id"));
            answer.addProperty("thank_you_header", text(details, "thank_you_header"));
            answer.addProperty("thank_you_message", text(details, "thank_you_message"));
            return answer;
        });

        // Calls with representatives: ExhiVideoCalling rings, ExhibitorStatusCalling "1" runs the
        // call and "0" ends it.
        backend.register("app/ExhibitorVideoCallingBusyStatus", (b, p) -> {
            JsonObject answer = Backend.success(true, "");
            boolean busy = busy(b, p.get("receiver_id"));
            answer.addProperty("status", busy ? "1" : "0");
            answer.addProperty("message", busy ? "The representative is in another call. Please try again later." : "");
            return answer;
        });
        backend.register("app/ExhiVideoCalling", (b, p) -> {
            JsonObject call = row(p);
            call.addProperty("caller_id", p.get("user_id"));
            call.addProperty("state", "ringing");
            b.table("calls").add(call);
            return Backend.success(true, "");
        });
        backend.register("app/ExhibitorStatusCalling", (b, p) -> {
            for (JsonElement row : b.table("calls")) {
                JsonObject call = row.getAsJsonObject();
                boolean between = text(call, "caller_id").equals(p.get("user_id")) && text(call, "receiver_id").equals(p.get("sender_id"))
                        || text(call, "caller_id").equals(p.get("sender_id")) && text(call, "receiver_id").equals(p.get("user_id"));
                if (between && !text(call, "state").equals("ended")) {
                    call.addProperty("state", p.get("status").equals("1") ? "running" : "ended");
                }
            }
            return Backend.success(true, "");
        });
        backend.register("app/save_attendee_call_points", (b, p) -> store(b, "call_points", p));
    }

    private static JsonObject meetingItem(JsonObject request, JsonObject other) {
        JsonObject item = AgendaEndpoints.emptyItem();
        item.addProperty("id", "meeting-" + text(request, "request_id"));
        item.add("request_id", request.get("request_id"));
        item.add("start_date", request.get("date"));
        item.addProperty("start_time", text(request, "time") + ":00");
        item.addProperty("end_time", text(request, "time") + ":00");
        item.add("location", request.get("location"));
        item.addProperty("is_meeting", "1");
        item.add("is_virtual", request.get("is_virtual"));
        for (String field : new String[]{"company_name", "title"}) {
            item.addProperty(field, text(other, field));
        }
        item.addProperty("firstname", text(other, "first_name"));
        item.addProperty("lastname", text(other, "last_name"));
        return item;
    }

    /** The agenda id a live channel's name ("501_preview", "501_live") belongs to. */
    private static String session(String channel) {
        return channel.replaceFirst("_(preview|live)$", "");
    }

    private static JsonObject broadcaster(Backend b, String agendaId, String field, String value) {
        for (JsonElement row : rows(b, "broadcasters", "agenda_id", agendaId)) {
            if (text(row, field).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean busy(Backend b, String userId) {
        for (JsonElement call : b.table("calls")) {
            if (text(call, "state").equals("running") && (text(call, "caller_id").equals(userId) || text(call, "receiver_id").equals(userId))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject consent(Backend b, String userId, String pageId) {
        for (JsonElement row : b.table("consents")) {
            if (text(row, "user_id").equals(userId) && text(row, "exhibitor_page_id").equals(pageId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the user enquired with the exhibitor (with this representative, where one is named). */
    private static boolean enquired(Backend b, String userId, JsonObject exhibitor, String representativeId) {
        for (JsonElement row : b.table("enquiries")) {
            if (text(row, "user_id").equals(userId) && text(row, "exhibitor_page_id").equals(text(exhibitor, "exhibitor_page_id"))
                    && (representativeId == null || text(row, "attendee_id").equals(representativeId))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray rows(Backend b, String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : b.table(table)) {
            if (text(row, field).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject store(Backend b, String table, Map<String, String> params) {
        b.table(table).add(row(params));
        return Backend.success(true, "");
    }

    private static String text(JsonElement row, String field) {
        return row != null && row.getAsJsonObject().has(field) ? row.getAsJsonObject().get(field).getAsString() : "";
    }

    private static JsonObject row(Map<String, String> params) {
        JsonObject row = new JsonObject();
        params.forEach(row::addProperty);
        return row;
    }
}
