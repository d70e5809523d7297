package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the messages, and the socket's relay (SocketRelay). A message between two people
 * is a row of "private_messages" (sender_id, receiver_id, message or image, date, time, read); a
 * group's are the rows of "group_messages" (group_id, sender_id, message or image, date, time, and
 * read_by, the members who read it), the groups being the attendees' "attendee_groups".
 */
final class MessagesEndpoints {

    /** Rows in one page of a list. */
    static final int PAGE = 10;

    static void register(Backend backend) throws IOException {
        SocketRelay.start();
        backend.register("app/getPrivateUnreadAllMessageList", (b, p) -> {
            String me = text(p, "user_id");
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement row : b.table("private_messages")) {
                JsonObject m = row.getAsJsonObject();
                if (me.equals(text(m, "sender_id")) || me.equals(text(m, "receiver_id"))) {
                    messages.add(m);
                }
            }
            for (JsonElement row : b.table("group_messages")) {
                JsonObject group = b.find("attendee_groups", "id", text(row.getAsJsonObject(), "group_id"));
                if (group != null && members(group).contains(me)) {
                    messages.add(row.getAsJsonObject());
                }
            }
            // A conversation deleted from the notifications is gone for the user (NotificationsEndpoints).
            messages.removeIf(m -> m.has("deleted_for") && m.getAsJsonArray("deleted_for").toString().contains("\"" + me + "\""));
            messages.sort(Comparator.comparing((JsonObject m) -> text(m, "date") + " " + text(m, "time")).reversed());
            Map<String, JsonObject> conversations = new LinkedHashMap<>();
            for (JsonObject m : messages) {
                boolean group = m.has("group_id");
                String with = group ? text(m, "group_id") : me.equals(text(m, "sender_id")) ? text(m, "receiver_id") : text(m, "sender_id");
                JsonObject row = conversations.computeIfAbsent((group ? "g" : "u") + with,
                        key -> group ? groupRow(b.find("attendee_groups", "id", with)) : personRow(b, with, text(m, "id")));
                if (!text(m, "sender_id").equals(me) && (group ? !read(m, me) : !"1".equals(text(m, "read")))) {
                    row.addProperty("unread_count", String.valueOf(Integer.parseInt(text(row, "unread_count")) + 1));
                }
            }
            List<JsonObject> rows = new ArrayList<>(conversations.values());
            JsonArray page = new JsonArray();
            int number = text(p, "page_no").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page_no"))) : 1;
            for (int i = (number - 1) * PAGE; i < Math.min(number * PAGE, rows.size()); i++) {
                page.add(rows.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("messages", page);
            JsonObject answer = answer(data);
            answer.addProperty("total_page", String.valueOf(Math.max(1, (rows.size() + PAGE - 1) / PAGE)));
            return answer;
        });
        backend.register("app/get_AttendanceList", (b, p) -> {
            String keyword = text(p, "keyword").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement row : b.table("users")) {
                JsonObject user = row.getAsJsonObject();
                String words = (text(user, "first_name") + " " + text(user, "last_name") + " " + text(user, "company_name") + " "
                        + text(user, "title")).toLowerCase();
                if (!text(user, "user_id").equals(text(p, "user_id")) && words.contains(keyword)
                        && (text(p, "category_id").isEmpty() || text(p, "category_id").equals(text(user, "category_id")))) {
                    found.add(user);
                }
            }
            JsonArray rows = new JsonArray();
            int page = text(p, "page_no").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page_no"))) : 1;
            for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, found.size()); i++) {
                JsonObject user = found.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("Id", text(user, "user_id"));
                row.addProperty("Firstname", text(user, "first_name"));
                row.addProperty("Lastname", text(user, "last_name"));
                row.addProperty("Company_name", text(user, "company_name"));
                row.addProperty("Title", text(user, "title"));
                row.addProperty("Email", text(user, "email"));
                row.addProperty("Logo", text(user, "logo"));
                row.addProperty("is_favorites", "0");
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("attendee_list", rows);
            data.addProperty("list_total_pages", Math.max(1, (found.size() + PAGE - 1) / PAGE));
            return answer(data);
        });
        backend.register("app/getMessageReadByChat", (b, p) -> {
            for (JsonElement row : b.table("private_messages")) {
                JsonObject m = row.getAsJsonObject();
                if (text(m, "sender_id").equals(text(p, "sender_id")) && text(m, "receiver_id").equals(text(p, "user_id"))
                        && (text(p, "message_id").isEmpty() || text(p, "message_id").equals(text(m, "id")))) {
                    m.addProperty("read", "1");
                }
            }
            return Backend.success(true, "");
        });
        backend.register("app/getMessageGroupReadByChat", (b, p) -> {
            for (JsonElement row : b.table("group_messages")) {
                JsonObject m = row.getAsJsonObject();
                if (text(m, "group_id").equals(text(p, "group_id")) && !read(m, text(p, "user_id"))) {
                    if (!m.has("read_by")) {
                        m.add("read_by", new JsonArray());
                    }
                    m.getAsJsonArray("read_by").add(text(p, "user_id"));
                }
            }
            return Backend.success(true, "");
        });
    }

    /** The conversation with a person, as the list of conversations shows it. */
    private static JsonObject personRow(Backend b, String userId, String messageId) {
        JsonObject user = b.find("users", "user_id", userId);
        JsonObject row = new JsonObject();
        row.addProperty("Sendername", user == null ? "" : text(user, "first_name"));
        row.addProperty("Lastname", user == null ? "" : text(user, "last_name"));
        row.addProperty("sender_id", userId);
        row.addProperty("Senderlogo", user == null ? "" : text(user, "logo"));
        row.addProperty("unread_count", "0");
        row.addProperty("Company_name", user == null ? "" : text(user, "company_name"));
        row.addProperty("Title", user == null ? "" : text(user, "title"));
        for (String field : new String[]{"group_id", "image", "description", "group_name"}) {
            row.addProperty(field, "");
        }
        row.addProperty("is_group", "0");
        row.addProperty("notification_id", messageId);
        return row;
    }

    /** The conversation of a group. */
    private static JsonObject groupRow(JsonObject group) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"Sendername", "Lastname", "sender_id", "Senderlogo", "Company_name", "Title", "notification_id"}) {
            row.addProperty(field, "");
        }
        row.addProperty("unread_count", "0");
        row.addProperty("group_id", text(group, "id"));
        row.addProperty("image", text(group, "image"));
        row.addProperty("description", text(group, "description"));
        row.addProperty("group_name", text(group, "name"));
        row.addProperty("is_group", "1");
        return row;
    }

    private static boolean read(JsonObject message, String userId) {
        return message.has("read_by") && message.getAsJsonArray("read_by").toString().contains("\"" + userId + "\"");
    }

    private static List<String> members(JsonObject group) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : group.has("member_ids") ? group.getAsJsonArray("member_ids") : new JsonArray()) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    static JsonObject answer(JsonElement data) {
        JsonObject answer = Backend.success(true, "");
        answer.add("data", data);
        return answer;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static String text(Map<String, String> params, String field) {
        return params.get(field) == null ? "" : params.get(field);
    }
}
