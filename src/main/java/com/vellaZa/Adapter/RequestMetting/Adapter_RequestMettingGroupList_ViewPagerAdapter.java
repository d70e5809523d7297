/*
 * Gives a ViewPager one page per entry in titles, each a RequestMettingGroupList_loadFragment made
 * from its position, the full titles list and every group list.
 */
package com.vellaZa.Adapter.RequestMetting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingGroupNewList;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingGroupList_loadFragment;

import java.util.ArrayList;

public class Adapter_RequestMettingGroupList_ViewPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<String> titles;
    public final ArrayList<RequestMeetingGroupNewList> groupLists;

    public Adapter_RequestMettingGroupList_ViewPagerAdapter(FragmentManager fragmentManager, ArrayList<String> days, ArrayList<RequestMeetingGroupNewList> groupDatums) {
        super(fragmentManager);
        titles = days;
        groupLists = groupDatums;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has made, so this runs only when a page's
        // fragment does not yet exist; the third argument is always null.
        return RequestMettingGroupList_loadFragment.getInstance(position, titles, null, groupLists);
    }

    @Override
    public int getCount() {
        // The page count follows titles alone, and getPageTitle uses the same list for each tab
        // label.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
