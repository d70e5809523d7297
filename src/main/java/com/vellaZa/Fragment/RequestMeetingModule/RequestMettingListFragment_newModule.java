/*
 * Shows the signed-in user's meeting requests as date tabs over a ViewPager, with a floating
 * action menu that opens other screens. onCreateView binds and themes the views and, for a
 * logged-in user only, attaches the tab-colour listener and starts one list request;
 * advertisements are requested either way. Each request passes this fragment as its callback, so
 * getVolleyRequestResponse receives every result and dispatches on the type code given at the
 * call: 0, 1 and 2 fill paired meeting lists and call loadData or loadDataUid, and 3 caches and
 * builds header and footer ads. The fragment shares static state with the rest of the app:
 * GlobalData's fragment stack, current fragment id and snackbar, and SessionManager's module id
 * and notified meeting date. A receiver registered in onResume and removed in onPause reloads the
 * whole fragment on demand.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMettingList_ViewPagerAdapter;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingListDataList_Uid;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingListNewDataList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingListNewModeratorDataList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList_Uid;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewModeratorList;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every VolleyRequest started here passes this, so all network results return through
 * getVolleyRequestResponse, told apart only by the integer type code given when the request was
 * made.
 */
public class RequestMettingListFragment_newModule extends Fragment implements VolleyInterface {
    public RelativeLayout mainLayout;
    /**
     * Index of the tab to preselect in loadData; it is set only when a label matches and is never
     * reset, so it keeps the last match across calls, and 0 means no selection is posted.
     */
    public int selectedTabIndex=0;
    /**
     * Parsed type 0 response; the FAB handlers read its meeting limit and group leader flag, and
     * the type 1 and 2 handlers read its meeting limit too, so it stays null until a type 0
     * response arrives.
     */
    public RequestMeetingListNewDataList newDataList;
    public RequestMeetingListDataList_Uid uidDataList;
    public RequestMeetingListNewModeratorDataList moderatorDataList;
    /**
     * mainRelativeLayout holds the list for logged-in users; forceLoginLayout replaces it when
     * nobody is logged in.
     */
    public RelativeLayout mainRelativeLayout,forceLoginLayout;
    public ViewPager requestViewPager;
    public TabLayout tabLayout;
    public ProgressBar progressView;
    /**
     * Starts empty and is swapped for the fragment's own arguments when present; options 1 and 2
     * add their flag to this same bundle before passing it on.
     */
    public Bundle arguments = new Bundle();
    /**
     * Row showing the remaining-request text; the attendee response always hides it and the other
     * responses colour or hide it.
     */
    public LinearLayout countLayout;
    public BoldTextView remainRequestText;
    public TextView dataText;

    //    --------------------------------------------
    public LinearLayout fabFunctionLayout, mainFabLayout;
    public ImageView fabMain, fabOption1, fabOption2,fabOption3,fabOption4;
    public TextView addAppointmentText, markUnavailableText,seeAllMeetingsText,createMeetingText;  //Floating button text

    //    --------------------------------------------

    public boolean fabMenuOpen = false;     //Fab menu open

    //    --------------------------------------------

    public ArrayList<Object> meetingList;
    /**
     * Filled with the same items as meetingList by the type 0 response; meetingList supplies the
     * tab labels and count while this typed list goes to the pager adapter.
     */
    public ArrayList<RequestMeetingNewList> meetingItems;


    public ArrayList<Object> moderatorMeetings;
    /**
     * Typed twin of moderatorMeetings, filled with the same items by the type 1 response and
     * handed to the adapter.
     */
    public ArrayList<RequestMeetingNewModeratorList> moderatorMeetingItems;

    public ArrayList<Object> uidMeetingList;
    /**
     * Typed twin of uidMeetingList, filled by the type 2 response and passed to the adapter in
     * loadDataUid.
     */
    public ArrayList<RequestMeetingNewList_Uid> uidMeetingItems;

    /**
     * Header and footer ad items; getAdvertiesment(JSONObject) replaces both lists on each parse,
     * so repeated responses do not pile up.
     */
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;

    /**
     * Holds the cached advertisement response so the offline branch of getAdvertiesment can
     * rebuild the ads.
     */
    public SQLiteDatabaseHandler databaseHandler;

    public SessionManager sessionManager;
    /**
     * Its language code sets the locale of the tab labels built in loadData and loadDataUid.
     */
    public DefaultLanguage.DefaultLang language;


    /**
     * All state is built in onCreateView, so nothing is set here.
     */
    public RequestMettingListFragment_newModule() {
        // Required empty public constructor
    }

    /**
     * Order matters here: the session manager and the lists must exist before getListData clears
     * and the response handlers fill them, and every view must be bound before the FAB backgrounds
     * and listeners touch it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_request_metting_list, container, false);

        // The drawer is switched off only when the host is MainActivity, although the click
        // handlers below cast to MainActivity unconditionally.
        getActivity().setTitle("");
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setDrawerState(false);
        }
        // Created empty so the lists exist before any advertisement response replaces them.
        topAdverViewArrayList = new ArrayList<>();
        bottomAdverViewArrayList = new ArrayList<>();
        databaseHandler =new SQLiteDatabaseHandler(getActivity());

        // Without arguments the default empty bundle stays in place.
        if (getArguments() != null) {
            arguments = getArguments();
        }
        sessionManager = new SessionManager(getActivity());

        if (GlobalData.checkForUIDVersion()){
            sessionManager.getUidCommonKey();
        }

        // These lists must exist before getListData runs further down, since it clears some of
        // them and the response handlers add to them.
        meetingList=new ArrayList<>();
        uidMeetingList=new ArrayList<>();
        meetingItems = new ArrayList<>();
        uidMeetingItems=new ArrayList<>();

        language = sessionManager.getMultiLangString();

        moderatorMeetings=new ArrayList<>();
        moderatorMeetingItems=new ArrayList<>();

        // mainLayout is passed to the header and footer ad builders together with
        // mainRelativeLayout and countLayout.
        mainLayout = v.findViewById(R.id.MainLayout);
        //--------------------------------------------Floating Button
        markUnavailableText = v.findViewById(R.id.txt_markunavailable);
        addAppointmentText = v.findViewById(R.id.txt_addappointment);

        seeAllMeetingsText = v.findViewById(R.id.txt_See_All_Meetings);
        createMeetingText = v.findViewById(R.id.txt_create_meeting);

        // fabFunctionLayout is the area behind the sub-buttons; it gets a tinted background while
        // the menu is open and loses it whenever the menu closes or an option is chosen.
        fabFunctionLayout = v.findViewById(R.id.linear_fab_functionality);
        mainFabLayout = v.findViewById(R.id.linear_mainfab);
        fabMain = v.findViewById(R.id.fab);
        fabOption1 = v.findViewById(R.id.fab1);
        fabOption2 = v.findViewById(R.id.fab2);
        fabOption3 = v.findViewById(R.id.fab3);
        fabOption4=v.findViewById(R.id.fab4);
        //--------------------------------------------Main views

        mainRelativeLayout = v.findViewById(R.id.relative_main);
        forceLoginLayout = v.findViewById(R.id.relativeLayout_forceLogin);
        requestViewPager = v.findViewById(R.id.request_view_pager);
        tabLayout = v.findViewById(R.id.reuqest_tab);
        progressView = v.findViewById(R.id.progressview);
        countLayout = v.findViewById(R.id.Linear_count);
        remainRequestText = v.findViewById(R.id.txt_remain_request);
        dataText = v.findViewById(R.id.txt_data);

        // This new SessionManager replaces the one created above; the colour lookups below and all
        // later code use it.
        sessionManager=new SessionManager(getActivity());
        // Backgrounds for the fab buttons, each one colored with the theme color
        GradientDrawable fabMainBackground = AppUiHelper.createShapeDrawable(GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager,fabMainBackground);
        // Each setBackgroundShape call takes the previous button with its drawable and returns the
        // drawable that is coloured and passed with the next button; fabOption4 has no following
        // call, so its drawable is set on it directly below.
        GradientDrawable fabOption1Background = AppUiHelper.setBackgroundShape(fabMain, fabMainBackground, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager,fabOption1Background);
        GradientDrawable fabOption2Background = AppUiHelper.setBackgroundShape(fabOption1, fabOption1Background, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager,fabOption2Background);
        GradientDrawable fabOption3Background = AppUiHelper.setBackgroundShape(fabOption2, fabOption2Background, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager,fabOption3Background);
        GradientDrawable fabOption4Background = AppUiHelper.setBackgroundShape(fabOption3, fabOption3Background, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager,fabOption4Background);
        fabOption4.setBackground(fabOption4Background);

        // Tints all five FAB icons with the theme's top text colour so they contrast with the top
        // back colour of their backgrounds.
        AppUiHelper.applyTopTextColorFilter(sessionManager,fabMain);
        AppUiHelper.applyTopTextColorFilter(sessionManager,fabOption1);
        AppUiHelper.applyTopTextColorFilter(sessionManager,fabOption2);
        AppUiHelper.applyTopTextColorFilter(sessionManager,fabOption3);
        AppUiHelper.applyTopTextColorFilter(sessionManager,fabOption4);
        // Every sub-button and label starts hidden; showFABMenu reveals them and closeFABMenu
        // hides them again.
        fabOption1.setVisibility(View.GONE);
        fabOption2.setVisibility(View.GONE);
        fabOption3.setVisibility(View.GONE);
        fabOption4.setVisibility(View.GONE);
        addAppointmentText.setVisibility(View.GONE);
        seeAllMeetingsText.setVisibility(View.GONE);
        markUnavailableText.setVisibility(View.GONE);
        createMeetingText.setVisibility(View.GONE);
        // A static field, so this module name stays set for any other code that reads it after
        // this screen.
        SessionManager.strModuleId = "Meetings";

        // showFABMenu and closeFABMenu flip fabMenuOpen before the second check below, so it picks
        // the animation for the new state: opening plays rotate_fabmain, closing plays the
        // reverse, which closeFABMenu has already started and this call restarts.
        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //If fab menu is closed, then open fab menu and vice-a-versa
                if (!fabMenuOpen) {
                    showFABMenu();

                    fabFunctionLayout.setBackgroundColor(Color.parseColor("#B3EFEFF4"));  // apply transparent bg color
                } else {
                    closeFABMenu();
                    fabFunctionLayout.setBackground(null);     // remove bg color from floating function linearlayout
                }
                if (fabMenuOpen) {
                    Animation animRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fabmain);  //It defines animation
                    fabMain.startAnimation(animRotate);
                } else {
                    Animation animRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fabmainreverse);  //It defines animation
                    fabMain.startAnimation(animRotate);
                }
            }
        });

        // Pushes the current fragment id so back navigation can return here, then opens fragment
        // 113 with the "fromMetting" flag added to the shared arguments bundle.
        fabOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                arguments.putString("fromMetting", "fromMetting");
                GlobalData.CURRENT_FRAG = 113;
                ((MainActivity) getActivity()).loadFragment(arguments);
                fabFunctionLayout.setBackground(null);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();      // remove the margin from fab main button
                p.bottomMargin = 10; //Use fab margin
                mainFabLayout.setLayoutParams(p);
                // Same condition the type 0 handler uses to create GlobalData.snackbar, so dismiss
                // is called only when this screen built a limit snackbar.
                if (newDataList != null && newDataList.getMeeting_limit() != null && !newDataList.getMeeting_limit().equalsIgnoreCase("")) {
                    GlobalData.snackbar.dismiss();
                }
                closeFABMenu();
            }
        });

        // Behaves exactly like option 1: same target fragment 113 and same arguments flag.
        fabOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                arguments.putString("fromMetting", "fromMetting");
                GlobalData.CURRENT_FRAG = 113;
                ((MainActivity) getActivity()).loadFragment(arguments);
                fabFunctionLayout.setBackground(null);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();      // remove the margin from fab main button
                p.bottomMargin = 10; //Use fab margin
                mainFabLayout.setLayoutParams(p);
                if (newDataList != null && newDataList.getMeeting_limit() != null && !newDataList.getMeeting_limit().equalsIgnoreCase("")) {
                    GlobalData.snackbar.dismiss();
                }
                closeFABMenu();
            }
        });

        // Opens fragment 121 with no arguments; unlike options 1 and 2, the layout reset and
        // snackbar dismissal run before the navigation.
        fabOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabFunctionLayout.setBackground(null);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();      // remove the margin from fab main button
                p.bottomMargin = 10; //Use fab margin
                mainFabLayout.setLayoutParams(p);
                if (newDataList != null && newDataList.getMeeting_limit() != null && !newDataList.getMeeting_limit().equalsIgnoreCase("")) {
                    GlobalData.snackbar.dismiss();
                }
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 121;
                ((MainActivity) getActivity()).loadFragment();
                closeFABMenu();
            }
        });
        // The target depends on the attendee category flag: "1" opens fragment 97, and any other
        // value clears the saved main category and opens fragment 57.
        fabOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabFunctionLayout.setBackground(null);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();      // remove the margin from fab main button
                p.bottomMargin = 10; //Use fab margin
                mainFabLayout.setLayoutParams(p);
                if (newDataList != null && newDataList.getMeeting_limit() != null && !newDataList.getMeeting_limit().equalsIgnoreCase("")) {
                    GlobalData.snackbar.dismiss();
                }
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                if (sessionManager.getIsAttendeecategoryShow().equalsIgnoreCase("1")) {
                    GlobalData.CURRENT_FRAG = 97;
                } else {
                    sessionManager.setAttendeeMainCategoryData("");
                    GlobalData.CURRENT_FRAG = 57;
                }
                ((MainActivity) getActivity()).loadFragment();
                closeFABMenu();
            }
        });
        // Only a logged-in user gets the tab listener and a list request; otherwise the
        // force-login layout is shown and the progress view is left as the layout declares it.
        if (sessionManager.isLogin()) {
            forceLoginLayout.setVisibility(View.GONE);
            mainRelativeLayout.setVisibility(View.VISIBLE);
            setUpData();
            getListData();
        } else {
            mainRelativeLayout.setVisibility(View.GONE);
            forceLoginLayout.setVisibility(View.VISIBLE);
        }
        // dataText is the empty-state message that loadData and loadDataUid show when there are no
        // meetings; tapping it opens fragment 57, the same screen option 4 opens when categories
        // are off.
        dataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 57;
                ((MainActivity) getActivity()).loadFragment();
            }
        });
        // Runs whether or not the user is logged in, so ads load on the force-login screen as
        // well.
        getAdvertiesment();

        return v;

    }

    /**
     * Builds one tab label per UID meeting date, then either attaches the pager adapter and themes
     * the tabs, or shows the empty-state text when the list is empty.
     */
    private void loadDataUid() {

        ArrayList<String> tabList = new ArrayList<>();
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The input dates are parsed with Locale.US because they are numeric "yyyy-MM-dd", while
        // labels use the user's language: a month abbreviation, a newline, then the two-digit day
        // and weekday abbreviation.
        DateFormat tabLabelFormatter = new SimpleDateFormat("MMM\n dd EEE", Locale.forLanguageTag(language.getLang_code()));
        for (int i = 0; i < uidMeetingList.size(); i++) {

            RequestMeetingNewList_Uid requestMeetingNewList = (RequestMeetingNewList_Uid) uidMeetingList.get(i);
            try {
                // An unparsable date only logs its ParseException and adds no label for that item.
                tabList.add(tabLabelFormatter.format(dateFormatter.parse(requestMeetingNewList.getDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if (uidMeetingList.size() > 0) {
            progressView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            requestViewPager.setVisibility(View.VISIBLE);
            dataText.setVisibility(View.GONE);
            // The adapter gets the typed uidMeetingItems list, while the label loop above walks
            // uidMeetingList; the type 2 handler fills both with the same items.
            Adapter_RequestMettingList_ViewPagerAdapter requestMettingViewPagerAdapter = new Adapter_RequestMettingList_ViewPagerAdapter(getChildFragmentManager(), tabList, "parent", uidMeetingItems,false,true);
            requestViewPager.setAdapter(requestMettingViewPagerAdapter);
            // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter.
            tabLayout.setupWithViewPager(requestViewPager);

            // A header status of "1" selects the Fun colour set, anything else the plain top
            // colours; Color.parseColor throws on a malformed string, which the calling response
            // handler catches and logs, leaving the remaining setup undone.
            if (sessionManager.getHeaderStatus().equalsIgnoreCase("1")) {
                tabLayout.setTabTextColors(Color.parseColor(sessionManager.getFunTopTextColor()), Color.parseColor(sessionManager.getFunTopBackColor()));
                tabLayout.setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getFunTopTextColor()));                                              //selected tabbar's bottom bar color
                // The TabLayout's first child is its tab strip; painting the strip's first tab in
                // the text colour marks it as the initially selected tab, matching what the tab
                // listener does on later selections.
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                tabStrip.getChildAt(0).setBackgroundColor(Color.parseColor(sessionManager.getFunTopTextColor()));
            } else {
                tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopBackColor()));
                tabLayout.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getTopTextColor()));    //selected tabbar's bottom bar color
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                tabStrip.getChildAt(0).setBackgroundColor(Color.parseColor(sessionManager.getTopTextColor()));
            }
        } else {
            // An empty response hides tabs and pager, stops the progress view and shows the
            // empty-state text.
            tabLayout.setVisibility(View.GONE);
            requestViewPager.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            dataText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sends at most one list request, choosing the endpoint and the type code that later selects
     * the response branch; with no network it only shows a toast and nothing hides the progress
     * view.
     */
    private void getListData() {

        // In UID mode the non-UID lists are cleared, otherwise the UID lists are.
        if (GlobalData.checkForUIDVersion()){
            meetingList.clear();
            meetingItems.clear();
            moderatorMeetings.clear();
            moderatorMeetingItems.clear();
        }else{
            uidMeetingList.clear();
            uidMeetingItems.clear();
        }


        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (GlobalData.checkForUIDVersion()) {

                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAllRequestMeetingwithDateUid, Param.getAllRequestMettingList(sessionManager.getEventId(), sessionManager.getUserId(), ""), sessionManager.getTimeZoneFromProfileRegion(), 2, false,this);

            }else {

                // contains matches substrings, so a role id such as "17" also passes the "7" test;
                // a moderator needs isModerater "1" as well, and is checked before the attendee
                // test.
                if (sessionManager.getRole_id().contains("7") && sessionManager.isModerater().equalsIgnoreCase("1")) {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.moderatorGetAllRequestMeetingWithDate, Param.getAllRequestMettingList(sessionManager.getEventId(), sessionManager.getUserId(), ""), sessionManager.getTimeZoneFromProfileRegion(), 1, false, this);

                } else if (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1")) {
                    // Attendees are matched by role "4" or role type "1"; a user matching neither
                    // the moderator nor this test gets no request.
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeegetAllRequestMeetingwithDatev2, Param.getAllRequestMettingList(sessionManager.getEventId(), sessionManager.getUserId(), ""), sessionManager.getTimeZoneFromProfileRegion(), 0, false, this);
                }
            }

        }
        else
            {
                ToastC.show(getActivity(), "No Internet Connection");
            }
    }

    /**
     * Builds the date tabs for the moderator or attendee list, then selects the tab of the
     * notified or current date; it repeats the role test from getListData, so each branch reads
     * the list that the request sent there filled.
     */
    private void loadData() {

        ArrayList<String> tabList = new ArrayList<>();
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat tabLabelFormatter = new SimpleDateFormat("MMM\n dd EEE", Locale.forLanguageTag(language.getLang_code()));
        // A moderator's lists hold RequestMeetingNewModeratorList items; the casts below hold only
        // because this test matches the one that chose the moderator request.
        if (sessionManager.getRole_id().contains("7") && sessionManager.isModerater().equalsIgnoreCase("1")) {
            for (int i = 0; i < moderatorMeetings.size(); i++) {
                RequestMeetingNewModeratorList requestMeetingNewList = (RequestMeetingNewModeratorList) moderatorMeetings.get(i);
                try {
                    tabList.add(tabLabelFormatter.format(dateFormatter.parse(requestMeetingNewList.getDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (moderatorMeetings.size() > 0) {
                progressView.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                requestViewPager.setVisibility(View.VISIBLE);
                dataText.setVisibility(View.GONE);
                // Moderator pages get moderatorMeetingItems plus two extra arguments, unlike the
                // attendee adapter below.
                Adapter_RequestMettingList_ViewPagerAdapter requestMettingViewPagerAdapter = new Adapter_RequestMettingList_ViewPagerAdapter(getChildFragmentManager(), tabList, "parent", moderatorMeetingItems,"",true);
                requestViewPager.setAdapter(requestMettingViewPagerAdapter);
                tabLayout.setupWithViewPager(requestViewPager);

                if (sessionManager.getHeaderStatus().equalsIgnoreCase("1")) {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getFunTopTextColor()), Color.parseColor(sessionManager.getFunTopBackColor()));
                    tabLayout.setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getFunTopTextColor()));                                              //selected tabbar's bottom bar color
                    ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                    tabStrip.getChildAt(0).setBackgroundColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                } else {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopBackColor()));
                    tabLayout.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getTopTextColor()));    //selected tabbar's bottom bar color
                    ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                    tabStrip.getChildAt(0).setBackgroundColor(Color.parseColor(sessionManager.getTopTextColor()));
                }
            } else {
                tabLayout.setVisibility(View.GONE);
                requestViewPager.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                dataText.setVisibility(View.VISIBLE);

            }


        } else {
            // Attendee branch, the same steps applied to meetingList.
            for (int i = 0; i < meetingList.size(); i++) {
                RequestMeetingNewList requestMeetingNewList = (RequestMeetingNewList) meetingList.get(i);
                try {
                    tabList.add(tabLabelFormatter.format(dateFormatter.parse(requestMeetingNewList.getDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (meetingList.size() > 0) {
                progressView.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                requestViewPager.setVisibility(View.VISIBLE);
                dataText.setVisibility(View.GONE);
                Adapter_RequestMettingList_ViewPagerAdapter requestMettingViewPagerAdapter = new Adapter_RequestMettingList_ViewPagerAdapter(getChildFragmentManager(), tabList, "parent", meetingItems, false);
                requestViewPager.setAdapter(requestMettingViewPagerAdapter);
                tabLayout.setupWithViewPager(requestViewPager);

                if (sessionManager.getHeaderStatus().equalsIgnoreCase("1")) {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getFunTopTextColor()), Color.parseColor(sessionManager.getFunTopBackColor()));
                    tabLayout.setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getFunTopTextColor()));                                              //selected tabbar's bottom bar color
                    ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                    tabStrip.getChildAt(0).setBackgroundColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                } else {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopBackColor()));
                    tabLayout.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getTopTextColor()));    //selected tabbar's bottom bar color
                    ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                    tabStrip.getChildAt(0).setBackgroundColor(Color.parseColor(sessionManager.getTopTextColor()));
                }
            } else {
                tabLayout.setVisibility(View.GONE);
                requestViewPager.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                dataText.setVisibility(View.VISIBLE);

            }
        }
        // Select the tab of the notified meeting date, or of today
        Date scredatetime;
        // A non-empty static notiMeeting_date means the screen was reached from a meeting
        // notification; otherwise today's date is used.
        boolean fromNotification = (SessionManager.notiMeeting_date!=null) && !SessionManager.notiMeeting_date.isEmpty();
        if(fromNotification){
            try {
                // The notified date must be "yyyy-MM-dd", the same pattern as the list dates.
                scredatetime = dateFormatter.parse(SessionManager.notiMeeting_date);
            } catch (Exception e) {
                scredatetime=null;
                e.printStackTrace();
            }
        }else{
            try {
                scredatetime = Calendar.getInstance().getTime();
            } catch (Exception e) {
                scredatetime=null;
                e.printStackTrace();
            }
        }

        // Labels are compared as formatted text, so a match needs the same month, day and weekday;
        // the year is not in the label, and without a break the last matching tab wins.
        for (int i = 0; i < tabList.size(); i++) {
            if(tabList.get(i).equalsIgnoreCase(tabLabelFormatter.format(scredatetime))){
                selectedTabIndex=i;
            }
        }

        // A notified date always schedules the selection; today's date only when tabs exist
        if(fromNotification || tabList.size()>0)
        {
            // Selection runs on the main thread 100 ms later, after this method returns and the
            // tabs are set up.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            // Index 0 posts no select call and keeps notiMeeting_date set, so the
                            // notified date is cleared only when a later tab gets selected.
                            if( selectedTabIndex!=0){
                                tabLayout.getTabAt(selectedTabIndex).select();
                                SessionManager.notiMeeting_date = "";
                            }                        }
                    },100);
        }

    }

    /**
     * Sets current fragment id 59 and asks MainActivity to reload, rebuilding the screen and so
     * repeating every request.
     */
    private void refreshData() {
        GlobalData.CURRENT_FRAG = 59;
        ((MainActivity) getActivity()).reloadFragment();
    }
    //    --------------------------------------------
    private void showFABMenu() {
        // The flag is set first so the main FAB's animation check sees the open state; one
        // animation instance is shared by all the views that slide up.
        fabMenuOpen = true;
        fabFunctionLayout.setClickable(true);
        Animation animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fabsubmenu);//It defines animation

        fabOption1.startAnimation(animSlideUp);
        fabOption2.startAnimation(animSlideUp);
        fabOption4.startAnimation(animSlideUp);
        addAppointmentText.startAnimation(animSlideUp);
        markUnavailableText.startAnimation(animSlideUp);
        createMeetingText.startAnimation(animSlideUp);
        fabOption1.setVisibility(View.VISIBLE);
                                    fabOption2.setVisibility(View.VISIBLE);
                                    fabOption4.setVisibility(View.VISIBLE);
                                    addAppointmentText.setVisibility(View.VISIBLE);
                                    markUnavailableText.setVisibility(View.VISIBLE);
                                    createMeetingText.setVisibility(View.VISIBLE);

        // Option 3 and its "see all meetings" label appear only when the type 0 response marked
        // the user as group leader with "1"; for moderators and UID users newDataList is null and
        // they stay hidden.
        if(newDataList!=null && newDataList.getIs_group_leader()!=null && newDataList.getIs_group_leader().equalsIgnoreCase("1"))
                           {
                                       fabOption3.startAnimation(animSlideUp);
                                       fabOption3.setVisibility(View.VISIBLE);
                                       seeAllMeetingsText.startAnimation(animSlideUp);
                                       seeAllMeetingsText.setVisibility(View.VISIBLE); //Show "see all meetings" text view for group leaders
                              }

    }

    //Close "Fab Menu [Child(Sub) Fab(Icon) button]
    private void closeFABMenu() {
        // The flag and clickability change at once, but the views stay visible for 200 ms so the
        // closing animation can play.
        fabMenuOpen = false;

        fabFunctionLayout.setClickable(false);

        // If showFABMenu runs within those 200 ms, this pending runnable still hides the views it
        // just revealed.
        new Handler().postDelayed(new Runnable() {                                              //Create handler which is used For do something after time period (200ms)
            @Override
            public void run() {
                //Remove visibility fom floating button
                fabOption1.setVisibility(View.GONE);
                fabOption2.setVisibility(View.GONE);
                fabOption3.setVisibility(View.GONE);
                fabOption4.setVisibility(View.GONE);
                addAppointmentText.setVisibility(View.GONE);
                markUnavailableText.setVisibility(View.GONE);
                seeAllMeetingsText.setVisibility(View.GONE);
                createMeetingText.setVisibility(View.GONE);
            }
        }, 200);

        //Rotate function icon while menu is closing
        if (fabMenuOpen) {
            Animation animRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fabmain);
            fabMain.startAnimation(animRotate);
        } else {
            Animation animRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fabmainreverse);
            fabMain.startAnimation(animRotate);
        }
    }

    //    --------------------------------------------
    //Unregister broadcast listner
    @Override
    public void onPause() {
        // Dismisses a visible limit snackbar and resets the FAB margin before leaving.
        super.onPause();

        if (GlobalData.snackbar != null && GlobalData.snackbar.isShown()) {
            GlobalData.snackbar.dismiss();
        }
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();
        p.bottomMargin = 10; //Use fab margin
        mainFabLayout.setLayoutParams(p);
        // Pairs with the registration in onResume; because onResume always precedes onPause, the
        // receiver is registered when this runs, and unregistering an unregistered receiver would
        // throw IllegalArgumentException.
        getActivity().unregisterReceiver(broadcastReceiver);            //Unregister broadcast listner (here)
    }

    //    ---------------------------------------------------
    //Register broadcast listner
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        // Registers the reload receiver each time the screen resumes, paired with the unregister
        // in onPause so it only listens while in the foreground.
        super.onResume();

        ContextCompat.registerReceiver(
                getActivity(),
                broadcastReceiver,
                new IntentFilter("com.AITL21.RequestMeetingReloadData"),
                ContextCompat.RECEIVER_EXPORTED);
    }

    //    ---------------------------------------------------
    //Broadcast receiver, which reloads the meeting list
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Any broadcast with the reload action rebuilds the whole fragment through refreshData,
        // whatever the intent carries.
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    // getting All types of Avertisment
    private void getAdvertiesment() {

        // Online, a type 3 request fetches ads for the event; offline, the last cached response is
        // read and parsed the same way.
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(sessionManager.getEventId(),"56"), 3, false, this);

        } else {
            // Only the first row of the cursor is used; it holds the full saved response from the
            // type 3 handler, so parsing it starts again from its "data" object.
            Cursor cursor = AppUiHelper.queryAdvertisementCursor(sessionManager,databaseHandler,sessionManager.getEventId());
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    try {
                        JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("adverties_Data")));

                        getAdvertiesment(jsonObject);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
            // Closed on both paths, including after a failed parse.
            cursor.close();
        }
    }

    /**
     * "header" and "footer" must both be present, or the whole parse stops and neither view is
     * built. "deeplink" is optional in header and footer items alike.
     */
    private void getAdvertiesment(JSONObject data) {
        // Within each item "image", "url" and "id" are read with getString, so a missing one
        // throws and stops the parse before either view is built; "check_deeplink" is read with
        // optString like "deeplink" and becomes an empty string when absent.
        try {

            data = data.getJSONObject("data");
            JSONArray topArray = data.getJSONArray("header");
            JSONArray bottomArray = data.getJSONArray("footer");
            topAdverViewArrayList = new ArrayList<>();
            bottomAdverViewArrayList = new ArrayList<>();
            if (topArray.length() > 0) {
                for (int i = 0; i < topArray.length(); i++) {
                    JSONObject jsonObject = topArray.getJSONObject(i);
                    topAdverViewArrayList.add(new AdvertiesmentTopView(jsonObject.getString("image"), jsonObject.getString("url"), jsonObject.getString("id"),
                            jsonObject.optString("deeplink"), jsonObject.optString("check_deeplink")));
                }
            }
            if (bottomArray.length() > 0) {
                for (int i = 0; i < bottomArray.length(); i++) {
                    JSONObject jsonObject = bottomArray.getJSONObject(i);
                    bottomAdverViewArrayList.add(new AdvertiesMentbottomView(jsonObject.getString("image"), jsonObject.getString("url"), jsonObject.getString("id"),
                            jsonObject.optString("deeplink"), jsonObject.optString("check_deeplink")));
                }

            }


                // The footer is built before the header; both get the freshly built lists and the
                // same layouts.
                sessionManager.footerView(getActivity(), "0", mainLayout, mainRelativeLayout,countLayout, bottomAdverViewArrayList, getActivity());
                sessionManager.HeaderView(getActivity(), "0", mainLayout, mainRelativeLayout,countLayout, topAdverViewArrayList, getActivity());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the type code given when the request was made: 0 attendee list, 1 moderator
     * list, 2 UID list, 3 advertisements. A response whose "success" is not "true" is ignored, and
     * a missing "success" field throws JSONException, which is caught and logged.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse responses) {

        switch (responses.type) {
            case 0:
                try {
                    JSONObject response = new JSONObject(responses.output);
                    if (response.getString("success").equalsIgnoreCase("true")) {
                        // The same parsed list feeds both meetingList and meetingItems, so the
                        // labels and the pages stay in step.
                        newDataList=new Gson().fromJson(response.toString(), RequestMeetingListNewDataList.class); //for all attendeee List Response

                        meetingList.addAll(newDataList.getRequestMeetingNewLists());
                        meetingItems.addAll(newDataList.getRequestMeetingNewLists());
                        // For attendees the count row is always hidden; the meeting limit goes to
                        // a snackbar instead.
                        countLayout.setVisibility(View.GONE);
                        remainRequestText.setVisibility(View.GONE);
                        if (newDataList.getMeeting_limit() != null) {
                            if (!newDataList.getMeeting_limit().equalsIgnoreCase("")) {
                                // Snackbar accepts a custom duration in milliseconds: 1000000 ms
                                // is about 16.7 minutes, so the message stays until dismissed. It
                                // is kept in GlobalData.snackbar so the FAB handlers and onPause
                                // can dismiss it.
                                GlobalData.snackbar = Snackbar.make(requestViewPager, newDataList.getMeeting_limit(), 1000000)
                                        .setAction("CLOSE", new View.OnClickListener() {                                                                                        //Use setAction method for show the close button [parameters are (name, listner)]
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping CLOSE dismisses the snackbar and sets the
                                                // FAB margin to 10, as every other branch does.
                                                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();
                                                p.bottomMargin = 10; //Use fab margin
                                                mainFabLayout.setLayoutParams(p);
                                            }
                                        })
                                        .setActionTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                                View snackbarView = GlobalData.snackbar.getView();
                                snackbarView.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));//topheader backcolor
                                GlobalData.snackbar.show();
                            } else {
                                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();
                                p.bottomMargin = 10; //Use fab margin
                                mainFabLayout.setLayoutParams(p);
                            }


                        } else {
                            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mainFabLayout.getLayoutParams();
                            p.bottomMargin = 10; //Use fab margin
                            mainFabLayout.setLayoutParams(p);
                        }
                        // Runs only after both lists are filled, because loadData builds the tabs
                        // from them.
                        loadData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject response = new JSONObject(responses.output);
                    if (response.getString("success").equalsIgnoreCase("true")) {
                        moderatorDataList=new Gson().fromJson(response.toString(), RequestMeetingListNewModeratorDataList.class); //for moderator List Response

                        moderatorMeetings.addAll(moderatorDataList.getRequestMeetingNewLists());
                        moderatorMeetingItems.addAll(moderatorDataList.getRequestMeetingNewLists());
                        // newDataList is filled only by a type 0 response, which this moderator
                        // path never requests, so with no earlier type 0 response the else branch
                        // hides the count row.
                        if (newDataList != null && newDataList.getMeeting_limit() != null) {
                            if (!newDataList.getMeeting_limit().equalsIgnoreCase("")) {
                                countLayout.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
                                remainRequestText.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                                remainRequestText.setText(newDataList.getMeeting_limit());
                            }


                        } else {
                            countLayout.setVisibility(View.GONE);
                            remainRequestText.setVisibility(View.GONE);
                        }
                        loadData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject response = new JSONObject(responses.output);
                    if (response.getString("success").equalsIgnoreCase("true")) {
                        uidDataList=new Gson().fromJson(response.toString(), RequestMeetingListDataList_Uid.class); //for UID List Response

                        // Both UID lists get the same items before loadDataUid reads one for
                        // labels and passes the other to the adapter.
                        uidMeetingList.addAll(uidDataList.getRequestMeetingNewListsUid());
                        uidMeetingItems.addAll(uidDataList.getRequestMeetingNewListsUid());
                        // Same check as the moderator branch: without a type 0 response
                        // newDataList is null and the count row is hidden.
                        if (newDataList != null && newDataList.getMeeting_limit() != null) {
                            if (!newDataList.getMeeting_limit().equalsIgnoreCase("")) {
                                countLayout.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
                                remainRequestText.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                                remainRequestText.setText(newDataList.getMeeting_limit());
                            }
                        } else {
                            countLayout.setVisibility(View.GONE);
                            remainRequestText.setVisibility(View.GONE);
                        }
                        loadDataUid();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject data = new JSONObject(responses.output);
                    if (data.getString("success").equalsIgnoreCase("true")) {

                    // The cache is replaced rather than appended, keeping one row per event and
                    // menu id; the saved text is the whole response, including its "success"
                    // field.
                    if (databaseHandler.isAdvertiesMentExist(sessionManager.getEventId(),sessionManager.getMenuid())) {
                        databaseHandler.deleteAdvertiesMentData(sessionManager.getEventId(),sessionManager.getMenuid());
                        databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(),sessionManager.getMenuid(), data.toString());
                    } else {
                        databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), data.toString());
                    }
                    // Ads are built only after the response has been cached, so the offline path
                    // later sees the same data.
                    getAdvertiesment(data);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }


    }
    /**
     * Repaints the tabs on selection: the selected tab gets its background in the text colour and
     * its label in the background colour. TabLayout calls onTabUnselected for the old tab before
     * onTabSelected for the new one, so the colours set in onTabSelected win.
     */
    private void setUpData() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fundraising status of "1" uses the Fun colour set; the tab colouring in
                // loadData uses the header status flag instead.
                if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getFunTopTextColor()), Color.parseColor(sessionManager.getFunTopBackColor()));
                    // Depends on TabLayout keeping its tab strip as child 0, with one child per
                    // tab in position order.
                    ViewGroup ll = (ViewGroup) tabLayout.getChildAt(0);
                    ll.getChildAt(tabLayout.getSelectedTabPosition()).setBackgroundColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                } else {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopBackColor()));
                    ViewGroup ll = (ViewGroup) tabLayout.getChildAt(0);
                    ll.getChildAt(tabLayout.getSelectedTabPosition()).setBackgroundColor(Color.parseColor(sessionManager.getTopTextColor()));

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getFunTopTextColor()));
                    ViewGroup ll = (ViewGroup) tabLayout.getChildAt(0);
                    ll.getChildAt(tab.getPosition()).setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));

                } else {
                    // setTabTextColors applies to every tab; this sets both states to the text
                    // colour until onTabSelected restores the selected state's colour.
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopTextColor()));
                    ViewGroup ll = (ViewGroup) tabLayout.getChildAt(0);

                    ll.getChildAt(tab.getPosition()).setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Only defers to Fragment; the broadcast receiver is already removed in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only defers to Fragment; no extra cleanup runs when the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();

    }
}
