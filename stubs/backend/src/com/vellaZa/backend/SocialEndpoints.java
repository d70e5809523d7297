/*
 * Registers two handlers on the Backend. The first answers the group activity feed with the
 * "activity_groups" rows whose event_id equals the request's. The second wraps whatever handler
 * was registered for getUpdatedModuleData before this call, so that other registration must run
 * first. The wrapper builds the data of the modules it knows from the backend's tables and passes
 * every other module to that earlier handler. Its helpers read a missing or null field as an empty
 * string. They join speakers to sessions by full name and rank gamification players by summed
 * points, highest first.
 */
package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the social screens: the activity feed's groups ("activity_groups"; the screens'
 * visits AttendeesEndpoints keeps). The module data of getUpdatedModuleData (the lists no other
 * endpoint names): "activity" the feed's "activity_posts"; "speaker" the
 * "speaker_categories" and "speakers", each with the agenda sessions that name the speaker;
 * "matchmaking" the user's "matches" by "matchmaking_modules" (a session with the agenda's
 * fields and whether the user saved it); "gamification" the "gamification_players" ranked by the
 * "gamification_points" they earned, and the user's own; "photo", "facebook", "instagram",
 * "twitter" the rows of "photos", "facebook_posts", "instagram_posts", "tweets"; "fundraising" the
 * "auction_items" in the event's currency; "event_list" the "events"; "about_you" the
 * "about_you_columns", the user's "about_you_keywords" and the event's keyword limit.
 */
final class SocialEndpoints {

    private static final Map<String, String> FEEDS = Map.of("photo", "photos", "facebook", "facebook_posts",
            "instagram", "instagram_posts", "twitter", "tweets", "event_list", "events");

    static void register(Backend backend) {
        backend.register("app/getAllGroupActivityFeed", (b, p) -> {
            JsonArray groups = new JsonArray();
            for (JsonElement group : b.table("activity_groups")) {
                if (text(group.getAsJsonObject(), "event_id").equals(p.get("event_id"))) {
                    groups.add(group);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "true");
            answer.add("data", groups);
            return answer;
        });
        Backend.Endpoint others = backend.endpoint("app/getUpdatedModuleData");
        backend.register("app/getUpdatedModuleData", (b, p) -> {
            String module = p.get("module");
            JsonObject data = new JsonObject();
            if (FEEDS.containsKey(module)) {
                data.add(module.equals("photo") ? "photos" : module.equals("event_list") ? "events" : "feed", b.table(FEEDS.get(module)));
            } else if (module.equals("activity")) {
                data.add("posts", b.table("activity_posts"));
            } else if (module.equals("speaker")) {
                data.add("categories", b.table("speaker_categories"));
                data.add("speakers", speakers(b));
            } else if (module.equals("matchmaking")) {
                data.add("modules", b.table("matchmaking_modules"));
                data.add("matches", matches(b, p.get("user_id")));
            } else if (module.equals("gamification")) {
                data = gamification(b, p.get("user_id"));
            } else if (module.equals("about_you")) {
                data.add("columns", b.table("about_you_columns"));
                JsonObject selected = new JsonObject();
                for (JsonElement column : b.table("about_you_columns")) {
                    JsonArray keywords = new JsonArray();
                    for (JsonElement row : b.table("about_you_keywords")) {
                        if (text(row.getAsJsonObject(), "user_id").equals(p.get("user_id"))
                                && text(row.getAsJsonObject(), "column_id").equals(text(column.getAsJsonObject(), "id"))) {
                            keywords.add(row.getAsJsonObject().get("keyword"));
                        }
                    }
                    selected.add(text(column.getAsJsonObject(), "id"), keywords);
                }
                data.add("selected", selected);
                data.add("limit", b.event().get("about_you_keyword_limit"));
            } else if (module.equals("fundraising")) {
                data.add("currency", b.event().get("currency"));
                data.add("items", b.table("auction_items"));
            } else {
                return others.answer(b, p);
            }
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            return answer;
        });
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** Each speaker with the sessions whose speakers name them, as the speaker's detail shows a session. */
    private static JsonArray speakers(Backend b) {
        JsonArray speakers = new JsonArray();
        for (JsonElement row : b.table("speakers")) {
            JsonObject speaker = row.getAsJsonObject().deepCopy();
            String name = text(speaker, "first_name") + " " + text(speaker, "last_name");
            JsonArray sessions = new JsonArray();
            for (JsonElement session : b.table("agenda_sessions")) {
                for (JsonElement person : session.getAsJsonObject().getAsJsonArray("speaker")) {
                    if (text(person.getAsJsonObject(), "name").equals(name)) {
                        sessions.add(linkedSession(b, session.getAsJsonObject()));
                    }
                }
            }
            speaker.add("sessions", sessions);
            speakers.add(speaker);
        }
        return speakers;
    }

    private static JsonObject linkedSession(Backend b, JsonObject session) {
        String[] date = text(session, "start_date").split("-");
        JsonObject linked = new JsonObject();
        linked.add("id", session.get("agenda_id"));
        linked.add("heading", session.get("heading"));
        linked.addProperty("start_date", text(b.event(), "date_format").equals("1")
                ? date[1] + "/" + date[2] + "/" + date[0] : date[2] + "/" + date[1] + "/" + date[0]);
        linked.addProperty("start_time_new", text(session, "start_time").substring(0, 5) + " - " + text(session, "end_time").substring(0, 5));
        linked.add("types", types(b, session));
        linked.add("speakers", session.getAsJsonArray("speaker"));
        linked.add("sponsors", new JsonArray());
        linked.add("chairs", new JsonArray());
        linked.add("custom_location", session.get("location"));
        linked.addProperty("is_map_visible_btn", "0");
        linked.addProperty("check_dwg_files", "0");
        linked.addProperty("map_id", "");
        linked.addProperty("coords", "");
        return linked;
    }

    private static JsonArray types(Backend b, JsonObject session) {
        JsonArray types = new JsonArray();
        for (JsonElement id : session.getAsJsonArray("type_ids")) {
            JsonObject type = b.find("agenda_types", "type_id", id.getAsString());
            JsonObject shown = new JsonObject();
            shown.add("type_name", type.get("type_name"));
            shown.add("type_color", type.get("color"));
            shown.addProperty("font_icon", "");
            shown.add("font_color", type.get("font_color"));
            types.add(shown);
        }
        return types;
    }

    /** The user's matches; a session's with its agenda fields and whether the user saved it. */
    private static JsonArray matches(Backend b, String userId) {
        JsonArray matches = new JsonArray();
        for (JsonElement row : b.table("matches")) {
            JsonObject match = row.getAsJsonObject().deepCopy();
            if (!text(match, "user_id").equals(userId)) {
                continue;
            }
            JsonObject session = b.find("agenda_sessions", "agenda_id", text(match, "agenda_id"));
            if (session != null) {
                for (String field : new String[]{"heading", "start_date", "start_time", "end_time", "location"}) {
                    match.add(field, session.get(field));
                }
                List<String> names = new ArrayList<>();
                session.getAsJsonArray("speaker").forEach(person -> names.add(text(person.getAsJsonObject(), "name")));
                match.addProperty("speaker", String.join(", ", names));
                match.add("types", types(b, session));
                boolean saved = false;
                for (JsonElement savedRow : b.table("saved_sessions")) {
                    saved |= text(savedRow.getAsJsonObject(), "user_id").equals(userId)
                            && text(savedRow.getAsJsonObject(), "agenda_id").equals(text(match, "agenda_id"));
                }
                match.addProperty("is_saved", saved ? "1" : "0");
            }
            matches.add(match);
        }
        return matches;
    }

    /** A player's points: those of the surveys they filled, the sessions they watched and the exhibitors they called. */
    private static int points(Backend b, String userId) {
        int total = 0;
        for (JsonElement row : b.table("gamification_points")) {
            JsonObject points = row.getAsJsonObject();
            if (text(points, "user_id").equals(userId) && !text(points, "is_filled").equals("0")) {
                total += Integer.parseInt(text(points, text(points, "kind").equals("exhibitor_call") ? "points" : "point"));
            }
        }
        return total;
    }

    private static JsonObject gamification(Backend b, String userId) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonElement player : b.table("gamification_players")) {
            totals.put(text(player.getAsJsonObject(), "user_id"), points(b, text(player.getAsJsonObject(), "user_id")));
        }
        List<JsonObject> players = new ArrayList<>();
        b.table("gamification_players").forEach(player -> players.add(player.getAsJsonObject()));
        players.sort((x, y) -> totals.get(text(y, "user_id")) - totals.get(text(x, "user_id")));
        JsonArray leaderboard = new JsonArray();
        JsonObject mine = new JsonObject();
        mine.addProperty("point", String.valueOf(points(b, userId)));
        mine.addProperty("rank", "");
        for (JsonObject player : players) {
            JsonObject shown = player.deepCopy();
            shown.addProperty("total", String.valueOf(totals.get(text(player, "user_id"))));
            leaderboard.add(shown);
            if (text(player, "user_id").equals(userId)) {
                mine.addProperty("rank", String.valueOf(leaderboard.size()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("leaderboard", leaderboard);
        data.add("my_points", mine);
        for (String kind : new String[]{"survey", "session", "exhibitor_call"}) {
            JsonArray rows = new JsonArray();
            for (JsonElement row : b.table("gamification_points")) {
                if (text(row.getAsJsonObject(), "user_id").equals(userId) && text(row.getAsJsonObject(), "kind").equals(kind)) {
                    rows.add(row);
                }
            }
            data.add(kind + "s", rows);
        }
        return data;
    }
}
