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
    public static final String getUpdatedModuleData = BASE_URL + "app/getUpdatedModuleData";
    public static final String getAdvertising = BASE_URL + "app/getAdvertising";
    public static final String getLiveStreamingID = BASE_URL + "app/getLiveStreamingID";
    public static final String getSavedAgendaId = BASE_URL + "app/getSavedAgendaId";
    public static final String get_UserAgenda_ByTime_new = BASE_URL + "app/get_UserAgenda_ByTime_new";
    public static final String get_UserAgenda_ByTimeUid = BASE_URL + "app/get_UserAgenda_ByTimeUid";
    public static final String agendaCheckRemainingPlaces = BASE_URL + "app/agendaCheckRemainingPlaces";
    public static final String saveUser_agenda = BASE_URL + "app/saveUser_agenda";
    public static final String Delete_agenda = BASE_URL + "app/Delete_agenda";
    public static final String download_agenda_pdf = BASE_URL + "app/download_agenda_pdf";
    public static final String download_agenda_zip = BASE_URL + "app/download_agenda_zip";
    public static final String Email_Schedule_Agenda = BASE_URL + "app/Email_Schedule_Agenda";
    public static final String get_SavesessionList = BASE_URL + "app/get_SavesessionList";
    public static final String unBlockMetting = BASE_URL + "app/unBlockMetting";
    public static final String virtualMeetingRequest = BASE_URL + "app/virtualMeetingRequest";
    public static final String change_comment_status = BASE_URL + "app/change_comment_status";
    public static final String favDocument = BASE_URL + "app/favDocument";
    public static final String REDIRECT_URI = BASE_URL + "app/REDIRECT_URI";
    /** Where the pictures of people and of sponsors are served, by event: the event id, "/" and the file follow. */
    public static final String imge_user = BASE_URL + "files/user/";
    public static final String sponsor_user = BASE_URL + "files/sponsor/";
}
