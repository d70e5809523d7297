/*
 * Lists the user's blocked meeting time slots in a RecyclerView, with a search box and a no-data
 * message. onCreateView binds the views, creates SessionManager and posts one list request
 * carrying the event, the user and the device time zone ID. The reply arrives in
 * getVolleyRequestResponse, which parses every data item into a ViewBlocks and then either shows
 * the list through a new adapter or shows the no-data text.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.RequestMetting.RequestMettingBlockViewList_Adapter;
import com.vellaZa.Bean.RequestMeeting.ViewBlocks;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestMettingBlockViewList_Fragment extends Fragment implements VolleyInterface
{
    public SessionManager sessionManager;
    public RequestMettingBlockViewList_Adapter adapter;
    public ArrayList<ViewBlocks> blockList;
    public RecyclerView recyclerView ;
    public SearchView searchView;
    public TextView noDataTextView;

    public RequestMettingBlockViewList_Fragment()
    {
        new Bundle();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_request_metting_block_view_list, container, false);

        ((MainActivity)getActivity()).setDrawerState(false);
        getActivity().setTitle("");

        init(view);

        // SessionManager must exist before getDataaddBlockTime, which reads the event and user ids
        // from it; init does not use it, so it can come after init.
        sessionManager=new SessionManager(getActivity());
        // strModuleId is static, so this also replaces any value another screen set.
        SessionManager.strModuleId="ViewListBlock";

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        AppUiHelper.setDefaultItemAnimator(recyclerView);

        getDataaddBlockTime();

        return view;
    }

    private void init(View v)
    {
        searchView=v.findViewById(R.id.edt_search);
        ((MainActivity)getActivity()).hideSearchViewUnderline(searchView);
        recyclerView =v.findViewById(R.id.rv_viewList);
        noDataTextView=v.findViewById(R.id.txt_noData);
    }
    private void getDataaddBlockTime()
    {
        if (GlobalData.isNetworkAvailable(getActivity()))
        {
            // The TimeZone ID is a region name such as America/New_York, not an offset; type 0
            // matches the single branch of the callback.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_BlockListing, Param.getAllRequestMettingList(sessionManager.getEventId(),sessionManager.getUserId(), String.valueOf(TimeZone.getDefault().getID())), 0, false, RequestMettingBlockViewList_Fragment.this);
        }
        else
        {
            ToastC.show(getActivity(),"No Internet Connection");
        }
    }

    /**
     * Only type 0 is handled; any other type is ignored.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse requestResponse)
    {
        switch (requestResponse.type)
        {
            case 0: {
                try {
                    JSONObject jobjMain = new JSONObject(requestResponse.output);
                    if (jobjMain.getString("success").equalsIgnoreCase("true")) {
                        // A fresh list for each reply means the adapter built below never shares a
                        // list with an earlier reply.
                        blockList = new ArrayList<>();
                        JSONArray jArrayData = jobjMain.getJSONArray("data");
                        for (int i = 0; i < jArrayData.length(); i++) {
                            JSONObject jObjectItem = jArrayData.getJSONObject(i);
                            // All seven fields are required; getString throws if any is missing,
                            // which abandons the whole reply and leaves the views as they were.
                            ViewBlocks blocks = new ViewBlocks(jObjectItem.getString("id"), jObjectItem.getString("user_id"), jObjectItem.getString("event_id"), jObjectItem.getString("date"), jObjectItem.getString("start_time"), jObjectItem.getString("end_time"), jObjectItem.getString("text"));
                            blockList.add(blocks);
                        }
                        if (blockList.size() != 0) {
                            searchView.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter and layout manager replace the ones set in
                            // onCreateView on each successful reply.
                            adapter = new RequestMettingBlockViewList_Adapter(getActivity(), blockList);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                        }
                        else
                            {
                            // An empty data array and a failed reply both end with the search box
                            // and list hidden and the no-data text shown.
                            searchView.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        searchView.setVisibility(View.GONE);
                        noDataTextView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
