/*
 * Builds one pager page per title, each an Agenda_TimeTab_Fragment that receives the agenda lists
 * stored under that position's date key. titles and dateKeys are parallel by index, and getCount
 * uses titles, so dateKeys needs at least as many entries or getItem throws. A key missing from
 * either map gives null for that list, and the null is passed to the fragment.
 */
package com.vellaZa.Adapter.Agenda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.AgendaData.MyAgendawithMetting;
import com.vellaZa.Fragment.AgendaModule.Agenda_TimeTab_Fragment;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class AgendaPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> titles;         // Page titles
    public final ArrayList<String> dateKeys;       // Keys into the agenda maps
    public final boolean isMyAgenda;               // Is a My Agenda or not
    public final HashMap<String, ArrayList<Agenda>> agendasByDate;    // Agenda List per key
    public final HashMap<String,ArrayList<MyAgendawithMetting.Agenda>> myAgendasByDate; // My Agenda List per key

    public AgendaPagerAdapter(FragmentManager fm, SessionManager sessionManager, ArrayList<String> titles,
                              HashMap<String, ArrayList<Agenda>> agendasByDate,
                              ArrayList<String> keys, boolean isMyAgenda,
                              HashMap<String,ArrayList<MyAgendawithMetting.Agenda>> myAgendasByDate) {
        // With this behaviour only the page currently shown is resumed, and the pages next to it
        // stop at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.dateKeys = keys;
        this.isMyAgenda = isMyAgenda;
        this.agendasByDate = agendasByDate;
        this.myAgendasByDate = myAgendasByDate;

    }
    @Override
    public int getCount() {
        return titles.size();
    }
    @Override
    public Fragment getItem(int position) {
        ArrayList<Agenda> agendas;      // Agenda List for this page
        ArrayList<MyAgendawithMetting.Agenda> myAgenda;     // My Agenda List for this page
        // Both maps are looked up with the same key, and HashMap.get returns null when the key is
        // absent.
        agendas = agendasByDate.get(dateKeys.get(position));
        myAgenda = myAgendasByDate.get(dateKeys.get(position));
        // FragmentStatePagerAdapter calls this only when it has no fragment for the position, and
        // it restores saved state for pages that were destroyed.
        return Agenda_TimeTab_Fragment.getInstance(position, titles,agendas,isMyAgenda,myAgenda);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
