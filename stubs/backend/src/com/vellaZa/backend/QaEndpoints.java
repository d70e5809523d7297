package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the Q&A and its polls. A session is a row of "qa_sessions"; its questions are
 * the rows of "qa_messages" (hidden ones with is_hide "1"), whose votes are the users' rows of
 * "qa_votes" plus the moderator's extra votes, and whose replies are the rows of "qa_replies". Its
 * polls are the rows of "qa_polls"; "qa_poll_pushes" holds the poll each session pushes to the
 * attendees, with the chart of its results where one is shown.
 */
final class QaEndpoints {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneOffset.UTC);

    static void register(Backend backend) {
        backend.register("app/getQaDetailSession", (b, p) -> detail(b, p, p.get("type")));
        backend.register("app/qAsendMessage", (b, p) -> {
            JsonObject session = b.find("qa_sessions", "session_id", p.get("qa_session_id"));
            if (session == null || p.get("message").trim().isEmpty()) {
                return Backend.success(false, session == null ? "No such Q&A session" : "Please enter your question");
            }
            boolean closed = text(session, "is_closed_qa").equals("1");
            JsonObject question = new JsonObject();
            question.addProperty("Id", nextId(b.table("qa_messages"), "Id"));
            question.addProperty("qa_session_id", p.get("qa_session_id"));
            question.addProperty("user_id", p.get("user_id"));
            question.addProperty("Message", p.get("message"));
            question.addProperty("timestamp", String.valueOf(Instant.now().getEpochSecond()));
            question.addProperty("qa_approved", closed ? "0" : "1");
            b.table("qa_messages").add(question);
            return Backend.success(true, closed ? "Your question was sent to the moderator" : "Your question was sent");
        });
        backend.register("app/voteUpFeed", (b, p) -> {
            JsonObject question = b.find("qa_messages", "Id", p.get("message_id"));
            if (question == null || text(question, "user_id").equals(p.get("user_id"))) {
                return Backend.success(false, question == null ? "No such question" : "You can not vote up your own question");
            }
            JsonObject vote = vote(b, p.get("message_id"), p.get("user_id"));
            if (vote == null) {
                vote = new JsonObject();
                vote.addProperty("message_id", p.get("message_id"));
                vote.addProperty("user_id", p.get("user_id"));
                b.table("qa_votes").add(vote);
            } else {
                b.table("qa_votes").remove(vote);
            }
            return Backend.success(true, "");
        });
        backend.register("app/qAModeratorUpVote", (b, p) -> {
            JsonObject question = b.find("qa_messages", "Id", p.get("message_id"));
            if (question == null || !p.get("votes").matches("0*[1-9]\\d{0,5}")) {
                return Backend.success(false, question == null ? "No such question" : "Please give a number of votes greater than zero");
            }
            question.addProperty("moderator_votes", number(question, "moderator_votes") + Integer.parseInt(p.get("votes")));
            return detail(b, p, p.get("type"));
        });
        backend.register("app/hideQaMessage", (b, p) -> {
            JsonObject question = b.find("qa_messages", "Id", p.get("message_id"));
            if (question == null || !text(question, "qa_session_id").equals(p.get("qa_session_id"))) {
                return Backend.success(false, "No such question");
            }
            question.addProperty("is_hide", p.get("is_hide"));
            question.addProperty("is_delete", p.get("is_delete"));
            return detail(b, p, "4");
        });
        backend.register("app/getReplyToQaQuestionLists", (b, p) -> {
            JsonObject replies = new JsonObject();
            replies.add("replied_messages", replies(b, p.get("qa_question_id")));
            JsonObject answer = Backend.success(true, "");
            answer.add("res", replies);
            return answer;
        });
        backend.register("app/replyQuestion", (b, p) -> {
            if (b.find("qa_messages", "Id", p.get("qa_question_id")) == null || p.get("message").trim().isEmpty()) {
                return Backend.success(false, "Please enter your reply");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", nextId(b.table("qa_replies"), "id"));
            reply.addProperty("event_id", p.get("event_id"));
            reply.addProperty("replied_user_id", p.get("user_id"));
            reply.addProperty("qa_question_id", p.get("qa_question_id"));
            reply.addProperty("message", p.get("message"));
            reply.addProperty("timestamp", String.valueOf(Instant.now().getEpochSecond()));
            b.table("qa_replies").add(reply);
            return Backend.success(true, "Your reply was posted");
        });
        backend.register("app/GET_POLLING_FOR_MODERATOR", (b, p) -> polls(b, p.get("qa_session_id"), true));
        backend.register("app/GET_POLLING_FOR_ATTENDEE", (b, p) -> polls(b, p.get("qa_session_id"), false));
        backend.register("app/SAVE_NEW_SURVEY", (b, p) -> {
            JsonArray options = JsonParser.parseString(p.get("options")).getAsJsonArray();
            if (p.get("question").trim().isEmpty() || options.size() < 2) {
                return Backend.success(false, "A poll needs a question and at least two options");
            }
            String id = "poll-" + (b.table("qa_polls").size() + 1);
            JsonObject value = new JsonObject();
            value.addProperty("id", id);
            value.addProperty("question", p.get("question"));
            value.add("options", options);
            JsonObject poll = new JsonObject();
            poll.addProperty("id", id);
            poll.addProperty("qa_session_id", p.get("qa_session_id"));
            poll.addProperty("type", "survay");
            poll.add("value", value);
            b.table("qa_polls").add(poll);
            return Backend.success(true, "Your poll was saved");
        });
        backend.register("app/PUSH_RESULTS", (b, p) -> {
            JsonObject pushed = pushed(b, p.get("qa_session_id"));
            if (pushed != null && text(pushed, "poll_id").equals(p.get("poll_id")) && !pushed.has("chart_type")) {
                b.table("qa_poll_pushes").remove(pushed);
                return Backend.success(true, "The poll was taken back");
            }
            return push(b, p, null);
        });
        backend.register("app/GET_CHART_RESULT", (b, p) -> push(b, p, p.get("chart_type")));
        backend.register("app/PUSH_POLL_ON_WEB", (b, p) -> {
            JsonObject poll = poll(b, p.get("qa_session_id"), p.get("poll_id"));
            if (poll == null) {
                return Backend.success(false, "No such poll");
            }
            poll.addProperty("on_web", p.get("push_on_web"));
            return Backend.success(true, "");
        });
        backend.register("app/UPDATE_LOCK", (b, p) -> {
            JsonObject session = b.find("qa_sessions", "session_id", p.get("qa_session_id"));
            if (session == null) {
                return Backend.success(false, "No such Q&A session");
            }
            session.addProperty("is_locked", p.get("is_locked"));
            return Backend.success(true, "");
        });
    }

    /**
     * A session with one page of its questions: type 4 the hidden ones, 3 the user's own, 2 the most
     * voted first, else the newest first.
     */
    private static JsonObject detail(Backend b, Map<String, String> p, String type) {
        JsonObject session = b.find("qa_sessions", "session_id", p.get("qa_session_id"));
        if (session == null) {
            return Backend.success(false, "No such Q&A session");
        }
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement row : b.table("qa_messages")) {
            JsonObject question = row.getAsJsonObject();
            if (text(question, "qa_session_id").equals(p.get("qa_session_id")) && !text(question, "is_delete").equals("1")
                    && text(question, "is_hide").equals("1") == type.equals("4")
                    && (!type.equals("3") || text(question, "user_id").equals(p.get("user_id")))) {
                questions.add(question);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(q -> -Long.parseLong(text(q, "timestamp")));
        questions.sort(type.equals("2") ? Comparator.<JsonObject>comparingInt(q -> -votes(b, q)).thenComparing(newest) : newest);
        int highest = questions.stream().mapToInt(q -> votes(b, q)).max().orElse(0);
        int pages = Math.max(1, (questions.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, Integer.parseInt(p.getOrDefault("page_no", "1"))), pages);
        JsonArray messages = new JsonArray();
        for (JsonObject question : questions.subList((page - 1) * PAGE_SIZE, Math.min(questions.size(), page * PAGE_SIZE))) {
            messages.add(questionRow(b, question, p.get("user_id"), highest));
        }
        JsonObject shown = session.deepCopy();
        shown.add("messages", messages);
        JsonArray data = new JsonArray();
        data.add(shown);
        JsonObject answer = Backend.success(true, "");
        answer.addProperty("total_page", String.valueOf(pages));
        answer.add("data", data);
        return answer;
    }

    private static JsonObject questionRow(Backend b, JsonObject question, String userId, int highest) {
        JsonObject asker = b.find("users", "user_id", text(question, "user_id"));
        long timestamp = Long.parseLong(text(question, "timestamp"));
        int votes = votes(b, question);
        JsonObject row = new JsonObject();
        row.addProperty("Id", text(question, "Id"));
        row.addProperty("Message", text(question, "Message"));
        row.addProperty("user_id", text(question, "user_id"));
        row.addProperty("username", asker == null ? "Anonymous" : text(asker, "first_name") + " " + text(asker, "last_name"));
        row.addProperty("Title", asker == null ? "" : text(asker, "title"));
        row.addProperty("Company_name", asker == null ? "" : text(asker, "company_name"));
        row.addProperty("Logo", asker == null ? "" : text(asker, "logo"));
        row.addProperty("Role_id", asker == null ? "" : text(asker, "role_id"));
        row.addProperty("date", DATE.format(Instant.ofEpochSecond(timestamp)));
        row.addProperty("Time", TIME.format(Instant.ofEpochSecond(timestamp)));
        row.addProperty("timestamp", String.valueOf(timestamp));
        row.addProperty("time_ago", timeAgo(timestamp));
        row.addProperty("votes", String.valueOf(votes));
        row.addProperty("users_vote", vote(b, text(question, "Id"), userId) == null ? "0" : "1");
        row.addProperty("is_higgest", votes > 0 && votes == highest ? "1" : "0");
        row.addProperty("qa_approved", text(question, "qa_approved"));
        row.addProperty("show_on_web", text(question, "show_on_web").isEmpty() ? "0" : text(question, "show_on_web"));
        JsonArray replies = replies(b, text(question, "Id"));
        row.addProperty("replied_messages_count", String.valueOf(replies.size()));
        row.add("replied_messages", replies);
        return row;
    }

    private static JsonArray replies(Backend b, String questionId) {
        JsonArray replies = new JsonArray();
        for (JsonElement row : b.table("qa_replies")) {
            JsonObject reply = row.getAsJsonObject().deepCopy();
            if (text(reply, "qa_question_id").equals(questionId)) {
                JsonObject user = b.find("users", "user_id", text(reply, "replied_user_id"));
                long timestamp = Long.parseLong(text(reply, "timestamp"));
                reply.addProperty("updated_at", DATE.format(Instant.ofEpochSecond(timestamp)) + " " + TIME.format(Instant.ofEpochSecond(timestamp)));
                reply.addProperty("time_ago", timeAgo(timestamp));
                reply.addProperty("username", user == null ? "" : text(user, "first_name") + " " + text(user, "last_name"));
                reply.addProperty("Logo", user == null ? "" : text(user, "logo"));
                replies.add(reply);
            }
        }
        return replies;
    }

    private static String timeAgo(long timestamp) {
        long minutes = Math.max(0, Instant.now().getEpochSecond() - timestamp) / 60;
        if (minutes < 1) {
            return "just now";
        }
        long amount = minutes < 60 ? minutes : minutes < 1440 ? minutes / 60 : minutes / 1440;
        String unit = minutes < 60 ? "minute" : minutes < 1440 ? "hour" : "day";
        return amount + " " + unit + (amount == 1 ? "" : "s") + " ago";
    }

    private static int votes(Backend b, JsonObject question) {
        int votes = number(question, "moderator_votes");
        for (JsonElement vote : b.table("qa_votes")) {
            if (text(vote.getAsJsonObject(), "message_id").equals(text(question, "Id"))) {
                votes++;
            }
        }
        return votes;
    }

    private static JsonObject vote(Backend b, String messageId, String userId) {
        for (JsonElement row : b.table("qa_votes")) {
            JsonObject vote = row.getAsJsonObject();
            if (text(vote, "message_id").equals(messageId) && text(vote, "user_id").equals(userId)) {
                return vote;
            }
        }
        return null;
    }

    /** The session's polls (for attendees, those it pushed so far), each with its push and web state. */
    private static JsonObject polls(Backend b, String qaSessionId, boolean all) {
        JsonObject session = b.find("qa_sessions", "session_id", qaSessionId);
        if (session == null) {
            return Backend.success(false, "No such Q&A session");
        }
        JsonObject pushed = pushed(b, qaSessionId);
        JsonArray images = new JsonArray();
        for (JsonElement row : b.table("qa_polls")) {
            JsonObject poll = row.getAsJsonObject();
            if (!text(poll, "qa_session_id").equals(qaSessionId) || !all && !text(poll, "shown").equals("1")) {
                continue;
            }
            JsonObject image = new JsonObject();
            image.addProperty("type", text(poll, "type"));
            image.add("value", poll.get("value"));
            if (text(poll, "type").equals("image")) {
                image.addProperty("fullPath", Backend.BASE_URL + "files/" + text(poll, "value"));
            }
            if (pushed != null && text(pushed, "poll_id").equals(text(poll, "id"))) {
                image.add("push_status", pushStatus(session, pushed));
            }
            if (text(poll, "on_web").equals("1")) {
                image.addProperty("push_poll_status", "1");
            }
            images.add(image);
        }
        JsonObject qa = new JsonObject();
        qa.addProperty("Moderator_speaker_id", text(session, "Moderator_speaker_id"));
        qa.addProperty("is_locked", text(session, "is_locked").isEmpty() ? "0" : text(session, "is_locked"));
        qa.add("Images", images);
        JsonArray sessions = new JsonArray();
        sessions.add(qa);
        JsonObject answer = Backend.success(true, "");
        answer.add("qa", sessions);
        return answer;
    }

    /** Pushes a poll to the attendees, with the chart of its results where chartType is given. */
    private static JsonObject push(Backend b, Map<String, String> p, String chartType) {
        JsonObject session = b.find("qa_sessions", "session_id", p.get("qa_session_id"));
        JsonObject poll = session == null ? null : poll(b, p.get("qa_session_id"), p.get("poll_id"));
        if (poll == null || chartType != null && !text(poll, "type").equals("survay")) {
            return Backend.success(false, poll == null ? "No such poll" : "An image has no results");
        }
        b.table("qa_poll_pushes").remove(pushed(b, p.get("qa_session_id")));
        JsonObject pushed = new JsonObject();
        pushed.addProperty("id", String.valueOf(number(session, "push_count") + 1));
        pushed.addProperty("qa_session_id", p.get("qa_session_id"));
        pushed.addProperty("poll_id", p.get("poll_id"));
        if (chartType != null) {
            pushed.addProperty("chart_type", chartType);
        }
        b.table("qa_poll_pushes").add(pushed);
        session.addProperty("push_count", number(session, "push_count") + 1);
        poll.addProperty("shown", "1");
        JsonObject answer = Backend.success(true, "");
        answer.add("push_status", pushStatus(session, pushed));
        return answer;
    }

    private static JsonObject pushStatus(JsonObject session, JsonObject pushed) {
        JsonObject status = new JsonObject();
        status.addProperty("id", text(pushed, "id"));
        status.addProperty("qa_session_id", text(pushed, "qa_session_id"));
        status.addProperty("lock_image", text(session, "is_locked").isEmpty() ? "0" : text(session, "is_locked"));
        status.addProperty("push_images", "1");
        status.addProperty("push_result", pushed.has("chart_type") ? "1" : "0");
        if (pushed.has("chart_type")) {
            status.addProperty("chart_type", text(pushed, "chart_type"));
        }
        return status;
    }

    private static JsonObject pushed(Backend b, String qaSessionId) {
        return b.find("qa_poll_pushes", "qa_session_id", qaSessionId);
    }

    private static JsonObject poll(Backend b, String qaSessionId, String pollId) {
        for (JsonElement row : b.table("qa_polls")) {
            JsonObject poll = row.getAsJsonObject();
            if (text(poll, "qa_session_id").equals(qaSessionId) && text(poll, "id").equals(pollId)) {
                return poll;
            }
        }
        return null;
    }

    private static String nextId(JsonArray table, String field) {
        long id = 0;
        for (JsonElement row : table) {
            id = Math.max(id, Long.parseLong(text(row.getAsJsonObject(), field)));
        }
        return String.valueOf(id + 1);
    }

    private static int number(JsonObject row, String field) {
        return text(row, field).isEmpty() ? 0 : Integer.parseInt(text(row, field));
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
