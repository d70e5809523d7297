/*
 * Supplies a two-page pager: page 0 is the full-name directory and page 1 is the user's contacts.
 * Each page title is read from the session's language strings every time it is asked for, so
 * titles follow the language stored at that moment.
 */
package com.vellaZa.Adapter.Attendee;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeFullNameDirectory_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeMyContact_Fragment;
import com.vellaZa.Util.SessionManager;

public class AttendeeShareFunctionPagerAdapter extends FragmentPagerAdapter
{
    public final SessionManager sessionManager;
    public AttendeeShareFunctionPagerAdapter(@NonNull FragmentManager fm, SessionManager sessionManager) {
        super(fm);
        this.sessionManager = sessionManager;
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Stays null for any position other than 0 or 1. getCount returns 2, so the pager only
        // asks for those two.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new AttendeeFullNameDirectory_Fragment();
                break;
            case 1:
                fragment = new AttendeeMyContact_Fragment();
                break;
            default:
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 and 1 get this empty title.
        String pageTitle = "";
        DefaultLanguage.DefaultLang defaultLang = sessionManager.getMultiLangString();
        switch (position) {
            case 0:
                pageTitle = defaultLang.get2FullDirectory();
                break;
            case 1:
                pageTitle = defaultLang.get2MyContacts();
                break;
            default:
        }

        return pageTitle;
    }
}
