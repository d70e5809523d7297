package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the notifications. A notification is a row of "notifications" (its receiver
 * user_id, title, message, datetime as "yyyy/M/d H:m", and the screen it opens: module_id, or a
 * custom module); the user sees those whose time has come. The form offers the event's attendee
 * categories as groups, the "notification_modules" (a group with "custom" "1" holds custom
 * modules) and the "notification_expiration_times". The meeting requests among the user's
 * notifications are the meetings' "meeting_requests" and "blocked_times" that the user has not
 * deleted from there ("dismissed_notifications"). A conversation deleted from the notifications
 * is deleted for the user alone: its messages' "deleted_for" holds the user.
 */
final class NotificationsEndpoints {

    /** Rows in one page of a list. */
    static final int PAGE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/M/d H:m");

    static void register(Backend backend) {
        backend.register("app/getnotificationListing", (b, p) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement row : b.table("notifications")) {
                JsonObject notification = row.getAsJsonObject();
                if (text(notification, "user_id").equals(text(p, "user_id")) && !time(notification).isAfter(LocalDateTime.now())) {
                    found.add(notification);
                }
            }
            found.sort(Comparator.comparing(NotificationsEndpoints::time).reversed());
            JsonArray rows = new JsonArray();
            int page = page(p);
            for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, found.size()); i++) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"title", "message", "datetime", "module_id", "sub_id", "exhi_page_id", "custom_module_id",
                        "is_custom_module"}) {
                    row.addProperty(field, text(found.get(i), field));
                }
                rows.add(row);
            }
            JsonObject answer = answer(rows);
            answer.addProperty("total_pages", Math.max(1, (found.size() + PAGE - 1) / PAGE));
            return answer;
        });
        backend.register("app/get_notification_detail", (b, p) -> {
            JsonArray groups = new JsonArray();
            JsonArray categories = b.event().has("attendee_categories") ? b.event().getAsJsonArray("attendee_categories") : new JsonArray();
            for (JsonElement category : categories) {
                JsonObject group = new JsonObject();
                group.addProperty("id", text(category.getAsJsonObject(), "id"));
                group.addProperty("group_name", text(category.getAsJsonObject(), "category"));
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("attendee_group_list", groups);
            data.add("module", b.table("notification_modules"));
            data.add("expiration_time", b.table("notification_expiration_times"));
            return answer(data);
        });
        backend.register("app/send_notification", NotificationsEndpoints::send);
        backend.register("app/notification_meeting_list", (b, p) -> {
            String me = text(p, "user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : b.table("meeting_requests")) {
                JsonObject request = row.getAsJsonObject();
                if (me.equals(text(request, "sender_id")) || me.equals(text(request, "receiver_id"))) {
                    rows.add(meeting(b, request, me));
                }
            }
            for (JsonElement row : b.table("blocked_times")) {
                if (me.equals(text(row.getAsJsonObject(), "user_id"))) {
                    rows.add(block(row.getAsJsonObject()));
                }
            }
            rows.removeIf(row -> dismissed(b, me, text(row, "notification_id")));
            rows.sort(Comparator.comparing(row -> text(row, "date") + text(row, "sender_time")));
            JsonArray page = new JsonArray();
            int number = page(p);
            for (int i = (number - 1) * PAGE; i < Math.min(number * PAGE, rows.size()); i++) {
                page.add(rows.get(i));
            }
            JsonObject answer = answer(page);
            answer.addProperty("total_page", String.valueOf(Math.max(1, (rows.size() + PAGE - 1) / PAGE)));
            return answer;
        });
        backend.register("app/getMeassageDeleteSwipe", (b, p) -> {
            if (!text(p, "notification_id").isEmpty()) {
                JsonObject dismissal = new JsonObject();
                dismissal.addProperty("user_id", text(p, "user_id"));
                dismissal.addProperty("notification_id", p.get("notification_id"));
                b.table("dismissed_notifications").add(dismissal);
                return Backend.success(true, "The notification was deleted");
            }
            String me = text(p, "user_id");
            boolean group = !text(p, "group_id").isEmpty();
            int deleted = 0;
            for (JsonElement row : b.table(group ? "group_messages" : "private_messages")) {
                JsonObject m = row.getAsJsonObject();
                String from = text(m, "sender_id");
                if (group ? text(m, "group_id").equals(p.get("group_id"))
                        : from.equals(text(p, "sender_id")) && text(m, "receiver_id").equals(me)
                        || from.equals(me) && text(m, "receiver_id").equals(text(p, "sender_id"))) {
                    if (!m.has("deleted_for")) {
                        m.add("deleted_for", new JsonArray());
                    }
                    m.getAsJsonArray("deleted_for").add(me);
                    deleted++;
                }
            }
            return deleted == 0 ? Backend.success(false, "Nothing to delete") : Backend.success(true, "The conversation was deleted");
        });
    }

    /**
     * A meeting request as the meetings' list shows it to the user (MeetingsEndpoints.row), with
     * its time as "HH-mm" and the sender's own day and time beside it.
     */
    private static JsonObject meeting(Backend b, JsonObject request, String me) {
        JsonObject row = MeetingsEndpoints.row(b, request, me, false);
        row.addProperty("notification_id", "request-" + text(request, "request_id"));
        row.addProperty("meeting_type", "1");
        row.addProperty("time", text(request, "time").replace(':', '-'));
        row.addProperty("sender_date", text(request, "date"));
        row.addProperty("sender_time", text(request, "time"));
        row.addProperty("initial", (text(row, "firstname") + " ").charAt(0) + "" + (text(row, "lastname") + " ").charAt(0));
        return row;
    }

    /** A time the user blocked: from its start on that day, with its text as the message. */
    private static JsonObject block(JsonObject blocked) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"request_id", "sender_id", "receiver_id", "exhibitor_id", "exhi_user_id", "firstname", "lastname",
                "initial", "company_name", "title", "logo", "location", "is_virtual"}) {
            row.addProperty(field, "");
        }
        row.addProperty("notification_id", "block-" + text(blocked, "id_block"));
        row.addProperty("meeting_type", "0");
        row.addProperty("date", text(blocked, "start_date"));
        row.addProperty("time", text(blocked, "start_time").replace(':', '-'));
        row.addProperty("sender_date", text(blocked, "start_date"));
        row.addProperty("sender_time", text(blocked, "start_time"));
        row.addProperty("message", text(blocked, "text"));
        row.addProperty("status", "0");
        row.add("map_location", new JsonObject());
        return row;
    }

    private static boolean dismissed(Backend b, String userId, String notificationId) {
        for (JsonElement row : b.table("dismissed_notifications")) {
            if (text(row.getAsJsonObject(), "user_id").equals(userId) && text(row.getAsJsonObject(), "notification_id").equals(notificationId)) {
                return true;
            }
        }
        return false;
    }

    /** Stores the notification for each of its receivers: everyone, the attendees of the groups, or the attendees named. */
    private static JsonObject send(Backend b, Map<String, String> p) {
        if (text(p, "title").trim().isEmpty() || text(p, "description").trim().isEmpty()) {
            return Backend.success(false, "A notification needs a title and a message");
        }
        JsonObject module = null;
        boolean custom = false;
        for (JsonElement group : b.table("notification_modules")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("list")) {
                if (text(item.getAsJsonObject(), "id").equals(text(p, "module_id"))) {
                    module = item.getAsJsonObject();
                    custom = "1".equals(text(group.getAsJsonObject(), "custom"));
                }
            }
        }
        if (module == null) {
            return Backend.success(false, "Please pick the module the notification opens");
        }
        String datetime = "1".equals(p.get("noti_type")) ? LocalDateTime.now().format(TIME) : text(p, "datetime");
        try {
            LocalDateTime.parse(datetime, TIME);
        } catch (Exception e) {
            return Backend.success(false, "Please pick the date and time");
        }
        JsonArray ids = JsonParser.parseString(text(p, "user_ids").isEmpty() ? "[]" : p.get("user_ids")).getAsJsonArray();
        List<String> receivers = new ArrayList<>();
        for (JsonElement row : b.table("users")) {
            JsonObject user = row.getAsJsonObject();
            boolean named = "1".equals(p.get("is_group")) ? ids.contains(user.get("category_id")) : ids.contains(user.get("user_id"));
            if ("1".equals(p.get("is_all")) || named) {
                receivers.add(text(user, "user_id"));
            }
        }
        if (receivers.isEmpty()) {
            return Backend.success(false, "Please pick who gets the notification");
        }
        for (String receiver : receivers) {
            JsonObject notification = new JsonObject();
            notification.addProperty("id", String.valueOf(b.table("notifications").size() + 1));
            notification.addProperty("user_id", receiver);
            notification.addProperty("sender_id", text(p, "user_id"));
            notification.addProperty("title", p.get("title").trim());
            notification.addProperty("message", p.get("description").trim());
            notification.addProperty("datetime", datetime);
            notification.addProperty("expiration_time", text(p, "expiration_time"));
            notification.addProperty("module_id", custom ? "" : text(module, "id"));
            notification.addProperty("custom_module_id", custom ? text(module, "id") : "");
            notification.addProperty("is_custom_module", custom ? "1" : "0");
            notification.addProperty("sub_id", "");
            notification.addProperty("exhi_page_id", "");
            b.table("notifications").add(notification);
        }
        return Backend.success(true, "The notification was sent to " + receivers.size() + (receivers.size() == 1 ? " attendee" : " attendees"));
    }

    private static LocalDateTime time(JsonObject notification) {
        return LocalDateTime.parse(text(notification, "datetime"), TIME);
    }

    private static int page(Map<String, String> p) {
        return text(p, "page_no").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page_no"))) : 1;
    }

    private static JsonObject answer(JsonElement data) {
        JsonObject answer = Backend.success(true, "");
        answer.add("data", data);
        return answer;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static String text(Map<String, String> params, String field) {
        return params.get(field) == null ? "" : params.get(field);
    }
}
