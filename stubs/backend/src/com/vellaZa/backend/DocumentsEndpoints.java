package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The endpoints of the documents, continued education and survey screens. Documents are the
 * seed's "documents" (linked to "document_speakers" and agenda sessions); a user's favourite
 * documents are the rows of "favourite_documents", their ratings and reviews those of
 * "document_feedback". Continued education groups are "ce_groups",
 * their sessions "ce_sessions", the points a user earned "earned_points", and the groups a user
 * saved "saved_categories". Surveys are "survey_groups" and their "surveys".
 */
final class DocumentsEndpoints {

    static void register(Backend backend) {
        backend.register("app/getDocumentDetailView", (b, p) -> {
            JsonObject document = b.find("documents", "document_id", p.get("document_id"));
            if (document == null) {
                return Backend.success(false, "There is no such document");
            }
            JsonObject shown = document.deepCopy();
            shown.addProperty("is_favourite", favourite(b, p.get("user_id"), p.get("document_id")) == null ? "0" : "1");
            JsonObject feedback = rowOf(b, "document_feedback", p.get("user_id"), "document_id", p.get("document_id"));
            shown.addProperty("rate", feedback == null ? "" : text(feedback, "rate"));
            shown.addProperty("review", feedback == null ? "" : text(feedback, "review"));
            JsonArray speakers = new JsonArray();
            for (JsonElement id : document.getAsJsonArray("speaker_ids")) {
                speakers.add(b.find("document_speakers", "speaker_id", id.getAsString()));
            }
            JsonArray agenda = new JsonArray();
            for (JsonElement id : document.getAsJsonArray("agenda_ids")) {
                agenda.add(linkedSession(b, b.find("agenda_sessions", "agenda_id", id.getAsString())));
            }
            JsonObject data = new JsonObject();
            data.add("document", shown);
            data.add("speaker", speakers);
            data.add("agenda", agenda);
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            return answer;
        });
        backend.register("app/favDocument", (b, p) -> {
            if (b.find("documents", "document_id", p.get("document_id")) == null) {
                return status(false, "There is no such document");
            }
            JsonObject row = favourite(b, p.get("user_id"), p.get("document_id"));
            if ("1".equals(p.get("is_favourite"))) {
                if (row == null) {
                    b.table("favourite_documents").add(userRow(p.get("user_id"), "document_id", p.get("document_id")));
                }
                return status(true, "The document was added to your favourites");
            }
            b.table("favourite_documents").remove(row);
            return status(true, "The document was removed from your favourites");
        });
        backend.register("app/getContinuedEducationGroupList", (b, p) -> {
            JsonArray groups = new JsonArray();
            for (JsonElement row : b.table("ce_groups")) {
                JsonObject group = row.getAsJsonObject().deepCopy();
                group.addProperty("is_favorite", savedCategory(b, p.get("user_id"), text(group, "id")) == null ? "0" : "1");
                groups.add(group);
            }
            return answer(groups);
        });
        backend.register("app/save_user_agenda", (b, p) -> {
            if (b.find("ce_groups", "id", p.get("category_id")) == null) {
                JsonObject answer = Backend.success(false, "There is no such group");
                answer.addProperty("msg", "There is no such group");
                return answer;
            }
            JsonObject row = savedCategory(b, p.get("user_id"), p.get("category_id"));
            if ("1".equals(p.get("is_saved"))) {
                if (row == null) {
                    b.table("saved_categories").add(userRow(p.get("user_id"), "category_id", p.get("category_id")));
                }
                return bool(true, "The group's sessions were saved to your agenda");
            }
            b.table("saved_categories").remove(row);
            return bool(true, "The group's sessions were removed from your agenda");
        });
        backend.register("app/getFavAgendaByCategory", (b, p) -> {
            JsonArray categories = new JsonArray();
            for (JsonElement row : b.table("ce_groups")) {
                JsonObject category = new JsonObject();
                category.add("id", row.getAsJsonObject().get("id"));
                category.addProperty("is_saved_sessions", savedCategory(b, p.get("user_id"), text(row.getAsJsonObject(), "id")) == null ? "0" : "1");
                categories.add(category);
            }
            return answer(categories);
        });
        backend.register("app/getContinuedEducationListV2", (b, p) -> {
            JsonArray sessions = new JsonArray();
            int total = 0;
            for (JsonElement row : b.table("ce_sessions")) {
                JsonObject session = row.getAsJsonObject();
                if (text(session, "group_id").equals(p.get("group_id"))) {
                    JsonObject earned = earned(b, p.get("user_id"), text(session, "agenda_id"));
                    JsonObject shown = session.deepCopy();
                    shown.addProperty("award_point", earned == null ? "0" : text(earned, "points"));
                    shown.addProperty("right_tick", earned == null ? "0" : "1");
                    total += earned == null ? 0 : Integer.parseInt(text(earned, "points"));
                    sessions.add(shown);
                }
            }
            JsonObject answer = answer(sessions);
            answer.addProperty("total_earn_points", String.valueOf(total));
            answer.addProperty("certificate", "");
            return answer;
        });
        backend.register("app/generate_cme_certificate", (b, p) -> {
            boolean earnedAny = false;
            for (JsonElement row : b.table("earned_points")) {
                earnedAny |= text(row.getAsJsonObject(), "user_id").equals(p.get("user_id"));
            }
            JsonObject answer = Backend.success(true, "");
            answer.addProperty("pdf", earnedAny ? Backend.BASE_URL + "files/certificates/cme-" + p.get("event_id") + "-" + p.get("user_id") + ".pdf" : "");
            return answer;
        });
        backend.register("app/generate_cme_certificate_session", (b, p) -> {
            if (earned(b, p.get("user_id"), p.get("agenda_id")) == null) {
                JsonObject answer = Backend.success(false, "");
                answer.addProperty("msg", "You have earned no points in this session yet");
                return answer;
            }
            JsonObject answer = Backend.success(true, "");
            answer.addProperty("pdf", Backend.BASE_URL + "files/certificates/cme-" + p.get("event_id") + "-" + p.get("user_id") + "-" + p.get("agenda_id") + ".pdf");
            return answer;
        });
        backend.register("app/getSurveyGroupListing", (b, p) -> {
            JsonObject data = new JsonObject();
            data.add("surveyGroup", b.table("survey_groups"));
            return answer(data);
        });
        backend.register("app/getSurveyCategoryListing", (b, p) -> {
            JsonArray surveys = new JsonArray();
            for (JsonElement row : b.table("surveys")) {
                if (text(row.getAsJsonObject(), "group_id").equals(p.get("group_id"))) {
                    surveys.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("survey", surveys);
            data.addProperty("message", "There are no surveys in this group yet");
            return answer(data);
        });
    }

    /** The documents of an agenda session, as the agenda's data gives them to its detail screen. */
    static JsonArray sessionDocuments(Backend b, String agendaId, String userId) {
        JsonArray documents = new JsonArray();
        for (JsonElement row : b.table("documents")) {
            JsonObject document = row.getAsJsonObject();
            if (document.getAsJsonArray("agenda_ids").contains(new JsonPrimitive(agendaId))) {
                JsonObject shown = new JsonObject();
                for (String field : new String[]{"document_id", "title", "logo", "document_file", "start_time", "end_time"}) {
                    shown.add(field, document.get(field));
                }
                shown.addProperty("parent", "");
                shown.addProperty("speakers", "");
                shown.addProperty("is_favourite", favourite(b, userId, text(document, "document_id")) == null ? "0" : "1");
                shown.add("arrayList", new JsonArray());
                documents.add(shown);
            }
        }
        return documents;
    }

    /** A session a document is linked to, as the document's detail shows it. */
    private static JsonObject linkedSession(Backend b, JsonObject session) {
        JsonObject linked = new JsonObject();
        linked.add("agenda_id", session.get("agenda_id"));
        linked.add("agenda_heading", session.get("heading"));
        linked.add("Start_date", session.get("start_date"));
        linked.addProperty("Start_time", text(session, "start_time").substring(0, 5));
        linked.addProperty("category_name", text(b.find("agenda_categories", "category_id", text(session, "category_id")), "category_name"));
        linked.add("custom_location", session.get("location"));
        JsonArray types = new JsonArray();
        for (JsonElement id : session.getAsJsonArray("type_ids")) {
            JsonObject type = b.find("agenda_types", "type_id", id.getAsString());
            JsonObject shown = new JsonObject();
            shown.add("type_name", type.get("type_name"));
            shown.add("type_color", type.get("color"));
            types.add(shown);
        }
        linked.add("session_types", types);
        linked.add("speakers", session.getAsJsonArray("speaker"));
        linked.add("sponsors", new JsonArray());
        linked.add("chairs", new JsonArray());
        return linked;
    }

    private static JsonObject userRow(String userId, String field, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty(field, value);
        return row;
    }

    private static JsonObject rowOf(Backend b, String table, String userId, String field, String value) {
        for (JsonElement row : b.table(table)) {
            if (text(row.getAsJsonObject(), "user_id").equals(userId) && text(row.getAsJsonObject(), field).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject favourite(Backend b, String userId, String documentId) {
        return rowOf(b, "favourite_documents", userId, "document_id", documentId);
    }

    private static JsonObject savedCategory(Backend b, String userId, String categoryId) {
        return rowOf(b, "saved_categories", userId, "category_id", categoryId);
    }

    private static JsonObject earned(Backend b, String userId, String agendaId) {
        return rowOf(b, "earned_points", userId, "agenda_id", agendaId);
    }

    private static JsonObject answer(JsonElement data) {
        JsonObject answer = Backend.success(true, "");
        answer.add("data", data);
        return answer;
    }

    /** The document favourite's answer says its outcome in "status". */
    private static JsonObject status(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    /** Saving a group answers "success" as a JSON boolean. */
    private static JsonObject bool(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
