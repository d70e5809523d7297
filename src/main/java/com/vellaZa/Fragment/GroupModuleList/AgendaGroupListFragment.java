/*
 * Reads the agenda groups for the current event and menu id from the local database and lists
 * them, with a search box that filters through the adapter's Filter. While the screen is resumed,
 * it listens for the agenda-update broadcast and asks MainActivity to refresh the agenda module.
 * When the broadcast arrives, it asks MainActivity to reload the fragment.
 */
package com.vellaZa.Fragment.GroupModuleList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.GroupModuleListAdapter.GroupAgendaListAdapter;
import com.vellaZa.Bean.GroupingData.GroupModuleData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

/**
 * The agenda's groups of this menu id, with a search; a tap shows the group's agenda (88). The
 * groups come with the agenda's data, which the screen asks for, and shows anew when it changed.
 */
public class AgendaGroupListFragment extends Fragment {

    /**
     * Registered in onResume and removed in onPause, so it only fires while the screen is resumed
     * and getActivity is attached.
     */
    private final BroadcastReceiver agendaUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MainActivity) getActivity()).reloadFragment();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_with_search, container, false);
        SessionManager sessionManager = new SessionManager(getActivity());
        // Read once per view creation. Newer data reaches the screen only through the reload that
        // the receiver requests.
        ArrayList<GroupModuleData> groups = new SQLiteDatabaseHandler(getActivity()).getMainGroupData(sessionManager.getEventId(), sessionManager.getMenuid());
        TextView noData = rootView.findViewById(R.id.txt_nodata);
        RecyclerView groupList = rootView.findViewById(R.id.rv_list);
        // The empty label is set here for the first load. The adapter is also given the label and
        // the list.
        noData.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        GroupAgendaListAdapter adapter = new GroupAgendaListAdapter(groups, getActivity(), noData, groupList);
        groupList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupList.setAdapter(adapter);
        ((SearchView) rootView.findViewById(R.id.edt_search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the SearchView's default handling in place.
                // Filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change of the text filters the groups, including a change to an empty
                // query.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the refresh is requested, so an update broadcast sent during that
        // request reaches this receiver. RECEIVER_NOT_EXPORTED accepts broadcasts from this app
        // only.
        getActivity().registerReceiver(agendaUpdateReceiver, new IntentFilter("com.AITL21.updateAgedaDataBroadCast"), Context.RECEIVER_NOT_EXPORTED);
        ((MainActivity) getActivity()).getUpdatedDataFromParticularmodule("agenda");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(agendaUpdateReceiver);
    }
}
