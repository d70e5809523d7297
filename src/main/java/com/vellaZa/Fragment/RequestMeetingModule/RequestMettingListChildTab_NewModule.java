/*
 * Hosts a nested strip of five meeting-status tabs (all, accepted, pending, rejected, cancelled)
 * for one parent tab. Three factories store the parent index, the parent tab titles and a
 * parcelable list, always under the same "data" key. onCreate decides which field gets that list:
 * the UID-version check comes first, then the moderator flag, giving uidData, moderatorData or
 * data. onCreateView builds the localized status titles, strips newlines from the parent title,
 * and passes the chosen list to the pager adapter constructor for that list type. It then links
 * the tab layout to the pager.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMettingList_ViewPagerAdapter;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList_Uid;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewModeratorList;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class RequestMettingListChildTab_NewModule extends Fragment {

    public int position;
    public ArrayList<RequestMeetingNewList> data;
    public ArrayList<RequestMeetingNewList_Uid> uidData;
    public ArrayList<String> stringArray;
    public TabLayout tabLayout;
    public Adapter_RequestMettingList_ViewPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ArrayList<RequestMeetingNewModeratorList> moderatorData;
    public SessionManager sessionManager;
    public DefaultLanguage.DefaultLang language;
    public boolean isModerator = false;

    /**
     * Factory for the plain list; it stores isModerator as false so that, off the UID path,
     * onCreate reads the list into data.
     */
    public static Fragment getInstance(int position, ArrayList<String> stringArray, ArrayList<RequestMeetingNewList> data) {

        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("stringArray", stringArray);
        bundle.putParcelableArrayList("data", data);
        bundle.putBoolean("isModerator", false);
        Fragment fragment = new RequestMettingListChildTab_NewModule();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for the UID-version path; it stores only position, titles and list, since on that
     * path onCreate reads no moderator flag.
     */
    public static Fragment getInstanceUid(int position, ArrayList<String> stringArray, ArrayList<RequestMeetingNewList_Uid> data, Boolean isModerator) {

        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("stringArray", stringArray);
        bundle.putParcelableArrayList("data", data);
        Fragment fragment = new RequestMettingListChildTab_NewModule();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for moderator lists; the flag stored here decides in onCreate whether "data" is read
     * into moderatorData or into data.
     */
    public static Fragment getInstance(int position, ArrayList<String> stringArray, ArrayList<RequestMeetingNewModeratorList> data, boolean isModerator) {

        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("stringArray", stringArray);
        bundle.putParcelableArrayList("data", data);
        bundle.putBoolean("isModerator", isModerator);
        Fragment fragment = new RequestMettingListChildTab_NewModule();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each factory puts a different element type under "data", so the branch taken here must
        // match the factory that was used. onCreateView repeats this check, and both calls must
        // give the same answer for the field filled here to be the one it passes on.
        if (GlobalData.checkForUIDVersion()) {
            position = getArguments().getInt("pos");
            stringArray = getArguments().getStringArrayList("stringArray");
            uidData = getArguments().getParcelableArrayList("data");
        } else {
            position = getArguments().getInt("pos");
            stringArray = getArguments().getStringArrayList("stringArray");
            isModerator = getArguments().getBoolean("isModerator");
            if (isModerator) {
                moderatorData = getArguments().getParcelableArrayList("data");
            } else {
                data = getArguments().getParcelableArrayList("data");
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_metting_list_tab_fragment__new_module, container, false);

        //language
        sessionManager = new SessionManager(getActivity());
        language = sessionManager.getMultiLangString();
        // The order of these adds sets the order of the status tabs in the pager.
        ArrayList<String> listType = new ArrayList<>();
        listType.add(language.get_2__all_Meeting_Module());
        listType.add(language.get_2__accepted_Meeting_Module());
        listType.add(language.get_2__pending_Meeting_Module());
        listType.add(language.get_2__rejected_Meeting_Module());
        listType.add(language.get_2__cancel_Meeting_Module());
        // Removes newline characters from the parent tab's title; for example "Today\n3" becomes
        // "Today3".
        String parentCount = stringArray.get(position).replaceAll("\\n", "");

        viewPager = view.findViewById(R.id.mettingType_viewpager);
        if (GlobalData.checkForUIDVersion()) {
            // The three adapter constructors differ by list type and trailing arguments: the UID
            // call adds a final string, and the plain-list call puts an empty string before false.
            pagerAdapter = new Adapter_RequestMettingList_ViewPagerAdapter(
                    getChildFragmentManager(), listType, "child", parentCount, uidData, position, true, "Ignore it!");
        } else {
            if (isModerator) {
                pagerAdapter = new Adapter_RequestMettingList_ViewPagerAdapter(
                        getChildFragmentManager(), listType, "child", parentCount, moderatorData, position, true);
            } else {
                pagerAdapter = new Adapter_RequestMettingList_ViewPagerAdapter(
                        getChildFragmentManager(), listType, "child", parentCount, data, position, "", false);
            }
        }
        viewPager.setAdapter(pagerAdapter);

        tabLayout = view.findViewById(R.id.mettingType_tab);
        // setupWithViewPager builds the tabs from the pager adapter's page titles, so the adapter
        // has to be set first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Unselected tabs use a fixed gray and the selected tab uses the session's top-bar color;
        // parseColor throws IllegalArgumentException if that stored value is not a valid color
        // string.
        tabLayout.setTabTextColors(Color.parseColor("#737373"), Color.parseColor(sessionManager.getTopBackColor()));
        tabLayout.setElevation(6);
        return view;
    }
}
