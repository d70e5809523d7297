/*
 * Shows the exhibitors of one parent category, grouped into sections by exhibitor type and read
 * from the local SQLite store, with a sub-category picker, a search box and header/footer ads.
 * onCreateView builds the picker groups, then checks login to decide whether to load the list,
 * then fetches ads. getCategoryListing runs the list query and starts a background task that asks
 * the server for favorites; the type 5 response clears the favorite flags, writes the new ones and
 * reloads the list. The picker is opened with request code 2000, and its result rebuilds the
 * shared selection lists before an AsyncTask reruns the query. The three receivers registered in
 * onResume are unregistered in onPause.
 */
package com.vellaZa.Fragment.ExhibitorFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Activity.ExhibitorParentCatListActivity;
import com.vellaZa.Adapter.ExhibitorListWithSection.AdapterSectionRecyclerNew;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCategoryListing;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorParentCatGroup;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorType;
import com.vellaZa.Bean.ExhibitorListClass.FavoritedExhibitor;
import com.vellaZa.Bean.ExhibitorListClass.SectionHeader;
import com.vellaZa.Bean.SectionHeaderParentGroup;
import com.vellaZa.Bean.UidCommonKeyClass;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.EventBusClearFilter;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.WrapContentLinearLayoutManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExhibitorListingFromSubCategoryList extends Fragment implements VolleyInterface {

    public SearchView searchView;
    public TextView noDataTextView;
    public AdapterSectionRecyclerNew adapter;
    public RecyclerView recyclerView;
    /**
     * Holds one SectionHeader per exhibitor type that has matches. Both query paths clear and
     * refill it, and the search handlers use its size to choose between filtering the adapter and
     * reloading from the database.
     */
    public ArrayList sectionHeaders;
    public SessionManager sessionManager;
    public SQLiteDatabaseHandler databaseHandler;
    public RelativeLayout forceLoginLayout, dataLayout, mainLayout;
    public FragmentActivity hostActivity;
    /**
     * Static, so it is shared by every instance. getcategoryForLeftToright rebuilds it,
     * onActivityResult replaces it with the picker's returned copy, and openSubCategory hands it
     * to the picker.
     */
    public static ArrayList<SectionHeaderParentGroup> sectionHeaderParentSubGroups;
    /**
     * selectedCodes holds single sub-category codes split out of comma-joined strings;
     * sponsorCategoryIds, filterIds and selectedCodes are all passed to the exhibitor query.
     */
    public ArrayList<String> subCategoryDescs, selectedCodes, sponsorCategoryIds, sponsorCategoryList, filterIds;
    public ArrayList<ExhibitorCategoryListing> categoryListings;
    public ArrayList<ExhibitorParentCatGroup> parentCatGroups;
    /**
     * Set from the session's slider flag in getCategoryListing; clearCategoryData uses it to
     * choose between deselecting categories and rebuilding the picker groups.
     */
    public boolean sliderShown = false;
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
    public LinearLayout attendanceContainer;
    public Button requestExhibitorButton;
    public UidCommonKeyClass uidCommonKey;
    /**
     * Comes from the picker result and is passed only by the AsyncTask query; the synchronous
     * query always passes an empty filter type.
     */
    public String filterType = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_listing_from_sub_category_list, container, false);
        hostActivity = getActivity();
        // Clears the title, locks the drawer and records "exhibitor" as the current module, which
        // onResume checks before asking MainActivity for updated module data.
        getActivity().setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);
        GlobalData.currentModuleForOnResume = "exhibitor";

        filterIds = new ArrayList<>();
        selectedCodes = new ArrayList<>();
        subCategoryDescs = new ArrayList<>();
        sponsorCategoryIds = new ArrayList<>();
        sponsorCategoryList = new ArrayList<>();
        categoryListings = new ArrayList<>();
        parentCatGroups = new ArrayList<>();
        databaseHandler = new SQLiteDatabaseHandler(hostActivity);

        sectionHeaders = new ArrayList();
        noDataTextView = view.findViewById(R.id.textViewNoDATA);
        searchView = view.findViewById(R.id.edt_search);
        ((MainActivity) getActivity()).hideSearchViewUnderline(searchView);// hide searchview underline
        requestExhibitorButton = view.findViewById(R.id.btn_seeRequestExhibitor);

        sessionManager = new SessionManager(hostActivity);

        // The common key is loaded only under this version check, and the button logic below reads
        // it only under the same check.
        if (GlobalData.checkForUIDVersion()) {
            uidCommonKey = sessionManager.getUidCommonKey();
        }

        dataLayout = view.findViewById(R.id.relativeLayout_Data);
        forceLoginLayout = view.findViewById(R.id.relativeLayout_forceLogin);
        mainLayout = view.findViewById(R.id.MainLayout);
        attendanceContainer = view.findViewById(R.id.Container_Attendance);
        recyclerView = view.findViewById(R.id.rv_viewAttendance);
        recyclerView.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        AppUiHelper.setDefaultItemAnimator(recyclerView);

        // The request button shows only when the session flag is "1" and the user qualifies: under
        // the UID version through the only-exhibitor flag, otherwise through a substring test on
        // the role id string, so "6" and "16" both match.
        if (sessionManager.getRequestMettingButton().equalsIgnoreCase("1")) {

            if (GlobalData.checkForUIDVersion()) {
                if (uidCommonKey.getIsOnlyExhibitorUser().equalsIgnoreCase("1")) {
                    requestExhibitorButton.setVisibility(View.VISIBLE);
                } else {
                    requestExhibitorButton.setVisibility(View.GONE);
                }
            } else {

                if (sessionManager.getRole_id().contains("6")) {
                    requestExhibitorButton.setVisibility(View.VISIBLE);
                } else {
                    requestExhibitorButton.setVisibility(View.GONE);
                }
            }
        } else {
            requestExhibitorButton.setVisibility(View.GONE);
        }

        requestExhibitorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the current fragment id so back navigation can return here, then sets the
                // new id and lets MainActivity load that fragment.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 59;
                ((MainActivity) getActivity()).loadFragment();
            }
        });

        // A one-element list prints as "[12]"; cutting the first and last characters leaves "12",
        // which is logged as the viewed category.
        if (!sessionManager.getExhibitorSponsorCategoryId().isEmpty()) {
            sponsorCategoryList.add(sessionManager.getExhibitorSponsorCategoryId());
            pagewiseClickForCategory(sponsorCategoryList.toString().substring(1, (sponsorCategoryList.toString().length() - 1)));
        }

        // Both handlers hide the search box. When sections exist the adapter filters in place and
        // its result picks the list or the "No Exhibitors Found" text; with no sections they
        // reload from the database instead.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                if (sectionHeaders.size() > 0) {

                    if (adapter.filter(s)) {
                        searchView.setVisibility(View.GONE);
                        noDataTextView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {

                        searchView.setVisibility(View.GONE);
                        noDataTextView.setVisibility(View.VISIBLE);
                        noDataTextView.setText("No Exhibitors Found");
                        recyclerView.setVisibility(View.GONE);

                    }
                } else {
                    refreshExhibitorList(ExhibitorListingFromSubCategoryList.this);
                }

                // An empty query, for example after the text is cleared, also closes the soft
                // keyboard.
                if (s.length() == 0) {
                    GlobalData.hideSoftKeyboard(getActivity());
                }
                // Returning false leaves SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                if (sectionHeaders.size() > 0) {
                    boolean filter = adapter.filter(s);
                    // The filter runs before the keyboard is hidden, and its result is then
                    // applied to the views.
                    sessionManager.keyboradHidden(searchView);
                    if (filter) {
                        searchView.setVisibility(View.GONE);
                        noDataTextView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {

                        searchView.setVisibility(View.GONE);
                        noDataTextView.setVisibility(View.VISIBLE);
                        noDataTextView.setText("No Exhibitors Found");
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    refreshExhibitorList(ExhibitorListingFromSubCategoryList.this);
                }
                return false;
            }
        });

        // The picker groups and parentCatGroups must exist before openSubCategory can run. The
        // list load and the ad request follow.
        getcategoryForLeftToright();
        viewVisibleGone();
        getAdvertiesment();
        return view;
    }


    /**
     * Parses a cached or freshly fetched ad payload. The "header", "footer" and "show_sticky" keys
     * are required. A header or footer item without "deeplink" is tolerated. Any exception skips
     * the whole ad display.
     */
    private void getAdvertiesment(JSONObject output) {
        try {
            JSONObject object = output.getJSONObject("data");
            JSONArray array = object.getJSONArray("header");
            JSONArray arrayFooter = object.getJSONArray("footer");
            // Fresh lists on each call, so a cached payload and a later network payload never
            // stack.
            topAdverViewArrayList = new ArrayList<AdvertiesmentTopView>();
            bottomAdverViewArrayList = new ArrayList<AdvertiesMentbottomView>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                AdvertiesmentTopView advertiesmentViews = new AdvertiesmentTopView(jsonObject.getString("image"), jsonObject.getString("url"), jsonObject.getString("id"), jsonObject.optString("deeplink"), jsonObject.optString("check_deeplink"));
                topAdverViewArrayList.add(advertiesmentViews);
            }

            for (int i = 0; i < arrayFooter.length(); i++) {
                JSONObject jsonObject = arrayFooter.getJSONObject(i);
                AdvertiesMentbottomView advertiesmentViews = new AdvertiesMentbottomView(jsonObject.getString("image"), jsonObject.getString("url"), jsonObject.getString("id"), jsonObject.optString("deeplink"), jsonObject.optString("check_deeplink"));
                bottomAdverViewArrayList.add(advertiesmentViews);
            }

            // A sticky value of "1" passes the mode string "0" to both the footer and the header
            // builder, and any other value passes "1".
            if (object.getString("show_sticky").equalsIgnoreCase("1")) {
                sessionManager.footerView(hostActivity, "0", mainLayout, dataLayout, attendanceContainer, bottomAdverViewArrayList, getActivity());
                sessionManager.HeaderView(hostActivity, "0", mainLayout, dataLayout, attendanceContainer, topAdverViewArrayList, getActivity());
            } else {
                sessionManager.footerView(hostActivity, "1", mainLayout, dataLayout, attendanceContainer, bottomAdverViewArrayList, getActivity());
                sessionManager.HeaderView(hostActivity, "1", mainLayout, dataLayout, attendanceContainer, topAdverViewArrayList, getActivity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void viewVisibleGone() {

        // A logged-in user always gets the list. A guest sees the force-login layout when the
        // session flag is "1", and the list is then never queried.
        if (sessionManager.isLogin()) {
            forceLoginLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            getCategoryListing();
        } else {
            sessionManager.getIsForceLogin();

            String isForce = sessionManager.getIsForceLogin();

            if (isForce.equalsIgnoreCase("1")) {
                forceLoginLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            } else {
                forceLoginLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                getCategoryListing();
            }
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse callback) {
        // Only types 2 (ads) and 5 (favorites) are handled; the page-click requests use types 6
        // and 10, so their responses fall through.
        switch (callback.type) {
            case 2://advertisment
            {
                try {
                    JSONObject outputObject = new JSONObject(callback.output);
                    // The page click is sent as soon as the body parses as JSON, before the
                    // success flag is checked.
                    pagewiseClick();
                    if (outputObject.getString("success").equalsIgnoreCase("true")) {

                    // Deleting before inserting keeps one cached ad row per event and menu, which
                    // the offline path in getAdvertiesment later reads.
                    if (databaseHandler.isAdvertiesMentExist(sessionManager.getEventId(), sessionManager.getMenuid())) {
                        databaseHandler.deleteAdvertiesMentData(sessionManager.getEventId(), sessionManager.getMenuid());
                        databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), outputObject.toString());
                    } else {
                        databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), outputObject.toString());
                    }

                    getAdvertiesment(outputObject);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 5://getFavouriteExhibitors
            {
                try {
                    JSONObject object = new JSONObject(callback.output);
                    if (object.getString("success").equalsIgnoreCase("true")) {
                        // Gson maps the whole response onto FavoritedExhibitor.
                        FavoritedExhibitor favoritedExhibitor = new Gson().fromJson(object.toString(), FavoritedExhibitor.class);

                        // All favorite flags for this event and user are cleared first, so an
                        // exhibitor removed on the server is unmarked locally. updateFav then sets
                        // the listed ones and reloads the list.
                        databaseHandler.updateExhibitorNotFav(sessionManager.getEventId(), sessionManager.getUserId());
                        new updateFav(favoritedExhibitor.getFavoriteExhibitors()).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 2000 is the request code used by openSubCategory. The sticky EventBus event stays
        // available to subscribers that register later.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            EventBusClearFilter eventBusClearFilter = new EventBusClearFilter("clear");
            EventBus.getDefault().postSticky(eventBusClearFilter);
            // The old shared group list is emptied before the field is pointed at the picker's
            // returned list.
            sectionHeaderParentSubGroups.clear();
            selectedCodes.clear();
            sponsorCategoryIds.clear();
            ArrayList<String> testList = (ArrayList<String>) data.getExtras().getSerializable("selected");
            sectionHeaderParentSubGroups = (ArrayList<SectionHeaderParentGroup>) data.getExtras().getSerializable("myData");
            ArrayList<String> selectedName = (ArrayList<String>) data.getExtras().getSerializable("selectedName");
            ArrayList<String> categoryId = (ArrayList<String>) data.getExtras().getSerializable("categoryId");
            sponsorCategoryIds = (ArrayList<String>) data.getExtras().getSerializable("categoryId");
            filterType = (String) data.getExtras().getSerializable("filtertype");
            // Each "selected" entry may join several codes, for example ["3,7","9"] becomes
            // selectedCodes [3, 7, 9].
            for (int j = 0; j < testList.size(); j++) {
                String[] exhibitorDescs = testList.get(j).split(",");
                List list = new ArrayList(Arrays.asList(exhibitorDescs));
                ArrayList<String> subCatDescs = new ArrayList(list);
                selectedCodes.addAll(subCatDescs);
            }

            // Runs on an AsyncTask, so filterType and the picker's selections reach the query. The
            // synchronous refresh path would instead rebuild selectedCodes from the session.
            getExhibitorFromChildProduct();


        }
    }


    private void getCategoryListing() {

        // Only the exact string "1" (any case) counts as shown.
        if (sessionManager.getShowSlider().equalsIgnoreCase("1")) {
            sliderShown = true;
        } else {
            sliderShown = false;
        }
        // The list is filled synchronously first, then the background task marks the exhibitor
        // rows with the user id and, when logged in, fetches favorites, which later trigger a
        // second refresh.
        getExhibitorCountryProduct();
        new updateDatabase().execute();
    }


    private void clearCategoryData() {

        // Called through MainActivity's clearFilter action. Resets the remembered category name
        // and submits an empty query so the search handlers run with an empty string.
        sessionManager.keyboradHidden(searchView);
        sessionManager.setIsLastCategoryName("");
        if (!searchView.getQuery().equals("")) {
            searchView.setQuery("", true);
        }

        // isSelected(-1) matches no index, so every category is deselected. Without the slider the
        // picker groups are rebuilt and all three filter lists emptied.
        if (sliderShown == true) {
            isSelected(-1);
        } else {
            getcategoryForLeftToright();
            filterIds.clear();
            selectedCodes.clear();
            sponsorCategoryIds.clear();
        }
        // The reload re-adds the session's sub-category codes and sponsor category id, so those
        // survive a clear.
        getExhibitorCountryProduct();
    }

    public class updateDatabase extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs off the UI thread. The favorites request is only built here; its response
            // returns through getVolleyRequestResponse with type 5.
            databaseHandler.updateExhibitorUserID(sessionManager.getEventId(), sessionManager.getUserId());
            if (sessionManager.isLogin()) {
                loadFavoritedExhibitors(ExhibitorListingFromSubCategoryList.this);
            }
            return true;
        }
    }

    /**
     * Static entry point used by the background task and the refresh receiver.
     */
    public static void loadFavoritedExhibitors(ExhibitorListingFromSubCategoryList exhibitorsListFragment) {
        exhibitorsListFragment.getFavoritedExhibitor();
    }

    private void getExhibitorFromChildProduct() {


        try {
            new getExhibitorFromChildProductAsyncTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class getExhibitorFromChildProductAsyncTask extends AsyncTask<Void, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the UI thread before the background fill, so the old sections are gone
            // before new ones are added.
            sectionHeaders.clear();
            sessionManager.setIsLastCategoryName("");

        }


        @Override
        protected Boolean doInBackground(Void... voids) {

            ArrayList<ExhibitorType> exhibitorTypes = databaseHandler.getExhibitorParentCateogryTypes(sessionManager.getEventId());

            // A single query with every filter, including filterType and the session's parent
            // category. The loop below splits the rows by type.
            ArrayList<Attendance> allExhibitor = databaseHandler.getExhibitorFromChildProductFilterWholeFragment(sessionManager.getEventId(), sessionManager.getUserId(), exhibitorTypes, filterIds, selectedCodes, sponsorCategoryIds, sessionManager.getExhibitorParentCategoryId(), filterType);

            // Sections follow the order of exhibitorTypes, matched case-insensitively on type id.
            // With types A and B and exhibitors typed A, A and C, the result is one section A of
            // two; C matches no type and B is empty, so neither appears.
            for (int i = 0; i < exhibitorTypes.size(); i++) {

                ArrayList<Attendance> attendeesList = new ArrayList<>();
                for (Attendance attendees : allExhibitor) {
                    if (exhibitorTypes.get(i).getExhibitorId().equalsIgnoreCase(attendees.getTypeId())) {
                        attendeesList.add(attendees);
                    }
                }
                if (attendeesList.size() > 0) {
                    SectionHeader sectionHeader = new SectionHeader(attendeesList, exhibitorTypes.get(i).getExhibitorType(), exhibitorTypes.get(i).getExhibitorTypeColor(), exhibitorTypes.get(i).getExhibitorId());
                    sectionHeaders.add(sectionHeader);
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            sessionManager.keyboradHidden(searchView);
            if (sectionHeaders.size() > 0) {
                searchView.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built each run, so earlier search filtering is discarded.
                adapter = new AdapterSectionRecyclerNew(getActivity(), sectionHeaders, true, searchView);
                recyclerView.setAdapter(adapter);
            } else {
                searchView.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.VISIBLE);
                noDataTextView.setText("No Exhibitors Found");
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the database query and the view update on the calling thread. The filter selections
     * come from the session values, not from the picker; only the opened parent category's
     * exhibitors are listed.
     */
    private void getExhibitorCountryProduct() {
        try {
            // Starts from empty lists each call, so codes the picker put in selectedCodes are
            // dropped on this path.
            subCategoryDescs.clear();
            selectedCodes.clear();
            sectionHeaders.clear();

            if (!sessionManager.getExhibitorSubCategoryDesc().isEmpty()) {
                subCategoryDescs.add(sessionManager.getExhibitorSubCategoryDesc());
            }

            // The containment check stops the session id from piling up across refreshes; ids
            // already added by the picker are kept.
            if (!sessionManager.getExhibitorSponsorCategoryId().isEmpty() && !sponsorCategoryIds.contains(sessionManager.getExhibitorSponsorCategoryId())) {
                sponsorCategoryIds.add(sessionManager.getExhibitorSponsorCategoryId());
            }

            for (int i = 0; i < subCategoryDescs.size(); i++) {
                // A session value of "4,11" gives the codes "4" and "11".
                String[] exhibitorDescs = subCategoryDescs.get(i).split(",");
                List list = new ArrayList(Arrays.asList(exhibitorDescs));
                ArrayList<String> subCatDescs = new ArrayList(list);
                selectedCodes.addAll(subCatDescs);
            }

            ArrayList<ExhibitorType> exhibitorTypes = databaseHandler.getExhibitorParentCateogryTypes(sessionManager.getEventId());
            // Same query as the AsyncTask path but with an empty filter type; the grouping below
            // matches that path too.
            ArrayList<Attendance> allExhibitor = databaseHandler.getExhibitorFromChildProductFilterWholeFragment(sessionManager.getEventId(), sessionManager.getUserId(), exhibitorTypes, filterIds, selectedCodes, sponsorCategoryIds, sessionManager.getExhibitorParentCategoryId(), "");

            for (int i = 0; i < exhibitorTypes.size(); i++) {

                ArrayList<Attendance> attendeesList = new ArrayList<>();
                for (Attendance attendees : allExhibitor) {
                    if (exhibitorTypes.get(i).getExhibitorId().equalsIgnoreCase(attendees.getTypeId())) {
                        attendeesList.add(attendees);
                    }
                }
                if (attendeesList.size() > 0) {
                    SectionHeader sectionHeader = new SectionHeader(attendeesList, exhibitorTypes.get(i).getExhibitorType(), exhibitorTypes.get(i).getExhibitorTypeColor(), exhibitorTypes.get(i).getExhibitorId());
                    sectionHeaders.add(sectionHeader);
                }
            }

            if (sectionHeaders.size() > 0) {
                searchView.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Uses the stored host activity rather than getActivity().
                adapter = new AdapterSectionRecyclerNew(hostActivity, sectionHeaders, true, searchView);
                recyclerView.setAdapter(adapter);
            } else {
                searchView.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.VISIBLE);
                noDataTextView.setText("No Exhibitors Found");
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getFavoritedExhibitor() {


        // Skipped with no network. The type 5 tag routes the reply to the favorites branch.
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getFavouritedExhibitors, Param.getNotificationListing(sessionManager.getEventId(), sessionManager.getUserId()), 5, false, this);
        }

    }


    /**
     * Static entry point for the search handlers, the receivers and updateFav. It runs the
     * database query on the calling thread.
     */
    public static void refreshExhibitorList(ExhibitorListingFromSubCategoryList exhibitorsListFragment) {
        exhibitorsListFragment.getExhibitorCountryProduct();
    }

    public class updateFav extends AsyncTask<Void, Void, Void> {
        /**
         * Favorites from the server response, written in the background.
         */
        public final ArrayList<FavoritedExhibitor.FavoriteExhibitor> favorites;

        public updateFav(ArrayList<FavoritedExhibitor.FavoriteExhibitor> favorites) {
            this.favorites = favorites;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            databaseHandler.updateExhibitorFav(sessionManager.getEventId(), sessionManager.getUserId(), favorites);
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the UI thread, so the synchronous refresh can touch the views
            // after the write has finished.
            refreshExhibitorList(ExhibitorListingFromSubCategoryList.this);
            super.onPostExecute(aVoid);
        }
    }

    private BroadcastReceiver exhibitorListingData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshExhibitorList(ExhibitorListingFromSubCategoryList.this);
        }
    };


    /**
     * Marks only the item at index as selected; a negative index clears all. Any exception is
     * logged and the loop stops.
     */
    private void isSelected(int index) {
        try {
            for (int i = 0; i < categoryListings.size(); i++) {
                categoryListings.get(i).setSelected((i == index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The three unregister calls pair with the registrations in onResume. Android throws on
        // unregistering a receiver that is not registered, so the two lists must stay in step.
        getActivity().unregisterReceiver(broadcastReceiver);
        getActivity().unregisterReceiver(broadcastforRefresh);
        getActivity().unregisterReceiver(searchAgenda);
        ((MainActivity) getActivity()).setListener(null);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        searchView.clearFocus();
        sessionManager.keyboradHidden(searchView);
        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts from this app; the NewApi
        // suppression covers the constant.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.AITL21.updateProfile"), Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(broadcastforRefresh, new IntentFilter("com.RethinkEvents2019.updatePartnerListing"), Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(searchAgenda, new IntentFilter("com.AITL21.SearchAgenda"), Context.RECEIVER_NOT_EXPORTED);
        if (GlobalData.currentModuleForOnResume.equalsIgnoreCase("exhibitor")) {
            ((MainActivity) getActivity()).getUpdatedDataFromParticularmodule("exhibitor");
        }
        ((MainActivity) getActivity()).setListener(new MainActivity.Action() {
            @Override
            public void clearFilter() {
                resetCategoryFilter(ExhibitorListingFromSubCategoryList.this);
            }

            @Override
            public void setZipClick() {

            }

            @Override
            public void openFilter() {
                openSubCategoryScreen(ExhibitorListingFromSubCategoryList.this);
            }

            @Override
            public void setPDFClick() {

            }
        });

    }

    private void getcategoryForLeftToright() {

        // The flat list feeds isSelected. The static group list is replaced before being refilled.
        categoryListings = databaseHandler.getSubCategoryList1(sessionManager.getExhibitorParentCategoryId(), sessionManager.getEventId());
        sectionHeaderParentSubGroups = new ArrayList<SectionHeaderParentGroup>();

        parentCatGroups = databaseHandler.getExhibitorParentGroupData(sessionManager.getExhibitorParentCategoryId(), sessionManager.getEventId());

        // With parent groups, each group becomes one section of its sub-categories sorted by
        // sector, and groups with none are skipped.
        if (parentCatGroups.size() > 0) {

            for (int i = 0; i < parentCatGroups.size(); i++) {
                ArrayList<ExhibitorCategoryListing> listings;
                listings = databaseHandler.getSubCategoryList1GroupWise(sessionManager.getExhibitorParentCategoryId(), sessionManager.getEventId(), parentCatGroups.get(i).getId());
                Comparator<Object> sortbyName = new ExhibitorListingFromSubCategoryList.SortComparator();
                Collections.sort(listings, sortbyName);
                if (listings.size() > 0) {
                    SectionHeaderParentGroup headerParentGroup = new SectionHeaderParentGroup(listings, parentCatGroups.get(i).getName(), parentCatGroups.get(i).getId());
                    sectionHeaderParentSubGroups.add(headerParentGroup);
                }
            }
        } else {

            // Without parent groups, the sorted sub-categories are bucketed by the first character
            // of their sector. Sectors "Apparel", "Audio" and "Books" give section "A" with two
            // items and section "B" with one. Empty sectors are left out.
            ArrayList<ExhibitorCategoryListing> listings;
            listings = databaseHandler.getSubCategoryList1GroupWise(sessionManager.getExhibitorParentCategoryId(), sessionManager.getEventId(), "");

            ArrayList subGrplistings = new ArrayList<>();

            Comparator<Object> sortbyName = new ExhibitorListingFromSubCategoryList.SortComparator();
            Collections.sort(listings, sortbyName);
            if (listings.size() > 0) {

                ArrayList<String> stringList = new ArrayList<>();

                for (ExhibitorCategoryListing categoryListing : listings) {
                    if (!categoryListing.getSector().isEmpty()) {
                        String substring = categoryListing.getSector().substring(0, 1);
                        stringList.add(substring);
                    }
                }

                // LinkedHashSet drops repeated letters and keeps them in sorted-list order.
                ArrayList<String> uniqueLetters = new ArrayList<>(new LinkedHashSet<>(stringList));
                for (String letter : uniqueLetters) {
                    subGrplistings.add(letter);
                }

                for (int j = 0; j < subGrplistings.size(); j++) {
                    ArrayList<ExhibitorCategoryListing> listing = getAttendeeListFromEmptyGroup(subGrplistings.get(j).toString(), listings);
                    if (listings.size() > 0) {
                        SectionHeaderParentGroup headerParentGroup = new SectionHeaderParentGroup(listing, subGrplistings.get(j).toString(), "");
                        sectionHeaderParentSubGroups.add(headerParentGroup);
                    }
                }
            }
        }
    }

    /**
     * Orders by sector with String.compareTo, so the order is case-sensitive. Anything that is not
     * an ExhibitorCategoryListing compares as an empty string.
     */
    public class SortComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String firstSector = "";
            String secondSector = "";
            if (o1 instanceof ExhibitorCategoryListing) {
                firstSector = ((ExhibitorCategoryListing) o1).getSector();
            }
            if (o2 instanceof ExhibitorCategoryListing) {
                secondSector = ((ExhibitorCategoryListing) o2).getSector();
            }
            return firstSector.compareTo(secondSector);
        }
    }

    /**
     * Keeps items whose sector starts with Key, ignoring case. Only id, image, sector, short
     * description and group id are copied into new objects, so selection state on the originals is
     * not carried over.
     */
    private ArrayList<ExhibitorCategoryListing> getAttendeeListFromEmptyGroup(String Key, ArrayList<ExhibitorCategoryListing> listExhibitorCategory) {
        ArrayList<ExhibitorCategoryListing> attendeesLists = new ArrayList();
        for (int i = 0; i < listExhibitorCategory.size(); i++) {
            if (!listExhibitorCategory.get(i).getSector().isEmpty()
                    && Key.equalsIgnoreCase(listExhibitorCategory.get(i).getSector().substring(0, 1))) {

                ExhibitorCategoryListing listing = new ExhibitorCategoryListing();
                listing.setId(listExhibitorCategory.get(i).getId());
                listing.setImg(listExhibitorCategory.get(i).getImg());
                listing.setSector(listExhibitorCategory.get(i).getSector());
                listing.setShortDesc(listExhibitorCategory.get(i).getShortDesc());
                listing.setExhi_cat_group_id(listExhibitorCategory.get(i).getExhi_cat_group_id());
                attendeesLists.add(listing);
            }
        }

        return attendeesLists;
    }

    public static void openSubCategoryScreen(ExhibitorListingFromSubCategoryList exhibitorsListFragment) {
        exhibitorsListFragment.openSubCategory();
    }

    private void openSubCategory() {

        // "1" tells the picker it receives parent-group sections, "0" the first-letter sections
        // built by getcategoryForLeftToright.
        String isGroupData = "0";

        if (parentCatGroups.size() > 0) {
            isGroupData = "1";
        } else {
            isGroupData = "0";
        }

        GlobalData.currentFragment = GlobalData.CurrentFragment.ExhibitorList_Fragment_New;
        Intent mainIntent = new Intent(getActivity(), ExhibitorParentCatListActivity.class);
        mainIntent.putExtra("categories", sectionHeaderParentSubGroups);
        mainIntent.putExtra("selected", selectedCodes);
        mainIntent.putExtra("isGroupData", isGroupData);
        // The result returns to onActivityResult under request code 2000.
        startActivityForResult(mainIntent, 2000);
    }


    /**
     * Static entry point used by MainActivity's clear action.
     */
    public static void resetCategoryFilter(ExhibitorListingFromSubCategoryList exhibitorsListFragment) {
        exhibitorsListFragment.clearCategoryData();
    }

    private void getAdvertiesment() {

        if (GlobalData.isNetworkAvailable(hostActivity)) {
            // A type 2 response caches the payload and renders it; offline, the cached row is
            // parsed and rendered instead.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(sessionManager.getEventId(), sessionManager.getMenuid()), 2, false, this);
        } else {
            // offline: use the cached advertisement data
            Cursor queryOne = AppUiHelper.queryAdvertisementCursor(sessionManager, databaseHandler, sessionManager.getEventId());
            // The cursor is closed whether or not a row was found.
            if (queryOne.getCount() > 0 && queryOne.moveToFirst()) {
                try {
                    JSONObject jsonObject = new JSONObject(queryOne.getString(queryOne.getColumnIndex("adverties_Data")));
                    jsonObject.toString();

                    getAdvertiesment(jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            queryOne.close();
        }
    }

    private void pagewiseClick() {
        if (GlobalData.isNetworkAvailable(hostActivity)) {
            // Tagged 10 with the "OT" page code; its response is not handled.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.pageUserClick, Param.pagewiseClick(sessionManager.getEventId(), sessionManager.getUserId(), "", "", "", "OT", sessionManager.getMenuid()), 10, false, ExhibitorListingFromSubCategoryList.this);
        }
    }

    private void pagewiseClickForCategory(String categories) {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            // Tagged 6 with the "EXHI_CAT" code, the CMS id and the comma-joined category ids.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.pageUserClick, Param.OtherPageWiseClick(sessionManager.getEventId(), sessionManager.getUserId(), "", "", "", "EXHI_CAT", "", "", sessionManager.get_cmsId(), categories), 6, false, this);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws the existing rows without a new query, and does nothing before the first
            // adapter exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private BroadcastReceiver broadcastforRefresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fetches favorites again; the response clears the flags, writes the new ones and
            // reloads the list.
            loadFavoritedExhibitors(ExhibitorListingFromSubCategoryList.this);
        }
    };

    private final BroadcastReceiver searchAgenda = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same filtering as the search box, but driven by the "agenda_text" extra and leaving
            // the search box's visibility unchanged.
            String query = intent.getStringExtra("agenda_text");
            if (sectionHeaders.size() > 0) {

                if (adapter.filter(query)) {
                    noDataTextView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {

                    noDataTextView.setVisibility(View.VISIBLE);
                    noDataTextView.setText("No Exhibitors Found");
                    recyclerView.setVisibility(View.GONE);

                }
            } else {
                refreshExhibitorList(ExhibitorListingFromSubCategoryList.this);
            }

            if (query.length() == 0) {
                GlobalData.hideSoftKeyboard(getActivity());
            }
        }
    };


}
