package com.vellaZa;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.vellaZa";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "eventLive";
    public static final int VERSION_CODE = 22;
    public static final String VERSION_NAME = "3.0";
    public static final String base_url = "https://live.app.example/";
    public static final String name = "eventLiveServer";
}
