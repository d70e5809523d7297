/*
 * Pages through agenda times, one page per string in timeList, each built as an
 * AgendaInstantFragment from that time's list in listDataChild, with the time itself as the page
 * title.
 */
package com.vellaZa.Adapter.Agenda;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellaZa.Bean.AgendaData.Agenda_Time;
import com.vellaZa.Fragment.AgendaModule.AgendaInstantFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class UserWiseAgendaInstantAdapter extends FragmentPagerAdapter {
    private ArrayList<String> timeList = new ArrayList<>();
    private HashMap<String, ArrayList<Agenda_Time>> listDataChild = new HashMap();

    public UserWiseAgendaInstantAdapter(FragmentManager fm, ArrayList<String> timeList, HashMap<String, ArrayList<Agenda_Time>> listDataChild) {
        super(fm);
        this.timeList = timeList;
        this.listDataChild = listDataChild;
    }

    @Override
    public Fragment getItem(int position) {
        // A time with no entry in the map passes null to newInstance. FragmentPagerAdapter calls
        // this only for pages whose fragment the manager does not already hold.
        return AgendaInstantFragment.newInstance(listDataChild.get(timeList.get(position)));
    }

    @Override
    public int getCount() {
        return timeList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return timeList.get(position);
    }
}
