package com.vellaZa.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * The app's labels in the user's language, read from the session's "lang" object. Each label is
 * stored under its getter's name without "get".
 */
public class DefaultLanguage {

    public static class DefaultLang {
        @SerializedName("49Search")
        private String _49Search;

        public String get49Search() {
            return _49Search;
        }

        // Login and registration
        private String SignUpProcessRegEmail;
        private String SignUpProcessUserName;
        private String SignUpProcessFirstName;
        private String SignUpProcessLastName;
        private String SignUpProcessPassword;
        private String SignUpProcessPasswordAgain;
        private String SignUpProcessSelectCountry;
        private String SignUpProcessCompanyName;
        private String SignUpProcessTitle;
        private String SignUpProcessNext;
        private String SignUpProcessSubmit;
        private String SignUpProcessIAgreeToTheTermsConditions;
        private String SignUpProcessCreateYourAccountToGainAccessTo;

        public String getSignUpProcessRegEmail() {
            return SignUpProcessRegEmail;
        }

        public String getSignUpProcessUserName() {
            return SignUpProcessUserName;
        }

        public String getSignUpProcessFirstName() {
            return SignUpProcessFirstName;
        }

        public String getSignUpProcessLastName() {
            return SignUpProcessLastName;
        }

        public String getSignUpProcessPassword() {
            return SignUpProcessPassword;
        }

        public String getSignUpProcessPasswordAgain() {
            return SignUpProcessPasswordAgain;
        }

        public String getSignUpProcessSelectCountry() {
            return SignUpProcessSelectCountry;
        }

        public String getSignUpProcessCompanyName() {
            return SignUpProcessCompanyName;
        }

        public String getSignUpProcessTitle() {
            return SignUpProcessTitle;
        }

        public String getSignUpProcessNext() {
            return SignUpProcessNext;
        }

        public String getSignUpProcessSubmit() {
            return SignUpProcessSubmit;
        }

        public String getSignUpProcessIAgreeToTheTermsConditions() {
            return SignUpProcessIAgreeToTheTermsConditions;
        }

        public String getSignUpProcessCreateYourAccountToGainAccessTo() {
            return SignUpProcessCreateYourAccountToGainAccessTo;
        }


        // Agenda
        @SerializedName("1SortByTime")
        private String _1SortByTime;
        @SerializedName("1SortByTrack")
        private String _1SortByTrack;
        @SerializedName("1ViewMyAgenda")
        private String _1ViewMyAgenda;
        @SerializedName("2Location")
        private String _2Location;
        private String Lang_code;
        private String TimeAndDateMonday;
        private String TimeAndDateTuesday;
        private String TimeAndDateWednesday;
        private String TimeAndDateThursday;
        private String TimeAndDateFriday;
        private String TimeAndDateSaturday;
        private String TimeAndDateSunday;
        private String _1__Close;
        private String _1__New;
        private String _1__approve_comment_Agenda_Detail;
        private String _1__delete_comment_Agenda_Detail;
        private String _1__live_stream_Agenda_Detail;
        private String _1__meeting__Agenda_Detail;
        private String _1__search;
        private String _1__virtual_meeting_Agenda_Detail;
        private String _1__you_have_not_saved_any_sessions_yet;
        private String _1add_appointment;
        private String _1clear;
        private String _1email_schedule_Agenda_List;
        private String _1filter;
        private String _1mark_unavailable;
        private String _1now_Agenda_List;
        private String _1proceed;
        private String _1type;
        private String _2done_Attendee_Profile;

        public String get1SortByTime() {
            return _1SortByTime;
        }

        public String get1SortByTrack() {
            return _1SortByTrack;
        }

        public String get1ViewMyAgenda() {
            return _1ViewMyAgenda;
        }

        public String get2Location() {
            return _2Location;
        }

        public String getLang_code() {
            return Lang_code;
        }

        public String getTimeAndDateMonday() {
            return TimeAndDateMonday;
        }

        public String getTimeAndDateTuesday() {
            return TimeAndDateTuesday;
        }

        public String getTimeAndDateWednesday() {
            return TimeAndDateWednesday;
        }

        public String getTimeAndDateThursday() {
            return TimeAndDateThursday;
        }

        public String getTimeAndDateFriday() {
            return TimeAndDateFriday;
        }

        public String getTimeAndDateSaturday() {
            return TimeAndDateSaturday;
        }

        public String getTimeAndDateSunday() {
            return TimeAndDateSunday;
        }

        public String get_1__Close() {
            return _1__Close;
        }

        public String get_1__New() {
            return _1__New;
        }

        public String get_1__approve_comment_Agenda_Detail() {
            return _1__approve_comment_Agenda_Detail;
        }

        public String get_1__delete_comment_Agenda_Detail() {
            return _1__delete_comment_Agenda_Detail;
        }

        public String get_1__live_stream_Agenda_Detail() {
            return _1__live_stream_Agenda_Detail;
        }

        public String get_1__meeting__Agenda_Detail() {
            return _1__meeting__Agenda_Detail;
        }

        public String get_1__search() {
            return _1__search;
        }

        public String get_1__virtual_meeting_Agenda_Detail() {
            return _1__virtual_meeting_Agenda_Detail;
        }

        public String get_1__you_have_not_saved_any_sessions_yet() {
            return _1__you_have_not_saved_any_sessions_yet;
        }

        public String get_1add_appointment() {
            return _1add_appointment;
        }

        public String get_1clear() {
            return _1clear;
        }

        public String get_1email_schedule_Agenda_List() {
            return _1email_schedule_Agenda_List;
        }

        public String get_1filter() {
            return _1filter;
        }

        public String get_1mark_unavailable() {
            return _1mark_unavailable;
        }

        public String get_1now_Agenda_List() {
            return _1now_Agenda_List;
        }

        public String get_1proceed() {
            return _1proceed;
        }

        public String get_1type() {
            return _1type;
        }

        public String get_2done_Attendee_Profile() {
            return _2done_Attendee_Profile;
        }
    

        // Documents, continued education and surveys
        @SerializedName("7Search")
        private String _7Search;
        private String _15cmePointsSurveys;
        private String _15generateMyCmeCertificate;
        private String _16open_Documents_Detail;
        private String _16provide_feedback_Documents_Detail;

        public String get7Search() {
            return _7Search;
        }

        public String get_15cmePointsSurveys() {
            return _15cmePointsSurveys;
        }

        public String get_15generateMyCmeCertificate() {
            return _15generateMyCmeCertificate;
        }

        public String get_16open_Documents_Detail() {
            return _16open_Documents_Detail;
        }

        public String get_16provide_feedback_Documents_Detail() {
            return _16provide_feedback_Documents_Detail;
        }


        // Attendees
        @SerializedName("2Search")
        private String _2Search;
        @SerializedName("2FullDirectory")
        private String _2FullDirectory;
        @SerializedName("2MyContacts")
        private String _2MyContacts;
        private String _2filter_Attendee_List;
        private String _2remove_filter_Attendee_List;
        private String _2filters_Attendee_List;
        private String _2exit_Attendee_Group_List;
        private String _2edit_Attendee_Group_List;
        private String _2delete_Attendee_Group_List;
        private String _2cancel_Attendee_Group_List;
        private String _12edit_picture_Create_Group;
        private String _12group_name_Create_Group;
        private String _12description_Create_Group;
        private String _12attendee_list_Create_Group;
        private String _12search_attendee_Create_Group;
        private String _12update_group_Create_Group;
        private String _12create_group_Create_Group;

        public String get2Search() {
            return _2Search;
        }

        public String get2FullDirectory() {
            return _2FullDirectory;
        }

        public String get2MyContacts() {
            return _2MyContacts;
        }

        public String get_2filter_Attendee_List() {
            return _2filter_Attendee_List;
        }

        public String get_2remove_filter_Attendee_List() {
            return _2remove_filter_Attendee_List;
        }

        public String get_2filters_Attendee_List() {
            return _2filters_Attendee_List;
        }

        public String get_2exit_Attendee_Group_List() {
            return _2exit_Attendee_Group_List;
        }

        public String get_2edit_Attendee_Group_List() {
            return _2edit_Attendee_Group_List;
        }

        public String get_2delete_Attendee_Group_List() {
            return _2delete_Attendee_Group_List;
        }

        public String get_2cancel_Attendee_Group_List() {
            return _2cancel_Attendee_Group_List;
        }

        public String get_12edit_picture_Create_Group() {
            return _12edit_picture_Create_Group;
        }

        public String get_12group_name_Create_Group() {
            return _12group_name_Create_Group;
        }

        public String get_12description_Create_Group() {
            return _12description_Create_Group;
        }

        public String get_12attendee_list_Create_Group() {
            return _12attendee_list_Create_Group;
        }

        public String get_12search_attendee_Create_Group() {
            return _12search_attendee_Create_Group;
        }

        public String get_12update_group_Create_Group() {
            return _12update_group_Create_Group;
        }

        public String get_12create_group_Create_Group() {
            return _12create_group_Create_Group;
        }
    


        // Meetings
        @SerializedName("2Date")
        private String _2Date;
        @SerializedName("2EnterMeetingLocation")
        private String _2EnterMeetingLocation;
        @SerializedName("2RequestAMeetingWith")
        private String _2RequestAMeetingWith;
        @SerializedName("2SelectDate")
        private String _2SelectDate;
        @SerializedName("2SelectTime")
        private String _2SelectTime;
        @SerializedName("2Time")
        private String _2Time;
        @SerializedName("3RequestAMeeting")
        private String _3RequestAMeeting;
        private String _1add_to_calendar_Agenda_Detail;
        private String _2__accept_Meeting_Module;
        private String _2__accepted_Meeting_Module;
        private String _2__all_Meeting_Module;
        private String _2__cancel_Meeting_Module;
        private String _2__enter_your_message;
        private String _2__enter_your_subject;
        private String _2__invite_more_people;
        private String _2__meeting_subject;
        private String _2__message_Attendee;
        private String _2__pending_Meeting_Module;
        private String _2__reject_Meeting_Module;
        private String _2__rejected_Meeting_Module;
        private String _2__request_meeting__Attendee_Detail;
        private String _2__reschedule_Meeting_Module;
        private String _2__virtual_meeting_Meeting_Module;

        public String get2Date() {
            return _2Date;
        }

        public String get2EnterMeetingLocation() {
            return _2EnterMeetingLocation;
        }

        public String get2RequestAMeetingWith() {
            return _2RequestAMeetingWith;
        }

        public String get2SelectDate() {
            return _2SelectDate;
        }

        public String get2SelectTime() {
            return _2SelectTime;
        }

        public String get2Time() {
            return _2Time;
        }

        public String get3RequestAMeeting() {
            return _3RequestAMeeting;
        }

        public String get_1add_to_calendar_Agenda_Detail() {
            return _1add_to_calendar_Agenda_Detail;
        }

        public String get_2__accept_Meeting_Module() {
            return _2__accept_Meeting_Module;
        }

        public String get_2__accepted_Meeting_Module() {
            return _2__accepted_Meeting_Module;
        }

        public String get_2__all_Meeting_Module() {
            return _2__all_Meeting_Module;
        }

        public String get_2__cancel_Meeting_Module() {
            return _2__cancel_Meeting_Module;
        }

        public String get_2__enter_your_message() {
            return _2__enter_your_message;
        }

        public String get_2__enter_your_subject() {
            return _2__enter_your_subject;
        }

        public String get_2__invite_more_people() {
            return _2__invite_more_people;
        }

        public String get_2__meeting_subject() {
            return _2__meeting_subject;
        }

        public String get_2__message_Attendee() {
            return _2__message_Attendee;
        }

        public String get_2__pending_Meeting_Module() {
            return _2__pending_Meeting_Module;
        }

        public String get_2__reject_Meeting_Module() {
            return _2__reject_Meeting_Module;
        }

        public String get_2__rejected_Meeting_Module() {
            return _2__rejected_Meeting_Module;
        }

        public String get_2__request_meeting__Attendee_Detail() {
            return _2__request_meeting__Attendee_Detail;
        }

        public String get_2__reschedule_Meeting_Module() {
            return _2__reschedule_Meeting_Module;
        }

        public String get_2__virtual_meeting_Meeting_Module() {
            return _2__virtual_meeting_Meeting_Module;
        }
    

        // Exhibitors
        @SerializedName("3Search")
        private String _3Search;
        private String _3done_Exhibitor_Category_List;
        private String _3keyword_search_Exhibitor_Category_List;

        public String get3Search() {
            return _3Search;
        }

        public String get_3done_Exhibitor_Category_List() {
            return _3done_Exhibitor_Category_List;
        }

        public String get_3keyword_search_Exhibitor_Category_List() {
            return _3keyword_search_Exhibitor_Category_List;
        }

        // Notifications
        private String NotificationsNoNotificationsFound;
        private String Notifications__no_message_available;
        private String _2__no_meeting_found;
        private String _2__view_my_meetings;

        public String getNotificationsNoNotificationsFound() {
            return NotificationsNoNotificationsFound;
        }

        public String getNotifications__no_message_available() {
            return Notifications__no_message_available;
        }

        public String get_2__no_meeting_found() {
            return _2__no_meeting_found;
        }

        public String get_2__view_my_meetings() {
            return _2__view_my_meetings;
        }
    
    

        // Social
        @SerializedName("45Internal")
        private String _45Internal;
        @SerializedName("45Social")
        private String _45Social;
        @SerializedName("52Points")
        private String _52Points;
        private String _7view_on_map_Speaker_Detail;

        public String get45Internal() {
            return _45Internal;
        }

        public String get45Social() {
            return _45Social;
        }

        public String get52Points() {
            return _52Points;
        }

        public String get_7view_on_map_Speaker_Detail() {
            return _7view_on_map_Speaker_Detail;
        }

        // Q&A
        @SerializedName("50Anonymous")
        private String _50Anonymous;
        @SerializedName("50End")
        private String _50End;
        @SerializedName("50Start")
        private String _50Start;
        private String _50all_questions_QA_Session_Detail;
        private String _50ask_vote_up_questions_QA_Session_Detail;
        private String _50filter_QA_Session_Detail;
        private String _50filter_by_QA_Session_Detail;
        private String _50my_questions_QA_Session_Detail;
        private String _50popular_QA_Session_Detail;
        private String _50recent_QA_Session_Detail;

        public String get50Anonymous() {
            return _50Anonymous;
        }

        public String get50End() {
            return _50End;
        }

        public String get50Start() {
            return _50Start;
        }

        public String get_50all_questions_QA_Session_Detail() {
            return _50all_questions_QA_Session_Detail;
        }

        public String get_50ask_vote_up_questions_QA_Session_Detail() {
            return _50ask_vote_up_questions_QA_Session_Detail;
        }

        public String get_50filter_QA_Session_Detail() {
            return _50filter_QA_Session_Detail;
        }

        public String get_50filter_by_QA_Session_Detail() {
            return _50filter_by_QA_Session_Detail;
        }

        public String get_50my_questions_QA_Session_Detail() {
            return _50my_questions_QA_Session_Detail;
        }

        public String get_50popular_QA_Session_Detail() {
            return _50popular_QA_Session_Detail;
        }

        public String get_50recent_QA_Session_Detail() {
            return _50recent_QA_Session_Detail;
        }
    }
}
