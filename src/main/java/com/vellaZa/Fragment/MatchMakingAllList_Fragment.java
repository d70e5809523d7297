/*
 * Lists the matches of one module as a tab of the matchmaking screen, and lets a session's
 * bookmark be toggled. Each instance gets its module id through its arguments and requests the
 * whole "matchmaking" module data when its view is made. It keeps only the matches whose module_id
 * equals its own. The list request and a bookmark save both answer through the one response
 * method, which tells them apart by the request type code. A refused or unreadable save answer
 * puts the bookmark icon back to the state it had before the tap.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.MatchMaking.MatchMakingListAdapter;
import com.vellaZa.Bean.MatchMaking.MatchMakingListingData;
import com.vellaZa.Bean.MatchMaking.MatchMakingModuleNameData;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The matches of one module, a tab of the matchmaking screen. A session's bookmark saves it to the
 * user's agenda (saveUser_agenda) or takes it out (Delete_agenda).
 */
public class MatchMakingAllList_Fragment extends Fragment implements VolleyInterface {

    /**
     * Request type codes handed to VolleyRequest and read back as response.type to route each
     * answer.
     */
    private static final int LIST = 0, SAVE = 1;
    private RecyclerView list;
    private View noData;
    private SessionManager sessionManager;
    /**
     * The icon and the requested state ("1" save, anything else remove) of the latest saveSession
     * call, read when its answer arrives so the icon change can be undone.
     */
    private ImageView bookmark;
    private String saveFlag;

    /**
     * Both lists are read at the same position, so position must be in range for each; the module
     * id chosen here is what the list response is filtered by.
     */
    public static MatchMakingAllList_Fragment getInstance(ArrayList<MatchMakingModuleNameData.ModulesName> menuData, ArrayList<String> titleName, int position) {
        MatchMakingAllList_Fragment fragment = new MatchMakingAllList_Fragment();
        Bundle arguments = new Bundle();
        arguments.putString("module_id", menuData.get(position).getModuleId());
        arguments.putString("title", titleName.get(position));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matchmaking_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.rv_matchmaking);
        noData = view.findViewById(R.id.txt_nodata);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        sessionManager = new SessionManager(requireContext());
        // Requests the module data of every module, not only this one; the response handler drops
        // the matches of other modules.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "matchmaking"), LIST, false, this);
    }

    /** Saves the session to the user's agenda ("1") or takes it out ("0"). */
    public void saveSession(String agendaId, String isSaved, ImageView imageView, SessionManager sessionManager) {
        bookmark = imageView;
        saveFlag = isSaved;
        // Without a network nothing is sent, so no answer comes back.
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, isSaved.equals("1") ? MyUrls.saveUser_agenda : MyUrls.Delete_agenda,
                    Param.Update_Agenda(sessionManager.getEventId(), sessionManager.getToken(), agendaId, sessionManager.getUserId()), SAVE, true, this);
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            JSONObject answer = new JSONObject(response.output);
            if (response.type == SAVE) {
                ToastC.show(getActivity(), answer.optString("msg"));
                // A success field other than "true", in any letter case, counts as refused; for
                // example saveFlag "1" with success "false" sets ic_bookmark_unselected.
                if (!answer.optString("success").equalsIgnoreCase("true") && bookmark != null) {
                    // Not saved: the bookmark shows the state the session kept.
                    bookmark.setImageResource(saveFlag.equals("1") ? R.drawable.ic_bookmark_unselected : R.drawable.ic_bookmark_selected);
                }
                // Returns so that a save answer is never parsed as a match list.
                return;
            }
            JSONArray matches = answer.getJSONObject("data").getJSONArray("matches");
            ArrayList<MatchMakingListingData> rows = new ArrayList<>();
            for (int i = 0; i < matches.length(); i++) {
                if (matches.getJSONObject(i).optString("module_id").equals(requireArguments().getString("module_id"))) {
                    rows.add(new MatchMakingListingData(matches.getJSONObject(i)));
                }
            }
            // The answer can arrive after the fragment has left its activity, when requireActivity
            // would throw, so the list is set only while attached.
            if (isAdded()) {
                list.setAdapter(new MatchMakingListAdapter(requireActivity(), rows, sessionManager, this));
                noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A save answer that is not valid JSON is handled like a refused save; a list answer
            // without data or matches shows the no-data view.
            if (response.type == SAVE) {
                if (bookmark != null) {
                    bookmark.setImageResource(saveFlag.equals("1") ? R.drawable.ic_bookmark_unselected : R.drawable.ic_bookmark_selected);
                }
            } else if (isAdded() && noData != null) {
                noData.setVisibility(View.VISIBLE);
            }
        }
    }
}
