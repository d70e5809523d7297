/*
 * Supplies the two tabs of the meeting invite pager. Position 0 builds a fresh
 * RequestMeetingInviteMoreTabFragment titled "All Attendees", and position 1 builds a
 * RequestMeetingInvitedTabFragment titled "Invited Attendees".
 */
package com.vellaZa.Adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vellaZa.Fragment.RequestMeetingModule.RequestMeetingInviteMoreTabFragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMeetingInvitedTabFragment;
import com.vellaZa.Util.SessionManager;

public class RequestMeetingInvitePagerAdapter extends FragmentStatePagerAdapter {

    public RequestMeetingInvitePagerAdapter(@NonNull FragmentManager fm, SessionManager sessionManager){
        // FragmentStatePagerAdapter destroys pages that leave the offscreen range and saves their
        // state, so getItem may run again for the same position.
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new RequestMeetingInviteMoreTabFragment();
            case 1:
                return new RequestMeetingInvitedTabFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // getItem and getPageTitle handle only positions 0 and 1, so this count must change
        // together with them.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "All Attendees";
            case 1:
                return "Invited Attendees";

        }
        return "";
    }
}
