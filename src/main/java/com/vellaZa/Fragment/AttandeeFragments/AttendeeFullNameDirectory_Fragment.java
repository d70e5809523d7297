package com.vellaZa.Fragment.AttandeeFragments;

/**
 * The full directory tab of the attendees' pager (AttendeeShareFunctionPagerAdapter): the
 * attendee directory itself.
 */
public class AttendeeFullNameDirectory_Fragment extends AttendeeFullCompanyDirectory_Fragment {
}
