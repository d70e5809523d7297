package com.vellaZa.Util;

import java.io.File;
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


    // Attendees
    /**
     * One page of the attendee directory: the keyword searched, the keywords ticked in the filter
     * (filter, a JSON array, joined by andOr "and" or "or"), the main category, and whether each row
     * brings its keywords (withKeywords "1").
     */
    public static Map<String, String> getAttendeeListNew(String token, String eventId, String eventType, String userId, String keyword,
                                                         int page, String filterKeyword, String categoryId, String filter,
                                                         String withKeywords, String andOr) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("event_id", eventId);
        params.put("event_type", eventType);
        params.put("user_id", userId);
        params.put("keyword", keyword);
        params.put("page_no", String.valueOf(page));
        params.put("filter_keyword", filterKeyword);
        params.put("category_id", categoryId);
        params.put("filter", filter);
        params.put("with_keywords", withKeywords);
        params.put("and_or", andOr);
        return params;
    }

    public static Map<String, String> getAttendeeFilterListData(String eventId, String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("category_id", categoryId);
        return params;
    }

    /** Counts a visit of a screen (type "OT" with its menu id) or a tap on an advert (type "AD" with its id). */
    public static Map<String, String> pagewiseClick(String eventId, String userId, String agendaId, String exhibitorId, String itemId,
                                                    String type, String menuId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("agenda_id", agendaId);
        params.put("exhibitor_id", exhibitorId);
        params.put("item_id", itemId);
        params.put("type", type);
        params.put("menu_id", menuId);
        return params;
    }

    public static Map<String, String> addonRemoveFav(String eventId, String userId, String favouriteId, String menuId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("favourite_id", favouriteId);
        params.put("menu_id", menuId);
        return params;
    }

    public static Map<String, String> attendegroupListing(String eventId, String userId, String token, String eventType, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("token", token);
        params.put("event_type", eventType);
        params.put("page_no", String.valueOf(page));
        return params;
    }

    /** The group's picture; a file that isn't there (no picture chosen) is not sent. */
    public static Map<String, File> upload_photo_group(File picture) {
        Map<String, File> files = new HashMap<>();
        files.put("group_image", picture);
        return files;
    }

    public static Map<String, File> edit_photo_group(File picture) {
        return upload_photo_group(picture);
    }

    /** A new group; members is the attendee ids as a list's text, such as "[12, 7]". */
    public static Map<String, String> creategroupattendee(String eventId, String eventType, String token, String description,
                                                          String members, String userId, String groupName) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("event_type", eventType);
        params.put("token", token);
        params.put("description", description);
        params.put("attendee_ids", members);
        params.put("user_id", userId);
        params.put("group_name", groupName);
        return params;
    }

    public static Map<String, String> editgroupattendee(String eventId, String eventType, String token, String description,
                                                        String members, String groupId, String groupName, String userId) {
        Map<String, String> params = creategroupattendee(eventId, eventType, token, description, members, userId, groupName);
        params.put("group_id", groupId);
        return params;
    }

    public static Map<String, String> deleteAttedeGroup(String eventId, String userId, String token, String eventType, String groupId,
                                                        String isAdmin) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("token", token);
        params.put("event_type", eventType);
        params.put("group_id", groupId);
        params.put("is_admin", isAdmin);
        return params;
    }

    /** The member leaving (exitUserId) leaves the group; the others stay. */
    public static Map<String, String> exitAttendeGroup(String eventId, String userId, String token, String eventType, String groupId,
                                                       String isAdmin, String exitUserId) {
        Map<String, String> params = deleteAttedeGroup(eventId, userId, token, eventType, groupId, isAdmin);
        params.put("exit_user_id", exitUserId);
        return params;
    }


    // Meetings
    public static Map<String, String> getAllRequestMettingList(String eventId, String userId, String timeZone) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("time_zone", timeZone);
        return params;
    }

    public static Map<String, String> saveOrrejectAttendeeRequestMetting(String eventId, String userId, String requestId, String exhibitorId, String status, String message, String rejectWithUnavailable, String location) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("request_id", requestId);
        params.put("exhibitor_id", exhibitorId);
        params.put("status", status);
        params.put("message", message);
        params.put("reject_with_unavailable", rejectWithUnavailable);
        params.put("location", location);
        return params;
    }

    public static Map<String, String> saveOrrejectRequestMetting(String eventId, String userId, String requestId, String exhibitorId, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("request_id", requestId);
        params.put("exhibitor_id", exhibitorId);
        params.put("status", status);
        return params;
    }

    public static Map<String, String> saveOrrejectModeratorRequestMetting(String eventId, String userId, String requestId, String receiverId, String senderId, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("request_id", requestId);
        params.put("receiver_id", receiverId);
        params.put("sender_id", senderId);
        params.put("status", status);
        return params;
    }

    public static Map<String, String> saveOrrejectRequestMettingUid(String eventId, String message, String userId, String requestId, String receiverId, String senderId, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("message", message);
        params.put("user_id", userId);
        params.put("request_id", requestId);
        params.put("receiver_id", receiverId);
        params.put("sender_id", senderId);
        params.put("status", status);
        return params;
    }

    public static Map<String, String> cancelRequestMeeting(String requestId, String userId, String eventId, String time, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("request_id", requestId);
        params.put("user_id", userId);
        params.put("event_id", eventId);
        params.put("time", time);
        params.put("date", date);
        return params;
    }

    public static Map<String, String> getRequestMettingDateTimeNew(String eventId, String attendeeId, String userId, String type, String roleId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("attendee_id", attendeeId);
        params.put("user_id", userId);
        params.put("type", type);
        params.put("role_id", roleId);
        return params;
    }

    public static Map<String, String> getLocationFromDateTime(String eventId, String attendeeId, String userId, String date, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("attendee_id", attendeeId);
        params.put("user_id", userId);
        params.put("date", date);
        params.put("time", time);
        return params;
    }

    public static Map<String, String> getNotificationData(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        return params;
    }

    public static Map<String, String> attendeerequestMettingwithDuration(String eventId, String attendeeId, String userId, String date, String time, String location, String roleId, String subject, String message, String allocationType, String isVirtual, String duration) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("attendee_id", attendeeId);
        params.put("user_id", userId);
        params.put("date", date);
        params.put("time", time);
        params.put("location", location);
        params.put("role_id", roleId);
        params.put("subject", subject);
        params.put("message", message);
        params.put("allocation_type", allocationType);
        params.put("is_virtual", isVirtual);
        params.put("duration", duration);
        return params;
    }

    public static Map<String, String> attendeerequestMettingUid(String eventId, String attendeeId, String userId, String date, String time, String location) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("attendee_id", attendeeId);
        params.put("user_id", userId);
        params.put("date", date);
        params.put("time", time);
        params.put("location", location);
        return params;
    }

    public static Map<String, String> requestMetting(String eventId, String exhibitorId, String userId, String date, String time, String location, String roleId, String subject, String message, String isVirtual) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("exhibitor_id", exhibitorId);
        params.put("user_id", userId);
        params.put("date", date);
        params.put("time", time);
        params.put("location", location);
        params.put("role_id", roleId);
        params.put("subject", subject);
        params.put("message", message);
        params.put("is_virtual", isVirtual);
        return params;
    }

    public static Map<String, String> rescheduleMeeting(String requestId, String eventId, String userId, String date, String time, String location, String roleId, String subject, String message, String allocationType, String isVirtual, String duration) {
        Map<String, String> params = new HashMap<>();
        params.put("request_id", requestId);
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("date", date);
        params.put("time", time);
        params.put("location", location);
        params.put("role_id", roleId);
        params.put("subject", subject);
        params.put("message", message);
        params.put("allocation_type", allocationType);
        params.put("is_virtual", isVirtual);
        params.put("duration", duration);
        return params;
    }

    public static Map<String, String> addBlock(String eventId, String attendeeId, String userId, String startDate, String endDate, String startTime, String endTime, String text, String blockId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("attendee_id", attendeeId);
        params.put("user_id", userId);
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("text", text);
        params.put("id_block", blockId);
        return params;
    }

    public static Map<String, String> getAllRequestMettingListWithLeader(String eventId, String userId, String langId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        return params;
    }

    public static Map<String, String> attendeeGroupList(String eventId, String userId, String langId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("lang_id", langId);
        return params;
    }

    public static Map<String, String> rateMeeting(String eventId, String userId, String rating, String review, String requestId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("rating", rating);
        params.put("review", review);
        params.put("request_id", requestId);
        return params;
    }

    /** The times of a day's meetings; validDate tells whether the date is in the server's date format. */
    public static Map<String, String> getTimeFromDate(String eventId, String attendeeId, String date, String type, String userId, String requestTime,
                                                      String timeZone, boolean validDate) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("attendee_id", attendeeId == null ? "" : attendeeId);
        params.put("date", date);
        params.put("type", type);
        params.put("user_id", userId);
        params.put("request_time", requestTime);
        params.put("time_zone", timeZone);
        params.put("is_valid_date", validDate ? "1" : "0");
        return params;
    }

    // Exhibitors
    public static Map<String, String> OtherPageWiseClick(String eventId, String userId, String agendaId, String exhibitorId, String itemId,
                                                         String type, String speakerId, String sponsorId, String cmsId, String categoryIds) {
        Map<String, String> params = pagewiseClick(eventId, userId, agendaId, exhibitorId, itemId, type, "");
        params.put("speaker_id", speakerId);
        params.put("sponsor_id", sponsorId);
        params.put("cms_id", cmsId);
        params.put("category_ids", categoryIds);
        return params;
    }

    public static Map<String, String> getNotificationListing(String eventId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        return params;
    }

    public static Map<String, String> productViewCount(String eventId, String eventType, String userId, String productId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("event_type", eventType);
        params.put("user_id", userId);
        params.put("product_id", productId);
        params.put("token", token);
        return params;
    }

    // Social
    public static Map<String, String> getActivityGroup(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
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

    // Notifications
    /** One page of the user's notifications, in the user's language. */
    public static Map<String, String> getNotificationListingNew(String eventId, String userId, String page, String langId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("page_no", page);
        params.put("lang_id", langId);
        return params;
    }

    /** One page of the user's conversations: the people and groups with their unread messages. */
    public static Map<String, String> getAllMessageList(String eventId, String userId, int page, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("page_no", String.valueOf(page));
        params.put("token", token);
        return params;
    }

    /** Deletes what one notification stands for: a conversation (its sender or group), a message, or a notification. */
    public static Map<String, String> getDeleteMessageSwipe(String eventId, String userId, String senderId, String groupId,
                                                           String messageId, String notificationId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("sender_id", senderId);
        params.put("group_id", groupId);
        params.put("message_id", messageId);
        params.put("notification_id", notificationId);
        return params;
    }

    public static Map<String, String> deleteNotification(String userId, String eventId, String senderId, String groupId,
                                                         String messageId, String notificationId) {
        return getDeleteMessageSwipe(eventId, userId, senderId, groupId, messageId, notificationId);
    }

    /** One page of the meeting requests and blocked times in the user's notifications. */
    public static Map<String, String> getMeetingListforNotification(String userId, String eventId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("event_id", eventId);
        params.put("page_no", String.valueOf(page));
        return params;
    }

    /**
     * A new notification: its title, text, module (custom or not) and expiration, sent at once
     * (notiType "1") or at datetime, to the attendees or groups (isGroup "1") whose ids userIds
     * holds as a JSON array, or to everyone (isAll "1").
     */
    public static Map<String, String> sendNotificationCMS(String userId, String eventId, String eventType, String isCustom, String title,
                                                          String notiType, String datetime, String userIds, String isGroup,
                                                          String description, String expirationTime, String moduleId, String isAll) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("event_id", eventId);
        params.put("event_type", eventType);
        params.put("is_custom", isCustom);
        params.put("title", title);
        params.put("noti_type", notiType);
        params.put("datetime", datetime);
        params.put("user_ids", userIds);
        params.put("is_group", isGroup);
        params.put("description", description);
        params.put("expiration_time", expirationTime);
        params.put("module_id", moduleId);
        params.put("is_all", isAll);
        return params;
    }

    // Messages
    /** One page of the attendees a message can go to, found by keyword (and category, "" for all). */
    public static Map<String, String> getAttendanceList(String token, String eventId, String eventType, String userId, String keyword,
                                                        int page, String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("event_id", eventId);
        params.put("event_type", eventType);
        params.put("user_id", userId);
        params.put("keyword", keyword);
        params.put("page_no", String.valueOf(page));
        params.put("category_id", categoryId);
        return params;
    }

    /** Marks the messages of senderId to userId read (messageId "" for all of them). */
    public static Map<String, String> getAllMessageRead(String userId, String messageId, String eventId, String senderId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("message_id", messageId);
        params.put("event_id", eventId);
        params.put("sender_id", senderId);
        return params;
    }

    /** Marks a group's messages read by userId. */
    public static Map<String, String> getAllGroupMessageRead(String eventId, String userId, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("user_id", userId);
        params.put("group_id", groupId);
        return params;
    }
}
