/*
 * Supplies the pages of a tabbed meeting-request list: one page per entry in titles, each a
 * fragment built from whichever list the chosen constructor stored. getItem picks the fragment
 * class by type ("parent" gives RequestMettingListChildTab_NewModule, "child" gives
 * RequestMettingList_loadFragment). It picks the data source by GlobalData.checkForUIDVersion():
 * uidData on that path, otherwise data or, when isModerator is set, the moderator list. getItem
 * reads these fields directly, so the constructor used must fill the list that the current mode
 * will read.
 */
package com.vellaZa.Adapter.RequestMetting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList_Uid;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewModeratorList;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingListChildTab_NewModule;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingList_loadFragment;
import com.vellaZa.Util.GlobalData;

import java.util.ArrayList;

public class Adapter_RequestMettingList_ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab labels; their count is the page count, and their order gives each position its title.
     */
    public final ArrayList<String> titles;
    public final String type;
    public String uid;
    public ArrayList<RequestMeetingNewList> data;
    /**
     * Handed only to "child" pages; it stays 0 when a constructor does not take it.
     */
    public int val;
    public ArrayList<RequestMeetingNewList_Uid> uidData;
    public ArrayList<RequestMeetingNewModeratorList> moderator_requestMeetingSubUsersList;
    public boolean isModerator = false;

    /**
     * The six constructors differ in which list they store: this one and the one taking uid and
     * val fill data, the two taking RequestMeetingNewList_Uid lists fill uidData, and the other
     * two fill the moderator list. Only the three that take val also set uid and val.
     */
    public Adapter_RequestMettingList_ViewPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, String type, ArrayList<RequestMeetingNewList> data, boolean isModerator) {
        super(fm);
        this.titles = titles;
        this.type = type;
        this.data = data;
        this.isModerator = isModerator;
    }

    public Adapter_RequestMettingList_ViewPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, String type, ArrayList<RequestMeetingNewList_Uid> data, boolean isModerator, boolean contrast) {
        super(fm);
        this.titles = titles;
        this.type = type;
        this.uidData = data;
        this.isModerator = isModerator;

    }

    public Adapter_RequestMettingList_ViewPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, String type, ArrayList<RequestMeetingNewModeratorList> data, String uid, boolean isModerator) {
        super(fm);
        this.titles = titles;
        this.type = type;
        this.moderator_requestMeetingSubUsersList = data;
        this.isModerator = isModerator;
    }

    public Adapter_RequestMettingList_ViewPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, String type, String uid, ArrayList<RequestMeetingNewList> data, int val, String uid2, boolean isModerator) {
        super(fm);
        this.titles = titles;
        this.type = type;
        this.uid = uid;
        this.data = data;
        this.val = val;
        this.isModerator = isModerator;
    }

    public Adapter_RequestMettingList_ViewPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, String type, String uid, ArrayList<RequestMeetingNewModeratorList> data, int val, boolean isModerator) {
        super(fm);
        this.titles = titles;
        this.type = type;
        this.uid = uid;
        this.moderator_requestMeetingSubUsersList = data;
        this.val = val;
        this.isModerator = isModerator;
    }
    /**
     * isModerator keeps its false default here; the UID path in getItem passes true itself and
     * does not read the field.
     */
    public Adapter_RequestMettingList_ViewPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, String type, String uid, ArrayList<RequestMeetingNewList_Uid> data, int val, boolean isModerator, String uid2) {
        super(fm);
        this.titles = titles;
        this.type = type;
        this.uid = uid;
        this.uidData = data;
        this.val = val;
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Example: with type "Child", a false UID check and isModerator true, the result is
        // RequestMettingList_loadFragment.getInstance with uid, the moderator list and val; with
        // isModerator false, the same call takes data instead.
        if (GlobalData.checkForUIDVersion()){
             // Type is compared ignoring case, so "Parent" and "PARENT" also match.
             if(type.equalsIgnoreCase("parent")){
                 return RequestMettingListChildTab_NewModule.getInstanceUid(position, titles, uidData,true);
             }else if (type.equalsIgnoreCase("child")){
                return RequestMettingList_loadFragment.getInstanceUid(position, titles, uid,uidData, val, true);
            }

        }else {
            if(type.equalsIgnoreCase("parent")){
                return isModerator?RequestMettingListChildTab_NewModule.getInstance(position, titles, moderator_requestMeetingSubUsersList,isModerator):RequestMettingListChildTab_NewModule.getInstance(position, titles, data);
            }else if (type.equalsIgnoreCase("child")){
                return isModerator?RequestMettingList_loadFragment.getInstance(position, titles, uid, moderator_requestMeetingSubUsersList,val,isModerator):RequestMettingList_loadFragment.getInstance(position, titles, uid, data, val);
            }
        }

        // Reached only when type matches neither "parent" nor "child".
        return null;
    }

    @Override
    public int getCount() {
        // The pager asks for positions 0 to size minus 1, so titles alone decides how many pages
        // exist.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
