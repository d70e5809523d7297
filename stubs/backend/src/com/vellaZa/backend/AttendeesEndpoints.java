package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the attendee screens. The attendees are the seed's "users", each with its
 * "category_id" and its "keywords" (by filter key); the directory's filters are "attendee_filters".
 * A user's groups are the rows of "attendee_groups" whose "member_ids" hold the user; creating,
 * editing, leaving and deleting a group change them. A group's unread messages are the rows of
 * "group_messages" of others that the user has not read. Screen visits go to "page_clicks".
 */
final class AttendeesEndpoints {

    /** Rows in one page of a list. */
    static final int PAGE = 10;

    static void register(Backend backend) {
        Backend.Endpoint directory = (b, p) -> {
            String keyword = text(p, "keyword").trim().toLowerCase();
            JsonArray ticked = JsonParser.parseString(text(p, "filter").isEmpty() ? "[]" : p.get("filter")).getAsJsonArray();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement row : b.table("users")) {
                JsonObject user = row.getAsJsonObject();
                String words = (text(user, "first_name") + " " + text(user, "last_name") + " " + text(user, "company_name") + " "
                        + text(user, "title")).toLowerCase();
                if ((text(p, "category_id").isEmpty() || text(p, "category_id").equals(text(user, "category_id")))
                        && words.contains(keyword) && (ticked.size() == 0 || ticks(user, ticked, "and".equalsIgnoreCase(p.get("and_or"))))) {
                    found.add(user);
                }
            }
            JsonArray rows = new JsonArray();
            int page = page(p);
            for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, found.size()); i++) {
                rows.add(attendee(b, found.get(i), text(p, "user_id"), "1".equals(p.get("with_keywords"))));
            }
            JsonObject data = new JsonObject();
            data.add("attendee_list", rows);
            data.addProperty("list_total_pages", pages(found.size()));
            return answer(data);
        };
        backend.register("app/getAttendeeListNew", directory);
        backend.register("app/getAttendeeListNewUid", directory);
        backend.register("app/getAttendeeFiterData", (b, p) -> {
            JsonArray filters = new JsonArray();
            for (JsonElement row : b.table("attendee_filters")) {
                String category = text(row.getAsJsonObject(), "category_id");
                if (category.isEmpty() || category.equals(text(p, "category_id"))) {
                    filters.add(row);
                }
            }
            return answer(filters);
        });
        backend.register("app/pageUserClick", (b, p) -> {
            JsonObject click = new JsonObject();
            p.forEach(click::addProperty);
            b.table("page_clicks").add(click);
            return Backend.success(true, "");
        });
        backend.register("app/getGroupListingData", (b, p) -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement row : b.table("attendee_groups")) {
                if (ids(row.getAsJsonObject()).contains(text(p, "user_id"))) {
                    groups.add(row.getAsJsonObject());
                }
            }
            JsonArray rows = new JsonArray();
            int page = page(p);
            for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, groups.size()); i++) {
                rows.add(groupRow(b, groups.get(i), text(p, "user_id")));
            }
            JsonObject answer = answer(rows);
            answer.addProperty("total_pages", pages(groups.size()));
            return answer;
        });
        backend.register("app/create_attendee_group", (b, p) -> {
            if (text(p, "group_name").trim().isEmpty()) {
                return Backend.success(false, "Please give the group a name");
            }
            int id = 0;
            for (JsonElement row : b.table("attendee_groups")) {
                id = Math.max(id, Integer.parseInt(text(row.getAsJsonObject(), "id")));
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", String.valueOf(id + 1));
            group.addProperty("admin_id", p.get("user_id"));
            group.addProperty("image", text(p, "group_image"));
            describe(group, p);
            b.table("attendee_groups").add(group);
            return Backend.success(true, "The group was created");
        });
        backend.register("app/EditAttendeGroup", (b, p) -> {
            JsonObject group = b.find("attendee_groups", "id", text(p, "group_id"));
            if (group == null || !text(group, "admin_id").equals(text(p, "user_id"))) {
                return Backend.success(false, "Only the group's admin can change it");
            }
            if (!text(p, "group_image").isEmpty()) {
                group.addProperty("image", p.get("group_image"));
            }
            describe(group, p);
            return Backend.success(true, "The group was updated");
        });
        backend.register("app/deleteAttendeeGroup", (b, p) -> {
            JsonObject group = b.find("attendee_groups", "id", text(p, "group_id"));
            if (group == null) {
                return Backend.success(false, "No such group");
            }
            if (p.containsKey("exit_user_id")) {
                JsonArray members = new JsonArray();
                ids(group).stream().filter(member -> !member.equals(p.get("exit_user_id"))).forEach(members::add);
                group.add("member_ids", members);
                if (members.isEmpty()) {
                    b.table("attendee_groups").remove(group);
                } else if (text(group, "admin_id").equals(p.get("exit_user_id"))) {
                    group.add("admin_id", members.get(0));
                }
                return Backend.success(true, "You left the group");
            }
            if (!text(group, "admin_id").equals(text(p, "user_id"))) {
                return Backend.success(false, "Only the group's admin can delete it");
            }
            b.table("attendee_groups").remove(group);
            return Backend.success(true, "The group was deleted");
        });
    }

    /** Whether the user has the ticked keywords ({"k", "keyword"}): all of them, or any. */
    private static boolean ticks(JsonObject user, JsonArray ticked, boolean all) {
        JsonObject keywords = user.has("keywords") ? user.getAsJsonObject("keywords") : new JsonObject();
        for (JsonElement tick : ticked) {
            String k = text(tick.getAsJsonObject(), "k");
            boolean has = keywords.has(k) && keywords.getAsJsonArray(k).contains(tick.getAsJsonObject().get("keyword"));
            if (has != all) {
                return has;
            }
        }
        return all;
    }

    private static JsonObject attendee(Backend b, JsonObject user, String viewerId, boolean withKeywords) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", text(user, "user_id"));
        row.addProperty("Firstname", text(user, "first_name"));
        row.addProperty("Lastname", text(user, "last_name"));
        row.addProperty("Company_name", text(user, "company_name"));
        row.addProperty("Title", text(user, "title"));
        row.addProperty("Email", text(user, "email"));
        row.addProperty("Logo", text(user, "logo"));
        boolean favourite = false;
        for (JsonElement favorite : b.table("attendee_favorites")) {
            favourite |= text(favorite.getAsJsonObject(), "user_id").equals(viewerId)
                    && text(favorite.getAsJsonObject(), "favourite_id").equals(text(user, "user_id"));
        }
        row.addProperty("is_favorites", favourite ? "1" : "0");
        if (withKeywords) {
            JsonArray tags = new JsonArray();
            JsonObject keywords = user.has("keywords") ? user.getAsJsonObject("keywords") : new JsonObject();
            for (JsonElement filter : b.table("attendee_filters")) {
                String k = text(filter.getAsJsonObject(), "k");
                for (JsonElement keyword : keywords.has(k) ? keywords.getAsJsonArray(k) : new JsonArray()) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("value", k);
                    tag.add("name", keyword);
                    tags.add(tag);
                }
            }
            row.add("filterDataKey", tags);
        }
        return row;
    }

    private static JsonObject groupRow(Backend b, JsonObject group, String userId) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "description", "image"}) {
            row.addProperty(field, text(group, field));
        }
        row.addProperty("is_admin", text(group, "admin_id").equals(userId) ? "1" : "0");
        int unread = 0;
        for (JsonElement message : b.table("group_messages")) {
            JsonObject m = message.getAsJsonObject();
            if (text(m, "group_id").equals(text(group, "id")) && !text(m, "sender_id").equals(userId)
                    && !(m.has("read_by") && m.getAsJsonArray("read_by").toString().contains("\"" + userId + "\""))) {
                unread++;
            }
        }
        row.addProperty("unread_count", String.valueOf(unread));
        JsonArray members = new JsonArray();
        for (String id : ids(group)) {
            JsonObject member = new JsonObject();
            member.addProperty("id", id);
            members.add(member);
        }
        row.add("attendee_ids", members);
        return row;
    }

    /** Sets a group's name, description and members (its admin and the ids posted as "[12, 7]"). */
    private static void describe(JsonObject group, Map<String, String> p) {
        group.addProperty("name", text(p, "group_name").trim());
        group.addProperty("description", text(p, "description").trim());
        JsonArray members = new JsonArray();
        members.add(text(group, "admin_id"));
        for (String id : text(p, "attendee_ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty() && !members.contains(JsonParser.parseString("\"" + id + "\""))) {
                members.add(id);
            }
        }
        group.add("member_ids", members);
    }

    private static List<String> ids(JsonObject group) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : group.has("member_ids") ? group.getAsJsonArray("member_ids") : new JsonArray()) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static int page(Map<String, String> p) {
        return text(p, "page_no").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page_no"))) : 1;
    }

    private static int pages(int rows) {
        return Math.max(1, (rows + PAGE - 1) / PAGE);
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
