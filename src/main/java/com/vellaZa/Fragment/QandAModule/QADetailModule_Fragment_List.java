/*
 * Shows one Q&A session's questions as a paged list, lets users post questions and lets moderators
 * add votes. onCreateView binds the views, resolves moduleId in onClick and builds the adapter in
 * setRec; onResume then calls getData, which resets the paging fields and requests page 1. Each
 * list response arrives in getVolleyRequestResponse as type 0, is cached in SQLite and passed to
 * loadData, which filters questions by moderator role, approval and closed state and hands a copy
 * to the adapter through setFilter. Broadcast receivers registered in onResume and removed in
 * onPause reset the same paging fields and reload, while the scroll listener fetches later pages,
 * gated by canLoadMore and reachedLastPage. Posting (type 1) and voting (type 2) also notify other
 * clients over the web socket, and type 3 caches advertisement data.
 */
package com.vellaZa.Fragment.QandAModule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.QADetailModuleVoteListing_Adapter;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.QAList.QandADetail_VoteListing;
import com.vellaZa.Fragment.QandAModule.reply.data.ReplyData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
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
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every request it sends through getVolleyRequestResponse, which tells the responses apart
 * by the integer type given when each request is built: 0 for list pages, 1 for posted questions,
 * 2 for moderator votes and 3 for advertisements.
 */
public class QADetailModule_Fragment_List extends Fragment implements VolleyInterface {
    public LinearLayout dataLayout;

    public LinearLayoutManager layoutManager;

    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;

    public int[] gradientColors;

    /**
     * Paging state for the scroll listener. pageNumber starts at 1 and is incremented once per
     * extra page. totalPages is read from "total_page" in loadData. The other three are snapshots
     * of the layout manager taken on each downward scroll, and every reload path resets them to 0.
     */
    public int childCount, itemCount, totalPages, pageNumber = 1, lastVisiblePosition;

    /**
     * canLoadMore becomes true only after a type 0 response has been parsed, and the scroll
     * listener sets it back to false when it asks for the next page. The reload receivers set
     * isLoading to true before requesting, and it is cleared when the response or the offline
     * branch is handled, so a second broadcast during a reload is dropped.
     */
    public Boolean canLoadMore = false, isLoading = false;

    /**
     * Set to true by the scroll listener once pageNumber equals totalPages. Every reload sets it
     * back to false, so paging starts again from page 1.
     */
    public Boolean reachedLastPage = false;

    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;

    public LinearLayout headerView;
    public EditText messageInput;
    public CheckBox anonymousCheckBox;

    public Button sendButton;

    public CardView askQuestionCard;

    public String deviceId;

    public RelativeLayout mainLayout, mainShowLayout, mainContentLayout;

    public SessionManager session;

    public String sessionDescription;
    public String questionText;
    public TextView noQuestionText;
    public TextView cancelText;


    /**
     * Passed to the adapter in setFilter. loadData overwrites it for each session entry from
     * "is_attendees_allow_replies" (default "0") and forces "1" for moderators.
     */
    public String repliesAllowed = "1";

    public QADetailModuleVoteListing_Adapter listAdapter;

    public SQLiteDatabaseHandler database;

    public TextView filterText;

    /**
     * onClick fills moduleId, either from the "session_id" argument kept in sessionId or from the
     * session's Q&A session id. An empty moduleId makes the reload receivers show the no-question
     * text and skip the request.
     */
    public String moduleId = "", sessionId = "";
    public Dialog voteDialog;

    public EditText voteInput;

    public ImageView voteCloseButton;

    public Button voteSubmitButton;

    public Dialog askQuestionDialog;

    public RecyclerView recyclerView;

    /**
     * 1 and 2 show all questions from the latest response, 3 shows only the current user's own
     * questions, and 0 only updates visibility. The value is also sent to the server with each
     * getListData request. Filters 1 and 3 map to the adapter flag "0"; any other filter maps to
     * "2".
     */
    public int filterType = 1;

    public DefaultLanguage.DefaultLang language;

    /**
     * Read from "Moderator_speaker_id" in loadData. It is sent along with posted questions, and
     * the adapter's buttons are enabled when it equals the current user id.
     */
    public String moderatorSpeakerId;
    /**
     * "1" marks a closed Q&A. Non-moderators then see only approved questions, and the updateData
     * receiver ignores type "1" updates.
     */
    public String isClosedQa = "";

    /**
     * initView first creates this with corner radius 13. setAskButtonDrawble replaces it with a
     * radius 200 copy in the current theme colour, and openModeratorVoteDialog reuses it as the
     * vote button background.
     */
    public GradientDrawable askButtonBackground;

    public Bundle arguments;

    /**
     * Together with event id, user id, event type and moduleId, this forms the key under which the
     * raw list JSON is cached in SQLite.
     */
    public final String moduleName = "Q&ADetailModule";

    public QADetailModule_Fragment_List() {
        // Required empty public constructor
    }

    private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Reloads from page 1 only when the broadcast's "id" extra equals the session's Q&A session
     * id, and does nothing while a list request is in flight.
     */
    private BroadcastReceiver thumbsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isLoading) {
                return;
            }
            // The intent must carry extras. getExtras() on an intent without extras returns null,
            // and the call on it would throw.
            String extras = intent.getExtras().getString("id");
            if (session.getQaSessionId().equals(extras)) {
                pageNumber = 1;
                reachedLastPage = false;
                if (moduleId != null) {
                    if (moduleId.equalsIgnoreCase("")) {
                        noQuestionText.setVisibility(View.VISIBLE);
                        mainContentLayout.setVisibility(View.GONE);
                    } else {
                        noQuestionText.setVisibility(View.GONE);
                        mainContentLayout.setVisibility(View.VISIBLE);
                        if (listAdapter != null) {
                            listAdapter.clearDataList();
                        }
                        reachedLastPage = false;
                        allQuestions.clear();
                        childCount = 0;
                        itemCount = 0;
                        lastVisiblePosition = 0;
                        pageNumber = 1;
                        // Set before the request so a broadcast arriving before the response
                        // returns early at the isLoading check. The response handler or
                        // getListData's offline branch clears it.
                        isLoading = true;
                        getListData();
                    }
                }
            }
        }
    };

    /**
     * Removes deleted questions from the adapter without a server round trip. Only intents whose
     * "type" is "qa_delete" change anything, and the "agenda_id" extra must match the expected id.
     */
    private BroadcastReceiver updateAnswer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Inside the live stream activity, or when the current fragment code is 122, the
            // deletion is matched against the agenda id. Otherwise it is matched against the Q&A
            // session id.
            if (GlobalData.isLiveStreamActivityOn || GlobalData.CURRENT_FRAG == 122) {
                if (intent.getStringExtra("agenda_id").equalsIgnoreCase(session.getAgenda_Id())) {
                    if (intent.getStringExtra("type").equalsIgnoreCase("qa_delete")) {
                        // The id is parsed to int and back to a string before comparing, so "007"
                        // becomes "7". A non-numeric id throws NumberFormatException out of
                        // onReceive.
                        int question_id = Integer.parseInt(intent.getStringExtra("question_id"));
                        for (int i = 0; i < listAdapter.getDataList().size(); i++) {
                            if (listAdapter.getDataList().get(i).getId().equalsIgnoreCase(String.valueOf(question_id))) {
                                listAdapter.getDataList().remove(i);
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                if (intent.getStringExtra("agenda_id").equalsIgnoreCase(session.getQaSessionId())) {
                    if (intent.getStringExtra("type").equalsIgnoreCase("qa_delete")) {
                        int question_id = Integer.parseInt(intent.getStringExtra("question_id"));
                        for (int i = 0; i < listAdapter.getDataList().size(); i++) {
                            if (listAdapter.getDataList().get(i).getId().equalsIgnoreCase(String.valueOf(question_id))) {
                                listAdapter.getDataList().remove(i);
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Full reload triggered by the update broadcast. It runs the same reset sequence as
     * thumbsReceiver but with no id check, only the role and closed-state filter.
     */
    private BroadcastReceiver updateData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isLoading) {
                return;
            }
            // For non-moderators this must be non-null, because it is compared with equals below.
            String type = intent.getStringExtra("type");
            // Non-moderators skip the refresh only for type "1" updates on a closed Q&A
            if (session.isModerater().equalsIgnoreCase("1")) {

            } else {
                if (session.isModerater().equalsIgnoreCase("1") || !type.equals("1")) {

                } else {
                    if (session.isModerater().equalsIgnoreCase("1") || !isClosedQa.equals("1")) {

                    } else {
                        return;
                    }
                }
            }

            // From here on the code matches thumbsReceiver: clear the adapter and the question
            // list, zero the scroll snapshots, go back to page 1 and request the list.
            pageNumber = 1;
            reachedLastPage = false;
            if (moduleId != null) {
                if (moduleId.equalsIgnoreCase("")) {
                    noQuestionText.setVisibility(View.VISIBLE);
                    mainContentLayout.setVisibility(View.GONE);
                } else {
                    noQuestionText.setVisibility(View.GONE);
                    mainContentLayout.setVisibility(View.VISIBLE);

                    if (listAdapter != null) {
                        listAdapter.clearDataList();
                    }
                    reachedLastPage = false;
                    allQuestions.clear();
                    childCount = 0;
                    itemCount = 0;
                    lastVisiblePosition = 0;
                    pageNumber = 1;
                    isLoading = true;
                    getListData();
                }
            }
        }
    };

    /**
     * Local-broadcast reload. Unlike thumbsReceiver and updateData it does not check isLoading, so
     * it restarts from page 1 even while another list request is pending.
     */
    private BroadcastReceiver updateDataLocally = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageNumber = 1;
            reachedLastPage = false;
            if (moduleId != null) {
                if (moduleId.equalsIgnoreCase("")) {
                    noQuestionText.setVisibility(View.VISIBLE);
                    mainContentLayout.setVisibility(View.GONE);
                } else {
                    noQuestionText.setVisibility(View.GONE);
                    mainContentLayout.setVisibility(View.VISIBLE);
                    if (listAdapter != null) {
                        listAdapter.clearDataList();
                    }
                    reachedLastPage = false;
                    allQuestions.clear();
                    childCount = 0;
                    itemCount = 0;
                    lastVisiblePosition = 0;
                    pageNumber = 1;
                    isLoading = true;
                    getListData();
                }
            }
        }
    };

    /**
     * The loader shows only for page 1 while the fragment is visible; later pages load silently.
     * Offline, a toast is shown, isLoading is cleared and no request is sent. The response comes
     * back as type 0.
     */
    private void getListData() {
        // The three branches reduce to pageNumber == 1 && isVisible(). For example, page 1 while
        // hidden gives false, and page 3 gives false whatever the visibility.
        Boolean showLoader = false;
        if (pageNumber == 1 && isVisible()) {
            showLoader = true;
        } else if (pageNumber != 1) {
            showLoader = false;
        } else {
            showLoader = isVisible();
        }

        if (GlobalData.isNetworkAvailable(getActivity())) {
            // The request object is not kept. Its reply reaches getVolleyRequestResponse as type
            // 0. filterType is sent along, so the server filters the page as well.
            VolleyRequest request = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession, Param.getSesionDetail(session.getEventId(), moduleId, session.getUserId(), deviceId, pageNumber, filterType), 0, showLoader, this);
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
            isLoading = false;
        }
    }

    /**
     * Creates the session and database helpers, reads the device id, binds the layout views and
     * sets the module id that SessionManager holds statically. It must run before any method that
     * reads session, database or the view fields.
     */
    private void initView(View view) {
        session = new SessionManager(getActivity());
        // The Android ID serves as the device id. It is sent with list requests and stored in each
        // question built by loadData.
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        database = new SQLiteDatabaseHandler(getActivity());
        language = session.getMultiLangString();
        filterText = view.findViewById(R.id.txt_filter);
        topAdverViewArrayList = new ArrayList<>();
        bottomAdverViewArrayList = new ArrayList<>();
        mainLayout = view.findViewById(R.id.MainLayout);
        mainShowLayout = view.findViewById(R.id.main_linear_show);
        RelativeLayout relLayout_forceLogin = view.findViewById(R.id.relativeLayout_forceLogin);
        LinearLayout mainblurLayout = view.findViewById(R.id.ll_blur);
        dataLayout = view.findViewById(R.id.relativeLayout_Data);
        headerView = view.findViewById(R.id.header_view);
        recyclerView = view.findViewById(R.id.rv_viewQaVoteData);
        LinearLayout linLayoutDateTime = view.findViewById(R.id.linear_timeDate);
        noQuestionText = view.findViewById(R.id.txt_no_question_found);
        mainContentLayout = view.findViewById(R.id.main_linear_show);
        ProgressBar mainProgressBar = view.findViewById(R.id.progressBar);
        askQuestionCard = view.findViewById(R.id.ask_question_moderator);
        if (getArguments() != null) {
            arguments = getArguments();
        }
        // A "session_id" argument takes precedence over the session's stored Q&A session id.
        // Without arguments the SessionManager statics are left as they were.
        if (arguments != null) {
            if (arguments.containsKey("session_id")) {
                sessionId = arguments.getString("session_id");
                SessionManager.strModuleId = sessionId;
                SessionManager.strMenuId = "50";
            } else {
                SessionManager.strModuleId = session.getQaSessionId();
                SessionManager.strMenuId = "50";
            }
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popupwindow, null);

        // Color.parseColor throws IllegalArgumentException if the stored top colour is not a valid
        // colour string.
        gradientColors = new int[]{
                getResources().getColor(R.color.darkGrayColor),
                Color.parseColor(session.getTopBackColor())
        };

        // Disabled state maps to the gray colour and enabled state to the session top colour, in
        // the same order as gradientColors.
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled}
                },
                gradientColors
        );
        // Only a starting value. setAskButtonDrawble, which onCreateView calls right after
        // initView, replaces it.
        askButtonBackground = new GradientDrawable();
        askButtonBackground.setShape(GradientDrawable.RECTANGLE);
        askButtonBackground.setCornerRadius(13f);
    }

    /**
     * Anonymous post: the user id is sent as "0". The reply is handled as type 1 with the loader
     * shown.
     */
    private void sendMessagewithoutUserId() {

        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest request = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.qAsendMessage, Param.qASendMessage(session.getEventId(), moduleId, "0", moderatorSpeakerId, questionText, isClosedQa), 1, true, this);
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Non-anonymous post with the session user id. This is also the path for users who are not
     * logged in.
     */
    private void sendMessagewithtUserId() {

        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest request = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.qAsendMessage, Param.qASendMessage(session.getEventId(), moduleId, session.getUserId(), moderatorSpeakerId, questionText, isClosedQa), 1, true, this);
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));

        }
    }

    /**
     * Holds only the questions parsed from the latest list response, because loadData clears it
     * first. setFilter copies it before handing it to the adapter.
     */
    public final ArrayList<QandADetail_VoteListing> allQuestions = new ArrayList<>();
    /**
     * Subset of allQuestions whose user id matches the current user, ignoring case. loadData
     * rebuilds it only when filterType is 3.
     */
    public final ArrayList<QandADetail_VoteListing> moderatorQuestions = new ArrayList<>();

    /**
     * Sets the adapter's button flag and switches between list and empty text. Buttons are enabled
     * ("1") only when the current user is the session's moderator speaker. An empty listData, such
     * as filter 3 with no own questions, hides the list and shows the no-question text.
     */
    private void setafterDataFetchAdapter(ArrayList<QandADetail_VoteListing> listData) {
        noQuestionText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        mainContentLayout.setVisibility(View.VISIBLE);

        String isbuttonEnable = "0";

        if (moderatorSpeakerId.equals(session.getUserId())) {
            isbuttonEnable = "1";
        } else {
            isbuttonEnable = "0";
        }

        listAdapter.setButtonEnable(isbuttonEnable);

        if (listData.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noQuestionText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noQuestionText.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the adapter with an empty list. layoutManager must already be created, which
     * onCreateView does before calling this.
     */
    private void setRec() {
        String isShowDeleteButtonString = "0";

        // Same mapping as setFilter: filter 1 or 3 gives "0", and for example filter 2 gives "2".
        if (filterType == 1 || filterType == 3) {
            isShowDeleteButtonString = "0";
        } else {
            isShowDeleteButtonString = "2";
        }

        listAdapter = new QADetailModuleVoteListing_Adapter(new ArrayList<>(),
                getActivity(), this, session, true, isShowDeleteButtonString);
        recyclerView.setLayoutManager(layoutManager);
        AppUiHelper.setDefaultItemAnimator(recyclerView);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Each branch copies its source list, so the adapter never shares allQuestions or
     * moderatorQuestions, which loadData clears on every response. With filter 3 and no own
     * questions, the adapter is cleared and the empty text is shown.
     */
    public void setFilter(int filter) {
        filterType = filter;
        String isShowDeleteButtonString = "0";

        if (filter == 1 || filter == 3) {
            isShowDeleteButtonString = "0";
        } else {
            isShowDeleteButtonString = "2";
        }
        listAdapter.setSort(isShowDeleteButtonString);
        listAdapter.setReplyStatus(repliesAllowed);
        // Filters 1 and 2 pass the adapter the same list and differ only in the sort flag and the
        // filter sent to the server.
        if (filter == 1) {
            ArrayList<QandADetail_VoteListing> list = new ArrayList<>();
            list.addAll(allQuestions);
            listAdapter.addDataList(list, false);
            setafterDataFetchAdapter(list);
        } else if (filter == 2) {
            ArrayList<QandADetail_VoteListing> list = new ArrayList<>();
            list.addAll(allQuestions);
            listAdapter.addDataList(list, false);
            setafterDataFetchAdapter(list);
        } else if (filter == 3) {
            ArrayList<QandADetail_VoteListing> list = new ArrayList<>();
            list.addAll(moderatorQuestions);
            if (!list.isEmpty()) {
                listAdapter.addDataList(list, false);
                setafterDataFetchAdapter(list);
            } else {
                listAdapter.clearDataList();
                setafterDataFetchAdapter(list);
            }
        } else if (filter == 0) {
            setafterDataFetchAdapter(allQuestions);
        }
    }

    /**
     * Unregisters exactly the four receivers onResume registers. Unregistering a receiver that was
     * never registered throws IllegalArgumentException, so these calls must stay paired with
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(thumbsReceiver);
        getActivity().unregisterReceiver(updateData);
        getActivity().unregisterReceiver(updateAnswer);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateDataLocally);
    }

    /**
     * Requests the current pageNumber with filter 0 and the loader always shown. There is no
     * network check, and the reply is handled as type 0.
     */
    private void updateData() {
        VolleyRequest request = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession, Param.getSesionDetail(session.getEventId(), moduleId, session.getUserId(), deviceId, pageNumber, 0), 0, true, this);
    }

    /**
     * Sends the same request as updateData(): current page, filter 0, loader on, reply as type 0.
     */
    private void updateRefreshData() {
        VolleyRequest request = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession, Param.getSesionDetail(session.getEventId(), moduleId, session.getUserId(), deviceId, pageNumber, 0), 0, true, this);
    }

    /**
     * Reloads first and then registers the receivers, so broadcasts arriving while this fragment
     * is paused are not received.
     */
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        getData();
        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts sent from within the app.
        getActivity().registerReceiver(thumbsReceiver, new IntentFilter("com.AITL21.updateThumbCount"), Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(updateData, new IntentFilter("com.AITL21.updateQandADetailModule"), Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(updateAnswer, new IntentFilter("com.AITL21.updateQAAnSwer"), Context.RECEIVER_NOT_EXPORTED);
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(updateDataLocally, new IntentFilter("updateLocalDataQA"));
    }


    /**
     * Order matters here. initView binds the views, onClick resolves moduleId before any list
     * request, and the adapter is created last in setRec. The first list request comes later from
     * onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Outside the live stream activity, the host activity must be a MainActivity, or the cast
        // throws ClassCastException.
        if (!GlobalData.isLiveStreamActivityOn) {
            getActivity().setTitle("");
            ((MainActivity) getActivity()).setDrawerState(false);
        }
        View view = inflater.inflate(R.layout.fragment_qadetail_module_list, container, false);
        initView(view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.smoothScrollToPosition(0);
        onClick();
        setButtonDrawble();
        setAskButtonDrawble();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is checked only on downward scrolls.
                if (dy > 0) {
                    childCount = layoutManager.getChildCount();
                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (pageNumber == totalPages) {
                        reachedLastPage = true;
                    }
                    // Loads the next page once the visible window reaches the end of the list. For
                    // example, with 20 items, 6 visible children and last visible position 14, 20
                    // <= 6 + 14, so the next page is requested.
                    if ((itemCount <= (childCount + lastVisiblePosition)) && !reachedLastPage) {
                        // canLoadMore is cleared right away, so repeated scroll events before the
                        // reply cannot increase pageNumber more than once.
                        if (canLoadMore) {
                            pageNumber++;
                            canLoadMore = false;
                            getListData();
                        }
                    }
                }
            }
        });

        getAdvertiesment();
        setRec();
        return view;

    }

    /**
     * Parses a list response into allQuestions and passes it to setFilter. When canSave is true it
     * first caches the JSON. When canSave is false it reads "total_page", the path used for server
     * replies.
     */
    public void loadData(JSONObject jsonObjectGet, boolean canSave) {
        try {
            // The question list holds only this response's questions. Earlier pages stay only in
            // the adapter.
            allQuestions.clear();
            if (canSave) {
                /// STORE DATA LOCALLY
                if (database.isAttdeeSpeaker_DetailExist(session.getEventId(), session.getUserId(), session.getEventType(), moduleId, moduleName)) {
                    database.deleteAttdeeSpeaker_DetailData(session.getEventId(), session.getUserId(), session.getEventType(), moduleId, moduleName);
                    database.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObjectGet.toString(), moduleId, moduleName);
                } else {
                    database.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObjectGet.toString(), moduleId, moduleName);
                }
            }

            headerView.setVisibility(View.GONE);
            varibleInitialize();
            setRefreshDrawble();
            setButtonDrawble();
            setAskButtonDrawble();

            // "data" is an array of session entries, each with a "messages" array of questions.
            JSONArray arrayGetData = jsonObjectGet.getJSONArray("data");
            if (!canSave) {
                // A missing or non-numeric "total_page" throws here, and the catch below then
                // stops the whole parse.
                totalPages = Integer.parseInt(jsonObjectGet.getString("total_page"));
            } else {
                allQuestions.clear();
            }

            // Each session entry overwrites repliesAllowed, sessionDescription, isClosedQa and
            // moderatorSpeakerId, so when there are several entries the last one decides.
            for (int i = 0; i < arrayGetData.length(); i++) {
                JSONObject sessionData = arrayGetData.getJSONObject(i);
                String sessionId = sessionData.getString("session_id");
                String name = sessionData.getString("Session_name");
                repliesAllowed = sessionData.optString("is_attendees_allow_replies", "0");
                if (session.isModerater().equalsIgnoreCase("1")) {
                    repliesAllowed = "1";
                }
                sessionDescription = sessionData.getString("Session_description");
                isClosedQa = sessionData.getString("is_closed_qa");
                moderatorSpeakerId = sessionData.getString("Moderator_speaker_id");
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                // The fundraising flag chooses between the two theme colours, here and in the
                // drawable helpers below.
                if (session.getFundrising_status().equalsIgnoreCase("1")) {
                    drawable.setColor(Color.parseColor(session.getFunTopBackColor()));
                } else {
                    drawable.setColor(Color.parseColor(session.getTopBackColor()));
                }

                if (session.getFundrising_status().equalsIgnoreCase("1")) {
                    filterText.setTextColor(Color.parseColor(session.getFunTopBackColor()));
                } else {
                    filterText.setTextColor(Color.parseColor(session.getTopBackColor()));
                }
                if (sessionDescription.equalsIgnoreCase("")) {

                } else {

                }
                JSONArray jsonArray = sessionData.getJSONArray("messages");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    // Replies are read with optString, so a missing key gives an empty string
                    // instead of stopping the parse.
                    ArrayList<ReplyData> replyDataArrayList = new ArrayList<>();
                    if (jsonObject.has("replied_messages")) {
                        JSONArray jsonArrayWithReplyMessages = jsonObject.optJSONArray("replied_messages");
                        for (int k = 0; k < jsonArrayWithReplyMessages.length(); k++) {
                            JSONObject innerJsonObjectReply = jsonArrayWithReplyMessages.getJSONObject(k);
                            ReplyData replyData = new ReplyData();
                            replyData.setId(innerJsonObjectReply.optString("id"));
                            replyData.setEvent_id(innerJsonObjectReply.optString("event_id"));
                            replyData.setReplied_user_id(innerJsonObjectReply.optString("replied_user_id"));
                            replyData.setQa_question_id(innerJsonObjectReply.optString("qa_question_id"));
                            replyData.setMessage(innerJsonObjectReply.optString("message"));
                            replyData.setUpdated_at(innerJsonObjectReply.optString("updated_at"));
                            replyData.setTimeAgo(innerJsonObjectReply.optString("time_ago"));
                            replyData.setUsername(innerJsonObjectReply.optString("username"));
                            replyData.setLogo(innerJsonObjectReply.optString("Logo"));
                            replyDataArrayList.add(replyData);
                        }
                    }
                    // Moderators see every message. Others see a message when it is approved or
                    // when the Q&A is not closed. For example, a non-moderator with is_closed_qa
                    // "1" and qa_approved "0" gets no entry.
                    if ((!session.isModerater().equalsIgnoreCase("1") && jsonObject.optString("qa_approved", "0").equals("1")) || session.isModerater().equalsIgnoreCase("1") || (!session.isModerater().equalsIgnoreCase("1") && !isClosedQa.equals("1"))) {
                        // Each key read with getString is required. A missing one throws
                        // JSONException, which ends the parse at the catch below.
                        allQuestions.add(new QandADetail_VoteListing(jsonObject.getString("Id"),
                                jsonObject.getString("Message"), jsonObject.getString("Title"), jsonObject.getString("Company_name"), jsonObject.getString("date"), jsonObject.getString("time_ago"), jsonObject.getString("Time"),
                                jsonObject.getString("timestamp"), jsonObject.getString("username"), jsonObject.getString("Logo"), jsonObject.getString("votes"), jsonObject.getString("users_vote"), jsonObject.getString("is_higgest"), moduleId, jsonObject.getString("Role_id"), jsonObject.getString("user_id"), deviceId, jsonObject.getString("qa_approved"), jsonObject.getString("show_on_web"), jsonObject.optString("replied_messages_count"), replyDataArrayList));
                    }
                }
                // With no visible questions, setFilter is skipped, so the adapter keeps its
                // earlier items while the list is hidden and the empty text is shown.
                if (allQuestions.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    noQuestionText.setVisibility(View.VISIBLE);
                    mainContentLayout.setVisibility(View.VISIBLE);
                    continue;
                }

                // The user's own questions are rebuilt only for filter 3, because only
                // setFilter(3) reads moderatorQuestions.
                if (filterType == 3) {
                    moderatorQuestions.clear();
                    for (int j = 0; j < allQuestions.size(); j++) {
                        if (session.getUserId().equalsIgnoreCase(allQuestions.get(j).getUserId())) {
                            QandADetail_VoteListing questionObj = allQuestions.get(j);
                            moderatorQuestions.add(questionObj);
                        } else {

                        }
                    }
                    setFilter(filterType);
                } else {
                    setFilter(filterType);
                }

            }


        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds askButtonBackground with a large corner radius and colours both it and the ask card
     * by fundraising status. onCreateView calls it, and so does each loadData.
     */
    private void setAskButtonDrawble() {
        if (session.getFundrising_status().equalsIgnoreCase("1")) {
            askButtonBackground = new GradientDrawable();
            askButtonBackground.setShape(GradientDrawable.RECTANGLE);
            askButtonBackground.setCornerRadius(200f);
            AppUiHelper.applyFunTopBackColor(session, askButtonBackground);

            askQuestionCard.setCardBackgroundColor(Color.parseColor(session.getFunTopBackColor()));
        } else {
            askButtonBackground = new GradientDrawable();
            askButtonBackground.setShape(GradientDrawable.RECTANGLE);
            askButtonBackground.setCornerRadius(200f);
            AppUiHelper.applyTopBackColor(session, askButtonBackground);

            askQuestionCard.setCardBackgroundColor(Color.parseColor(session.getTopBackColor()));
        }
    }

    /**
     * Colours only the ask card, with the same choice as setAskButtonDrawble.
     */
    private void setButtonDrawble() {
        if (session.getFundrising_status().equalsIgnoreCase("1")) {
            askQuestionCard.setCardBackgroundColor(Color.parseColor(session.getFunTopBackColor()));
        } else {
            askQuestionCard.setCardBackgroundColor(Color.parseColor(session.getTopBackColor()));
        }
    }

    /**
     * Builds an oval shape and colours it by fundraising status.
     */
    private void setRefreshDrawble() {
        GradientDrawable prograssdrawable = AppUiHelper.createShapeDrawable(GradientDrawable.OVAL);
        if (session.getFundrising_status().equalsIgnoreCase("1")) {
            AppUiHelper.applyFunTopBackColor(session, prograssdrawable);
        } else {
            AppUiHelper.applyTopBackColor(session, prograssdrawable);
        }
    }

    /**
     * Handles every request of this fragment, told apart by type. Parsing errors are printed and
     * swallowed in each case. Only type 0 clears isLoading, including on failure.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        switch (response.type) {
            case 0:
                try {

                    JSONObject jsonObjectGet = new JSONObject(response.output);
                    String success = jsonObjectGet.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        // Replaces the cached JSON for this module, so the cache holds the last
                        // page fetched.
                        if (database.isAttdeeSpeaker_DetailExist(session.getEventId(), session.getUserId(), session.getEventType(), moduleId, moduleName)) {
                            database.deleteAttdeeSpeaker_DetailData(session.getEventId(), session.getUserId(), session.getEventType(), moduleId, moduleName);
                            database.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObjectGet.toString(), moduleId, moduleName);
                        } else {
                            database.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObjectGet.toString(), moduleId, moduleName);
                        }
                        // canLoadMore and isLoading are released only after loadData has parsed
                        // the response and updated totalPages, so neither scrolling nor a
                        // broadcast starts another list request mid-parse. If success is not
                        // "true", only isLoading is cleared.
                        loadData(jsonObjectGet, false);
                        canLoadMore = true;
                        isLoading = false;
                    } else {
                        isLoading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                }

                break;
            case 1:
                try {
                    JSONObject jobj = new JSONObject(response.output);
                    String success = jobj.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        socketSendNewQA("qa");
                        // Resets the anonymous choice, so the next question is not anonymous
                        // unless the box is checked again.
                        if (anonymousCheckBox.isChecked()) {
                            anonymousCheckBox.setChecked(false);
                        }
                        // Paging is reset, but no list request is made here.
                        pageNumber = 1;
                        reachedLastPage = false;
                        new AlertDialog.Builder(requireActivity())
                                .setMessage(jobj.getString("message"))
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        messageInput.setText("");
                        askQuestionDialog.dismiss();
                        if (jobj.length() > 0) {
                            noQuestionText.setVisibility(View.GONE);
                            mainContentLayout.setVisibility(View.VISIBLE);
                        } else {
                            noQuestionText.setVisibility(View.VISIBLE);
                            mainContentLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject jsonObjectGet = new JSONObject(response.output);
                    String success = jsonObjectGet.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        // Tells other clients a vote happened, then clears the adapter and resets
                        // paging. This branch does not refill the list.
                        socketSend("vote");
                        if (listAdapter != null) {
                            listAdapter.clearDataList();
                        }
                        reachedLastPage = false;
                        allQuestions.clear();
                        childCount = 0;
                        itemCount = 0;
                        lastVisiblePosition = 0;
                        pageNumber = 1;
                        if (voteDialog != null && voteDialog.isShowing()) {
                            voteDialog.dismiss();
                        }

                        /// STORE DATA LOCALLY
                        if (database.isAttdeeSpeaker_DetailExist(session.getEventId(), session.getUserId(), session.getEventType(), moduleId, moduleName)) {
                            database.deleteAttdeeSpeaker_DetailData(session.getEventId(), session.getUserId(), session.getEventType(), moduleId, moduleName);
                            database.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObjectGet.toString(), moduleId, moduleName);
                        } else {
                            database.insertAttdeeSpeaker_Detail(session.getEventId(), session.getUserId(), session.getEventType(), jsonObjectGet.toString(), moduleId, moduleName);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jobj = new JSONObject(response.output);
                    String getSuccess = jobj.getString("success");
                    if (getSuccess.equalsIgnoreCase("true")) {
                    }
                    // The advertisement JSON is cached under event id and menu id whatever the
                    // "success" value is.
                    String jobjectString = jobj.toString();
                    if (database.isAdvertiesMentExist(session.getEventId(), session.getMenuid())) {
                        database.deleteAdvertiesMentData(session.getEventId(), session.getMenuid());
                        database.insertAdvertiesmentData(session.getEventId(), session.getMenuid(), jobjectString);
                    } else {
                        database.insertAdvertiesmentData(session.getEventId(), session.getMenuid(), jobjectString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Creates a new full-screen dialog each time the ask card is tapped and binds messageInput,
     * anonymousCheckBox and sendButton to it. textviewValueset and the type 1 response handler
     * rely on those fields.
     */
    private void setdailog() {

        askQuestionDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        askQuestionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        askQuestionDialog.setContentView(R.layout.qa_askquestion_dialog);
        askQuestionDialog.setCancelable(true);
        askQuestionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        askQuestionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        askQuestionDialog.getWindow().setGravity(Gravity.CENTER);
        messageInput = askQuestionDialog.findViewById(R.id.edt_message);
        anonymousCheckBox = askQuestionDialog.findViewById(R.id.chk_anonymus);
        cancelText = askQuestionDialog.findViewById(R.id.btn_cancel);
        LinearLayout linearAskImgClose = askQuestionDialog.findViewById(R.id.linear_ask_question_img_close);
        GradientDrawable drawableIMG = AppUiHelper.createShapeDrawable(GradientDrawable.OVAL);
        drawableIMG.setColor(Color.parseColor(session.getTopTextColor()));
        linearAskImgClose.setBackgroundColor(Color.parseColor(session.getTopBackColor()));
        sendButton = askQuestionDialog.findViewById(R.id.btn_send);
        GradientDrawable drawable = androidx.renderscript.DrawableHelpers.roundedShape(GradientDrawable.RECTANGLE, 13f);
        AppUiHelper.applyTopBackColor(session, drawable);
        sendButton.setBackground(drawable);
        AppUiHelper.applyTopTextColorToButton(session, sendButton);

        // Only logged-in users can post anonymously.
        if (session.isLogin()) {
            anonymousCheckBox.setVisibility(View.VISIBLE);
        } else {
            anonymousCheckBox.setVisibility(View.GONE);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.keyboradHidden(messageInput);
                askQuestionDialog.dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalData.isNetworkAvailable(getActivity())) {
                    // Text that is blank after trimming is rejected. The untrimmed text is what
                    // gets sent.
                    if (messageInput.getText().toString().trim().length() != 0) {
                        session.keyboradHidden(messageInput);
                        questionText = messageInput.getText().toString();
                        // Logged in and checked sends user id "0". Logged in and unchecked, or not
                        // logged in, sends the session user id.
                        if (session.isLogin()) {
                            if (anonymousCheckBox.isChecked()) {
                                anonymousCheckBox.isChecked();
                                sendMessagewithoutUserId();
                            } else {
                                anonymousCheckBox.isChecked();
                                sendMessagewithtUserId();
                            }
                        } else {
                            anonymousCheckBox.isChecked();
                            sendMessagewithtUserId();
                        }
                    } else {
                        ToastC.show(getActivity(), "Please Enter Message");
                    }
                } else {
                    ToastC.show(getActivity(), getResources().getString(R.string.noInernet));
                }
            }
        });
        askQuestionDialog.show();
    }

    private void varibleInitialize() {
        if (GlobalData.checkForUIDVersion()) {
            session.getUidCommonKey().getIsQaModeratorUser().equalsIgnoreCase("1");
        } else if (session.isModerater().equalsIgnoreCase("1")) {
            session.getRole_id().contains("7");
        }
    }

    /**
     * Sets moduleId from the sessionId argument or falls back to the session's Q&A session id, and
     * publishes it to SessionManager with menu id "50". It must run before the first list request.
     */
    private void onClick() {
        if (sessionId.equalsIgnoreCase("")) {
            moduleId = session.getQaSessionId();
            SessionManager.strModuleId = moduleId;
            SessionManager.strMenuId = "50";
        } else {
            moduleId = sessionId;
            SessionManager.strModuleId = moduleId;
            SessionManager.strMenuId = "50";
        }
        askQuestionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog must exist before textviewValueset, which writes into its checkbox.
                setdailog();
                textviewValueset();
            }
        });
    }

    /**
     * Resets the adapter, both question lists and the paging fields, then requests page 1. Unlike
     * the receivers it does not set isLoading.
     */
    public void getData() {
        if (listAdapter != null) {
            listAdapter.clearDataList();
        }
        reachedLastPage = false;
        if (moderatorQuestions != null)
            moderatorQuestions.clear();
        if (allQuestions != null)
            allQuestions.clear();
        childCount = 0;
        itemCount = 0;
        lastVisiblePosition = 0;
        pageNumber = 1;
        getListData();
    }


    /**
     * Sends a JSON message over the web socket with the given type and the session's Q&A session
     * id. JSONException can only come from put here.
     */
    public void socketSend(String type) {
        JSONObject qaVote = new JSONObject();
        try {
            qaVote.put("event", "Greenroom");
            qaVote.put("type", type);
            qaVote.put("id", session.getQaSessionId());
            WebSocketClient.send(qaVote.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same message as socketSend, plus "typeUpdate" set to "1". It is sent after a question is
     * posted.
     */
    public void socketSendNewQA(String type) {
        JSONObject qaVote = new JSONObject();
        try {
            qaVote.put("event", "Greenroom");
            qaVote.put("type", type);
            qaVote.put("typeUpdate", "1");
            qaVote.put("id", session.getQaSessionId());
            WebSocketClient.send(qaVote.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the question's message id and its new vote total so other clients can update their
     * counts.
     */
    public void socketSendThumb(String message_id, String thumb) {
        JSONObject notification = new JSONObject();
        try {
            notification.put("event", "Greenroom");
            notification.put("type", "updateThumbCount");
            notification.put("id", session.getQaSessionId());
            notification.put("message_id", message_id);
            notification.put("thumb", thumb);
            WebSocketClient.send(notification.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog where a moderator adds votes to one question. The submit button reuses
     * askButtonBackground, and in the non-fundraising branch it is recoloured first.
     */
    public void openModeratorVoteDialog(QandADetail_VoteListing item) {
        voteDialog = new Dialog(getActivity());
        voteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        voteDialog.setContentView(R.layout.qa_voteup_dialog);
        voteInput = voteDialog.findViewById(R.id.edt_number);
        voteCloseButton = voteDialog.findViewById(R.id.img_close);
        voteSubmitButton = voteDialog.findViewById(R.id.btn_submitvoteUpdialog);
        if (session.getFundrising_status().equalsIgnoreCase("1")) {
            voteSubmitButton.setBackgroundDrawable(askButtonBackground);
            AppUiHelper.applyFunTopTextColorToButton(session, voteSubmitButton);
        } else {
            AppUiHelper.applyTopBackColor(session, askButtonBackground);
            voteSubmitButton.setBackgroundDrawable(askButtonBackground);
            AppUiHelper.applyTopTextColorToButton(session, voteSubmitButton);
        }
        voteCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.keyboradHidden(voteInput);
                voteDialog.dismiss();
            }
        });
        voteSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (voteInput.getText().length() > 0) {
                    String enteredVotes = voteInput.getText().toString();

                    // Sum of the entered digits, to reject inputs made only of zeros
                    StringBuilder res = new StringBuilder();
                    for (int i = 0; i < enteredVotes.length(); i++) {
                        // Each character is parsed as a single digit. A non-digit character throws
                        // NumberFormatException out of the click handler.
                        res.append(Integer.parseInt(String.valueOf(enteredVotes.charAt(i)))).append("");
                    }
                    // Splitting on "" gives one string per digit. For example, "007" gives "0",
                    // "0", "7" and sums to 7, while "000" sums to 0 and is rejected.
                    String[] input = res.toString().split("");

                    int result = 0;
                    for (String value : input) {
                        if (!value.isEmpty()) {
                            result = result + Integer.parseInt(value);
                        }
                    }


                    if (!(voteInput.getText().toString().equalsIgnoreCase("0")) && ((result != 0))) {
                        String votesCount = "0";
                        // The total sent to other clients is the old votes plus the entered number
                        // only when users_vote is non-empty. Otherwise it stays "0". For example,
                        // votes "12" and entry "5" give "17".
                        if (!item.getUsers_vote().equals("")) {
                            int votes = Integer.parseInt(item.getVotes());
                            votesCount = "" + (votes + Integer.parseInt(voteInput.getText().toString()));
                        }
                        session.keyboradHidden(voteInput);
                        socketSendThumb(item.getId(), votesCount);
                        String repliesAllowedCount = "0";
                        if (filterType == 1 || filterType == 3) {
                            repliesAllowedCount = "0";
                        } else {
                            repliesAllowedCount = "2";
                        }

                        // The server receives the entered amount, not the computed total, along
                        // with the same sort flag mapping used in setRec.
                        updateModeratorVote(item.getId(), voteInput.getText().toString(), repliesAllowedCount);

                    } else {
                        ToastC.show(getActivity(), getString(R.string.str_qagreaterthazero));
                    }

                } else {
                    ToastC.show(getActivity(), getString(R.string.qa_customevote_edtstring));
                }
                // The dialog closes on every tap, also after an invalid entry has shown its toast.
                voteDialog.dismiss();
            }
        });
        voteDialog.setCancelable(false);
        voteDialog.show();
    }


    /**
     * Sends the moderator vote as type 2. The loader shows only while the fragment is visible.
     */
    public void updateModeratorVote(String id, String vote, String typeVote) {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest request = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.qAModeratorUpVote, Param.qaModeratorUpVote(session.getEventId(), moduleId, session.getUserId(), id, vote, typeVote), 2, isVisible(), this);
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Orders questions by vote count, highest first. Objects of other types count as 0 votes. Vote
     * strings must parse as int. For example, 12 and 5 give 12 - 5 = 7 when comparing the 5-vote
     * item to the 12-vote item, so the 12-vote item sorts first. Extreme vote counts can overflow
     * the subtraction.
     */
    public class SortbyPopularity implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {

            int votes1 = 0;
            int votes2 = 0;

            if (o1 instanceof QandADetail_VoteListing) {
                votes1 = Integer.parseInt(((QandADetail_VoteListing) o1).getVotes());
            }

            if (o2 instanceof QandADetail_VoteListing) {
                votes2 = Integer.parseInt(((QandADetail_VoteListing) o2).getVotes());
            }

            int votes = votes2 - votes1; // Subtract votes for o1 from votes for o2

            return votes;

        }
    }

    /**
     * Online, requests advertisements as type 3 with no loader. Offline, it reads the cached row
     * and parses its "adverties_Data" column. The cursor is closed on both branches.
     */
    private void getAdvertiesment() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest request = new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(session.getEventId(), session.getMenuid()), 3, false, this);
        } else {
            Cursor cursor = AppUiHelper.queryAdvertisementCursor(session, database, session.getEventId());
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    try {
                        String getJsonString = cursor.getString(cursor.getColumnIndex("adverties_Data"));
                        JSONObject jobj = new JSONObject(getJsonString);
                        String getSuccess = jobj.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

            }
            cursor.close();
        }
    }


    /**
     * "deeplink" is optional in header and footer items. Both lists are replaced, not appended to, and
     * the footer view is applied before the header view.
     */
    private void getAdvertiesment(JSONObject response) {
        try {
            // "data" must contain both "header" and "footer" arrays, and each item needs "image",
            // "url" and "id". Any missing key skips building both views.
            JSONObject data = response.getJSONObject("data");
            JSONArray getHeaderArray = data.getJSONArray("header");
            JSONArray getFooterArray = data.getJSONArray("footer");
            topAdverViewArrayList = new ArrayList<>();
            bottomAdverViewArrayList = new ArrayList<>();

            for (int i = 0; i < getHeaderArray.length(); i++) {
                JSONObject getInnerFooter = getHeaderArray.getJSONObject(i);
                topAdverViewArrayList.add(new AdvertiesmentTopView(getInnerFooter.getString("image"), getInnerFooter.getString("url"), getInnerFooter.getString("id"), getInnerFooter.optString("deeplink"), getInnerFooter.optString("check_deeplink")));
            }
            for (int i = 0; i < getFooterArray.length(); i++) {
                JSONObject getInnerFooter = getFooterArray.getJSONObject(i);
                bottomAdverViewArrayList.add(new AdvertiesMentbottomView(getInnerFooter.getString("image"), getInnerFooter.getString("url"), getInnerFooter.getString("id"), getInnerFooter.optString("deeplink"), getInnerFooter.optString("check_deeplink")));
            }
            session.footerView(getActivity(), "0", mainLayout, mainShowLayout, dataLayout, bottomAdverViewArrayList, getActivity());
            session.HeaderView(getActivity(), "0", mainLayout, mainShowLayout, dataLayout, topAdverViewArrayList, getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Must run after setdailog, because anonymousCheckBox comes from the ask dialog. filterText
     * belongs to the fragment layout.
     */
    private void textviewValueset() {
        anonymousCheckBox.setText(language.get50Anonymous());
        filterText.setText(language.get_50filter_QA_Session_Detail());
    }

}
