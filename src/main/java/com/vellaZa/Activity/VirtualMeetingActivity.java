/*
 * Runs a one-to-one video meeting screen on the Agora RtcEngine. It reads the meeting id and the
 * other person's details from the launching intent, and builds the views only once audio, camera
 * and storage or media permissions are all held. It then shows a local preview and joins the
 * channel named by the meeting id. Engine callbacks arrive through the DuringCallEventHandler
 * methods, are moved onto the UI thread, and update a map from uid to SurfaceView. That map drives
 * both layouts: a full grid, and one big background view with a dock of small views. Going to the
 * background or stopping the activity leaves the channel and finishes the screen.
 */
package com.vellaZa.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Rational;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.openvcall.model.ConstantApp;
import com.vellaZa.openvcall.model.DuringCallEventHandler;
import com.vellaZa.openvcall.model.EngineConfig;
import com.vellaZa.openvcall.model.Message;
import com.vellaZa.openvcall.model.MyEngineEventHandler;
import com.vellaZa.openvcall.model.User;
import com.vellaZa.openvcall.ui.layout.GridVideoViewContainer;
import com.vellaZa.openvcall.ui.layout.InChannelMessageListAdapter;
import com.vellaZa.openvcall.ui.layout.MessageListDecoration;
import com.vellaZa.openvcall.ui.layout.SmallVideoViewAdapter;
import com.vellaZa.openvcall.ui.layout.SmallVideoViewDecoration;
import com.vellaZa.propeller.Constant;
import com.vellaZa.propeller.UserStatusData;
import com.vellaZa.propeller.VideoInfoData;
import com.vellaZa.propeller.ui.RecyclerItemClickListener;
import com.vellaZa.propeller.ui.RtlLinearLayoutManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public class VirtualMeetingActivity extends AppCompatActivity implements DuringCallEventHandler {

    public Intent intent;
    public ImageView cameraButton, muteButton, hangupButton, videoButton,speakerButton;
    public BoldTextView meetingWithLabel,designationLabel;
    public LinearLayout textLayout;
    public LinearLayout extraOpsContainer;
    public String meetingId = "";

    /**
     * Values for mLayoutType. DEFAULT lays every surface out in the grid. SMALL puts one user in
     * the grid as the big background and the rest in the small-view dock.
     */
    public static final int LAYOUT_TYPE_DEFAULT = 0;
    public static final int LAYOUT_TYPE_SMALL = 1;

    public GridVideoViewContainer gridVideoViewContainer;

    private RelativeLayout mSmallVideoViewDock;

    /**
     * Maps each uid to its rendering surface. The local preview is stored under key 0. The map's
     * size serves as the participant count throughout this class: at most one entry means no
     * remote video is showing.
     */
    private final HashMap<Integer, SurfaceView> mUidsList = new HashMap<>(); // uid = 0 || uid == EngineConfig.mUid
    private final Handler mUIHandler = new Handler();
    private SmallVideoViewAdapter mSmallVideoViewAdapter;

    /**
     * Starts as SMALL, so the first remote video decoded opens the big-view-plus-dock layout
     * rather than the grid.
     */
    public int mLayoutType = LAYOUT_TYPE_SMALL;
    public View view = null;

    private volatile boolean mFullScreen;
    private boolean mIsLandscape;
    private volatile boolean mAudioMuted;
    private volatile boolean mMixingAudio;
    private volatile boolean mSpeakerMuted;
    private volatile int mAudioRouting = -1;
    private ArrayList<Message> mMsgList;
    private InChannelMessageListAdapter mMsgAdapter;
    private MyEngineEventHandler mEventHandler;
    private volatile boolean mVideoMuted = false;
    public SessionManager sessionManager;

    public String firstName = "";
    public String lastName = "";
    public String designation = "";
    public String companyName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vellaZa.R.layout.activity_virtual_meeting);
        intent = getIntent();
        if (intent != null) {
            meetingId = intent.getExtras().getString("meeting_id");
            firstName = intent.getExtras().getString("first_name");
            lastName = intent.getExtras().getString("last_name");
            designation = intent.getExtras().getString("designation");
            companyName = intent.getExtras().getString("company_name");
        }
        checkSelfPermissions();
        sessionManager = new SessionManager(getApplicationContext());
    }

    private void setupView() {

        meetingWithLabel = findViewById(R.id.txt_meetingwith);
        designationLabel = findViewById(R.id.txt_designation);
        speakerButton = findViewById(com.vellaZa.R.id.ivSpeaker);
        muteButton = findViewById(com.vellaZa.R.id.ivMute);
        cameraButton = findViewById(com.vellaZa.R.id.ivCamera);
        hangupButton = findViewById(com.vellaZa.R.id.ivHangup);
        videoButton = findViewById(R.id.ivVideo);
        textLayout = findViewById(R.id.layout_text);
        LinearLayout mainLayout = findViewById(R.id.linear_mainLayout);
        FrameLayout frameLayout = findViewById(R.id.frame_layout);

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchCameraClicked();
            }
        });

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 8000/10000 gives a 4:5 portrait window. Entering PiP can throw
                // IllegalStateException, for example when the activity does not support it, so the
                // exception is caught and only printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        Rational aspectRatio = new Rational(8000, 10000);
                        PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build();
                        enterPictureInPictureMode(params);
                    } catch (IllegalStateException ise) {
                        ise.printStackTrace();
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

        // With the name parts present, the label reads "Meeting with First Last". If both are
        // empty, the label keeps its layout text.
        if(!firstName.isEmpty() || !lastName.isEmpty())
            meetingWithLabel.setText("Meeting with "+firstName+" "+lastName);

        // A designation and a company give "designation at company". Only one of them shows that
        // one alone. Neither hides the label completely.
        if(!designation.isEmpty() && !designation.equalsIgnoreCase("")){
            if(!companyName.isEmpty() && !companyName.equalsIgnoreCase(""))
                designationLabel.setText(designation +" at "+companyName);
            else designationLabel.setText(designation);
        }else{
            if(!companyName.isEmpty() && !companyName.equalsIgnoreCase("")) designationLabel.setText(companyName);
            else designationLabel.setVisibility(View.GONE);
        }

        // Engine setup and the channel join happen only after the labels and buttons are wired, so
        // control clicks cannot arrive before the engine is configured.
        initUIandEvent();

    }

    /**
     * The && chain short-circuits, so each pass requests only the first missing permission.
     * onRequestPermissionsResult comes back here, and setupView runs only on the pass where all
     * three are already held. API 33 and up asks for READ_MEDIA_IMAGES instead of
     * WRITE_EXTERNAL_STORAGE.
     */
    private void checkSelfPermissions() {
        // request codes: 2 = record audio, 3 = camera, 4 = storage / media images
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, 2) &&
                    checkSelfPermission(Manifest.permission.CAMERA, 3) &&
                    checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES, 4)) {
                setupView();
            }
        } else{
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, 2) &&
                    checkSelfPermission(Manifest.permission.CAMERA, 3) &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                setupView();
            }
        }
    }

    /**
     * Returns true when the permission is already held. Otherwise it fires an asynchronous request
     * under the given code and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Order matters here. The handler is registered first so no join callback is missed. The local
     * preview is bound to a surface, which then becomes the only grid entry. The broadcaster role
     * is set before joinChannel.
     */
    public void initUIandEvent() {
        AppController.getInstance().addEventHandler(this);

        extraOpsContainer = findViewById(R.id.extra_ops_container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) extraOpsContainer.getLayoutParams();

        gridVideoViewContainer = findViewById(com.vellaZa.R.id.grid_video_view_container);
        gridVideoViewContainer.setItemEventHandler(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dispatchBigVideoViewClicked(VirtualMeetingActivity.this, view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemDoubleClick(View view, int position) {
                dispatchBigVideoViewDoubleClicked(VirtualMeetingActivity.this, view, position);
            }
        });

        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        // The local canvas is built with uid 0 inside toggleLocalPreview, which matches the key 0
        // used in mUidsList below.
        toggleLocalPreview(true, surface, 0);
        // The local surface stays under media overlays, so remote surfaces, which are put on top,
        // draw above it.
        surface.setZOrderOnTop(false);
        surface.setZOrderMediaOverlay(false);

        mUidsList.put(0, surface); // get first surface view

        gridVideoViewContainer.initViewContainer(this, 0, mUidsList, mIsLandscape); // first is now full view
        getRtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);

        initMessageList();
        // Masking with 0xFFFFFFFFL prints the int uid as unsigned. For example, a uid of -1 logs
        // as 4294967295.
        notifyMessageChanged(new Message(new User(0, null), "start join " + meetingId + " as " + (getEngineConfig().mUid & 0xFFFFFFFFL)));
        joinChannel(meetingId, getEngineConfig().mUid);

        optional();
    }

    private void optional() {
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    public final EngineConfig getEngineConfig() {
        return AppController.getInstance().config();
    }

    public final RtcEngine getRtcEngine() {
        return AppController.getInstance().rtcEngine();
    }

    /**
     * Joins with no token. The proxy parameter is set after the join request. The channel name is
     * then saved on the shared EngineConfig, so doLeaveChannel can read it back later.
     */
    public final void joinChannel(String channelName, int uid) {
        String token = null;
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "#YOUR ACCESS TOKEN#")) {
            token = null; // default, no token
        }
        getRtcEngine().joinChannel(token, channelName, "OpenVCall", uid);
        getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");

        getEngineConfig().mChannel = channelName;

        if (Constant.BEAUTY_EFFECT_ENABLED) {
            getRtcEngine().setBeautyEffectOptions(true, Constant.BEAUTY_OPTIONS);
        }
    }

    /**
     * Undoes joinChannel step by step: it clears the stored channel, turns off beauty, leaves,
     * disables the proxy parameter, and resets the shared config. It also marks the meeting video
     * call as not running in the session, undoing the "1" set when entering PiP from back.
     */
    public final void leaveChannel(String channelName) {
        getEngineConfig().mChannel = null;
        getRtcEngine().setBeautyEffectOptions(false, Constant.BEAUTY_OPTIONS);
        getRtcEngine().leaveChannel();
        getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
        getEngineConfig().reset();
        sessionManager.setMeetingVideoCallRunning("0");
    }

    public final void showLongToast(final String msg) {
        // Engine callbacks may come from a non-UI thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        doRenderRemoteUi(uid);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Five seconds after joining, a map with one entry or fewer means only the local
                // preview exists. In that case a dialog says the other side has not joined yet.
                // The check is skipped if the screen is already finishing, since a dialog cannot
                // be shown then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mUidsList.size()<=1) {
                            if(VirtualMeetingActivity.this.isFinishing())
                                return;
                            new AlertDialog.Builder(VirtualMeetingActivity.this)
                                    .setMessage("The other participant has not joined the meeting yet, they have been notified")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .show();
                        }
                    }
                }, 5000);

            }
        });

    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        doRemoveRemoteUi(uid);
    }

    @Override
    public void onExtraCallback(final int type, final Object... data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                doHandleExtraCallback(type, data);
            }
        });
    }

    @Override
    public void onUserJoined(int uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only logs to the message list. No surface is made until
                // onFirstRemoteVideoDecoded fires for this uid.
                Message msg = new Message(new User(0, null), "user " + (uid & 0xFFFFFFFFL) + " joined");
                notifyMessageChanged(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Rational aspectRatio = new Rational(8000, 10000);
                PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build();
                enterPictureInPictureMode(params);
                sessionManager.setMeetingVideoCallRunning("1");
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "API 26 needed to perform PiP", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant under a known code re-runs the permission chain, which either asks for the next
        // missing permission or builds the screen; a denial closes the screen. Other codes are
        // ignored.
        switch (requestCode) {
            case 2:
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermissions();
                } else {
                    finish();
                }
                break;
            }

            case 4: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermissions();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Handles the engine's extra events by numeric type, reading data[0] and data[1] with casts
     * that must match the type. For example, type 6 expects an Integer uid and then a boolean.
     */
    private void doHandleExtraCallback(final int type, final Object... data) {
        int peerUid;
        boolean muted;

        switch (type) {
            case 6: { // remote video muted
                peerUid = (Integer) data[0];
                muted = (boolean) data[1];

                doHideTargetView(peerUid, muted);
                break;
            }

            case 7: { // remote audio muted
                peerUid = (Integer) data[0];
                muted = (boolean) data[1];

                if (mLayoutType == LAYOUT_TYPE_DEFAULT) {
                    HashMap<Integer, Integer> status = new HashMap<>();
                    // A muted remote audio maps to status 2 and unmuted to 0. This differs from
                    // the video status, which uses 1 in doHideTargetView.
                    status.put(peerUid, muted ? 2 : 0);

                    gridVideoViewContainer.notifyUiChanged(mUidsList, getEngineConfig().mUid, status, null);
                }
                break;
            }

            case 8: { // audio volume indication
                IRtcEngineEventHandler.AudioVolumeInfo[] infos = (IRtcEngineEventHandler.AudioVolumeInfo[]) data[0];

                // only the local user, or not in the grid layout
                if ((infos.length == 1 && infos[0].uid == 0) || mLayoutType != LAYOUT_TYPE_DEFAULT) {
                    break;
                }

                // Only remote entries are kept. For example, infos {uid 0, uid 555 at volume 120}
                // yield the map {555: 120} for the grid.
                HashMap<Integer, Integer> volume = new HashMap<>();
                for (IRtcEngineEventHandler.AudioVolumeInfo each : infos) {
                    final int uid = each.uid;
                    final int vol = each.volume;
                    if (uid != 0)
                        volume.put(uid, vol);
                }
                gridVideoViewContainer.notifyUiChanged(mUidsList, getEngineConfig().mUid, null, volume);
                break;
            }

            case 3: { // stream message
                peerUid = (Integer) data[0];
                byte[] content = (byte[]) data[1];

                // The payload bytes become text with the platform default charset, and the
                // sender's uid is used as its display name.
                Message msg = new Message(new User(peerUid, String.valueOf(peerUid)), new String(content));
                notifyMessageChanged(msg);
                break;
            }

            case 9: { // stream message error
                int error = (Integer) data[0];
                String desc = (String) data[1];

                notifyMessageChanged(new Message(new User(0, null), error + " " + desc));
                break;
            }
            case 13: { // app error, 3 = no connection
                int errorCode = (Integer) data[0];
                if (errorCode == 3) {
                    // A lost connection is reported twice: as a line in the message list and as a
                    // long toast.
                    String tipMsg = getString(R.string.msg_connection_error);
                    notifyMessageChanged(new Message(new User(0, null), tipMsg));
                    showLongToast(tipMsg);
                }
                break;
            }

            case 10: { // remote video stats
                IRtcEngineEventHandler.RemoteVideoStats stats = (IRtcEngineEventHandler.RemoteVideoStats) data[0];

                if (Constant.SHOW_VIDEO_INFO) {
                    if (mLayoutType == LAYOUT_TYPE_DEFAULT) {
                        // Records the remote stats reported for this uid. The local user's line
                        // below is built from the chosen encoder profile, not from measured stats.
                        gridVideoViewContainer.addVideoInfo(stats.uid,
                                new VideoInfoData(stats.width, stats.height, stats.delay, stats.rendererOutputFrameRate, stats.receivedBitrate));

                        // local video info from the selected encoder profile
                        peerUid = getEngineConfig().mUid;
                        // The same index selects both the resolution and the frame-rate string
                        // arrays, so both arrays must be at least as long as the index allows.
                        int encoderIndex = getVideoEncResolutionIndex();
                        String resolution = getResources().getStringArray(R.array.string_array_resolutions)[encoderIndex];
                        String fps = getResources().getStringArray(R.array.string_array_frame_rate)[encoderIndex];

                        // An entry such as "640x360" splits into width 640 and height 360. The
                        // larger value is always passed first, so both orientations give the same
                        // info.
                        String[] sp = resolution.split("x");
                        int width = Integer.valueOf(sp[0]);
                        int height = Integer.valueOf(sp[1]);

                        gridVideoViewContainer.addVideoInfo(peerUid, new VideoInfoData((width > height ? width : height), (width > height ? height : width), 0, Integer.valueOf(fps).intValue(), Integer.valueOf(0).intValue()));
                    }
                } else {
                    // When video info is turned off, any info already attached to grid items is
                    // cleared, whatever the layout.
                    gridVideoViewContainer.cleanVideoInfo();
                }
                break;
            }
        }
    }

    /**
     * Handles a user going offline. An unknown uid, with no surface in the map, is ignored.
     */
    private void doRemoveRemoteUi(final int uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                SurfaceView target = mUidsList.remove(uid);
                if (target == null) {
                    return;
                }

                // Stays -1 when no small-view adapter exists yet. Otherwise it is the uid this
                // class last handed to the adapter as the big-background user.
                int bigBgUid = -1;
                if (mSmallVideoViewAdapter != null) {
                    bigBgUid = mSmallVideoViewAdapter.getExceptedUid();
                }

                // keep the small layout only when another user than the big one left
                if (mLayoutType != LAYOUT_TYPE_DEFAULT && uid != bigBgUid) {
                    switchToSmallVideoView(bigBgUid);
                } else {
                    switchToDefaultVideoView();
                }

                Message msg = new Message(new User(0, null), "user " + (uid & 0xFFFFFFFFL) + " left");
                notifyMessageChanged(msg);

                // Once only the local preview, or nothing, is left, the meeting screen closes.
                if(mUidsList.size()<=1){
                    finish();
                }

            }
        });
    }

    /**
     * Builds a remote surface once per uid. A repeated decode callback for a uid already in the
     * map returns early. The surface is added to the map before the layout is rebuilt, so the
     * rebuild includes it.
     */
    private void doRenderRemoteUi(final int uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                if (mUidsList.containsKey(uid)) {
                    return;
                }

                final Context context = getApplicationContext();

                final SurfaceView surface;

                surface = RtcEngine.CreateRendererView(context);

                mUidsList.put(uid, surface);

                // Video mode
                final boolean useDefaultLayout = mLayoutType == LAYOUT_TYPE_DEFAULT;

                // Remote surfaces are put on top, unlike the local preview, so they draw above it
                // in both layouts.
                surface.setZOrderOnTop(true);
                surface.setZOrderMediaOverlay(true);

                getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                getRtcEngine().setRemoteRenderMode(1, VideoCanvas.RENDER_MODE_HIDDEN);

                if (useDefaultLayout) {
                    switchToDefaultVideoView();
                } else {
                    // With no adapter yet, the newly decoded user becomes the big background. For
                    // example, remote 1234 arrives in the starting SMALL layout, so 1234 fills the
                    // screen and the local preview goes to the dock. Later arrivals keep the
                    // current big user.
                    int bigBgUid = mSmallVideoViewAdapter == null ? uid : mSmallVideoViewAdapter.getExceptedUid();
                    switchToSmallVideoView(bigBgUid);
                }

                Message msg = new Message(new User(0, null), "video from user " + (uid & 0xFFFFFFFFL) + " decoded");
                notifyMessageChanged(msg);
            }
        });
    }

    /**
     * Puts every surface in the grid, hides the dock, and sets stream priorities.
     */
    private void switchToDefaultVideoView() {
        if (mSmallVideoViewDock != null)
            mSmallVideoViewDock.setVisibility(View.GONE);

        gridVideoViewContainer.initViewContainer(this, getEngineConfig().mUid, mUidsList, mIsLandscape);

        mLayoutType = LAYOUT_TYPE_DEFAULT;
        // Only the first five grid items are looked at. For example, with 7 entries the loop
        // checks items 0–4 and skips the local uid. The first remote one found gets 50 and the
        // others get 100.
        int sz = mUidsList.size();
        if (sz > 5) {
            sz = 5;
        }
        boolean setRemoteUser = false;
        for (int i = 0; i < sz; i++) {
            int uid = gridVideoViewContainer.getItem(i).mUid;
            if (getEngineConfig().mUid != uid) {
                // first remote user gets high priority (50), the others normal (100)
                if(!setRemoteUser){
                    getRtcEngine().setRemoteUserPriority(uid, 50);
                    mUidsList.size();
                    setRemoteUser = true;
                }else{
                    getRtcEngine().setRemoteUserPriority(uid, 100);
                    mUidsList.size();
                }
            }
        }
    }

    private void requestRemoteStreamType(final int currentHostCount) {
    }

    private void switchToSmallVideoView(int bigBgUid) {
        // The grid is given a one-entry map, so it shows only the big-background user. Everyone
        // else is drawn by the dock adapter from the full map.
        HashMap<Integer, SurfaceView> slice = new HashMap<>(1);
        slice.put(bigBgUid, mUidsList.get(bigBgUid));

        // Every surface is put on top first, and then the big one is moved back under. This keeps
        // the dock surfaces drawn over the full-screen one.
        Iterator<SurfaceView> iterator = mUidsList.values().iterator();
        while (iterator.hasNext()) {
            SurfaceView s = iterator.next();
            s.setZOrderOnTop(true);
            s.setZOrderMediaOverlay(true);
        }

        mUidsList.get(bigBgUid).setZOrderOnTop(false);
        mUidsList.get(bigBgUid).setZOrderMediaOverlay(false);

        gridVideoViewContainer.initViewContainer(this, bigBgUid, slice, mIsLandscape);

        bindToSmallVideoView(bigBgUid);

        mLayoutType = LAYOUT_TYPE_SMALL;

        requestRemoteStreamType(mUidsList.size());
    }

    /**
     * The dock's ViewStub is inflated only on first use. Later calls reuse the inflated layout.
     */
    private void bindToSmallVideoView(int exceptUid) {
        if (mSmallVideoViewDock == null) {
            ViewStub stub = findViewById(R.id.small_video_view_dock);
            mSmallVideoViewDock = (RelativeLayout) stub.inflate();
        }

        // Exactly two entries means a one-to-one call. That case uses the RTL horizontal layout
        // manager; three or more use the plain one.
        boolean twoWayVideoCall = mUidsList.size() == 2;

        RecyclerView recycler = findViewById(R.id.small_video_view_container);

        boolean create = false;

        if (mSmallVideoViewAdapter == null) {
            create = true;
            mSmallVideoViewAdapter = new SmallVideoViewAdapter(this, getEngineConfig().mUid, exceptUid, mUidsList);
            mSmallVideoViewAdapter.setHasStableIds(true);
        }
        recycler.setHasFixedSize(true);

        if (twoWayVideoCall) {
            recycler.setLayoutManager(new RtlLinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        // The decoration and the touch listener are added only when the adapter is first created.
        // Adding them again on each switch would stack duplicates on the same RecyclerView.
        if (create) recycler.addItemDecoration(new SmallVideoViewDecoration());
        recycler.setAdapter(mSmallVideoViewAdapter);

        if (create) recycler.addOnItemTouchListener(new RecyclerItemClickListener(getBaseContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemDoubleClick(View view, int position) {
                dispatchSmallVideoViewDoubleClicked(VirtualMeetingActivity.this, view, position);
            }
        }));

        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        // A reused adapter is brought up to date with the current local uid, the map and the new
        // big-view uid.
        if (!create) {
            mSmallVideoViewAdapter.setLocalUid(getEngineConfig().mUid);
            mSmallVideoViewAdapter.notifyUiChanged(mUidsList, exceptUid, null, null);
        }

        // The big-background remote user gets priority 50 and every other remote user gets 100.
        // The local uid is skipped.
        for (Integer peerUid : mUidsList.keySet()) {
            if(getEngineConfig().mUid != peerUid){

                // the big view user gets priority 50, the others 100
                if(peerUid.intValue() == exceptUid){
                    getRtcEngine().setRemoteUserPriority(peerUid, 50);
                    mUidsList.size();
                }else{
                    getRtcEngine().setRemoteUserPriority(peerUid, 100);
                    mUidsList.size();
                }
            }
        }

        recycler.setVisibility(View.VISIBLE);

        mSmallVideoViewDock.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the saved encoder profile index, defaulting to 2. A stored value past the end of
     * VIDEO_DIMENSIONS is reset to 2 and written back. For example, with 5 dimensions, a stored 7
     * becomes 2.
     */
    private int getVideoEncResolutionIndex() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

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

    private void initMessageList() {
        mMsgList = new ArrayList<>();
        RecyclerView msgListView = findViewById(com.vellaZa.R.id.msg_list);
        mMsgAdapter = new InChannelMessageListAdapter(this, mMsgList);
        mMsgAdapter.setHasStableIds(true);
        msgListView.setAdapter(mMsgAdapter);
        msgListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        msgListView.addItemDecoration(new MessageListDecoration());
    }

    /**
     * Appends the message and keeps at most 16 lines. Each call adds one message, so the list
     * reaches 17 at most, and only index 0, the oldest, is removed.
     */
    private void notifyMessageChanged(Message msg) {
        mMsgList.add(msg);

        if (mMsgList.size() > 16) {
            int toRemove = mMsgList.size() - 16;
            for (int i = 0; i < toRemove; i++) {
                mMsgList.remove(i);
            }
        }

        mMsgAdapter.notifyDataSetChanged();
    }

    public void onClickHideIME(View view) {
        Objects.toString(view);
        GlobalData.hideSoftKeyboard(this);
    }

    /**
     * When starting, the given surface becomes the local canvas with uid 0 and the preview begins.
     * When stopping, only the preview is stopped, and the surface argument is not used.
     */
    public final void toggleLocalPreview(boolean start, SurfaceView toRemove, int uid) {
        if (start) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(toRemove, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            getRtcEngine().startPreview();
        } else {
            getRtcEngine().stopPreview();
        }
    }

    /**
     * Flips the shared static beauty flag, so the choice is shared with joinChannel and any later
     * join. Fixed levels are written into the shared options before they are applied. The icon
     * then shows the new state.
     */
    public void onFilterClicked(View view) {
        Constant.BEAUTY_EFFECT_ENABLED = !Constant.BEAUTY_EFFECT_ENABLED;

        {
            if (Constant.BEAUTY_EFFECT_ENABLED) {
                setBeautyEffectParameters(0.7f, 0.5f, 0.1f);
                if (Constant.BEAUTY_EFFECT_ENABLED)
                    getRtcEngine().setBeautyEffectOptions(true, Constant.BEAUTY_OPTIONS);
            } else {
                getRtcEngine().setBeautyEffectOptions(false, Constant.BEAUTY_OPTIONS);
            }
        }

        ((ImageView) view).setImageResource(Constant.BEAUTY_EFFECT_ENABLED ? R.drawable.btn_filter : R.drawable.btn_filter_off);
    }

    /**
     * Writes straight into the shared static BEAUTY_OPTIONS. The values take effect only when
     * setBeautyEffectOptions is called again.
     */
    public final void setBeautyEffectParameters(float lightness, float smoothness, float redness) {
        Constant.BEAUTY_OPTIONS.lighteningLevel = lightness;
        Constant.BEAUTY_OPTIONS.smoothnessLevel = smoothness;
        Constant.BEAUTY_OPTIONS.rednessLevel = redness;
    }

    public void onSwitchCameraClicked() {
        getRtcEngine().switchCamera();
    }

    public void onSwitchSpeakerClicked() {
        // The flag is inverted for setEnableSpeakerphone, so true turns the speakerphone off while
        // the btn_speaker_off icon shows.
        mSpeakerMuted = !mSpeakerMuted;
        getRtcEngine().setEnableSpeakerphone(!mSpeakerMuted);
        speakerButton.setImageResource(mSpeakerMuted ? R.drawable.btn_speaker_off : R.drawable.btn_speaker);
    }

    /**
     * Ignored when the map is empty, for example after onStop has cleared it. Otherwise it toggles
     * whether the local audio stream is sent and updates the icon to match.
     */
    public void onVoiceMuteClicked() {
        Objects.toString(view);
        mUidsList.size();
        if (mUidsList.size() == 0) return;

        mAudioMuted = !mAudioMuted;
        getRtcEngine().muteLocalAudioStream(mAudioMuted);
        muteButton.setImageResource(mAudioMuted ? R.drawable.btn_microphone_off : R.drawable.btn_microphone);
    }

    /**
     * Toggles mixing of the bundled audio file into the outgoing audio. It does nothing when the
     * map is empty.
     */
    public void onMixingAudioClicked(View view) {
        Objects.toString(view);
        mUidsList.size();

        if (mUidsList.size() == 0) return;

        mMixingAudio = !mMixingAudio;

        RtcEngine engine = getRtcEngine();
        if (mMixingAudio) {
            engine.startAudioMixing("/assets/qt.mp3", false, false, -1);
        } else {
            engine.stopAudioMixing();
        }

        ((ImageView) view).setImageResource(mMixingAudio ? R.drawable.btn_audio_mixing : R.drawable.btn_audio_mixing_off);
    }

    /**
     * Leaves the channel stored by joinChannel, then stops the local preview.
     */
    private void doLeaveChannel() {
        leaveChannel(getEngineConfig().mChannel);
        toggleLocalPreview(false, null, 0);
    }

    /**
     * A video mute maps to status 1 and unmute to 0. In the grid layout, the grid is updated. In
     * the small layout, grid item 0 is the big background: if the muted user is that one, the grid
     * is updated, and otherwise the dock adapter is.
     */
    private void doHideTargetView(int peerUid, boolean muted) {
        HashMap<Integer, Integer> status = new HashMap<>();
        status.put(peerUid, muted ? 1 : 0);

        if (mLayoutType == LAYOUT_TYPE_DEFAULT) {
            gridVideoViewContainer.notifyUiChanged(mUidsList, peerUid, status, null);
        } else if (mLayoutType == LAYOUT_TYPE_SMALL) {
            UserStatusData bigBgUser = gridVideoViewContainer.getItem(0); // 0 is big background
            if (bigBgUser.mUid == peerUid) {
                gridVideoViewContainer.notifyUiChanged(mUidsList, peerUid, status, null);
            } else if (mSmallVideoViewAdapter != null) {
                Objects.toString(mUidsList);
                status.toString();
                mSmallVideoViewAdapter.notifyUiChanged(mUidsList, bigBgUser.mUid, status, null);
            }
        }
    }

    private void onSmallVideoViewDoubleClicked(View view, int position) {
        Objects.toString(view);
        switchToDefaultVideoView();
    }

    private void onBigVideoViewClicked(View view, int position) {
        Objects.toString(view);
        toggleFullscreen();
    }

    private void showOrHideCtrlViews(boolean hide) {
        extraOpsContainer.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Ignored with fewer than two surfaces. Otherwise, in the grid, the double-clicked user
     * becomes the big background; from any other layout it goes back to the grid. A grid item with
     * uid 0 is the local preview and is mapped to the configured local uid first.
     */
    private void onBigVideoViewDoubleClicked(View view, int position) {
        Objects.toString(view);

        if(mUidsList.size()<2)
            return;

        int uid = gridVideoViewContainer.getItem(position).mUid;

        if (uid == 0) {
           uid = getEngineConfig().mUid;
        }

        if (mLayoutType == LAYOUT_TYPE_DEFAULT && mUidsList.size() != 1) {
            switchToSmallVideoView(uid);
        } else {
            switchToDefaultVideoView();
        }
    }

    /**
     * Flips the flag and hides or shows the controls at once. The status bar follows 200 ms later
     * and reads the flag at that moment, so two quick toggles settle on the final state.
     */
    private void toggleFullscreen() {
        mFullScreen = !mFullScreen;
        showOrHideCtrlViews(mFullScreen);

        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatchShowOrHideStatusBar(VirtualMeetingActivity.this, isFullScreen(VirtualMeetingActivity.this));
            }
        }, 200);
    }

    /**
     * The fullscreen flag is ORed in to hide the status bar, and XORed to show it.
     */
    private void showOrHideStatusBar(boolean hide) {
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if (hide) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void onHangupClicked(View view) {
        Objects.toString(view);
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        GlobalData.Virtualactive = Boolean.TRUE;
    }

    /**
     * Leaving the visible state ends the meeting: it finishes the activity, leaves the channel,
     * unregisters the event handler and clears the surface map. Clearing the map makes later mute
     * and mixing clicks do nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        GlobalData.Virtualactive = Boolean.FALSE;
        finish();
        doLeaveChannel();
        AppController.getInstance().remoteEventHandler(this);
        mUidsList.clear();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        if (!isInPictureInPictureMode) {
            extraOpsContainer.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            hangupButton.setVisibility(View.VISIBLE);

            if (mSmallVideoViewDock != null)
                mSmallVideoViewDock.setVisibility(View.VISIBLE);
        } else {
            extraOpsContainer.setVisibility(View.GONE);
            hangupButton.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            if (mSmallVideoViewDock != null)
                mSmallVideoViewDock.setVisibility(View.GONE);
        }
    }


    /**
     * The static dispatch helpers forward to private members. This lets listeners and other
     * classes reach them with an activity reference.
     */
    public static void dispatchSmallVideoViewDoubleClicked(VirtualMeetingActivity activity, View view, int position) {
        activity.onSmallVideoViewDoubleClicked(view, position);
    }

    public static void dispatchBigVideoViewClicked(VirtualMeetingActivity activity, View view, int position) {
        activity.onBigVideoViewClicked(view, position);
    }


    public static void dispatchBigVideoViewDoubleClicked(VirtualMeetingActivity activity, View view, int position) {
        activity.onBigVideoViewDoubleClicked(view, position);
    }

    public static void dispatchShowOrHideStatusBar(VirtualMeetingActivity activity, boolean hide) {
        activity.showOrHideStatusBar(hide);
    }

    public static void dispatchNotifyMessageChanged(VirtualMeetingActivity activity, Message msg) {
        activity.notifyMessageChanged(msg);
    }

    public static void dispatchExtraCallback(VirtualMeetingActivity activity, int type, Object[] data) {
        activity.doHandleExtraCallback(type, data);
    }

    public static void dispatchSwitchToDefaultVideoView(VirtualMeetingActivity activity) {
        activity.switchToDefaultVideoView();
    }

    public static void dispatchSwitchToSmallVideoView(VirtualMeetingActivity activity, int bigBgUid) {
        activity.switchToSmallVideoView(bigBgUid);
    }

    public static boolean isFullScreen(VirtualMeetingActivity activity) {
        return activity.mFullScreen;
    }

    /**
     * Returns the live map itself, so changes made through it affect this activity's layouts.
     */
    public static HashMap getUidsList(VirtualMeetingActivity activity) {
        return activity.mUidsList;
    }

    public static SmallVideoViewAdapter getSmallVideoViewAdapter(VirtualMeetingActivity activity) {
        return activity.mSmallVideoViewAdapter;
    }
}
