package com.vellaZa.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.HomeScreenMap;

import org.json.JSONObject;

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
    }

    public void logoutUser() {
        editor.clear();
        editor.commit();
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
        String json = data.has(key) ? data.optJSONArray(key).toString() : "[]";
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
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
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
}
