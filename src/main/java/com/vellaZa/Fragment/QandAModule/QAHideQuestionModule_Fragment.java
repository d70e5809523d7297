/*
 * Lists the questions hidden in the current Q&A session, for the moderator. onCreateView hands the
 * adapter the list and fires the first request. Each successful answer goes to loadData, which
 * clears and refills that list, refreshes the adapter and toggles the empty text. getListData can
 * be called again to reload. The adapter's listener updates the empty text when the adapter
 * changes the list itself. The static sessionManager is replaced each time the view is made.
 */
package com.vellaZa.Fragment.QandAModule;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.QAHideQuestionModule_Adapter;
import com.vellaZa.Bean.QAList.QandADetail_VoteListing;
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

/**
 * The moderator's Hidden tab of the Q&A: the questions hidden from the session's list (the
 * session detail's filter 4), which QAHideQuestionModule_Adapter votes on and brings back. The
 * adapter reads sessionManager.
 */
public class QAHideQuestionModule_Fragment extends Fragment implements VolleyInterface {

    /**
     * Static so that the adapter can reach it. It is null until the first onCreateView.
     */
    public static SessionManager sessionManager;

    /**
     * This list is passed to the adapter and refilled in place by loadData, never replaced, so the
     * reference the adapter was given stays the one that is updated.
     */
    private final ArrayList<QandADetail_VoteListing> hiddenQuestions = new ArrayList<>();
    private QAHideQuestionModule_Adapter adapter;
    private View emptyText;
    private String deviceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qa_hidden, container, false);
        sessionManager = new SessionManager(requireActivity());
        deviceId = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        emptyText = view.findViewById(R.id.txt_no_hidden);
        // The Hidden tab is the moderators', who may always reply.
        adapter = new QAHideQuestionModule_Adapter("1", sessionManager, hiddenQuestions, requireActivity(), this);
        // The adapter calls this when it changes the list, so the empty text follows its removals
        // without a reload.
        adapter.setListener(() -> emptyText.setVisibility(hiddenQuestions.isEmpty() ? View.VISIBLE : View.GONE));
        RecyclerView recyclerView = view.findViewById(R.id.rv_hidden_questions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // This is the first load, and its answer comes back through getVolleyRequestResponse.
        getListData();
        return view;
    }

    public void getListData() {
        // The request is skipped once the fragment is detached, when getActivity would give no
        // activity.
        if (isAdded()) {
            // This is the same session detail call the session screen makes, but with last
            // argument 4, the hidden filter, and false where that screen passes true.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession,
                    Param.getSesionDetail(sessionManager.getEventId(), sessionManager.getQaSessionId(), sessionManager.getUserId(), deviceId, 1, 4), 0, false, this);
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            JSONObject answer = new JSONObject(response.output);
            // An answer that is not a success leaves the list as it was.
            if (answer.getString("success").equalsIgnoreCase("true")) {
                loadData(answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the hidden questions of a session detail answer. */
    public void loadData(JSONObject answer) {
        try {
            // The list is cleared before parsing so that a reload replaces the old rows rather
            // than adding to them.
            hiddenQuestions.clear();
            JSONArray sessions = answer.getJSONArray("data");
            // The messages of every session in data are gathered into the one list, and each
            // question is tagged with its own session's session_id.
            for (int i = 0; i < sessions.length(); i++) {
                JSONArray messages = sessions.getJSONObject(i).getJSONArray("messages");
                for (int j = 0; j < messages.length(); j++) {
                    JSONObject question = messages.getJSONObject(j);
                    // getString throws on any missing key, which ends both loops. Questions added
                    // before that stay, and later ones are dropped. replied_messages_count uses
                    // optString, so it may be absent and then gives an empty string. Each question
                    // starts with an empty reply list.
                    hiddenQuestions.add(new QandADetail_VoteListing(question.getString("Id"), question.getString("Message"),
                            question.getString("Title"), question.getString("Company_name"), question.getString("date"),
                            question.getString("time_ago"), question.getString("Time"), question.getString("timestamp"),
                            question.getString("username"), question.getString("Logo"), question.getString("votes"),
                            question.getString("users_vote"), question.getString("is_higgest"), sessions.getJSONObject(i).getString("session_id"),
                            question.getString("Role_id"), question.getString("user_id"), deviceId, question.getString("qa_approved"),
                            question.getString("show_on_web"), question.optString("replied_messages_count"), new ArrayList<>()));
                }
            }
        } catch (Exception e) {
            // After a parse error the list keeps whatever was added before it, and the steps below
            // still run.
            e.printStackTrace();
        }
        // This runs even after a failure, so the rows and the empty text match the cleared or
        // partial list.
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(hiddenQuestions.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
