/*
 * Runs a video call screen on the shared RTC engine held by AppController. Once three runtime
 * permissions are granted, setupView binds the controls and initUIandEvent registers this activity
 * for engine callbacks, previews the local camera under key 0 and joins the channel named in the
 * intent. Engine callbacks are posted to the UI thread, where remote users are added to or removed
 * from mUidsList and either the grid or the small-view dock is rebuilt according to mLayoutType.
 * Broadcasts drive the call timer and screen sharing: after a delay the screen turns landscape
 * with only the sharer, and later restores the users kept in tempmUidsList. Hang-up and onStop
 * both leave the channel and detach from engine callbacks, and the receivers and the socket
 * service binding are paired between onResume and onPause.
 */
package com.vellaZa.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Rational;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Socket.WebSocketsService;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;
import com.vellaZa.openvcall.model.ConstantApp;
import com.vellaZa.openvcall.model.DuringCallEventHandler;
import com.vellaZa.openvcall.model.EngineConfig;
import com.vellaZa.openvcall.model.Message;
import com.vellaZa.openvcall.model.MyEngineEventHandler;
import com.vellaZa.openvcall.ui.layout.GridVideoViewContainer;
import com.vellaZa.openvcall.ui.layout.InChannelMessageListAdapter;
import com.vellaZa.openvcall.ui.layout.SmallVideoViewAdapter;
import com.vellaZa.openvcall.ui.layout.SmallVideoViewDecoration;
import com.vellaZa.propeller.Constant;
import com.vellaZa.propeller.UserStatusData;
import com.vellaZa.propeller.VideoInfoData;
import com.vellaZa.propeller.ui.RecyclerItemClickListener;
import com.vellaZa.propeller.ui.RtlLinearLayoutManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets engine callbacks through DuringCallEventHandler once initUIandEvent registers it with
 * AppController, and HTTP replies through VolleyInterface, where request type 0 is the call-status
 * post and type 1 the call-points post.
 */
public class ExhiVideoCallingActivity extends AppCompatActivity implements DuringCallEventHandler, VolleyInterface {

    public ImageView muteButton, speakerButton, videoButton, cameraButton, hangupButton;
    public BoldTextView callingText;
    public Chronometer meetingTimer;
    public LinearLayout textLayout;
    public LinearLayout mainLayout, extraOpsContainer;
    public RelativeLayout extraLayout;
    /**
     * Maps each user id to its render view, with the local preview stored under key 0. Both
     * layouts are rebuilt from this map, so an entry removed here leaves the screen on the next
     * rebuild.
     */
    public final HashMap<Integer, SurfaceView> mUidsList = new HashMap<>();
    /**
     * Starts as LAYOUT_TYPE_SMALL, so the first remote user to arrive goes through
     * switchToSmallVideoView and becomes the big view, because no dock adapter exists yet.
     */
    public int mLayoutType = LAYOUT_TYPE_SMALL;
    public static final int LAYOUT_TYPE_DEFAULT = 0;
    public static final int LAYOUT_TYPE_SMALL = 1;
    public GridVideoViewContainer gridVideoContainer;
    private RelativeLayout mSmallVideoViewDock;
    /**
     * Created on the main thread, so the delayed status-bar change from toggleFullscreen runs on
     * the UI thread.
     */
    private final Handler mUIHandler = new Handler();
    private SmallVideoViewAdapter mSmallVideoViewAdapter;
    public ViewStub smallVideoViewDockStub;
    public SessionManager sessionManager;
    /**
     * Holds the one pending screen-share rebuild; it is cancelled on each new share broadcast, on
     * hang-up and in onStop.
     */
    public Timer shareTimer;
    /**
     * Last hh:mm:ss text from the chronometer tick, sent as the call time by ExhibitiorCallPoints;
     * it stays null if the timer never ticked.
     */
    public String callDuration;
    private ArrayList<Message> mMsgList;
    private InChannelMessageListAdapter mMsgAdapter;
    private MyEngineEventHandler mEventHandler;
    public int screenShareUid;
    /**
     * Keeps every user rendered so far, including those setScreenShareView removes from mUidsList
     * during a share, so the portrait restore can render them again; doRemoveRemoteUi does not
     * remove from it.
     */
    public HashMap<Integer, SurfaceView> tempmUidsList = new HashMap<>();
    public View view = null;
    public Intent intent;
    public String channelId = "", userName = "";
    /**
     * "1" while a remote screen share is shown; grid taps are ignored in that state.
     */
    public String screenShareState = "0";
    private volatile boolean mFullScreen = false;
    private boolean mIsLandscape = false;
    private volatile boolean mVideoMuted = false;
    private volatile boolean mAudioMuted = false;
    private volatile boolean mMixingAudio = false;
    private volatile boolean mSpeakerMuted = false;
    private volatile int mAudioRouting = -1; // Default
    public WebSocketsService mService;
    public String connectionType = "";
    /**
     * Holds the bound socket service while bound; onPause unbinds it.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            WebSocketsService.WebSocketsBinder socketBinder = (WebSocketsService.WebSocketsBinder) binder;
            mService = socketBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * Any status broadcast re-reads the call status from SessionManager, which either starts the
     * call timer or closes the screen.
     */
    private BroadcastReceiver broadcastForStatusCalling = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getVisibilityText();
        }
    };

    /**
     * Runs on the Timer's background thread, so it hands setScreenShareView to the UI thread,
     * which every view change there needs.
     */
    public class ShareScreenTask extends TimerTask {
        @Override
        public void run() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    setScreenShareView();
                }
            };
            runOnUiThread(runnable);
        }

    }

    private BroadcastReceiver screensharebroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The uid is parsed as a long and narrowed to int, keeping the low 32 bits, so an
                // unsigned value above Integer.MAX_VALUE maps to the negative int the engine uses;
                // for example "4294967291" becomes -5.
                screenShareUid = (int) Long.parseLong(intent.getStringExtra("screenshare_uid"));
                screenShareState = intent.getStringExtra("isscreenshare");
            } catch (Exception b) {
                b.getMessage();
            }
            // State "0" (sharing ended) rebuilds the layout after 2000 ms, and any other state
            // after 3000 ms. Each broadcast cancels the pending timer before replacing shareTimer,
            // so cancel always reaches the only live timer.
            if (shareTimer != null) {
                shareTimer.cancel();
            }
            if (screenShareState.equalsIgnoreCase("0")) {
                shareTimer = new Timer();
                shareTimer.schedule(new ShareScreenTask(), 2000);
            } else {
                shareTimer = new Timer();
                shareTimer.schedule(new ShareScreenTask(), 3000);
            }


        }
    };
    /**
     * Both accessors return what the AppController singleton holds, so engine and config state are
     * not owned by this activity.
     */
    public final EngineConfig config() {
        return AppController.getInstance().config();
    }

    public final RtcEngine rtcEngine() {
        return AppController.getInstance().rtcEngine();
    }

    /**
     * Posts to the UI thread, so callers on any thread can use it.
     */
    public final void showLongToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Routes the hardware volume keys to the voice-call stream while this screen is in front.
     */
    private void optional() {
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }


    /**
     * INVISIBLE rather than GONE keeps the container's space, so the video area does not shift
     * when the controls hide.
     */
    private void showOrHideCtrlViews(boolean hide) {
        extraOpsContainer.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Registers for engine callbacks before joining, then previews the local surface under key 0,
     * builds the grid from that one view and joins; the socket auto-start follows 2000 ms later.
     */
    public void initUIandEvent() {
        AppController.getInstance().addEventHandler(this);

        smallVideoViewDockStub = ((ViewStub) findViewById(R.id.small_video_view_dock));

        extraOpsContainer = ((LinearLayout) findViewById(R.id.extra_ops_container));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) extraOpsContainer.getLayoutParams();

        gridVideoContainer = ((GridVideoViewContainer) findViewById(R.id.grid_video_view_container));
        // Taps toggle full screen and double-taps switch layouts, except while a share is shown,
        // when the layout stays on the sharer.
        gridVideoContainer.setItemEventHandler(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(!screenShareState.equalsIgnoreCase("1")){
                bigVideoViewClicked(ExhiVideoCallingActivity.this, view, position);}

            }

            @Override
            public void onItemDoubleClick(View view, int position) {
                if(!screenShareState.equalsIgnoreCase("1")){
                bigVideoViewDoubleClicked(ExhiVideoCallingActivity.this, view, position);}

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        setupLocalPreview(true, surface, 0);
        // Keeping the local surface out of the top and media-overlay Z orders lets remote
        // thumbnails, which set both flags, draw above it.
        surface.setZOrderOnTop(false);
        surface.setZOrderMediaOverlay(false);
        mUidsList.put(0, surface); // get first surface view

        tempmUidsList.put(0, surface);
        // The broadcaster role lets local audio and video be published once the channel is joined.
        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);

        // The grid starts with only the local view; remote users are added when their first frame
        // decodes.
        gridVideoContainer.initViewContainer(this, 0, mUidsList, mIsLandscape);

        joinChannel(channelId, config().mUid);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppController.getInstance().socketStartAutomatic();
            }
        }, 2000);
        optional();


    }

    /**
     * Shows every user except exceptUid as dock thumbnails while exceptUid fills the grid. The
     * stub, adapter, decoration and touch listener are created on the first call only; later calls
     * push the current map and big uid to the existing adapter.
     */
    private void bindToSmallVideoView(int exceptUid) {
        if (mSmallVideoViewDock == null) {
            mSmallVideoViewDock = (RelativeLayout) smallVideoViewDockStub.inflate();
        }

        // With exactly two entries the dock uses the RTL manager, otherwise left to right; the
        // manager is replaced on each call, so it follows the current count.
        boolean twoPeople = mUidsList.size() == 2;

        RecyclerView recycler = findViewById(R.id.small_video_view_container);

        boolean create = mSmallVideoViewAdapter == null;
        if (create) {
            mSmallVideoViewAdapter = new SmallVideoViewAdapter(this, config().mUid,
                    exceptUid, mUidsList);
            mSmallVideoViewAdapter.setHasStableIds(true);
        }
        recycler.setHasFixedSize(true);

        if (twoPeople) {
            recycler.setLayoutManager(new RtlLinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        if (create) {
        recycler.addItemDecoration(new SmallVideoViewDecoration());
        recycler.setAdapter(mSmallVideoViewAdapter);
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getBaseContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemDoubleClick(View view, int position) {
                smallVideoViewDoubleClicked(ExhiVideoCallingActivity.this, view, position);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        }
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        if (!create) {
            // On the refresh path the adapter gets the current local uid and the new big user,
            // since it was built with the first call's values.
            mSmallVideoViewAdapter.setLocalUid(config().mUid);
            mSmallVideoViewAdapter.notifyUiChanged(mUidsList, exceptUid, null, null);
        }

        // the big (excepted) user gets priority 50, the others 100
        for (HashMap.Entry<Integer, SurfaceView> entry : mUidsList.entrySet()) {
            if (config().mUid == (entry.getKey()))
                continue;

            if (entry.getKey() == exceptUid) {
                // In the engine 50 marks a high-priority remote stream and 100 a normal one.
                rtcEngine().setRemoteUserPriority(entry.getKey(), 50);
            } else {
                rtcEngine().setRemoteUserPriority(entry.getKey(), 100);
            }

        }


        recycler.setVisibility(View.VISIBLE);
        mSmallVideoViewDock.setVisibility(View.VISIBLE);
    }

    public void onSwitchSpeakerClicked() {

        // The flag is inverted for setEnableSpeakerphone, so true turns the speakerphone off while
        // the btn_speaker_off icon shows.
        mSpeakerMuted = !mSpeakerMuted;
        rtcEngine().setEnableSpeakerphone(!mSpeakerMuted);
        speakerButton.setImageResource(mSpeakerMuted
                ? R.drawable.btn_speaker_off
                : R.drawable.btn_speaker);

    }

    public void onSwitchCameraClicked() {

            rtcEngine().switchCamera();


    }

    /**
     * More ops, e.g. mixing audio
     */
    public void onMixingAudioClicked(View view) {


        // With no views at all the toggle is ignored.
        if (mUidsList.size() == 0) {
            return;
        }

        mMixingAudio = !mMixingAudio;

        RtcEngine rtcEngine = rtcEngine();


        if (mMixingAudio) {
            // Cycle -1 loops the file without end, and with both flags false the file is mixed
            // with the microphone into the published audio, so remote users hear it.
            rtcEngine.startAudioMixing("/assets/qt.mp3", false, false, -1);
        } else {
            rtcEngine.stopAudioMixing();
        }

        ((ImageView) view).setImageResource(mMixingAudio
                ? R.drawable.btn_audio_mixing
                : R.drawable.btn_audio_mixing_off);


    }

    /**
     * Voice chat mute control
     */
    public void onVoiceMuteClicked() {

        if (mUidsList.size() == 0) {
            return;
        }

        // The flag, the engine call and the icon flip together; while true, local audio is not
        // sent to others.
        mAudioMuted = !mAudioMuted;

        rtcEngine().muteLocalAudioStream(mAudioMuted);
        muteButton.setImageResource(mAudioMuted
                ? R.drawable.btn_microphone_off
                : R.drawable.btn_microphone);


    }

    /**
     * face beautification control
     */
    public void onFilterClicked(View view) {
        // The flag is a static Constant field, so the choice carries over, and joinChannel applies
        // it again on every join.
        Constant.BEAUTY_EFFECT_ENABLED = !Constant.BEAUTY_EFFECT_ENABLED;

        if (Constant.BEAUTY_EFFECT_ENABLED) {
            // Writes the fixed levels into the shared options object before enabling, so the
            // engine gets them in the same call.
            setBeautyEffectParameters(0.7f, 0.5f, 0.1f);
            if (Constant.BEAUTY_EFFECT_ENABLED) {
                rtcEngine().setBeautyEffectOptions(true, Constant.BEAUTY_OPTIONS);
            }
        } else {
            rtcEngine().setBeautyEffectOptions(false, Constant.BEAUTY_OPTIONS);
        }

        ((ImageView) view).setImageResource(Constant.BEAUTY_EFFECT_ENABLED
                ? R.drawable.btn_filter
                : R.drawable.btn_filter_off);
    }

    /**
     * end call
     */
    public void onHangupClicked(View view) {
        // Sends status "0" over HTTP and the reject event over the socket before the channel is
        // left.
        sendStatusForCall("0");
        socketSend(sessionManager.getExhi_Channel_Id(), sessionManager.getExhi_sender_id(), "exhibitor_call_reject");
        if (shareTimer != null) {
            shareTimer.cancel();
        }
        // Cancelling the share timer first stops a delayed rebuild from joining the channel again
        // after leaving.
        doLeaveChannel();
        // Detaches this activity from engine callbacks before the map is cleared, so later
        // callbacks no longer reach it.
        AppController.getInstance().remoteEventHandler(this);

        mUidsList.clear();
        // The engine is shared through AppController, so the speaker setting is reset before the
        // screen closes.
        rtcEngine().setEnableSpeakerphone(false);

        finish();
    }

    /**
     * Leaves the channel and then stops the preview; with the flag false, setupLocalPreview never
     * uses the null surface.
     */
    private void doLeaveChannel() {
        leaveChannel(config().mChannel);

        setupLocalPreview(false, null, 0);


    }

    /**
     * Changes the static Constant.BEAUTY_OPTIONS object in place, so every later
     * setBeautyEffectOptions call, including the one in joinChannel, sends these levels.
     */
    public final void setBeautyEffectParameters(float lightness, float smoothness, float redness) {
        BeautyOptions options = Constant.BEAUTY_OPTIONS;
        options.lighteningLevel = lightness;
        options.smoothnessLevel = smoothness;
        options.rednessLevel = redness;
    }

    /**
     * In state "1" the screen turns landscape and every user but the sharer is removed from
     * mUidsList; otherwise it returns to portrait and renders everyone saved in tempmUidsList
     * except the sharer.
     */
    public void setScreenShareView() {

        if (screenShareState.equalsIgnoreCase("1")) {
            Set<Integer> intset = mUidsList.keySet();
            // The keys are copied first: on the UI thread doRemoveRemoteUi removes entries at
            // once, so looping over the live key set would throw ConcurrentModificationException.
            List<Integer> list = new ArrayList<Integer>(intset);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != screenShareUid) {
                    doRemoveRemoteUi(list.get(i));
                } else {
                    // For the sharer, after 400 ms a new local surface is previewed with
                    // list.get(0) as the canvas uid, the grid is rebuilt in landscape from what
                    // remains of mUidsList, and the join is issued again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
                            setupLocalPreview(true, surface, list.get(0));
                            surface.setZOrderOnTop(false);
                            surface.setZOrderMediaOverlay(false);
                            gridVideoContainer.initViewContainer(ExhiVideoCallingActivity.this, 0, mUidsList, true);
                            joinChannel(channelId, config().mUid);
                        }
                    }, 400);
                }
            }
            // extraLayout stays hidden during a share; the portrait branch shows it again.
            extraLayout.setVisibility(View.GONE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            extraLayout.setVisibility(View.VISIBLE);
            // The sharer is dropped from the saved set, so only the local view and the other
            // remote users come back.
            tempmUidsList.remove(screenShareUid);
            Set<Integer> intset = tempmUidsList.keySet();
            List<Integer> list = new ArrayList<Integer>(intset);
            for (int i = 0; i < list.size(); i++) {

                // Key 0 is the local view: a new surface replaces the old one in mUidsList, the
                // grid is rebuilt around it and the layout becomes default.
                if (list.get(i) == 0) {
                    SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
                    setupLocalPreview(true, surface, 0);
                    surface.setZOrderOnTop(false);
                    surface.setZOrderMediaOverlay(false);
                    mUidsList.put(0, surface); // get first surface view

                    gridVideoContainer.initViewContainer(ExhiVideoCallingActivity.this, 0, mUidsList, mIsLandscape);
                    joinChannel(channelId, config().mUid);
                    mLayoutType = LAYOUT_TYPE_DEFAULT;

                    optional();

                } else {
                    // Each remote user sets the layout to small and is rendered after 400 ms;
                    // doRenderRemoteUi only adds users missing from mUidsList, so it restores the
                    // ones removed during the share.
                    mLayoutType = LAYOUT_TYPE_SMALL;
                    // Copied into a final local because the delayed Runnable captures it.
                    final int remoteUid = list.get(i);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int uid = remoteUid;
                            renderRemoteUi(ExhiVideoCallingActivity.this, uid);
                        }
                    }, 400);
                }
            }
        }
    }


    /**
     * A stored call status of "1" swaps the calling text for a running chronometer, and any other
     * value closes the screen; it runs from setupView and on every status broadcast.
     */
    public void getVisibilityText() {
        if (sessionManager.getExhi_Status_Call().equalsIgnoreCase("1")) {
            callingText.setVisibility(View.GONE);
            meetingTimer.setVisibility(View.VISIBLE);
            meetingTimer.start();

            meetingTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // For example 3,725,000 ms gives hours 1, minutes (3,725,000 - 3,600,000) /
                    // 60000 = 2 and seconds (125,000 - 120,000) / 1000 = 5, shown as "01:02:05".
                    long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
                    int hours = (int) (elapsedMillis / 3600000);
                    int minutes = (int) (elapsedMillis - hours * 3600000) / 60000;
                    int seconds = (int) (elapsedMillis - hours * 3600000 - minutes * 60000) / 1000;
                    String t = (hours < 10 ? "0" + hours : hours) + ":"
                            + (minutes < 10 ? "0" + minutes : minutes) + ":"
                            + (seconds < 10 ? "0" + seconds : seconds);

                    // Stored on every tick so onStop can report the duration.
                    callDuration = t;
                    // The name line is written only when the intent carried a user name; otherwise
                    // the chronometer keeps its own formatted text.
                    if (!userName.isEmpty()) {
                        meetingTimer.setText(userName + " " + "\n" + t);
                    }
                }
            });
            // Setting the base after start makes the count begin at zero, including when a status
            // broadcast repeats.
            meetingTimer.setBase(SystemClock.elapsedRealtime());
            if (!userName.isEmpty()) {
                meetingTimer.setText(userName + " \n" + "00:00:00");
            }
        } else {

            finish();


        }
    }

    /**
     * Makes uidExcluded the single big view and moves everyone else to the dock; all surfaces go
     * on top as media overlays and the big one is then taken back down, so the thumbnails draw
     * above it.
     */
    private void switchToSmallVideoView(int uidExcluded) {
        // The grid gets a one-entry map holding only the big user.
        HashMap<Integer, SurfaceView> slice = new HashMap<>(1);
        slice.put(uidExcluded, mUidsList.get(uidExcluded));


        for (SurfaceView surfaceV : mUidsList.values()) {
            surfaceV.setZOrderOnTop(true);
            surfaceV.setZOrderMediaOverlay(true);
        }

        mUidsList.get(uidExcluded).setZOrderOnTop(false);
        mUidsList.get(uidExcluded).setZOrderMediaOverlay(false);

        gridVideoContainer.initViewContainer(this, uidExcluded, slice, mIsLandscape);

        bindToSmallVideoView(uidExcluded);
        mLayoutType = LAYOUT_TYPE_SMALL;

        requestRemoteStreamType(mUidsList.size());
    }

    private void requestRemoteStreamType(final int currentHostCount) {
    }


    /**
     * Remote host joined; add them to full and small video views.
     */

    private void doRenderRemoteUi(final int uid) {

        // Posted to the UI thread because engine callbacks call it; it skips a finishing screen
        // and any uid already in mUidsList, so a repeated first-frame event creates no second
        // surface.
        ExhiVideoCallingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                // Masking to an unsigned long and casting back to int keeps the same 32 bits, so
                // the key equals uid; for example -5 becomes 4294967291L, which casts back to -5.
                long vuid = 0xFFFFFFFFL & uid;

                if (mUidsList.containsKey((int) vuid)) {

                    return;

                }

                SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());

                mUidsList.put((int) vuid, surface);

                // Also recorded in tempmUidsList so a screen-share restore can render this user
                // again.
                tempmUidsList.put((int) vuid, surface);

                surface.setZOrderOnTop(true);
                surface.setZOrderMediaOverlay(true);
                // RENDER_MODE_HIDDEN fills the surface and crops the video to keep its aspect
                // ratio.
                rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));

                // In the small layout the current big user (the adapter's excepted uid) stays big,
                // or the new user becomes big when no dock exists yet; in the default layout the
                // whole grid is rebuilt.
                boolean useDefaultLayout = mLayoutType == LAYOUT_TYPE_DEFAULT;

                if (!useDefaultLayout) {
                    switchToSmallVideoViewStatic(ExhiVideoCallingActivity.this, getSmallVideoViewAdapter(ExhiVideoCallingActivity.this) != null ? getSmallVideoViewAdapter(ExhiVideoCallingActivity.this).getExceptedUid() : uid);
                } else {
                    switchToDefaultVideoViewStatic(ExhiVideoCallingActivity.this);
                }


            }
        });
    }

    /**
     * Posted to the UI thread; a uid not in mUidsList has no effect, so a repeated offline event
     * changes nothing.
     */
    private void doRemoveRemoteUi(final int uid) {
        ExhiVideoCallingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mUidsList.remove(uid) == null) {
                    return;
                }

                boolean useDefaultLayout = mLayoutType == LAYOUT_TYPE_DEFAULT;


                // -1 stands for no dock yet.
                int exceptedUid = getSmallVideoViewAdapter(ExhiVideoCallingActivity.this) == null ? -1 : getSmallVideoViewAdapter(ExhiVideoCallingActivity.this).getExceptedUid();
                // If the leaving user was the big one, or the layout is default, the grid is
                // rebuilt with everyone; otherwise the small layout is rebuilt around the same big
                // user.
                if (!useDefaultLayout && uid != exceptedUid) {
                    switchToSmallVideoViewStatic(ExhiVideoCallingActivity.this, exceptedUid);
                } else {
                    switchToDefaultVideoViewStatic(ExhiVideoCallingActivity.this);
                }
            }
        });


    }

    /**
     * These static helpers only forward to the instance methods of the given activity.
     */
    public static void renderRemoteUi(ExhiVideoCallingActivity mainActivity, final int uid) {
        mainActivity.doRenderRemoteUi(uid);
    }

    public static void bigVideoViewClicked(ExhiVideoCallingActivity mainActivity, View view, final int position) {
        mainActivity.onBigVideoViewClicked(view, position);
    }

    public static void bigVideoViewDoubleClicked(ExhiVideoCallingActivity mainActivity, View view, final int position) {
        mainActivity.onBigVideoViewDoubleClicked(view, position);
    }

    /**
     * A single tap on the grid toggles full screen; the tapped view and position are not used.
     */
    private void onBigVideoViewClicked(View view, final int position) {


        toggleFullscreen();
    }

    /**
     * The controls hide at once, and 200 ms later mUIHandler sets the status bar from the flag as
     * it stands then, so two quick taps end in the final state.
     */
    private void toggleFullscreen() {
        mFullScreen = !mFullScreen;

        showOrHideCtrlViews(mFullScreen);

        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOrHideStatusBar2(ExhiVideoCallingActivity.this, isFullScreen(ExhiVideoCallingActivity.this));

            }
        }, 200);
    }

    public static boolean isFullScreen(ExhiVideoCallingActivity mainActivity) {
        return mainActivity.mFullScreen;
    }

    public static void showOrHideStatusBar2(ExhiVideoCallingActivity main, boolean mFullscreen) {
        main.showOrHideStatusBar(mFullscreen);
    }

    /**
     * Hiding ORs in SYSTEM_UI_FLAG_FULLSCREEN; showing uses XOR, which flips the bit, so it clears
     * the bit when an earlier hide had set it.
     */
    private void showOrHideStatusBar(boolean hide) {
        View decorView = getWindow().getDecorView();
        int option = decorView.getSystemUiVisibility();

        if (hide) {
            option |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            option ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        decorView.setSystemUiVisibility(option);
    }

    /**
     * Hides the dock and rebuilds the grid with every user, then gives the first remote user among
     * the first grid items priority 50 and the others 100.
     */
    private void switchToDefaultVideoView() {
        if (mSmallVideoViewDock != null) {
            mSmallVideoViewDock.setVisibility(View.GONE);
        }
        gridVideoContainer.initViewContainer(this, config().mUid, mUidsList, mIsLandscape);
        mLayoutType = LAYOUT_TYPE_DEFAULT;

        boolean setRemoteUserPriorityFlag = false;
        // At most five grid items are visited; with 7 entries only items 0 to 4 get a priority,
        // and the others keep what they had.
        int sizeLimit = mUidsList.size();
        if (sizeLimit > 5) {
            sizeLimit = 5;
        }
        // the first remote user shown gets priority 50, the others 100
        for (int i = 0; i < sizeLimit; i++) {
            int uid = gridVideoContainer.getItem(i).mUid;
            if (config().mUid != uid) {
                if (!setRemoteUserPriorityFlag) {
                    setRemoteUserPriorityFlag = true;
                    rtcEngine().setRemoteUserPriority(uid, 50);

                } else {
                    rtcEngine().setRemoteUserPriority(uid, 100);
                }
            }
        }
    }

    public static void switchToDefaultVideoViewStatic(ExhiVideoCallingActivity mainActivity) {
        mainActivity.switchToDefaultVideoView();
    }

    public static SmallVideoViewAdapter getSmallVideoViewAdapter(ExhiVideoCallingActivity mainActivity) {
        return mainActivity.mSmallVideoViewAdapter;
    }

    public static void switchToSmallVideoViewStatic(ExhiVideoCallingActivity mainActivity, int uid) {
        mainActivity.switchToSmallVideoView(uid);
    }

    public static void smallVideoViewDoubleClicked(ExhiVideoCallingActivity mainActivity, View view, final int position) {
        mainActivity.onSmallVideoViewDoubleClicked(view, position);
    }

    /**
     * Double-tapping a thumbnail always returns to the grid.
     */
    private void onSmallVideoViewDoubleClicked(View viewer, final int position) {

        switchToDefaultVideoView();
    }

    private void onBigVideoViewDoubleClicked(View viewer, final int position) {

        // With fewer than two views there is nothing to switch.
        int currentHostCount = mUidsList.size();
        if (currentHostCount < 2) {
            return;
        }

        final UserStatusData user = gridVideoContainer.getItem(position);
        int uid = user.mUid;
        // Grid uid 0 is the local preview key, mapped to the engine uid.
        if (uid == 0) {
            uid = config().mUid;
        }

        // From the grid the tapped user becomes big; from the small layout the grid comes back.
        if (mLayoutType == LAYOUT_TYPE_DEFAULT && currentHostCount != 1) {
            switchToSmallVideoView(uid);
        } else {
            switchToDefaultVideoView();
        }
    }

    /**
     * True binds the surface as the local canvas with the given uid and starts the preview; false
     * only stops the preview and ignores the other arguments.
     */
    public final void setupLocalPreview(boolean flag, SurfaceView surface, int uid) {

        if (flag) {
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            rtcEngine().startPreview();
        } else {
            rtcEngine().stopPreview();
        }
    }

    /**
     * Reads the saved profile index, default 2; a value past the end of
     * ConstantApp.VIDEO_DIMENSIONS is reset to 2 and saved, so a stored 9 with 5 dimensions
     * becomes 2. Case 10 uses the result as the index into the resolution and frame-rate arrays.
     */
    private int getVideoEncResolutionIndex() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());

        int index = pref.getInt("pref_profile_index", 2);
        if (index > ConstantApp.VIDEO_DIMENSIONS.length - 1) {
            index = 2;

            // save the new value
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("pref_profile_index", index);
            editor.apply();
        }

        return index;
    }

    /**
     * The token is always empty, so null is passed. Joins with "OpenVCall" as the optional info
     * string, turns on the proxy parameter, records the channel in the shared config and applies
     * beauty again when the static flag is on.
     */
    public final void joinChannel(String name, int uid) {

        String accessToken = "";
        accessToken = TextUtils.equals(accessToken, "") ? null : accessToken;

        rtcEngine().joinChannel(
                accessToken,
                name,
                "OpenVCall",
                uid
        );
        rtcEngine().setParameters("{\"rtc.enable_proxy\":" + true + "}");

        config().mChannel = name;
        if (Constant.BEAUTY_EFFECT_ENABLED) {
            rtcEngine().setBeautyEffectOptions(true, Constant.BEAUTY_OPTIONS);
        }
    }

    /**
     * In order: the config channel is cleared, beauty is turned off, the channel is left, the
     * proxy parameter is turned off, the config is reset and the session running flag is set to
     * "0".
     */
    public final void leaveChannel(String channelId) {
        config().mChannel = null;


        rtcEngine().setBeautyEffectOptions(false, Constant.BEAUTY_OPTIONS);

        rtcEngine().leaveChannel();
        rtcEngine().setParameters("{\"rtc.enable_proxy\":" + false + "}");

        config().reset();
        sessionManager.setExhiVideoCallRunning("0");

    }


    /**
     * Engine callbacks may arrive off the UI thread, so they are posted to it and dropped once the
     * screen is finishing.
     */
    @Override
    public void onExtraCallback(final int type, final Object... data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                doHandleExtraCallbackStatic(ExhiVideoCallingActivity.this, type, data);
            }
        });
    }


    /**
     * Remote users appear when their first video frame is decoded, not on join, because
     * onUserJoined does nothing.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        doRenderRemoteUi(uid);


    }

    public static void doHandleExtraCallbackStatic(ExhiVideoCallingActivity mainActivity, int type, Object data[]) {
        mainActivity.doHandleExtraCallback(type, data);
    }

    /**
     * Handles callback type codes 6, 7, 8, 10 and 13; other codes are ignored.
     */
    private void doHandleExtraCallback(final int type, final Object data[]) {
        int peerUid;
        boolean muted;

        switch (type) {
            // a user's video was hidden or shown
            case 6:
                // data[0] is unboxed as the peer uid and data[1] as a boolean; any other payload
                // type would throw ClassCastException.
                peerUid = (int) data[0];
                muted = (boolean) data[1];
                doHideTargetView(peerUid, muted);
                break;

            case 7:
                peerUid = (int) data[0];
                muted = (boolean) data[1];


                if (mLayoutType == LAYOUT_TYPE_DEFAULT) {
                    HashMap<Integer, Integer> status = new HashMap<>();
                    // Status 2 when the flag is true and 0 otherwise, applied only in the default
                    // layout.
                    status.put(peerUid, muted ? 2 : 0);
                    gridVideoContainer.notifyUiChanged(mUidsList, config().mUid, status, null);

                }
                break;

            // speaker volumes
            case 8:
                IRtcEngineEventHandler.AudioVolumeInfo[] infos = (IRtcEngineEventHandler.AudioVolumeInfo[]) data[0];
                // A report holding only the local entry (uid 0) is skipped in the default layout;
                // otherwise uid 0 is left out of the volume map.
                if (infos.length == 1 && infos[0].uid == 0 && mLayoutType == LAYOUT_TYPE_DEFAULT) {
                    return;
                }
                if (mLayoutType == LAYOUT_TYPE_DEFAULT) {
                    HashMap<Integer, Integer> volume = new HashMap<>();
                    for (IRtcEngineEventHandler.AudioVolumeInfo each : infos) {
                        peerUid = each.uid;
                        int peerVolume = each.volume;
                        if (peerUid != 0) {
                            volume.put(peerUid, peerVolume);
                        }
                    }
                    gridVideoContainer.notifyUiChanged(mUidsList, config().mUid, null, volume);

                }
                break;

            // remote video stats
            case 10:


                IRtcEngineEventHandler.RemoteVideoStats stats = (IRtcEngineEventHandler.RemoteVideoStats) data[0];

                // With SHOW_VIDEO_INFO on, the remote stats and a local entry built from the
                // chosen profile are added to the grid in the default layout; with it off, any
                // shown info is cleared.
                if (Constant.SHOW_VIDEO_INFO) {
                    if (mLayoutType == LAYOUT_TYPE_DEFAULT) {
                        gridVideoContainer.addVideoInfo(
                                stats.uid,
                                new VideoInfoData(
                                        stats.width,
                                        stats.height,
                                        stats.delay,
                                        stats.rendererOutputFrameRate,
                                        stats.receivedBitrate
                                ));

                        int uid = config().mUid;
                        int idx = getVideoEncResolutionIndex();
                        // The resolution and frame-rate arrays are read at the same profile index.
                        final String resolution = getResources().getStringArray(R.array.string_array_resolutions)[idx];
                        String frameRate = getResources().getStringArray(R.array.string_array_frame_rate)[idx];

                        // A "640x480" entry gives dims {"640", "480"}; width takes the larger side
                        // and height the smaller, so "480x640" also gives 640 by 480.
                        String[] dims = resolution.split("x");
                        int desiredResolutionWidth = Integer.valueOf(dims[0]);
                        int desiredResolutionHeight = Integer.valueOf(dims[1]);
                        int currentWidth = desiredResolutionWidth > desiredResolutionHeight
                                ? desiredResolutionWidth : desiredResolutionHeight;
                        int currentHeight = desiredResolutionWidth > desiredResolutionHeight
                                ? desiredResolutionHeight : desiredResolutionWidth;


                        int currentFps = Integer.valueOf(frameRate);
                        // Local delay and bitrate are reported as 0.
                        int currentBitrate = Integer.valueOf(0);
                        gridVideoContainer.addVideoInfo(
                                uid,
                                new VideoInfoData(
                                        currentWidth,
                                        currentHeight,
                                        0,
                                        currentFps,
                                        currentBitrate
                                ));
                    }
                } else {
                    gridVideoContainer.cleanVideoInfo();
                }


                break;

            // error reports
            case 13:
                int error = (int) data[0];

                // Only error code 3 shows the connection-error toast.
                if (error == 3) {
                    showLongToast(getString(R.string.msg_connection_error));
                }

                break;

            default:

        }


    }

    /**
     * Status 1 means hidden and 0 shown. The default layout updates the grid; in the small layout
     * grid item 0 is the big user, so the grid updates when it is the target, and otherwise the
     * dock adapter does if it exists.
     */
    private void doHideTargetView(int targetUid, boolean hide) {
        HashMap<Integer, Integer> status = new HashMap<>();
        status.put(targetUid, hide ? 1 : 0);
        if (mLayoutType == LAYOUT_TYPE_DEFAULT) {
            gridVideoContainer.notifyUiChanged(mUidsList, targetUid, status, null);
        } else if (mLayoutType == LAYOUT_TYPE_SMALL) {
            UserStatusData bigBgUser = gridVideoContainer.getItem(0);
            if (bigBgUser.mUid == targetUid) {
                gridVideoContainer.notifyUiChanged(mUidsList, targetUid, status, null);
            } else if (mSmallVideoViewAdapter != null) {
                mSmallVideoViewAdapter.notifyUiChanged(mUidsList, bigBgUser.mUid, status, null);
            }
        }
    }


    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
    }

    @Override
    public void onUserJoined(int uid) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // doRemoveRemoteUi posts the removal to the UI thread.
        doRemoveRemoteUi(uid);
    }

    /**
     * Posts the status string to the call-status endpoint as request type 0; with no network only
     * a toast is shown and nothing is sent.
     */
    private void sendStatusForCall(String network) {
        if (GlobalData.isNetworkAvailable(getApplicationContext())) {
            new VolleyRequest(getApplicationContext(), VolleyRequest.Method.POST, MyUrls.ExhibitorStatusCalling, Param.sendExhibitorCallingStatus(sessionManager.getEventId(), sessionManager.getUserId(), network,sessionManager.getExhi_sender_id()), 0, false, this);
        } else {

            ToastC.show(getApplicationContext(), getResources().getString(R.string.noInernet));
        }

    }

    /**
     * Binds the call controls and wires their clicks, then calls initUIandEvent last, so the views
     * exist before the engine joins.
     */
    private void setupView() {
        meetingTimer = findViewById(R.id.txt_meetingwith);

        speakerButton = findViewById(R.id.ivSpeaker);
        callingText = findViewById(R.id.txt_calling);
        muteButton = findViewById(R.id.ivMute);
        cameraButton = findViewById(R.id.ivCamera);
        hangupButton = findViewById(R.id.ivHangup);
        videoButton = findViewById(R.id.ivVideo);
        textLayout = findViewById(R.id.layout_text);
        extraLayout= findViewById(R.id.relative_extra);
        LinearLayout linear_mainLayout = findViewById(R.id.linear_mainLayout);
        mainLayout = findViewById(R.id.linear_main);
        FrameLayout frameLayout = findViewById(R.id.frame_layout);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchCameraClicked();
            }
        });
        // Starts as the name plus "Calling..."; getVisibilityText replaces it when the stored
        // status is already "1".
        callingText.setVisibility(View.VISIBLE);
        callingText.setText(userName + "\nCalling...");


        if (sessionManager.getExhi_Status_Call().equalsIgnoreCase("1")) {
            getVisibilityText();
        }


        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        // 8000/10000 is a 4:5 width-to-height ratio; picture-in-picture needs API
                        // 26, and an IllegalStateException from entering it is printed.
                        Rational aspectRatio = new Rational(8000, 10000);
                        PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build();
                        enterPictureInPictureMode(params);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "API 26 needed to perform PiP", Toast.LENGTH_SHORT).show();
                }

            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceMuteClicked();
            }
        });
        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchSpeakerClicked();
            }
        });

        hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHangupClicked(hangupButton);
            }
        });



        initUIandEvent();

    }

    private void checkSelfPermissions() {
        // The checks short-circuit in order: audio (2), camera (3), storage (4). Only the first
        // missing permission is requested. setupView runs only once all three are granted. API 33
        // and up asks for READ_MEDIA_IMAGES instead of WRITE_EXTERNAL_STORAGE.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, 2) &&
                checkSelfPermission(Manifest.permission.CAMERA, 3) &&
                checkSelfPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
            setupView();

        }
    }

    /**
     * Locks portrait, reads channel_id and user_name from the intent extras and creates
     * SessionManager before the permission chain, because setupView reads the call status from it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhi_video_calling);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        intent = getIntent();
        tempmUidsList = new HashMap<>();
        if (intent != null) {

            channelId = intent.getExtras().getString("channel_id");
            userName = intent.getExtras().getString("user_name");
            String exhiId = intent.getExtras().getString("receiver_id");


        }
        sessionManager = new SessionManager(getApplicationContext());
        // Read once; onStop reports call points only when it equals "Iscall", ignoring case.
        connectionType = sessionManager.getEhhibuterconnect();
        checkSelfPermissions();


    }


    /**
     * Returns true when the permission is already granted; otherwise it requests only this
     * permission under requestCode and returns false, and onRequestPermissionsResult continues the
     * chain.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // write external storage
            case 4: {
                // A grant runs the whole check chain again, and a denial closes the screen. These request codes
                // must match the ones passed in checkSelfPermissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermissions();
                } else {

                    finish();

                }
                break;

            }

            // camera
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermissions();
                } else {
                    finish();

                }
                break;

            // record audio
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermissions();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a JSON object with event "ExhibitorCall", the given type, this user as user_id, the
     * receiver and the channel, and sends it as text through WebSocketClient; on a JSONException
     * the error is printed and nothing is sent.
     */
    public void socketSend(String roomId, String receiver_id, String type) {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", "ExhibitorCall");
            jsonObject.put("type", type);
            jsonObject.put("user_id", sessionManager.getUserId());
            jsonObject.put("receiver_id", receiver_id);
            jsonObject.put("channel_id", roomId);
            WebSocketClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse requestResponse) {
        // Only the type 0 status reply is parsed, and the points reply is ignored; bad JSON or a
        // missing "success" key is caught and printed.
        if (requestResponse.type == 0) {
            try {
                JSONObject jobj = new JSONObject(((VolleyRequestResponse) requestResponse).output);
                String success = jobj.getString("success");
                if (success.equalsIgnoreCase("true")) {

                    jobj.toString();


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports points with the last timer text when the connection type matches, then finishes,
     * leaves the channel, cancels the share timer, detaches from engine callbacks, clears the
     * views and disconnects through AppController. Picture-in-picture pauses the activity rather
     * than stopping it, so the call survives that mode.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (connectionType.equalsIgnoreCase("Iscall")) {
            ExhibitiorCallPoints(callDuration);
        }
        finish();
        doLeaveChannel();

        if (shareTimer != null) {
            shareTimer.cancel();
        }

        AppController.getInstance().remoteEventHandler(this);
        mUidsList.clear();

        AppController.getInstance().disconnect();

    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Both receivers are registered on the application context here and unregistered in
        // onPause; unregistering a receiver that is not registered throws
        // IllegalArgumentException, so the two must stay paired.
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerExportedReceiver(getApplicationContext(), broadcastForStatusCalling, new IntentFilter("com.AITL21.getStatusForCalling"));
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerExportedReceiver(getApplicationContext(), screensharebroadcast, new IntentFilter("com.AITL21.exhibitorscreenshare"));
        // BIND_AUTO_CREATE creates the socket service if needed; mService is set when the
        // connection callback fires.
        bindService(new Intent(this, WebSocketsService.class), mConnection, Context.BIND_AUTO_CREATE);



    }


    @Override
    public void onPause() {
        super.onPause();
        getApplicationContext().unregisterReceiver(broadcastForStatusCalling);
        getApplicationContext().unregisterReceiver(screensharebroadcast);
        // Unbinding matches the bind in onResume.
        if (mConnection != null) {
            unbindService(mConnection);
        }

    }

    /**
     * Posts the event, user, sender and exhibitor ids with the duration text as request type 1;
     * with no network only a toast is shown.
     */
    private void ExhibitiorCallPoints(String video_call_time) {
        if (GlobalData.isNetworkAvailable(getApplicationContext())) {

            new VolleyRequest(getApplicationContext(), VolleyRequest.Method.POST, MyUrls.save_attendee_call_points, Param.save_attendee_call_points(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getExhi_sender_id(), sessionManager.getExhibitorId(), video_call_time), 1, false, this);


        } else {
            ToastC.show(getApplicationContext(), getString(R.string.noInernet));

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        // Leaving picture-in-picture shows the controls, text and dock again; entering it hides
        // them, so only video remains in the small window.
        if (!isInPictureInPictureMode) {
            extraOpsContainer.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            hangupButton.setVisibility(View.VISIBLE);
            if (mSmallVideoViewDock != null) {
                mSmallVideoViewDock.setVisibility(View.VISIBLE);
            }

        } else {
            extraOpsContainer.setVisibility(View.GONE);
            hangupButton.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            if (mSmallVideoViewDock != null) {
                mSmallVideoViewDock.setVisibility(View.GONE);
            }
        }

    }

    public void onClickHideIME(View view) {
        GlobalData.hideSoftKeyboard(this);
    }

    /**
     * super is never called, so Back never closes the screen. On API 26 and up it enters
     * picture-in-picture and sets the session running flag to "1" only if entering did not throw;
     * on older APIs it only shows a toast.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Rational aspectRatio = new Rational(8000, 10000);
                PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build();
                enterPictureInPictureMode(params);
                sessionManager.setExhiVideoCallRunning("1");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "API 26 needed to perform PiP", Toast.LENGTH_SHORT).show();
        }


    }

}
