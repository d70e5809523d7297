/*
 * Shows a paged, searchable and filterable list of attendees, with online markers, adverts and
 * cached fallbacks. Every server call goes through VolleyRequest and comes back to
 * getVolleyRequestResponse with a tag. Tags 0 and 1 load the first and later pages of the plain
 * list, and 4 and 5 do the same for a submitted search. Tag 7 delivers the filter groups and tag 6
 * the adverts. listMode records which of the two paging schemes the scroll listener continues, and
 * attendees is the one list that the adapter, the paging code and the online-status code all read
 * and change. Plain-list replies are cached in SQLite under listKey and read back when offline;
 * each loaded page can start a repeating timer that asks the socket server who is online, while
 * receivers active between onResume and onPause apply the answers or reload the list.
 */
package com.vellaZa.Fragment.AttandeeFragments;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.Attendee.AttendeeFilterExpantableListAdapter;
import com.vellaZa.Adapter.Attendee.AttendeeFullDirectoryAdapter;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.Bean.Attendee.AttendeeFilterList;
import com.vellaZa.Bean.Attendee.AttendeeKeywordData;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyInterface, so every request this screen sends reports back to the one callback.
 * onCreateView runs initView, then refreshFragment, then sets the listeners, then requests
 * adverts; refreshFragment needs the views and sessionManager that initView sets first.
 */
@SuppressLint("ValidFragment")
public class AttendeeFullCompanyDirectory_Fragment extends Fragment implements VolleyInterface {
    /**
     * Header adverts, rebuilt from each tag 6 reply or from its cached copy.
     */
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
    /**
     * Cache key for the SQLite listing. refreshFragment appends the main category data, so each
     * category caches its own list; the tag 0 cache write and the offline reads must use the same
     * value.
     */
    public String listKey = "attendanceAllDirectory";
    public TextView noDataText;
    /**
     * Filter groups sorted by column name, in the order categoryListView shows them.
     */
    public ArrayList<AttendeeFilterList.Data> filterHeaders;
    public ArrayList<AttendeeKeywordData> keywordList;
    /**
     * Maps each filter group to its sorted keywords. It stays null until a tag 7 reply with at
     * least one group arrives, and the filter button checks its size before applying anything.
     */
    public HashMap<AttendeeFilterList.Data, ArrayList<AttendeeKeywordData>> filterChildren;
    public ExpandableListView categoryListView;
    /**
     * Footer adverts, rebuilt together with the header list.
     */
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;
    public ArrayList<String> attendeeFilterList;
    /**
     * searchText is sent with every list request and is non-empty only after a search submit.
     * listMode is "0" for the plain list and "1" for a search, and picks which page counter the
     * scroll listener advances.
     */
    public String attendeeId, firstName, lastName, companyName, title, email, logo, fullName, searchText = "",
            listMode = "0";
    /**
     * Two page counters run side by side: totalPages and currentPage for the plain list,
     * totalPagesKeyword and keywordPage for a search. Both current pages start at 1, and
     * resetValue returns them there.
     */
    public int totalPages, currentPage = 1, keywordPage = 1, totalPagesKeyword;
    public String filterKeyword = "";
    /**
     * hasMorePages stops scroll loading once the last page is reached. loadingMore blocks a second
     * next-page request while one is in flight, and is cleared when a page is applied or an
     * offline request is rolled back.
     */
    public boolean hasMorePages = true, loadingMore = false;
    /**
     * Despite its name, holds the adapter's total row count, loading row included, as read in the
     * scroll listener.
     */
    public int visibleItemCount;
    public int lastVisiblePosition;
    public LinearLayoutManager layoutManager;
    /**
     * Rows shown by the adapter; may end with a null entry that stands for the loading row.
     * refreshFragment points it at GlobalData.companyAttendanceArrayList, so until a tag 0 or tag
     * 4 reply swaps in a new list, clearing it also empties that shared list.
     */
    public List<Attendance> attendees;
    public SQLiteDatabaseHandler dbHandler;
    public SessionManager sessionManager;
    public Button filterButton;
    public ImageView arrowImage;
    public RecyclerView recyclerView;
    public AttendeeFullDirectoryAdapter attendeeAdapter;
    public LinearLayout contentLayout, filterLayout, filterDropdown, buttonLayout, filterListContainer;
    public RelativeLayout forceLoginLayout, filterDialog;
    public SearchView searchView;
    /**
     * True while the filter panel is open; the dropdown click toggles on it, and hideFilterLayout
     * and resetValue set it false.
     */
    public boolean filterShown = false;
    public BoldTextView filterText, removeFilterText;
    /**
     * The most recently started online-status timer.
     */
    public CountDownTimer countDownTimer;
    /**
     * Every running online-status timer; each loaded page can start its own, so onDestroy cancels
     * them all from here.
     */
    private final List<CountDownTimer> pageTimers = new ArrayList<>();
    /**
     * Filter tags of the attendee row being parsed; replaced for each row.
     */
    public ArrayList<SessionType> sessionTypes;
    /**
     * Raw filter groups from the last tag 7 reply; the remove-filter control only acts when it is
     * non-empty.
     */
    public List<AttendeeFilterList.Data> filterDataList;
    public DefaultLanguage.DefaultLang language;
    public AttendeeFilterExpantableListAdapter filterAdapter;
    private ShimmerFrameLayout mShimmerViewContainer;

    public ColorStateList tintColors;
    /**
     * Radio tint colours, rebuilt by setButton on each call: index 0 for the disabled state, index
     * 1 for the enabled state.
     */
    public int[] colors;
    /**
     * Selected filter keywords, taken from the filter adapter when Filter is pressed and sent as a
     * string with every list request. refreshFragment empties it; resetValue does not.
     */
    public JSONArray selectedFilters = new JSONArray();
    /**
     * Kept so paginationMethod can detach the previous listener before adding a new one.
     */
    public RecyclerView.OnScrollListener scrollListener = null;

    public RadioButton andRadio, orRadio;
    /**
     * Empty until a radio button or the filter button sets it to "and" or "or"; sent with every
     * list request as the way to combine the selected filters.
     */
    public String andOrMode = "";

    /**
     * Set when filters are applied and cleared by the remove-filter control; it chooses between
     * the two no-data messages.
     */
    public Boolean filtersApplied = false;

    @Override
    @SuppressLint({"SourceLockedOrientationActivity", "UseRequireInsteadOfGet"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attendee_full_company_directory, container, false);
        // The cast requires the host to be MainActivity; any other activity type would make it
        // throw ClassCastException.
        getActivity().setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);
        // initView has to run before refreshFragment, which reads the views and sessionManager
        // that initView sets.
        initView(view);

        refreshFragment();
        // Toggles the filter panel. Closing plays a slide on the list container and hides the
        // dialog 10 ms later. Opening hides the no-data text and the keyboard, then slides the
        // dialog down and makes it visible when the animation starts, so it never appears before
        // it moves.
        filterDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterShown) {
                    filterShown = false;
                    YoYo.with(Techniques.SlideInUp).duration(500).playOn(filterListContainer);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            filterDialog.setVisibility(View.GONE);
                            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                        }
                    }, 10);
                } else {
                    noDataText.setVisibility(View.GONE);
                    filterShown = true;
                    sessionManager.keyboradHidden(searchView);
                    GlobalData.Viewanimation(filterListContainer, Techniques.SlideInUp);
                    YoYo.with(Techniques.SlideInDown).duration(500).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            filterDialog.setVisibility(View.VISIBLE);
                            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).playOn(filterDialog);
                }
                // Theme colours are applied again after every toggle.
                setButton();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Without a network a submit does nothing, and the list keeps whatever it shows.
                if (GlobalData.isNetworkAvailable(getActivity())) {
                    // A non-empty query restarts both page counters at 1 and asks for the first
                    // search page with tag 4, whose reply switches listMode to "1".
                    if (s.length() > 0) {
                        currentPage = 1;
                        hasMorePages = true;
                        keywordPage = 1;
                        searchText = s;
                        getAttendeeeByKeyword();
                        sessionManager.keyboradHidden(searchView);
                    } else {
                        // An empty submit drops the search and reloads page 1 of the plain list.
                        resetValue();
                        clearSearchList();
                        sessionManager.keyboradHidden(searchView);
                    }
                }
                // Returning false lets SearchView run its own submit handling after this.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Typing alone does not search. Results change only on submit, or when the box is
                // emptied, which reloads the plain list.
                if (s.length() == 0) {
                    resetValue();
                    clearSearchList();
                    sessionManager.keyboradHidden(searchView);
                }
                return false;
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies filters only once a tag 7 reply has built filterChildren with at least
                // one group.
                if (filterChildren.size() != 0) {
                    // With no radio button chosen yet, filters are combined with "or".
                    if (andOrMode.equalsIgnoreCase("")) {
                        andOrMode = "or";
                    }
                    // Filters are captured before the query is cleared, so any reload that
                    // clearing the query causes already sends them.
                    selectedFilters = filterAdapter.getSelectableList();
                    filtersApplied = true;
                    searchView.setQuery("", true);
                    searchView.clearFocus();
                    // Order matters: the counters are reset first, then a new adapter and scroll
                    // listener are built over attendees, then getList asks for page 1 of the
                    // filtered plain list with tag 0.
                    resetValue();
                    setRecyclerView();
                    getList();
                    hideFilterLayout();
                }
            }
        });

        // The remove-filter control runs refreshFragment, which empties selectedFilters and
        // reloads both the list and the filter groups; it does nothing when no filter groups have
        // arrived.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterDataList.size() != 0) {
                    filtersApplied = false;
                    refreshFragment();
                }
            }
        });

        // Adverts are requested once per view; refreshFragment does not request them again.
        getAdvertiesment();
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    private void initView(View view) {
        // Both page counters start at 1 before any request is sent.
        currentPage = 1;
        keywordPage = 1;
        sessionManager = new SessionManager(getActivity());
        // Localized strings for the filter labels set below and for the search hint set in
        // refreshFragment.
        language = sessionManager.getMultiLangString();
        recyclerView = view.findViewById(R.id.rv_viewFullAttendance);
        categoryListView = view.findViewById(R.id.category_expand);
        filterText = view.findViewById(R.id.txt_filter);
        noDataText = view.findViewById(R.id.textViewNoDATA);
        RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayout_static);
        RelativeLayout mainLayout = view.findViewById(R.id.MainLayout);
        contentLayout = view.findViewById(R.id.linear_content);
        filterDropdown = view.findViewById(R.id.linear_filterdropdown);
        buttonLayout = view.findViewById(R.id.linear_button);
        forceLoginLayout = view.findViewById(R.id.relativeLayout_forceLogin);
        filterListContainer = view.findViewById(R.id.linear_edtRecyclerview);
        filterDialog = view.findViewById(R.id.linear_filerdailog);
        filterLayout = view.findViewById(R.id.linear_filter);
        removeFilterText = view.findViewById(R.id.btn_cancel);
        filterButton = view.findViewById(R.id.btn_filter);
        arrowImage = view.findViewById(R.id.img_arrow);
        searchView = view.findViewById(R.id.edt_search);


        LinearLayout andOrLayout = view.findViewById(R.id.linear_andor);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        andRadio = view.findViewById(R.id.rb_and);
        orRadio = view.findViewById(R.id.rb_or);

        ((MainActivity) getActivity()).hideSearchViewUnderline(searchView);
        // Labels come from the session's language strings rather than from resources.
        filterButton.setText(language.get_2filter_Attendee_List());
        removeFilterText.setText(language.get_2remove_filter_Attendee_List());
        filterText.setText(language.get_2filters_Attendee_List());
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    public void refreshFragment() {
        // The filter bar stays hidden until a tag 7 reply with groups shows it.
        filterLayout.setVisibility(View.GONE);
        // Same key as the tag 0 cache write and the offline reads, so a different category reads
        // and writes a different cached list.
        listKey = "attendanceAllDirectory" + sessionManager.getAttendeeMainCategoryData();
        language = sessionManager.getMultiLangString();
        attendees = GlobalData.companyAttendanceArrayList;
        new Handler();
        selectedFilters = new JSONArray();
        hasMorePages = true;
        topAdverViewArrayList = new ArrayList<>();
        bottomAdverViewArrayList = new ArrayList<>();
        new ArrayList<>();
        attendeeFilterList = new ArrayList<>();
        filterDataList = new ArrayList<>();
        searchView.setQueryHint(language.get2Search());
        // A new database handler on each refresh, used by getList, the tag 0 cache write and the
        // advert cache.
        dbHandler = new SQLiteDatabaseHandler(getActivity());
        // The adapter is built over the list just assigned; setButton and resetValue both run
        // before any request goes out.
        setRecyclerView();
        setButton();
        resetValue();

        // The radio listeners are set again on each refresh; setting one replaces the previous
        // one, so each button still has a single listener.
        andRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                andOrMode = "and";
            }
        });

        orRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                andOrMode = "or";
            }
        });

        // Nothing loaded yet: the shimmer replaces the empty list until a reply or the cached copy
        // arrives.
        if (attendees.size() <= 0) {
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            mShimmerViewContainer.startShimmerAnimation();
            recyclerView.setVisibility(View.GONE);
        }
        // Logged-in users always see the content. Otherwise a force-login value of "1" shows the
        // login prompt in its place, and any other value still shows the content.
        if (sessionManager.isLogin()) {
            forceLoginLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            sessionManager.getIsForceLogin();
            if (sessionManager.getIsForceLogin().equalsIgnoreCase("1")) {
                forceLoginLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                forceLoginLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
        // getList and getAttendeeFilerdata send separate requests, so their replies (tags 0 and 7)
        // can arrive in either order.
        getList();
        getAttendeeFilerdata();
        hideFilterLayout();
    }

    /**
     * Builds a new layout manager and adapter over the current attendees on every call, so
     * scrolling starts from the top again, and swaps in a scroll listener that reads the new
     * layout manager.
     */
    private void setRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        attendeeAdapter = new AttendeeFullDirectoryAdapter(attendees, getActivity(), "1");
        recyclerView.setAdapter(attendeeAdapter);
        // With no item animator, the notifyItemChanged calls made by online-status updates redraw
        // rows without an animation.
        recyclerView.setItemAnimator(null);
        paginationMethod();
    }

    /**
     * Keeps exactly one scroll listener. Without removing the old one, every setRecyclerView call
     * would add another, and a single scroll could request the same page several times.
     */
    private void paginationMethod() {

        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getItemCount is the total number of rows here, not just the visible ones.
                visibleItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Load the next page when the end of the list comes close
                if (!loadingMore && visibleItemCount - 20 <= (lastVisiblePosition + 5) && hasMorePages) {
                    // The test works out as lastVisiblePosition >= itemCount - 25: with 30 rows it
                    // fires once row 5 is visible, and with 100 rows at row 75. loadingMore is set
                    // first so later scroll events wait for the reply.
                    loadingMore = true;
                    // Plain-list paging asks for currentPage + 1 with tag 1 while pages remain;
                    // once currentPage has reached totalPages, hasMorePages turns false and paging
                    // stops until a reset.
                    if (listMode.equalsIgnoreCase("0")) {
                        if (totalPages > currentPage) {
                            currentPage = currentPage + 1;
                            getButtonList();
                        } else {
                            hasMorePages = false;
                        }
                    } else {
                        if (totalPagesKeyword > keywordPage) {
                            keywordPage = keywordPage + 1;
                            buttonLoadGulfoodSearch();
                        } else {
                            hasMorePages = false;
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse result) {
        switch (result.type) {
            case 0:
                try {
                    JSONObject mainJsonObject = new JSONObject(result.output);
                    String success = mainJsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        if (mainJsonObject.has("data")) {
                            // Tag 0, the first page of the plain list: a new list replaces
                            // attendees, so earlier rows are dropped rather than appended to.
                            attendees = new ArrayList<>();
                            JSONObject dataJsonObj = mainJsonObject.getJSONObject("data");
                            JSONArray attendeeJsonArray = dataJsonObj.getJSONArray("attendee_list");
                            JSONArray filterDataArray = dataJsonObj.optJSONArray("filterDataKey");
                            String filterDataLabel = dataJsonObj.optString("filterDataKeylabel");
                            // Read before loadAttendeeData, which compares currentPage with
                            // totalPages to decide on the loading row.
                            totalPages = dataJsonObj.getInt("list_total_pages");
                            // Only while filterKeyword is empty, the whole data object replaces
                            // any cached copy under listKey for this event and user; offline loads
                            // read that copy back.
                            if (filterKeyword.isEmpty()) {
                                if (dbHandler.isAttendeeListExist(sessionManager.getEventId(), sessionManager.getUserId(), listKey)) {
                                    dbHandler.deleteListingData(sessionManager.getEventId(), listKey, sessionManager.getUserId());
                                    dbHandler.insertAttendeeListing(sessionManager.getEventId(), sessionManager.getUserId(), dataJsonObj.toString(), listKey);
                                } else {
                                    dbHandler.insertAttendeeListing(sessionManager.getEventId(), sessionManager.getUserId(), dataJsonObj.toString(), listKey);
                                }
                            }
                            // From now on, scroll loading uses currentPage and tag 1 instead of
                            // the keyword counters. This is set before loadAttendeeData, as in case 4.
                            listMode = "0";
                            loadAttendeeData(attendeeJsonArray, filterDataArray);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                // Tag 1, a later plain-list page. loadingMore is cleared up front so a failed
                // parse still lets the next scroll retry, and the rows are appended to the current
                // list.
                loadingMore = false;
                try {
                    JSONObject mainJsonObject = new JSONObject(result.output);
                    String success = mainJsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        if (mainJsonObject.has("data")) {
                            JSONObject dataJsonObj = mainJsonObject.getJSONObject("data");
                            JSONArray attendeeJsonArray = dataJsonObj.getJSONArray("attendee_list");
                            JSONArray filterDataArray = dataJsonObj.optJSONArray("filterDataKey");
                            String filterDataLabel = dataJsonObj.optString("filterDataKeylabel");
                            loadAttendeeData(attendeeJsonArray, filterDataArray);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    JSONObject mainJsonObject = new JSONObject(result.output);
                    String success = mainJsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        if (mainJsonObject.has("data")) {
                            // Tag 4, the first page of a search. It replaces the list and switches
                            // paging to keyword mode before loadAttendeeData, which reads listMode
                            // to choose its counters.
                            attendees = new ArrayList<>();
                            JSONObject dataJsonObj = mainJsonObject.getJSONObject("data");
                            JSONArray attendeeJsonArray = dataJsonObj.getJSONArray("attendee_list");
                            totalPagesKeyword = dataJsonObj.getInt("list_total_pages");
                            listMode = "1";
                            JSONArray filterDataArray = dataJsonObj.optJSONArray("filterDataKey");
                            String filterDataLabel = dataJsonObj.optString("filterDataKeylabel");
                            loadAttendeeData(attendeeJsonArray, filterDataArray);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // Tag 5, a later search page: its rows are appended, and totalPagesKeyword is read
                // again from this reply.
                loadingMore = false;
                try {
                    JSONObject mainJsonObject = new JSONObject(result.output);
                    String success = mainJsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        if (mainJsonObject.has("data")) {
                            JSONObject dataJsonObj = mainJsonObject.getJSONObject("data");
                            JSONArray attendeeJsonArray = dataJsonObj.getJSONArray("attendee_list");
                            totalPagesKeyword = dataJsonObj.getInt("list_total_pages");
                            JSONArray filterDataArray = dataJsonObj.optJSONArray("filterDataKey");
                            String filterDataLabel = dataJsonObj.optString("filterDataKeylabel");
                            loadAttendeeData(attendeeJsonArray, filterDataArray);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {

                    // Tag 7, filter groups. Gson maps the whole reply onto AttendeeFilterList, and
                    // an empty group list hides the filter bar.
                    JSONObject responseObject = new JSONObject(result.output);
                    String success = responseObject.getString("success");
                    Gson gson = new Gson();
                    AttendeeFilterList response = gson.fromJson(responseObject.toString(), AttendeeFilterList.class);
                    filterDataList = response.getData();
                    if (filterDataList.size() == 0) {
                        linearFilterAnimation(false);
                    } else {
                        linearFilterAnimation(true);
                        filterHeaders = new ArrayList<>();
                        filterChildren = new HashMap<>();
                        keywordList = new ArrayList<>();
                        // For each group, blank keywords are dropped and the rest are trimmed,
                        // added unselected, sorted with childSorting and stored under their group.
                        // keywordList ends up holding the last group's keywords.
                        for (AttendeeFilterList.Data header : filterDataList) {
                            keywordList = new ArrayList<>();
                            for (String fodiker : header.getKeywords()) {
                                if (!fodiker.trim().isEmpty()) {
                                    keywordList.add(new AttendeeKeywordData(fodiker.trim(), false));
                                }
                            }
                            filterHeaders.add(header);
                            Collections.sort(keywordList, new childSorting());
                            filterChildren.put(header, keywordList);
                        }
                        // Groups are sorted after the map is filled; the map is keyed by group
                        // object, so reordering the header list does not affect it.
                        if (filterHeaders.size() != 0) {
                            Collections.sort(filterHeaders, new headerSorting());
                        }
                        // The adapter receives this fragment, and a new adapter replaces whatever
                        // selection the previous one held.
                        filterAdapter = new AttendeeFilterExpantableListAdapter(getActivity(), filterHeaders, filterChildren, this, sessionManager);
                        categoryListView.setDividerHeight(0);
                        categoryListView.setAdapter(filterAdapter);
                        // Keep only one group expanded at a time
                        categoryListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            // Starts at -1, so the first expand has no earlier group to collapse.
                            // Example: expanding group 2 and then group 0 collapses 2 and records
                            // 0.
                            int lastExpandedGroup = -1;

                            @Override
                            public void onGroupExpand(int groupPosition) {
                                if (groupPosition != lastExpandedGroup) {
                                    categoryListView.collapseGroup(lastExpandedGroup);
                                }
                                lastExpandedGroup = groupPosition;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    JSONObject jobj = new JSONObject(result.output);
                    // Tag 6, adverts. A page-click record is sent first, then the reply replaces
                    // the cached adverts for this event and menu and is parsed into the header and
                    // footer lists.
                    pagewiseClick();

                    String success = jobj.getString("success");
                    if (dbHandler.isAdvertiesMentExist(sessionManager.getEventId(), sessionManager.getMenuid())) {
                        dbHandler.deleteAdvertiesMentData(sessionManager.getEventId(), sessionManager.getMenuid());
                        dbHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), jobj.toString());
                    } else {
                        dbHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), jobj.toString());
                    }
                    getAdvertiesment(jobj);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the filter bar only when there are filter groups to offer.
     */
    public void linearFilterAnimation(boolean show) {
        if (show) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns one page of attendee JSON into Attendance rows and merges them into attendees under
     * the paging rules of the current listMode. Id, Firstname, Lastname, Company_name, Title,
     * Email, Logo and is_favorites are required: a missing one throws, and the catch skips the
     * rest of the method, adapter update included. The per-row values go through the shared fields
     * above and are overwritten on each row.
     */
    private void loadAttendeeData(JSONArray attendeeJsonArray, JSONArray filterDataArray) {
        List<Attendance> attendeeArrayList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < attendeeJsonArray.length(); i++) {
                final JSONObject attendeeObj = attendeeJsonArray.getJSONObject(i);
                attendeeId = attendeeObj.getString("Id");
                // The ids of this page are collected for the who_is_online socket request.
                array.put(attendeeId);
                firstName = attendeeObj.getString("Firstname");
                lastName = attendeeObj.getString("Lastname");
                companyName = attendeeObj.getString("Company_name");
                title = attendeeObj.getString("Title");
                email = attendeeObj.getString("Email");
                logo = attendeeObj.getString("Logo");
                fullName = firstName + " " + lastName;

                // Optional per-attendee filter tags become SessionType entries built from value
                // and name; when the array is absent the row gets an empty list.
                JSONArray filterArray = attendeeObj.optJSONArray("filterDataKey");
                sessionTypes = new ArrayList<>();
                if (filterArray != null) {
                    for (int j = 0; j < filterArray.length(); j++) {
                        JSONObject sessionObj = filterArray.getJSONObject(j);
                        String key = sessionObj.optString("value");
                        String name = sessionObj.optString("name");
                        sessionTypes.add(new SessionType(key, name, ""));
                    }
                }
                Gson gson = new Gson();
                String data = gson.toJson(sessionTypes);
                Attendance attendance = new Attendance(attendeeId, firstName, lastName, companyName, title, email, logo, "attendance", fullName, attendeeObj.getString("is_favorites"), "1", "", sessionTypes);
                attendeeArrayList.add(attendance);
            }
            // Online markers are tracked only when the user's online status is "1", and each page
            // loaded this way starts its own timer.
            if (sessionManager.getUserOnlineStatus().equalsIgnoreCase("1")) {
                counter(array);
            }

            // A null entry at the end of the list stands for the "loading more" row
            if (listMode.equalsIgnoreCase("0")) {
                // Mode 0 with totalPages 3: page 1 gives its rows plus a null; page 2 removes that
                // null and adds its rows and a new null; page 3 removes the null and adds its rows
                // with no null after them, since it is the last page. An empty batch never gets a
                // null.
                if (currentPage != 1) {
                    if (attendees.size() != 0) {
                        attendees.remove(attendees.size() - 1);
                    }
                }
                if (totalPages > 1) {
                    if (currentPage != totalPages && attendeeArrayList.size() != 0) {
                        attendeeArrayList.add(null);
                    }
                }

            } else {
                // Search mode follows the same steps with keywordPage and totalPagesKeyword.
                if (keywordPage != 1) {
                    if (attendees.size() != 0) {
                        attendees.remove(attendees.size() - 1);
                    }
                }
                if (totalPagesKeyword > 1) {
                    if (keywordPage != totalPagesKeyword && attendeeArrayList.size() != 0) {
                        attendeeArrayList.add(null);
                    }
                }
            }
            // New rows are also appended to GlobalData.companyAttendanceArrayList, the list
            // refreshFragment starts from.
            if (attendeeArrayList.size() != 0) {
                attendees.addAll(attendeeArrayList);
                GlobalData.companyAttendanceArrayList.addAll(attendeeArrayList);
            }
            // With no rows at all the shimmer stops and the no-data text replaces the list;
            // otherwise the list is shown.
            if (attendees.size() == 0) {
                if (filtersApplied) {
                    noDataText.setText("No-one has selected these filters just yet");
                } else {
                    noDataText.setText("No-one has selected these filters just yet");
                }
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // The adapter receives the current attendees in onPostExecute on the main thread. This
            // matters after tags 0 and 4, which replace the list object the adapter was built
            // with.
            new setListview().execute();
            loadingMore = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does no work in the background; it only defers handing attendees to the adapter until
     * onPostExecute on the main thread.
     */
    public class setListview extends AsyncTask<Void, Void, Void> {
        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            attendeeAdapter.updateList(attendees);
        }
    }

    /**
     * Orders keywords with String.compareTo, which is case-sensitive: "Zinc" sorts before "apple"
     * because uppercase letters have lower char values. A value of another type compares as an
     * empty string and so sorts first.
     */
    public class childSorting implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String data1 = "";
            String data2 = "";
            if (o1 instanceof AttendeeKeywordData) {
                data1 = ((AttendeeKeywordData) o1).getKeyword();
            }
            if (o2 instanceof AttendeeKeywordData) {
                data2 = ((AttendeeKeywordData) o2).getKeyword();
            }

            return data1.compareTo(data2);
        }
    }


    /**
     * Offline counterpart of loadAttendeeData for a cached page. It uses the same required keys,
     * but builds rows with the Attendance constructor that takes false instead of filter tags,
     * adds no loading row and starts no online timer. Rows are appended, so callers clear
     * attendees first, as getList and clearSearchList do.
     */
    private void loadAttendeeFromDataBase(JSONArray attendeeJsonArray) {
        List<Attendance> attendeeArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < attendeeJsonArray.length(); i++) {
                final JSONObject attendeeObj = attendeeJsonArray.getJSONObject(i);
                attendeeId = attendeeObj.getString("Id");
                firstName = attendeeObj.getString("Firstname");
                lastName = attendeeObj.getString("Lastname");
                companyName = attendeeObj.getString("Company_name");
                title = attendeeObj.getString("Title");
                email = attendeeObj.getString("Email");
                logo = attendeeObj.getString("Logo");
                fullName = firstName + " " + lastName;
                Attendance attendance = new Attendance(attendeeId, firstName, lastName, companyName, title, email, logo, "attendance", fullName, attendeeObj.getString("is_favorites"), "1", "", false);
                attendeeArrayList.add(attendance);
            }

            // An empty cached page shows the no-data text instead of the list.
            if (attendeeArrayList.size() == 0) {
                noDataText.setText("No-one has selected these filters just yet");
                noDataText.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noDataText.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                attendees.addAll(attendeeArrayList);
                GlobalData.companyAttendanceArrayList.addAll(attendeeArrayList);
                new setListview().execute();
            }

            // Cleared on both branches so scrolling is not left blocked.
            loadingMore = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders filter groups by getColumnName with the same case-sensitive comparison as
     * childSorting.
     */
    public class headerSorting implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            String data1 = "";
            String data2 = "";
            if (o1 instanceof AttendeeFilterList.Data) {
                data1 = ((AttendeeFilterList.Data) o1).getColumnName();

            }
            if (o2 instanceof AttendeeFilterList.Data) {
                data2 = ((AttendeeFilterList.Data) o2).getColumnName();
            }


            return data1.compareTo(data2);
        }
    }

    /**
     * Colours the filter controls from the session theme: the fundraising colours when fundraising
     * status is "1", and the regular top colours otherwise. Color.parseColor throws
     * IllegalArgumentException if a stored colour string cannot be parsed.
     */
    private void setButton() {
        // Background for the filter button, filled below with the chosen theme colour.
        GradientDrawable gradientDrawable = androidx.renderscript.DrawableHelpers.roundedShape(GradientDrawable.RECTANGLE, 13f);
        if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
            AppUiHelper.applyFunTopBackColor(sessionManager, gradientDrawable);
            filterButton.setBackgroundDrawable(gradientDrawable);
            AppUiHelper.applyFunTopTextColorToButton(sessionManager, filterButton);
            filterText.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
            filterDropdown.setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
            arrowImage.setColorFilter(Color.parseColor(sessionManager.getFunTopTextColor()));
            colors = new int[]{getResources().getColor(R.color.darkGrayColor), Color.parseColor(sessionManager.getFunTopBackColor())};
            // Disabled radio buttons are tinted dark gray and enabled ones in the theme background
            // colour; the ColorStateList matches state sets in order.
            tintColors = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}}, colors);
            andRadio.setButtonTintList(tintColors);
            orRadio.setButtonTintList(tintColors);
        } else {

            AppUiHelper.applyTopBackColor(sessionManager, gradientDrawable);
            filterButton.setBackgroundDrawable(gradientDrawable);
            AppUiHelper.applyTopTextColorToButton(sessionManager, filterButton);
            filterText.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
            filterDropdown.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
            AppUiHelper.applyTopTextColorFilter(sessionManager, arrowImage);
            colors = new int[]{getResources().getColor(R.color.darkGrayColor), Color.parseColor(sessionManager.getTopBackColor())};
            tintColors = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}}, colors);
            andRadio.setButtonTintList(tintColors);
            orRadio.setButtonTintList(tintColors);
        }

    }

    /**
     * Requests the currentPage of the plain list with tag 0, sending searchText, selectedFilters
     * and andOrMode. The UID endpoint is used when GlobalData.checkForUIDVersion() is true and the
     * other endpoint otherwise. attendees is cleared first in both branches.
     */
    private void getList() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            attendees.clear();
            Cursor res = dbHandler.getAttendeeListingData(sessionManager.getEventId(), sessionManager.getUserId(), listKey);
            if (res.getCount() > 0) {
                if (res.moveToFirst()) {
                    String listingData = res.getString(res.getColumnIndex("ListingData"));
                    try {
                        JSONObject dataJsonObj = new JSONObject(listingData);
                        JSONArray attendeeJsonArray = dataJsonObj.getJSONArray("attendee_list");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            res.close();

            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNewUid, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, currentPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 0, false, AttendeeFullCompanyDirectory_Fragment.this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNew, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, currentPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 0, false, AttendeeFullCompanyDirectory_Fragment.this);
            }

        } else {
            attendees.clear();
            // Offline, the data object cached by the last tag 0 reply is loaded into the list.
            // With no cached row the search box is hidden and the no-data text shown.
            Cursor res = dbHandler.getAttendeeListingData(sessionManager.getEventId(), sessionManager.getUserId(), listKey);
            if (res.getCount() > 0) {
                if (res.moveToFirst()) {
                    String listingData = res.getString(res.getColumnIndex("ListingData"));
                    try {
                        JSONObject dataJsonObj = new JSONObject(listingData);
                        JSONArray attendeeJsonArray = dataJsonObj.getJSONArray("attendee_list");
                        loadAttendeeFromDataBase(attendeeJsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                noDataText.setText("No-one has selected these filters just yet");
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            res.close();

        }
    }

    /**
     * Sends the keywordPage of a search with tag 4, passing true as the fourth VolleyRequest
     * argument, as clearSearchList does and the paging requests do not. Offline it sends nothing.
     */
    private void getAttendeeeByKeyword() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNewUid, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, keywordPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 4, true, AttendeeFullCompanyDirectory_Fragment.this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNew, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, keywordPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 4, true, AttendeeFullCompanyDirectory_Fragment.this);
            }
        }
    }

    /**
     * Reloads the plain list after a search is emptied. Online it sends tag 0 with the counters
     * resetValue has just reset, and that reply sets listMode back to "0". Offline it shows the
     * cached page the same way getList does.
     */
    private void clearSearchList() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            attendees.clear();
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNewUid, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, currentPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 0, true, AttendeeFullCompanyDirectory_Fragment.this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNew, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, currentPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 0, true, AttendeeFullCompanyDirectory_Fragment.this);
            }

        } else {
            attendees.clear();
            Cursor res = dbHandler.getAttendeeListingData(sessionManager.getEventId(), sessionManager.getUserId(), listKey);
            if (res.getCount() > 0) {
                if (res.moveToFirst()) {
                    String listingData = res.getString(res.getColumnIndex("ListingData"));
                    try {
                        JSONObject dataJsonObj = new JSONObject(listingData);
                        JSONArray attendeeJsonArray = dataJsonObj.getJSONArray("attendee_list");
                        loadAttendeeFromDataBase(attendeeJsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                noDataText.setText("No-one has selected these filters just yet");
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            res.close();
        }
    }

    /**
     * Requests the next search page with tag 5. Offline, the increment the scroll listener made is
     * undone and loadingMore cleared so a later scroll can retry: keywordPage 2 goes back to 1.
     */
    private void buttonLoadGulfoodSearch() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNewUid, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, keywordPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 5, false, AttendeeFullCompanyDirectory_Fragment.this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNew, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, keywordPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 5, false, AttendeeFullCompanyDirectory_Fragment.this);
            }
        } else {
            loadingMore = false;
            keywordPage = keywordPage - 1;
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }


    /**
     * Requests the next plain-list page with tag 1. Offline, the increment is undone in the same
     * way: currentPage 3 goes back to 2, and loadingMore is cleared.
     */
    private void getButtonList() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNewUid, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, currentPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 1, false, AttendeeFullCompanyDirectory_Fragment.this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeListNew, Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), searchText, currentPage, filterKeyword, sessionManager.getAttendeeMainCategoryData(), selectedFilters.toString(), "1", andOrMode), 1, false, AttendeeFullCompanyDirectory_Fragment.this);
            }
        } else {
            loadingMore = false;
            currentPage = currentPage - 1;
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void hideFilterLayout() {
        filterShown = false;
        filterDialog.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns search and paging to their start: both page counters to 1, and searchText and
     * filterKeyword emptied. Selected filters, andOrMode, listMode and filtersApplied keep their
     * values, so a reset keeps applied filters.
     */
    private void resetValue() {
        filterShown = false;
        filterKeyword = "";
        currentPage = 1;
        hasMorePages = true;
        keywordPage = 1;
        searchText = "";
    }

    /**
     * Requests the filter groups for the current main category with tag 7. Offline nothing is
     * sent, and the filter bar stays hidden because refreshFragment hid it.
     */
    private void getAttendeeFilerdata() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeFiterData, Param.getAttendeeFilterListData(sessionManager.getEventId(), sessionManager.getAttendeeMainCategoryData()), 7, false, AttendeeFullCompanyDirectory_Fragment.this);
        }

    }

    /**
     * Relies on ArrayList.toString() producing "[a, b]": cutting the first and last characters
     * leaves "a, b", and an empty list leaves an empty string.
     */
    public void setFilterText(TextView textView, ArrayList<String> keywords, ArrayList<String> sessions) {
        String contentKey = keywords.toString();
        contentKey = contentKey.substring(1, contentKey.length() - 1);
        textView.setText(contentKey);
    }

    /**
     * Stores the given listing object as the cached list under listKey; an error starting the task
     * is only printed.
     */
    public void loaddataFromAdapter(JSONObject o) {
        try {
            new getDataAsync(o).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cache write happens in onPreExecute, which runs on the main thread; doInBackground and
     * onPostExecute add nothing. Any existing row for this event, user and key is deleted before
     * the insert, so the new object replaces the old one.
     */
    public class getDataAsync extends AsyncTask<Void, Void, Void> {
        final JSONObject o;

        public getDataAsync(JSONObject o) {
            this.o = o;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SQLiteDatabaseHandler db = new SQLiteDatabaseHandler(getActivity());
            if (db.isAttendeeListExist(sessionManager.getEventId(), sessionManager.getUserId(), listKey)) {
                db.deleteListingData(sessionManager.getEventId(), listKey, sessionManager.getUserId());
                db.insertAttendeeListing(sessionManager.getEventId(), sessionManager.getUserId(), o.toString(), listKey);
            } else {
                db.insertAttendeeListing(sessionManager.getEventId(), sessionManager.getUserId(), o.toString(), listKey);
            }
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        for (CountDownTimer timer : pageTimers) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(attendeeFavListingDataBroadCast);
        getActivity().unregisterReceiver(broadcaster_active_inactiveusers);
    }

    // Periodically marks everyone offline and asks the socket server who is online
    private void counter(JSONArray array) {
        // Lasts 150,000 ms and ticks every 15,000 ms: CountDownTimer ticks once at start and then
        // about every 15 seconds. onFinish drops this timer from pageTimers and starts a new one
        // for the same ids, so the cycle repeats until onDestroy cancels it; a cancelled timer
        // does not reach onFinish.
        countDownTimer = new CountDownTimer(150000, 15000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Flags are cleared before asking, so only users reported back through the
                // online-status receiver are marked online again. An exception in the loop is
                // swallowed and the request is still sent.
                try {
                    for (int i = 0; i < attendees.size() - 1; i++) {
                        attendees.get(i).setOnline(false);
                        attendeeAdapter.updateList(attendees);
                    }
                } catch (Exception e) {
                    attendees.size();
                }
                sendSocketToServer(array, "who_is_online");
            }

            @Override
            public void onFinish() {
                pageTimers.remove(this);
                counter(array);
            }
        }.start();
        pageTimers.add(countDownTimer);
    }

    /**
     * Sends {"event":"Notification","type":type,"event_id":...,"user_id_list":{"user_id":[ids]}}
     * through WebSocketClient; on a JSON error it only prints the error and sends nothing.
     */
    private void sendSocketToServer(JSONArray list, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", "Notification");
            jsonObject.put("type", type);
            jsonObject.put("event_id", sessionManager.getEventId());
            JSONObject userIdList = new JSONObject();
            userIdList.put("user_id", list);
            jsonObject.put("user_id_list", userIdList);
            WebSocketClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads page 1 of the plain list with the search cleared but the selected filters and
     * andOrMode kept.
     */
    private final BroadcastReceiver attendeeFavListingDataBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            searchView.setQuery("", true);
            searchView.clearFocus();
            resetValue();
            getList();
        }
    };

    /**
     * Receives online-status updates that carry a type and an attendee id, and applies them to the
     * list through userData.
     */
    private final BroadcastReceiver broadcaster_active_inactiveusers = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            String id = intent.getStringExtra("id");
            userData(type, id);
        }
    };

    /**
     * A type of "i_am_online", in any case, marks the matching attendee online, and any other type
     * marks it offline. Null loading rows are skipped, ids are compared ignoring case, and a row
     * is redrawn only when its flag actually changes.
     */
    private void userData(String type, String id) {
        for (int i = 0; i < attendees.size(); i++) {
            if (type.equalsIgnoreCase("i_am_online")) {
                if (attendees.get(i) != null && attendees.get(i).getId().equalsIgnoreCase(id)) {
                    if (!attendees.get(i).getOnline()) {
                        attendees.get(i).setOnline(true);
                        attendeeAdapter.notifyItemChanged(i);
                    }
                }
            } else {
                if (attendees.get(i) != null && attendees.get(i).getId().equalsIgnoreCase(id)) {
                    if (attendees.get(i).getOnline()) {
                        attendees.get(i).setOnline(false);
                        attendeeAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Posts a page-click record with tag 10 for this event, user and menu; only sent when online.
     */
    private void pagewiseClick() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.pageUserClick, Param.pagewiseClick(sessionManager.getEventId(), sessionManager.getUserId(), "", "", "", "OT", sessionManager.getMenuid()), 10, false, AttendeeFullCompanyDirectory_Fragment.this);
        }
    }

    /**
     * Online, requests adverts for this event and menu with tag 6. Offline, it parses the copy
     * cached by the last tag 6 reply, if one exists.
     */
    private void getAdvertiesment() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(sessionManager.getEventId(), sessionManager.getMenuid()), 6, false, AttendeeFullCompanyDirectory_Fragment.this);
        } else {
            Cursor res = dbHandler.getAdvertiesMentData(sessionManager.getEventId(), sessionManager.getMenuid());
            if (res.getCount() > 0) {
                if (res.moveToFirst()) {
                    String advertiesData = res.getString(res.getColumnIndex("adverties_Data"));
                    try {
                        JSONObject mainjso = new JSONObject(advertiesData);
                        getAdvertiesment(mainjso);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            res.close();
        }
    }

    /**
     * Rebuilds the header and footer advert lists. image, url and id are required; deeplink and
     * check_deeplink become empty strings when absent. A missing required key stops parsing and
     * keeps the entries added before it.
     */
    private void getAdvertiesment(JSONObject jobj) {
        try {
            JSONObject dataJsonObj = jobj.getJSONObject("data");
            JSONArray headeradvJsonArray = dataJsonObj.getJSONArray("header");
            JSONArray footeradvJsonArray = dataJsonObj.getJSONArray("footer");


            topAdverViewArrayList = new ArrayList<>();
            bottomAdverViewArrayList = new ArrayList<>();
            for (int i = 0; i < headeradvJsonArray.length(); i++) {
                final JSONObject exObj = headeradvJsonArray.getJSONObject(i);
                AdvertiesmentTopView advertiesmentsTopView = new AdvertiesmentTopView(exObj.getString("image"), exObj.getString("url"), exObj.getString("id"), exObj.optString("deeplink"), exObj.optString("check_deeplink"));
                topAdverViewArrayList.add(advertiesmentsTopView);
            }
            for (int i = 0; i < footeradvJsonArray.length(); i++) {
                final JSONObject exObj = footeradvJsonArray.getJSONObject(i);
                // As in the header, "deeplink" is optional.
                AdvertiesMentbottomView advertiesmentsbottomView = new AdvertiesMentbottomView(exObj.getString("image"), exObj.getString("url"), exObj.getString("id"), exObj.optString("deeplink"), exObj.optString("check_deeplink"));
                bottomAdverViewArrayList.add(advertiesmentsbottomView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(attendeeFavListingDataBroadCast, new IntentFilter("com.AITL21.attendeeFavListingData"), Context.RECEIVER_NOT_EXPORTED);
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerReceiver("com.AITL21.activeUserCOunterdata", getActivity(), broadcaster_active_inactiveusers, Context.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
