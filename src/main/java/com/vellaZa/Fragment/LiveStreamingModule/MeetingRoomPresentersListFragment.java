/*
 * Keeps its own copy of the session fragment's member list and shows it in a vertical list. The
 * copy is refreshed each time the view is built. From then until onDestroyView, the fragment
 * publishes itself in a static field, so its list and adapter can be reached while its view
 * exists.
 */
package com.vellaZa.Fragment.LiveStreamingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.MeetingRoomAdapter.MeetingRoomPresenterListAdapter;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomUser;
import com.vellaZa.R;

import java.util.ArrayList;

/** The meeting room's presenters tab: the room's members (MeetingRoomSessionFragment keeps them up to date). */
public class MeetingRoomPresentersListFragment extends Fragment {

    /**
     * Set at the end of onCreateView and cleared in onDestroyView, so it is non-null only while
     * this fragment's view exists.
     */
    public static MeetingRoomPresentersListFragment meetingRoomPresentersListFragment;
    /**
     * Final, so the adapter built in onCreateView always holds this same list object; updates
     * clear and refill it rather than replace it.
     */
    public final ArrayList<MeetingRoomUser> meetingRoomUserArrayList = new ArrayList<>();
    public MeetingRoomPresenterListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendee_category, container, false);
        // Without a live session fragment, the list keeps whatever it held before and may be
        // empty.
        if (MeetingRoomSessionFragment.meetingRoomSessionFragment != null) {
            // Cleared first so that a rebuilt view does not append the same members a second time.
            meetingRoomUserArrayList.clear();
            meetingRoomUserArrayList.addAll(MeetingRoomSessionFragment.meetingRoomSessionFragment.meetingRoomUserArrayList);
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MeetingRoomPresenterListAdapter(getActivity(), meetingRoomUserArrayList);
        recyclerView.setAdapter(adapter);
        // Published only after the adapter exists, so whoever reads the static field finds a
        // usable adapter.
        meetingRoomPresentersListFragment = this;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        meetingRoomPresentersListFragment = null;
    }
}
