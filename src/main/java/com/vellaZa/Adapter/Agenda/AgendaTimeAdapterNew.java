/*
 * Builds ViewPager pages from Agenda lists grouped under time labels, creating an
 * AgendaInstantFragmentNew for each label. Page order and titles come from timeList by position.
 * The entries for a page come from listDataChild using that page's label as the key, so the two
 * must share the same strings.
 */
package com.vellaZa.Adapter.Agenda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Fragment.AgendaModule.AgendaInstantFragmentNew;

import java.util.ArrayList;
import java.util.HashMap;

public class AgendaTimeAdapterNew extends FragmentPagerAdapter {

    private ArrayList<String> timeList = new ArrayList<>();
    private HashMap<String, ArrayList<Agenda>> listDataChild = new HashMap<>();

    public AgendaTimeAdapterNew(FragmentManager fm, ArrayList<String> timeList, HashMap<String, ArrayList<Agenda>> listDataChild) {
        super(fm);
        this.timeList = timeList;
        this.listDataChild = listDataChild;
    }

    @Override
    public Fragment getItem(int position) {
        // Position picks the label, and the label picks the list; for example, position 0 with
        // timeList ["Morning"] passes the list under "Morning", or null if that key is absent.
        return AgendaInstantFragmentNew.newInstance(listDataChild.get(timeList.get(position)));
    }

    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The label serves as both the tab title and the map key.
        return timeList.get(position);
    }


}
