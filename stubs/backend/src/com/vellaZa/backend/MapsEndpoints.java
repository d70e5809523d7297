package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The maps' data, in the module data that getUpdatedModuleData answers. "map" is the seed's
 * "map_groups" and "maps", whose areas list the agenda sessions held there ("agenda_ids"): each
 * area's sessions are those sessions as they stand. The agenda's data gains, for each session held
 * in a map's area, that map and area ("map_details"), and the agenda's groups ("agenda_groups").
 */
final class MapsEndpoints {

    static void register(Backend backend) {
        Backend.Endpoint others = backend.endpoint("app/getUpdatedModuleData");
        backend.register("app/getUpdatedModuleData", (b, p) -> {
            if ("map".equals(p.get("module"))) {
                JsonObject data = new JsonObject();
                data.add("groups", b.table("map_groups"));
                data.add("maps", maps(b));
                JsonObject floorPlan = b.find("maps", "is_floor_plan", "1");
                data.addProperty("floor_plan_id", floorPlan == null ? "" : floorPlan.get("map_id").getAsString());
                JsonObject answer = Backend.success(true, "");
                answer.add("data", data);
                return answer;
            }
            JsonObject answer = others.answer(b, p);
            if ("agenda".equals(p.get("module")) && answer.has("data")) {
                JsonObject data = answer.getAsJsonObject("data");
                data.add("groups", b.table("agenda_groups"));
                for (JsonElement row : data.getAsJsonArray("agenda")) {
                    addMapDetails(b, row.getAsJsonObject());
                }
            }
            return answer;
        });
    }

    private static JsonArray maps(Backend b) {
        JsonArray maps = new JsonArray();
        for (JsonElement stored : b.table("maps")) {
            JsonObject map = stored.getAsJsonObject().deepCopy();
            for (JsonElement area : areas(map)) {
                JsonArray sessions = new JsonArray();
                for (JsonElement agendaId : ids(area.getAsJsonObject())) {
                    JsonObject session = b.find("agenda_sessions", "agenda_id", agendaId.getAsString());
                    if (session != null) {
                        JsonObject item = new JsonObject();
                        for (String field : new String[]{"agenda_id", "heading", "start_date", "start_time"}) {
                            item.add(field, session.get(field));
                        }
                        sessions.add(item);
                    }
                }
                area.getAsJsonObject().add("sessions", sessions);
                area.getAsJsonObject().addProperty("is_session", sessions.isEmpty() ? "0" : "1");
            }
            maps.add(map);
        }
        return maps;
    }

    private static void addMapDetails(Backend b, JsonObject agendaRow) {
        for (JsonElement map : b.table("maps")) {
            for (JsonElement area : areas(map.getAsJsonObject())) {
                for (JsonElement agendaId : ids(area.getAsJsonObject())) {
                    if (agendaId.getAsString().equals(agendaRow.get("agenda_id").getAsString())) {
                        JsonObject details = new JsonObject();
                        details.add("map_id", map.getAsJsonObject().get("map_id"));
                        details.add("coords", area.getAsJsonObject().get("coords"));
                        agendaRow.add("map_details", details);
                        return;
                    }
                }
            }
        }
    }

    private static JsonArray areas(JsonObject map) {
        return map.has("areas") ? map.getAsJsonArray("areas") : new JsonArray();
    }

    private static JsonArray ids(JsonObject area) {
        return area.has("agenda_ids") ? area.getAsJsonArray("agenda_ids") : new JsonArray();
    }
}
