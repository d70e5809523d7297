package com.vellaZa.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.Attendee.AttendeeCategoryList;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.HomeScreenMap;
import com.vellaZa.Bean.UidCommonKeyClass;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The signed-in user's session and the event's settings, kept in SharedPreferences. The login
 * answer's "data" object fills it (loginResponse); its "lang" object holds the labels, and the
 * app's default labels (assets/default_language.json) stand in until a login brings others.
 */
public class SessionManager {

    private static final String PREF_NAME = "vellaZaSession";
    private static final String IS_LOGIN = "is_login";
    private static final String KEY_DATA = "login_data";
    private static final String KEY_LANG = "lang";
    private static final String KEY_HOME_SCREEN = "home_screen";
    private static final String KEY_HOME_PAGE_IMAGES = "home_page_images";
    private static final String KEY_MENU_ID = "menuid";
    private static final String KEY_NOTE = "note";
    private static final String DEFAULT_EVENT_ID = "1";

    private final Context context;
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        this.context = context.getApplicationContext();
        pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
        enable_default_avatar_mobile = value("enable_default_avatar_mobile", "0");
        default_avatar_path = value("default_avatar_path", "");
        default_avatar_anonymous = value("default_avatar_anonymous", "");
    }

    /**
     * Stores the login answer: its "data" object becomes the session, and isLogin marks the user
     * as signed in.
     */
    public void loginResponse(JSONObject response, boolean isLogin) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        editor.putString(KEY_DATA, data.toString());
        JSONObject lang = data.optJSONObject(KEY_LANG);
        if (lang != null) {
            editor.putString(KEY_LANG, lang.toString());
        }
        editor.putBoolean(IS_LOGIN, isLogin);
        editor.commit();
        refreshAvatarSettings();
    }

    public void logoutUser() {
        editor.clear();
        editor.commit();
        refreshAvatarSettings();
    }

    private void refreshAvatarSettings() {
        enable_default_avatar_mobile = value("enable_default_avatar_mobile", "0");
        default_avatar_path = value("default_avatar_path", "");
        default_avatar_anonymous = value("default_avatar_anonymous", "");
    }

    public boolean isLogin() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    private JSONObject data() {
        try {
            return new JSONObject(pref.getString(KEY_DATA, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private String value(String key, String defaultValue) {
        return data().optString(key, defaultValue);
    }

    public String getEventId() {
        return value("event_id", DEFAULT_EVENT_ID);
    }

    public String getUserId() {
        return value("user_id", "");
    }

    public String getToken() {
        return value("token", "");
    }

    public String getFirstName() {
        return value("first_name", "");
    }

    public String getLastName() {
        return value("last_name", "");
    }

    public String getEmail() {
        return value("email", "");
    }

    public String getRole_id() {
        return value("role_id", "");
    }

    public String isModerater() {
        return value("is_moderator", "0");
    }

    public String getMeetingMode() {
        return value("meeting_mode", "0");
    }

    public String getUidVersion() {
        return value("is_uid_version", "0");
    }

    // Login and registration
    private static final String KEY_GCM_ID = "gcm_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_ACCESS_EXPIRE = "access_expire";
    private static final String KEY_FORM_STATUS = "form_status";

    public String getEventType() {
        return value("event_type", "");
    }

    public String getLangId() {
        return value("lang_id", "");
    }

    public String getVersionCodeId() {
        return value("version_code_id", "");
    }

    /** Whether the event offers Facebook sign-in; until its settings say otherwise, it does. */
    public String getFacebookStatus() {
        return value("facebook_login", "1");
    }

    /** Whether the event offers LinkedIn sign-in; until its settings say otherwise, it does. */
    public String getLinkedInStatus() {
        return value("linkedin_login", "1");
    }

    /** "1" where a user name may stand in for the e-mail address. */
    public String getUserNameLogin() {
        return value("username_login", "0");
    }

    public String getTermsAndCondition() {
        return value("terms_and_condition", "");
    }

    /** The device's push id; this build registers for no push messages, so it stays empty. */
    public String getGcm_id() {
        return pref.getString(KEY_GCM_ID, "");
    }

    /** The LinkedIn access token of the sign-in in progress, or null. */
    public String getAccessToken() {
        return pref.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        editor.putString(KEY_ACCESS_TOKEN, accessToken);
        editor.commit();
    }

    public void setAccessExpire(long expireDate) {
        editor.putLong(KEY_ACCESS_EXPIRE, expireDate);
        editor.commit();
    }

    /** "1" once the user has filled in the event's registration form. */
    public void setFormStatus(String formStatus) {
        editor.putString(KEY_FORM_STATUS, formStatus);
        editor.commit();
    }


    // Agenda
    /** What a tap on a session, sponsor, exhibitor or attendee hands to the screen it opens. */
    public static String Map_coords = "", AttenDeeId = "", exhibitor_id = "", exhi_pageId = "", sponsor_id = "";
    private static final String KEY_AGENDA_ID = "agenda_id";
    private static final String KEY_AGENDA_CATEGORY_ID = "agenda_category_id";
    private static final String KEY_AGENDA_OR_MY_AGENDA = "agenda_or_my_agenda";
    private static final String KEY_UNSAVED_FROM_MY_AGENDA = "unsaved_from_my_agenda";
    private static final String KEY_DOCUMENT_MENU_ID = "document_menu_id";
    private static final String KEY_MAP_ID = "map_id";
    private static final String KEY_MEETING_VIDEO_CALL = "meeting_video_call_running";

    public String getEventName() {
        return value("event_name", "");
    }

    public String getRoleType() {
        return value("role_type", "0");
    }

    public String getIsForceLogin() {
        return value("is_force_login", "0");
    }

    /** The event's colours: the bar and buttons ("top") and the fundraising theme ("fun"). */
    public String getTopBackColor() {
        return value("top_background_color", "#1565C0");
    }

    public String getTopTextColor() {
        return value("top_text_color", "#FFFFFF");
    }

    public String getFunTopBackColor() {
        return value("fun_top_background_color", "#1565C0");
    }

    public String getFunTopTextColor() {
        return value("fun_top_text_color", "#FFFFFF");
    }

    /** "1" while the fundraising theme is on. */
    public String getFundrising_status() {
        return value("fundrising_status", "0");
    }

    public String getHeaderStatus() {
        return value("header_status", "0");
    }

    /** "1" for 24-hour times, "0" for 12-hour times. */
    public String getTimeFormat() {
        return value("time_format", "1");
    }

    /** "0" for day before month, "1" for month before day. */
    public String getDate_format() {
        return value("date_format", "0");
    }

    /** The event's time zone, such as "UTC" or "UTC+05:30". */
    public String getTimeZone() {
        return value("time_zone", "UTC");
    }

    public String isDaylightSaving() {
        return value("is_daylight_saving", "0");
    }

    /** The label shown after the event's times. */
    public String getTimeLabelText() {
        return value("time_label_text", "");
    }

    /** The user's own time zone, from the profile: its name, abbreviation and region id. */
    public String getTimeZoneFromProfile() {
        return value("profile_time_zone", "");
    }

    public String getTimeZoneFromProfileAbreviation() {
        return value("profile_time_zone_abbreviation", "");
    }

    public String getTimeZoneFromProfileRegion() {
        return value("profile_time_zone_region", "");
    }

    /** "1" where the agenda lists a day's sessions by time, "0" by their sort order. */
    public String getAgendaSortOrder() {
        return value("agenda_sort_order", "1");
    }

    public String getLocalTimestatus() {
        return value("local_time_status", "0");
    }

    public String getShowEmailMyAgenda() {
        return value("show_email_my_agenda", "0");
    }

    /** "1" where the agenda opens on the user's own agenda. */
    public String get_Open_MyAgenda() {
        return value("open_my_agenda", "0");
    }

    public String get_live_stream_support() {
        return value("live_stream_support", "0");
    }

    /** "1" where sessions can be saved. */
    public String getfavIsEnabled() {
        return value("fav_is_enabled", "1");
    }

    /** "1" where a signed-in user sees every agenda, else only those of the attendee agenda list. */
    public String getAllowShowAllAgenda() {
        return value("allow_show_all_agenda", "1");
    }

    public String getAttendee_agendaList() {
        return value("attendee_agenda_list", "");
    }

    public String getAgendaSpeakerColumn() {
        return value("agenda_speaker_column", "0");
    }

    public String getAgendaPlaceLeft() {
        return value("agenda_place_left", "0");
    }

    public String getAgendalocationLeft() {
        return value("agenda_location_left", "0");
    }

    private static SessionManager current() {
        return new SessionManager(AppController.getInstance());
    }

    /** Whether people without a picture get the event's default avatar, and where it is. */
    public static String getEnable_default_avatar_mobile() {
        return current().value("enable_default_avatar_mobile", "0");
    }

    public static String getDefault_avatar_path() {
        return current().value("default_avatar_path", "");
    }

    public static String getDefault_avatar_anonymous() {
        return current().value("default_avatar_anonymous", "");
    }

    private String state(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }

    private void setState(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /** The session the agenda's detail screen shows. */
    public String getAgenda_Id() {
        return state(KEY_AGENDA_ID, "");
    }

    public void agenda_id(String agendaId) {
        setState(KEY_AGENDA_ID, agendaId);
    }

    /** The agenda category shown; "" for all. */
    public String getAgendaCategoryId() {
        return state(KEY_AGENDA_CATEGORY_ID, "");
    }

    public void setAgendaCategoryId(String categoryId) {
        setState(KEY_AGENDA_CATEGORY_ID, categoryId);
    }

    /** "1" while the user's own agenda is the agenda's selected tab. */
    public String getAgendaorMyagendastatus() {
        return state(KEY_AGENDA_OR_MY_AGENDA, "0");
    }

    public void SetAgendaorMyagendastatus(String status) {
        setState(KEY_AGENDA_OR_MY_AGENDA, status);
    }

    public void setIsUnsavedFromMyAgenda(boolean unsaved) {
        editor.putBoolean(KEY_UNSAVED_FROM_MY_AGENDA, unsaved);
        editor.commit();
    }

    public void setDocumentMenuId(String menuId) {
        setState(KEY_DOCUMENT_MENU_ID, menuId);
    }

    public void setMapid(String mapId) {
        setState(KEY_MAP_ID, mapId);
    }

    public void setMeetingVideoCallRunning(String running) {
        setState(KEY_MEETING_VIDEO_CALL, running);
    }

    /** Keeps the keyboard closed until the search view is tapped. */
    public void keyboradHidden(SearchView searchView) {
        searchView.clearFocus();
    }

    /** Shows the event's advertisements of a screen at the end of its content. */
    public void footerView(Context context, String show, RelativeLayout mainLayout, RelativeLayout frameLayout,
                           LinearLayout dataLayout, ArrayList<AdvertiesMentbottomView> adverts, Activity activity) {
        for (AdvertiesMentbottomView advert : adverts) {
            dataLayout.addView(advertView(activity, advert.getImage(), advert.getUrl()));
        }
    }

    /** Shows the event's advertisements of a screen above its content. */
    public void HeaderView(Context context, String show, RelativeLayout mainLayout, RelativeLayout frameLayout,
                           LinearLayout dataLayout, ArrayList<AdvertiesmentTopView> adverts, Activity activity) {
        for (int i = 0; i < adverts.size(); i++) {
            dataLayout.addView(advertView(activity, adverts.get(i).getImage(), adverts.get(i).getUrl()), i);
        }
    }

    private ImageView advertView(Activity activity, String image, String url) {
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setContentDescription(url);
        Glide.with(activity).load(image).into(imageView);
        if (!url.isEmpty()) {
            imageView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
        return imageView;
    }

    public String getMenuid() {
        return pref.getString(KEY_MENU_ID, "");
    }

    public void setMenuid(String menuid) {
        editor.putString(KEY_MENU_ID, menuid);
        editor.commit();
    }

    public String getNote() {
        return pref.getString(KEY_NOTE, "");
    }

    public void setNote(String note) {
        editor.putString(KEY_NOTE, note);
        editor.commit();
    }

    private ArrayList<HomeScreenMap> maps(String key) {
        JSONObject data = data();
        String json = data.optJSONArray(key) != null ? data.optJSONArray(key).toString() : "[]";
        return new Gson().fromJson(json, new TypeToken<ArrayList<HomeScreenMap>>() {
        }.getType());
    }

    /** The event's home screen images, each with its tappable areas. */
    public ArrayList<HomeScreenMap> getHomeScreenMaps() {
        return maps(KEY_HOME_SCREEN);
    }

    /** The pages of the event's map sheet, each with its tappable areas. */
    public ArrayList<HomeScreenMap> getHomePageImages() {
        return maps(KEY_HOME_PAGE_IMAGES);
    }

    private String languageJson() {
        String json = pref.getString(KEY_LANG, null);
        if (json != null) {
            return json;
        }
        try (InputStream in = context.getAssets().open("default_language.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "{}";
        }
    }

    public DefaultLanguage.DefaultLang getMultiLangString() {
        return new Gson().fromJson(languageJson(), DefaultLanguage.DefaultLang.class);
    }

    /**
     * The label stored under key, or defaultValue when the labels have none.
     */
    public String getTextofLanguage(String key, String defaultValue) {
        try {
            return new JSONObject(languageJson()).optString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // Documents, continued education and surveys
    /** The survey group whose surveys the survey list (29) shows. */
    public static String speaker_id = "", SurveyGroupId = "";
    private static final String KEY_CE_GROUP_ID = "ce_group_id";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_SURVEY_FROM_QR = "survey_from_qr";
    private static final String KEY_SURVEY_FROM_CONTINUED = "survey_from_continued";
    private static final String KEY_SURVEY_ANSWER_POINTS = "survey_answer_to_gain_points";

    /** "1" where the points of several sessions make one certificate. */
    public String getEducation_Multiple_session() {
        return value("education_multiple_session", "0");
    }

    /** "1" where the continued education screen has a scanner tab. */
    public String getEducation_show_qr_code_tab() {
        return value("education_show_qr_code_tab", "0");
    }

    /** Whether a document can be rated, commented on, and whether its feedback button shows. */
    public String getEnable_Rating_Document() {
        return value("enable_rating_document", "0");
    }

    public String getEnable_Comment_Document() {
        return value("enable_comment_document", "0");
    }

    public String getdocument_provide_feedack_hide_show() {
        return value("document_provide_feedback_hide_show", "0");
    }

    /** The continued education group whose sessions the points screen (133) lists. */
    public String getCEGroupId() {
        return state(KEY_CE_GROUP_ID, "");
    }

    public void setCEGroupId(String groupId) {
        setState(KEY_CE_GROUP_ID, groupId);
    }

    /** The survey the survey screen (77) shows. */
    public String getCategoryId() {
        return state(KEY_CATEGORY_ID, "");
    }

    public void setCategoryId(String categoryId) {
        setState(KEY_CATEGORY_ID, categoryId);
    }

    /** Where the survey screen was opened from: a scanned code, or a continued education session. */
    public boolean getIsSurveyFromQR() {
        return pref.getBoolean(KEY_SURVEY_FROM_QR, false);
    }

    public void setIsSurveyFromQR(boolean fromQR) {
        editor.putBoolean(KEY_SURVEY_FROM_QR, fromQR);
        editor.commit();
    }

    public boolean getIsSurveyFromContinued() {
        return pref.getBoolean(KEY_SURVEY_FROM_CONTINUED, false);
    }

    public void setIsSurveyFromContinued(boolean fromContinued) {
        editor.putBoolean(KEY_SURVEY_FROM_CONTINUED, fromContinued);
        editor.commit();
    }

    /** "1" where answering the survey earns the session's points. */
    public void setsurvey_answer_to_gain_points(String gainPoints) {
        setState(KEY_SURVEY_ANSWER_POINTS, gainPoints);
    }

    /** Tells a guest that this needs a login, and offers the login screen. */
    public void alertDailogLogin(Activity activity) {
        new android.app.AlertDialog.Builder(activity)
                .setMessage("Please log in to go on")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(new Intent(activity, com.vellaZa.Activity.LoginMainScreen.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }


    // Attendees
    /** The module and menu a screen counts its visits under; the chat (private_senderId) the messages screen opens. */
    public static String strModuleId = "", strMenuId = "", private_senderId = "";
    private static final String KEY_ATTENDEE_MAIN_CATEGORY = "attendee_main_category";
    private static final String KEY_REDIRECT_GROUP_TAB = "redirect_group_tab";
    private static final String KEY_IS_ALL = "is_all";
    private static final String KEY_ATTENDEE_LIST = "attendee_list";
    private static final String KEY_ATTENDEE_GROUP_LIST = "attendee_group_list";

    /** Closes the keyboard of a text field. */
    public void keyboradHidden(EditText editText) {
        editText.clearFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** "1" where the user shows as online to others, and sees who is online. */
    public String getUserOnlineStatus() {
        return value("online_status", "0");
    }

    /** The event's attendee categories, as the login answer lists them. */
    public ArrayList<AttendeeCategoryList.AttendeeCategory> getAttendeeCategories() {
        JSONObject data = data();
        String json = data.optJSONArray("attendee_categories") != null ? data.optJSONArray("attendee_categories").toString() : "[]";
        return new Gson().fromJson(json, new TypeToken<ArrayList<AttendeeCategoryList.AttendeeCategory>>() {
        }.getType());
    }

    /** The attendee category the directory lists; "" for all. */
    public String getAttendeeMainCategoryData() {
        return state(KEY_ATTENDEE_MAIN_CATEGORY, "");
    }

    public void setAttendeeMainCategoryData(String categoryId) {
        setState(KEY_ATTENDEE_MAIN_CATEGORY, categoryId);
    }

    /** "1" where the messages screen opens on its groups tab. */
    public void setRedirectGroupTab(String redirect) {
        setState(KEY_REDIRECT_GROUP_TAB, redirect);
    }

    /** "1" where a notification goes to every attendee. */
    public String getIsAll() {
        return state(KEY_IS_ALL, "0");
    }

    public void setIsAll(String isAll) {
        setState(KEY_IS_ALL, isAll);
    }

    /** The attendees and the attendee groups picked for a notification, as JSON. */
    public String getAttendeeList() {
        return state(KEY_ATTENDEE_LIST, "");
    }

    public void setAttendeeList(String json) {
        setState(KEY_ATTENDEE_LIST, json);
    }

    public String getAttendeeGroupList() {
        return state(KEY_ATTENDEE_GROUP_LIST, "");
    }

    public void setAttendeeGroupList(String json) {
        setState(KEY_ATTENDEE_GROUP_LIST, json);
    }


    // Meetings
    /** The day of the meeting a notification opened. */
    public static String notiMeeting_date = "";
    private static final String KEY_REQUEST_MEETING_ID = "request_meeting_id";
    private static final String KEY_REQUEST_DATE = "request_date";
    private static final String KEY_REQUEST_TIME = "request_time";
    private static final String KEY_REQUEST_LOCATION = "request_location";
    private static final String KEY_REQUEST_SENDER_ID = "request_sender_id";

    public String getRolId() {
        return getRole_id();
    }

    /** "1" where the attendees open on their categories. */
    public String getIsAttendeecategoryShow() {
        return value("is_attendee_category_show", "0");
    }

    /** "1" where accepted meetings can be held as video calls. */
    public String getVirtualMeetingStatus() {
        return value("virtual_meeting_status", "0");
    }

    /**
     * How a meeting's place is chosen: "1", "2", "3" and "7" offer the event's automatic
     * allocation (named by getAuto_allocate_text) beside the places, "4" asks for none, anything
     * else lists the places.
     */
    public String getAuto_allocation_type() {
        return value("auto_allocation_type", "0");
    }

    public String getAuto_allocate_text() {
        return value("auto_allocate_text", "");
    }

    /** "1" where the meeting form offers a typed place besides the listed ones. */
    public String getShowBothLocation() {
        return value("show_both_location", "0");
    }

    public String getShowMeetingLocation() {
        return value("show_meeting_location", "0");
    }

    public String getShowManualMeetingLocation() {
        return value("show_manual_meeting_location", "0");
    }

    /** The meeting request whose people are being invited: its id, day, time, place and sender. */
    public void setRequestMeetingId(String requestId) {
        setState(KEY_REQUEST_MEETING_ID, requestId);
    }

    public String getRequestDate() {
        return state(KEY_REQUEST_DATE, "");
    }

    public void setRequestDate(String date) {
        setState(KEY_REQUEST_DATE, date);
    }

    public String getRequestTime() {
        return state(KEY_REQUEST_TIME, "");
    }

    public void setRequestTime(String time) {
        setState(KEY_REQUEST_TIME, time);
    }

    public String getRequestlocation() {
        return state(KEY_REQUEST_LOCATION, "");
    }

    public void setRequestlocation(String location) {
        setState(KEY_REQUEST_LOCATION, location);
    }

    public void setRequestsenderid(String senderId) {
        setState(KEY_REQUEST_SENDER_ID, senderId);
    }

    // Exhibitors
    private static final String KEY_EXHIBITOR_PARENT_CATEGORY_ID = "exhibitor_parent_category_id";
    private static final String KEY_EXHIBITOR_SPONSOR_CATEGORY_ID = "exhibitor_sponsor_category_id";
    private static final String KEY_EXHIBITOR_SUB_CATEGORY_DESC = "exhibitor_sub_category_desc";
    private static final String KEY_LAST_CATEGORY_NAME = "last_category_name";
    private static final String KEY_CMS_ID = "cms_id";
    private static final String KEY_EXHIBITOR_PRODUCT_DETAILS_ID = "exhibitor_product_details_id";
    private static final String KEY_SPONSOR_PARENT_GROUP_ID = "sponsor_parent_group_id";

    /** The parent category whose categories the exhibitor list's filter offers; "" for none. */
    public String getExhibitorParentCategoryId() {
        return state(KEY_EXHIBITOR_PARENT_CATEGORY_ID, "");
    }

    public void setExhibitorParentCategoryId(String categoryId) {
        setState(KEY_EXHIBITOR_PARENT_CATEGORY_ID, categoryId);
    }

    /** The exhibitor category the exhibitor list is narrowed to on opening; "" for none. */
    public String getExhibitorSponsorCategoryId() {
        return state(KEY_EXHIBITOR_SPONSOR_CATEGORY_ID, "");
    }

    /** The category codes (comma-separated) the exhibitor list is narrowed to on opening; "" for none. */
    public String getExhibitorSubCategoryDesc() {
        return state(KEY_EXHIBITOR_SUB_CATEGORY_DESC, "");
    }

    public void setIsLastCategoryName(String categoryName) {
        setState(KEY_LAST_CATEGORY_NAME, categoryName);
    }

    /** "1" where the event shows the exhibitor categories as a slider. */
    public String getShowSlider() {
        return value("show_slider", "0");
    }

    /** "1" where the event offers exhibitors a button to the meeting requests. */
    public String getRequestMettingButton() {
        return value("request_metting_button", "0");
    }

    /** The content page the shown screen was opened from; "" for none. */
    public String get_cmsId() {
        return state(KEY_CMS_ID, "");
    }

    /** The user's roles on the server's UID version, from the login answer. */
    public UidCommonKeyClass getUidCommonKey() {
        JSONObject key = data().optJSONObject("uid_common_key");
        return key == null ? new UidCommonKeyClass() : new Gson().fromJson(key.toString(), UidCommonKeyClass.class);
    }

    /** The products whose password the user gave, as a JSON array of ids; "" for none. */
    public String getExhibitor_Product_Details_Id() {
        return state(KEY_EXHIBITOR_PRODUCT_DETAILS_ID, "");
    }

    public void setExhibitor_Product_Details_Id(String productIds) {
        setState(KEY_EXHIBITOR_PRODUCT_DETAILS_ID, productIds);
    }

    public void setSponsorPrentGroupID(String groupId) {
        setState(KEY_SPONSOR_PARENT_GROUP_ID, groupId);
    }

    // Live stream and calls
    /** The caller's name while a call from an exhibitor's representative rings. */
    public static String user_name_exhi = "";

    /** The user's own details from the login answer. */
    public String getCompany_name() {
        return value("company_name", "");
    }

    public String getTitle() {
        return value("title", "");
    }

    public String getImagePath() {
        return value("logo", "");
    }

    /** The event's live stream settings: the recording of broadcasts and its storage keys. */
    public String isRecordBroadcasting() {
        return value("record_broadcasting", "0");
    }

    public String getAwsAccesskey() {
        return value("aws_access_key", "");
    }

    public String getAwsSecretkey() {
        return value("aws_secret_key", "");
    }

    /** "1" where the event counts down to a live session that hasn't started. */
    public String getIs_next_sessions() {
        return value("is_next_sessions", "0");
    }

    /** The recorded video a live session shows on demand. */
    public String getonDemandvideo() {
        return value("on_demand_video", "");
    }

    public String getAgendaStartTime() {
        return value("agenda_start_time", "");
    }

    public String getAgendaEndTime() {
        return value("agenda_end_time", "");
    }

    /** "1" where the event hides the button that sends an exhibitor's representative a message. */
    public String getattendee_hide_send_message() {
        return value("attendee_hide_send_message", "0");
    }

    public void setAgenda_Id(String agendaId) {
        agenda_id(agendaId);
    }

    public String agenda_id() {
        return getAgenda_Id();
    }

    public String getMeetingVideoCallRunning() {
        return state(KEY_MEETING_VIDEO_CALL, "0");
    }

    /** What the live session a user opened sets: whether its comments wait for a moderator, which of its tabs hide, whether it is a green room, its video, its poll, its outside meeting link. */
    public String getIsModeratorEnableForComment() {
        return state("is_moderator_enable_for_comment", "0");
    }

    public void setIsModeratorEnableForComment(String value) {
        setState("is_moderator_enable_for_comment", value);
    }

    public String get_hide_ls_discussion() {
        return state("hide_ls_discussion", "0");
    }

    public void set_hide_ls_discussion(String value) {
        setState("hide_ls_discussion", value);
    }

    public String get_hide_mr_discussion() {
        return state("hide_mr_discussion", "0");
    }

    public void set_hide_mr_discussion(String value) {
        setState("hide_mr_discussion", value);
    }

    public String get_hide_mr_presenters() {
        return state("hide_mr_presenters", "0");
    }

    public void set_hide_mr_presenters(String value) {
        setState("hide_mr_presenters", value);
    }

    public void setLiveStreamHeading(String value) {
        setState("live_stream_heading", value);
    }

    public void setIsLiveStream(String value) {
        setState("is_live_stream", value);
    }

    public String getIsGreenRoom() {
        return state("is_green_room", "0");
    }

    public void setIsGreenRoom(String value) {
        setState("is_green_room", value);
    }

    public String getVideoLink() {
        return state("video_link", "");
    }

    public void setVideoLink(String value) {
        setState("video_link", value);
    }

    public String getPresantationId() {
        return state("presantation_id", "");
    }

    public void setPresantationId(String value) {
        setState("presantation_id", value);
    }

    public String getZoomLink() {
        return state("zoom_link", "");
    }

    public void setZoomLink(String value) {
        setState("zoom_link", value);
    }

    public String getIsZoomLink() {
        return state("is_zoom_link", "0");
    }

    public void setIsZoomLink(String value) {
        setState("is_zoom_link", value);
    }

    /** "1" while the live session shows its recorded video. */
    public String getOnDemand() {
        return state("on_demand", "0");
    }

    public void setOnDemand(String value) {
        setState("on_demand", value);
    }

    /** The live session's renewed token. */
    public void setAgoraToken(String value) {
        setState("agora_token", value);
    }

    /** The exhibitor whose detail (23) is shown, and the call with its representative. */
    public String getExhibitorId() {
        return state("exhibitor_id", "");
    }

    public void setExhibitorId(String value) {
        setState("exhibitor_id", value);
    }

    public String getEhhibuterconnect() {
        return state("exhibitor_connect", "");
    }

    public void setEhhibuterconnect(String value) {
        setState("exhibitor_connect", value);
    }

    public String getExhi_Channel_Id() {
        return state("exhi_channel_id", "");
    }

    public void setExhi_Channel_Id(String value) {
        setState("exhi_channel_id", value);
    }

    public String getExhi_Status_Call() {
        return state("exhi_status_call", "");
    }

    public void setExhi_Status_Call(String value) {
        setState("exhi_status_call", value);
    }

    public String getExhi_sender_id() {
        return state("exhi_sender_id", "");
    }

    public void setExhi_sender_id(String value) {
        setState("exhi_sender_id", value);
    }

    public void setExhiVideoCallRunning(String value) {
        setState("exhi_video_call_running", value);
    }

    public void setLeadUserId(String value) {
        setState("lead_user_id", value);
    }

    public void setRequestexhibitorKey(String value) {
        setState("request_exhibitor_key", value);
    }

    public void setKeyExhibitorAllowmessage(String value) {
        setState("exhibitor_allow_message", value);
    }

    /** The exhibitor's enquiry: whether it is offered and done, its question and the texts of its button and popup. */
    public String getenable_enquire() {
        return state("enable_enquire", "0");
    }

    public void setenable_enquire(String value) {
        setState("enable_enquire", value);
    }

    public String getenquiry_done() {
        return state("enquiry_done", "0");
    }

    public void setenquiry_done(String value) {
        setState("enquiry_done", value);
    }

    public String getenquiry_question_id() {
        return state("enquiry_question_id", "");
    }

    public void setenquiry_question_id(String value) {
        setState("enquiry_question_id", value);
    }

    public String gettext_enquire_button() {
        return state("text_enquire_button", "");
    }

    public void settext_enquire_button(String value) {
        setState("text_enquire_button", value);
    }

    public String gettext_enquire_success_button() {
        return state("text_enquire_success_button", "");
    }

    public void settext_enquire_success_button(String value) {
        setState("text_enquire_success_button", value);
    }

    public String gettext_pop_header() {
        return state("text_pop_header", "");
    }

    public void settext_pop_header(String value) {
        setState("text_pop_header", value);
    }

    public String gettext_pop_paragraph() {
        return state("text_pop_paragraph", "");
    }

    public void settext_pop_paragraph(String value) {
        setState("text_pop_paragraph", value);
    }

    public String gettext_send_button() {
        return state("text_send_button", "");
    }

    public void settext_send_button(String value) {
        setState("text_send_button", value);
    }

    // Social
    /** The activity feed group whose posts the feed (53) shows. */
    public static String internal_feed_group = "";
    /** The speaker category whose speakers the list (15) shows (the speaker the detail (24) shows is speaker_id). */
    public static String SpeakerCategoryId = "";
    public static String exhibitor_standNumber = "";
    /** The default avatar settings as the Kotlin screens read them: the static getters' values, kept by each SessionManager. */
    public static String enable_default_avatar_mobile = "0", default_avatar_path = "", default_avatar_anonymous = "";

    /** "1" where the screen was opened from the home screen. */
    public String getIsFromHome() {
        return value("is_from_home", "0");
    }

    /** The fundraising theme's colour, which frames the silent auction's items. */
    public String getFunThemeColor() {
        return value("fun_theme_color", "#FF6F00");
    }

    /** The keywords the user chose about themselves, by column id (JSON). */
    public String getAboutYouKeywords() {
        return state("about_you_keywords", "{}");
    }

    public void setAboutYouKeywords(String keywords) {
        setState("about_you_keywords", keywords);
    }

    /** "1" where the activity feed has its Social tab. */
    public String getIsShow_social_activity() {
        return value("show_social_activity", "0");
    }

    // Q&A
    private static final String KEY_QA_SESSION_ID = "qa_session_id";
    private static final String KEY_QANDA_GROUP_ID = "qanda_group_id";

    /** The Q&A session shown (CURRENT_FRAG 86, the live stream's Q&A tab). */
    public String getQaSessionId() {
        return state(KEY_QA_SESSION_ID, "");
    }

    public void setQaSessionId(String qaSessionId) {
        setState(KEY_QA_SESSION_ID, qaSessionId);
    }

    /** The group of Q&A sessions last opened. */
    public void setQandAgroupID(String groupId) {
        setState(KEY_QANDA_GROUP_ID, groupId);
    }

    public String getOrganizer_id() {
        return value("organizer_id", "");
    }

    // Notifications
    /** The item and the exhibitor page of the notification whose screen Open shows. */
    public static String notisub_id = "", notiexhi_page_id = "";
    private static final String KEY_MODULE_NAME = "notification_module_name";
    private static final String KEY_MODULE_ID = "notification_module_id";
    private static final String KEY_IS_CUSTOM = "notification_is_custom";
    private static final String KEY_ATTENDEE_GROUP_LIST_ALL = "attendee_group_list_all";

    /** The module a new notification opens, as the form's module list picked it; "" for none. */
    public String getModuleName() {
        return state(KEY_MODULE_NAME, "");
    }

    public void setModuleName(String moduleName) {
        setState(KEY_MODULE_NAME, moduleName);
    }

    public String getModuleId() {
        return state(KEY_MODULE_ID, "");
    }

    public void setModuleId(String moduleId) {
        setState(KEY_MODULE_ID, moduleId);
    }

    /** "1" where the picked module is one of the event's custom modules. */
    public String getIsCustom() {
        return state(KEY_IS_CUSTOM, "0");
    }

    public void setIsCustome(String isCustom) {
        setState(KEY_IS_CUSTOM, isCustom);
    }

    /** Every attendee group the notification form offers, as JSON. */
    public String getAttendeeGroupListAll() {
        return state(KEY_ATTENDEE_GROUP_LIST_ALL, "");
    }

    public void setAttendeeGroupListAll(String json) {
        setState(KEY_ATTENDEE_GROUP_LIST_ALL, json);
    }

    // Messages
    private static final String KEY_GROUP_NAME = "group_name";
    private static final String KEY_GROUP_IMAGE = "group_image";
    private static final String KEY_GROUP_MUTE = "group_mute";

    public String getRedirectGroupTab() {
        return state(KEY_REDIRECT_GROUP_TAB, "0");
    }

    /** The group being drafted: its name, picture (a file path) and whether it is muted. */
    public String getGroupName() {
        return state(KEY_GROUP_NAME, "");
    }

    public void setGroupName(String name) {
        setState(KEY_GROUP_NAME, name);
    }

    public String getGroupImage() {
        return state(KEY_GROUP_IMAGE, "");
    }

    public void setGroupImage(String image) {
        setState(KEY_GROUP_IMAGE, image);
    }

    public boolean getSwitchState() {
        return pref.getBoolean(KEY_GROUP_MUTE, false);
    }

    public void setSwitchState(boolean mute) {
        editor.putBoolean(KEY_GROUP_MUTE, mute);
        editor.commit();
    }

    // Maps
    private static final String KEY_MAP_PARENT_GROUP_ID = "map_parent_group_id";
    private static final String KEY_AGENDA_GROUP_ID = "agenda_group_id";

    /** The map that the map screen (19) shows. */
    public String getMapid() {
        return state(KEY_MAP_ID, "");
    }

    /** The group whose maps the map list (84) shows; "" for the maps in no group. */
    public String getMapPrentGroupID() {
        return state(KEY_MAP_PARENT_GROUP_ID, "");
    }

    public void setMapPrentGroupID(String groupId) {
        setState(KEY_MAP_PARENT_GROUP_ID, groupId);
    }

    /** The agenda group whose agenda (88) shows. */
    public String getAgendagroupID() {
        return state(KEY_AGENDA_GROUP_ID, "");
    }

    public void setAgendagroupID(String groupId) {
        setState(KEY_AGENDA_GROUP_ID, groupId);
    }

    /** The ids of the user's groups, as the login answer lists them. */
    public ArrayList<String> getGroupIds() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray groups = data().optJSONArray("group_ids");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            ids.add(groups.optString(i));
        }
        return ids;
    }

    /** The event's day ("yyyy-MM-dd"), which the chat names "Today". */
    public String geteventdate() {
        return value("event_date", "");
    }
}
