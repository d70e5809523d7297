/*
 * Lists the stored agenda sessions that the server names as live. When the view is created, it
 * registers for the agenda-stored broadcast, asks MainActivity to refresh the agenda module, and
 * requests the live agenda ids. The broadcast and the reply both call showSessions, which queries
 * the local database with the current liveAgendaIds and sets a new adapter, so the list reflects
 * whichever of the two arrives last.
 */
package com.vellaZa.Fragment.LiveStreamingModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Agenda.AgendaListingLiveStreaming;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The live sessions (CURRENT_FRAG 144): the agenda sessions the server names live
 * (getLiveStreamingID), from the stored agenda, each opening its stream (AgendaListingLiveStreaming).
 */
public class LiveSessionListFragment extends Fragment implements VolleyInterface {

    /**
     * Ids from the latest live_agenda reply, refilled from scratch on each reply. The list is
     * empty until the first reply.
     */
    private final ArrayList<String> liveAgendaIds = new ArrayList<>();
    private SessionManager sessionManager;
    private RecyclerView recyclerView;
    private TextView noData;

    /**
     * Fires when the agenda has been stored again, and redraws using the ids already known.
     */
    private final BroadcastReceiver agendaStored = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showSessions();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendee_category, container, false);
        sessionManager = new SessionManager(getActivity());
        recyclerView = view.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noData = view.findViewById(R.id.txt_no_data);
        noData.setText(R.string.no_live_sessions);
        // Registered in onCreateView and removed in onDestroyView, so it lives as long as the
        // view. It is registered before the agenda refresh below is requested.
        requireActivity().registerReceiver(agendaStored, new IntentFilter("com.AITL21.updateAgedaDataBroadCast"), Context.RECEIVER_NOT_EXPORTED);
        ((MainActivity) getActivity()).getUpdatedDataFromParticularmodule("agenda");
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getLiveStreamingID, Param.getLiveStreamingID(sessionManager.getEventId()),
                0, true, this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, and must stay paired with the registration in onCreateView.
        requireActivity().unregisterReceiver(agendaStored);
        super.onDestroyView();
    }

    private void showSessions() {
        // Queries the stored agenda of the current event with the live ids held at this moment.
        ArrayList<com.vellaZa.Bean.AgendaData.AgendaLiveStreaming> sessions =
                new SQLiteDatabaseHandler(getActivity()).getLiveStreamingAgenda(sessionManager.getEventId(), liveAgendaIds);
        // A new adapter is set on each call, so the list always shows the latest query.
        recyclerView.setAdapter(new AgendaListingLiveStreaming(sessions, getActivity(), sessionManager));
        // With no matching sessions, the no_live_sessions text is shown.
        noData.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            // live_agenda is read at the top level of the reply. If it is missing, the exception
            // comes before clear, so the old ids and list stay unchanged.
            JSONArray ids = new JSONObject(response.output).getJSONArray("live_agenda");
            liveAgendaIds.clear();
            for (int i = 0; i < ids.length(); i++) {
                liveAgendaIds.add(ids.getString(i));
            }
            showSessions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
