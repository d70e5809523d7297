/*
 * Runs one live session screen on top of the app-wide RTC engine: it joins the channel, then
 * either publishes the local camera into a video grid as a broadcaster or, as audience, plays a
 * web video until the server confirms a broadcaster's stream, then swaps in the grid. Engine
 * callbacks feed the grid, the remote uid list and the stats store. Server replies arrive through
 * getVolleyRequestResponse, keyed by the integer tag each request sends. Those replies and three
 * broadcast receivers rejoin the channel, re-render users and drive a cloud-recording chain of
 * acquire, start and stop. The event handler must be registered before any join; onStop leaves the
 * channel and onStart rejoins it.
 */
package com.vellaZa.Fragment.LiveStreamingModule;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vellaZa.Bean.Broadcaster;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.ModeratorLinks;
import com.vellaZa.Fragment.PresantationModule.Presantation_Detail_Fragment;
import com.vellaZa.Fragment.QandAModule.QADetailModule_Fragment;
import com.vellaZa.LiveStream.Constants;
import com.vellaZa.LiveStream.rtc.EngineConfigLive;
import com.vellaZa.LiveStream.rtc.EventHandler;
import com.vellaZa.LiveStream.stats.LocalStatsData;
import com.vellaZa.LiveStream.stats.RemoteStatsData;
import com.vellaZa.LiveStream.stats.StatsData;
import com.vellaZa.LiveStream.stats.StatsManager;
import com.vellaZa.LiveStream.ui.VideoGridContainer;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketsService;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyCustomProgressDialog;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives engine callbacks as an EventHandler and HTTP replies as a VolleyInterface. Most state
 * lives in fields that callbacks, receivers and replies read and write on their own, so a change
 * to one flag such as isScreenShare or is_live can alter several paths at once.
 */
public class LiveStreemingSessionFragment extends Fragment implements EventHandler, VolleyInterface {

    /**
     * Holds one SurfaceView per uid. Uid 0 is the local camera; every other key is a remote uid
     * rendered through renderRemoteUser.
     */
    private VideoGridContainer mVideoGridContainer;
    private ImageView mMuteAudioBtn;
    private ImageView mMuteVideoBtn;
    private ImageView mBeautificationBtn;
    private ImageView mCameraSwitchBtn;

    /**
     * Set from the engine config's dimension index in initview. onLocalVideoStats reports this
     * configured size, not a measured one.
     */
    private VideoEncoderConfiguration.VideoDimensions mVideoDimension;
    /**
     * Local uid that the engine assigned on join; 0 means none is known yet. It is static, so
     * every instance shares it. onCreateView and onStop reset it so the next onJoinChannelSuccess
     * counts as a new join. Rejoins pass it back to joinChannel to keep the same identity.
     */
    public static int uid = 0;
    public SessionManager sessionManager;
    public DefaultLanguage.DefaultLang defaultLang;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout contentLayout;
    public WebView videoWebView;
    public MyCustomProgressDialog progressDialog;
    public FrameLayout webViewContainer;
    public LinearLayout mainLayout;
    public ImageView leaveBtn;
    public TextView timerText;
    public CountDownTimer countDownTimer;
    public BoldTextView chronometer;
    /**
     * True only when the arguments carry the broadcaster role. Without arguments it keeps its
     * default of false.
     */
    public boolean isBroadcaster = false;
    public int clientRole;
    public WebSocketsService mService;
    /**
     * Gates the watch-time counter in runTimer. It turns true when the web page finishes loading
     * or when the grid replaces the web video, and false in onStop.
     */
    public boolean isRunnnig = false;
    /**
     * Remote uids this fragment has rendered or tracked. configVideo picks its encoder tier from
     * its size. onJoinChannelSuccess replaces it with an empty list whenever the local uid
     * changes.
     */
    private List<Integer> mUidList;
    /**
     * Filled by case 1 replies with the broadcasters marked live.
     */
    public ArrayList<Broadcaster> broadcasters;

    public OkHttpClient client;
    private WebSocket webSocket;
    /**
     * Whether the latest broadcaster check lists this user as live. It decides if recording is
     * acquired or stopped and if remote audio is muted for a broadcaster.
     */
    public boolean is_live = false;
    /**
     * Set once a preview uid with a video-link flag goes live. It is cleared when that uid goes
     * offline, so the setup in case 3 runs again on the next live report.
     */
    public boolean is_live_tv = false;
    /**
     * Set only in onStop after leaving the channel, so onStart rejoins only after a real leave and
     * not on first creation.
     */
    private boolean channelLeft = false;

    public boolean is_recording = false;
    /**
     * Cloud-recording handles. resourceId comes from acquire and is replaced by start; sid comes
     * from start. stop and updateLayout place both in their URLs, so both must be set before those
     * calls.
     */
    public String resourceId = "";
    public String sid = "";
    /**
     * Random recorder identity from acquireRecording, from 0 to 999998. start, stop and
     * updateLayout send the same value.
     */
    public String unique_id = "";
    /**
     * Wall-clock time at the end of onCreateView. setUpTimeEnd measures the session length from
     * it.
     */
    public long startTime;
    /**
     * Seconds counted by runTimer while isRunnnig is true.
     */
    public int elapsedSeconds = 0;
    public String countdownTime = "";

    /**
     * Link chosen by linkLiveReceiver or by a live moderator preview in a case 1 reply. The
     * audience loads it into the web view.
     */
    public String link = "";
    public String elapsedTimeText = "";
    /**
     * Remote uid of the preview stream reported with a video-link flag. onUserOffline compares
     * against it to undo the preview layout.
     */
    public int previewUid = 0;
    /**
     * Static reference to the latest created instance, set in onCreateView.
     */
    public static LiveStreemingSessionFragment liveStreemingSessionFragment;

    /**
     * Moderator links from the latest case 1 reply; each reply clears and refills it.
     * linkLiveReceiver searches it by id, so a link event that arrives before any reply matches
     * nothing.
     */
    private ArrayList<ModeratorLinks> moderatorLinksArrayList;
    /**
     * Handler that drives runTimer's loop. It is kept so a second runTimer call and onDestroy can
     * remove earlier callbacks.
     */
    private Handler timerHandler;
    /**
     * Countdown shown in the chronometer view. It is kept so a new case 1 reply cancels the
     * previous one instead of running two.
     */
    private CountDownTimer chronometerTimer;

    /**
     * Applies a server-sent mute state to the local microphone. The button's activated state means
     * audio is live, so "mute" clears it and "unmute" sets it. Any other status value changes
     * nothing.
     */
    private final BroadcastReceiver muteBroadcasterUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            String status = b.getString("status");

            if (status.equalsIgnoreCase("mute")) {
                getRtcEngine().muteLocalAudioStream(true);
                getMuteAudioButton(LiveStreemingSessionFragment.this).setActivated(false);
            } else if (status.equalsIgnoreCase("unmute")) {
                getRtcEngine().muteLocalAudioStream(false);
                getMuteAudioButton(LiveStreemingSessionFragment.this).setActivated(true);
            }
        }
    };
    /**
     * Rejoins the channel with the stored local uid and restores the local preview. Then it starts
     * the recording chain if this user is live, or stops a running recording if not. An exception
     * at any step is printed and the remaining steps are skipped.
     */
    private final BroadcastReceiver socketLivePreviewBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getRtcEngine().leaveChannel();
                // The proxy parameter is turned off before the join and back on right after. Every
                // rejoin in this class uses the same order.
                getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
                getRtcEngine().joinChannel("", getEngineConfig().getChannelName(), "", uid);
                getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
                startBroadcast();
                if(is_live)
                {
                    acquireRecording();
                }
                else{
                    if(is_recording)
                    {
                        stopRecording();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Remote uid whose stream is a screen share; it is valid only while isScreenShare is true.
     * updateLayout sends it to the recorder, and onUserOffline restores the grid when this uid
     * leaves.
     */
    private int uidScreenShare = 0;
    private boolean isScreenShare = false;
    /**
     * Switches playback to the moderator link whose id arrives in the "data" extra. A broadcaster
     * rejoins and restarts the local preview. The audience either reloads the visible web view or
     * hides the grid and leave button to show the web view.
     */
    public final BroadcastReceiver linkLiveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            String id = b.getString("data");

            // The loop does not stop at a match. If several links share an id, each match repeats
            // the action and the last one's link is kept. An id with no match does nothing.
            for (int i = 0; i < moderatorLinksArrayList.size(); i++) {

                if (moderatorLinksArrayList.get(i).getId().equalsIgnoreCase(id)) {
                    link = moderatorLinksArrayList.get(i).getLink();
                    if (isBroadcaster) {
                        try {
                            getRtcEngine().leaveChannel();
                            getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
                            getRtcEngine().joinChannel("", getEngineConfig().getChannelName(), "", uid);
                            getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
                            startBroadcast();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the web view is already showing, it is cleared to a blank page
                        // first so the old video stops before the new link loads.
                        if (videoWebView.getVisibility() == View.VISIBLE) {
                            videoWebView.removeAllViews();
                            videoWebView.clearHistory();
                            videoWebView.clearCache(true);
                            videoWebView.loadUrl("about:blank");
                            videoWebView.destroyDrawingCache();
                            loadVideo(link);
                        } else {
                            // When the grid was showing, it is hidden along with the leave button.
                            // The web view is resumed because the grid swap paused it.
                            mVideoGridContainer.setVisibility(View.GONE);
                            leaveBtn.setVisibility(View.GONE);
                            videoWebView.setVisibility(View.VISIBLE);
                            videoWebView.onResume();
                            loadVideo(link);
                        }
                    }
                }
            }
        }
    };
    public LiveStreemingSessionFragment() {
        // Required empty public constructor
    }


    /**
     * Order matters. Arguments set the role, the handler is registered, then the encoder is
     * configured and the channel joined before initview. initview sets the client role and starts
     * the local preview, both of which need the engine state set up here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_streeming_session, container, false);
        // Keeps this instance across activity recreation, so fields like mUidList and the
        // recording handles survive a rotation.
        setRetainInstance(true);
        getActivity().setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);

        client = new OkHttpClient();

        Bundle b = getArguments();
        // Published before any callback can fire, so static accessors and other code can reach
        // this instance.
        liveStreemingSessionFragment = LiveStreemingSessionFragment.this;
        mUidList = new ArrayList<>();
        moderatorLinksArrayList = new ArrayList<>();
        // Cleared so that the uid the engine assigns on this join differs from the stored one and
        // onJoinChannelSuccess runs its setup.
        uid = 0;
        // read the client role from the arguments
        if (b != null) {
            // A missing key falls back to the audience role.
            clientRole = b.getInt("key_client_role",
                    IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
            isBroadcaster = (clientRole == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            clientRole = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE;
        }
        broadcasters = new ArrayList<>();
        sessionManager = new SessionManager(getActivity());
        // In a green room, the broadcaster list is fetched at once; its case 1 reply fills links,
        // is_live and the chronometer.
        if(sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
            checkBroadcaster();
        }


        // Registered before joining so the join-success callback reaches this fragment. It is
        // removed in onStop and by the leave button; onStart registers it and joins again after
        // onStop.
        channelLeft = false;
        getAppController().registerEventHandler(this);

        // configure the encoder, join the channel and set up the views
        configVideo();
        // Joins with uid 0, so the engine assigns one and reports it through onJoinChannelSuccess.
        joinChannel();
        initview(view);
        // For an upcoming session, counts down GlobalData.difference_In_Time milliseconds,
        // updating once per second, and hides the text when it ends.
        if(sessionManager.getIs_next_sessions().equalsIgnoreCase("1"))
        {
            timerText.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(GlobalData.difference_In_Time, 1000) {
                public void onTick(long millisUntilFinished) {

                    NumberFormat f = new DecimalFormat("00");
                    // Hours are not wrapped. For example, 3,723,000 ms left shows 01h : 02m :
                    // 03s.
                    long hour = millisUntilFinished / 3600000;
                    long min = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    timerText.setText("Session will start in " + f.format( hour) + "h : " + f.format( min) + "m : " + f.format(sec) + "s");
                }

                public void onFinish() {
                    timerText.setVisibility(View.GONE);
                }
            }.start();

        }
        else{
            timerText.setVisibility(View.GONE);
        }

        // Tab colours come from the session's top colour string; setupViewPager then adds the
        // pages whose titles fill the tabs.
        tabLayout.setupWithViewPager(viewPager);
        setUpTabLayout();

        setupViewPager(viewPager);
        // Taken last, so the measured session time starts once the view is built.
        Date d = new Date();
        startTime = d.getTime();
        return view;
    }

    /**
     * Picks encoder quality from how many remote uids are tracked, to keep the upload smaller as
     * the grid fills. For example, 0 to 2 uids gives dimension index 3 at 500 Kbps, 3 or 4 gives
     * index 2 at 400, and 5 or more gives index 0 at 200. All tiers use 15 fps in fixed landscape.
     */
    private void configVideo() {

        VideoEncoderConfiguration configuration;
        if (mUidList.size() <= 2) {
            configuration = new VideoEncoderConfiguration(
                    Constants.VIDEO_DIMENSIONS[3],
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    500,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        } else if (mUidList.size() <= 4) {
            configuration = new VideoEncoderConfiguration(
                    Constants.VIDEO_DIMENSIONS[2],
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    400,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        } else {
            configuration = new VideoEncoderConfiguration(
                    Constants.VIDEO_DIMENSIONS[0],
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    200,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        }

        // Mirror mode comes from the engine config's encode-mirror index into
        // Constants.VIDEO_MIRROR_MODES.
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorEncodeIndex()];
        getRtcEngine().setVideoEncoderConfiguration(configuration);
    }

    /**
     * Posts the time spent with the event, user and agenda ids under tag 4. Without a network it
     * shows a toast and sends nothing.
     */
    private void getSaveSessionTracking(String session_timeSpent) {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getSavesessionTracking, Param.SaveSessionTimeTrack(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getAgenda_Id(), session_timeSpent, "0"), 4, false, this);
        } else
            ToastC.show(getActivity(), getString(R.string.noInernet));

    }

    /**
     * Binds views and splits by role. A broadcaster hides the web view, keeps the controls and
     * starts the local preview. An audience member hides the grid and controls; outside a green
     * room they load the session video link, and inside one they wait for a case 3 reply to show
     * the grid.
     */
    private void initview(View view) {


        defaultLang = sessionManager.getMultiLangString();
        SQLiteDatabaseHandler db = new SQLiteDatabaseHandler(getActivity());
        tabLayout = view.findViewById(R.id.live_stream_tab_layout);
        viewPager = view.findViewById(R.id.live_stream_view_pager);
        TextView no_content = view.findViewById(R.id.txt_no_question_found);
        contentLayout = view.findViewById(R.id.linear_content);
        videoWebView = view.findViewById(R.id.live_video_webview);
        leaveBtn = view.findViewById(R.id.btn_leave);
        timerText = view.findViewById(R.id.txt_timer);
        mVideoGridContainer = view.findViewById(R.id.live_video_grid_layout);
        mVideoGridContainer.setStatsManager(getStatsManager());
        webViewContainer = view.findViewById(R.id.linear_layout_webiview);
        mainLayout = view.findViewById(R.id.ll_main);
        chronometer = view.findViewById(R.id.chronometer);
        chronometer.setVisibility(View.GONE);
        // Only the audience counts watch time; runTimer starts here with isRunnnig false, so
        // counting waits until a player is showing.
        if (!isBroadcaster) {
            mVideoGridContainer.setVisibility(View.GONE);
            videoWebView.setVisibility(View.VISIBLE);
            isRunnnig = false;
            if (!sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                // The progress dialog is created only on this path. Later dismiss calls pass
                // whatever progressDialog holds.
                progressDialog = GlobalData.getProgressDialog(getActivity());
                loadVideo(sessionManager.getVideoLink());
            }
            else{
                // The same three-part test appears throughout the class. With no presentation, no
                // Q&A and discussion hidden, there is nothing for the side panel, so it collapses
                // and the video sits centred on black.
                if(sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1") )
                {
                    contentLayout.setVisibility(View.GONE);
                    mainLayout.setGravity(Gravity.CENTER);
                    mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                }
                else{
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
            runTimer();

        } else {
            videoWebView.setVisibility(View.GONE);

        }

        mVideoDimension = Constants.VIDEO_DIMENSIONS[getEngineConfig().getVideoDimenIndex()];

        RelativeLayout topLayout = view.findViewById(R.id.live_room_top_layout);

        mCameraSwitchBtn = view.findViewById(R.id.live_btn_switch_camera);
        mMuteVideoBtn = view.findViewById(R.id.live_btn_mute_video);
        mMuteAudioBtn = view.findViewById(R.id.live_btn_mute_audio);
        mBeautificationBtn = view.findViewById(R.id.live_btn_beautification);

        // Activated means on. Audio, video and beauty all start on, and setBeautyEffectOptions
        // below reads the beauty state right after.
        mMuteVideoBtn.setActivated(true);
        mMuteAudioBtn.setActivated(true);
        mBeautificationBtn.setActivated(true);

        if(sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1") )
        {
            contentLayout.setVisibility(View.GONE);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
        mCameraSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwitchCameraClicked();
            }
        });
        mMuteAudioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMuteAudioClicked(getMuteAudioButton(LiveStreemingSessionFragment.this));
            }
        });
        mMuteVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMuteVideoMuteClicked(getMuteVideoButton(LiveStreemingSessionFragment.this));
            }
        });
        mBeautificationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBeautyClicked(getBeautificationButton(LiveStreemingSessionFragment.this));
            }
        });

        getRtcEngine().setBeautyEffectOptions(mBeautificationBtn.isActivated(),
                Constants.DEFAULT_BEAUTY_OPTIONS);
        // Leaves without waiting for onStop. Stats are cleared and the handler removed before
        // leaving, so no callback reaches this fragment mid-exit.
        leaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getStatsManager().clearAllData();
                getAppController().removeEventHandler(LiveStreemingSessionFragment.this);
                getRtcEngine().leaveChannel();
                getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
                getActivity().onBackPressed();
            }
        });

        // The role is applied after joinChannel; a broadcaster publishes and an audience member
        // only receives.
        getRtcEngine().setClientRole(clientRole);

        if (isBroadcaster) {

            startBroadcast();
        } else {
            // The audience has nothing to publish, so all four publish controls and the leave
            // button are hidden.
            mMuteVideoBtn.setVisibility(View.GONE);
            mMuteAudioBtn.setVisibility(View.GONE);
            mBeautificationBtn.setVisibility(View.GONE);
            mCameraSwitchBtn.setVisibility(View.GONE);
            leaveBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Joins with an empty token and uid 0. The engine then assigns a uid and delivers it to
     * onJoinChannelSuccess, which stores it for later rejoins. The proxy parameter is turned on
     * after the join.
     */
    private void joinChannel() {
        String token = "";
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "")) {
            token = null; // default, no token
        }
        try{
            getRtcEngine().joinChannel("", getEngineConfig().getChannelName(), "", 0);// if you do not specify the uid, we will generate the uid for you
            getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
        } catch(NumberFormatException e){
            getRtcEngine().joinChannel("", getEngineConfig().getChannelName(), "", 0);// if you do not specify the uid, we will generate the uid for you
            getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
            e.printStackTrace();
        }

    }
    /**
     * Enables JavaScript, file access and multiple windows, then loads the link. The client is
     * attached after loadUrl; it blocks the page's own navigations and starts playback when
     * loading finishes.
     */
    private void loadVideo(String link) {
        videoWebView.getSettings().setDefaultTextEncodingName("utf-8");
        videoWebView.getSettings().setAllowFileAccess(true);
        videoWebView.getSettings().setJavaScriptEnabled(true);
        videoWebView.getSettings().setSupportMultipleWindows(true);
        videoWebView.getSettings().setLoadWithOverviewMode(true);
        videoWebView.loadUrl(link);
        videoWebView.setWebViewClient(new AutoPlayYoutubeVideoWebViewClient());
    }

    /**
     * Keeps the web view on the loaded page and, when loading finishes, starts watch-time counting
     * and taps the page to start playback.
     */
    public class AutoPlayYoutubeVideoWebViewClient extends WebViewClient {

        private AutoPlayYoutubeVideoWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every navigation the page tries, so the player page stays
            // loaded.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // From here runTimer starts counting watched seconds.
            isRunnnig = true;

            GlobalData.dismissDialog(progressDialog);

            if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {
                contentLayout.setVisibility(View.GONE);
                mainLayout.setGravity(Gravity.CENTER);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                contentLayout.setVisibility(View.VISIBLE);
            }
            // simulate a tap in the middle of the page to start playback
            long now = SystemClock.uptimeMillis();
            // The tap lands at the view's centre in its parent's coordinates. For example, a view
            // at left 0 and width 1080 gives x 540. The down event is stamped now+100 and the up
            // event now+102, so they form one short press.
            MotionEvent motionDown = MotionEvent.obtain(
                    now,
                    now+100,
                    MotionEvent.ACTION_DOWN,
                    (float) (view.getLeft()+view.getWidth()/2),
                    (float) (view.getTop()+view.getHeight()/2),
                    0
            );

            motionDown.setSource(InputDevice.SOURCE_CLASS_POINTER);

            MotionEvent motionUp = MotionEvent.obtain(
                    now,
                    now+102,
                    MotionEvent.ACTION_UP,
                    (float) (view.getLeft()+view.getWidth()/2),
                    (float) (view.getTop()+view.getHeight()/2),
                    0
            );

            motionUp.setSource(InputDevice.SOURCE_CLASS_POINTER);
            view.dispatchTouchEvent(motionDown);
            view.dispatchTouchEvent(motionUp);

        }
    }

    /**
     * Counts watched seconds for the audience. The runnable re-posts itself every 1000 ms until
     * the fragment is destroyed. It only increments while isRunnnig is true, so time before a player
     * loads or after onStop is not counted. For example, 3725 seconds formats as 1:02:05.
     */
    private void runTimer() {
        // Creates a new Handler
        if (timerHandler != null) {
            // Removes the previous loop's callbacks so a repeat call never runs two loops counting
            // together.
            timerHandler.removeCallbacksAndMessages(null);
        }
        // The handler binds to the calling thread's looper, which is the main thread here, so each
        // tick runs on the UI thread.
        final Handler handler = new Handler();
        timerHandler = handler;

        // Call the post() method,
        // passing in a new Runnable.
        // The post() method processes
        // code without a delay,
        // so the code in the Runnable
        // will run almost immediately.
        handler.post(new Runnable() {
            @Override
            public void run() {

                // For example, 3725 seconds splits into 1 hour, 2 minutes and 5 seconds.
                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int secs = elapsedSeconds % 60;

                // Format the seconds into hours, minutes,
                // and seconds.
                String time
                        = String
                        .format(Locale.getDefault(),
                                "%d:%02d:%02d", hours,
                                minutes, secs);

                // If running is true, increment the
                // seconds variable.
                if (isRunnnig) {
                    elapsedSeconds++;
                }

                // Post the code again
                // with a delay of 1 second.
                handler.postDelayed(this, 1000);
            }
        });
    }


    private void setUpTabLayout() {

        // Color.parseColor needs a string such as #RRGGBB; a malformed value throws
        // IllegalArgumentException.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getTopBackColor()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor(sessionManager.getTopBackColor())));
    }

    /**
     * Formats the wall-clock time since startTime as HH:MM:SS, padding each part to two digits.
     * For example, 3,725,000 ms gives 01:02:05. Hours wrap at 24, so 25 hours shows 01:00:00.
     */
    private void setUpTimeEnd() {
        Date now = new Date();
        long diff = now.getTime() - startTime;
        long seconds = diff / 1000 % 60;
        long minutes = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;
        String sec = "";
        String min = "";
        String hor = "";
        if (String.valueOf(hours).length() > 1) {
            hor = String.valueOf(hours);
        } else {
            hor = "0" + String.valueOf(hours);
        }
        if (String.valueOf(minutes).length() > 1) {
            min = String.valueOf(minutes);
        } else {
            min = "0" + String.valueOf(minutes);
        }
        if (String.valueOf(seconds).length() > 1) {
            sec = String.valueOf(seconds);
        } else {
            sec = "0" + String.valueOf(seconds);
        }
        elapsedTimeText = hor + ":" + min + ":" + sec;
    }

    /**
     * Adds pages in this order: discussion unless hidden, Q&A if a Q&A id exists, and polling if a
     * presentation id exists. When none qualify the adapter is empty, and the three-part layout
     * test has already collapsed the panel.
     */
    private void setupViewPager(ViewPager viewPager) {
        LiveStreamingViewPager adapter = new LiveStreamingViewPager(getChildFragmentManager());
        if (!sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {
            adapter.addFrag(new LiveStreamListingFragment(), defaultLang.get_1__live_stream_Agenda_Detail());
        }
        if (!sessionManager.getQaSessionId().equalsIgnoreCase("")) {
            Boolean is_livestream = true;
            adapter.addFrag(new QADetailModule_Fragment(is_livestream), defaultLang.get_1__q__a_Agenda_Detail());
        }
        if (!sessionManager.getPresantationId().equalsIgnoreCase("")) {
            Boolean is_livestream = true;
            adapter.addFrag(new Presantation_Detail_Fragment(is_livestream, is_livestream), defaultLang.get_1__polling_Agenda_Detail());
        }
        // ViewPager treats limits below 1 as 1, so one page on each side is still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
    }

    /**
     * Adds the local camera as uid 0 in the grid, resets the audio button to on, and reapplies the
     * side panel layout.
     */
    private void startBroadcast() {
        SurfaceView surface = createVideoSurface(0, true);
        mVideoGridContainer.addUserVideoSurface(0, surface, true, getActivity(), "");
        mMuteAudioBtn.setActivated(true);

        if(sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1") )
        {
            contentLayout.setVisibility(View.GONE);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
        else{
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the socket service once bound and clears it when the connection drops.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to WebSocketsService, cast the IBinder and get the service instance
            WebSocketsService.WebSocketsBinder binder = (WebSocketsService.WebSocketsBinder) service;
            mService = binder.getService(); //get the service
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };


    /**
     * Unbinds the remote view by giving the engine a canvas with no surface, then removes the tile
     * and reconfigures the encoder. mUidList is not changed here, so the encoder tier reflects the
     * list as it stands; callers remove the uid afterwards.
     */
    private void removeRemoteUser(int uid) {
        getRtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mVideoGridContainer.removeUserVideo(uid, false, getActivity());
        configVideo();
    }

    /**
     * Binds a fresh surface to the uid and adds it as a remote tile. It does not touch mUidList,
     * so callers add the uid themselves.
     */
    private void renderRemoteUser(int uid) {


        SurfaceView surface = createVideoSurface(uid, false);
        mVideoGridContainer.addUserVideoSurface(uid, surface, false, getActivity(),"");
        configVideo();
    }

    /**
     * Extend the following Hooks only if you need stats data and implemented StatsManager
     */
    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
    }

    /**
     * Stores readable send and receive quality for a uid, but only while stats are on and an entry
     * exists for that uid.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (!getStatsManager().isEnabled()) {
            return;
        }

        StatsData data = getStatsManager().getStatsData(uid);
        if (data == null) {
            return;
        }

        data.setSendQuality(getStatsManager().qualityToString(txQuality));
        data.setRecvQuality(getStatsManager().qualityToString(rxQuality));
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    /**
     * Entry 0 is the local stats record. Width and height come from the configured dimension; only
     * the frame rate comes from the engine.
     */
    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        if (!getStatsManager().isEnabled()) {
            return;
        }

        LocalStatsData data = (LocalStatsData) getStatsManager().getStatsData(0);
        if (data == null) {
            return;
        }

        data.setWidth(mVideoDimension.width);
        data.setHeight(mVideoDimension.height);
        data.setFramerate(stats.sentFrameRate);
    }

    /**
     * Copies whole-call delay, bitrates, CPU use and loss into the local entry.
     */
    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        if (!getStatsManager().isEnabled()) {
            return;
        }

        LocalStatsData data = (LocalStatsData) getStatsManager().getStatsData(0);
        if (data == null) {
            return;
        }

        data.setLastMileDelay(stats.lastmileDelay);
        data.setVideoSendBitrate(stats.txVideoKBitRate);
        data.setVideoRecvBitrate(stats.rxVideoKBitRate);
        data.setAudioSendBitrate(stats.txAudioKBitRate);
        data.setAudioRecvBitrate(stats.rxAudioKBitRate);
        data.setCpuApp(stats.cpuAppUsage);
        data.setCpuTotal(stats.cpuTotalUsage);
        data.setSendLoss(stats.txPacketLossRate);
        data.setRecvLoss(stats.rxPacketLossRate);
    }

    /**
     * Moved to the UI thread because it touches views. The server is asked whether this uid is a
     * broadcaster, and the case 3 reply decides the audience layout. A broadcaster renders the
     * remote user at once and unmutes its audio.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The engine's int uid is read as unsigned for the server. For example, -1 becomes
                // 4294967295.
                String uidString = String.valueOf(uid & 0xFFFFFFFFL);
                checkBroadcasterByUid(uidString);
                if (isBroadcaster) {

                    if (!getUidList(LiveStreemingSessionFragment.this).contains(uid)) {
                        getUidList(LiveStreemingSessionFragment.this).add(uid);
                    }
                    renderRemoteUser(uid);
                    getRtcEngine().muteRemoteAudioStream(uid, false);

                }
            }
        });
    }

    /**
     * A broadcaster who is live mutes incoming remote audio.
     */
    @Override
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
        if (isBroadcaster) {
                if (is_live) {
                    getRtcEngine().muteRemoteAudioStream(uid, true);
                }
            }

    }

    /**
     * Acts only when the assigned uid differs from the stored one, so rejoins that reuse the
     * stored uid skip this setup. A broadcaster posts the new uid (tag 2), and outside a green
     * room also starts the recording chain.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (LiveStreemingSessionFragment.uid != uid) {
            // A new identity means the channel was joined fresh, so earlier tracked uids no longer
            // apply.
            mUidList = new ArrayList<>();
            LiveStreemingSessionFragment.uid = uid;
            long uidLong = uid & 0xFFFFFFFFL;
            if (isBroadcaster) {
                updateUid(String.valueOf(uidLong));
                if(sessionManager.getIsGreenRoom().equalsIgnoreCase("0")) {
                    acquireRecording();
                }
            }
        }

    }

    /**
     * Runs on the UI thread. If the uid was tracked, its tile and list entry are removed. If it
     * was the screen share, the share is cleared, the recorder is told, and the others plus the
     * local preview are rendered again. An audience left with no uids outside a green room falls
     * back to the web video.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getUidList(LiveStreemingSessionFragment.this).contains(uid)) {
                    removeRemoteUser(uid);
                    for (int i = 0; i < getUidList(LiveStreemingSessionFragment.this).size(); i++) {
                        if (getUidList(LiveStreemingSessionFragment.this).get(i).equals(uid)) {
                            getUidList(LiveStreemingSessionFragment.this).remove(i);
                        }
                    }
                    if (getUidScreenShare(LiveStreemingSessionFragment.this) == uid) {
                        clearScreenShare(LiveStreemingSessionFragment.this);
                        // isScreenShare was cleared on the line before, so this sends false and
                        // the recorder returns to its normal layout.
                        updateLayout(isScreenShare(LiveStreemingSessionFragment.this));
                        for (int i = 0; i < getUidList(LiveStreemingSessionFragment.this).size(); i++) {
                            renderRemoteUser((Integer) getUidList(LiveStreemingSessionFragment.this).get(i));
                        }
                        if(isBroadcaster) {
                            SurfaceView surface = createVideoSurface(0, true);
                            getVideoGridContainer(LiveStreemingSessionFragment.this).addUserVideoSurface(0, surface, true, getActivity(), "");
                        }
                    }
                    if (!isBroadcaster) {
                        if (getUidList(LiveStreemingSessionFragment.this).size() <= 0 && !sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                            videoWebView.onResume();
                            loadVideo(sessionManager.getVideoLink());
                        }

                    }
                }
                // When the preview uid leaves, is_live_tv is cleared. If a share is still active,
                // every other remote tile and the local tile are removed so the shared screen
                // fills the grid.
                if(uid == previewUid)
                {
                    is_live_tv = false;
                    if(isScreenShare(LiveStreemingSessionFragment.this))
                    {
                        for (int i = 0; i < getUidList(LiveStreemingSessionFragment.this).size(); i++) {

                            if (getUidList(LiveStreemingSessionFragment.this).get(i).equals(getUidScreenShare(LiveStreemingSessionFragment.this))) {
                            }
                            else{
                                removeRemoteUser((Integer) getUidList(LiveStreemingSessionFragment.this).get(i));
                            }
                        }
                        if(isBroadcaster) {
                            getVideoGridContainer(LiveStreemingSessionFragment.this).removeUserVideo(0, true, getActivity());
                        }
                    }
                }
            }
    });
    }

    /**
     * Activated means audio is live, so a click while activated reports "1" to the server, mutes,
     * and flips to inactive. A click while inactive reports "0" and unmutes. The server call goes
     * first, reading the state before the flip.
     */
    public void onMuteAudioClicked(View view) {
        if (view.isActivated()) {
            muteBrodcaster("1");
        } else {
            muteBrodcaster("0");
        }
        getRtcEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    /**
     * While activated, the click removes the local tile and stops sending video. While inactive,
     * it rebinds a new local surface and resumes. The flag is flipped last, so both calls read the
     * old state.
     */
    public void onMuteVideoMuteClicked(View view) {
        if (view.isActivated()) {
            mVideoGridContainer.removeUserVideo(0, true, getActivity());
        } else {
            SurfaceView surface = createVideoSurface(0, true);
            mVideoGridContainer.addUserVideoSurface(0, surface, true, getActivity(),"");
        }
        getRtcEngine().muteLocalVideoStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    /**
     * The flag flips first, so the engine receives the new state.
     */
    public void onBeautyClicked(View view) {

        view.setActivated(!view.isActivated());
        getRtcEngine().setBeautyEffectOptions(view.isActivated(),
                Constants.DEFAULT_BEAUTY_OPTIONS);
    }

    /**
     * Fills the remote entry for the stats uid with audio delay, jitter, loss and quality. It does
     * nothing when stats are off or there is no entry.
     */
    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        if (!getStatsManager().isEnabled()) {
            return;
        }

        RemoteStatsData data = (RemoteStatsData) getStatsManager().getStatsData(stats.uid);
        if (data == null) {
            return;
        }

        data.setAudioNetDelay(stats.networkTransportDelay);
        data.setAudioNetJitter(stats.jitterBufferDelay);
        data.setAudioLoss(stats.audioLossRate);
        data.setAudioQuality(getStatsManager().qualityToString(stats.quality));
    }

    /**
     * Fills the remote entry with rendered size, output frame rate and delay.
     */
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (!getStatsManager().isEnabled()) {
            return;
        }

        RemoteStatsData data = (RemoteStatsData) getStatsManager().getStatsData(stats.uid);
        if (data == null) {
            return;
        }

        data.setWidth(stats.width);
        data.setHeight(stats.height);
        data.setFramerate(stats.rendererOutputFrameRate);
        data.setVideoDelay(stats.delay);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    /**
     * Makes a renderer view and binds it to the engine, using uid 0 with the local mirror index,
     * or the given uid with the remote mirror index. Hidden mode scales the video to fill the view
     * and crops the overflow.
     */
    public final SurfaceView createVideoSurface(int uid, boolean isLocal) {
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getApplicationContext());
        if (isLocal) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0, Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorLocalIndex()]));
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid, Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorRemoteIndex()]));
        }
        return surface;
    }


    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    public void onSwitchCameraClicked() {
        getRtcEngine().switchCamera();
    }

    /**
     * Second step of the recording chain. It needs resourceId from acquire and sends the channel,
     * agenda id, unique_id, the unsigned local uid and the storage keys from the session. The
     * reply (case 7) stores sid and sets is_recording.
     */
    public void startRecording()
    {
        String url = "https://api.agora.io/v1/apps/"+getResources().getString(R.string.agora_app_id)+"/cloud_recording/resourceid/"+resourceId+"/mode/mix/start";
        if(GlobalData.isNetworkAvailable(getActivity())){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST,url, Param.startRecording(getEngineConfig().getChannelName(),sessionManager.getAgenda_Id(),unique_id,String.valueOf(uid & 0xFFFFFFFFL),sessionManager.getAwsAccesskey(),sessionManager.getAwsSecretkey()), 7, false, LiveStreemingSessionFragment.this, true);
        }
    }

    /**
     * is_recording is cleared when the request is sent, not when the reply arrives. Nothing is
     * sent or cleared without a network. The reply goes to case 8.
     */
    public void stopRecording()
    {
        String url = "https://api.agora.io/v1/apps/"+getResources().getString(R.string.agora_app_id)+"/cloud_recording/resourceid/"+resourceId+"/sid/"+sid+"/mode/mix/stop";
        if(GlobalData.isNetworkAvailable(getActivity())){
            is_recording = false;
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST,url, Param.stopRecording(getEngineConfig().getChannelName(),unique_id), 8, false, LiveStreemingSessionFragment.this, true);
        }
    }

    /**
     * A new unique_id is drawn on every call, even when no request follows. The request goes only
     * with a network and when the session's record flag is "1". Its reply (case 6) starts
     * recording or, if there is no resourceId, acquires again.
     */
    public void acquireRecording()
    {
        String url = "https://api.agora.io/v1/apps/"+getResources().getString(R.string.agora_app_id)+"/cloud_recording/acquire";
        unique_id = String.valueOf(new Random().nextInt(999999));
        if(GlobalData.isNetworkAvailable(getActivity())){
            if(sessionManager.isRecordBroadcasting().equalsIgnoreCase("1")) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, url, Param.acquireRecording(getEngineConfig().getChannelName(), unique_id), 6, false, LiveStreemingSessionFragment.this, true);
            }
        }
    }

    /**
     * Tells the recorder whether to lay out around uidScreenShare. It reuses the current
     * resourceId and sid, so it has an effect only after start has set them. The reply goes to
     * case 8.
     */
    public void updateLayout(boolean isScreenShare)
    {
        String url = "https://api.agora.io/v1/apps/"+getResources().getString(R.string.agora_app_id)+"/cloud_recording/resourceid/"+resourceId+"/sid/"+sid+"/mode/mix/updateLayout";

        if(GlobalData.isNetworkAvailable(getActivity())){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST,url, Param.updateLayout(getEngineConfig().getChannelName(),unique_id,String.valueOf(uidScreenShare),isScreenShare), 8, false, LiveStreemingSessionFragment.this, true);
        }
    }


    /**
     * Treats the argument as dp and returns pixels at the screen density. For example, 200 at
     * density 2.0 gives 400.
     */
    public int PixelToDP(int pixel) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, getResources().getDisplayMetrics());
    }
    /**
     * Stops the watch-time loop and the chronometer countdown so neither touches views after
     * destruction; onStop already cancels the session countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (chronometerTimer != null) {
            chronometerTimer.cancel();
        }
        videoWebView.destroy();
    }


    /**
     * In landscape, the app bar collapses to height 0, the side panel hides, and the video
     * container fills the screen. Otherwise the bar wraps, the panel follows the usual three-part
     * test, and the container is 200 dp tall. The grid relayout is posted 100 ms later so it
     * measures the new sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((MainActivity) getActivity()).appBarLayout.getLayoutParams();
            params.height = 0;
            ((MainActivity) getActivity()).appBarLayout.setLayoutParams(params);
            contentLayout.setVisibility(View.GONE);
            mainLayout.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.requestLayout();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getVideoGridContainer(LiveStreemingSessionFragment.this).requestGridLayout(getActivity());

                }
            }, 100);
        } else {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((MainActivity) getActivity()).appBarLayout.getLayoutParams();
            params.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
            ((MainActivity) getActivity()).appBarLayout.setLayoutParams(params);

            if(sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1") )
            {
                contentLayout.setVisibility(View.GONE);
                mainLayout.setGravity(Gravity.CENTER);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            }
            else{
                contentLayout.setVisibility(View.VISIBLE);
            }
            webViewContainer.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.getLayoutParams().height = PixelToDP(200);
            webViewContainer.requestLayout();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getVideoGridContainer(LiveStreemingSessionFragment.this).requestGridLayout(getActivity());
                }
            }, 100);
        }
    }

    /**
     * Receivers are active only while resumed and are not exported outside the app. Each must stay
     * paired with onPause, because unregistering a receiver that was never registered throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(getActivity(), muteBroadcasterUpdate, new IntentFilter("com.AITL21.muteBroadcasterupdate"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), socketLivePreviewBroadcast, new IntentFilter("com.AITL21.socketLiveStreamingLivePreviewBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), linkLiveReceiver, new IntentFilter("com.AITL21.socketLiveStreamingLinkLive"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(muteBroadcasterUpdate);
        getActivity().unregisterReceiver(socketLivePreviewBroadcast);
        getActivity().unregisterReceiver(linkLiveReceiver);
    }

    /**
     * Reports time and leaves. Resetting uid makes the next join success count as new. The
     * audience stops counting and posts the wall-clock session length, a running recording is
     * stopped, and tracking is posted. Leaving then follows the leave button's order, and
     * channelLeft lets onStart rejoin.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        uid = 0;
        setUpTimeEnd();
        if(!isBroadcaster) {
            isRunnnig = false;
            // Sends the wall-clock length from startTime, not the runTimer count.
            addTimeAgenda(elapsedTimeText);
        }
        if(is_recording)
        {
            stopRecording();
        }
        getSaveSessionTracking(elapsedTimeText);
        getStatsManager().clearAllData();
        getAppController().removeEventHandler(this);
        getRtcEngine().leaveChannel();
        getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
        channelLeft = true;
    }

    /**
     * Shown again after onStop: the fragment registers with the engine again and rejoins the
     * channel it left there.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (channelLeft) {
            getAppController().registerEventHandler(this);
            joinChannel();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // On leaving picture-in-picture, both the web view and the grid are made visible.
        if (!isInPictureInPictureMode) {

            videoWebView.setVisibility(View.VISIBLE);
            mVideoGridContainer.setVisibility(View.VISIBLE);
        }
        }

    /**
     * The audience mutes every new remote user. Case 3 unmutes only those the server confirms as
     * broadcasters.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (!isBroadcaster) {
            getRtcEngine().muteRemoteAudioStream(uid, true);
        }
    }

    /**
     * Posts the local uid (already unsigned text) with the channel under tag 2. A successful reply
     * rejoins and restarts the preview.
     */
    public void updateUid(String uid) {

        if(GlobalData.isNetworkAvailable(getActivity())){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.updateUId, Param.updateUID(sessionManager.getEventId(),sessionManager.getUserId(),getEngineConfig().getChannelName(),uid), 2, false, this);
        }
    }

    /**
     * Asks for the channel's broadcasters and moderator links under tag 1.
     */
    public void checkBroadcaster() {

        if(GlobalData.isNetworkAvailable(getActivity())){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.checkBroadcaster, Param.checkBroadcaster(sessionManager.getEventId(),sessionManager.getAgenda_Id(),getEngineConfig().getChannelName()), 1, false, this);
        }
    }

    /**
     * Asks whether the given remote uid is a broadcaster, under tag 3. The reply renders or mutes
     * that uid.
     */
    public void checkBroadcasterByUid(String uid) {

        if(GlobalData.isNetworkAvailable(getActivity())){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.checkBroadcasterByUid, Param.checkBroadcasterByUid(sessionManager.getEventId(),getEngineConfig().getChannelName(),sessionManager.getUserId(),uid), 3, false, this);
        }
    }
    /**
     * Posts the mute flag ("1" muted, "0" live) with the unsigned local uid under tag 4.
     */
    public void muteBrodcaster(String val) {

        if(GlobalData.isNetworkAvailable(getActivity())){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.muteBroadcaster, Param.muteBroadcaster(sessionManager.getEventId(),String.valueOf(uid & 0xFFFFFFFFL),val), 4, false, this);
        }
    }

    /**
     * Posts the watched time with the channel and the multiple-session value under tag 0, whose
     * reply is ignored.
     */
    public void addTimeAgenda(String val) {

        if(GlobalData.isNetworkAvailable(getActivity())){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.addTimeAgenda, Param.addTimeAgenda(sessionManager.getEventId(),sessionManager.getUserId(),getEngineConfig().getChannelName(),val,sessionManager.getEducation_Multiple_session()), 0, false, this);
        }
    }


    /**
     * The engine, its config and the stats store are app-wide and come from the application
     * object, which must be an AppController.
     */
    public final AppController getAppController() {
        return ((AppController) getActivity().getApplication());
    }

    public final EngineConfigLive getEngineConfig() {
        return getAppController().engineConfig();
    }

    public final RtcEngine getRtcEngine() {
        return getAppController().rtcEngineLive();
    }

    public final StatsManager getStatsManager() {
        return getAppController().statsManager();
    }

    /**
     * Dispatches by the tag each request sent: 0 watch time, 1 broadcaster list, 2 uid update, 3
     * broadcaster-by-uid, 4 and 5 simple posts, 6 acquire, 7 start, 8 stop and layout. A parse
     * failure in any case is printed and ignored.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        switch (response.type) {
            // addTimeAgenda replies need no action. On an updateUid success the broadcaster list
            // is refreshed in the green room, then the channel is rejoined with the stored uid.
            case 0:
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if(jsonObject.getString("success").equalsIgnoreCase("true")) {
                        if(sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                                checkBroadcaster();
                            }

                            getRtcEngine().leaveChannel();
                            getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
                            // This passes the stored uid, so onJoinChannelSuccess sees no change
                            // and does not post the uid again.
                            getRtcEngine().joinChannel("", getEngineConfig().getChannelName(), "", uid);
                            getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
                            startBroadcast();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A success reply describes the first data entry. Its preview_uid is the remote user
            // to show, and is_video_link marks a preview that carries a video link. The local uid
            // declared below hides the static field, so the delayed rejoin names
            // LiveStreemingSessionFragment.uid explicitly.
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {


                        JSONObject dataJSONObject = jsonObject.getJSONArray("data").getJSONObject(0);
                        int uid = dataJSONObject.getInt("preview_uid");
                        String is_tv_alternative = dataJSONObject.getString("is_video_link");
                        if(sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                            // In a green room with this preview live, an audience member swaps the
                            // web view for the grid once. A broadcaster with the video-link flag
                            // records previewUid and sets up the preview once per is_live_tv
                            // cycle.
                            if(dataJSONObject.getString("is_live").equalsIgnoreCase("1"))
                            {

                                if(!isBroadcaster) {

                                    if(mVideoGridContainer.getVisibility() == View.GONE)
                                    {
                                        isRunnnig = true;
                                        mVideoGridContainer.setVisibility(View.VISIBLE);
                                        videoWebView.removeAllViews();
                                        videoWebView.clearHistory();
                                        videoWebView.clearCache(true);
                                        videoWebView.loadUrl("about:blank");
                                        videoWebView.onPause();
                                        videoWebView.destroyDrawingCache();
                                        videoWebView.setVisibility(View.GONE);

                                        GlobalData.dismissDialog(progressDialog);

                                        if(sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1") )
                                        {
                                            contentLayout.setVisibility(View.GONE);
                                            mainLayout.setGravity(Gravity.CENTER);
                                            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                                        }
                                        else{
                                            contentLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                else{

                                    if(is_tv_alternative.equalsIgnoreCase("1"))
                                    {
                                        previewUid = dataJSONObject.getInt("preview_uid");

                                        if(!is_live_tv) {

                                            is_live_tv = true;
                                            // If a share was active, every tracked uid and the
                                            // local preview are rendered again so the preview
                                            // shows beside them.
                                            if(isScreenShare) {
                                                for (int i = 0; i < mUidList.size(); i++) {
                                                    renderRemoteUser(mUidList.get(i));
                                                }
                                                if (isBroadcaster) {
                                                    SurfaceView surface = createVideoSurface(0, true);
                                                    mVideoGridContainer.addUserVideoSurface(0, surface, true, getActivity(), "");
                                                }
                                            }

                                            // A live broadcaster refreshes the broadcaster list,
                                            // then waits 3000 ms. It then drops the preview tile
                                            // and rejoins with the stored local uid, restoring its
                                            // own preview.
                                            if(is_live) {
                                                checkBroadcaster();
                                                final Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        try {

                                                            removeRemoteUser(previewUid);
                                                            getRtcEngine().leaveChannel();
                                                            getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
                                                            getRtcEngine().joinChannel("", getEngineConfig().getChannelName(), "", LiveStreemingSessionFragment.uid);
                                                            getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
                                                            startBroadcast();


                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, 3000);
                                            }

                                        }

                                    }
                                }
                                // The confirmed live user is heard. A screen share takes over the
                                // grid unless a video-link preview is active; otherwise the user
                                // gets a normal tile and is tracked.
                                getRtcEngine().muteRemoteAudioStream(uid, false);
                                if (dataJSONObject.getString("screen_share").equalsIgnoreCase("1")) {
                                    uidScreenShare = dataJSONObject.getInt("preview_uid");
                                    isScreenShare = true;
                                    updateLayout(true);
                                    if (!is_live_tv) {
                                        for (int i = 0; i < mUidList.size(); i++) {
                                            removeRemoteUser(mUidList.get(i));
                                        }
                                        if (isBroadcaster) {
                                            mVideoGridContainer.removeUserVideo(0, true, getActivity());
                                        }
                                    }
                                    renderRemoteUser(uid);
                                }
                                if (!isScreenShare) {
                                    renderRemoteUser(uid);
                                }
                                else{
                                    // While sharing, a non-share uid is still rendered when a
                                    // video-link preview is active.
                                    if (is_live_tv) {
                                        renderRemoteUser(uid);

                                    }
                                }
                                if (!mUidList.contains(uid)) {
                                    mUidList.add(uid);
                                }

                            } else {
                                // A preview that is not live is muted for the audience, and for a
                                // broadcaster only while live. The audience drops its tile; a
                                // broadcaster still tracks it and lets a screen share take over.
                                if(dataJSONObject.getString("is_preview").equalsIgnoreCase("1")) {
                                    if(!isBroadcaster) {
                                        getRtcEngine().muteRemoteAudioStream(uid, true);
                                    }
                                    else{
                                        if(is_live)
                                        {
                                            getRtcEngine().muteRemoteAudioStream(uid, true);
                                        }
                                    }

                                    if (!isBroadcaster) {
                                        if (mUidList.contains(uid)) {
                                            removeRemoteUser(uid);
                                            for (int i = 0; i < mUidList.size(); i++) {
                                                if (mUidList.get(i).equals(uid)) {
                                                    mUidList.remove(i);
                                                }
                                            }
                                        }
                                    }

                                    if(isBroadcaster)
                                    {
                                        if (dataJSONObject.getString("screen_share").equalsIgnoreCase("1")) {
                                            uidScreenShare = dataJSONObject.getInt("preview_uid");
                                            isScreenShare = true;
                                            if (!is_live_tv) {
                                                for (int i = 0; i < mUidList.size(); i++) {
                                                    removeRemoteUser(mUidList.get(i));
                                                }

                                                if (isBroadcaster) {
                                                    mVideoGridContainer.removeUserVideo(0, true, getActivity());
                                                }
                                            }
                                            renderRemoteUser(uid);
                                        }
                                        if (!mUidList.contains(uid)) {
                                            mUidList.add(uid);
                                        }
                                    }
                                }
                                else{
                                    // Neither live nor preview, so the user stays muted.
                                    getRtcEngine().muteRemoteAudioStream(uid, true);
                                }
                            }
                            // Ends case 3 for a green room; the code below runs only outside one.
                            break;
                        }
                        // Outside a green room, a confirmed broadcaster replaces the audience's
                        // web video with the grid once, while the grid is still hidden.
                        if(!isBroadcaster) {
                            if (mVideoGridContainer.getVisibility() == View.GONE) {
                                isRunnnig = true;
                                mVideoGridContainer.setVisibility(View.VISIBLE);
                                videoWebView.removeAllViews();
                                videoWebView.clearHistory();
                                videoWebView.clearCache(true);
                                videoWebView.loadUrl("about:blank");
                                videoWebView.onPause();
                                videoWebView.destroyDrawingCache();
                                videoWebView.setVisibility(View.GONE);

                                GlobalData.dismissDialog(progressDialog);

                                if(sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1") )
                                {
                                    contentLayout.setVisibility(View.GONE);
                                    mainLayout.setGravity(Gravity.CENTER);
                                    mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                                }
                                else{
                                    contentLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        getRtcEngine().muteRemoteAudioStream(uid, false);
                        // A screen share removes every tracked tile and the local preview, then
                        // renders only the share. uidScreenShare equals uid here, since both come
                        // from preview_uid.
                        if (dataJSONObject.getString("screen_share").equalsIgnoreCase("1")) {
                            uidScreenShare = dataJSONObject.getInt("preview_uid");
                            isScreenShare = true;
                            updateLayout(true);
                            for (int i = 0; i < mUidList.size(); i++) {
                                removeRemoteUser(mUidList.get(i));
                            }
                            if (isBroadcaster) {
                                mVideoGridContainer.removeUserVideo(0, true, getActivity());
                            }
                            renderRemoteUser(uidScreenShare);
                        }
                        if(!isScreenShare)
                        {
                            renderRemoteUser(uid);
                        }

                        if (!mUidList.contains(uid)) {
                            mUidList.add(uid);
                        }
                    }
                    else{
                        // On a failed check, "data" holds a uid. In a green room it is muted.
                        // Outside one the audience still switches to the grid, and the uid is
                        // rendered unless a share is active, unmuted and tracked.
                        if(sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                            getRtcEngine().muteRemoteAudioStream(jsonObject.getInt("data"), true);
                        }
                        else{
                            if(!isBroadcaster) {
                                if (mVideoGridContainer.getVisibility() == View.GONE) {
                                    isRunnnig = true;
                                    mVideoGridContainer.setVisibility(View.VISIBLE);
                                    videoWebView.removeAllViews();
                                    videoWebView.clearHistory();
                                    videoWebView.clearCache(true);
                                    videoWebView.loadUrl("about:blank");
                                    videoWebView.onPause();
                                    videoWebView.destroyDrawingCache();
                                    videoWebView.setVisibility(View.GONE);

                                    GlobalData.dismissDialog(progressDialog);

                                    if(sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1") )
                                    {
                                        contentLayout.setVisibility(View.GONE);
                                        mainLayout.setGravity(Gravity.CENTER);
                                        mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                                    }
                                    else{
                                        contentLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            if(!isScreenShare)
                            {
                                renderRemoteUser(jsonObject.getInt("data"));
                            }
                            getRtcEngine().muteRemoteAudioStream(jsonObject.getInt("data"), false);
                            if (!mUidList.contains(jsonObject.getInt("data"))) {
                                mUidList.add(jsonObject.getInt("data"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        // Only broadcasters marked live are kept. For this user's own entry, the
                        // live flag starts or stops recording, and a non-empty countdown is shown.
                        // Each reply appends to broadcasters without clearing it, and replaces
                        // the links list.
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // all_link fills the moderator links; is_moderator_link_live holds the
                        // live preview state, and only its first entry is read.
                        JSONArray linksArray = jsonObject.getJSONArray("all_link");
                        JSONArray previewArray = jsonObject.getJSONArray("is_moderator_link_live");
                        Gson gson = new Gson();
                        Gson gsonLinks = new Gson();

                        for (int i = 0; i < dataArray.length(); i++) {
                            Broadcaster transactionModel = gson.fromJson(dataArray.getJSONObject(i).toString(), Broadcaster.class);
                            if(transactionModel.getIsLive().equalsIgnoreCase("1"))
                            {
                                broadcasters.add(transactionModel);
                            }
                            if(transactionModel.getBroadcasterId().equalsIgnoreCase(sessionManager.getUserId()))
                            {
                                if(transactionModel.getIsLive().equalsIgnoreCase("1"))
                                {
                                    if(!is_live) {
                                        acquireRecording();
                                    }
                                    is_live = true;
                                }
                                else{
                                    is_live = false;
                                    if(is_recording)
                                    {
                                        stopRecording();
                                    }
                                }

                                countdownTime = transactionModel.getCountdownTime();
                                if(!countdownTime.isEmpty()) {
                                    chronometer.setVisibility(View.VISIBLE);
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    // The duration is parsed as a UTC time on the epoch date to
                                    // give milliseconds. For example, "00:05:30" gives 330,000 ms,
                                    // which the first tick shows as 00:05:30.
                                    Date dt = simpleDateFormat.parse("1970-01-01 " + countdownTime);
                                    if (chronometerTimer != null) {
                                        chronometerTimer.cancel();
                                    }
                                    // Counts down each second as hh:mm:ss and shows 00:00:00 at
                                    // the end. Hours are not wrapped.
                                    CountDownTimer cdt =  new CountDownTimer(dt.getTime(), 1000) {
                                        @SuppressLint("DefaultLocale")
                                        @Override
                                        public void onTick(long millisUntilFinished) {


                                            chronometer.setText("" + String.format("%02d:%02d:%02d",//hh:mm:ss
                                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                                        }

                                        @Override
                                        public void onFinish() {

                                            chronometer.setText("00:00:00");
                                        }

                                    }.start();
                                    chronometerTimer = cdt;
                                }
                            }
                        }
                        if(previewArray.length() > 0)
                        {
                            JSONObject innerObject = previewArray.getJSONObject(0);
                            // When the first moderator preview is live, its link is kept; the
                            // audience loads it right away, while a broadcaster only stores it.
                            if(innerObject.getString("is_live").equalsIgnoreCase("1"))
                            {
                                link = innerObject.getString("link");

                                if(!isBroadcaster)
                                {
                                    loadVideo(link);
                                }


                            }
                        }
                        moderatorLinksArrayList.clear();
                        for (int i = 0; i < linksArray.length(); i++) {
                            ModeratorLinks linksModel = gsonLinks.fromJson(linksArray.getJSONObject(i).toString(), ModeratorLinks.class);
                            moderatorLinksArrayList.add(linksModel);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Tags 4 and 5 only parse the reply, and success changes nothing.
            case 4:
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Acquire reply. With a resourceId, recording starts; without one, acquire is
            // requested again with a new unique_id, and this repeats for as long as replies lack
            // it.
            case 6:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if(jsonObject.has("resourceId"))
                    {

                        resourceId = jsonObject.getString("resourceId");
                        startRecording();
                    }
                    else{
                        acquireRecording();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Start reply. Only a reply carrying resourceId marks recording on and stores the sid
            // that stop and updateLayout need.
            case 7:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if(jsonObject.has("resourceId"))
                    {

                        is_recording = true;
                        resourceId = jsonObject.getString("resourceId");
                        sid = jsonObject.getString("sid");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Stop and layout replies are parsed but change no state.
            case 8:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if(jsonObject.has("resourceId"))
                    {

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Holds parallel fragment and title lists, so addFrag must add one of each. Returning
     * POSITION_NONE makes the pager rebuild every page when the adapter changes.
     */
    public class LiveStreamingViewPager extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public LiveStreamingViewPager(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * These static helpers give code holding a fragment reference access to private members; the
     * callbacks above use several of them.
     */
    public static ImageView getMuteAudioButton(LiveStreemingSessionFragment fragment) {
        return fragment.mMuteAudioBtn;

    }

    public static void startBroadcastFor(LiveStreemingSessionFragment fragment) {
        fragment.startBroadcast();
    }


    public static void removeRemoteUserFor(LiveStreemingSessionFragment fragment, int uid) {
        fragment.removeRemoteUser(uid);
    }

    public static int getUidScreenShare(LiveStreemingSessionFragment fragment) {
        return fragment.uidScreenShare;
    }

    public static boolean isScreenShare(LiveStreemingSessionFragment fragment) {
        return fragment.isScreenShare;
    }

    public static void clearScreenShare(LiveStreemingSessionFragment fragment) {
        fragment.isScreenShare = false;
    }

    /**
     * Returns the live list itself, which each case 1 reply clears and refills.
     */
    public static ArrayList getModeratorLinks(LiveStreemingSessionFragment fragment) {
        return fragment.moderatorLinksArrayList;

    }

    public static void loadVideoFor(LiveStreemingSessionFragment fragment, String link) {
        fragment.loadVideo(link);
    }

    public static VideoGridContainer getVideoGridContainer(LiveStreemingSessionFragment fragment) {
        return fragment.mVideoGridContainer;
    }

    public static ImageView getMuteVideoButton(LiveStreemingSessionFragment fragment) {
        return fragment.mMuteVideoBtn;

    }

    public static ImageView getBeautificationButton(LiveStreemingSessionFragment fragment) {
        return fragment.mBeautificationBtn;
    }

    /**
     * Returns the live list that mUidList currently points to; onJoinChannelSuccess may replace
     * it, so a reference kept by a caller can go stale.
     */
    public static List getUidList(LiveStreemingSessionFragment fragment) {
        return fragment.mUidList;
    }

    public static void renderRemoteUserFor(LiveStreemingSessionFragment fragment, int uid) {
        fragment.renderRemoteUser(uid);
    }
}
