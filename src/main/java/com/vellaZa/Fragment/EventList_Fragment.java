/*
 * Lists the events from the "event_list" module data and filters them as the user types.
 * onViewCreated sets up the list and sends the request. The response builds an EventList for each
 * event from its name and image, then sets the adapter. Only after that is the SearchView wired to
 * that adapter's filter, so anything typed before the answer arrives filters nothing.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.EventListAdapter;
import com.vellaZa.Bean.EventList;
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

/** The list of events (188), from the "event_list" module data, searched by name. */
public class EventList_Fragment extends Fragment implements VolleyInterface {

    private RecyclerView list;
    private SearchView search;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.rv_events);
        search = view.findViewById(R.id.edt_search);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        SessionManager sessionManager = new SessionManager(requireContext());
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "event_list"), 0, false, this);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // The answer can arrive after the fragment is detached, and requireContext below would
        // then throw.
        if (!isAdded()) {
            return;
        }
        try {
            JSONArray array = new JSONObject(response.output).getJSONObject("data").getJSONArray("events");
            ArrayList<EventList> events = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optString gives an empty string for a missing name or image instead of failing
                // the whole list.
                events.add(new EventList(array.getJSONObject(i).optString("name"), array.getJSONObject(i).optString("image")));
            }
            EventListAdapter adapter = new EventListAdapter(events, requireContext());
            list.setAdapter(adapter);
            // The listener captures this particular adapter, so each response wires the search to
            // the adapter it just set.
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    adapter.getFilter().filter(query);
                    // Returning false leaves the SearchView's default handling of the event in
                    // place. The same holds for text changes below.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    adapter.getFilter().filter(newText);
                    return false;
                }
            });
        } catch (Exception e) {
            // A malformed answer leaves the list without an adapter and the search box unwired.
            e.printStackTrace();
        }
    }
}
