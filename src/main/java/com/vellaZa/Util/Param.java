package com.vellaZa.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of each request to the event server, one builder an endpoint.
 */
public class Param {

    // Login and registration
    public static Map<String, String> getLoginLogo(String eventId, String langId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("lang_id", langId);
        return params;
    }

    public static Map<String, String> GetFormData(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        return params;
    }

    public static Map<String, String> GetCountryList() {
        return new HashMap<>();
    }

    public static Map<String, String> RegisterForm(String email, String firstName, String lastName, String password,
                                                   String eventId, String countryCode, String title, String companyName,
                                                   String formData, String status, String deviceType, String userName) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("password", password);
        params.put("event_id", eventId);
        params.put("country_code", countryCode);
        params.put("title", title);
        params.put("company_name", companyName);
        params.put("form_data", formData);
        params.put("status", status);
        params.put("device_type", deviceType);
        params.put("username", userName);
        return params;
    }

    public static Map<String, String> submitFormData(String formData, String userId, String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("form_data", formData);
        params.put("user_id", userId);
        params.put("event_id", eventId);
        return params;
    }

    public static Map<String, String> saveLoginDeviceTrack(String userId, String deviceType, String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("device_type", deviceType);
        params.put("event_id", eventId);
        return params;
    }

    public static Map<String, String> update_Notification(String eventId, String gcmId, String userId, String token,
                                                          String deviceType) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("gcm_id", gcmId);
        params.put("user_id", userId);
        params.put("token", token);
        params.put("device_type", deviceType);
        return params;
    }

    public static Map<String, String> saveDeviceId(String eventId, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("device_id", deviceId);
        return params;
    }

    public static Map<String, String> FacebookLogin(String email, String facebookId, String firstName, String eventId,
                                                    String logo, String deviceType, String versionCodeId) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("facebook_id", facebookId);
        params.put("first_name", firstName);
        params.put("event_id", eventId);
        params.put("logo", logo);
        params.put("device_type", deviceType);
        params.put("version_code_id", versionCodeId);
        return params;
    }

    public static Map<String, String> loginWithLinkedIn(String eventId, String email, String firstName, String lastName,
                                                        String logo, String deviceType, String extraOne, String extraTwo,
                                                        String versionCodeId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("email", email);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("logo", logo);
        params.put("device_type", deviceType);
        params.put("extra_one", extraOne);
        params.put("extra_two", extraTwo);
        params.put("version_code_id", versionCodeId);
        return params;
    }


    // Agenda
    public static Map<String, String> getUpdatedModuleData(String eventId, String userId, String module) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("module", module);
        return params;
    }

    public static Map<String, String> getAdvertisment(String eventId, String menuId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("menu_id", menuId);
        return params;
    }

    public static Map<String, String> getLiveStreamingID(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        return params;
    }

    public static Map<String, String> getSavedAgendaId(String eventId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> get_UserWise_Agenda_ByTimeType1(String token, String eventId, String userId, String type, String langId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("type", type);
        params.put("lang_id", langId);
        return params;
    }

    public static Map<String, String> Update_Agenda(String eventId, String token, String agendaId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("token", token);
        params.put("agenda_id", agendaId);
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> download_agenda_Pdf_Zip(String categoryId, String eventId, String langId, String type, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("event_id", eventId);
        params.put("lang_id", langId);
        params.put("type", type);
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> agendaEmail(String eventId, String userId, String langId, String email, String eventName) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        params.put("email", email);
        params.put("event_name", eventName);
        return params;
    }

    public static Map<String, String> get_SaveSessionList(String eventId, String userId, String langId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> unBlockMeting(String eventId, String userId, String blockId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("id_block", blockId);
        return params;
    }

    public static Map<String, String> sendVirtualMeetingRequest(String eventId, String userId, String requestId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("request_id", requestId);
        return params;
    }

    public static Map<String, String> ChangeCommentStatus(String agendaId, String commentId, String status, String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("agenda_id", agendaId);
        params.put("comment_id", commentId);
        params.put("status", status);
        params.put("event_id", eventId);
        return params;
    }

    public static Map<String, String> getDocumentDetailsForFavorite(String eventId, String documentId, String isFavourite, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("document_id", documentId);
        params.put("is_favourite", isFavourite);
        params.put("user_id", userId);
        return params;
    }

    // Documents, continued education and surveys
    public static Map<String, String> getDocumentDetailView(String eventId, String documentId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("document_id", documentId);
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> getConitnuedEducationgrpList(String eventId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> getUserSavedAgendaByCategory(String eventId, String userId, String langId, String timeZone) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        params.put("time_zone", timeZone);
        return params;
    }

    public static Map<String, String> SaveUserAgendaParams(String eventId, String isSaved, String userId, String langId, String timeZone, String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("is_saved", isSaved);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        params.put("time_zone", timeZone);
        params.put("category_id", categoryId);
        return params;
    }

    public static Map<String, String> getConitnuedEducationListV2(String eventId, String userId, String groupId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("group_id", groupId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getCheckinPdf(String eventId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> getCheckinPDFSpecific(String eventId, String userId, String agendaId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("agenda_id", agendaId);
        return params;
    }

    public static Map<String, String> getSurveyGroupListing(String token, String eventId, String userId, String langId, String eventType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        params.put("event_type", eventType);
        return params;
    }

    public static Map<String, String> getSurveyListingFragment(String token, String eventId, String eventType, String userId, String langId, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("event_id", eventId);
        params.put("event_type", eventType);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        params.put("group_id", groupId);
        return params;
    }

    // Q&A
    /** filterType: 1 recent, 2 popular, 3 the user's own, 0 none, 4 the hidden questions. */
    public static Map<String, String> getSesionDetail(String eventId, String qaSessionId, String userId, String deviceId, int pageNo, int filterType) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("qa_session_id", qaSessionId);
        params.put("user_id", userId);
        params.put("device_id", deviceId);
        params.put("page_no", String.valueOf(pageNo));
        params.put("type", String.valueOf(filterType));
        return params;
    }

    /** A question; user "0" asks anonymously. */
    public static Map<String, String> qASendMessage(String eventId, String qaSessionId, String userId, String moderatorId, String message, String isClosedQa) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("qa_session_id", qaSessionId);
        params.put("user_id", userId);
        params.put("moderator_id", moderatorId);
        params.put("message", message);
        params.put("is_closed_qa", isClosedQa);
        return params;
    }

    public static Map<String, String> qaModeratorUpVote(String eventId, String qaSessionId, String userId, String messageId, String votes, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("qa_session_id", qaSessionId);
        params.put("user_id", userId);
        params.put("message_id", messageId);
        params.put("votes", votes);
        params.put("type", type);
        return params;
    }

    /** Votes a question up, or takes the user's vote back. */
    public static Map<String, String> QAvoteUp(String messageId, String userId, String qaSessionId, String eventId, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("message_id", messageId);
        params.put("user_id", userId);
        params.put("qa_session_id", qaSessionId);
        params.put("event_id", eventId);
        params.put("device_id", deviceId);
        return params;
    }

    public static Map<String, String> qAHideMessage(String eventId, String userId, String qaSessionId, String messageId, String isHide, String isDelete) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("qa_session_id", qaSessionId);
        params.put("message_id", messageId);
        params.put("is_hide", isHide);
        params.put("is_delete", isDelete);
        return params;
    }

    public static Map<String, String> getAllReplies(String eventId, String questionId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("qa_question_id", questionId);
        return params;
    }

    public static Map<String, String> QAReply(String eventId, String userId, String questionId, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("qa_question_id", questionId);
        params.put("message", message);
        return params;
    }

    /** A new multiple-choice poll; options is a JSON array of strings. */
    public static Map<String, String> getSaveNewSurveyData(String eventId, String organizerId, String type, String langId, String qaSessionId, String options, String isImage, String question, String timeZone) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("organizer_id", organizerId);
        params.put("type", type);
        params.put("lang_id", langId);
        params.put("qa_session_id", qaSessionId);
        params.put("options", options);
        params.put("is_image", isImage);
        params.put("question", question);
        params.put("time_zone", timeZone);
        return params;
    }

    public static Map<String, String> getPollData(String eventId, String userId, String langId, String timeZone, String qaSessionId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        params.put("time_zone", timeZone);
        params.put("qa_session_id", qaSessionId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getPollLockData(String eventId, String qaSessionId, String isLocked, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("qa_session_id", qaSessionId);
        params.put("is_locked", isLocked);
        params.put("token", token);
        return params;
    }

    /** Pushes a poll's results as a chart: chartType "0" pie, "1" bar. */
    public static Map<String, String> getChartResultData(String eventId, String chartType, String langId, String qaSessionId, String pollId, String timeZone) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("chart_type", chartType);
        params.put("lang_id", langId);
        params.put("qa_session_id", qaSessionId);
        params.put("poll_id", pollId);
        params.put("time_zone", timeZone);
        return params;
    }

    /** Pushes a poll to the attendees, or takes a pushed poll back. */
    public static Map<String, String> getPushResultData(String langId, String qaSessionId, String pollId, String timeZone) {
        Map<String, String> params = new HashMap<>();
        params.put("lang_id", langId);
        params.put("qa_session_id", qaSessionId);
        params.put("poll_id", pollId);
        params.put("time_zone", timeZone);
        return params;
    }

    public static Map<String, String> getPushPollOnWeb(String eventId, String qaSessionId, String pollId, String userId, String pushOnWeb) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("qa_session_id", qaSessionId);
        params.put("poll_id", pollId);
        params.put("user_id", userId);
        params.put("push_on_web", pushOnWeb);
        return params;
    }
}
