/*
 * Shows the agenda session whose id the session manager holds, with its time, place and documents,
 * all read from the local SQLite store. When the store has no such session yet, it registers a
 * broadcast receiver and asks MainActivity to fetch the agenda module, then shows the session when
 * the broadcast arrives. Showing a session also starts its live stream when it is live and the
 * user is one of its broadcasters. Saving a document as favourite sends a request and shows the
 * server's message.
 */
package com.vellaZa.Fragment.AgendaModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Agenda.AgendaDocumentAdapter;
import com.vellaZa.Adapter.Agenda.AgendaListingLiveStreaming;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.AgendaData.AgendaLiveStreaming;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/** A session of the agenda, with its documents: the one a tap on its row handed over (SessionManager.agenda_id). */
public class View_Agenda_Fragment extends Fragment implements VolleyInterface {

    public SessionManager sessionManager;
    private View view;
    /**
     * Set once the receiver is registered here, so onDestroyView unregisters only what was
     * registered.
     */
    private boolean waitingForAgenda;

    /** The agenda's data, fetched where the session wasn't stored, is stored: the session is shown. */
    private final BroadcastReceiver agendaStored = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver stays registered after this call, until onDestroyView.
            showSession();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_agenda, container, false);
        sessionManager = new SessionManager(getActivity());
        // Registering comes before the fetch request, so a broadcast sent right after the fetch is
        // not missed.
        if (!showSession()) {
            waitingForAgenda = true;
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            requireActivity().registerReceiver(agendaStored, new IntentFilter("com.AITL21.updateAgedaDataBroadCast"), Context.RECEIVER_NOT_EXPORTED);
            ((MainActivity) requireActivity()).getUpdatedDataFromParticularmodule("agenda");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws for a receiver that was never registered, hence the flag.
        if (waitingForAgenda) {
            requireActivity().unregisterReceiver(agendaStored);
        }
        super.onDestroyView();
    }

    /** Shows the stored session; false where it isn't stored. */
    private boolean showSession() {
        // Reads the session by event id and agenda id; a null result means it isn't stored.
        Agenda agenda = new SQLiteDatabaseHandler(getActivity()).getAgendaDetail(sessionManager.getEventId(), sessionManager.getAgenda_Id());
        if (agenda != null) {
            ((TextView) view.findViewById(R.id.txt_heading)).setText(agenda.getHeading());
            ((TextView) view.findViewById(R.id.txt_time)).setText(agenda.getStartDate() + "  " + agenda.getStartTime() + " - " + agenda.getEndTime());
            ((TextView) view.findViewById(R.id.txt_locaton)).setText(agenda.getLocation());
            RecyclerView documents = view.findViewById(R.id.rv_documents);
            documents.setLayoutManager(new LinearLayoutManager(getActivity()));
            documents.setAdapter(new AgendaDocumentAdapter(agenda.getDocuments(), getActivity(), this));
            // The stream check runs only after a stored session was drawn.
            startBroadcast();
        }
        return agenda != null;
    }

    /**
     * A live session that the user broadcasts: its stream starts with the user as broadcaster,
     * after the permission checks of a viewer's start (AgendaListingLiveStreaming.startLiveStream).
     */
    private void startBroadcast() {
        // Asks only for the live-stream rows of this one agenda id.
        ArrayList<AgendaLiveStreaming> sessions = new SQLiteDatabaseHandler(getActivity()).getLiveStreamingAgenda(sessionManager.getEventId(),
                new ArrayList<>(Collections.singletonList(sessionManager.getAgenda_Id())));
        for (AgendaLiveStreaming session : sessions) {
            // A row starts a stream only when is_live_stream is "1" and its broadcaster ids
            // contain the user's id; each such row starts its own.
            if ("1".equals(session.getIs_live_stream()) && session.getBroadcasterids().contains(sessionManager.getUserId())) {
                AgendaListingLiveStreaming stream = new AgendaListingLiveStreaming(sessions, getActivity(), sessionManager);
                // Settings are stored and clientRole set before startLiveStream, which takes the
                // prepared object.
                stream.storeSessionSettings(session);
                stream.clientRole = 1;
                AgendaListingLiveStreaming.startLiveStream(stream);
            }
        }
    }

    /** Adds a document of the session to the user's favourites ("1") or takes it out ("0"). */
    public void saveDocument(String documentId, String isFavourite, ImageView favouriteIcon) {
        // Without a network nothing is sent and the user sees no message.
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.favDocument,
                    Param.getDocumentDetailsForFavorite(sessionManager.getEventId(), documentId, isFavourite, sessionManager.getUserId()), 0, false, this);
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        try {
            // Every answer here, such as the favourite request's, shows its "message" in a toast;
            // an unparseable answer is only printed.
            ToastC.show(getActivity(), new JSONObject(volleyRequestResponse.output).optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
