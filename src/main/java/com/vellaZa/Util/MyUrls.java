package com.vellaZa.Util;

import com.vellaZa.BuildConfig;

/**
 * The event server's addresses. They are built on BuildConfig.base_url, or on the
 * "vellaZa.base_url" system property where it is set (the tests and the start command point it
 * at the server's stand-in).
 */
public class MyUrls {
    public static final String BASE_URL = System.getProperty("vellaZa.base_url", BuildConfig.base_url);

    // Login and registration
    public static final String getloginScreenLogo = BASE_URL + "app/getloginScreenLogo";
    public static final String GET_FORM_DATA = BASE_URL + "app/GET_FORM_DATA";
    public static final String Get_CountryList = BASE_URL + "app/Get_CountryList";
    public static final String Register_data = BASE_URL + "app/Register_data";
    public static final String Register_dataUid = BASE_URL + "app/Register_dataUid";
    public static final String submitFormBuilderData = BASE_URL + "app/submitFormBuilderData";
    public static final String saveLoginDeviceTracking = BASE_URL + "app/saveLoginDeviceTracking";
    public static final String update_gcm = BASE_URL + "app/update_gcm";
    public static final String update_gcmUid = BASE_URL + "app/update_gcmUid";
    public static final String OpenApp = BASE_URL + "app/OpenApp";
    public static final String FbLogin = BASE_URL + "app/FbLogin";
    public static final String FbLoginUid = BASE_URL + "app/FbLoginUid";
    public static final String linedInLogin = BASE_URL + "app/linedInLogin";
    public static final String linedInLoginUid = BASE_URL + "app/linedInLoginUid";

    /**
     * A LinkedIn address. Where the "vellaZa.linkedin_url" system property is set (the tests point
     * it at the server's stand-in), the address moves to that server, keeping its path and query.
     */
    public static String linkedIn(String url) {
        String server = System.getProperty("vellaZa.linkedin_url");
        return server == null ? url : url.replaceFirst("^https://[^/]+/", server);
    }


    // Agenda
}
