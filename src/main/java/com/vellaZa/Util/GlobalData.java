package com.vellaZa.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.vellaZa.Bean.Attendee.Attendance;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * State shared by the screens (the screen MainActivity shows and the ones behind it) and small
 * helpers they all use.
 */
public class GlobalData {

    /** The screen MainActivity.loadFragment() shows. */
    public static int CURRENT_FRAG = 0;
    /** The screens to return to, most recent on top. */
    public static Stack<Integer> Fragment_Stack = new Stack<>();
    public static boolean isSearchAndFilter = false;

    /**
     * Whether the event runs on the server's UID endpoints, as the login answer says.
     */
    public static boolean checkForUIDVersion() {
        return new SessionManager(AppController.getInstance()).getUidVersion().equals("1");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void broadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Hands the search text to the agenda lists. */
    public static void searchAgenda(String query, Context context) {
        broadcast(context, new Intent("com.AITL21.SearchAgenda").putExtra("agenda_text", query));
    }

    public static void showAgendaTabs(Context context) {
        broadcast(context, new Intent("com.AITL21.showAgendaTabs"));
    }

    public static void hideAgendaTabs(Context context) {
        broadcast(context, new Intent("com.AITL21.hideAgendaTabs"));
    }

    // Login and registration
    public static boolean checkEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Where the event's uploaded images are served. */
    public static String getImageUrl(SessionManager sessionManager) {
        return MyUrls.BASE_URL + "files/";
    }


    // Agenda
    /** Set by an agenda reload that skips the welcome screen once. */
    public static boolean welcomScreenHide = false;
    /** Whether the agenda shows all sessions (true) or the user's own agenda. */
    public static boolean isAgendaTab = false;
    /** The module whose screen is shown; it asks for updated data when it resumes. */
    public static String currentModuleForOnResume = "";
    public static int temp_Fragment = 0;
    /** Whether a virtual meeting is on screen. */
    public static Boolean Virtualactive = Boolean.FALSE;

    /** Reloads the agenda from the stored sessions, showing their saved state again. */
    public static void agendaRefresh(Activity activity) {
        broadcast(activity, new Intent("com.AITL21.updateAgedaDataBroadCast"));
    }

    /** Reloads the user's own agenda after a session left it. */
    public static void updateMyAgendaDataBroadSaved(Activity activity) {
        broadcast(activity, new Intent("com.AITL21.updateMyAgedaDataBroadCastSaved"));
    }

    /** A deep link's parameter, which the link carries Base64-encoded; "" for none. */
    public static String getDataFromBaseEncrypt(String value) {
        return value == null ? "" : new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Colours a filter checkbox in the event's colour. */
    public static void customeCheckboxColorChangeAttendeeFilter(CheckBox checkBox, SessionManager sessionManager) {
        customeCheckboxColorChangeAttendeeFilter(checkBox, sessionManager, "");
    }

    /** Colours a filter checkbox in the given colour, or the event's colour where none is given. */
    public static void customeCheckboxColorChangeAttendeeFilter(CheckBox checkBox, SessionManager sessionManager, String color) {
        String tint = color == null || color.isEmpty() ? sessionManager.getTopBackColor() : color;
        checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(tint)));
    }

    /**
     * Shows a person's or company's picture: the image when there is one, else the event's default
     * avatar where it is enabled, else the initials of the name in the text view.
     */
    public static void setCheckAvtarImage(Context context, SessionManager sessionManager, String image, String enableDefaultAvatar,
                                          String defaultAvatarPath, String defaultAvatarAnonymous, String firstName, String lastName,
                                          ImageView imageView, TextView initialsView, boolean anonymous, String type) {
        String picture = image != null && !image.isEmpty() ? getImageUrl(sessionManager) + image
                : enableDefaultAvatar.equals("1") && !defaultAvatarPath.isEmpty() ? defaultAvatarPath : "";
        if (!picture.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            initialsView.setVisibility(View.GONE);
            Glide.with(context).load(picture).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            initialsView.setVisibility(View.VISIBLE);
            initialsView.setText(initial(firstName) + initial(lastName));
        }
    }

    public static void setCheckAvtarImageActivity(Context context, SessionManager sessionManager, String image, String enableDefaultAvatar,
                                                  String defaultAvatarPath, String defaultAvatarAnonymous, String firstName, String lastName,
                                                  ImageView imageView, TextView initialsView, Boolean anonymous) {
        setCheckAvtarImage(context, sessionManager, image, enableDefaultAvatar, defaultAvatarPath, defaultAvatarAnonymous, firstName,
                lastName, imageView, initialsView, anonymous, "attendee");
    }

    private static String initial(String name) {
        return name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase(Locale.ROOT);
    }

    public boolean isConnectingToInternet(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Tells the user the connection is missing. The action says what follows the OK button;
     * Constants.NO_ACTION only closes the dialog.
     */
    public void showInternetAlertDialog(Context context, String message, int action) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Documents, continued education and surveys
    /** 1 where the continued education screen (133) has its scanner tab, as the event's settings say. */
    public static int education_show_qr_code_tab = 0;

    /** Tells the document lists that a document was added to ("1") or taken out of ("0") the favourites. */
    public static void addRemoveDoc(String isFavourite, String documentId, Activity activity) {
        broadcast(activity, new Intent("com.AITL21.addRemoveDoc").putExtra("is_favorite", isFavourite).putExtra("document_id", documentId));
    }

    /** Asks the shown QR code to load again, after the user's points changed. */
    public static void QRCodeRefreshing(Context context) {
        broadcast(context, new Intent("com.AITL21.QRCodeRefreshing"));
    }


    // Attendees
    /** The attendees the directory loaded, page after page; a null entry stands for the page still to come. */
    public static List<Attendance> companyAttendanceArrayList = new ArrayList<>();
    /** Set when a screen hands over to the messages screen's chats. */
    public static boolean chatModule = false;

    public static void Viewanimation(View view, Techniques technique) {
        YoYo.with(technique).duration(500).playOn(view);
    }

    /** Tells the notification form that its picked attendees or groups changed. */
    public static void updateSendNotificaionData(Context context) {
        broadcast(context, new Intent("com.AITL21.updateSendNotificationData"));
    }

    /** Tells the attendee lists that an attendee went online ("i_am_online") or offline. */
    public static void activeUserCounterdata(Context context, String type, String id) {
        broadcast(context, new Intent("com.AITL21.activeUserCOunterdata").putExtra("type", type).putExtra("id", id));
    }


    // Meetings
    /** The note on how many meeting requests are left, under the meeting list. */
    public static Snackbar snackbar;

    /** Reloads the meeting list after a request was sent or answered. */
    public static void reuestMeetingReloadData(Context context) {
        broadcast(context, new Intent("com.AITL21.RequestMeetingReloadData"));
    }

    /** Whether the date is a day in the server's date format: "0" year first (2024-03-10), else day first (10-03-2024). */
    public static boolean checkIsValidDate(String date, String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat.equals("0") ? "yyyy-MM-dd" : "dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    // Exhibitors
    /** The screens that open a picker whose answer comes back to them. */
    public enum CurrentFragment {
        ExhibitorList_Fragment_New
    }

    /** The screen that opened the last picker. */
    public static CurrentFragment currentFragment;

    // Live stream and calls
    /** The time until the live session a user opened starts, for its countdown. */
    public static long difference_In_Time = 0;
    /** Whether the meeting request form was opened from an exhibitor. */
    public static boolean IS_FROM_EXHIBITORS = false;

    /** Closes a loading dialog that is showing; null is left alone. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Colours a form's checkbox, or radio button, in the event's colour. */
    public static void customeCheckboxColorChange(CheckBox checkBox, SessionManager sessionManager) {
        customeCheckboxColorChangeAttendeeFilter(checkBox, sessionManager);
    }

    public static void customeRadioColorChange(RadioButton radioButton, SessionManager sessionManager) {
        radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor(sessionManager.getTopBackColor())));
    }

    /** Tells the exhibitor's lead screens that a lead came in (an enquiry was saved). */
    public static void exhibitorMyLeadTab(Activity activity) {
        broadcast(activity, new Intent("com.AITL21.exhibitorMyLeadTab"));
    }

    /** Hands a live session's new comment (the socket's frame) to its discussion. */
    public static void socketCommentLiveStreaming(Context context, String frame, String userId, String messageId, String message,
                                                  String userName, String imageUrl) {
        broadcast(context, new Intent("com.AITL21.socketLiveStreamingCommentBroadcast").putExtra("data", frame).putExtra("user_id", userId)
                .putExtra("msg_id", messageId).putExtra("msg", message).putExtra("user_name", userName).putExtra("image_url", imageUrl));
    }

    public static void socketCommentDeleteLiveStreaming(Context context, String messageId) {
        broadcast(context, new Intent("com.AITL21.socketLiveStreamingCommentDeleteBroadcast").putExtra("msg_id", messageId));
    }

    /** Someone is typing in, or stopped typing in, the discussion shown. */
    public static void commentstatuschange(Context context, String message, String type) {
        broadcast(context, new Intent("com.AITL21.messagestatusReceiver").putExtra("msg", message).putExtra("types", type));
    }

    /** Tells the broadcaster's screen that its session went live or back to the green room. */
    public static void setSocketLiveStreamingLivePreviewBroadcast(Context context) {
        broadcast(context, new Intent("com.AITL21.socketLiveStreamingLivePreviewBroadcast"));
    }

    /** A moderator put a video link live (or took it off) in the live session. */
    public static void setSocketLiveStreamLinkLive(Context context, String id, String tvLive, String isLive) {
        broadcast(context, new Intent("com.AITL21.socketLiveStreamingLinkLive").putExtra("id", id).putExtra("tv_live", tvLive).putExtra("is_live", isLive));
    }

    /** A moderator put an image live (or took it off) in the live session. */
    public static void setSocketLiveStreamImageLive(Context context, String id, String isLive, String imageUrl, String type) {
        broadcast(context, new Intent("com.AITL21.socketLiveStreamingBroadcastImage").putExtra("id", id).putExtra("img_live", isLive)
                .putExtra("imgurl", imageUrl).putExtra("type", type));
    }

    /** A moderator muted ("mute") or unmuted ("unmute") the broadcaster. */
    public static void muteBroadcaster(Context context, String status) {
        broadcast(context, new Intent("com.AITL21.muteBroadcasterupdate").putExtra("status", status));
    }

    public static void setShareScreenApicalling(Context context, String uid) {
        broadcast(context, new Intent("com.AITL21.socketShareScreen").putExtra("uid", uid));
    }

    /** Someone joined or left ("join", "left") the live session. */
    public static void updateliveattendeelist(Context context, String userId, String type) {
        broadcast(context, new Intent("com.AITL21.updateLiveAttendeeList").putExtra("user_id", userId).putExtra("type", type));
    }

    /** How many places the session's meeting room has left. */
    public static void meetingRoomPlaceCount(Context context, String placeCount) {
        broadcast(context, new Intent("com.AITL21.meetingRoomPlaceCount").putExtra("place_count", placeCount));
    }

    /** A meeting room's new message, and its moderation ("1" where it waits for a moderator). */
    public static void updateMeetingRoomChat(Context context, String message, String underModeration) {
        broadcast(context, new Intent("com.AITL21.updateMeetingRoomChat").putExtra("message", message).putExtra("under_moderation", underModeration));
    }

    /** A meeting room's message was approved or deleted. */
    public static void updateAgendaMeetingComment(Context context) {
        broadcast(context, new Intent("com.AITL21.updateAgendaMeetingComment"));
    }

    /** The call's other side accepted or rejected (SessionManager.getExhi_Status_Call). */
    public static void setStatusCalling(Context context) {
        broadcast(context, new Intent("com.AITL21.getStatusForCalling"));
    }

    public static void exhibitorscreenshare(Context context, String uid, String isShareScreen) {
        broadcast(context, new Intent("com.AITL21.exhibitorscreenshare").putExtra("screenshare_uid", uid).putExtra("is_sharescreen", isShareScreen));
    }

    /** The Q&A session's questions changed ("type" "1": the session closed or opened). */
    public static void updateQandADetailModule(Context context, String type) {
        broadcast(context, new Intent("com.AITL21.updateQandADetailModule").putExtra("type", type));
    }

    /** A question of the session's Q&A was answered or deleted ("qa_delete"). */
    public static void updateQAAnswer(Context context, String agendaId, String type, String questionId) {
        broadcast(context, new Intent("com.AITL21.updateQAAnSwer").putExtra("agenda_id", agendaId).putExtra("type", type)
                .putExtra("question_id", questionId));
    }

    /** A question of a Q&A session got or lost a vote. */
    public static void updateThumbCount(Context context, String qaSessionId, String thumb) {
        broadcast(context, new Intent("com.AITL21.updateThumbCount").putExtra("id", qaSessionId).putExtra("thumb", thumb));
    }

    /** A question of a Q&A session got a reply. */
    public static void updateReplyToQA(Context context, String qaSessionId, String messageId) {
        broadcast(context, new Intent("com.AITL21.updateReply").putExtra("id", qaSessionId).putExtra("message_id", messageId));
    }

    /** The polls of a session changed; a poll frame of the socket, whole. */
    public static void updatePollQuestions(Context context, String id) {
        broadcast(context, new Intent("com.AITL21.updatePollQuestions").putExtra("id", id));
    }

    public static void updatePollSocket(Context context, String frame) {
        broadcast(context, new Intent("com.AITL21.poll.socket").putExtra("data", frame));
    }

    /** The presentation's results, or a presentation frame of the socket, whole. */
    public static void updatePresantation(Context context) {
        broadcast(context, new Intent("com.AITL21.updatePresantation"));
    }

    public static void updatePresentationSocket(Context context, String frame) {
        broadcast(context, new Intent("com.AITL21.presentationSocket").putExtra("data", frame));
    }

    /** The number of an exhibitor's leads changed (the socket's "tabcount_update"). */
    public static void exhibitorMyLeadCountUpdate(Context context, int count) {
        broadcast(context, new Intent("com.AITL21.exhibitorMyLeadCountUpdate").putExtra("count", count));
    }

    /** An attendee checked in at, or out of, the event's portal. */
    public static void UpdateCheckedInButton(Context context, String userId, String isCheckedIn) {
        broadcast(context, new Intent("com.AITL21.UpdateCheckedInButton").putExtra("user_id", userId).putExtra("is_checked_in", isCheckedIn));
    }

    // Social
    /** Shows the app's loading dialog; the caller dismisses it. */
    public static MyCustomProgressDialog getProgressDialog(Context context) {
        MyCustomProgressDialog dialog = new MyCustomProgressDialog(context);
        dialog.show();
        return dialog;
    }

    // Q&A
    /** Whether the live stream shows the Q&A, rather than MainActivity. */
    public static boolean isLiveStreamActivityOn = false;
    /** The session of the reply screen's socket messages. */
    public static SessionManager sessionManager;

    /** Where the event's group images are served. */
    public static String getImageAssetsUrl() {
        return MyUrls.BASE_URL + "files/";
    }

    // Notifications
    /** Set where a meeting request was answered from the notifications, which open again on that tab. */
    public static boolean isNotificationMeeting = false;

    /** Something came or went among the user's messages and meeting requests: the notifications' tabs reload. */
    public static void updateNOtificationCOunterdata(Context context) {
        broadcast(context, new Intent("com.AITL21.updateMsgNotificaitonListing"));
        broadcast(context, new Intent("com.AITL21.updateNotificationMeeting"));
    }

    /** The user's unread counts changed: the messages screens show them again. */
    public static void updateCountForNotiFication(Context context) {
        broadcast(context, new Intent("com.AITL21.updateMessagePrivateListing"));
    }

    // Maps
    /** The text the server uses for a true flag. */
    public static final String TRUE_VALUE_CERTIFICATE = "1";

    // Messages
    /** The group whose chat is shown. */
    public static String chat_groupId = "";

    /** The socket told of a new message to the user (toId): the open chat loads its messages again. */
    public static void updateMessagesPrivate(Context context, String toId) {
        broadcast(context, new Intent("com.AITL21.updateMessagePrivateListing"));
    }

    /** The socket told of a new message in a group: that group's open chat loads its messages again. */
    public static void updateMessagesGroup(Context context, String groupId) {
        broadcast(context, new Intent("com.AITL21.updateMessagePrivateListing").putExtra("groupid", groupId));
    }

    /** The other person of the open chat started or stopped typing (type). */
    public static void updateTypingPrivateMessage(Context context, String type) {
        broadcast(context, new Intent("com.AITL21.updateTypingMessageShow").putExtra("type", type));
    }

    /** Someone in a group started or stopped typing (type). */
    public static void updateTypingGroupMessage(Context context, String type, String groupId) {
        broadcast(context, new Intent("com.AITL21.updateTypingGroupMessageShow").putExtra("type", type).putExtra("groupid", groupId));
    }
}
