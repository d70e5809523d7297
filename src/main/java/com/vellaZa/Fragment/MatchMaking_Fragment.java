/*
 * Builds the matchmaking screen's tabs from the "matchmaking" module data: one request when the
 * view is made, then one pager page and tab per entry of data.modules. The module ids and names
 * are collected into two lists in the same order. The pager adapter receives both lists, and
 * MatchMakingAllList_Fragment.getInstance reads them at one shared position.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellaZa.Adapter.MatchMaking.MatchMakingPagerAdapter;
import com.vellaZa.Bean.MatchMaking.MatchMakingModuleNameData;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's matches (180), one tab a module, from the "matchmaking" module data. */
public class MatchMaking_Fragment extends Fragment implements VolleyInterface {

    private ViewPager pager;
    private TabLayout tabs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matchmaking, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.matchmaking_pager);
        tabs = view.findViewById(R.id.matchmaking_tabs);
        SessionManager sessionManager = new SessionManager(requireContext());
        // Request type 0 is the only one this fragment sends, so the response handler does not
        // check response.type.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "matchmaking"), 0, true, this);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            JSONArray modules = new JSONObject(response.output).getJSONObject("data").getJSONArray("modules");
            ArrayList<MatchMakingModuleNameData.ModulesName> menuData = new ArrayList<>();
            ArrayList<String> titleName = new ArrayList<>();
            for (int i = 0; i < modules.length(); i++) {
                // getString throws when an entry lacks module_id or name; that abandons the whole
                // list in the catch below and leaves the pager without an adapter.
                menuData.add(new MatchMakingModuleNameData.ModulesName(modules.getJSONObject(i).getString("module_id"), modules.getJSONObject(i).getString("name")));
                titleName.add(modules.getJSONObject(i).getString("name"));
            }
            // The answer may arrive after the fragment is detached, when getChildFragmentManager
            // would throw.
            if (isAdded()) {
                pager.setAdapter(new MatchMakingPagerAdapter(getChildFragmentManager(), menuData, titleName));
                // Runs after the adapter is set, because TabLayout builds its tabs from the pager
                // adapter's page titles.
                tabs.setupWithViewPager(pager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
