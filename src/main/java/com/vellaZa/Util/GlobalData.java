package com.vellaZa.Util;

import android.app.Activity;
import android.app.AlertDialog;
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
}
