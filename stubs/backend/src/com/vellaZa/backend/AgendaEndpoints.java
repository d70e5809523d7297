package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The endpoints of the agenda screens. The agenda is the seed's "agenda_sessions" (with their
 * "agenda_types" and "agenda_categories"); a user's saved sessions are the rows of
 * "saved_sessions", which saving and removing a session change, and a user's agenda is those
 * sessions and the user's "blocked_times".
 */
final class AgendaEndpoints {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static void register(Backend backend) {
        backend.register("app/getUpdatedModuleData", (b, p) -> {
            if (!"agenda".equals(p.get("module"))) {
                return Backend.success(false, "No data for module " + p.get("module"));
            }
            JsonArray rows = new JsonArray();
            for (JsonElement session : b.table("agenda_sessions")) {
                JsonObject row = sessionRow(b, session.getAsJsonObject(), rows.size());
                row.add("documents", DocumentsEndpoints.sessionDocuments(b, text(session.getAsJsonObject(), "agenda_id"), p.get("user_id")));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("agenda", rows);
            data.add("categories", b.table("agenda_categories"));
            data.add("types", b.table("agenda_types"));
            data.add("group_types", b.table("agenda_group_types"));
            return answer(data);
        });
        backend.register("app/getAdvertising", (b, p) -> {
            JsonObject data = new JsonObject();
            data.add("header", adverts(b, p.get("menu_id"), "header"));
            data.add("footer", adverts(b, p.get("menu_id"), "footer"));
            data.addProperty("show_sticky", "0");
            return answer(data);
        });
        backend.register("app/getLiveStreamingID", (b, p) -> {
            JsonArray live = new JsonArray();
            for (JsonElement session : b.table("agenda_sessions")) {
                if (text(session.getAsJsonObject(), "live").equals("1")) {
                    live.add(session.getAsJsonObject().get("agenda_id"));
                }
            }
            JsonObject answer = Backend.success(true, "");
            answer.add("live_agenda", live);
            return answer;
        });
        backend.register("app/getSavedAgendaId", (b, p) -> {
            JsonArray ids = new JsonArray();
            for (JsonObject session : savedSessions(b, p.get("user_id"))) {
                ids.add(session.get("agenda_id"));
            }
            JsonObject blocked = new JsonObject();
            blocked.add("agenda_id", new JsonArray());
            JsonObject answer = answer(ids);
            answer.add("blocked_data", blocked);
            return answer;
        });
        Backend.Endpoint userAgenda = (b, p) -> {
            JsonArray agenda = new JsonArray();
            for (JsonObject session : savedSessions(b, p.get("user_id"))) {
                agenda.add(userAgendaItem(b, session));
            }
            for (JsonElement block : b.table("blocked_times")) {
                if (text(block.getAsJsonObject(), "user_id").equals(p.get("user_id"))) {
                    agenda.add(blockedTime(block.getAsJsonObject()));
                }
            }
            JsonObject data = new JsonObject();
            data.add("agenda", sorted(agenda));
            return answer(data);
        };
        backend.register("app/get_UserAgenda_ByTime_new", userAgenda);
        backend.register("app/get_UserAgenda_ByTimeUid", userAgenda);
        backend.register("app/get_SavesessionList", (b, p) -> {
            JsonArray agenda = new JsonArray();
            for (JsonObject session : savedSessions(b, p.get("user_id"))) {
                agenda.add(userAgendaItem(b, session));
            }
            JsonObject data = new JsonObject();
            data.add("agenda", agenda);
            return answer(data);
        });
        backend.register("app/agendaCheckRemainingPlaces", (b, p) -> {
            JsonObject session = b.find("agenda_sessions", "agenda_id", p.get("agenda_id"));
            if (session == null) {
                return message(false, "This session is not on the agenda");
            }
            int left = placesLeft(b, session);
            if (left == 0) {
                return message(false, "This session is full");
            }
            if (left > 0) {
                JsonObject data = new JsonObject();
                data.addProperty("remaining_place_message", left + (left == 1 ? " place is" : " places are") + " left in this session.");
                JsonObject answer = Backend.success(false, "");
                answer.add("data", data);
                return answer;
            }
            return save(b, p);
        });
        backend.register("app/saveUser_agenda", (b, p) -> {
            JsonObject session = b.find("agenda_sessions", "agenda_id", p.get("agenda_id"));
            if (session == null || placesLeft(b, session) == 0) {
                return message(false, session == null ? "This session is not on the agenda" : "This session is full");
            }
            return save(b, p);
        });
        backend.register("app/Delete_agenda", (b, p) -> {
            b.table("saved_sessions").remove(savedRow(b, p.get("user_id"), p.get("agenda_id")));
            return message(true, "The session was removed from your agenda");
        });
        Backend.Endpoint download = (b, p) -> {
            String agenda = p.get("type").equals("1") ? "my-agenda-" + p.get("user_id")
                    : "agenda-" + (p.get("category_id").isEmpty() ? "all" : p.get("category_id"));
            JsonObject answer = Backend.success(true, "");
            answer.addProperty("data", Backend.BASE_URL + "files/" + agenda + "-" + p.get("lang_id") + ".");
            return answer;
        };
        backend.register("app/download_agenda_pdf", (b, p) -> withExtension(download.answer(b, p), "pdf"));
        backend.register("app/download_agenda_zip", (b, p) -> withExtension(download.answer(b, p), "zip"));
        backend.register("app/Email_Schedule_Agenda", (b, p) -> {
            if (!EMAIL.matcher(p.get("email")).matches()) {
                return Backend.success(false, "Please give a valid e-mail address");
            }
            JsonObject mail = new JsonObject();
            for (Map.Entry<String, String> field : p.entrySet()) {
                mail.addProperty(field.getKey(), field.getValue());
            }
            b.table("sent_schedules").add(mail);
            return Backend.success(true, "Your schedule of " + p.get("event_name") + " was sent to " + p.get("email"));
        });
        backend.register("app/unBlockMetting", (b, p) -> {
            JsonObject block = b.find("blocked_times", "id_block", p.get("id_block"));
            if (block == null || !text(block, "user_id").equals(p.get("user_id"))) {
                return Backend.success(false, "No such blocked time");
            }
            b.table("blocked_times").remove(block);
            return Backend.success(true, "The time is free again");
        });
    }

    private static JsonObject answer(JsonElement data) {
        JsonObject answer = Backend.success(true, "");
        answer.add("data", data);
        return answer;
    }

    /** The agenda's answers to saving carry their text in "msg". */
    private static JsonObject message(boolean success, String msg) {
        JsonObject answer = Backend.success(success, msg);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject withExtension(JsonObject answer, String extension) {
        answer.addProperty("data", answer.get("data").getAsString() + extension);
        return answer;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }

    private static JsonObject save(Backend b, Map<String, String> p) {
        if (savedRow(b, p.get("user_id"), p.get("agenda_id")) == null) {
            JsonObject saved = new JsonObject();
            saved.addProperty("user_id", p.get("user_id"));
            saved.addProperty("agenda_id", p.get("agenda_id"));
            b.table("saved_sessions").add(saved);
        }
        return message(true, "The session was saved to your agenda");
    }

    private static JsonObject savedRow(Backend b, String userId, String agendaId) {
        for (JsonElement row : b.table("saved_sessions")) {
            JsonObject saved = row.getAsJsonObject();
            if (text(saved, "user_id").equals(userId) && text(saved, "agenda_id").equals(agendaId)) {
                return saved;
            }
        }
        return null;
    }

    /** The places left in a session, or -1 where its places are not limited. */
    private static int placesLeft(Backend b, JsonObject session) {
        if (text(session, "places").isEmpty()) {
            return -1;
        }
        int taken = 0;
        for (JsonElement row : b.table("saved_sessions")) {
            taken += text(row.getAsJsonObject(), "agenda_id").equals(text(session, "agenda_id")) ? 1 : 0;
        }
        return Math.max(Integer.parseInt(text(session, "places")) - taken, 0);
    }

    /** The user's saved sessions, in the agenda's order. */
    private static List<JsonObject> savedSessions(Backend b, String userId) {
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonElement session : b.table("agenda_sessions")) {
            if (savedRow(b, userId, text(session.getAsJsonObject(), "agenda_id")) != null) {
                sessions.add(session.getAsJsonObject());
            }
        }
        return sessions;
    }

    private static JsonArray types(Backend b, JsonObject session) {
        JsonArray types = new JsonArray();
        for (JsonElement id : session.getAsJsonArray("type_ids")) {
            JsonObject type = b.find("agenda_types", "type_id", id.getAsString());
            JsonObject sessionType = new JsonObject();
            sessionType.add("name", type.get("type_name"));
            sessionType.add("color", type.get("color"));
            sessionType.addProperty("font_icon", "");
            sessionType.add("font_color", type.get("font_color"));
            sessionType.add("filter_checkbox_color", type.get("filter_checkbox_color"));
            types.add(sessionType);
        }
        return types;
    }

    private static String speakerNames(JsonObject session) {
        return names(session.getAsJsonArray("speaker"));
    }

    private static String names(JsonArray people) {
        StringBuilder names = new StringBuilder();
        for (JsonElement person : people) {
            names.append(names.length() == 0 ? "" : ", ").append(person.getAsJsonObject().get("name").getAsString());
        }
        return names.toString();
    }

    /** A session as the agenda stores it: its lists as JSON text, its speakers also as text. */
    private static JsonObject sessionRow(Backend b, JsonObject session, int order) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"agenda_id", "category_id", "start_date", "start_time", "end_date", "end_time", "heading", "location"}) {
            row.add(field, session.get(field));
        }
        row.addProperty("types", types(b, session).toString());
        row.addProperty("speaker", session.getAsJsonArray("speaker").toString());
        row.addProperty("custom_speaker", speakerNames(session));
        row.addProperty("chair", "[]");
        row.addProperty("custom_chair", "");
        JsonArray sponsors = session.has("sponsors") ? session.getAsJsonArray("sponsors") : new JsonArray();
        row.addProperty("sponsor", sponsors.toString());
        row.addProperty("custom_sponsor", names(sponsors));
        row.addProperty("exhibitor_array", "[]");
        row.addProperty("sort_order", String.valueOf(order + 1));
        return row;
    }

    private static JsonObject userAgendaItem(Backend b, JsonObject session) {
        JsonObject item = emptyItem();
        item.add("id", session.get("agenda_id"));
        for (String field : new String[]{"start_date", "start_time", "end_time", "heading", "location"}) {
            item.add(field, session.get(field));
        }
        item.addProperty("types", types(b, session).toString());
        item.add("type_ids", types(b, session));
        item.addProperty("speaker", speakerNames(session));
        item.add("speaker_list", session.getAsJsonArray("speaker"));
        item.addProperty("live_status", text(session, "live"));
        return item;
    }

    private static JsonObject blockedTime(JsonObject block) {
        JsonObject item = emptyItem();
        item.addProperty("id", "block-" + text(block, "id_block"));
        for (String field : new String[]{"start_date", "start_time", "end_time", "id_block", "text"}) {
            item.add(field, block.get(field));
        }
        item.addProperty("is_block_time", "1");
        return item;
    }

    /** An item of the user's agenda with every field empty. */
    static JsonObject emptyItem() {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"heading", "location", "speaker", "chair", "sponsor", "is_exhi", "exhibiotor_id", "exhi_user_id",
                "metting_id", "request_id", "firstname", "lastname", "company_name", "title", "id_block", "text", "screen_content", "message"}) {
            item.addProperty(field, "");
        }
        for (String field : new String[]{"is_meeting", "is_virtual", "is_block_time", "is_blocked", "hide_save_session", "live_status"}) {
            item.addProperty(field, "0");
        }
        item.addProperty("event_id", "1");
        item.addProperty("types", "[]");
        for (String field : new String[]{"type_ids", "speaker_list", "sponser_list", "exhibitors_list", "chair_list"}) {
            item.add(field, new JsonArray());
        }
        return item;
    }

    /** The user's agenda by date and time. */
    private static JsonArray sorted(JsonArray agenda) {
        List<JsonElement> items = new ArrayList<>();
        agenda.forEach(items::add);
        items.sort(Comparator.comparing(item -> text(item.getAsJsonObject(), "start_date") + " " + text(item.getAsJsonObject(), "start_time")));
        JsonArray result = new JsonArray();
        items.forEach(result::add);
        return result;
    }

    private static JsonArray adverts(Backend b, String menuId, String position) {
        JsonArray adverts = new JsonArray();
        for (JsonElement row : b.table("advertisements")) {
            JsonObject advert = row.getAsJsonObject();
            if (text(advert, "menu_id").equals(menuId) && text(advert, "position").equals(position)) {
                JsonObject shown = advert.deepCopy();
                shown.addProperty("deeplink", "");
                shown.addProperty("check_deeplink", "0");
                adverts.add(shown);
            }
        }
        return adverts;
    }
}
