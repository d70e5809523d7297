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
 * modules) and the "notification_expiration_times".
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
