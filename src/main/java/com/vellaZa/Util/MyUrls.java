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

    // Documents, continued education and surveys
    public static final String getDocumentDetailView = BASE_URL + "app/getDocumentDetailView";
    public static final String getContinuedEducationGroupList = BASE_URL + "app/getContinuedEducationGroupList";
    public static final String getFavAgendaByCategory = BASE_URL + "app/getFavAgendaByCategory";
    public static final String save_user_agenda = BASE_URL + "app/save_user_agenda";
    public static final String getContinuedEducationListV2 = BASE_URL + "app/getContinuedEducationListV2";
    public static final String generate_cme_certificate = BASE_URL + "app/generate_cme_certificate";
    public static final String generate_cme_certificate_session = BASE_URL + "app/generate_cme_certificate_session";
    public static final String getSurveyGroupListing = BASE_URL + "app/getSurveyGroupListing";
    public static final String getSurveyCategoryListing = BASE_URL + "app/getSurveyCategoryListing";


    // Attendees
    public static final String getAttendeeListNew = BASE_URL + "app/getAttendeeListNew";
    public static final String getAttendeeListNewUid = BASE_URL + "app/getAttendeeListNewUid";
    public static final String getAttendeeFiterData = BASE_URL + "app/getAttendeeFiterData";
    public static final String pageUserClick = BASE_URL + "app/pageUserClick";
    public static final String addRemove = BASE_URL + "app/addRemove";
    public static final String addRemoveUid = BASE_URL + "app/addRemoveUid";
    public static final String getGroupListingData = BASE_URL + "app/getGroupListingData";
    public static final String create_attendee_group = BASE_URL + "app/create_attendee_group";
    public static final String EditAttendeGroup = BASE_URL + "app/EditAttendeGroup";
    public static final String deleteAttendeeGroup = BASE_URL + "app/deleteAttendeeGroup";


    // Meetings
    public static final String attendeegetAllRequestMeetingwithDatev2 = BASE_URL + "app/attendeegetAllRequestMeetingwithDatev2";
    public static final String moderatorGetAllRequestMeetingWithDate = BASE_URL + "app/moderatorGetAllRequestMeetingWithDate";
    public static final String getAllRequestMeetingwithDateUid = BASE_URL + "app/getAllRequestMeetingwithDateUid";
    public static final String attendeeRequestResponse = BASE_URL + "app/attendeeRequestResponse";
    public static final String attendeeRequestResponseUid = BASE_URL + "app/attendeeRequestResponseUid";
    public static final String exhibitorRequestResponse = BASE_URL + "app/exhibitorRequestResponse";
    public static final String moderatorRequestResponse = BASE_URL + "app/moderatorRequestResponse";
    public static final String deleteRequest = BASE_URL + "app/deleteRequest";
    public static final String getAttendeeRequestMeetingDateNew = BASE_URL + "app/getAttendeeRequestMeetingDateNew";
    public static final String getAttendeeRequestMeetingDateNewUid = BASE_URL + "app/getAttendeeRequestMeetingDateNewUid";
    public static final String getTimeFromDateNew = BASE_URL + "app/getTimeFromDateNew";
    public static final String gettimeDuration = BASE_URL + "app/gettimeDuration";
    public static final String getRequestMeetingLocation = BASE_URL + "app/getRequestMeetingLocation";
    public static final String getRequestMeetingLocationAutoAllocate = BASE_URL + "app/getRequestMeetingLocationAutoAllocate";
    public static final String attendeeRequestMeeting = BASE_URL + "app/attendeeRequestMeeting";
    public static final String attendeeRequestMeetingUid = BASE_URL + "app/attendeeRequestMeetingUid";
    public static final String exhibitorRequestMeeting = BASE_URL + "app/exhibitorRequestMeeting";
    public static final String exhibitorRequestMeetingUid = BASE_URL + "app/exhibitorRequestMeetingUid";
    public static final String attendeeRescheduleMeeting = BASE_URL + "app/attendeeRescheduleMeeting";
    public static final String RequestMettingAddAppointment = BASE_URL + "app/RequestMettingAddAppointment";
    public static final String get_DateDataRequestMetting = BASE_URL + "app/get_DateDataRequestMetting";
    public static final String get_BlockListing = BASE_URL + "app/get_BlockListing";
    public static final String attendeeAllRequestMeetingLeader = BASE_URL + "app/attendeeAllRequestMeetingLeader";
    public static final String DownLoad_Group_Attende_List = BASE_URL + "app/DownLoad_Group_Attende_List";
    public static final String rateMeeting = BASE_URL + "app/rateMeeting";

    // Exhibitors
    public static final String getFavouritedExhibitors = BASE_URL + "app/getFavouritedExhibitors";
    public static final String productViewCount = BASE_URL + "app/productViewCount";
    public static final String saveToFavorites = BASE_URL + "app/saveToFavorites";

    // Social
    public static final String getAllGroupActivityFeed = BASE_URL + "app/getAllGroupActivityFeed";

    // Q&A
    public static final String getQaDetailSession = BASE_URL + "app/getQaDetailSession";
    public static final String qAsendMessage = BASE_URL + "app/qAsendMessage";
    public static final String qAModeratorUpVote = BASE_URL + "app/qAModeratorUpVote";
    public static final String voteUpFeed = BASE_URL + "app/voteUpFeed";
    public static final String hideQaMessage = BASE_URL + "app/hideQaMessage";
    public static final String getReplyToQaQuestionLists = BASE_URL + "app/getReplyToQaQuestionLists";
    public static final String replyQuestion = BASE_URL + "app/replyQuestion";
    public static final String SAVE_NEW_SURVEY = BASE_URL + "app/SAVE_NEW_SURVEY";
    public static final String GET_POLLING_FOR_MODERATOR = BASE_URL + "app/GET_POLLING_FOR_MODERATOR";
    public static final String GET_POLLING_FOR_ATTENDEE = BASE_URL + "app/GET_POLLING_FOR_ATTENDEE";
    public static final String PUSH_RESULTS = BASE_URL + "app/PUSH_RESULTS";
    public static final String GET_CHART_RESULT = BASE_URL + "app/GET_CHART_RESULT";
    public static final String PUSH_POLL_ON_WEB = BASE_URL + "app/PUSH_POLL_ON_WEB";
    public static final String UPDATE_LOCK = BASE_URL + "app/UPDATE_LOCK";

    // Notifications
    public static final String getnotificationListing = BASE_URL + "app/getnotificationListing";
    public static final String getPrivateUnreadAllMessageList = BASE_URL + "app/getPrivateUnreadAllMessageList";
    public static final String getMeassageDeleteSwipe = BASE_URL + "app/getMeassageDeleteSwipe";
    public static final String notification_meeting_list = BASE_URL + "app/notification_meeting_list";
    public static final String get_notification_detail = BASE_URL + "app/get_notification_detail";
    public static final String send_notification = BASE_URL + "app/send_notification";

    // Messages
    public static final String get_AttendanceList = BASE_URL + "app/get_AttendanceList";
    public static final String getMessageReadByChat = BASE_URL + "app/getMessageReadByChat";
    public static final String getMessageGroupReadByChat = BASE_URL + "app/getMessageGroupReadByChat";

    /**
     * The chat socket's address: the "vellaZa.socket_url" system property where it is set (the
     * server's stand-in sets it to its relay), else the socket beside the server.
     */
    public static String socketUrl() {
        return System.getProperty("vellaZa.socket_url", BASE_URL.replaceFirst("^http", "ws") + "socket");
    }
}
