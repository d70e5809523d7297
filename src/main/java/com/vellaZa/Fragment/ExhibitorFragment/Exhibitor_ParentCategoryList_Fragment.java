/*
 * Lists an event's exhibitor parent categories in a RecyclerView, filled from the local SQLite
 * cache, and lets the user narrow them with a SearchView through the adapter's filter.
 * onCreateView wires the views and starts the ad load. Unless a forced login blocks the screen, it
 * then calls getCategoryListData, and an empty category list sends the app straight to fragment 83
 * through GlobalData's fragment stack. Ads come from a POST answered in getVolleyRequestResponse
 * as type 2, which caches the JSON per event and menu id, or from that cache when offline. Both
 * paths end in getAdvertiesment(JSONObject), which draws the header and footer views.
 */
package com.vellaZa.Fragment.ExhibitorFragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.Exhibitor.ExhibitorParentCategory_AdapterListing;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorParentCategoryData;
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
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Exhibitor_ParentCategoryList_Fragment extends Fragment implements VolleyInterface {


    public LinearLayout attendanceContainer;
    public DefaultLanguage.DefaultLang languageStrings;
    public TextView noDataText;


    /**
     * Rebuilt each time a non-empty category list is bound. The search listeners and the filter
     * callback read it, and it stays null until such a list has been bound.
     */
    public ExhibitorParentCategory_AdapterListing adapter;
    public SearchView searchView;
    public RelativeLayout forceLoginLayout;
    public RelativeLayout dataLayout;

    /**
     * Header and footer ad entries. getAdvertiesment(JSONObject) replaces both lists on every
     * parse, so ads from an earlier reply never carry over.
     */
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;
    public RelativeLayout mainLayout;

    /**
     * Shared category list. getCategoryListData swaps in a new list from the database, the type 0
     * response clears and refills it, and the search listeners use its size to choose between
     * filtering and reloading.
     */
    public ArrayList<ExhibitorParentCategoryData> parentCategories;
    public SessionManager sessionManager;
    public RecyclerView categoryRecyclerView;

    public SQLiteDatabaseHandler dbHandler;

    public final String emptyId = "";

    /**
     * Records an ad click as type "AD" with request type 5. getVolleyRequestResponse has no case
     * for 5, so the reply is not processed, and nothing is sent without a network.
     */
    private void advertiesClick() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.pageUserClick, Param.pagewiseClick(sessionManager.getEventId(), sessionManager.getUserId(), "", "", emptyId, "AD", ""), 5, false, this);
        }
    }


    /**
     * Needs data.header and data.footer arrays whose entries carry image, url and id. deeplink and
     * check_deeplink are read with optString, so their absence yields an empty value rather than
     * an error. Any missing required key throws, is caught below, and leaves the header and footer
     * undrawn.
     */
    private void getAdvertiesment(JSONObject responseAdvertisment) {
        try {


            JSONObject josndata = responseAdvertisment.getJSONObject("data");
            JSONArray headerarray = josndata.getJSONArray("header");
            JSONArray footerarray = josndata.getJSONArray("footer");

            topAdverViewArrayList = new ArrayList<>();
            bottomAdverViewArrayList = new ArrayList<>();

            for (int j = 0; j < headerarray.length(); j++) {

                JSONObject jsonobject = headerarray.getJSONObject(j);
                topAdverViewArrayList.add(new AdvertiesmentTopView(jsonobject.getString("image"), jsonobject.getString("url"), jsonobject.getString("id"), jsonobject.optString("deeplink"), jsonobject.optString("check_deeplink")));
            }

            for (int k = 0; k < footerarray.length(); k++) {
                JSONObject jsonobject = footerarray.getJSONObject(k);
                bottomAdverViewArrayList.add(new AdvertiesMentbottomView(jsonobject.getString("image"), jsonobject.getString("url"), jsonobject.getString("id"), jsonobject.optString("deeplink"), jsonobject.optString("check_deeplink")));
            }
            // A show_sticky value of "1" passes "0" to both SessionManager view builders, and any
            // other value passes "1". The footer is always built before the header.
            if (josndata.getString("show_sticky").equalsIgnoreCase("1")) {
                sessionManager.footerView(getContext(), "0", mainLayout, dataLayout, attendanceContainer, bottomAdverViewArrayList, getActivity());
                sessionManager.HeaderView(getContext(), "0", mainLayout, dataLayout, attendanceContainer, topAdverViewArrayList, getActivity());
            } else {
                sessionManager.footerView(getContext(), "1", mainLayout, dataLayout, attendanceContainer, bottomAdverViewArrayList, getActivity());
                sessionManager.HeaderView(getContext(), "1", mainLayout, dataLayout, attendanceContainer, topAdverViewArrayList, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads the list for the current event from the database rather than the network. The clear
     * empties the previous list object before the field is reassigned.
     */
    private void getCategoryListData() {
        parentCategories.clear();
        parentCategories = dbHandler.getParentCategoryList1(sessionManager.getEventId());


        // With rows, a fresh adapter is bound with a vertical LinearLayoutManager. With none, the
        // stored parent category id is reset and the current fragment number is pushed so back
        // navigation can return. MainActivity then loads fragment 83 in place of this screen.
        if (parentCategories.size() != 0) {
            adapter = new ExhibitorParentCategory_AdapterListing(parentCategories, getActivity());
            AppUiHelper.setDefaultItemAnimator(categoryRecyclerView);


            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            categoryRecyclerView.setAdapter(adapter);

        } else {
            sessionManager.setExhibitorParentCategoryId("");
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 83;
            ((MainActivity) getActivity()).loadFragment();
        }
    }


    /**
     * Logs a page visit as type "OT" for the current menu id. It is fired from the type 2 branch
     * once per ad reply, and its type 5 reply is not processed.
     */
    private void pagewiseClick() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.pageUserClick, Param.pagewiseClick(sessionManager.getEventId(), sessionManager.getUserId(), "", "", "", "OT", sessionManager.getMenuid()), 5, false, this);
        }
    }

    /**
     * Dispatches on the request type given when the VolleyRequest was built. Types not listed
     * here, such as 5, fall through with no effect.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {

        switch (response.type) {

            case 0:
                int size = dbHandler.getParentCategoryList1(sessionManager.getEventId()).size();

                try {
                    JSONObject jobj = new JSONObject(response.output);
                    // Only a success of "true" changes anything; other replies leave the current
                    // list and adapter untouched.
                    if (jobj.getString("success").equalsIgnoreCase("true")) {
                        parentCategories.clear();
                        JSONObject dataObj = jobj.getJSONObject("data");
                        JSONArray parentCategoryJsonArray = dataObj.getJSONArray("categories");

                        for (int i = 0; i < parentCategoryJsonArray.length(); i++) {

                            JSONObject jsonObject = parentCategoryJsonArray.getJSONObject(i);
                            // Each category needs c_id, category and categorie_icon. One missing
                            // key aborts the loop through the catch, leaving the list partly
                            // filled and not rebound.
                            ExhibitorParentCategoryData data = new ExhibitorParentCategoryData(jsonObject.getString("c_id"),
                                    jsonObject.getString("category"),
                                    jsonObject.getString("categorie_icon"));
                            parentCategories.add(data);
                        }

                        // A non-empty reply is written to the database for the event before
                        // binding, so a later getCategoryListData finds it. An empty reply
                        // navigates to fragment 83 the same way getCategoryListData does.
                        if (parentCategories.size() != 0) {
                            dbHandler.insertUpdateAllParentCategory(parentCategories, sessionManager.getEventId());
                            adapter = new ExhibitorParentCategory_AdapterListing(parentCategories, getActivity());

                            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                            categoryRecyclerView.setItemAnimator(animator);

                            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            categoryRecyclerView.setAdapter(adapter);


                        } else {
                            sessionManager.setExhibitorParentCategoryId("");
                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                            GlobalData.CURRENT_FRAG = 83;
                            ((MainActivity) getActivity()).loadFragment();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    JSONObject jobject = new JSONObject(response.output);
                    // Called before the success check, so a page visit is logged for every reply
                    // that parses as JSON, whatever its outcome.
                    pagewiseClick();
                    // Throws when the response has no "success" field; the flag gates caching and showing it
                    if (jobject.getString("success").equalsIgnoreCase("true")) {
                    String advertiesMent = jobject.toString();
                    // Deleting and then inserting keeps a single cached ad row per event and menu
                    // id pair. The offline branch of getAdvertiesment() reads that row back.
                    if (dbHandler.isAdvertiesMentExist(sessionManager.getEventId(), sessionManager.getMenuid())) {
                        dbHandler.deleteAdvertiesMentData(sessionManager.getEventId(), sessionManager.getMenuid());
                        dbHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), jobject.toString());
                    } else {
                        dbHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), jobject.toString());
                    }

                    getAdvertiesment(jobject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exhibitor__parent_category_list, container, false);

        getActivity().setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);
        // onResume compares this marker to decide whether to ask MainActivity for fresh exhibitor
        // data.
        GlobalData.currentModuleForOnResume = "exhibitor";

        topAdverViewArrayList = new ArrayList<>();
        bottomAdverViewArrayList = new ArrayList<>();

        // Both are created before getAdvertiesment() below, which uses them in its network and
        // offline branches.
        dbHandler = new SQLiteDatabaseHandler(getActivity());
        sessionManager = new SessionManager(getActivity());
        languageStrings = sessionManager.getMultiLangString();


        dataLayout = rootView.findViewById(R.id.relativeLayout_Data);
        attendanceContainer = rootView.findViewById(R.id.Container_Attendance);
        forceLoginLayout = rootView.findViewById(R.id.relativeLayout_forceLogin);
        ProgressBar progressbar = rootView.findViewById(R.id.progressBar);
        mainLayout = rootView.findViewById(R.id.MainLayout);

        noDataText = rootView.findViewById(R.id.textViewNoDATA);
        searchView = rootView.findViewById(R.id.edt_search);
        ((MainActivity) getActivity()).hideSearchViewUnderline(searchView);
        categoryRecyclerView = rootView.findViewById(R.id.rv_viewCategoryListing);

        Bundle bun = new Bundle();

        // Starts the ad load. Online the result arrives later through the type 2 callback; offline
        // the cached copy is drawn at once.
        getAdvertiesment();

        searchView.setQueryHint(languageStrings.get3Search());

        // Once the filter has run, the no-data text shows when nothing matched.
        final Filter.FilterListener showMatches = new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                if (adapter.flag) {
                    noDataText.setVisibility(View.VISIBLE);
                    categoryRecyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
        // Both callbacks return false, so the SearchView still performs its default handling. A
        // non-empty query filters with showMatches, which toggles the no-data text. An empty query
        // is filtered without a listener, so visibility is reset here directly.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting filters only when categories are loaded and the query is non-empty;
                // any other submit changes nothing.
                if (parentCategories.size() != 0) {
                    if (!query.isEmpty() && !query.equalsIgnoreCase("")) {
                        adapter.getFilter().filter(query, showMatches);
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (parentCategories.size() != 0) {
                    if (!newText.isEmpty() && !newText.equalsIgnoreCase("")) {
                        adapter.getFilter().filter(newText, showMatches);
                    } else {
                        adapter.getFilter().filter(newText);
                        noDataText.setVisibility(View.GONE);
                        categoryRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no categories loaded, typing triggers a database reload. That reload
                    // navigates to fragment 83 if the cache is still empty.
                    getCategoryListData();
                }
                return false;
            }
        });

        // Must be non-null before getCategoryListData, which clears it first. The search listener
        // registered above reads it only once the user types.
        parentCategories = new ArrayList<ExhibitorParentCategoryData>();

        // Categories load when the user is logged in, or when logged out with a force-login flag
        // other than "1". With the flag "1", only the force-login layout shows and no list is
        // loaded.
        if (sessionManager.isLogin()) {
            forceLoginLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);

            getCategoryListData();

        } else {
            sessionManager.getIsForceLogin();
            if (sessionManager.getIsForceLogin().equalsIgnoreCase("1")) {
                forceLoginLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            } else {
                forceLoginLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);

                getCategoryListData();

            }
        }
        return rootView;
    }

    // Sorts parent categories by category name
    public class SortingCategory implements Comparator<Object> {
        private SortingCategory() {
        }

        /**
         * Uses case-sensitive String.compareTo on category names, and an argument that is not a
         * category compares as an empty name. For example, "Apparel" sorts before "Food", while
         * "apparel" sorts after "Zinc" because uppercase letters precede lowercase ones.
         */
        @Override
        public int compare(Object o1, Object o2) {
            String firstCategory = "";
            String secondCategory = "";
            if (o1 instanceof ExhibitorParentCategoryData) {
                ExhibitorParentCategoryData firstData = (ExhibitorParentCategoryData) o1;
                firstCategory = firstData.getCategory();
            }
            if (o2 instanceof ExhibitorParentCategoryData) {
                ExhibitorParentCategoryData secondData = (ExhibitorParentCategoryData) o2;
                secondCategory = secondData.getCategory();
            }
            return firstCategory.compareTo(secondCategory);
        }
    }

    /**
     * Clears search focus and hides the keyboard on every return. The refresh request goes to
     * MainActivity only while the module marker set in onCreateView still reads "exhibitor".
     */
    @Override
    public void onResume() {
        super.onResume();
        searchView.clearFocus();
        sessionManager.keyboradHidden(searchView);
        if (GlobalData.currentModuleForOnResume.equalsIgnoreCase("exhibitor")) {
            ((MainActivity) getActivity()).getUpdatedDataFromParticularmodule("exhibitor");
        }
    }

    /**
     * Online, the reply arrives later as type 2 and is cached and drawn there. Offline, the JSON
     * cached in the adverties_Data column is drawn directly, without logging a page visit, and an
     * empty cursor draws nothing. The cursor is closed in every offline outcome, including a parse
     * failure.
     */
    private void getAdvertiesment() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(sessionManager.getEventId(), sessionManager.getMenuid()), 2, false, this);
        } else {
            Cursor cursor = AppUiHelper.queryAdvertisementCursor(sessionManager, dbHandler, sessionManager.getEventId());
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                try {
                    JSONObject jobject = new JSONObject(cursor.getString(cursor.getColumnIndex("adverties_Data")));
                    String advertiesMent = jobject.toString();
                    getAdvertiesment(jobject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
    }
}
