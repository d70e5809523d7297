/*
 * Shows the user's group meetings as one ViewPager page per date, with a TabLayout of date labels,
 * and offers a download of the group attendee list. On view creation it styles the header from
 * SessionManager colours, attaches the tab colour listener, then posts the list request. The
 * shared VolleyInterface callback tells the two requests apart by type: 0 for the meeting list and
 * 1 for the download link. A list reply fills requestMeetingList and loadData builds the pager; a
 * download reply hands the returned URL to the system DownloadManager. The list request is sent
 * only for users whose role id contains "4" or whose role type is "1".
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMettingGroupList_ViewPagerAdapter;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingGroupListNewDataList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingGroupNewList;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class RequestMeetingMyGroupMeetingFragment extends Fragment implements VolleyInterface
{
    /**
     * Name of the folder that startDownload creates under the external storage root.
     */
    public static final String FOLDER_PATH = "AllInTheLoop";
    private static final int BUFFER_SIZE = 4096;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout downloadLayout;
    public SessionManager sessionManager;
    /**
     * Meetings from the last list reply; cleared before each list request and read by loadData to
     * build both the tab labels and the pages.
     */
    public ArrayList<RequestMeetingGroupNewList> requestMeetingList;
    public TextView noDataTextView;
    public BoldTextView downloadTextView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_request_meeting_my_group_meeting, container, false);
        getActivity().setTitle("");
        ((MainActivity)getActivity()).setDrawerState(false);
        sessionManager=new SessionManager(getActivity());
        if (GlobalData.checkForUIDVersion())
        {
            sessionManager.getUidCommonKey();
        }
        requestMeetingList=new ArrayList<>();
        // requestMeetingList must exist before initview runs, because initview ends by starting
        // the list request whose reply appends to it.
        initview(view);
        return view;

    }
    private void initview(View v)
    {
        viewPager = v.findViewById(R.id.request_view_pager_mygroup);
        tabLayout = v.findViewById(R.id.reuqest_tab_mygroup);
        noDataTextView=v.findViewById(R.id.txt_data);
        downloadTextView=v.findViewById(R.id.txt_download);
        downloadLayout=v.findViewById(R.id.Linear_download);
        sessionManager = new SessionManager(getActivity());
        // The module id is set on SessionManager before the colour getters below are read.
        sessionManager.strModuleId = "Meetings";
        downloadLayout.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
        downloadTextView.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
        downloadLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                onDownloadClick();
            }
        });
        // The tab listener is attached before any data arrives, so it is in place when
        // setupWithViewPager creates the tabs.
        setUpData();
        getListData();
    }
    private void getListData()
    {
        // Clearing first keeps a repeated request from appending duplicates to the previous
        // result.
        requestMeetingList.clear();
        if (GlobalData.isNetworkAvailable(getActivity()))
        {
            // The role id is matched as a substring, so any role id containing the character 4
            // qualifies; users who match neither test send no request, and the screen keeps its
            // layout defaults.
            if(sessionManager.getRole_id().contains("4")||sessionManager.getRoleType().equalsIgnoreCase("1"))
            {
                // Request type 0 routes the reply to the list branch of getVolleyRequestResponse.
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeAllRequestMeetingLeader, Param.getAllRequestMettingListWithLeader(sessionManager.getEventId(),sessionManager.getUserId(),sessionManager.getLangId()), 0, false, this);
            }
        }
        else
        {
            ToastC.show(getActivity(),"No Internet Connection");
        }
    }

    /**
     * Turns requestMeetingList into tab labels and pager pages, or shows the no-data text when the
     * list is empty.
     */
    private void loadData()
    {
        ArrayList<String> dateList=new ArrayList<>();
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        // Tab label format is the abbreviated month, a line break, then a space and the two-digit
        // day, so a server date in yyyy-MM-dd shows on two lines.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM\n dd",Locale.US);
        for (int i=0;i<requestMeetingList.size();i++)
        {
            RequestMeetingGroupNewList newList=requestMeetingList.get(i);
            try {
                dateList.add(sdf.format(serverDateFormat.parse(newList.getDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (requestMeetingList.size() > 0)
        {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
            Adapter_RequestMettingGroupList_ViewPagerAdapter viewPagerAdapter = new Adapter_RequestMettingGroupList_ViewPagerAdapter(getChildFragmentManager(), dateList,requestMeetingList);
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Normal tab text uses the header text colour and the selected tab's text uses the
            // header background colour, because the tab listener paints the selected tab's own
            // background in the text colour.
            tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopBackColor()));
            tabLayout.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getTopTextColor()));
            // The download button becomes visible only when there is at least one meeting; the
            // empty branch leaves it as laid out.
            downloadLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Repaints tabs when the selection changes: the selected tab gets a background in the text
     * colour and the unselected one returns to the header background, using the fundraising
     * palette when fundraising status is "1".
     */
    private void setUpData()
    {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                if (sessionManager.getFundrising_status().equalsIgnoreCase("1"))
                {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getFunTopTextColor()), Color.parseColor(sessionManager.getFunTopBackColor()));
                    // Child 0 of the TabLayout is the strip holding one view per tab, so indexing
                    // it by tab position reaches that tab's view.
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    vg.getChildAt(tabLayout.getSelectedTabPosition()).setBackgroundColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                }
                else
                {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopBackColor()));
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    vg.getChildAt(tabLayout.getSelectedTabPosition()).setBackgroundColor(Color.parseColor(sessionManager.getTopTextColor()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

                if (sessionManager.getFundrising_status().equalsIgnoreCase("1"))
                {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getFunTopTextColor()));
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    vg.getChildAt(tab.getPosition()).setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                }
                else
                {
                    tabLayout.setTabTextColors(Color.parseColor(sessionManager.getTopTextColor()), Color.parseColor(sessionManager.getTopTextColor()));
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    vg.getChildAt(tab.getPosition()).setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }

    /**
     * Both requests report here, and type carries the number passed to VolleyRequest: 0 for the
     * meeting list and 1 for the download link. Parsing errors, including a missing success field,
     * are printed and otherwise ignored.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse requestResponse)
    {
        switch (requestResponse.type)
        {
            case 0: {
                try {
                    JSONObject jsonObject = new JSONObject(requestResponse.output);
                    // A reply whose success is not true leaves the list empty and loadData
                    // uncalled, so the views keep their earlier state.
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        // Gson maps the whole reply object onto the bean, and its meeting list is
                        // appended after the clear in getListData.
                        RequestMeetingGroupListNewDataList newDataList = new Gson().fromJson(jsonObject.toString(), RequestMeetingGroupListNewDataList.class);
                        requestMeetingList.addAll(newDataList.getRequestMeetingNewLists());
                        loadData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    JSONObject jobjMain = new JSONObject(requestResponse.output);
                    if (jobjMain.getString("success").equalsIgnoreCase("true")) {
                        JSONObject jobjData = jobjMain.getJSONObject("data");
                        // The file URL is read from data.url; a failed reply shows the server's
                        // message instead.
                        startDownload(jobjData.getString("url"), "group_meeting");
                    } else {
                        ToastC.show(getActivity(), jobjMain.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void onDownloadClick()
    {
        performDownLaodFile();
    }
    private void performDownLaodFile()
    {
        if (GlobalData.isNetworkAvailable(getActivity()))
        {
            // Type 1 sends the reply to the download branch of the callback.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.DownLoad_Group_Attende_List, Param.attendeeGroupList(sessionManager.getEventId(),sessionManager.getUserId(),sessionManager.getLangId()), 1, true, this); }
        else
        {
            ToastC.show(getActivity(), "No Internet Connection");
        }
    }
    /**
     * Hands url to the system DownloadManager under a notification titled with name, after
     * creating the FOLDER_PATH folder under external storage if it is absent. Any exception, such
     * as a URL the request rejects, is printed and the download is dropped.
     */
    private void startDownload(String url, String name)
    {
        String rootDir= Environment.getExternalStorageDirectory()+ File.separator+FOLDER_PATH;
        File rootFlie=new File(rootDir);
        if(!rootFlie.exists())
        {
            rootFlie.mkdirs();
        }
        try {
            Uri Download_Uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // Either Wi-Fi or mobile data may be used, but not while roaming, and the notification
            // stays after the download completes.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setDescription("file Downloader");
            request.setTitle("Downloading " + name);
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each receiver unregisters itself from the activity on its first delivery and does nothing
     * else.
     */
    public final BroadcastReceiver downloadCompleteReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity().unregisterReceiver(downloadCompleteReceiver);
        }
    };

    public final BroadcastReceiver downloadClickReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            getActivity().unregisterReceiver(downloadClickReceiver);
        }
    };
}
