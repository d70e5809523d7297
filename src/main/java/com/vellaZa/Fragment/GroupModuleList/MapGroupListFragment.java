/*
 * Shows the map groups stored in local SQLite for the session's current event and menu, lets the
 * user filter them from a search box, and lays out header and footer advertisements around the
 * content. onCreateView uses the login and force-login flags to choose between the data panel and
 * the force-login panel, loads the groups, wires the search listener, and then fetches ads. Ads
 * come from a POST request whose type-2 response is cached in the database and then rendered. With
 * no network, the cached copy is read instead. Both paths end in getAdvertiesment(JSONObject),
 * which builds the ad lists and passes them to SessionManager. If no groups are stored, the
 * fragment switches MainActivity to fragment 84.
 */
package com.vellaZa.Fragment.GroupModuleList;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.GroupModuleListAdapter.GroupMapListAdapter;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.GroupingData.GroupModuleData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements VolleyInterface so the advertisement request, which is tagged with type 2, reports
 * back through getVolleyRequestResponse.
 */
public class MapGroupListFragment extends Fragment implements VolleyInterface {

    public FragmentActivity activity;
    public RecyclerView groupListView;
    public SearchView searchView;
    public SQLiteDatabaseHandler databaseHandler;
    /**
     * Replaced by getGropListData. The search listener checks its size before touching
     * groupListAdapter, because the adapter is only created when this list is non-empty.
     */
    public ArrayList<GroupModuleData> groupModuleList;
    public GroupMapListAdapter groupListAdapter;
    public SessionManager sessionManager;
    public TextView emptyMessageText;
    public RelativeLayout dataLayout, forceLoginLayout;
    public RelativeLayout mainLayout;
    public LinearLayout contentLayout;


    /**
     * Both ad lists are rebuilt from scratch on each call to getAdvertiesment(JSONObject).
     */
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_map_group_list, container, false);
        ((MainActivity) getActivity()).setDrawerState(false);
        getActivity().setTitle("");
        groupListView = rootview.findViewById(R.id.rv_viewMapGroup);
        searchView = rootview.findViewById(R.id.edt_search);
        ((MainActivity) getActivity()).hideSearchViewUnderline(searchView);
        emptyMessageText = rootview.findViewById(R.id.txt_agendaNoTxt);
        databaseHandler = new SQLiteDatabaseHandler(getContext());
        sessionManager = new SessionManager(getActivity());
        groupModuleList = new ArrayList<>();
        activity = getActivity();
        // Sets the marker that onResume compares against "map" before asking MainActivity for
        // refreshed data.
        GlobalData.currentModuleForOnResume = "map";

        dataLayout = rootview.findViewById(R.id.relativeLayout_Data);
        forceLoginLayout = rootview.findViewById(R.id.relativeLayout_forceLogin);

        mainLayout = rootview.findViewById(R.id.MainLayout);
        contentLayout = rootview.findViewById(R.id.linear_content);


        // Three cases: a logged-in user gets the list; a guest gets the force-login panel when the
        // flag is "1"; any other guest gets the list. In the force-login case groupModuleList
        // stays empty, so the search handlers do nothing.
        if (sessionManager.isLogin()) {

            forceLoginLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            getGropListData();


        } else {
            sessionManager.getIsForceLogin();
            if (sessionManager.getIsForceLogin().equalsIgnoreCase("1")) {
                forceLoginLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);

            } else {
                forceLoginLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                getGropListData();
            }
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GlobalData.hideSoftKeyboard(getActivity());
                // The size guard keeps the code from using groupListAdapter when it was never
                // created, which happens when no groups were loaded.
                if (groupModuleList.size() > 0) {
                    groupListAdapter.getFilter().filter(query);
                    // The adapter's isData flag decides whether the list or the empty-message text
                    // is visible after filtering.
                    if (!groupListAdapter.isData) {
                        groupListView.setVisibility(View.GONE);
                        emptyMessageText.setVisibility(View.VISIBLE);
                    } else {
                        groupListView.setVisibility(View.VISIBLE);
                        emptyMessageText.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the submit event to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (groupModuleList.size() > 0) {
                    groupListAdapter.getFilter().filter(newText);
                    if (!groupListAdapter.isData) {
                        groupListView.setVisibility(View.GONE);
                        emptyMessageText.setVisibility(View.VISIBLE);
                    } else {
                        groupListView.setVisibility(View.VISIBLE);
                        emptyMessageText.setVisibility(View.GONE);
                    }
                }

                // Clearing the query also hides the keyboard, just as a submit does.
                if (newText.length() == 0) {
                    GlobalData.hideSoftKeyboard(getActivity());
                }
                return false;
            }
        });

        getAdvertiesment();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh only happens while the marker still reads "map"; another module may have
        // changed it in the meantime.
        if (GlobalData.currentModuleForOnResume.equalsIgnoreCase("map")) {
            ((MainActivity) getActivity()).getUpdatedDataFromParticularmodule("map");
        }
    }

    private void getGropListData() {
        groupModuleList = new ArrayList<>();

        // Groups are looked up by the session's event id and menu id. The empty list created on
        // the previous line is discarded.
        groupModuleList = databaseHandler.getMainGroupData(sessionManager.getEventId(), sessionManager.getMenuid());
        if (groupModuleList.size() != 0) {
            emptyMessageText.setVisibility(View.GONE);
            groupListView.setVisibility(View.VISIBLE);
            groupListAdapter = new GroupMapListAdapter(groupModuleList, activity);
            AppUiHelper.setDefaultItemAnimator(groupListView);
            groupListView.setLayoutManager(new LinearLayoutManager(getContext()));
            groupListView.setAdapter(groupListAdapter);


        } else {
            // With no groups, the fragment clears the map parent group id, pushes the current
            // fragment number onto the stack, sets CURRENT_FRAG to 84 and asks MainActivity to
            // load that fragment.
            emptyMessageText.setVisibility(View.VISIBLE);
            groupListView.setVisibility(View.GONE);
            sessionManager.setMapPrentGroupID("");
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 84;
            ((MainActivity) getActivity()).loadFragment();
        }

    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {

        // Only type 2, the advertisement request, is handled; responses of any other type are
        // ignored.
        switch (response.type) {

            case 2:
                try {
                    JSONObject mObj = new JSONObject(response.output);

                    // The success flag gates caching and rendering the response
                    if (mObj.getString("success").equalsIgnoreCase("true")) {
                    mObj.toString();

                    // When a row already exists for this event and menu, it is deleted before the
                    // insert, so the fresh JSON takes the place of the old cached copy.
                    if (databaseHandler.isAdvertiesMentExist(sessionManager.getEventId(), sessionManager.getMenuid())) {
                        databaseHandler.deleteAdvertiesMentData(sessionManager.getEventId(), sessionManager.getMenuid());
                        databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(),
                                sessionManager.getMenuid(), mObj.toString());
                    } else {

                        databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(),
                                sessionManager.getMenuid(), mObj.toString());
                    }

                    getAdvertiesment(mObj);
                    }

                } catch (Exception e) {
                    // A malformed response or a database error is only logged, and no ads are
                    // rendered.
                    e.printStackTrace();
                }
                break;
        }

    }

    private void getAdvertiesment() {

        // The network check chooses between a live request and the cached copy.
        if (GlobalData.isNetworkAvailable(activity)) {

            // The type argument 2 is what routes the reply to case 2 in getVolleyRequestResponse.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising,
                    Param.getAdvertisment(sessionManager.getEventId(),
                            sessionManager.getMenuid()), 2, false, this);
        } else {


            SQLiteDatabaseHandler db = databaseHandler;
            String eventId = sessionManager.getEventId();
            Cursor cursor;

            // Offline: fall back to the cached advertisement data
            cursor = AppUiHelper.queryAdvertisementCursor(sessionManager, db, eventId);

            // An empty cursor means nothing is cached, so no ads are shown. Otherwise only the
            // first row is used.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    try {
                        // The adverties_Data column holds the JSON string written by
                        // insertAdvertiesmentData, so the stored text is parsed back into an
                        // object.
                        JSONObject Jobject = new JSONObject(cursor.getString(cursor.getColumnIndex("adverties_Data")));
                        Jobject.toString();
                        getAdvertiesment(Jobject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }

    /**
     * Builds the header and footer ad lists and hands them to SessionManager. "data", "header",
     * "footer" and "show_sticky" are required. A missing one throws, the exception is only logged
     * and no ads are shown. "deeplink" is optional for header and footer items.
     */
    private void getAdvertiesment(JSONObject Jobject) {

        try {
            JSONObject JobjectData = Jobject.getJSONObject("data");
            JSONArray headerArray = JobjectData.getJSONArray("header");
            JSONArray footerArray = JobjectData.getJSONArray("footer");
            //Show Header
            topAdverViewArrayList = new ArrayList<>();
            bottomAdverViewArrayList = new ArrayList<>();
            // Each item also needs "image", "url" and "id". getString throws on a missing key,
            // which stops the method with the lists only partly filled and nothing passed to
            // SessionManager. optString returns an empty string for a missing "deeplink" or
            // "check_deeplink".
            for (int i = 0; i < headerArray.length(); i++) {
                JSONObject jsonObject = headerArray.getJSONObject(i);
                topAdverViewArrayList.add(new AdvertiesmentTopView(jsonObject.getString("image"), jsonObject.getString("url"), jsonObject.getString("id"), jsonObject.optString("deeplink"), jsonObject.optString("check_deeplink")));
            }
            // Show FootView
            for (int i = 0; i < footerArray.length(); i++) {
                JSONObject jsonObject = footerArray.getJSONObject(i);
                bottomAdverViewArrayList.add(new AdvertiesMentbottomView(jsonObject.getString("image"), jsonObject.getString("url"), jsonObject.getString("id"), jsonObject.optString("deeplink"), jsonObject.optString("check_deeplink")));
            }
            // The flag is inverted before it is passed on. For example, a show_sticky of "1" sends
            // "0" to footerView and HeaderView, and any other value sends "1". In both branches
            // the footer is set up before the header.
            if (JobjectData.getString("show_sticky").equalsIgnoreCase("1")) {
                //Show advertisemnt always
                sessionManager.footerView(activity, "0", mainLayout, dataLayout, contentLayout, bottomAdverViewArrayList, getActivity());
                sessionManager.HeaderView(activity, "0", mainLayout, dataLayout, contentLayout, topAdverViewArrayList, getActivity());
            } else {
                sessionManager.footerView(activity, "1", mainLayout, dataLayout, contentLayout, bottomAdverViewArrayList, getActivity());
                sessionManager.HeaderView(activity, "1", mainLayout, dataLayout, contentLayout, topAdverViewArrayList, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
