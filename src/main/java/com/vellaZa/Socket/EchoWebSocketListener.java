/*
 * Turns each JSON text frame from the app's shared WebSocket into a call on static GlobalData
 * update methods, choosing the handler by the frame's "event" field and then its "type" field.
 * Most handlers act only when the matching screen is active, shown by
 * GlobalData.isLiveStreamActivityOn or a GlobalData.CURRENT_FRAG value, and when an id in the
 * payload equals the agenda, user, event, QA session, presentation or exhibitor channel id held by
 * SessionManager. A few frames cause outgoing work instead: a "who_is_online" poll is answered
 * with an "i_am_online" frame through WebSocketClient.send, and an incoming exhibitor call rings
 * and starts ExhiVideoCallReceiveActivity. When the server closes the current socket or it fails,
 * the shared WebSocketClient is told to connect again. Binary frames and close and failure details
 * go to output, whose body is empty.
 */
package com.vellaZa.Socket;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.vellaZa.Activity.ExhiVideoCallReceiveActivity;
import com.vellaZa.Activity.LiveStreamActivity;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp WebSocket listener that keeps the SessionManager and Context given to its constructor and
 * uses them in each dispatch. Because the incoming-call branch starts an activity with
 * FLAG_ACTIVITY_NEW_TASK, the Context does not have to be an Activity.
 */
public final  class EchoWebSocketListener extends WebSocketListener {
    /**
     * Supplies the stored ids that payload ids are checked against before anything is forwarded.
     * The exhibitor call branches also write to it (channel id, sender id, call status).
     */
    public final SessionManager sessionManager;
    /**
     * Passed to every GlobalData call, and used to resolve the package name for the ringtone and
     * to start the call screen.
     */
    public final Context context;
    /**
     * 1000 is the normal-closure close code defined by the WebSocket protocol.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;

    public EchoWebSocketListener(SessionManager sessionManager, Context context) {
        this.sessionManager = sessionManager;
        this.context = context;
    }

    /**
     * Opening the socket sends nothing from here and changes no state.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
    }

    /**
     * Runs at most one branch per frame. The branch is chosen by a case-insensitive match on
     * "event" in a fixed order, and then by an exact, case-sensitive switch on "type". Any handler
     * that reads a key the payload lacks throws JSONException. That ends handling of the frame,
     * but work the branch already did, such as state writes or a started sound, stays done.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // A null frame is dropped before parsing.
        if (text == null)
            return;
        // So are the frames of a socket that connect replaced, as its close and failure are.
        if (!WebSocketClient.isCurrent(webSocket))
            return;


        JSONObject payload = null;
        try {
            // Text that is not a JSON object throws JSONException here and is caught at the end of
            // the method, so the frame is ignored.
            payload = new JSONObject(text);

            // Every parsed frame is printed in full to standard output, before any filtering by
            // event.
            System.out.println(payload.toString());

            // Frames with no "event" key are ignored here, before the getString("event") calls
            // below could throw.
            if(!payload.has("event")){
                return;
            }

            // Greenroom events drive the live-stream screen and the Q&A and poll views. A missing
            // "type" becomes "", which matches no case.
            if (payload.getString("event").equalsIgnoreCase("Greenroom")) {
                String messageType = "";
                if (payload.has("type"))
                    messageType = payload.getString("type");

                switch (messageType) {
                    // A live comment needs the live-stream screen on and an "id". After that,
                    // msg_id, msg, user_name, image_url and user_id are all required. Nothing is
                    // forwarded unless the id matches the stored agenda.
                    case "agenda_comment": {
                        if (GlobalData.isLiveStreamActivityOn) {
                            if (payload.has("id")) {
                                String id = payload.getString("id");
                                String messageid = payload.getString("msg_id");
                                String msg = payload.getString("msg");
                                String user_name = payload.getString("user_name");
                                String message = payload.getString("image_url");
                                String userID = payload.getString("user_id");

                                if (id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    // When the stored hide-discussion flag is "1", matching
                                    // comments are dropped. Any other value lets them through to
                                    // the live-stream comment list.
                                    if (sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {
                                    } else {
                                        // The raw frame text is passed along with the extracted
                                        // fields.
                                        GlobalData.socketCommentLiveStreaming(context, text, userID, messageid, msg, user_name, message);
                                    }
                                }

                            }
                        }

                    }
                    break;
                    // A comment deletion follows the same gates as a new comment, the same agenda
                    // match and hide flag, and passes only msg_id.
                    case "agenda_comment_delete": {
                        if (GlobalData.isLiveStreamActivityOn) {
                            if (payload.has("id")) {
                                String id = payload.getString("id");
                                String messageid = payload.getString("msg_id");

                                if (id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    if (sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {
                                    } else {
                                        GlobalData.socketCommentDeleteLiveStreaming(context, messageid);
                                    }
                                }
                            }
                        }

                    }
                    break;
                    // Here "id" is a user id and "agenda_id" is the agenda. Both are read with
                    // getInt, which accepts a JSON number or a numeric string, and are turned into
                    // decimal strings for comparison; for example 42 or "42" becomes "42". Only
                    // the broadcaster whose user id matches is switched to live.
                    case "brodcasting_live": {
                        if (payload.has("id")) {
                            String id = String.valueOf(payload.getInt("id"));
                            String agenda_id = String.valueOf(payload.getInt("agenda_id"));
                            if (GlobalData.isLiveStreamActivityOn) {
                                if (sessionManager.getAgenda_Id().equalsIgnoreCase(agenda_id)) {
                                    if (id.equalsIgnoreCase(sessionManager.getUserId())) {
                                        // This writes through the static
                                        // LiveStreamActivity.liveStreamActivity reference. The
                                        // isLiveStreamActivityOn check above is the only gate in
                                        // front of it.
                                        LiveStreamActivity.liveStreamActivity.is_live = true;
                                        GlobalData.setSocketLiveStreamingLivePreviewBroadcast(context);
                                    }
                                }
                            }
                        }
                    }
                    break;
                    // Identical to the live case except that is_live is set to false before the
                    // same GlobalData call.
                    case "brodcasting_preview": {
                        if (payload.has("id")) {
                            String id = String.valueOf(payload.getInt("id"));
                            String agenda_id = String.valueOf(payload.getInt("agenda_id"));
                            if (GlobalData.isLiveStreamActivityOn) {
                                if (agenda_id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    if (id.equalsIgnoreCase(sessionManager.getUserId())) {
                                        LiveStreamActivity.liveStreamActivity.is_live = false;
                                        GlobalData.setSocketLiveStreamingLivePreviewBroadcast(context);
                                    }
                                }
                            }
                        }
                    }
                    break;
                    // The id is read with get().toString(), so either a number or a string is
                    // accepted. Only agenda_id is matched against the session; the id, tv_live
                    // (defaulting to "0" when absent) and is_live are handed on as given.
                    case "video": {
                        if (payload.has("id")) {
                            String id = payload.get("id").toString();
                            String agenda_id = payload.getString("agenda_id");
                            String is_live = payload.getString("is_live");
                            String tv_live = "0";
                            if (payload.has("tv_live"))
                                tv_live = payload.getString("tv_live");

                            if (GlobalData.isLiveStreamActivityOn) {
                                if (agenda_id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    GlobalData.setSocketLiveStreamLinkLive(context, id, tv_live, is_live);
                                }
                            }
                        }
                    }
                    break;
                    // Both image cases share one handler. The "type" value passed on is the case
                    // name itself, which lets the callee tell live from preview. In this case the
                    // payload id is compared with the agenda id, not a user id.
                    case "image_broadcast_live":
                    case "image_broadcast_preview": {
                        if (payload.has("id")) {
                            String id = payload.get("id").toString();
                            String is_live = payload.getString("is_live");
                            String imgurl = payload.getString("imgurl");
                            String type = payload.getString("type");
                            if (GlobalData.isLiveStreamActivityOn) {
                                if (id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    GlobalData.setSocketLiveStreamImageLive(context, id, is_live, imgurl, type);
                                }
                            }
                        }
                    }
                    break;

                    // For mute and unmute the payload id is a user id, so only the addressed
                    // broadcaster reacts.
                    case "mute":
                    case "unmute": {
                        if (payload.has("id")) {
                            String id = payload.getString("id");
                            if (GlobalData.isLiveStreamActivityOn) {
                                if (id.equalsIgnoreCase(sessionManager.getUserId())) {
                                    // messageType ("mute" or "unmute") tells the shared call which
                                    // action to apply.
                                    GlobalData.muteBroadcaster(context, messageType);
                                }
                            }
                        }
                    }
                    break;
                    // Two independent checks, both of which may fire for one frame. The first
                    // compares "id" with the agenda id; the second compares "qa_id" with the
                    // stored QA session id. question_id defaults to "" when it is absent.
                    case "qa_delete": {
                        String question_id = "";
                        if (payload.has("question_id"))
                            question_id = payload.getString("question_id");
                        if (payload.has("id")) {
                            String id = payload.getString("id");
                            if (sessionManager.getAgenda_Id().equalsIgnoreCase(id)) {
                                // On the live-stream screen or when CURRENT_FRAG is 122, the
                                // payload's agenda id is used as the Q&A key. Elsewhere the stored
                                // QA session id is used instead.
                                if (GlobalData.isLiveStreamActivityOn || GlobalData.CURRENT_FRAG == 122) {
                                    GlobalData.updateQAAnswer(context, id, messageType, question_id);
                                } else {
                                    GlobalData.updateQAAnswer(context, sessionManager.getQaSessionId(), messageType, question_id);
                                }
                            }
                        }

                        if (payload.has("qa_id")) {
                            String qa_id = payload.getString("qa_id");
                            if (sessionManager.getQaSessionId().equalsIgnoreCase(qa_id)) {
                                if (GlobalData.isLiveStreamActivityOn || GlobalData.CURRENT_FRAG == 122) {
                                    // The empty string is passed as the update type for a
                                    // deletion.
                                    GlobalData.updateQandADetailModule(context, "");
                                } else {
                                    GlobalData.updateQandADetailModule(context, "");
                                }
                            }
                        }
                    }
                    break;
                    // Both "id" (the agenda) and "uid" are read with getInt, so a non-numeric
                    // value throws. The uid is forwarded so the screen-share view can be set up
                    // for that participant.
                    case "screen_share_enabled": {
                        if (payload.has("id")) {
                            String id = String.valueOf(payload.getInt("id"));
                            String uid = String.valueOf(payload.getInt("uid"));
                            if (GlobalData.isLiveStreamActivityOn) {
                                if (sessionManager.getAgenda_Id().equalsIgnoreCase(id)) {
                                    GlobalData.setShareScreenApicalling(context, uid);
                                }
                            }
                        }
                    }
                    break;
                    // No screen or session check here: any frame carrying both "id" and "thumb"
                    // updates the count, with both values passed as strings.
                    case "updateThumbCount": {
                        if (payload.has("id")) {
                            String id = payload.getString("id");
                            if (payload.has("thumb")) {
                                String thumb = payload.getString("thumb");
                                GlobalData.updateThumbCount(context, id, thumb);
                            }
                        }
                    }
                    break;

                    // Also forwarded without any screen or session check. "message_id" is required
                    // once "id" is present.
                    case "reply": {
                        if (payload.has("id")) {
                            String id = payload.getString("id");
                            String messageId = payload.getString("message_id");
                            GlobalData.updateReplyToQA(context, id, messageId);
                        }

                    }
                    break;

                    // Reaching these cases means "type" was present, so the has("type") guard
                    // below passes. The msg and id fields are required, and the typing state is
                    // shown only on the live-stream screen for the current agenda.
                    case "agenda_comment_typing_stop":
                    case "agenda_comment_typing": {
                        if (payload.has("type")) {
                            String msg = payload.getString("msg");
                            String type = payload.getString("type");
                            String id = payload.getString("id");
                            if (GlobalData.isLiveStreamActivityOn) {
                                if (id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    GlobalData.commentstatuschange(context, msg, type);
                                }
                            }
                        }
                    }
                    break;

                    // New questions, votes and approvals all refresh the Q&A detail view with the
                    // optional "typeUpdate" value, which defaults to "". Unlike the cases above,
                    // "id" is read without a has check and is compared with the QA session id.
                    case "qa":
                    case "vote":
                    case "qa_approve": {
                        String id = payload.getString("id");
                        String type = "";
                        if (payload.has("typeUpdate"))
                            type = payload.getString("typeUpdate");

                        if (sessionManager.getQaSessionId().equalsIgnoreCase(id)) {
                            if (GlobalData.isLiveStreamActivityOn || GlobalData.CURRENT_FRAG == 122) {
                                GlobalData.updateQandADetailModule(context, type);
                            } else {
                                GlobalData.updateQandADetailModule(context, type);
                            }
                        }
                    }
                    break;

                    // Poll refreshes are forwarded with the payload id, with no screen or session
                    // check.
                    case "refresh_poll": {
                        String id = payload.getString("id");
                        GlobalData.updatePollQuestions(context, id);
                    }
                    break;

                }

            }else
            if (payload.getString("event").equalsIgnoreCase("MeetingGreenroom")) {
                // Once "type" exists, "id" is required as well. The only type handled is
                // meetingroom_count, which applies when CURRENT_FRAG is 13 and the id matches the
                // stored agenda.
                if (payload.has("type")) {
                    String messageType = payload.getString("type");
                    String id = payload.getString("id");

                    switch (messageType) {
                        case "meetingroom_count": {
                            if (GlobalData.CURRENT_FRAG == 13) {
                                if (payload.has("place_count")) {
                                    String place_count = payload.getString("place_count");
                                    if (sessionManager.getAgenda_Id().equalsIgnoreCase(id)) {
                                        GlobalData.meetingRoomPlaceCount(context, place_count);
                                    }
                                }
                            }
                        }
                        break;

                    }
                }
            }else
            if (payload.getString("event").equalsIgnoreCase("meetingroom")
                    && (payload.optString("type").equals("join") || payload.optString("type").equals("left"))) {
                // The outer condition already limits type to "join" or "left", since optString
                // returns "" for a missing key. So this has check passes, and the switch below
                // always finds a case. The type itself is what is passed on, so the attendee list
                // learns whether the user joined or left.
                if (payload.has("type")) {
                    String type = payload.getString("type");
                    String id = payload.getString("id");

                    switch (type) {
                        case "join": {
                            if (GlobalData.isLiveStreamActivityOn) {

                                if (payload.has("id")) {
                                    // user_id is read with getInt and turned into a decimal
                                    // string, so a non-numeric user_id throws and the frame is
                                    // dropped.
                                    String user_id = String.valueOf(payload.getInt("user_id"));
                                    String video_type = payload.getString("type");
                                    GlobalData.updateliveattendeelist(context, user_id, type);
                                }

                            } else {
                                if (payload.has("id")) {
                                    String user_id = String.valueOf(payload.getInt("user_id"));
                                    String video_type = payload.getString("type");
                                    GlobalData.updateliveattendeelist(context, user_id, type);
                                }
                            }
                        }
                        break;

                        case "left": {
                            if (GlobalData.isLiveStreamActivityOn) {
                                if (payload.has("id")) {
                                    String user_id = String.valueOf(payload.getInt("user_id"));
                                    String video_type = payload.getString("type");
                                    GlobalData.updateliveattendeelist(context, user_id, type);
                                }
                            } else {
                                // When the live-stream screen is off, a "left" frame is handled
                                // without first checking for "id".
                                String user_id = String.valueOf(payload.getInt("user_id"));
                                String video_type = payload.getString("type");
                                GlobalData.updateliveattendeelist(context, user_id, type);
                            }
                        }
                        break;
                    }
                }
            }else
            if (payload.getString("event").equalsIgnoreCase("Notification")) {
                // Notification events cover chat, typing indicators, notification counters and
                // online presence. A missing "type" becomes "".
                String type = "";
                if (payload.has("type"))
                    type = payload.getString("type");

                switch (type) {
                    // A private message refreshes the chat only when CURRENT_FRAG is 67, "from_id"
                    // is present and to_id is this user.
                    case "private": {
                        if (GlobalData.CURRENT_FRAG == 67) {
                            if (payload.has("from_id")) {
                                String to_id = payload.getString("to_id");

                                if (sessionManager.getUserId().equalsIgnoreCase(to_id)) {
                                    GlobalData.updateMessagesPrivate(context, to_id);
                                }
                            }
                        }
                    }
                    break;

                    // Group messages take the same action whichever screen is shown. Frames whose
                    // from_id is this user's own id are skipped, so a sender's own messages do not
                    // trigger a refresh.
                    case "group": {
                        if (GlobalData.CURRENT_FRAG == 67) {
                            if (payload.has("from_id")) {
                                String group_id = payload.getString("group_id");
                                if (!payload.getString("from_id").equalsIgnoreCase(sessionManager.getUserId())) {
                                    GlobalData.updateMessagesGroup(context, group_id);
                                }
                            }

                        } else {
                            if (payload.has("from_id")) {
                                String group_id = payload.getString("group_id");
                                if (!payload.getString("from_id").equalsIgnoreCase(sessionManager.getUserId())) {
                                    GlobalData.updateMessagesGroup(context, group_id);
                                }
                            }
                        }
                    }
                    break;

                    // Group typing indicators show only on screen 67 and ignore this user's own
                    // typing. The typing type (start or stop) and group id are forwarded.
                    case "group_user_typing_stop":
                    case "group_user_typing": {
                        if (GlobalData.CURRENT_FRAG == 67) {
                            if (payload.has("from_id")) {
                                String type_m = payload.getString("type");
                                String group_id = payload.getString("group_id");
                                if (!payload.getString("from_id").equalsIgnoreCase(sessionManager.getUserId())) {
                                    GlobalData.updateTypingGroupMessage(context, type_m, group_id);
                                }
                            }
                        }
                    }
                    break;

                    // Private typing indicators show only on screen 67, and only when to_id is
                    // this user.
                    case "user_typing_stop":
                    case "user_typing": {
                        if (GlobalData.CURRENT_FRAG == 67) {
                            if (payload.has("from_id")) {
                                String type_m = payload.getString("type");
                                String to_id = payload.getString("to_id");

                                if (sessionManager.getUserId().equalsIgnoreCase(to_id)) {
                                    GlobalData.updateTypingPrivateMessage(context, type_m);
                                }
                            }
                        }
                    }
                    break;
                    // Both cases only bump the notification counter, and only when the payload id
                    // is this user's id.
                    case "private_message":
                    case "meeting_request": {
                        if (payload.has("id")) {
                            String id = payload.getString("id");
                            if (id.equalsIgnoreCase(sessionManager.getUserId())) {
                                GlobalData.updateNOtificationCOunterdata(context);
                            }
                        }
                    }
                    break;

                    // The group message counter is bumped when the payload id is among the group
                    // ids held by SessionManager.
                    case "group_message": {
                        if (payload.has("id")) {
                            String id = payload.getString("id");
                            if (sessionManager.getGroupIds().contains(id)) {
                                GlobalData.updateNOtificationCOunterdata(context);
                            }
                        }
                    }
                    break;

                    // The frame must name this event in event_id and this user in user_ids. The
                    // comparison is on the whole user_ids string, so for example "7" matches user
                    // 7 but "7,8" does not.
                    case "push_noti": {
                        if (payload.has("user_ids")) {
                            String id = payload.getString("event_id");
                            String user_id = payload.getString("user_ids");
                            if (id.equalsIgnoreCase(sessionManager.getEventId())) {
                                if (user_id.equalsIgnoreCase(sessionManager.getUserId())) {
                                    GlobalData.updateNOtificationCOunterdata(context);
                                }
                            }
                        }
                    }
                    break;


                    // A presence poll carries an object "user_id_list" holding an array "user_id".
                    // If this user has online status "1", the event matches, and the list contains
                    // this user's id, the listener replies "i_am_online". Example: with list
                    // ["5","9"] and user id "9", the reply is sent.
                    case "who_is_online": {
                        if (payload.has("user_id_list")) {
                            String id = payload.getString("event_id");
                            JSONObject userListObject = payload.getJSONObject("user_id_list");
                            JSONArray userArray = userListObject.getJSONArray("user_id");
                            if (sessionManager.getUserOnlineStatus().equalsIgnoreCase("1")) {
                                if (id.equalsIgnoreCase(sessionManager.getEventId())) {
                                    ArrayList<String> userList = new ArrayList<>();
                                    for (int i = 0; i < userArray.length(); i++) {
                                        // Entries are collected as strings so that
                                        // ArrayList.contains, which is exact and case-sensitive,
                                        // can compare them with the stored user id.
                                        userList.add(userArray.getString(i));
                                    }
                                    if (userList.contains(sessionManager.getUserId())) {
                                        sendUser_OnlineSocket("i_am_online");
                                    }
                                }
                            }
                        }
                    }
                    break;
                    // Presence changes from others update the active-user counter with the type
                    // (online or offline) and user id. They apply only when this user's online
                    // status is "1" and event_id matches.
                    case "i_am_online":
                    case "i_am_offline": {
                        if (payload.has("user_id")) {
                            String id = payload.getString("event_id");
                            String user_id = payload.getString("user_id");
                            String type_on = payload.getString("type");

                            if (sessionManager.getUserOnlineStatus().equalsIgnoreCase("1")) {
                                if (id.equalsIgnoreCase(sessionManager.getEventId())) {
                                    GlobalData.activeUserCounterdata(context, type_on, user_id);
                                }
                            }
                        }
                    }
                    break;
                }
            }else
            if (payload.getString("event").equalsIgnoreCase("Presentation")) {
                // Both "id" and "type" are required here. Updates apply on screen 32 or the
                // live-stream screen when id matches the stored presentation id. "result"
                // refreshes the whole presentation, image, survey and empty types forward the full
                // payload as JSON text, and any other type is ignored.
                String id = payload.getString("id");
                String type = payload.getString("type");
                if (GlobalData.CURRENT_FRAG == 32 || GlobalData.isLiveStreamActivityOn) {
                    if (sessionManager.getPresantationId().equalsIgnoreCase(id)) {
                        switch (type) {
                            case "result":
                                GlobalData.updatePresantation(context);
                                break;

                            case "image":
                            case "survay":
                            case "":
                                GlobalData.updatePresentationSocket(context, payload.toString());
                                break;
                        }
                    }
                }
            }
            else if (payload.getString("event").equalsIgnoreCase("Poll")) {
                // Every Poll frame is forwarded as JSON text without any id or screen check.
                GlobalData.updatePollSocket(context, payload.toString());
            }else if (payload.getString("event").equalsIgnoreCase("MeetingRoom")) {
                // Because equalsIgnoreCase treats "meetingroom" and "MeetingRoom" as the same
                // event, join and left frames of this event are taken by the earlier branch and
                // never reach this one; only other types land here. All handlers below require
                // CURRENT_FRAG 134.
                String type_meeting = "";
                if (payload.has("type"))
                    type_meeting = payload.getString("type");

                switch (type_meeting) {
                    case "agenda_comment": {
                        // A new meeting-room comment needs "message", "id" and "under_moderation",
                        // and is shown only for the stored agenda. The moderation flag is passed
                        // on with the message.
                        if (GlobalData.CURRENT_FRAG == 134) {
                            if (payload.has("message")) {
                                String agenda_id_m = payload.getString("id");
                                String message = payload.getString("message");
                                String under_moderation = payload.getString("under_moderation");
                                if (agenda_id_m.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    GlobalData.updateMeetingRoomChat(context, message, under_moderation);
                                }
                            }
                        }
                    }
                    break;
                    // Approval and deletion both reload the meeting-room comments for the stored
                    // agenda, and pass nothing else.
                    case "agenda_comment_approve":
                    case "agenda_comment_delete": {
                        if (GlobalData.CURRENT_FRAG == 134) {
                            if (payload.has("id")) {
                                String id = payload.getString("id");
                                if (id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    GlobalData.updateAgendaMeetingComment(context);
                                }
                            }
                        }
                    }
                    break;

                    // Same typing-indicator handling as the Greenroom case, except that it is
                    // gated on screen 134 rather than the live-stream screen.
                    case "agenda_comment_typing_stop":
                    case "agenda_comment_typing": {
                        if (payload.has("type")) {
                            String msg = payload.getString("msg");
                            String type = payload.getString("type");
                            String id = payload.getString("id");
                            if (GlobalData.CURRENT_FRAG == 134) {
                                if (id.equalsIgnoreCase(sessionManager.getAgenda_Id())) {
                                    GlobalData.commentstatuschange(context, msg, type);
                                }
                            }
                        }
                    }
                    break;
                }
            }
            else if (payload.getString("event").equalsIgnoreCase("ExhibitorCall")) {
                // Exhibitor call signalling. Every handled type except share-screen addresses one
                // user through receiver_id.
                String type = "";
                if (payload.has("type"))
                    type = payload.getString("type");
                switch (type) {
                    case "exhibitor_call_status": {
                        // Incoming exhibitor call: ring and open the call screen
                        String receiver_id = payload.getString("receiver_id");
                        if (sessionManager.getUserId().equalsIgnoreCase(receiver_id)) {
                            // The sound starts before the caller's fields are read. A frame
                            // lacking first_name, last_name, channel_id or user_id therefore rings
                            // but does not open the call screen.
                            playSound();
                            // The caller's display name is the first and last name joined by one
                            // space, for example "Ana" and "Lee" become "Ana Lee". It is stored in
                            // a static field, and the channel and sender ids are stored in the
                            // session, all before the call screen is started.
                            SessionManager.user_name_exhi = payload.getString("first_name") + " " + payload.getString("last_name");
                            sessionManager.setExhi_Channel_Id(payload.getString("channel_id"));
                            sessionManager.setExhi_sender_id(payload.getString("user_id"));
                            Intent intent = new Intent(context, ExhiVideoCallReceiveActivity.class);
                            // A new-task flag is required to start an activity from a Context that
                            // is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
                    // An accepted call sets the stored call status to "1"; the reject case below
                    // sets "0". Both then make the same GlobalData call to refresh the calling
                    // state.
                    case "exhibitor_call_receive": {
                        String receiver_id = payload.getString("receiver_id");
                        if (sessionManager.getUserId().equalsIgnoreCase(receiver_id)) {
                            sessionManager.setExhi_Status_Call("1");
                            GlobalData.setStatusCalling(context);
                        }
                    }
                    break;

                    case "exhibitor_call_reject": {
                        String receiver_id = payload.getString("receiver_id");
                        if (sessionManager.getUserId().equalsIgnoreCase(receiver_id)) {
                            sessionManager.setExhi_Status_Call("0");
                            GlobalData.setStatusCalling(context);
                        }
                    }
                    break;

                    // Screen-share changes are matched on the stored exhibitor channel id rather
                    // than a user id. The sharer's uid and the is_sharescreen flag are passed on.
                    case "exhibitor_call_share_screen": {
                        String ch_id = payload.getString("channel_id");
                        if (sessionManager.getExhi_Channel_Id().equalsIgnoreCase(ch_id)) {
                            GlobalData.exhibitorscreenshare(context,payload.getString("screenshare_uid"),payload.getString("is_sharescreen"));
                        }
                    }
                    break;
                }
            }else if (payload.getString("event").equalsIgnoreCase("Countupdate")) {
                String type = "";
                if (payload.has("type"))
                    type = payload.getString("type");
                switch (type) {
                    case "tabcount_update": {
                        // The count arrives as a string and is parsed to an int, for example "7"
                        // becomes 7, before the exhibitor lead tab count is updated.
                        GlobalData.exhibitorMyLeadCountUpdate(context, Integer.parseInt(payload.getString("count")));
                    }
                    break;
                }
            } else if (payload.getString("event").equalsIgnoreCase("checkedIn_portal")) {
                String type = "";
                if (payload.has("type"))
                    type = payload.getString("type");
                switch (type) {
                    case "checkIn": {
                        // A check-in frame passes the checked-in user's id and flag to the
                        // check-in button update. No session or screen check is applied.
                        GlobalData.UpdateCheckedInButton(context, payload.getString("checkedIn_User_id"),payload.getString("is_checked_in"));
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            // Every JSONException in any branch ends here. Only the stack trace is printed, so the
            // frame is silently dropped.
            e.printStackTrace();
        }
    }

    /**
     * Builds a Notification frame with the given type plus this user's event_id and user_id, the
     * same fields the "i_am_online"/"i_am_offline" case above reads. Other clients' listeners can
     * therefore route the frame to their active-user counters. JSON errors are printed and nothing
     * is sent.
     */
    private void sendUser_OnlineSocket(String type_on) {
        SessionManager sessionManager = this.sessionManager;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", "Notification");
            jsonObject.put("type", type_on);
            jsonObject.put("event_id", sessionManager.getEventId());
            jsonObject.put("user_id", sessionManager.getUserId());
            WebSocketClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays a short sound on the notification stream, using a new MediaPlayer on each call. Each
     * player is released when playback completes, or at once if setup throws any of the four
     * caught exceptions.
     */
    public void playSound() {
        // The sound is addressed as an android.resource URI built from this app's package name and
        // a fixed resource id.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131820549");

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, soundUri);
            // Routing the sound to the notification stream makes it follow the notification
            // volume, not the media volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            // prepare runs synchronously, and the completion listener is attached before start, so
            // the player is released once playback ends.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (SecurityException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Binary frames carry nothing this listener handles. They are only rendered as hex for output.
     */
    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        output("Receiving bytes : " + bytes.hex());
    }

    /**
     * Closes started by the server on the current socket trigger an immediate reconnect. The close
     * code and reason are only logged.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // When the server starts a close, the shared client reconnects at once, if one exists and
        // this is its socket (a socket it replaced closes too, and must not replace the new one).
        if(WebSocketClient.webSocketClient != null && WebSocketClient.isCurrent(webSocket)) {
            WebSocketClient.webSocketClient.connect();
        }
        output("Closing : " + code + " / " + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Failures are logged first; then, if the failed socket is still the client's current one,
        // a new connection is started. Failures on a replaced socket are only logged.
        output("Error : " + t.getMessage());
        String message = t.getMessage();

        if(WebSocketClient.webSocketClient != null && WebSocketClient.isCurrent(webSocket)) {
            WebSocketClient.webSocketClient.connect();
        }
    }


    /**
     * Every log line from the callbacks ends up here, and the empty body discards it.
     */
    public void output(final String txt) {}
}
