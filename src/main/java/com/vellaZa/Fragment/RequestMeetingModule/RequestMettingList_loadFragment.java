/*
 * Shows one status tab of one day's meeting requests, taken from lists handed in through
 * arguments. The three factories share newInstance and differ only in the type of list put under
 * "data". onCreate reads that list back into uidData, moderatorData or data, and onCreateView
 * picks the adapter from whichever is set. The search box filters through the adapter's Filterable
 * filter. fragmentRedirect hides the list and shows the invite tabs in the same layout, while
 * reloadFragment hands a reload of the meeting screen to GlobalData.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellaZa.Adapter.RequestMeetingInvitePagerAdapter;
import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMeetingCommon_Uid;
import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMettingListNew;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList_Uid;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewModeratorList;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

/**
 * One status tab (all, accepted, pending, rejected, cancelled) of one day's meeting requests, with
 * a search over them. position picks the status from stringTypes, val the day from the list. A
 * request's invitation of more people opens in place of the list, as the invite tabs.
 */
public class RequestMettingList_loadFragment extends Fragment {

    /**
     * position indexes stringTypes to choose the status handed to the adapter, and val indexes the
     * list of days. Each must be in range of the list it came with.
     */
    public int position, val;
    public String uid;
    public boolean isModerator;
    public ArrayList<String> stringTypes;
    public ArrayList<RequestMeetingNewList> data;
    public ArrayList<RequestMeetingNewModeratorList> moderatorData;
    public ArrayList<RequestMeetingNewList_Uid> uidData;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public TextView noDataView;
    /**
     * Typed loosely so it can hold either adapter. The search listener casts it to Filterable, so
     * any adapter set here must implement that interface.
     */
    public RecyclerView.Adapter<?> adapter;

    /**
     * Private, so callers go through the typed factories, and the list type under "data" matches
     * what onCreate expects to read back.
     */
    private static Fragment newInstance(int position, ArrayList<String> stringTypes, String uid, ArrayList<? extends android.os.Parcelable> data,
                                        int val, boolean isModerator) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putStringArrayList("stringtypes", stringTypes);
        bundle.putString("uid", uid);
        bundle.putParcelableArrayList("data", data);
        bundle.putInt("val", val);
        bundle.putBoolean("isModerator", isModerator);
        Fragment fragment = new RequestMettingList_loadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For a user's own days, so isModerator is false.
     */
    public static Fragment getInstance(int position, ArrayList<String> stringTypes, String uid, ArrayList<RequestMeetingNewList> data, int val) {
        return newInstance(position, stringTypes, uid, data, val, false);
    }

    public static Fragment getInstance(int position, ArrayList<String> stringTypes, String uid, ArrayList<RequestMeetingNewModeratorList> data,
                                       int val, boolean isModerator) {
        return newInstance(position, stringTypes, uid, data, val, isModerator);
    }

    /**
     * For the UID build. onCreate reads "data" as UID days whenever
     * GlobalData.checkForUIDVersion() holds, whatever isModerator says.
     */
    public static Fragment getInstanceUid(int position, ArrayList<String> stringTypes, String uid, ArrayList<RequestMeetingNewList_Uid> data,
                                          int val, boolean isModerator) {
        return newInstance(position, stringTypes, uid, data, val, isModerator);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("pos");
        stringTypes = getArguments().getStringArrayList("stringtypes");
        uid = getArguments().getString("uid");
        val = getArguments().getInt("val");
        isModerator = getArguments().getBoolean("isModerator");
        // The type under "data" follows the factory: UID days, a moderator's days, or the user's.
        if (GlobalData.checkForUIDVersion()) {
            uidData = getArguments().getParcelableArrayList("data");
        } else if (isModerator) {
            moderatorData = getArguments().getParcelableArrayList("data");
        } else {
            data = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_requestmettinglist, container, false);
        recyclerView = view.findViewById(R.id.rv_viewMenu);
        searchView = view.findViewById(R.id.edt_search);
        noDataView = view.findViewById(R.id.txt_noData);
        ((MainActivity) getActivity()).hideSearchViewUnderline(searchView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // With the tabs in the order all, accepted, pending, rejected, cancelled, position 2 hands
        // the adapter the third entry, pending's.
        String status = stringTypes.get(position);
        // uidData is set only in the UID build. Otherwise exactly one of moderatorData and data is
        // set, and isModerator picks which one to read.
        if (uidData != null) {
            adapter = new Adapter_RequestMeetingCommon_Uid(uidData.get(val).getData(), getActivity(), status, uid, this);
        } else {
            // val picks the day, and a value past the end of the list throws.
            ArrayList<RequestMeetingNewList.Datum> day = isModerator ? moderatorData.get(val).getData() : data.get(val).getData();
            adapter = new Adapter_RequestMettingListNew(day, getActivity(), status, isModerator, this);
        }
        recyclerView.setAdapter(adapter);
        // The emptiness check uses the adapter's count when it is created. Later filtering does
        // not change these visibilities.
        boolean empty = adapter.getItemCount() == 0;
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        searchView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);

        // Filtering runs on every change of the text and again on submit. Returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The keyboard is hidden only on submit, not while typing.
                GlobalData.hideSoftKeyboard(getActivity());
                ((Filterable) adapter).getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ((Filterable) adapter).getFilter().filter(newText);
                return false;
            }
        });
        return view;
    }

    /** Reloads the meeting list screen with the server's requests. */
    public void reloadFragment() {
        // GlobalData is handed the activity, and this tab's own lists are not touched here.
        GlobalData.reuestMeetingReloadData(getActivity());
    }

    /**
     * Shows, in place of the list, the tabs for inviting more people to the request the session
     * holds: all attendees, and those invited.
     */
    public void fragmentRedirect(String requestId) {
        // The request id is stored in the session before the invite pager is built, and the pager
        // is given this same SessionManager.
        SessionManager sessionManager = new SessionManager(getActivity());
        sessionManager.setRequestMeetingId(requestId);
        // getView is null before onCreateView and after the view is destroyed, so this must only
        // run while the view exists.
        View view = getView();
        searchView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        // The list views are hidden rather than removed, so the invite tabs take their place in
        // the same layout, and nothing here brings the list back.
        view.findViewById(R.id.linear_invite).setVisibility(View.VISIBLE);
        ViewPager invitePager = view.findViewById(R.id.invite_view_pager);
        // A child fragment manager is used because the invite tabs are nested inside this
        // fragment.
        invitePager.setAdapter(new RequestMeetingInvitePagerAdapter(getChildFragmentManager(), sessionManager));
        ((TabLayout) view.findViewById(R.id.invite_tab)).setupWithViewPager(invitePager);
    }
}
