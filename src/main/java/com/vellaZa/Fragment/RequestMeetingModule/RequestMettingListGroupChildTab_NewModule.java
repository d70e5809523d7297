/*
 * Lays out the same tab-and-pager screen as the status tabs but leaves it empty: the pager is
 * given no adapter, so the tab strip gets no tabs. The factory stores position, titles, group list
 * and a false moderator flag, and onCreate then reads them.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingGroupNewList;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;

import java.util.ArrayList;

public class RequestMettingListGroupChildTab_NewModule extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The keys mirror those of the status-tab fragment's factory, so the same argument layout is
     * used.
     */
    public static Fragment getInstance(int position, ArrayList<String> stringArray, ArrayList<RequestMeetingGroupNewList> data) {

        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("stringArray", stringArray);
        bundle.putParcelableArrayList("data", data);
        bundle.putBoolean("isModerator", false);
        Fragment fragment = new RequestMettingListGroupChildTab_NewModule();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the arguments are read but not kept
        if (GlobalData.checkForUIDVersion()) {
            getArguments().getInt("pos");
            getArguments().getStringArrayList("stringArray");
        } else {
            getArguments().getInt("pos");
            getArguments().getStringArrayList("stringArray");
            getArguments().getBoolean("isModerator");
            getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_metting_list_tab_fragment__new_module, container, false);

        ArrayList<String> listType = new ArrayList<>();
        viewPager = view.findViewById(R.id.mettingType_viewpager);
        // With a null adapter the pager has no pages, and the setupWithViewPager call below
        // therefore creates no tabs.
        viewPager.setAdapter(null);

        tabLayout = view.findViewById(R.id.mettingType_tab);
        tabLayout.setupWithViewPager(viewPager);
        // A zero indicator height hides the selected-tab underline; the elevation of 6 is in
        // pixels and casts a shadow under the strip.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setElevation(6);

        return view;
    }

}
