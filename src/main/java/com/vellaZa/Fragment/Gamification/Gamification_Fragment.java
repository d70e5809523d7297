/*
 * Fetches the gamification module data and fills one screen from it: the user's points and rank in
 * two text views, and four lists (leaderboard, surveys, sessions and exhibitor calls), each built
 * from an array in the same reply. onViewCreated sends the request, and getVolleyRequestResponse
 * parses the reply. For each array it turns rows into beans and binds them through list. root is
 * set in onCreateView, and every view lookup in the reply handler goes through it.
 */
package com.vellaZa.Fragment.Gamification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Gamification.GamificationAgendaAdapter;
import com.vellaZa.Adapter.Gamification.GamificationExhibitorCallAdapter;
import com.vellaZa.Adapter.Gamification.GamificationLeaderBord_Adapter;
import com.vellaZa.Adapter.Gamification.GamificationSurveyAdapter;
import com.vellaZa.Bean.Gamification.GamificationAgenda;
import com.vellaZa.Bean.Gamification.GamificationExhibitorCall;
import com.vellaZa.Bean.Gamification.GamificationLeaderBoardList;
import com.vellaZa.Bean.Gamification.GamificationPointListing;
import com.vellaZa.Bean.Gamification.GamificationSurvey;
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
 * The event's game (52): the user's points and rank, the leaderboard, and the points the user
 * earned by surveys, sessions and exhibitor calls, from the "gamification" module data.
 */
public class Gamification_Fragment extends Fragment implements VolleyInterface {

    /**
     * The inflated layout, kept so the reply handler can find its views. It is replaced on each
     * onCreateView.
     */
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_gamification, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SessionManager sessionManager = new SessionManager(requireContext());
        // The reply is delivered to getVolleyRequestResponse, because this fragment is the
        // listener.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "gamification"), 0, true, this);
    }

    /**
     * Finds a RecyclerView in root and gives it a vertical linear layout and the adapter. It runs
     * once per list on each reply, so a later reply replaces both.
     */
    private RecyclerView list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = root.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // requireContext and getString below would throw if the fragment were no longer attached
        // when the reply comes.
        if (!isAdded()) {
            return;
        }
        try {
            JSONObject data = new JSONObject(response.output).getJSONObject("data");
            // my_points, point and rank are required. A missing one throws, the catch logs it, and
            // neither the points nor any list is shown.
            JSONObject mine = data.getJSONObject("my_points");
            GamificationPointListing points = new GamificationPointListing(mine.getString("point"), mine.getString("rank"));
            // A null label still prints a trailing space, so 40 points give "40 ".
            String label = new SessionManager(requireContext()).getMultiLangString().get52Points();
            ((TextView) root.findViewById(R.id.txt_my_points)).setText(points.getPoint() + " " + (label == null ? "" : label));
            ((TextView) root.findViewById(R.id.txt_my_rank)).setText(getString(R.string.social_rank, points.getRank()));

            ArrayList<GamificationLeaderBoardList> leaders = new ArrayList<>();
            // rows tolerates a missing array, so a reply without leaderboard yields an empty list
            // instead of an exception. optString turns each missing field into an empty string.
            for (JSONObject row : rows(data, "leaderboard")) {
                leaders.add(new GamificationLeaderBoardList(row.optString("sender_name"), row.optString("lastname"), row.optString("title"),
                        row.optString("company_name"), row.optString("total"), row.optString("color"), row.optString("logo")));
            }
            list(R.id.rv_leaderboard, new GamificationLeaderBord_Adapter(leaders, requireContext()));

            ArrayList<GamificationSurvey> surveys = new ArrayList<>();
            for (JSONObject row : rows(data, "surveys")) {
                surveys.add(new GamificationSurvey(row.optString("name"), row.optString("is_filled"), row.optString("point")));
            }
            // Each list is bound as soon as it is built, before the next array is read.
            list(R.id.rv_surveys, new GamificationSurveyAdapter(surveys, requireContext()));

            ArrayList<GamificationAgenda> sessions = new ArrayList<>();
            for (JSONObject row : rows(data, "sessions")) {
                sessions.add(new GamificationAgenda(row.optString("heading"), row.optString("id"), row.optString("view_time"), row.optString("point")));
            }
            list(R.id.rv_sessions, new GamificationAgendaAdapter(sessions, requireContext()));

            ArrayList<GamificationExhibitorCall> calls = new ArrayList<>();
            for (JSONObject row : rows(data, "exhibitor_calls")) {
                calls.add(new GamificationExhibitorCall(row.optString("id"), row.optString("receiver_name"), row.optString("lastname"),
                        row.optString("company_name"), row.optString("title"), row.optString("logo"), row.optString("points"),
                        row.optString("exhibitor_id"), row.optString("heading")));
            }
            list(R.id.rv_exhibitor_calls, new GamificationExhibitorCallAdapter(calls, requireContext()));
        } catch (Exception e) {
            // A failure partway through stops at that point. Lists already bound stay on screen,
            // and the later ones keep whatever adapter they had.
            e.printStackTrace();
        }
    }

    /**
     * optJSONArray returns null for a missing key or one that is not an array, and the null test
     * in the loop then yields an empty list.
     */
    private static ArrayList<JSONObject> rows(JSONObject data, String name) {
        ArrayList<JSONObject> rows = new ArrayList<>();
        JSONArray array = data.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(array.optJSONObject(i));
        }
        return rows;
    }
}
