/*
 * Runs one live-stream session for an agenda item, either as a broadcaster publishing camera and
 * microphone through the app-wide RTC engine or as an attendee watching the RTC video grid or a
 * WebView player. In a green room the session uses a _preview channel plus a _live channel, which
 * a second RtcChannel can join as audience; the type 1 checkBroadcaster reply picks the channel.
 * Each first decoded remote video triggers checkBroadcasterByUid, whose type 3 reply decides which
 * uids in mUidList and mUidListsecond are rendered, muted or swapped for screen share. Server
 * replies arrive in getVolleyRequestResponse by request type, socket events arrive as broadcasts
 * registered in onResume, and leaveFullChannel tears everything down.
 */
package com.vellaZa.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Rational;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vellaZa.Bean.Broadcaster;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.ModeratorLinks;
import com.vellaZa.Fragment.AttandeeFragments.Attendee_Detail_Fragment;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_New_Detail_Fragment;
import com.vellaZa.Fragment.LiveStreamingModule.LiveStreamListingFragment;
import com.vellaZa.Fragment.PresantationModule.Presantation_Detail_Fragment;
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageNewDetails_Fragment;
import com.vellaZa.Fragment.QandAModule.QASubDetailModule_Fragment;
import com.vellaZa.Fragment.cms.Webview_Fragment;
import com.vellaZa.LiveStream.Constants;
import com.vellaZa.LiveStream.rtc.EngineConfigLive;
import com.vellaZa.LiveStream.rtc.EventHandler;
import com.vellaZa.LiveStream.stats.LocalStatsData;
import com.vellaZa.LiveStream.stats.RemoteStatsData;
import com.vellaZa.LiveStream.stats.StatsData;
import com.vellaZa.LiveStream.stats.StatsManager;
import com.vellaZa.LiveStream.ui.VideoGridContainer;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Socket.WebSocketsService;
import com.vellaZa.Util.AppController;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file LiveStreamActivity.java
 * @brief This class is use for manage Live Stream Module of Application
 * @details 1. Joins and leaves the live stream channels
 *           2. Integrate Video Player
 *           3.APi Integration
 *           4.Socket Listeners
 */

public class LiveStreamActivity extends AppCompatActivity implements EventHandler, VolleyInterface {

    // fragment transaction instance
    public FragmentTransaction fragmentTransaction;
    // instance variable
    public boolean isBroadcaster = false;
    /**
     * True while the attendee is actually watching; runTimer's loop only adds to elapsedSeconds
     * while it is set. It is switched on when the WebView page finishes loading or the grid
     * replaces the WebView, and off in initview and leaveFullChannel.
     */
    public boolean isRunnnig = false;
    public OkHttpClient client;
    /**
     * Watched seconds counted by runTimer, one per second while isRunnnig is true.
     */
    public int elapsedSeconds = 0;
    /**
     * Wall-clock milliseconds stamped as the last step of onCreate; setUpTimeEnd subtracts it from
     * the time of leaving.
     */
    public long startTime;
    /**
     * Link of the moderator link currently live; set from the type 1 reply or by linkLiveReceiver
     * matching an id in moderatorLinksArrayList, and cleared by socketLeaveChannel.
     */
    public String linkLive = "";
    /**
     * Set once a broadcaster's type 3 reply reports is_video_link "1" in the live green room;
     * while true the tile layout treats the preview uid as the main feed. onUserOffline for
     * previewUid and the socket resets clear it.
     */
    public boolean is_live_tv = false;
    /**
     * Uid whose video link is live, taken from preview_uid of the type 3 reply; onUserOffline
     * compares against it and the failed-check branch keeps this uid in mUidListsecond.
     */
    public int previewUid = 0;
    /**
     * Last tv_live extra from linkLiveReceiver; attendees only react to link changes while it is
     * not "1".
     */
    public String tvLive = "0";
    /**
     * One-shot flag set when a live broadcaster gets a link event; the next successful type 3
     * reply clears it and joins the second channel six seconds later.
     */
    public boolean maketvlivesocket = false;
    /**
     * Grid holding the local tile under uid 0 and remote tiles keyed by their uid; every render
     * and remove helper goes through it.
     */
    private VideoGridContainer mVideoGridContainer;
    private ImageView mCameraSwitchBtn;
    private ImageView mPIPBtn;
    private ImageView mMuteVideoBtn;
    private ImageView mMuteAudioBtn;
    private ImageView mBeautificationBtn;
    private VideoEncoderConfiguration.VideoDimensions mVideoDimension;
    /**
     * Remote uids seen on the main engine channel, in arrival order and without duplicates because
     * every add checks contains first; its size picks the encoder tier in configVideo.
     */
    private List<Integer> mUidList;
    /**
     * Remote uids seen on the second RtcChannel, the _live channel joined as audience;
     * removeSecondRemoteUser and configSecondVideo work from it.
     */
    private List<Integer> mUidListsecond;
    /**
     * Uid whose stream is a screen share, from preview_uid when the type 3 reply has screen_share
     * "1"; onUserOffline rebuilds the normal grid when this uid leaves.
     */
    private int uidScreenShare = 0;
    /**
     * While true the grid shows only the screen-share tile: the second channel's callbacks skip
     * rendering and removing, and unmuting video does not re-add the local tile.
     */
    private boolean isScreenShare = false;
    private WebSocket webSocket;
    // constructor
    public LiveStreamActivity() {
    }

    // client role (broadcaster or audience)
    public int clientRole;
    /**
     * Every link from all_link in the type 1 reply, appended in order; linkLiveReceiver looks
     * links up here by id, so a link event that arrives before that reply matches nothing.
     */
    private ArrayList<ModeratorLinks> moderatorLinksArrayList;
    /**
     * Handler that runTimer posts its repeating task to; onDestroy removes all its callbacks to
     * stop the loop.
     */
    private Handler timerHandler;

    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static LiveStreamActivity liveStreamActivity;

    /**
     * Local uid of the last successful join; onJoinChannelSuccess only acts when the reported uid
     * differs from it, and onStop resets it to 0 so the next join counts as new.
     */
    public static int userUid;
    /**
     * Same local uid as userUid, reset to 0 in onCreate; muteBrodcaster sends it in its signed
     * decimal form, while other requests send the masked unsigned form.
     */
    public static int uid;
    /**
     * imageUrl and liveFlag hold the announced image link and its live flag from the type 1 reply
     * or broadcastImageReceiver; unique_id is the random recording uid drawn in acquireRecording
     * and reused by start, stop and updateLayout.
     */
    public String imageUrl, liveFlag, unique_id = "";
    /**
     * Shows the countdown to the next session; hidden when no session is pending or once the
     * countdown ends.
     */
    public TextView timerText;

    /**
     * statusImage, labelLayout and labelText together form the Greenroom or LIVE badge that
     * setLabel fills in.
     */
    public ImageView statusImage;
    public LinearLayout labelLayout;

    public BoldTextView labelText;

    /**
     * Shows an announced still image in place of the WebView for attendees.
     */
    public ImageView imageUrlView;


    /**
     * Countdown to the next session start; leaveFullChannel cancels it.
     */
    public CountDownTimer countDownTimer;
    // timer of the renew token dialog
    public CountDownTimer renewTokenTimer = null;

    /**
     * Root layout of the screen; centred on a black background whenever no tabs are shown.
     */
    public LinearLayout mainLayout;
    public SessionManager sessionManager;
    public LinearLayout contentLayout;
    /**
     * @var Tab Layout, View pager and video views.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView leaveButton;
    /**
     * Player for non-RTC streams: an inline HTML video for mp4 and 3gp links, a direct page load
     * for other links.
     */
    public WebView webView;
    /**
     * Second channel created by joinSecondChannel, null when not joined; isRtcChannel only turns
     * true after its join succeeds, and from then the type 3 reply files new uids under
     * mUidListsecond.
     */
    public RtcChannel rtcChannel;
    public boolean isRtcChannel = false;
    public Toolbar toolbar;
    public FrameLayout webViewContainer;
    /**
     * Localised strings loaded in initview; setupViewPager takes the tab titles from them.
     */
    public DefaultLanguage.DefaultLang multiLangString;
    /**
     * Panel with the broadcaster controls; hidden for on-demand playback and for green-room
     * attendees.
     */
    public LinearLayout extraButtonLayout;
    /**
     * HTML head that loads a font from the app assets and justifies text; loadVideo places it
     * around the video tag.
     */
    public final String htmlHeader = "<html><head>" +
            "<style type=\"text/css\">" +
            "@font-face {font-family: MyFont;src: url(\"file:///asset/Lato-Light.ttf\")}" +
            "body {font-family: MyFont;" +
            "font-size: medium;" +
            "text-align: justify;" +
            "}" +
            "</style></head>" +
            "<body>";
    public AppBarLayout appBarLayout;

    /**
     * Service instance taken from the binder once a bind connects; null before that and after a
     * disconnect.
     */
    public WebSocketsService mService;
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

            // The IBinder is cast to the service's own binder type, so this connection only works
            // with a bind to WebSocketsService.
            WebSocketsService.WebSocketsBinder binder = (WebSocketsService.WebSocketsBinder) service;
            mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * True once the start-recording reply (type 7) returns a resourceId; leaveFullChannel only
     * calls stopRecording while it holds.
     */
    public boolean is_recording = false;
    /**
     * Cloud recording handles: resourceId comes from the acquire reply (type 6), then resourceId
     * and sid from the start reply (type 7); the start, stop and updateLayout URLs are built from
     * them.
     */
    public String resourceId = "", sid = "";


    /**
     * Static setter used by callbacks that need to end screen-share mode; it leaves uidScreenShare
     * holding the last sharer.
     */
    public static void resetScreenShare(LiveStreamActivity liveStreamActivity) {
        liveStreamActivity.isScreenShare = false;
    }

    /**
     * Treats the argument as dp and returns pixels for this display: on a screen with density 2.0,
     * 200 becomes 400. onConfigurationChanged uses it for the 200 dp portrait player height.
     */
    public int PixelToDP(int pixel) {
        Resources resources = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, resources.getDisplayMetrics());
    }

    /**
     * In this override method, we add design code of LiveStreamActivity class. Its maintain Live Streaming module of APP.
     * It complete End to End live streaming of Module.
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream);
        sessionManager = new SessionManager(getApplicationContext());
        appBarLayout = findViewById(R.id.appbar);
        client = new OkHttpClient();
        Intent intent = getIntent();
        // intit instace of current activity
        liveStreamActivity = this;
        // init list of UID

        mUidList = new ArrayList<>();
        mUidListsecond = new ArrayList<>();
        moderatorLinksArrayList = new ArrayList<>();


        // The static local uid starts at 0 until onJoinChannelSuccess stores the real one.
        uid = 0;

        // add toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        appBarLayout = findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        // Needs the toolbar found above, since it paints the toolbar background as well as the
        // status bar.
        setAppcolor();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar back arrow goes through onBackPressed, so it pops a stacked fragment if
        // there is one and otherwise leaves the session.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // this is use for current class  condition is broadcaster and listener
        if (intent != null) {
            // Audience is the default when the caller passes no role; only the broadcaster
            // constant turns isBroadcaster on, and initview reads that flag, so this must run
            // before initview.
            clientRole = intent.getIntExtra("key_client_role", IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
            isBroadcaster = (clientRole == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);

            // Registers this user as a live attendee on the server (request type 12); onDestroy
            // removes the entry again with type 10.
            saveLiveAttendeeDetails();

        } else {
            // With no intent the role stays audience and no attendee entry is saved.
            clientRole = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE;
        }
        ArrayList<String> liveStreamList = new ArrayList<>();

        // Global flag set while this screen is open; leaveFullChannel clears it and onResume sets
        // it again.
        GlobalData.isLiveStreamActivityOn = true;

        // start the socket after a short delay
        new Handler().postDelayed(() -> AppController.getInstance().socketStartAutomatic(), 2000);
        // call this function for initialize UI
        initview();
        // if is green room then field status 1 then
        if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
            // In a green room a broadcaster waits for the checkBroadcaster reply (type 1) before
            // joining, because that reply says whether to join the _preview or the _live channel;
            // an attendee also asks but joins the _live channel at once. Outside a green room
            // everyone joins the channel named by the agenda id straight away.
            if (isBroadcaster) {
                checkBroadcaster();
            } else {
                // is live 1 then start receiving streaming.
                checkBroadcaster();
                joinChannel(sessionManager.getAgenda_Id() + "_live", userUid);
            }
        } else {
            // other wise go to live in room

            joinChannel(sessionManager.getAgenda_Id(), userUid);
        }

        ((AppController) getApplication()).registerEventHandler(this);
        // The event handler registered just before routes engine callbacks to this activity until
        // leaveFullChannel removes it; mUidList is still empty here, so configVideo picks its
        // first tier.
        configVideo();
        // show a countdown until the next session starts
        if (sessionManager.getIs_next_sessions().equalsIgnoreCase("1")) {
            // is_next_sessions "1" means the session hasn't begun yet; the countdown runs for
            // GlobalData.difference_In_Time milliseconds with one tick per second.
            timerText.setVisibility(View.VISIBLE);
            // ************************Decide the time for timer********************************//
            countDownTimer = new CountDownTimer(GlobalData.difference_In_Time, 1000) {
                public void onTick(long millisUntilFinished) {


                    long millis = millisUntilFinished;
                    NumberFormat f = new DecimalFormat("00");
                    // Hours are not wrapped: 3,725,000 ms left shows 01h : 02m : 05s, and
                    // 90,000,000 ms left shows 25h : 00m : 00s.
                    long hour = millis / 3600000;
                    long min = (millis / (60000)) % 60;
                    long sec = (millis / 1000) % 60;
                    timerText.setText("Session will start in " + f.format(hour) + "h : " + f.format(min) + "m : " + f.format(sec) + "s");
                }

                public void onFinish() {
                    timerText.setVisibility(View.GONE);
                }
            }.start();
        } else {
            timerText.setVisibility(View.GONE);
        }
        // Tabs are linked before the adapter exists; TabLayout picks up the adapter when
        // setupViewPager sets it, so the tab set follows the fragments added there.
        tabLayout.setupWithViewPager(viewPager);
        setUpTabLayout();
        setupViewPager(viewPager);
        // Start of the attendance span that setUpTimeEnd measures when the user leaves.
        startTime = new Date().getTime();
    }

    /**
     * this function is used to load video in webview from given url and handle multiple video handling like Youtube, rtmp, etc
     *
     * @param url: live video url.
     */
    private void loadVideo(String url) {

        WebView wb = webView;
        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";
        // The URL is placed unquoted in the src attribute of a fixed 395 by 200 video element with
        // controls and autoplay.
        String video = "<video height=\"200\" video width=\"395\" autoplay=\"autoplay\" controls > <source src= " + url + "></video>";
        String html;
        // Chooses by URL shape: links ending in .mp4 or .3gp play through the inline HTML video
        // tag, rtmp links switch to the video grid, and anything else is loaded as a page.
        if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
            html = htmlHeader + video + htmlHeader;
            // Loaded with an empty base URL; the settings below are applied after the load call on
            // the same WebView.
            wb.loadDataWithBaseURL("", html, mimeType, encoding, null);

            // ChromeClient lets the video go full screen over the window's decor view.
            wb.setWebChromeClient(new ChromeClient());

            WebSettings settings = wb.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setAllowFileAccess(true);
            wb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            // With no user gesture required, the autoplay attribute can start the video on its
            // own.
            settings.setMediaPlaybackRequiresUserGesture(false);

        } else if (url.startsWith("rtmp")) {

            // For rtmp links the WebView is hidden and the grid shown; the WebView only receives a
            // client and settings in this branch.
            mVideoGridContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // http and https links stay in the WebView; any other scheme is consumed, and
                    // it is opened through an ACTION_VIEW intent only when isAppInstalled returns
                    // true for the whole URL string.
                    if (URLUtil.isNetworkUrl(url)) {
                        return false;
                    }
                    if (isAppInstalled(LiveStreamActivity.this, url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    return true;
                }

            });

            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setAllowFileAccess(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setMediaPlaybackRequiresUserGesture(false);
        } else {

            WebView.setWebContentsDebuggingEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportMultipleWindows(true);

            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Plain page load; the client set next starts playback by tapping the page centre once
            // loading finishes and keeps the WebView on that page.
            webView.loadUrl(url);
            webView.setWebViewClient(new AutoPlayYoutubeVideoWebViewClient());


        }
    }

    /**
     * this function is used for check whether the app is installed on device or not for play video
     *
     * @param packageName: video app name (youtube, vimeo, etc)
     * @return: return true is app is installed otherwise return false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        // getPackageInfo throws NameNotFoundException when no package has exactly that name, and
        // that exception is the only way this returns false.
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * this function is used for setup view pager with the discussion, Q&A and polling tabs
     *
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {

        // Tabs appear in a fixed order, each only when its session data exists: discussion unless
        // get_hide_ls_discussion is "1", Q&A when a Q&A session id is set, polling when a
        // presentation id is set. With none of them the adapter is empty, and initview hides the
        // content area in exactly that case.
        LiveStreamingViewPager adapter = new LiveStreamingViewPager(getSupportFragmentManager());
        if (!sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {
            adapter.addFrag(new LiveStreamListingFragment(), multiLangString.get_1__live_stream_Agenda_Detail());
        }

        if (!sessionManager.getQaSessionId().equalsIgnoreCase("")) {
            adapter.addFrag(new QASubDetailModule_Fragment(), multiLangString.get_1__q__a_Agenda_Detail());
        }


        if (!sessionManager.getPresantationId().equalsIgnoreCase("")) {
            Boolean comeFrom=true;
            adapter.addFrag(new Presantation_Detail_Fragment(comeFrom,comeFrom), multiLangString.get_1__polling_Agenda_Detail());
        }
        // ViewPager treats a limit below 1 as 1, so one neighbouring page on each side stays
        // alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
    }

    /**
     * Set theme color to TabLayout view.
     */
    private void setUpTabLayout() {
        // Indicator and text both use the session's top colour; a single-colour ColorStateList
        // makes selected and unselected tabs look the same. Color.parseColor throws on a string it
        // cannot parse.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getTopBackColor()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor(sessionManager.getTopBackColor())));
    }

    /**
     * this function is used for initialize view of LiveStreamActivity
     */
    private void initview() {

        // Language strings are loaded first because setupViewPager later reads tab titles from
        // them.
        multiLangString = sessionManager.getMultiLangString();
        // add db manager instance
        SQLiteDatabaseHandler db = new SQLiteDatabaseHandler(this);

        // initialize Tab Layout, View pager and video views.
        tabLayout = findViewById(R.id.live_stream_tab_layout);
        viewPager = findViewById(R.id.live_stream_view_pager);
        TextView txtNoData = findViewById(R.id.txt_no_question_found);
        contentLayout = findViewById(R.id.linear_content);
        webView = findViewById(R.id.live_video_webview);
        leaveButton = findViewById(R.id.btn_leave);
        timerText = findViewById(R.id.txt_timer);
        imageUrlView = findViewById(R.id.image_url);
        extraButtonLayout = findViewById(R.id.linear_extrabutton);
        mVideoGridContainer = findViewById(R.id.live_video_grid_layout);
        // The grid shares the app-wide StatsManager so its tiles can show the per-uid numbers that
        // the stats callbacks below fill in.
        mVideoGridContainer.setStatsManager(getStatsManager());
        webViewContainer = findViewById(R.id.linear_layout_webiview);
        labelLayout = findViewById(R.id.linear_label);
        mainLayout = findViewById(R.id.ll_main);
        statusImage = findViewById(R.id.img_status_livestream);
        labelText = findViewById(R.id.txt_label_liveStream);
        BoldTextView chronometer = findViewById(R.id.chronometer);
        chronometer.setVisibility(View.GONE);
        // Attendees start on the WebView with the watch timer stopped; the grid only takes over
        // when a type 3 reply or a link event switches it in.
        if (!isBroadcaster) {
            mVideoGridContainer.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            isRunnnig = false;

            // is green room then field status filed is 1 then
            if (!sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {

                // 1. Once you close OnDemand, it should open normal mode on next entry.
                if (sessionManager.getOnDemand().equalsIgnoreCase("1")) {

                    // If OnDemand at that time open direct web view without the button panel
                    webView.setVisibility(View.VISIBLE);
                    extraButtonLayout.setVisibility(View.GONE);
                    loadVideo(sessionManager.getonDemandvideo());


                } else {
                    loadVideo(sessionManager.getVideoLink());
                }
            } else {
                mVideoGridContainer.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                extraButtonLayout.setVisibility(View.GONE);

            }
            // With no presentation, no Q&A and the discussion hidden there are no tabs, so the
            // content area is hidden and the player centred on black; the same check recurs
            // wherever the layout is rebuilt.
            if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

                contentLayout.setVisibility(View.GONE);
                mainLayout.setGravity(Gravity.CENTER);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {

                contentLayout.setVisibility(View.VISIBLE);
            }

            // The watch timer loop starts for attendees only; broadcasters never count elapsed
            // seconds.
            runTimer();
        } else {
            webView.setVisibility(View.GONE);
        }

        // Encoder dimension chosen by the engine config index; onLocalVideoStats reports this size
        // rather than a measured one.
        mVideoDimension = Constants.VIDEO_DIMENSIONS[getEngineConfig().getVideoDimenIndex()];
        /**
         * add listener for button, image, text view, checbox, radio button etc.
         */
        mCameraSwitchBtn = findViewById(R.id.live_btn_switch_camera);
        mMuteVideoBtn = findViewById(R.id.live_btn_mute_video);
        mMuteAudioBtn = findViewById(R.id.live_btn_mute_audio);
        mBeautificationBtn = findViewById(R.id.live_btn_beautification);
        mPIPBtn = findViewById(R.id.btn_pip);
        // Tints the picture-in-picture button with the session's top text colour.
        AppUiHelper.applyTopTextColorFilter(sessionManager, mPIPBtn);

        // Activated means on: the mute buttons start activated to match the unmuted streams that
        // joinChannel sets, and beauty starts enabled.
        mMuteVideoBtn.setActivated(true);
        mMuteAudioBtn.setActivated(true);
        mBeautificationBtn.setActivated(true);
        // hide the content layout when there is no presentation, Q&A or discussion
        if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

            contentLayout.setVisibility(View.GONE);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }




        mCameraSwitchBtn.setOnClickListener(view -> onSwitchCameraClicked());



        mPIPBtn.setOnClickListener(view -> startPictureInPictureFeature());
        mMuteAudioBtn.setOnClickListener(view -> onMuteAudioClicked(mMuteAudioBtn));

        mMuteVideoBtn.setOnClickListener(view -> onMuteVideoMuteClicked(mMuteVideoBtn));

        mBeautificationBtn.setOnClickListener(view -> onBeautyClicked(mBeautificationBtn));
        // Beauty is applied to match the button, which was activated above, so it starts switched
        // on.
        getRtcEngine().setBeautyEffectOptions(mBeautificationBtn.isActivated(), Constants.DEFAULT_BEAUTY_OPTIONS);
        leaveButton.setOnClickListener(v -> onBackPressed());


        // set the client role (broadcaster or audience)
        getRtcEngine().setClientRole(clientRole);
        //If is Broadcaster the add ui on boradcast is started
        if (isBroadcaster) {
            // Broadcasters get their local preview tile now; attendees lose every media control
            // and the leave button.
            startBroadcast();
        } else {
            mMuteVideoBtn.setVisibility(View.GONE);
            mMuteAudioBtn.setVisibility(View.GONE);
            mBeautificationBtn.setVisibility(View.GONE);
            mCameraSwitchBtn.setVisibility(View.GONE);
            leaveButton.setVisibility(View.GONE);
        }



    }

    /**
     * @param agoraToken: name of the channel to join.
     * @param agendaId:   uid given by the caller; the user id of the session is used instead.
     */
    private void joinChannel(String agoraToken, Integer agendaId) {

        String accessToken = "";
        if (TextUtils.isEmpty(accessToken) || TextUtils.equals(accessToken, "#YOUR ACCESS TOKEN#")) {
            accessToken = null; // default, no token
        }

        try {
            // Joins with an empty token, the given name as the channel, empty optional info and
            // the session's user id as uid, which must be numeric or Integer.parseInt throws. The
            // proxy parameter is switched on after each join and off again wherever the channel is
            // left.
            getRtcEngine().joinChannel("", agoraToken, "", Integer.parseInt(sessionManager.getUserId()));
            getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
       } catch (NumberFormatException e) {

            getRtcEngine().joinChannel("", agoraToken, "", Integer.parseInt(sessionManager.getUserId()));
            getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
            e.printStackTrace();
        }

        // The badge follows the channel name: for agenda 42, "42_preview" shows a green Greenroom
        // badge and "42_live" a red LIVE one; only green-room broadcasters see it.
        if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
            if (isBroadcaster) {
                if (agoraToken.contains("preview")) {
                    setLabel("Greenroom", getResources().getColor(R.color.green));
                } else if (agoraToken.contains("live")) {
                    setLabel("LIVE", getResources().getColor(R.color.red));
                } else {
                    labelLayout.setVisibility(View.GONE);
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }
        } else {
            labelLayout.setVisibility(View.GONE);
        }


        // Every join resets local audio and video to unmuted and the buttons to activated, so a
        // mute from the previous channel does not carry over.
        mMuteAudioBtn.setActivated(true);
        getRtcEngine().muteLocalAudioStream(false);
        mMuteVideoBtn.setActivated(true);
        getRtcEngine().muteLocalVideoStream(false);

        // The camera is set to the front lens with automatic output preference on every join.
        CameraCapturerConfiguration config = new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO, CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);
        getRtcEngine().setCameraCapturerConfiguration(config);
    }

    /**
     * This function is used to start broadcasting of local video.
     */
    private void startBroadcast() {
        // uid 0 stands for the local user both in the video canvas and as the grid key, so later
        // code removes the local tile with removeUserVideo(0, true, ...).
        SurfaceView surface = createSurfaceView(0, true);
        mVideoGridContainer.addUserVideoSurface(0, surface, true, this, "");
        mMuteAudioBtn.setActivated(true);

        // hide the content layout when there is no presentation, Q&A or discussion
        if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

            contentLayout.setVisibility(View.GONE);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        } else {

            contentLayout.setVisibility(View.VISIBLE);
        }



    }

    /**
     * @param uid:     User ID of the remote user.
     * @param isLocal: true for the local preview, false for a remote user.
     * @return: the surface view that renders the video.
     */
    public final SurfaceView createSurfaceView(int uid, boolean isLocal) {
        // Each call makes a new renderer view; the canvas binds it to the uid on the main channel,
        // in hidden render mode (fill and crop) with the configured mirror mode for local or
        // remote video.
        SurfaceView surface = RtcEngine.CreateRendererView(this);
        if (isLocal) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0, Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorLocalIndex()]));
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid, Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorRemoteIndex()]));
        }
        return surface;
    }

    /**
     * Interface for RTC Engine.
     *
     * @return:
     */
    public final RtcEngine getRtcEngine() {
        // The engine lives in the Application, so one engine is shared with the rest of the app
        // and outlives this activity; leaveFullChannel leaves its channel without destroying it.
        return ((AppController) getApplication()).rtcEngineLive();

    }

    /**
     * Engine configuration of the live stream (video dimension and mirror modes).
     *
     * @return:
     */
    public final EngineConfigLive getEngineConfig() {
        return ((AppController) getApplication()).engineConfig();
    }

    /**
     * this function is used to get the statistics manager of the live stream.
     *
     * @return:
     */
    public final StatsManager getStatsManager() {
        return ((AppController) getApplication()).statsManager();
    }

    private void startPictureInPictureFeature() {

        // Picture-in-picture needs API 26 or newer; on older devices the click does nothing. The
        // ratio 6024:3024 is about 1.99 to 1, a wide landscape window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Rational aspectRatio = new Rational(6024, 3024);
            PictureInPictureParams.Builder mPictureInPictureBuilder = new PictureInPictureParams.Builder();
            mPictureInPictureBuilder.setAspectRatio(aspectRatio).build();
            enterPictureInPictureMode(mPictureInPictureBuilder.build());
        }
    }

    /**
     * this is use for available broadcasting is start or not.
     */
    public void checkBroadcaster() {
        // Sends request type 1 asking who broadcasts this agenda and which links are live; without
        // network nothing is sent, and a green-room broadcaster then has no reply to join a
        // channel from.
        if (GlobalData.isNetworkAvailable(this)) {

            new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.checkBroadcaster, Param.checkBroadcaster(sessionManager.getEventId(), sessionManager.getAgenda_Id(), sessionManager.getUserId()), 1, false, this);
        }
    }

    /**
     * this is used to check listener on uid or streamer.
     *
     * @param user_uid
     */
    public void checkBroadcasterByUid(String user_uid) {

        // Request type 3 for one remote uid, given as its unsigned decimal string; the reply
        // drives rendering and muting for that user.
        if (GlobalData.isNetworkAvailable(this)) {

            new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.checkBroadcasterByUid, Param.checkBroadcasterByUid(sessionManager.getEventId(), sessionManager.getAgenda_Id(), sessionManager.getUserId(), user_uid), 3, false, this);
        }
    }

    public void addTimeAgenda(String timetrack) {
        // Reports the watched time string, hh:mm:ss from setUpTimeEnd, as request type 0, whose
        // reply case does nothing.
        if (GlobalData.isNetworkAvailable(this)) {

            new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.addTimeAgenda, Param.addTimeAgenda(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getAgenda_Id(), timetrack, sessionManager.getEducation_Multiple_session()), 0, false, this);
        }
    }

    public void addCheckInTimeAgenda(String leave) {
        // Request type 9 carrying the leave flag; leaveFullChannel passes "1".
        if (GlobalData.isNetworkAvailable(this)) {

            new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.addCheckInTimeAgenda, Param.addCheckInTimeAgenda(sessionManager.getUserId(), sessionManager.getEventId(), sessionManager.getAgenda_Id(), leave, "", ""), 9, false, this);
        }
    }

    private void saveLiveAttendeeDetails() {

        // Uses the application context and posts user, agenda, full name, company, title and image
        // path as request type 12; without network only a toast is shown.
        if (GlobalData.isNetworkAvailable(getApplicationContext())) {
            new VolleyRequest(getApplicationContext(), VolleyRequest.Method.POST, MyUrls.saveattendeeLiveDetails, Param.saveLiveAttendeeDetails(sessionManager.getUserId(), sessionManager.agenda_id(), sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getFirstName() + " " + sessionManager.getLastName(), sessionManager.getCompany_name(), sessionManager.getTitle(), sessionManager.getImagePath()), 12, false, this);
        } else {
            ToastC.show(getApplicationContext(), "No Internet Connection");
        }
    }

    private void removeLiveAttendeeDetails() {

        // Request type 10 removing this agenda's live-attendee entry; onDestroy sends it.
        if (GlobalData.isNetworkAvailable(getApplicationContext())) {
            new VolleyRequest(getApplicationContext(), VolleyRequest.Method.POST, MyUrls.removeLiveAttendeeDetails, Param.removeLiveAttendeeDetails(sessionManager.agenda_id(), sessionManager.getEventId()), 10, false, this);
        } else {
            ToastC.show(getApplicationContext(), getString(R.string.noInernet));
        }
    }

    public void acquireRecording() {

        //Get authentication by using this url
        String url = "https://api.agora.io/v1/apps/" + getResources().getString(R.string.agora_app_id) + "/cloud_recording/acquire";

        // for realtime streaming purpose
        unique_id = String.valueOf(new Random().nextInt(999999));

        // Only sent when the session has recording enabled ("1"); each call draws a new unique_id
        // from 0 to 999998, which the start, stop and layout calls then reuse.
        if (GlobalData.isNetworkAvailable(this) && sessionManager.isRecordBroadcasting().equalsIgnoreCase("1")) {

            if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                // Green rooms record the _live channel; other sessions record the channel named by
                // the agenda id.
                new VolleyRequest(this, VolleyRequest.Method.POST, url, Param.acquireRecording(sessionManager.getAgenda_Id() + "_live", unique_id), 6, false, this, true); // Hit acquire agora api
            } else {

                new VolleyRequest(this, VolleyRequest.Method.POST, url, Param.acquireRecording(sessionManager.getAgenda_Id(), unique_id), 6, false, this, true); // Hit acquire agora api
            }

        }
    }

    public void stopRecording() {

        // The path uses resourceId and sid from the start reply (type 7).
        String url = "https://api.agora.io/v1/apps/" + getResources().getString(R.string.agora_app_id) + "/cloud_recording/resourceid/" + resourceId + "/sid/" + sid + "/mode/mix/stop";

        if (GlobalData.isNetworkAvailable(this)) {
            // is_recording is cleared before the request goes out, so a repeated leave does not
            // send stop again.
            is_recording = false;

            new VolleyRequest(this, VolleyRequest.Method.POST, url, Param.stopRecording(sessionManager.getIsGreenRoom().equalsIgnoreCase("1") ? sessionManager.getAgenda_Id() + "_live" : sessionManager.getAgenda_Id(), unique_id), 8, false, this, true);//hit agora api to stop

        }
    }

    public void updateUid(String uid, String Agenda_id) {
        if (GlobalData.isNetworkAvailable(this)) {

            // Request type 2 reporting the broadcaster's unsigned uid for the given agenda.
            new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.updateUId, Param.updateUID(sessionManager.getEventId(), sessionManager.getUserId(), Agenda_id, uid), 2, false, this);
        }
    }

    private void fragmentBackStackMaintain() {

        // Pops every entry on the fragment back stack, including the first one.
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void leaveFullChannel() {// This function basically use to leave all created channels and remove live streaming data
        // After use calling service must stop like Mics, camera etc of user
        onStopCalled = true;// this flag is used to maintain leaved channel whenever you press the back / leave button in meeting
        GlobalData.isLiveStreamActivityOn = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Elapsed time has to be computed before addTimeAgenda and getSaveSessionTracking read
        // elapsedTime.
        setUpTimeEnd();
        // Only attendees report watched time and session tracking; the check-in with leave "1"
        // below goes out for every role.
        if (!isBroadcaster) {
            isRunnnig = false;
            addTimeAgenda(elapsedTime);
            addCheckInTimeAgenda("1");
            getSaveSessionTracking(elapsedTime);  // This function basically use to check time of user join live stream session
        }
        addCheckInTimeAgenda("1");
        if (is_recording) {
            stopRecording();
        }
        // All tiles go first, then the second channel is left and destroyed before the main one.
        mVideoGridContainer.removeAllViews();
        if (rtcChannel != null) {
            rtcChannel.leaveChannel();
            rtcChannel.destroy();
            rtcChannel = null;
        }
        isRtcChannel = false;
        // The microphone is muted, stats cleared and this activity unhooked from engine events
        // before leaving, so callbacks after this point no longer reach it.
        getRtcEngine().muteLocalAudioStream(true);
        getStatsManager().clearAllData();
        ((AppController) getApplication()).removeEventHandler(this);
        getRtcEngine().leaveChannel();
        isScreenShare = false;
        is_live_tv = false;
        // Proxy is switched off to match the switch-on in joinChannel. After finish, onStop calls
        // this method again, so every step here has to tolerate a repeat.
        getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
        finish();
    }

    // Elapsed time of the attendee in the live stream
    public String elapsedTime = "";
    private void setUpTimeEnd() {// This function here use to give elapsed time for live who are user on live session
        // Splits the span since startTime into zero-padded hours, minutes and seconds: 3,725,000
        // ms gives "01:02:05". Hours wrap at 24, so 90,000,000 ms gives "01:00:00".
        long diff = new Date().getTime() - startTime;
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        int seconds = (int) diffSeconds;
        int minutes = (int) diffMinutes;
        int hours = (int) diffHours;
        String str_second;
        String str_minute;
        String str_hour;
        if (String.valueOf(seconds).length() <= 1) {
            str_second = "0" + seconds;
        } else str_second = String.valueOf(seconds);

        if (String.valueOf(minutes).length() <= 1) {
            str_minute = "0" + minutes;
        } else str_minute = String.valueOf(minutes);

        if (String.valueOf(hours).length() <= 1) {
            str_hour = "0" + hours;
        } else str_hour = String.valueOf(hours);
        elapsedTime = str_hour + ":" + str_minute + ":" + str_second;
    }

    // Shows a dialog that lets the user renew the session token before it expires
    private void showRenewTokenDialog() {
        // The dialog can't be cancelled by back or outside taps: the user presses OK or Close, or
        // waits 30 seconds for it to dismiss itself.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_renew_token);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView textViewMessage = dialog.findViewById(R.id.tvDialogMessage);
        final TextView textViewTitle = dialog.findViewById(R.id.tvTitle);
        final TextView textViewClose = dialog.findViewById(R.id.btnClose);
        final TextView textViewOk = dialog.findViewById(R.id.btnOk);
        textViewTitle.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
        textViewOk.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
        textViewClose.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));

        // Ticks once a second for 30 seconds, rewriting the message with the seconds left.
        renewTokenTimer = new CountDownTimer(30000, 1000) {


            public void onTick(long millisUntilFinished) {

                int time = (int) (millisUntilFinished / 1000);
                String text = "This session is about to close in " + time + " seconds. If you wish to continue please click on ok.";
                Spannable spannable = new SpannableString(text);
                // Characters 33 to 44 are the space before the number, the number and the word
                // seconds: with 30 left that is " 30 seconds"; with a single digit the span
                // reaches one further, past the full stop to the following space.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 33, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(1.2f), 33, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewMessage.setText(spannable);
            }

            // Running out only closes the dialog; the session goes on until the engine reports the
            // token expired, and onTokenExpired then leaves the channel.
            public void onFinish() {
                if (renewTokenTimer != null) {
                    renewTokenTimer.cancel();
                }
                dialog.dismiss();
            }
        }.start();


        // Close ends the session at once after stopping the countdown.
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (renewTokenTimer != null) {
                    renewTokenTimer.cancel();
                }
                leaveFullChannel();
            }
        });

        // OK closes the dialog, runs the timer's finish step directly, which cancels the
        // countdown, and asks the server for a new token with request type 15.
        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (renewTokenTimer != null) {
                    renewTokenTimer.onFinish();
                }

                callRenewTokenApi();
            }
        });

        dialog.show();
    }

    private void callRenewTokenApi() {
        if (GlobalData.isNetworkAvailable(this)) {

            // Sends event, user, agenda and the agenda start and end times; the type 15 reply's
            // token is saved and handed to renewToken.
            new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.getAgoraToken, Param.addGetToken(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getAgenda_Id(), sessionManager.getAgendaStartTime(), sessionManager.getAgendaEndTime()), 15, false, this);
        }
    }

    private void getSaveSessionTracking(String timetrack) {

        // Request type 4 with the watched time string; without network only a toast is shown.
        if (GlobalData.isNetworkAvailable(getApplicationContext())) {
            new VolleyRequest(getApplicationContext(), VolleyRequest.Method.POST, MyUrls.getSavesessionTracking, Param.SaveSessionTimeTrack(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getAgenda_Id(), timetrack, "0"), 4, false, this);
        } else {
            ToastC.show(getApplicationContext(), (getString(R.string.noInernet)));
        }
    }

    public void joinSecondChannel() {


        // Joins the agenda's _live channel as a second, audience-only channel on the same engine,
        // while the main channel is the _preview one.
        rtcChannel = getRtcEngine().createRtcChannel(sessionManager.getAgenda_Id() + "_live");

        // Create live options object
        ChannelMediaOptions option = new ChannelMediaOptions();

        // Subscribes to every remote audio and video stream in the live channel and publishes
        // nothing into it.
        option.autoSubscribeVideo = true;
        option.autoSubscribeAudio = true;
        option.publishLocalAudio = false;
        option.publishLocalVideo = false;

        rtcChannel.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        rtcChannel.setRtcChannelEventHandler(new IRtcChannelEventHandler() {
            @Override
            public void onJoinChannelSuccess(RtcChannel channel, int uid, int elapsed) {

                // Set only after the join succeeds; until then the type 3 reply files new uids
                // under mUidList.
                isRtcChannel = true;


            }

            // Callback when a new remote user joins the host
            @Override
            public void onUserJoined(RtcChannel channel, int uid, int elapsed) {


            }

            // Callback when a remote user leaves the channel
            @Override
            public void onUserOffline(RtcChannel channel, int uid, int reason) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Tiles are left in place during a screen share; the uid is still dropped
                        // from mUidListsecond below.
                        if (mUidListsecond.contains(uid)) {
                            if (!isScreenShare) {
                                removeSecondRemoteUser(uid);
                            }
                        }

                        for (int i = 0; i < mUidListsecond.size(); i++) {
                            if (mUidListsecond.get(i) == uid) {
                                mUidListsecond.remove(i);
                            }
                        }
                    }
                });
            }

            // Callback when the first remote video frame is received
            @Override
            public void onFirstRemoteVideoDecoded(RtcChannel channel, int uid, int width, int height, int elapsed) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Second-channel videos are rendered as soon as they decode, without the
                        // type 3 server check that main-channel videos go through, unless a screen
                        // share holds the grid.
                        if (!isScreenShare) {
                            renderRemoteUserSecond(uid);
                        }
                    }
                });
            }
        });

        // Join the live channel as audience
        String token = "";
        // Empty token and the session user id as uid, which must parse as an int.
        rtcChannel.joinChannel(token, "", Integer.parseInt(sessionManager.getUserId()), option);//use to start
        String channelId = rtcChannel.channelId();//use to get and store response


    }

    private void removeRemoteUser(int uid) {

        // A canvas with a null view detaches the renderer from the uid before its tile is removed;
        // the encoder tier is then rechosen from mUidList.
        getRtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mVideoGridContainer.removeUserVideo(uid, false, this);
        configVideo();
    }

    private void renderRemoteUser(int uid) {

        // Tile keyed by uid in the grid; configVideo then rechooses the encoder tier.
        SurfaceView surface = createSurfaceView(uid, false);
        mVideoGridContainer.addUserVideoSurface(uid, surface, false, this, "");
        configVideo();
    }

    private void removeSecondRemoteUser(int uid) {

        // The channel id in the canvas, agenda id plus _live, targets this uid's stream on the
        // second channel rather than the main one.
        getRtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, sessionManager.getAgenda_Id() + "_live", uid));
        mVideoGridContainer.removeUserVideo(uid, false, this);
        configSecondVideo();
    }

    private void renderRemoteUserSecond(int uid) {

        // The surface and tile are made on the UI thread; runOnUiThread runs them at once when
        // already on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SurfaceView surface = RtcEngine.CreateRendererView(LiveStreamActivity.this);

                getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, sessionManager.getAgenda_Id() + "_live", uid, Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorRemoteIndex()]));

                mVideoGridContainer.addUserVideoSurface(uid, surface, false, LiveStreamActivity.this, "");
            }
        });

        // The encoder tier is rechosen from mUidList, not from mUidListsecond.
        configVideo();
    }

    private void configSecondVideo() {
        VideoEncoderConfiguration configuration = null;
        // Same tiers as configVideo but counted on mUidListsecond: up to 2 users use dimension
        // index 3 at 500 Kbps, 3 or 4 use index 2 at 400, more use index 0 at 200, all at 15 fps
        // in fixed landscape.
        if (mUidListsecond.size() <= 2) {
            configuration = new VideoEncoderConfiguration(Constants.VIDEO_DIMENSIONS[3], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 500, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        } else if (mUidListsecond.size() <= 4) {
            configuration = new VideoEncoderConfiguration(Constants.VIDEO_DIMENSIONS[2], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 400, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        } else {
            configuration = new VideoEncoderConfiguration(Constants.VIDEO_DIMENSIONS[0], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 200, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        }
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorEncodeIndex()];
        getRtcEngine().setVideoEncoderConfiguration(configuration);
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        String agendaId = sessionManager.getAgenda_Id();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the tile from whichever list knew the uid, then deletes the uid from
                // both lists.
                if (mUidList.contains(uid)) {
                    removeRemoteUser(uid);
                }

                if (mUidListsecond.contains(uid)) {
                    removeSecondRemoteUser(uid);
                }

                for (int i = 0; i < mUidList.size(); i++) {
                    if (mUidList.get(i).equals(uid)) {
                        mUidList.remove(i);
                    }
                }

                for (int i = 0; i < mUidListsecond.size(); i++) {
                    if (mUidListsecond.get(i).equals(uid)) {
                        mUidListsecond.remove(i);
                    }
                }

                // When the sharer leaves, screen-share mode ends and the normal grid is rebuilt by
                // removing and re-rendering every main-channel uid plus, for broadcasters, the
                // local tile.
                if (uidScreenShare == uid) {
                    resetScreenShare(LiveStreamActivity.this);
                    // While live, the recording layout is switched back; isScreenShareActive is
                    // already false here because of the reset above.
                    if (is_live) {
                        updateLayout(isScreenShareActive(LiveStreamActivity.this));


                        for (int i = 0; i < mUidList.size(); i++) {
                            removeRemoteUser(mUidList.get(i));
                        }


                        for (int i = 0; i < mUidList.size(); i++) {
                            renderRemoteUser(mUidList.get(i));
                        }

                        if (isBroadcaster) {


                            SurfaceView surface = createSurfaceView(0, true);
                            mVideoGridContainer.addUserVideoSurface(0, surface, true, LiveStreamActivity.this, "");
                        }
                    } else {
                        // Off air, the second channel's list is dropped and the sharer's
                        // main-channel tile removed before the rebuild.
                        mUidListsecond.clear();
                        removeRemoteUser(uidScreenShare);

                        for (int i = 0; i < mUidList.size(); i++) {
                            removeRemoteUser(mUidList.get(i));
                        }


                        for (int i = 0; i < mUidList.size(); i++) {
                            renderRemoteUser(mUidList.get(i));
                        }

                        if (isBroadcaster) {


                            SurfaceView surface = createSurfaceView(0, true);
                            mVideoGridContainer.addUserVideoSurface(0, surface, true, LiveStreamActivity.this, "");
                        }
                    }
                    // An attendee outside a green room with no remote video left falls back to the
                    // WebView and reloads the configured video link.
                    if (!isBroadcaster && mUidList.size() <= 0 && !sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                        webView.onResume();
                        loadVideo(sessionManager.getVideoLink());
                    }
                } else {
                    // When the live-link uid leaves, live-link mode ends; with a share running
                    // only the sharer stays on screen, otherwise the local preview and every
                    // main-channel user come back.
                    if (uid == previewUid) {

                        is_live_tv = false;

                        if (isScreenShareActive(LiveStreamActivity.this)) {
                            for (int i = 0; i < mUidList.size(); i++) {
                                if (uidScreenShare != mUidList.get(i)) {
                                    removeRemoteUser(mUidList.get(i));
                                }
                            }
                            if (isBroadcaster) {
                                mVideoGridContainer.removeUserVideo(0, true, LiveStreamActivity.this);
                            }
                        } else {
                            if (isBroadcaster) {


                                SurfaceView surface = createSurfaceView(0, true);
                                mVideoGridContainer.addUserVideoSurface(0, surface, true, LiveStreamActivity.this, "");
                            }

                            for (int i = 0; i < mUidList.size(); i++) {
                                renderRemoteUser(mUidList.get(i));
                            }

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {

        // Runs only for a uid different from the stored one, so a repeated join with the same uid
        // keeps mUidList and skips the recording start; onStop zeroes userUid to make the next
        // join count.
        if (userUid != uid) {
            mUidList = new ArrayList<>();
            LiveStreamActivity.uid = uid;
            userUid = uid;

            // The engine reports uids as signed ints; masking with 0xffffffffL yields the unsigned
            // value, so -2 becomes 4294967294.
            final long tempUid = uid & 0xffffffffL;

            if (isBroadcaster) {
                updateUid(String.valueOf(tempUid), sessionManager.getAgenda_Id());


                // In a green room only a live broadcaster starts recording; elsewhere every
                // broadcaster join tries, and acquireRecording still checks the recording setting.
                if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                    if (is_live) {
                        acquireRecording();
                    }
                } else {
                    acquireRecording();

                }
            }
        }


    }

    public void onMuteAudioClicked(View view) {

        // Activated means the mic is on: a click reports "1" to the server, mutes the stream and
        // deactivates the button, and the next click reverses all three with "0".
        if (view.isActivated()) {
            muteBrodcaster("1");
        } else {
            muteBrodcaster("0");
        }

        getRtcEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    public void onMuteVideoMuteClicked(View view) {

        // Activated means video is on: a click removes the local tile and mutes video. Turning it
        // back on restores the tile unless a screen share holds the grid.
        if (view.isActivated()) {
            mVideoGridContainer.removeUserVideo(0, true, this);

        } else {
            if (!isScreenShare) {


                SurfaceView surface = createSurfaceView(0, true);
                mVideoGridContainer.addUserVideoSurface(0, surface, true, this, "");
            } else {

                mVideoGridContainer.removeUserVideo(0, true, this);
            }
        }

        getRtcEngine().muteLocalVideoStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    public void onBeautyClicked(View view) {
        // Unlike the mute buttons, the state flips first and the new state is then applied.
        view.setActivated(!view.isActivated());
        getRtcEngine().setBeautyEffectOptions(view.isActivated(), Constants.DEFAULT_BEAUTY_OPTIONS);
    }

    public void onSwitchCameraClicked() {
        getRtcEngine().switchCamera();
    }

    public boolean onStopCalled = false;

    // send the broadcaster's mute status to the server
    public void muteBrodcaster(String status) {
        if (GlobalData.isNetworkAvailable(this)) {

            // Request type 4 with the event id, the local uid in signed form and "1" for muted or
            // "0" for unmuted.
            new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.muteBroadcaster, Param.muteBroadcaster(sessionManager.getEventId(), String.valueOf(uid), status), 4, false, this);
        }
    }

    public void startRecording(String channelName) {//This function is use to maintain live streaming, record video storage on aws (Record File)

        //Get authentication by using this url
        String url = "https://api.agora.io/v1/apps/" + getResources().getString(R.string.agora_app_id) + "/cloud_recording/resourceid/" + resourceId + "/mode/mix/start";

        if (GlobalData.isNetworkAvailable(this)) {
            // The body carries the channel name, agenda, the unique_id from acquire, the local uid
            // in unsigned form and the storage keys from the session; the reply (type 7) supplies
            // the sid.
            new VolleyRequest(this, VolleyRequest.Method.POST, url, Param.startRecording(channelName, sessionManager.getAgenda_Id(), unique_id, String.valueOf(uid & 0xffffffffL), sessionManager.getAwsAccesskey(), sessionManager.getAwsSecretkey()), 7, false, this, true); // Hit start agora api
        }
    }


    public void updateLayout(boolean isScreenShare) {


        // Tells the recording service whether to lay out around the sharer uidScreenShare, using
        // the same channel name and unique_id as start; its reply shares type 8 with stop.
        String url = "https://api.agora.io/v1/apps/" + getResources().getString(R.string.agora_app_id) + "/cloud_recording/resourceid/" + resourceId + "/sid/" + sid + "/mode/mix/updateLayout";

        if (GlobalData.isNetworkAvailable(this)) {

            new VolleyRequest(this, VolleyRequest.Method.POST, url, Param.updateLayout(sessionManager.getIsGreenRoom().equalsIgnoreCase("1") ? sessionManager.getAgenda_Id() + "_live" : sessionManager.getAgenda_Id(), unique_id, String.valueOf(uidScreenShare), isScreenShare), 8, false, this, true); // Hit updateLayout agora api
        }
    }


    @Override
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {

    }

    private void transactionAnimation() {

        // Opens a new transaction in the shared fragmentTransaction field with slide animations
        // for enter, exit and back-stack pops; each loadFragment call commits the one it opened.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
    }

    private void configVideo() {

        VideoEncoderConfiguration configuration = null;
        // Encoder tiers by main-channel user count: with 3 remote users the middle tier applies,
        // moving from dimension index 3 at 500 Kbps to index 2 at 400 Kbps; above 4 users it is
        // index 0 at 200 Kbps, always at 15 fps in fixed landscape.
        if (mUidList.size() <= 2) {
            configuration = new VideoEncoderConfiguration(Constants.VIDEO_DIMENSIONS[3], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 500, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        } else if (mUidList.size() <= 4) {
            configuration = new VideoEncoderConfiguration(Constants.VIDEO_DIMENSIONS[2], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 400, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        } else {
            configuration = new VideoEncoderConfiguration(Constants.VIDEO_DIMENSIONS[0], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 200, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        }
        // Mirror mode for the encoded stream comes from the engine config.
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODES[getEngineConfig().getMirrorEncodeIndex()];
        getRtcEngine().setVideoEncoderConfiguration(configuration);
    }

    private void runTimer() {

        final Handler handler = new Handler();
        timerHandler = handler;
        // Posts a task that reposts itself every second; it only counts while isRunnnig holds, and
        // onDestroy removes it through timerHandler.
        handler.post(new Runnable() {

            @Override
            public void run() {

                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int secs = elapsedSeconds % 60;

                // For 3725 seconds this formats as 1:02:05.
                String time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                if (isRunnnig) {
                    elapsedSeconds++;
                }
                handler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {

        // Stats callbacks return early when stats are switched off or no entry exists for the uid.
        if (!getStatsManager().isEnabled()) return;

        // The cast assumes a remote uid's entry is a RemoteStatsData.
        RemoteStatsData data = (RemoteStatsData) getStatsManager().getStatsData(stats.uid);
        if (data == null) return;

        data.setAudioNetDelay(stats.networkTransportDelay);
        data.setAudioNetJitter(stats.jitterBufferDelay);
        data.setAudioLoss(stats.audioLossRate);
        data.setAudioQuality(getStatsManager().qualityToString(stats.quality));
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (!getStatsManager().isEnabled()) return;

        StatsData data = getStatsManager().getStatsData(uid);
        if (data == null) return;

        data.setSendQuality(getStatsManager().qualityToString(txQuality));
        data.setRecvQuality(getStatsManager().qualityToString(rxQuality));
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (!getStatsManager().isEnabled()) return;

        RemoteStatsData data = (RemoteStatsData) getStatsManager().getStatsData(stats.uid);
        if (data == null) return;

        data.setWidth(stats.width);
        data.setHeight(stats.height);
        data.setFramerate(stats.rendererOutputFrameRate);
        data.setVideoDelay(stats.delay);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        if (!getStatsManager().isEnabled()) return;

        // uid 0 holds the local entry; width and height come from the configured encoder
        // dimension, frame rate from the engine.
        LocalStatsData data = (LocalStatsData) getStatsManager().getStatsData(0);
        if (data == null) return;

        data.setWidth(mVideoDimension.width);
        data.setHeight(mVideoDimension.height);
        data.setFramerate(stats.sentFrameRate);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        if (!getStatsManager().isEnabled()) return;

        LocalStatsData data = (LocalStatsData) getStatsManager().getStatsData(0);
        if (data == null) return;

        // Engine-wide delay, send and receive bitrates, CPU usage and loss rates all go into the
        // local entry.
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

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        Objects.toString(stats);
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        String agendaId = sessionManager.getAgenda_Id();
        String agendaId1 = sessionManager.getAgenda_Id();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Nothing is rendered here: the uid is recorded and checkBroadcasterByUid asks the
                // server about it, and the type 3 reply then renders, mutes or drops it.
                final long tempUid = uid & 0xffffffffL;
                String user_uid = String.valueOf(tempUid);

                checkBroadcasterByUid(user_uid);
                if (!mUidList.contains(uid)) {
                    mUidList.add(uid);
                }
            }
        });
    }

    @Override
    public void onTokenExpired() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Expiry ends the session: the renew countdown is stopped and the channel left on
                // the UI thread.
                if (renewTokenTimer != null) {
                    renewTokenTimer.cancel();
                }
                leaveFullChannel();
            }
        });
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fires ahead of expiry and gives the user a 30-second chance to fetch a new
                // token.
                showRenewTokenDialog();
            }
        });
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // In picture-in-picture only the video stays: controls, tabs and toolbar go, and
        // green-room broadcasters keep the status badge.
        if (isInPictureInPictureMode) {
            extraButtonLayout.setVisibility(View.VISIBLE);
            mMuteVideoBtn.setVisibility(View.GONE);
            mCameraSwitchBtn.setVisibility(View.GONE);
            mMuteAudioBtn.setVisibility(View.GONE);
            leaveButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                if (isBroadcaster) {
                    labelLayout.setVisibility(View.VISIBLE);
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }
            toolbar.setVisibility(View.GONE);

            // An attendee keeps whichever player was showing, WebView or grid; broadcasters always
            // show the grid.
            if (!isBroadcaster) {
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                    mVideoGridContainer.setVisibility(View.GONE);
                } else {
                    mVideoGridContainer.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            } else {
                mVideoGridContainer.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        } else {
            // Leaving picture-in-picture restores tabs, the toolbar and, for broadcasters, the
            // controls; on-demand playback gets the WebView without the panel.
            contentLayout.setVisibility(View.VISIBLE);

            if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                if (isBroadcaster) {
                    extraButtonLayout.setVisibility(View.VISIBLE);
                    labelLayout.setVisibility(View.VISIBLE);
                    mMuteVideoBtn.setVisibility(View.VISIBLE);
                    mCameraSwitchBtn.setVisibility(View.VISIBLE);
                    mMuteAudioBtn.setVisibility(View.VISIBLE);
                    leaveButton.setVisibility(View.VISIBLE);
                }

            } else {
                if (sessionManager.getOnDemand().equalsIgnoreCase("1")) {
                    webView.setVisibility(View.VISIBLE);
                    extraButtonLayout.setVisibility(View.GONE);
                } else if (isBroadcaster) {
                    extraButtonLayout.setVisibility(View.VISIBLE);
                    labelLayout.setVisibility(View.VISIBLE);
                    mMuteVideoBtn.setVisibility(View.VISIBLE);
                    mCameraSwitchBtn.setVisibility(View.VISIBLE);
                    mMuteAudioBtn.setVisibility(View.VISIBLE);
                    leaveButton.setVisibility(View.VISIBLE);
                } else {
                    extraButtonLayout.setVisibility(View.GONE);
                }
            }

            toolbar.setVisibility(View.VISIBLE);

            // When leaveFullChannel has run since the last onResume, leaving picture-in-picture
            // runs it again instead of restoring the players.
            if (onStopCalled) {
                leaveFullChannel();
            } else if (!isBroadcaster) {
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                    mVideoGridContainer.setVisibility(View.GONE);
                } else {
                    mVideoGridContainer.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            } else {
                webView.setVisibility(View.GONE);
                mVideoGridContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // onStopCalled is cleared so a later picture-in-picture exit knows the session is active.
        GlobalData.isLiveStreamActivityOn = true;
        onStopCalled = false;
        // All five socket receivers are registered as not exported, so only broadcasts sent from
        // inside this app reach them.
        registerReceiver(muteBroadcasterUpdate, new IntentFilter("com.AITL21.muteBroadcasterupdate"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(socketLivePreviewBroadcast, new IntentFilter("com.AITL21.socketLiveStreamingLivePreviewBroadcast"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(socketShareScreenApicall, new IntentFilter("com.AITL21.socketShareScreen"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(broadcastImageReceiver, new IntentFilter("com.AITL21.socketLiveStreamingBroadcastImage"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(linkLiveReceiver, new IntentFilter("com.AITL21.socketLiveStreamingLinkLive"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the foreground, including going to the background, ends the session.
        leaveFullChannel();
        sessionManager.setOnDemand("0");

        // Three receivers are removed here; the image and link receivers stay registered until
        // onDestroy.
        unregisterReceiver(muteBroadcasterUpdate);
        unregisterReceiver(socketLivePreviewBroadcast);
        unregisterReceiver(socketShareScreenApicall);
        // Zeroing userUid lets the next onJoinChannelSuccess treat its uid as new.
        userUid = 0;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the once-a-second timer loop, frees the WebView, tells the socket server the user
        // left, drops the last two receivers and removes the live-attendee entry (type 10).
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        webView.destroy();
        sendSocketForExitLiveSession();
        unregisterReceiver(linkLiveReceiver);
        unregisterReceiver(broadcastImageReceiver);
        removeLiveAttendeeDetails();
    }

    @Override
    public void onBackPressed() {

        // With no stacked fragments, back ends the session; otherwise it only pops the top
        // fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            leaveFullChannel();
            handleBackStack();
        }else {
            super.onBackPressed();
        }

    }
    /**
     * Whether this broadcaster is on air, from the type 1 reply; it picks the _live or _preview
     * channel on rejoin and whether recording starts or stops.
     */
    public boolean is_live = false;

    /**
     * Socket message marking this user as joined to the agenda's meeting room;
     * sendSocketForExitLiveSession sends the same shape with type "left".
     */
    private void sendSocketForJoinLiveSession() {

        JSONObject notificationObject = new JSONObject();
        try {
            notificationObject.put("event", "meetingroom");
            notificationObject.put("type", "join");
            notificationObject.put("event_id",sessionManager.getEventId());
            notificationObject.put("id", sessionManager.getAgenda_Id());
            notificationObject.put("user_id", sessionManager.getUserId());
            notificationObject.toString();

            WebSocketClient.send(notificationObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void sendSocketForExitLiveSession()
    {

        JSONObject notificationObject = new JSONObject();
        try {
            notificationObject.put("event", "meetingroom");
            notificationObject.put("type", "left");
            notificationObject.put("event_id",sessionManager.getEventId());
            notificationObject.put("id", sessionManager.getAgenda_Id());
            notificationObject.put("user_id", sessionManager.getUserId());
            notificationObject.toString();
            WebSocketClient.send(notificationObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAppcolor() {

        // Fundraising sessions use their own top colour for toolbar and status bar, others the
        // normal top colour; drawing system bar backgrounds has to be enabled for
        // setStatusBarColor to take effect.
        if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
            toolbar.setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
            window.setStatusBarColor(Color.parseColor(sessionManager.getFunTopBackColor()));
        } else {
            toolbar.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
            window.setStatusBarColor(Color.parseColor(sessionManager.getTopBackColor()));

        }
    }

    @Override
    // volley interface response manage all api response in  this method.
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        // Dispatches on the type given when each request was sent: 1 channel check, 2 uid update,
        // 3 per-uid check, 6 and 7 recording acquire and start, 8 stop or layout, 15 token
        // renewal; the remaining types only parse the success flag. A JSON error aborts the rest
        // of its case and is printed.
        switch (volleyRequestResponse.type) {
            case 0:

                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    // A missing key throws JSONException, so a reply without all_link or
                    // is_moderator_link_live skips every step below.
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("all_link");
                        JSONArray jsonArrayLink = jsonObject.getJSONArray("is_moderator_link_live");
                        JSONArray jsonArrayBroadCast = new JSONArray();
                        // is_live lists the broadcaster entry; its first element decides the
                        // channel only when its broadcaster id is this user.
                        if (jsonObject.has("is_live")) {
                            Gson gson = new Gson();
                            jsonArrayBroadCast = jsonObject.getJSONArray("is_live");
                            if (jsonArrayBroadCast.length() > 0) {
                                JSONObject broadcasterJson = jsonArrayBroadCast.getJSONObject(0);
                                Broadcaster broadcaster = gson.fromJson(broadcasterJson.toString(), Broadcaster.class);


                                if (broadcaster.getBroadcasterId().equalsIgnoreCase(sessionManager.getUserId())) {
                                    // A live green-room broadcaster joins the _live channel
                                    // directly.
                                    if (broadcaster.getIsLive().equalsIgnoreCase("1")) {

                                        is_live = true;
                                        if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                                            joinChannel(sessionManager.getAgenda_Id()+"_live",userUid);
                                        }
                                    } else {
                                        // Not yet live: join the _preview channel, then after 3
                                        // seconds also watch the _live channel through
                                        // joinSecondChannel.
                                        is_live = false;
                                        if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                                                joinChannel(sessionManager.getAgenda_Id()+"_preview",userUid);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        joinSecondChannel();
                                                    }
                                                }, 3000);



                                        }
                                    }
                                }
                            } else {


                                // Nobody listed: a green room joins _preview and the second
                                // channel as above, while a normal room joins the agenda's
                                // channel.
                                if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                                        joinChannel(sessionManager.getAgenda_Id()+"_preview",0);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                joinSecondChannel();
                                            }
                                        }, 3000);
                                } else {
                                        joinChannel(sessionManager.getAgenda_Id(),0);
                                }
                            }
                        }
                        Gson gson = new Gson();
                        // Only the first live moderator link counts: its link becomes linkLive and
                        // attendees play it, and if it is a live image the WebView is blanked and
                        // the image shown instead.
                        if (jsonArrayLink.length() > 0) {
                            JSONObject moderatorLinkJson = jsonArrayLink.getJSONObject(0);

                            imageUrl = moderatorLinkJson.getString("link");
                            liveFlag = moderatorLinkJson.getString("is_live");
                            String is_image_link = moderatorLinkJson.getString("is_image_link");

                            String is_video_link = moderatorLinkJson.getString("is_video_link");
                            if (moderatorLinkJson.getString("is_live").equalsIgnoreCase("1")) {

                                linkLive = moderatorLinkJson.getString("link");
                                if (!isBroadcaster) {
                                    loadVideo(linkLive);
                                }

                            }
                            if (!isBroadcaster) {
                                if (liveFlag.equalsIgnoreCase("1") && is_image_link.equalsIgnoreCase("1")) {


                                    imageUrlView.setVisibility(View.VISIBLE);
                                    webView.setVisibility(View.GONE);

                                    // Clearing views, history and cache and loading about:blank
                                    // stops what the WebView was playing before it is hidden; the
                                    // same sequence recurs wherever the player is replaced.
                                    webView.removeAllViews();
                                    webView.clearHistory();
                                    webView.clearCache(true);
                                    webView.loadUrl("about:blank");
                                    webView.destroyDrawingCache();
                                    // The image is neither read from nor stored in Picasso's
                                    // memory cache.
                                    Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageUrlView);
                                } else if (liveFlag.equalsIgnoreCase("1") && is_video_link.equalsIgnoreCase("1")) {
                                } else {

                                    imageUrlView.setVisibility(View.GONE);
                                }
                            } else {

                                imageUrlView.setVisibility(View.GONE);
                            }
                            String link_name = moderatorLinkJson.getString("is_image_link");
                            String agendaId = moderatorLinkJson.getString("is_live");

                        }

                        // Links are appended, not replaced, so each type 1 reply adds its whole
                        // list again.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject linkJson = jsonArray.getJSONObject(i);
                            ModeratorLinks moderatorLinks = gson.fromJson(linkJson.toString(), ModeratorLinks.class);
                            moderatorLinksArrayList.add(moderatorLinks);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:

                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {

                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject broadcasterJson = jsonArray.getJSONObject(0);
                        // This local uid is preview_uid from the reply and shadows the static uid
                        // field for the rest of the case.
                        int uid = broadcasterJson.getInt("preview_uid");


                        String is_video_link = broadcasterJson.getString("is_video_link");

                        // In a green room, is_live "1" means the uid belongs to the live channel,
                        // is_preview "1" a presenter in preview, and anything else only gets its
                        // audio muted.
                        if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                            if (broadcasterJson.getString("is_live").equalsIgnoreCase("1")) {



                                if (!isBroadcaster) {//when present broadcaster then show video player if only preview joined then appear video player.
                                    // The first live presenter switches an attendee from the
                                    // WebView to the grid and starts the watch timer.
                                    if (mVideoGridContainer.getVisibility() == View.GONE) {
                                        isRunnnig = true;
                                        mVideoGridContainer.setVisibility(View.VISIBLE);
                                        webView.removeAllViews();
                                        webView.clearHistory();
                                        webView.clearCache(true);
                                        webView.loadUrl("about:blank");
                                        webView.onPause();
                                        webView.destroyDrawingCache();
                                        webView.setVisibility(View.GONE);
                                        GlobalData.dismissDialog(null);
                                        // hide the content layout when there is no presentation, Q&A or discussion
                                        if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

                                            contentLayout.setVisibility(View.GONE);
                                            mainLayout.setGravity(Gravity.CENTER);
                                            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                                        } else {

                                            contentLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                else // is live 1 then start receiving streaming.
                                if (is_video_link.equalsIgnoreCase("1")) {

                                    // Reached only by broadcasters, since the if above binds to
                                    // the else of !isBroadcaster; is_video_link "1" marks this uid
                                    // as the live video link.
                                    previewUid = broadcasterJson.getInt("preview_uid");

                                    // is_live_tv guards the tile swap so it runs once per
                                    // live-link period.
                                    if (!is_live_tv) {
                                        is_live_tv = true;

                                        if (isScreenShare) {
                                            for (int i = 0; i < mUidList.size(); i++) {
                                                renderRemoteUser(mUidList.get(i));
                                            }

                                            for (int i = 0; i < mUidListsecond.size(); i++) {
                                                renderRemoteUserSecond(mUidListsecond.get(i));
                                            }
                                            if (isBroadcaster) {
                                                SurfaceView surface = createSurfaceView(0, true);
                                                mVideoGridContainer.addUserVideoSurface(0, surface, true, LiveStreamActivity.this, "");
                                            }
                                        } else {

                                            if (isBroadcaster) {
                                                SurfaceView surface = createSurfaceView(0, true);
                                                mVideoGridContainer.addUserVideoSurface(0, surface, true, LiveStreamActivity.this, "");
                                            }

                                            for (int i = 0; i < mUidList.size(); i++) {
                                                removeRemoteUser(mUidList.get(i));
                                            }

                                            for (int i = 0; i < mUidListsecond.size(); i++) {
                                                removeSecondRemoteUser(mUidListsecond.get(i));
                                            }
                                        }
                                    }
                                }

                                // Live-channel users are always heard.
                                getRtcEngine().muteRemoteAudioStream(uid, false);

                                // A screen share records the sharer and moves the recording layout
                                // to it; outside live-link mode every remote and the local tile is
                                // cleared, otherwise the uid is rendered on whichever channel is
                                // active.
                                if (broadcasterJson.getString("screen_share").equalsIgnoreCase("1")) {
                                    uidScreenShare = broadcasterJson.getInt("preview_uid");
                                    isScreenShare = true;
                                    updateLayout(isScreenShare);
                                    if (!is_live_tv) {


                                        for (int i = 0; i < mUidList.size(); i++) {
                                            removeRemoteUser(mUidList.get(i));
                                        }

                                        for (int i = 0; i < mUidListsecond.size(); i++) {
                                            removeSecondRemoteUser(mUidListsecond.get(i));
                                        }

                                        if (isBroadcaster) {
                                            mVideoGridContainer.removeUserVideo(0, true, this);
                                        }

                                    } else {
                                        if (isRtcChannel) {
                                            renderRemoteUserSecond(uid);
                                        } else {
                                            renderRemoteUser(uid);
                                        }
                                    }
                                }

                                // For broadcasters during a share outside live-link mode only the
                                // sharer tile is drawn, taken from the list holding it; in every
                                // other case every uid of both lists is drawn.
                                if (isBroadcaster) {
                                    if (isScreenShare) {
                                        if (!is_live_tv) {
                                            if (mUidList.contains(uidScreenShare)) {
                                                renderRemoteUser(uidScreenShare);
                                            } else if (mUidListsecond.contains(uidScreenShare)) {
                                                renderRemoteUserSecond(uidScreenShare);
                                            }

                                        } else {

                                            for (int i = 0; i < mUidList.size(); i++) {
                                                renderRemoteUser(mUidList.get(i));
                                            }

                                            for (int i = 0; i < mUidListsecond.size(); i++) {
                                                renderRemoteUserSecond(mUidListsecond.get(i));
                                            }
                                        }
                                    } else {
                                        if (is_live_tv) {

                                            for (int i = 0; i < mUidList.size(); i++) {
                                                renderRemoteUser(mUidList.get(i));
                                            }

                                            for (int i = 0; i < mUidListsecond.size(); i++) {
                                                renderRemoteUserSecond(mUidListsecond.get(i));
                                            }
                                        } else {
                                            for (int i = 0; i < mUidList.size(); i++) {
                                                renderRemoteUser(mUidList.get(i));
                                            }

                                            for (int i = 0; i < mUidListsecond.size(); i++) {
                                                renderRemoteUserSecond(mUidListsecond.get(i));
                                            }
                                        }
                                    }
                                } else {
                                    // Attendees see one feed: the sharer during a share outside
                                    // live-link mode, the preview uid in live-link mode, otherwise
                                    // every main-channel uid.
                                    if (isScreenShare) {
                                        if (!is_live_tv) {
                                            renderRemoteUser(uidScreenShare);
                                        } else {
                                            renderRemoteUser(previewUid);
                                        }
                                    } else {
                                        if (is_live_tv) {
                                            renderRemoteUser(previewUid);
                                        } else {
                                            for (int i = 0; i < mUidList.size(); i++) {
                                                renderRemoteUser(mUidList.get(i));
                                            }
                                        }
                                    }
                                }
                                // The uid goes into the second list once the second channel has
                                // joined, otherwise into the main list.
                                if (isRtcChannel) {
                                    if (!mUidListsecond.contains(uid)) {
                                        mUidListsecond.add(uid);
                                    }
                                } else {
                                    if (!mUidList.contains(uid)) {
                                        mUidList.add(uid);
                                    }
                                }
                            } else {
                                // Preview presenters are muted for attendees; for broadcasters the
                                // share and render rules below apply.
                                if (broadcasterJson.getString("is_preview").equalsIgnoreCase("1")) {
                                    if (!isBroadcaster) {//when present broadcaster then show video player if only preview joined then appear video player.
                                        getRtcEngine().muteRemoteAudioStream(uid, true);
                                    } else {
                                        if (is_live) {
                                            if (mUidList.contains(uid) || mUidListsecond.contains(uid)) {
                                                if (!isBroadcaster) {
                                                    removeRemoteUser(uid);
                                                    for (int i = 0; i < mUidList.size(); i++) {
                                                        if (mUidList.get(i) == uid) {
                                                            mUidList.remove(i);
                                                        }
                                                    }

                                                    for (int i = 0; i < mUidListsecond.size(); i++) {
                                                        if (mUidListsecond.get(i) == uid) {
                                                            mUidListsecond.remove(i);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (isBroadcaster) {
                                        if (broadcasterJson.getString("screen_share").equalsIgnoreCase("1")) {
                                            uidScreenShare = broadcasterJson.getInt("preview_uid");
                                            isScreenShare = true;
                                            if (!is_live_tv) {
                                                for (int i = 0; i < mUidList.size(); i++) {
                                                    removeRemoteUser(mUidList.get(i));
                                                }

                                                for (int i = 0; i < mUidListsecond.size(); i++) {
                                                    removeSecondRemoteUser(mUidListsecond.get(i));
                                                }

                                                if (isBroadcaster) {
                                                    mVideoGridContainer.removeUserVideo(0, true, this);
                                                }
                                            }
                                        }

                                        if (isScreenShare) {
                                            if (mUidList.contains(uidScreenShare)) {
                                                renderRemoteUser(uidScreenShare);
                                            } else if (mUidListsecond.contains(uidScreenShare)) {
                                                renderRemoteUserSecond(uidScreenShare);
                                            }
                                        } else {

                                            for (int i = 0; i < mUidList.size(); i++) {
                                                renderRemoteUser(mUidList.get(i));
                                            }

                                            for (int i = 0; i < mUidListsecond.size(); i++) {
                                                renderRemoteUserSecond(mUidListsecond.get(i));
                                            }
                                            // Without a share every uid is drawn, the old sharer
                                            // tile is removed and the local preview restored.
                                            removeRemoteUser(uidScreenShare);
                                            if (isBroadcaster) {
                                                SurfaceView surface = createSurfaceView(0, true);
                                                mVideoGridContainer.addUserVideoSurface(0, surface, true, this, "");
                                            }
                                        }

                                        if (isRtcChannel) {
                                            if (!mUidListsecond.contains(uid)) {
                                                mUidListsecond.add(uid);
                                            }
                                        } else {
                                            if (!mUidList.contains(uid)) {
                                                mUidList.add(uid);
                                            }
                                        }

                                    } else {
                                        // Attendees get no tile for a preview presenter.
                                        removeRemoteUser(uid);
                                    }
                                } else {
                                    // Neither live nor preview: the uid's audio is muted.
                                    getRtcEngine().muteRemoteAudioStream(uid, true);
                                }
                            }
                        } else {
                            // In a normal room any checked uid counts as live: attendees switch to
                            // the grid, its audio is unmuted, and a share replaces all tiles with
                            // the sharer.
                            if (!isBroadcaster) {//when present broadcaster then show video player if only present not joined then appear video player.
                                if (mVideoGridContainer.getVisibility() == View.GONE) {
                                    isRunnnig = true;
                                    mVideoGridContainer.setVisibility(View.VISIBLE);
                                    webView.removeAllViews();
                                    webView.clearHistory();
                                    webView.clearCache(true);
                                    webView.loadUrl("about:blank");
                                    webView.onPause();
                                    webView.destroyDrawingCache();
                                    webView.setVisibility(View.GONE);
                                    GlobalData.dismissDialog(null);
                                    // hide the content layout when there is no presentation, Q&A or discussion
                                    if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

                                        contentLayout.setVisibility(View.GONE);
                                        mainLayout.setGravity(Gravity.CENTER);
                                        mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                                    } else {

                                        contentLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            getRtcEngine().muteRemoteAudioStream(uid, false);

                            if (broadcasterJson.getString("screen_share").equalsIgnoreCase("1")) {
                                uidScreenShare = broadcasterJson.getInt("preview_uid");
                                isScreenShare = true;
                                updateLayout(isScreenShare);
                                for (int i = 0; i < mUidList.size(); i++) {
                                    removeRemoteUser(mUidList.get(i));
                                }

                                if (isBroadcaster) {
                                    mVideoGridContainer.removeUserVideo(0, true, this);
                                }

                                renderRemoteUser(uidScreenShare);
                            }

                            if (!isScreenShare) {
                                renderRemoteUser(uid);
                            }
                            if (!mUidList.contains(uid)) {
                                mUidList.add(uid);
                            }

                        }



                        // Set by linkLiveReceiver after a live broadcaster dropped back to
                        // preview; the second-channel join waits 6 seconds and happens once.
                        if (maketvlivesocket) {
                            maketvlivesocket = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    joinSecondChannel();

                                }
                            }, 6000);


                        }
                    } else {
                        // "data" holds the uid of the remote user
                        if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                            // In a green room, second-channel users other than previewUid are
                            // removed and the reported uid's audio is muted.
                            for (int i = 0; i < mUidListsecond.size(); i++) {
                                if (!mUidListsecond.get(i).equals(previewUid)) {
                                    removeSecondRemoteUser(mUidListsecond.get(i));
                                    mUidListsecond.remove(i);
                                }
                            }
                            getRtcEngine().muteRemoteAudioStream(jsonObject.getInt("data"), true);
                        } else {
                            // In a normal room even a failed check shows the uid to attendees: the
                            // grid replaces the WebView, the tile is drawn unless a share runs,
                            // and its audio is unmuted.
                            if (!isBroadcaster && mVideoGridContainer.getVisibility() == View.GONE) {
                                isRunnnig = true;
                                mVideoGridContainer.setVisibility(View.VISIBLE);
                                webView.removeAllViews();
                                webView.clearHistory();
                                webView.clearCache(true);
                                webView.loadUrl("about:blank");
                                webView.onPause();
                                webView.destroyDrawingCache();
                                webView.setVisibility(View.GONE);
                                GlobalData.dismissDialog(null);
                                // hide the content layout when there is no presentation, Q&A or discussion
                                if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

                                    contentLayout.setVisibility(View.GONE);
                                    mainLayout.setGravity(Gravity.CENTER);
                                    mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                                } else {

                                    contentLayout.setVisibility(View.VISIBLE);
                                }
                            }

                            if (!isScreenShare) {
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
            case 4:
            case 5:
                try {

                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);

                    // A resourceId starts recording on the same channel choice as acquire; a reply
                    // without it repeats the acquire, which draws a new unique_id.
                    if (jsonObject.has("resourceId")) {
                        resourceId = jsonObject.getString("resourceId");
                        //start recording api
                        if (sessionManager.getIsGreenRoom().equalsIgnoreCase("1")) {
                            startRecording(sessionManager.getAgenda_Id()+"_live");
                        } else {
                            startRecording(sessionManager.getAgenda_Id());
                        }
                    } else {

                        acquireRecording();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);

                    // Recording only counts as running when the start reply carries resourceId;
                    // its sid is needed by stop and updateLayout.
                    if (jsonObject.has("resourceId")) {
                        is_recording = true;
                        resourceId = jsonObject.getString("resourceId");
                        sid = jsonObject.getString("sid");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.has("resourceId")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    JSONObject jsonObj = new JSONObject(volleyRequestResponse.output);
                    // success is read as a boolean here, unlike the string compare in the other
                    // cases; an empty token is ignored and the old one stays until expiry.
                    if (jsonObj.has("success") && jsonObj.getBoolean("success")) {
                        if (jsonObj.has("data")) {
                            String token = jsonObj.getString("data");
                            if (!token.isEmpty()) {
                                sessionManager.setAgoraToken(token);
                                getRtcEngine().renewToken(token);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE: landscape hides toolbar, app bar and tabs and
        // lets the player fill the screen, while portrait restores them with a 200 dp player.
        if (orientation == 2) {
            toolbar.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appBarLayout.getLayoutParams();
            params.height = 0;
            appBarLayout.setLayoutParams(params);
            contentLayout.setVisibility(View.GONE);
            mainLayout.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.requestLayout();
            // Posted 100 ms later so the grid lays out its tiles after the container's new size
            // has been requested.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoGridContainer.requestGridLayout(LiveStreamActivity.this);
                }
            }, 100);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appBarLayout.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            appBarLayout.setLayoutParams(params);
            if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

                contentLayout.setVisibility(View.GONE);
                mainLayout.setGravity(Gravity.CENTER);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {

                contentLayout.setVisibility(View.VISIBLE);
            }
            webViewContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            webViewContainer.getLayoutParams().height = PixelToDP(200);
            webViewContainer.requestLayout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoGridContainer.requestGridLayout(LiveStreamActivity.this);
                }
            }, 100);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    public void loadFragment(Bundle bundle) {
        GlobalData.hideSoftKeyboard(LiveStreamActivity.this);
        transactionAnimation();

        // Only GlobalData.CURRENT_FRAG 17 is handled: the web-view fragment gets the bundle as
        // arguments, is added on top of the container and pushed to the back stack, so back pops
        // it instead of leaving the session.
        if (GlobalData.CURRENT_FRAG == 17) {
            Fragment webview_fragment = new Webview_Fragment();
            webview_fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.Container, webview_fragment);
            fragmentTransaction.addToBackStack("WebView_Fragment");
            fragmentTransaction.commit();
        }

    }



    /**
     * Parallel lists of fragments and titles: addFrag must add both together and before the
     * adapter is set, since a position indexes both.
     */
    public class LiveStreamingViewPager extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public LiveStreamingViewPager(FragmentManager fm) {
            super(fm);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    /**
     * Web chrome client that shows full screen video in the decor view.
     */
    public class ChromeClient extends WebChromeClient {
        /**
         * State saved while a full-screen video view covers the window and restored when it hides.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // No poster while nothing is full screen; otherwise a bitmap is decoded from a fixed
            // resource id.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(mCustomView);
            // After removing the full-screen view, the saved system UI flags and orientation are
            // restored and the WebView is told through the callback that full screen ended.
            mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            setRequestedOrientation(mOriginalOrientation);
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View customView, WebChromeClient.CustomViewCallback customViewCallback) {
            // A second show request while a view is up hides the current one instead of stacking
            // another.
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }
            mCustomView = customView;
            mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation = getRequestedOrientation();
            mCustomViewCallback = customViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive flags hide the status and navigation bars over the full-screen view.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    private void handleBackStack() {

        // Leaves the session, then clears the whole fragment back stack.
        leaveFullChannel();
        fragmentBackStackMaintain();
    }
    /**
     * this function is used to load fragment according to menu selection.
     */
    public void loadFragment() {

        GlobalData.hideSoftKeyboard(this);
        transactionAnimation();
        Fragment someFragment = null;
        // Uses GlobalData.CURRENT_FRAG set by the caller: 22 replaces the container with attendee
        // details, 23 and 67 add exhibitor or private message details on top, and 106 opens the
        // meeting request screen instead of a fragment.
        switch (GlobalData.CURRENT_FRAG) {
            case 22:
                someFragment = new Attendee_Detail_Fragment();

                fragmentTransaction.replace(R.id.Container, someFragment);

                fragmentTransaction.addToBackStack("Attendance Fragment");
                fragmentTransaction.commit();

                break;
            case 23:
                someFragment = new Exhibitor_New_Detail_Fragment();
                fragmentTransaction.add(R.id.Container, someFragment);
                fragmentTransaction.addToBackStack("Exhibitor Detail Fragment");
                fragmentTransaction.commit();
                break;
            case 67:
                someFragment = new PrivateMessageNewDetails_Fragment();
                fragmentTransaction.add(R.id.Container, someFragment);
                fragmentTransaction.addToBackStack("Private MessageDetail Fragment");
                fragmentTransaction.commit();
                break;
            case 106:
                Intent requestMeetingIntent = new Intent();
                requestMeetingIntent.setClass(this, RequestMettingActivity.class);
                startActivity(requestMeetingIntent);
                break;


        }

    }
    public class AutoPlayYoutubeVideoWebViewClient extends WebViewClient {

        /**
         * Private constructor, so only code in this file creates it, in loadVideo.
         */
        private AutoPlayYoutubeVideoWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page has loaded, so attendee watch time starts counting.
            isRunnnig = true;
            GlobalData.dismissDialog(null);
            // hide the content layout when there is no presentation, Q&A or discussion
            if (sessionManager.getPresantationId().equalsIgnoreCase("") && sessionManager.getQaSessionId().equalsIgnoreCase("") && sessionManager.get_hide_ls_discussion().equalsIgnoreCase("1")) {

                contentLayout.setVisibility(View.GONE);
                mainLayout.setGravity(Gravity.CENTER);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {

                contentLayout.setVisibility(View.VISIBLE);
            }
            // simulate a tap in the middle of the page to start playback
            long now = SystemClock.uptimeMillis();
            // Down at now+100 and up at now+102 ms, both at the view's centre, so the pair reaches
            // the page as a quick click.
            MotionEvent eventDown = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, view.getLeft() + (view.getWidth() / 2), view.getTop() + (view.getHeight() / 2), 0);
            eventDown.setSource(InputDevice.SOURCE_CLASS_POINTER);

            MotionEvent eventUp = MotionEvent.obtain(now, now + 102, MotionEvent.ACTION_UP, view.getLeft() + (view.getWidth() / 2), view.getTop() + (view.getHeight() / 2), 0);
            eventUp.setSource(InputDevice.SOURCE_CLASS_POINTER);

            view.dispatchTouchEvent(eventDown);
            view.dispatchTouchEvent(eventUp);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView on the loaded page; any link it tries to open is
            // dropped.
            return true;
        }

    }

    public void setLabel(String label,int color){
        // Shows the badge with the given text and tints the status icon with the given colour.
        labelLayout.setVisibility(View.VISIBLE);
        labelText.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.VISIBLE);
        labelText.setText(label);
        statusImage.setColorFilter(color);

    }

    /*
     * This is use for global broadcast.
     */

    private final BroadcastReceiver muteBroadcasterUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            String status = extras.getString("status");

            // The status extra must be present; "mute" and "unmute" set the stream and button, and
            // any other value changes nothing. Unlike a button press, no mute status is sent to
            // the server here.
            if (status.equalsIgnoreCase("mute")) {

                getRtcEngine().muteLocalAudioStream(true);
                mMuteAudioBtn.setActivated(false);

            } else if (status.equalsIgnoreCase("unmute")) {
                getRtcEngine().muteLocalAudioStream(false);
                mMuteAudioBtn.setActivated(true);
            }

        }
    };

    /**
     * This is use for socket leave channel when user connect other device for particular channel
     */

    private final BroadcastReceiver socketLeaveChannel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the live link and closes the screen; the full leave steps still run when
            // onStop calls leaveFullChannel.
            linkLive="";


            finish();
        }
    };

    /**
     * This is use for socket share Screen
     */
    private final BroadcastReceiver socketShareScreenApicall = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
        }
    };

    /**
     * This is use for socket Live Preview Broadcast of streaming to other and local side
     */

    private final BroadcastReceiver socketLivePreviewBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // Resets the broadcaster's media: every tile and both uid lists are dropped, both
                // channels left, and the main channel rejoined as _live or _preview according to
                // is_live.
                for (int i = 0; i < mUidList.size(); i++) {
                    removeRemoteUser(mUidList.get(i));
                    mUidList.remove(i);
                }

                for (int i = 0; i < mUidListsecond.size(); i++) {
                    removeSecondRemoteUser(mUidListsecond.get(i));
                    mUidListsecond.remove(i);
                }

                resetScreenShare(LiveStreamActivity.this);
                is_live_tv = false;
                isRtcChannel = false;

                if (rtcChannel != null) {
                    rtcChannel.leaveChannel();
                    rtcChannel.destroy();
                    rtcChannel = null;
                }
                getRtcEngine().leaveChannel();
                getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");

                if (is_live) {
                    mVideoGridContainer.removeAllViews();
                    mUidList = new ArrayList<>();
                    mUidListsecond = new ArrayList<>();
                    joinChannel(sessionManager.getAgenda_Id()+"_live",userUid);
                } else {
                    mVideoGridContainer.removeAllViews();
                    mUidList = new ArrayList<>();
                    mUidListsecond = new ArrayList<>();
                    joinChannel(sessionManager.getAgenda_Id()+"_preview",userUid);
                    // In preview, the live channel is watched again through the second channel one
                    // second later, via the handler field below.
                    handler.postDelayed (new Runnable() {
                        @Override
                        public void run() {
                            joinSecondChannel();
                        }
                    }, 1000);
                }
                // The local preview tile is re-added after the rejoin, since all tiles were
                // removed above.
                startBroadcastView(LiveStreamActivity.this);

                // Going live acquires a new recording; returning to preview stops one that is
                // running.
                if (is_live) {
                    acquireRecording();
                } else {
                    // not live: stop a running recording
                    if (is_recording) {
                        stopRecording();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Bound to the looper of the thread that constructs the activity; socketLivePreviewBroadcast
     * uses it for its delayed second-channel join.
     */
    public final Handler handler=new Handler();

    /**
     * This is use for socket Broadcast of Images(static) for announcement
     */
    public final BroadcastReceiver broadcastImageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getExtras().getString("id");
            imageUrl = intent.getExtras().getString("imgurl");
            liveFlag = intent.getExtras().getString("img_live");
            String imageType = intent.getExtras().getString("type");

            String strURl = imageUrl;
            String liveFlags = liveFlag;

            String img_flags = intent.getExtras().getString("type");

            // An attendee sees the announced image in place of the WebView while img_live is "1"
            // and loses it otherwise; a broadcaster never sees it.
            if (!isBroadcaster) {
                if (liveFlag.equalsIgnoreCase("1")) {


                    imageUrlView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);

                    webView.removeAllViews();
                    webView.clearHistory();
                    webView.clearCache(true);
                    webView.loadUrl("about:blank");
                    webView.destroyDrawingCache();

                    Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageUrlView);

                } else {
                    imageUrlView.setVisibility(View.GONE);

                }
            } else {

                imageUrlView.setVisibility(View.GONE);
            }

        }
    };
    /**
     * This is use for socket Broadcast of links of youtube, vimeo video for announcement
     */

    public final BroadcastReceiver linkLiveReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getExtras().getString("id");
            tvLive = intent.getExtras().getString("tv_live");
            intent.getExtras().getString("is_live");
            // Every link event hides the announcement image first.
            imageUrlView.setVisibility(View.GONE);


            Objects.toString(imageUrlView);
            String isLiveLink = intent.getExtras().getString("is_live");
            // A broadcaster drops back from the live room: if live it leaves everything, rejoins
            // _preview and sets maketvlivesocket, otherwise it only rejoins the second channel
            // after 500 ms.
            if (isBroadcaster) {

                if (is_live) {
                    maketvlivesocket = true;
                    for (int i = 0; i < mUidListsecond.size(); i++) {
                        removeSecondRemoteUser(mUidListsecond.get(i));
                    }

                    for (int i = 0; i < mUidList.size(); i++) {
                        removeRemoteUser(mUidList.get(i));
                    }
                    isRtcChannel = false;
                    if (rtcChannel != null) {
                        rtcChannel.leaveChannel();
                        rtcChannel.destroy();
                        rtcChannel = null;
                    }


                    resetScreenShare(LiveStreamActivity.this);
                    is_live_tv = false;
                    is_live = false;
                    getRtcEngine().leaveChannel();
                    getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
                    mUidList = new ArrayList<>();
                    mUidListsecond = new ArrayList<>();

                    joinChannel(sessionManager.getAgenda_Id()+"_preview", userUid);
                    startBroadcastView(LiveStreamActivity.this);




                } else {


                    for (int i = 0; i < mUidListsecond.size(); i++) {
                        removeSecondRemoteUser(mUidListsecond.get(i));
                    }


                    isRtcChannel = false;
                    if (rtcChannel != null) {
                        rtcChannel.leaveChannel();
                        rtcChannel.destroy();
                        rtcChannel = null;
                    }


                    resetScreenShare(LiveStreamActivity.this);
                    is_live_tv = false;
                    is_live = false;
                    mUidListsecond = new ArrayList<>();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            joinSecondChannel();
                        }
                    }, 500);
                }
            } else if (!tvLive.equalsIgnoreCase("1")) {

                // Attendees follow links only while tv_live isn't "1": is_live "1" looks the id up
                // in moderatorLinksArrayList and plays its link, moving from the grid to the
                // WebView if needed, and any other value blanks the WebView and shows the grid.
                if (isLiveLink.equalsIgnoreCase("1")) {
                    for (int k = 0; k < moderatorLinksArrayList.size(); k++) {
                        if (moderatorLinksArrayList.get(k).getId().equalsIgnoreCase(id)) {

                            linkLive = moderatorLinksArrayList.get(k).getLink();
                            //for attendee
                            if (!isBroadcaster) {

                                if (webView.getVisibility() == View.VISIBLE) {
                                    webView.removeAllViews();
                                    webView.clearHistory();
                                    webView.clearCache(true);
                                    webView.loadUrl("about:blank");

                                    webView.destroyDrawingCache();
                                    loadVideo(linkLive);
                                } else {
                                    mVideoGridContainer.setVisibility(View.GONE);
                                    leaveButton.setVisibility(View.GONE);
                                    webView.setVisibility(View.VISIBLE);
                                    webView.onResume();
                                    loadVideo(linkLive);
                                }
                            } else {
                                //for presenter
                                try {

                                    if (is_live) {

                                        for (int i = 0; i < mUidListsecond.size(); i++) {
                                            removeSecondRemoteUser(mUidListsecond.get(i));
                                        }


                                        getRtcEngine().leaveChannel();
                                        getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");

                                        joinChannel(sessionManager.getAgenda_Id()+"_preview", userUid);
                                        startBroadcastView(LiveStreamActivity.this);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                } else {


                    webView.removeAllViews();
                    webView.clearHistory();
                    webView.clearCache(true);
                    webView.loadUrl("about:blank");
                    webView.onPause();
                    webView.destroyDrawingCache();
                    webView.setVisibility(View.GONE);
                    mVideoGridContainer.setVisibility(View.VISIBLE);

                }
            }
        }
    };

    /**
     * Static forwarders that let other classes reach this activity's private helpers and fields
     * through an instance; each calls or returns the matching member unchanged.
     */
    public static void startPipFor(LiveStreamActivity liveStreamActivity) {
        liveStreamActivity.startPictureInPictureFeature();
    }

    public static void startBroadcastView(LiveStreamActivity liveStreamActivity) {
        liveStreamActivity.startBroadcast();
    }

    public static void showRenewTokenDialogFor(LiveStreamActivity liveStreamActivity) {
        liveStreamActivity.showRenewTokenDialog();
    }

    public static void loadVideoFor(LiveStreamActivity liveStreamActivity, String linkLive) {
        liveStreamActivity.loadVideo(linkLive);
    }

    public static void callRenewTokenApiFor(LiveStreamActivity liveStreamActivity) {
        liveStreamActivity.callRenewTokenApi();
    }

    public static void removeRemoteUserFor(LiveStreamActivity liveStreamActivity, int i) {
        liveStreamActivity.removeRemoteUser(i);
    }

    public static void renderRemoteUserFor(LiveStreamActivity liveStreamActivity, int i) {
        liveStreamActivity.renderRemoteUser(i);
    }

    public static boolean isScreenShareActive(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.isScreenShare;
    }

    public static boolean isAppInstalled(LiveStreamActivity liveStreamActivity, String url) {
        return liveStreamActivity.appInstalledOrNot(url);
    }

    public static com.vellaZa.LiveStream.ui.VideoGridContainer getVideoGridContainer(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.mVideoGridContainer;
    }

    public static int getUidScreenShare(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.uidScreenShare;
    }

    public static void joinChannelByName(LiveStreamActivity liveStreamActivity, String agora_token, Integer uid) {
        liveStreamActivity.joinChannel(agora_token, uid);
    }

    public static void removeSecondRemoteUserFor(LiveStreamActivity liveStreamActivity, int i) {
        liveStreamActivity.removeSecondRemoteUser(i);
    }

    /**
     * Raw-typed lists are handed out directly, so callers change the same list the activity uses.
     */
    public static List getUidList(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.mUidList;
    }


    public static List getUidListSecond(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.mUidListsecond;
    }

    public static ArrayList getModeratorLinks(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.moderatorLinksArrayList;
    }

    /**
     * The setters replace the list objects; references taken earlier keep pointing at the old
     * lists.
     */
    public static void setUidListSecond(LiveStreamActivity liveStreamActivity, ArrayList arrayList) {
        liveStreamActivity.mUidListsecond = arrayList;
    }

    public static void setUidList(LiveStreamActivity liveStreamActivity, ArrayList arrayList) {
        liveStreamActivity.mUidList = arrayList;
    }

    public static ImageView getMuteAudioBtn(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.mMuteAudioBtn;
    }

    public static ImageView getBeautificationBtn(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.mBeautificationBtn;
    }

    public static ImageView getMuteVideoBtn(LiveStreamActivity liveStreamActivity) {
        return liveStreamActivity.mMuteVideoBtn;
    }

    // The instance forms the RTC channel's user tasks (UserJoinedTask, UserOfflineTask) call.
    public void resetScreenShare() {
        resetScreenShare(this);
    }

    /**
     * Instance versions of the same accessors, returning the activity's own lists rather than
     * copies.
     */
    public List<Integer> getUidList() {
        return mUidList;
    }

    public List<Integer> getUidListSecond() {
        return mUidListsecond;
    }

    public int getUidScreenShare() {
        return uidScreenShare;
    }

    public VideoGridContainer getVideoGridContainer() {
        return mVideoGridContainer;
    }

    public boolean isScreenShareActive() {
        return isScreenShare;
    }

    public void removeRemoteUserFor(int uid) {
        removeRemoteUser(uid);
    }

    public void renderRemoteUserFor(int uid) {
        renderRemoteUser(uid);
    }

    public void removeSecondRemoteUserFor(int uid) {
        removeSecondRemoteUser(uid);
    }
}
