package com.vellaZa;

/**
 * Keys and defaults of the labels and popups MainActivity shows.
 */
public class Constants {
    public static final String NAV_CHECK_INTERNET_CONNECTION = "NavCheckInternetConnection";
    public static final String DEFAULT_CHECK_INTERNET_CONNECTION = "Please check your internet connection.";
    /** The popup shown when the event's map is switched off. */
    public static final String DISABLED_MAP_UI = "disabled_map";
    /** The popup opens at once. */
    public static final int AUTO_SHOW_ALERT = 1;
    /** The dialog's OK button only closes it. */
    public static final int NO_ACTION = 0;
}
