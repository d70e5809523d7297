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

    // Agenda
}
