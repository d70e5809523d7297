/*
 * Supplies a two-page pager for the user's agenda: page 0 is the time-sorted tab and page 1 the
 * track-sorted tab, titled from the localized strings held by the session manager. Because
 * getCount fixes the pages at two, the null fallback in getItem and the empty title in
 * getPageTitle are reached only if a caller asks for another position.
 */
package com.vellaZa.Adapter.Agenda;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Fragment.AgendaModule.UserWise_Agenda_TimeTab;
import com.vellaZa.Fragment.AgendaModule.UserWise_Agenda_TypeTab;
import com.vellaZa.Util.SessionManager;

public class UserWiseAgendaPager extends FragmentPagerAdapter {

    public final SessionManager sessionManager;

    public UserWiseAgendaPager(FragmentManager fm, SessionManager sessionManager) {
        super(fm);
        this.sessionManager = sessionManager;
    }


    @Nullable
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new UserWise_Agenda_TimeTab();
                break;

            case 1:
                fragment = new UserWise_Agenda_TypeTab();
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        DefaultLanguage.DefaultLang multiLangString = this.sessionManager.getMultiLangString();
        String title = "";
        switch (position) {
            case 0:
                title = multiLangString.get1SortByTime();
                break;

            case 1:
                title = multiLangString.get1SortByTrack();
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle; raising it without adding
        // a case would hand the pager a null fragment.
        return 2;
    }
}
