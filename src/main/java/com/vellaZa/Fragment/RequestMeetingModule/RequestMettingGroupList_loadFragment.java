/*
 * Shows one page of grouped meeting-request entries as a scrolling list with a search box that
 * filters it. A factory packs the page index, per-page type labels, a date string and the full
 * list of groups into the fragment's arguments, and onCreate unpacks them. onCreateView then picks
 * the group at that index: if it has entries, the list and search box are shown and an adapter
 * gets the entries, the matching label, the date and the fragment itself; if not, only the no-data
 * text appears. Search text reaches the adapter's filter on each change and on submit.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMettingGroupListNew;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingGroupNewList;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class RequestMettingGroupList_loadFragment extends Fragment {

    public int position;
    public String dateData = "";
    public ArrayList<String> stringTypes;
    public SearchView searchView;
    public ArrayList<RequestMeetingGroupNewList> data;
    public RecyclerView recyclerView;
    public TextView noDataView;
    public Adapter_RequestMettingGroupListNew adapter;

    /**
     * The bundle keys written here must match the ones onCreate reads, and position indexes both
     * stringTypes and data, so both lists need an entry at that index.
     */
    public static Fragment getInstance(int position, ArrayList<String> stringTypes, String dateData, ArrayList<RequestMeetingGroupNewList> data) {

        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("stringtypes", stringTypes);
        bundle.putParcelableArrayList("data", data);
        bundle.putString("dateData", dateData);
        Fragment fragment = new RequestMettingGroupList_loadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are unpacked here because onCreateView, which runs later, reads data,
        // stringTypes, position and dateData without checking them.
        position = getArguments().getInt("pos");
        stringTypes = getArguments().getStringArrayList("stringtypes");
        dateData = getArguments().getString("dateData");
        data = getArguments().getParcelableArrayList("data");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_requestmettinggrouplist, container, false);

        recyclerView = view.findViewById(R.id.rv_viewMenu);
        searchView = view.findViewById(R.id.edt_search);

        //hide SearchView line
        ((MainActivity)getActivity()).hideSearchViewUnderline(
                searchView);

        noDataView = view.findViewById(R.id.txt_noData);

        //language
        SessionManager sessionManager = new SessionManager(getActivity());

        LinearLayoutManager recylerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recylerViewLayoutManager);
        AppUiHelper.setDefaultItemAnimator(recyclerView);

        // Only the group at this page's index is shown; with position 2, the third group's entries
        // fill the adapter and stringTypes.get(2) is passed as their type. An empty group hides
        // the list and the search box and shows the no-data text instead.
        if (data.get(position).getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);

            //populating data in list view
            adapter = new Adapter_RequestMettingGroupListNew(data.get(position).getData(), getActivity(), stringTypes.get(position), dateData, RequestMettingGroupList_loadFragment.this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GlobalData.hideSoftKeyboard(getActivity());
                // Submitting hides the keyboard and runs the query through the adapter's filter;
                // returning false leaves the SearchView's default submit handling in place.
                if (data.size() > 0) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change filters again, and clearing the text to empty also hides the
                // keyboard.
                if (data.size() > 0) {
                    adapter.getFilter().filter(newText);
                }
                if (newText.length() == 0) {
                    GlobalData.hideSoftKeyboard(getActivity());
                }
                return false;
            }
        });

        return view;
    }

}
