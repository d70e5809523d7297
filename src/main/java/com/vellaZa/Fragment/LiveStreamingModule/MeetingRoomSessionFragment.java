package com.vellaZa.Fragment.LiveStreamingModule;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomMessageBean;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomUser;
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
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.AppController;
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
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EventHandler to receive video-engine callbacks, registered with the application in
 * onCreateView and onResume and removed on leave, pause and stop, and VolleyInterface so every
 * server request made here answers through getVolleyRequestResponse, told apart by its type
 * number.
 */
public class MeetingRoomSessionFragment extends Fragment implements EventHandler, VolleyInterface {

    /**
     * Set to the current instance in onCreateView; being static, it holds the most recently
     * created instance.
     */
    public static MeetingRoomSessionFragment meetingRoomSessionFragment;
    /**
     * Passed to setClientRole in initview; onCreateView, the only place that assigns it, sets
     * broadcaster before initview runs.
     */
    private int role;
    private boolean isBroadcaster = false;
    private SessionManager sessionManager;
    /**
     * Messaging client taken from AppController; it must be set before addCallback creates the
     * channel on it, and it is fetched again in onResume after onStop has logged it out.
     */
    private RtmClient agoraAPI;
    /**
     * Participants built from messaging-channel member attributes, kept to one entry per user_id;
     * used to label video tiles and chat senders, and mirrored into the presenters fragment's
     * list.
     */
    public ArrayList<MeetingRoomUser> meetingRoomUserArrayList;
    private VideoGridContainer mVideoGridContainer;
    /**
     * Chosen in initview from the configured index; onLocalVideoStats reports it as the local
     * width and height instead of a measured size.
     */
    private VideoEncoderConfiguration.VideoDimensions mVideoDimension;
    private ImageView mCameraSwitchBtn;
    private ImageView mMuteVideoBtn;
    private ImageView mMuteAudioBtn;
    private ImageView imageView_finish;
    private ImageView mBeautificationBtn;
    private LinearLayout layout_main;
    private ImageView mIv_rotate;
    /**
     * Set true once remote video is shown to a non-broadcaster or the web page finishes loading.
     */
    private boolean isRunnnig = false;
    /**
     * Requested or current landscape state: toggled by the rotate button, set by
     * onConfigurationChanged and by a screen-share reply, and read by the orientation listener to
     * decide when to release the orientation lock.
     */
    private boolean isLandscape = false;
    private FrameLayout frameLayout;
    /**
     * Created by addCallback, released in onDestroyView and, after a logout, in onResume before a
     * new one is created; static, so it is shared by all instances.
     */
    public static RtmChannel rtmChannel;
    private LinearLayout linear_content;
    private SQLiteDatabaseHandler sqLiteDatabaseHandler;
    private DefaultLanguage.DefaultLang defaultLang;
    private TextView txt_no_question_found;
    private TabLayout live_stream_tab_layout;
    private ViewPager live_stream_view_pager;
    private MyCustomProgressDialog getmProgressDialog;
    public long startTime;
    /**
     * Video uids known in the call: the own uid from onJoinChannelSuccess plus each remote uid
     * from onFirstRemoteVideoDecoded. Its size picks the encoder profile in configVideo, so it
     * must exist before configVideo first runs.
     */
    private List<Integer> mUidList;
    /**
     * Uid of the stream being shared, taken from preview_uid in a screen-share reply; 0 until one
     * arrives.
     */
    private int uidScreenShare = 0;
    /**
     * Own video uid, recorded in onJoinChannelSuccess; removeRemoteUser uses it to tell the local
     * tile from remote ones.
     */
    private int selfUid = 0;
    /**
     * True between a screen-share reply and the sharer going offline; while true, landscape shows
     * only the sharer's tile.
     */
    private boolean isScreenShare = false;
    /**
     * Enabled in onCreateView and disabled in onDestroyView.
     */
    private OrientationEventListener orientationEventListener;
    /**
     * Set by onPause so that onResume rejoins only after a real pause, not on the first resume
     * after creation.
     */
    private boolean isPaused = false;

    /**
     * Binds views and button actions, then sets the client role and shows the local preview. It
     * needs sessionManager and must run after getRtcEngine is usable; in onCreateView it runs
     * after joinChannel has started the join.
     */
    private void initview(View v) {
        defaultLang = sessionManager.getMultiLangString();
        sqLiteDatabaseHandler = new SQLiteDatabaseHandler(getActivity());
        live_stream_tab_layout = v.findViewById(R.id.live_stream_tab_layout);
        live_stream_view_pager = v.findViewById(R.id.live_stream_view_pager);
        txt_no_question_found = v.findViewById(R.id.txt_no_question_found);
        linear_content = v.findViewById(R.id.linear_content);
        imageView_finish = v.findViewById(R.id.btn_leave);
        mVideoGridContainer = v.findViewById(R.id.live_video_grid_layout);
        // The grid reads per-uid stats from the same StatsManager that the engine stats callbacks
        // below fill.
        mVideoGridContainer.setStatsManager(statsManager());
        frameLayout = v.findViewById(R.id.linear_layout_webiview);
        layout_main = v.findViewById(R.id.ll_main);
        // Index into the shared dimension table, taken from the app-wide engine configuration.
        mVideoDimension = Constants.VIDEO_DIMENSIONS[
                config().getVideoDimenIndex()];

        RelativeLayout topLayout = v.findViewById(R.id.live_room_top_layout);
        mCameraSwitchBtn = v.findViewById(R.id.live_btn_switch_camera);
        mMuteVideoBtn = v.findViewById(R.id.live_btn_mute_video);
        mMuteAudioBtn = v.findViewById(R.id.live_btn_mute_audio);
        mBeautificationBtn = v.findViewById(R.id.live_btn_beautification);
        mIv_rotate = v.findViewById(R.id.iv_rotate);


        // Activated means on: video and audio are sent and beauty is enabled. The click handlers
        // read this state before flipping it.
        mMuteVideoBtn.setActivated(true);
        mMuteAudioBtn.setActivated(true);
        mBeautificationBtn.setActivated(true);

        // With no presentation, no Q&A session, and both discussion and presenters hidden,
        // setupViewPager adds no tab, so the content pane is hidden and the video is centred on
        // black. The same four-way test is repeated wherever the pane's visibility is set.
        if (sessionManager.getPresantationId().equalsIgnoreCase("") &&
                sessionManager.getQaSessionId().equalsIgnoreCase("") &&
                sessionManager.get_hide_mr_discussion().equalsIgnoreCase("1") &&
                sessionManager.get_hide_mr_presenters().equalsIgnoreCase("1")) {
            linear_content.setVisibility(View.GONE);
            layout_main.setGravity(Gravity.CENTER);
            layout_main.setBackgroundColor(getResources().getColor(R.color.black));
        }
        mCameraSwitchBtn.setOnClickListener(view -> onSwitchCameraClicked());
        mMuteAudioBtn.setOnClickListener(view -> onMuteAudioClicked(mMuteAudioBtn));
        mMuteVideoBtn.setOnClickListener(view -> onMuteVideoMuteClicked(mMuteVideoBtn));
        mBeautificationBtn.setOnClickListener(view -> onBeautyClicked(mBeautificationBtn));
        // Flips isLandscape and locks the matching user orientation; the orientation listener
        // later releases the lock once the device is physically turned the same way.
        mIv_rotate.setOnClickListener(view -> {
            if (isLandscape) {
                isLandscape = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

            } else {
                isLandscape = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
        });
        // Applies the initial, activated beauty state to the engine so that the button and the
        // engine agree from the start.
        getRtcEngine().setBeautyEffectOptions(mBeautificationBtn.isActivated(), Constants.DEFAULT_BEAUTY_OPTIONS);
        // Restores the app bar to 140 pixels, since layout-param heights are pixels, and leaves
        // the messaging channel without waiting for its callback. It then clears stats, stops
        // receiving engine events, leaves the video channel, turns the proxy back off and
        // navigates back.
        imageView_finish.setOnClickListener(view -> {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ((MainActivity) getActivity()).appBarLayout.getLayoutParams();
            lp.height = 140;
            ((MainActivity) getActivity()).appBarLayout.setLayoutParams(lp);

            rtmChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    errorInfo.getErrorDescription();
                }
            });
            statsManager().clearAllData();
            getAppController().removeEventHandler(this);
            getRtcEngine().leaveChannel();
            getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
            getActivity().onBackPressed();
        });
        // The broadcaster role lets the engine publish the local stream whose preview
        // startBroadcast adds next.
        getRtcEngine().setClientRole(role);
        startBroadcast();
    }

    /**
     * Creates the messaging channel for the configured channel name with listeners for chat and
     * membership, then joins it. Only after a successful join does it publish this user's
     * attributes and read the members already present.
     */
    private void addCallback() {
        rtmChannel = agoraAPI.createChannel(config().getChannelName(), new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {
            }

            @Override
            public void onAttributesUpdated(List<RtmChannelAttribute> list) {
            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember peer) {
                // Handling moves to the UI thread because it changes views; messages whose sender
                // ID equals this user's own ID are dropped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String user_id = peer.getUserId();

                        if (!user_id.equals(sessionManager.getUserId())) {

                            // Starts from an empty user so that a sender not yet in the list still
                            // yields a message bean; if the ID matches several entries, the last
                            // match wins.
                            MeetingRoomUser meetingRoomUser_senderUser = new MeetingRoomUser();

                            for (int i = 0; i < meetingRoomUserArrayList.size(); i++) {
                                MeetingRoomUser meetingRoomUser = meetingRoomUserArrayList.get(i);
                                if (meetingRoomUser.getUser_id().equals(peer.getUserId())) {
                                    meetingRoomUser_senderUser = meetingRoomUser;
                                }
                            }

                            // A sender with is_moderator "1" gets the flag "1" in the bean, anyone
                            // else "0".
                            boolean status = meetingRoomUser_senderUser.getIs_moderator().equalsIgnoreCase("1");

                            MeetingRoomMessageBean meetingRoomMessageBean;


                            if (status) {
                                meetingRoomMessageBean = new MeetingRoomMessageBean(meetingRoomUser_senderUser.getFirstname(), rtmMessage.getText(), "1",meetingRoomUser_senderUser);
                            } else {
                                meetingRoomMessageBean = new MeetingRoomMessageBean(meetingRoomUser_senderUser.getFirstname(), rtmMessage.getText(), "0",meetingRoomUser_senderUser);
                            }

                            // The message goes to index 0 of the discussion fragment's list and
                            // the view scrolls there, so the newest message is on top; nothing is
                            // kept when that fragment has no instance.
                            if (null != MeetingRoomMessageFragment.meetingRoomMessageFragment) {
                                MeetingRoomMessageFragment.meetingRoomMessageFragment.messageBeanList.add(0, meetingRoomMessageBean);
                                MeetingRoomMessageFragment.meetingRoomMessageFragment.adapter.notifyItemInserted(0);
                                MeetingRoomMessageFragment.meetingRoomMessageFragment.recycler_view.scrollToPosition(0);
                            }
                        }
                    }
                });

            }

            @Override
            public void onMemberJoined(RtmChannelMember rtmChannelMember) {
                agoraAPI.getUserAttributes(rtmChannelMember.getUserId(), new ResultCallback<List<RtmAttribute>>() {

                    @Override
                    public void onSuccess(List<RtmAttribute> list) {
                        String result = list.toString();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String json = new Gson().toJson(list);

                                    // The attribute list is serialised with Gson and reparsed with
                                    // org.json, so each element is read as an object with "key"
                                    // and "value" fields.
                                    JSONArray jsonArray = new JSONArray(new Gson().toJson(list));

                                    String u_name = "";
                                    String firstname = "";
                                    String lastname = "";
                                    String user_id = "";
                                    String title = "";
                                    String company_name = "";
                                    String logo = "";
                                    String is_moderator = "";
                                    String uid_for_room = "";
                                    // Stays 0 when the member published no uid attribute.
                                    int uid = 0;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        if (jsonObject.get("key").equals("u_name")) {
                                            u_name = jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("username")) {
                                            firstname = jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("lastname")) {
                                            lastname = jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("user_id")) {
                                            user_id = jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("title")) {
                                            title = jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("company_name")) {
                                            company_name = jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("logo")) {
                                            logo = jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("player_" + sessionManager.getFirstName().substring(0, 1).toUpperCase() + sessionManager.getFirstName().substring(1).trim())) {
                                            jsonObject.getString("value");
                                        } else if (jsonObject.get("key").equals("is_moderator")) {
                                            is_moderator = jsonObject.getString("value");
                                        }

                                        else if (jsonObject.get("key").equals("uid")) {
                                            uid_for_room = jsonObject.getString("value");
                                        }

                                        // Parsed apart from the else-if chain. A non-numeric value
                                        // throws NumberFormatException, which the catch below
                                        // absorbs, so that member is not added.
                                        if (jsonObject.get("key").equals("uid")) {
                                            uid = Integer.parseInt(jsonObject.getString("value"));
                                        }

                                        // If the member is not this user (compared by trimmed
                                        // first name) and the uid already has a tile, the tile is
                                        // rebuilt with the name, since onFirstRemoteVideoDecoded
                                        // may have drawn it before the name was known. Because the
                                        // check sits inside the loop, it runs after every
                                        // attribute with the values read so far.
                                        if (!u_name.equals(sessionManager.getFirstName().trim())) {
                                            if (mUidList.contains(uid)) {
                                                removeRemoteUser(uid);
                                                renderRemoteUser(uid, u_name);
                                            }
                                        }
                                    }

                                    // The first argument gets the "username" value, which the join
                                    // callback writes as first and last name together, for example
                                    // "Anna Lee".
                                    MeetingRoomUser meetingRoomUser = new MeetingRoomUser(firstname,
                                            u_name, lastname, user_id, title, company_name,
                                            logo, is_moderator, uid);

                                    // Deduplicates by user_id, since a member can be reported both
                                    // here and by JoinMemberList.
                                    boolean isAllReadyAdded = false;

                                    for (int i = 0; i < meetingRoomUserArrayList.size(); i++) {
                                        if (meetingRoomUserArrayList.get(i).getUser_id().equals(meetingRoomUser.getUser_id())) {
                                            isAllReadyAdded = true;
                                            break;
                                        }
                                    }

                                    if (isAllReadyAdded == false) {
                                        meetingRoomUserArrayList.add(meetingRoomUser);
                                        // The presenters fragment keeps its own list; the member
                                        // is appended there only when its contains check does not
                                        // find it, and the adapter is refreshed with that list.
                                        if (MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment != null && !MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.meetingRoomUserArrayList.contains(meetingRoomUser)) {
                                            MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.meetingRoomUserArrayList.add(meetingRoomUser);
                                            MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.adapter.updateList(MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.meetingRoomUserArrayList);
                                        }
                                    }

                                } catch (Exception e) {
                                    String error = e.getMessage();
                                }
                            }
                        });


                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        errorInfo.getErrorCode();
                    }
                });
            }

            @Override
            public void onMemberLeft(RtmChannelMember rtmChannelMember) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MeetingRoomUser removeUser = null;

                        for (int i = 0; i < meetingRoomUserArrayList.size(); i++) {
                            MeetingRoomUser meetingRoomUser = meetingRoomUserArrayList.get(i);
                            if (meetingRoomUser.getUser_id().equalsIgnoreCase(rtmChannelMember.getUserId())) {
                                removeUser = meetingRoomUser;
                                meetingRoomUserArrayList.remove(removeUser);
                                if (MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment != null) {
                                    MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.meetingRoomUserArrayList.remove(removeUser);
                                    MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.adapter.updateList(meetingRoomUserArrayList);
                                }
                            }
                        }


                    }
                });
            }

            @Override
            public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

            }

            @Override
            public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

            }
        });


        // The callbacks run off the UI thread; the success path publishes attributes and lists
        // members, while a failed join leaves the channel unjoined with nothing shown.
        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                RtmAttribute name = new RtmAttribute();
                name.setKey("username");
                // Written under "username" as first and last name joined by a space; peers store
                // it as the first name of the MeetingRoomUser.
                name.setValue(sessionManager.getFirstName() + " " + sessionManager.getLastName());


                RtmAttribute u_name = new RtmAttribute();
                u_name.setKey("u_name");
                // The trimmed first name is also what peers compare against their own to skip
                // renaming their own tile.
                u_name.setValue(sessionManager.getFirstName().trim());


                RtmAttribute lastname = new RtmAttribute();
                lastname.setKey("lastname");
                lastname.setValue(sessionManager.getLastName());

                RtmAttribute user_id = new RtmAttribute();
                user_id.setKey("user_id");
                user_id.setValue(sessionManager.getUserId());

                RtmAttribute title = new RtmAttribute();
                // Title and company objects are always created but are added below only when
                // non-empty, so peers keep "" for them.
                if (!sessionManager.getTitle().isEmpty()) {
                    title.setKey("title");
                    title.setValue(sessionManager.getTitle());
                }

                RtmAttribute company_name = new RtmAttribute();
                if (!sessionManager.getCompany_name().isEmpty()) {
                    company_name.setKey("company_name");
                    company_name.setValue(sessionManager.getCompany_name());
                }


                RtmAttribute logo = new RtmAttribute();
                logo.setKey("logo");
                // An empty image path is sent as the literal "logo".
                if (sessionManager.getImagePath().isEmpty()) {
                    logo.setValue("logo");
                } else {
                    logo.setValue(sessionManager.getImagePath());
                }

                RtmAttribute player = new RtmAttribute();
                // Example: first name "anna " gives the key "player_Anna"; the value is the user
                // ID.
                player.setKey("player_" + sessionManager.getFirstName().substring(0, 1).toUpperCase() + sessionManager.getFirstName().substring(1).trim());
                player.setValue(sessionManager.getUserId());

                RtmAttribute is_moderator = new RtmAttribute();
                is_moderator.setKey("is_moderator");
                is_moderator.setValue(sessionManager.isModerater());

                // Carries the user ID, the same number joinChannel parses as the video uid, so a
                // peer running this code can match these attributes to this user's video tile.
                RtmAttribute uid = new RtmAttribute();
                uid.setKey("uid");
                uid.setValue(sessionManager.getUserId());

                List<RtmAttribute> rtmAttributes = new ArrayList<>();


                rtmAttributes.add(name);
                rtmAttributes.add(u_name);
                rtmAttributes.add(lastname);
                rtmAttributes.add(user_id);
                if (!sessionManager.getTitle().isEmpty()) {
                    rtmAttributes.add(title);
                }
                if (!sessionManager.getCompany_name().isEmpty()) {
                    rtmAttributes.add(company_name);
                }
                rtmAttributes.add(logo);
                rtmAttributes.add(player);
                rtmAttributes.add(is_moderator);
                rtmAttributes.add(uid);

                String json = new Gson().toJson(rtmAttributes);

                agoraAPI.setLocalUserAttributes(rtmAttributes, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        errorInfo.getErrorCode();
                        errorInfo.getErrorDescription();
                        String json = new Gson().toJson(rtmAttributes);
                    }
                });

                // Called right after the attribute request is sent, not from its success callback.
                JoinMemberList();


            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });

    }

    /**
     * Reads everyone already in the messaging channel and, for each member, fetches and parses
     * attributes exactly as onMemberJoined does, so members present before this user joined also
     * appear. One attribute request is made per member, and replies can arrive in any order.
     */
    private void JoinMemberList() {
        rtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {

            @Override
            public void onSuccess(List<RtmChannelMember> responseInfo) {
                for (int i = 0; i < responseInfo.size(); i++) {
                    String userId = responseInfo.get(i).getUserId();

                    agoraAPI.getUserAttributes(userId, new ResultCallback<List<RtmAttribute>>() {

                        @Override
                        public void onSuccess(List<RtmAttribute> list) {
                            String result = list.toString();

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String json = new Gson().toJson(list);

                                        JSONArray jsonArray = new JSONArray(new Gson().toJson(list));

                                        String u_name = "";
                                        String firstname = "";
                                        String lastname = "";
                                        String user_id = "";
                                        String title = "";
                                        String company_name = "";
                                        String logo = "";
                                        String is_moderator = "";
                                        String uid_for_room = "";
                                        int uid = 0;

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            if (jsonObject.get("key").equals("u_name")) {
                                                u_name = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("username")) {
                                                firstname = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("lastname")) {
                                                lastname = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("user_id")) {
                                                user_id = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("title")) {
                                                title = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("company_name")) {
                                                company_name = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("logo")) {
                                                logo = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("player_" + sessionManager.getFirstName().substring(0, 1).toUpperCase() + sessionManager.getFirstName().substring(1).trim())) {
                                                jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("is_moderator")) {
                                                is_moderator = jsonObject.getString("value");
                                            } else if (jsonObject.get("key").equals("uid")) {
                                                uid_for_room = jsonObject.getString("value");
                                            }

                                            // Here uid comes from the "uid" key, whose value is the
                                            // sender's user ID, the same value the sender puts
                                            // under its "player_" key.
                                            if (jsonObject.get("key").equals("uid")) {
                                                uid = Integer.parseInt(jsonObject.getString("value"));
                                            }

                                            // Same tile-renaming rule as in onMemberJoined,
                                            // applied after each attribute.
                                            if (!u_name.equals(sessionManager.getFirstName().trim())) {
                                                if (mUidList.contains(uid)) {
                                                    removeRemoteUser(uid);
                                                    renderRemoteUser(uid, u_name);
                                                }
                                            }
                                        }

                                        MeetingRoomUser meetingRoomUser = new MeetingRoomUser(firstname,
                                                u_name, lastname, user_id, title, company_name,
                                                logo, is_moderator, uid);

                                        boolean isAllReadyAdded = false;

                                        // Members also seen through onMemberJoined are kept once,
                                        // matched by user_id.
                                        for (int i = 0; i < meetingRoomUserArrayList.size(); i++) {
                                            if (meetingRoomUserArrayList.get(i).getUser_id().equals(meetingRoomUser.getUser_id())) {
                                                isAllReadyAdded = true;
                                                break;
                                            }
                                        }

                                        if (isAllReadyAdded == false) {
                                            meetingRoomUserArrayList.add(meetingRoomUser);
                                            if (MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment != null && !MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.meetingRoomUserArrayList.contains(meetingRoomUser)) {
                                                MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.meetingRoomUserArrayList.add(meetingRoomUser);
                                                MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.adapter.updateList(MeetingRoomPresentersListFragment.meetingRoomPresentersListFragment.meetingRoomUserArrayList);
                                            }
                                        }

                                    } catch (Exception e) {
                                        String error = e.getMessage();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            errorInfo.getErrorCode();
                        }
                    });

                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeRemoteUser(uid);
                for (int i = 0; i < mUidList.size(); i++) {
                    if (mUidList.get(i).equals(uid)) {
                        mUidList.remove(i);
                    }
                }
                // When the screen sharer leaves, screen-share mode ends. In landscape, the local
                // preview and the other remote tiles removed for the share are put back, each
                // named by matching its uid against the participants' uid field.
                if (isScreenShare && uid == uidScreenShare) {
                    isScreenShare = false;
                    if (isLandscape) {
                        startBroadcast();
                        for (int i = 0; i < mUidList.size(); i++) {
                            if (mUidList.get(i) != uidScreenShare && mUidList.get(i) != selfUid) {
                                String firstName = "";
                                for (int j = 0; j < meetingRoomUserArrayList.size(); j++) {
                                    if (meetingRoomUserArrayList.get(j).getUid() == mUidList.get(i)) {
                                        firstName = meetingRoomUserArrayList.get(j).getFirstname();
                                    }
                                }
                                renderRemoteUser(mUidList.get(i), firstName);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
        selfUid = uid;
        mUidList.add(uid);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (!statsManager().isEnabled())
            return;

        StatsData data = statsManager().getStatsData(uid);
        if (data == null)
            return;

        data.setSendQuality(statsManager().qualityToString(txQuality));
        data.setRecvQuality(statsManager().qualityToString(rxQuality));
    }

    @Override
    public void onLastmileQuality(final int quality) {
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Engine uids are unsigned 32-bit values held in a Java int; masking gives the
                // positive value sent to the server, for example -1 becomes 4294967295.
                long unsigned = uid & 0xffffffffL;


                String firstName = "";

                // The name lookup compares user_id with the signed decimal uid; if nothing
                // matches, the tile is labelled "" until a member parser renames it.
                for (int i = 0; i < meetingRoomUserArrayList.size(); i++) {
                    if (meetingRoomUserArrayList.get(i).getUser_id().equalsIgnoreCase(String.valueOf(uid))) {
                        firstName = meetingRoomUserArrayList.get(i).getFirstname();
                    }
                }

                // The check is asynchronous; a type 2 reply may later enter screen-share mode and
                // remove this tile again.
                checkMeetingRoomScreenShare(String.valueOf(unsigned));

                // Added before rendering so that configVideo inside renderRemoteUser counts this
                // stream.
                mUidList.add(uid);

                // In landscape during a screen share only the sharer's tile is shown, so new
                // streams get no tile.
                if (isLandscape) {
                    if (!isScreenShare) {
                        renderRemoteUser(uid, firstName);
                    }
                } else {
                    renderRemoteUser(uid, firstName);
                }

                // Broadcasters only set the content pane; non-broadcasters also reveal the grid
                // and dismiss the progress dialog.
                if (isBroadcaster) {
                    if (sessionManager.getPresantationId().equalsIgnoreCase("") &&
                            sessionManager.getQaSessionId().equalsIgnoreCase("") &&
                            sessionManager.get_hide_mr_discussion().equalsIgnoreCase("1") &&
                            sessionManager.get_hide_mr_presenters().equalsIgnoreCase("1")) {
                        linear_content.setVisibility(View.GONE);
                        layout_main.setGravity(Gravity.CENTER);
                        layout_main.setBackgroundColor(getResources().getColor(R.color.black));
                    } else {
                        linear_content.setVisibility(View.VISIBLE);

                    }
                } else {
                    isRunnnig = true;
                    mVideoGridContainer.setVisibility(View.VISIBLE);
                    GlobalData.dismissDialog(getmProgressDialog);


                    if (sessionManager.getPresantationId().equalsIgnoreCase("") &&
                            sessionManager.getQaSessionId().equalsIgnoreCase("") &&
                            sessionManager.get_hide_mr_discussion().equalsIgnoreCase("1") &&
                            sessionManager.get_hide_mr_presenters().equalsIgnoreCase("1")) {
                        linear_content.setVisibility(View.GONE);
                        layout_main.setGravity(Gravity.CENTER);
                        layout_main.setBackgroundColor(getResources().getColor(R.color.black));
                    } else {
                        linear_content.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }


    @Override
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GlobalData.hideSoftKeyboard(getActivity());


            isLandscape = true;

            if (isScreenShare) {

                // During a share in landscape, the app bar collapses to zero height.
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ((MainActivity) getActivity()).appBarLayout.getLayoutParams();
                lp.height = 0;
                ((MainActivity) getActivity()).appBarLayout.setLayoutParams(lp);
                // Removes every tile except the sharer's, the own preview included, and re-adds
                // the sharer's without a name; mUidList is left intact so the tiles can be
                // restored.
                for (int i = 0; i < mUidList.size(); i++) {
                    if (mUidList.get(i) != uidScreenShare) {
                        removeRemoteUser(mUidList.get(i));
                    } else if (mUidList.get(i) == uidScreenShare) {
                        renderRemoteUser(mUidList.get(i), "");
                    }
                }
            }

            linear_content.setVisibility(View.GONE);

            layout_main.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            frameLayout.requestLayout();

            // The grid is laid out again 100 ms later, after the new frame size from requestLayout
            // has been applied.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoGridContainer.requestGridLayout(getActivity());
                }
            }, 100);


        } else {

            isLandscape = false;
            // isScreenShare stays true in portrait: the local preview and the other remote tiles
            // come back and the sharer's tile is removed, so portrait shows everyone except the
            // shared screen.
            if (isScreenShare) {
                startBroadcast();
                for (int i = 0; i < mUidList.size(); i++) {
                    if (mUidList.get(i) != uidScreenShare && mUidList.get(i) != selfUid) {

                        String firstName = "";


                        for (int j = 0; j < meetingRoomUserArrayList.size(); j++) {
                            if (meetingRoomUserArrayList.get(j).getUid() == mUidList.get(i)) {
                                firstName = meetingRoomUserArrayList.get(j).getFirstname();
                            }
                        }


                        renderRemoteUser(mUidList.get(i), firstName);
                    } else if (mUidList.get(i) == uidScreenShare) {
                        removeRemoteUser(mUidList.get(i));
                    }
                }
            }
            ((MainActivity) getActivity()).setDrawerState(false);

            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ((MainActivity) getActivity()).appBarLayout.getLayoutParams();
            // Layout-param heights are pixels, so the bar is 140 pixels tall on every screen
            // density.
            lp.height = 140;
            ((MainActivity) getActivity()).appBarLayout.setLayoutParams(lp);

            if (sessionManager.getPresantationId().equalsIgnoreCase("") &&
                    sessionManager.getQaSessionId().equalsIgnoreCase("") &&
                    sessionManager.get_hide_mr_discussion().equalsIgnoreCase("1") &&
                    sessionManager.get_hide_mr_presenters().equalsIgnoreCase("1")) {
                linear_content.setVisibility(View.GONE);
                layout_main.setGravity(Gravity.CENTER);
                layout_main.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                linear_content.setVisibility(View.VISIBLE);

            }


            frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // PixelToDP(200) converts 200 dp to pixels, for example 400 pixels at density 2.0.
            frameLayout.getLayoutParams().height = PixelToDP(200);

            frameLayout.requestLayout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoGridContainer.requestGridLayout(getActivity());
                }
            }, 100);
        }
    }

    /**
     * Treats its argument as density-independent pixels and returns device pixels: applyDimension
     * with COMPLEX_UNIT_DIP multiplies by the display density, so 200 at density 2.0 gives 400.
     * The float result is truncated toward zero by the cast.
     */
    public int PixelToDP(int px) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                px,
                r.getDisplayMetrics()
        );
    }


    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        if (!statsManager().isEnabled())
            return;

        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(0);
        if (data == null)
            return;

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
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        if (!statsManager().isEnabled())
            return;

        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(0);
        if (data == null)
            return;

        data.setWidth(mVideoDimension.width);
        data.setHeight(mVideoDimension.height);
        data.setFramerate(stats.sentFrameRate);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (!statsManager().isEnabled())
            return;

        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null)
            return;

        data.setWidth(stats.width);
        data.setHeight(stats.height);
        data.setFramerate(stats.rendererOutputFrameRate);
        data.setVideoDelay(stats.delay);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        if (!statsManager().isEnabled())
            return;

        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null)
            return;

        data.setAudioNetDelay(stats.networkTransportDelay);
        data.setAudioNetJitter(stats.jitterBufferDelay);
        data.setAudioLoss(stats.audioLossRate);
        data.setAudioQuality(statsManager().qualityToString(stats.quality));
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
    }

    @Override
    public void onTokenExpired() {
    }


    /**
     * Binds a new surface to the uid, adds it as a remote tile labelled firstName, and picks the
     * encoder profile again. It does not touch mUidList, which callers manage.
     */
    private void renderRemoteUser(int uid, String firstName) {
        SurfaceView surface = prepareRtcVideo(uid, false);
        mVideoGridContainer.addUserVideoSurface(uid, surface, false, getActivity(), firstName);
        configVideo();
    }

    /**
     * For the own uid, detaches local rendering and removes the local tile; for any other uid,
     * binds it to a null view before removing its tile. mUidList is left to the caller, so
     * configVideo here sees the unchanged count.
     */
    private void removeRemoteUser(int uid) {
        if (uid == selfUid) {
            getRtcEngine().setupLocalVideo(null);
            mVideoGridContainer.removeUserVideo(uid, true, getActivity());
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            mVideoGridContainer.removeUserVideo(uid, false, getActivity());
        }
        configVideo();
    }

    /**
     * Degrees come from OrientationEventListener, 0 when the device is upright in its natural
     * orientation. Within 45 degrees of 0 or 360 counts as portrait: 30 and 330 are portrait, 90
     * is not, and ORIENTATION_UNKNOWN (-1, device lying flat) also counts as portrait.
     */
    private boolean isPortrait(int degree) {
        return degree < 45 || degree > 315;
    }

    // Lower the encoder resolution and bitrate as more users join
    private void configVideo() {
        VideoEncoderConfiguration configuration;
        // Example: own uid plus one remote gives size 2, so VIDEO_DIMENSIONS[3] at 500 kbps; 3 or
        // 4 uids use [2] at 400; 5 or more use [0] at 200. All profiles run at 15 fps in fixed
        // landscape.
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
        // The mirror mode applied to the encoded stream comes from the app-wide config, separate
        // from the local and remote preview mirror indexes.
        configuration.mirrorMode = Constants.VIDEO_MIRROR_MODES[config().getMirrorEncodeIndex()];
        getRtcEngine().setVideoEncoderConfiguration(configuration);
    }

    /**
     * Asks the server whether the given uid is sharing its screen for this event and agenda; the
     * reply arrives as type 2. With no network the request is skipped, so that stream cannot start
     * screen-share mode.
     */
    public void checkMeetingRoomScreenShare(String uid) {
        if (GlobalData.isNetworkAvailable(getActivity())) {

            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.checkBroadcasterByUid,
                    Param.checkBroadcasterByUid(sessionManager.getEventId(), sessionManager.agenda_id(), sessionManager.getUserId(), uid), 2,
                    false, MeetingRoomSessionFragment.this);
        }
    }


    /**
     * Sent with type "0" on entry (onCreateView, onResume) and "1" in onPause; the reply arrives
     * as type 9.
     */
    public void addCheckInTimeAgenda(String type) {

        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.addCheckInTimeAgenda,
                    Param.addCheckInTimeAgenda(sessionManager.getUserId(), sessionManager.getEventId(), sessionManager.getAgenda_Id(), type, "", "0"), 9,
                    false, MeetingRoomSessionFragment.this);
        }
    }

    /**
     * Sent with the same event and agenda parameters both on entry and in onPause; the reply
     * arrives as type 3, and with no network a toast is shown instead.
     */
    public void addJoinAndExitMeetingRoom() {

        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.addJoinAndExitMeetingRoom,
                    Param.addJoinAndExitMeeting(sessionManager.getEventId(), sessionManager.agenda_id()), 3,
                    false, MeetingRoomSessionFragment.this);
        } else {
            ToastC.show(getActivity(), "No Internet Connection");
        }
    }

    /**
     * Reports the given participant count for the event and agenda; the reply arrives as type 1.
     */
    public void updateMeetingCount(String count) {

        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.updateMeetingRoomCount,
                    Param.updateMeetingCount(sessionManager.getEventId(), sessionManager.agenda_id(), count,sessionManager.getUserId()), 1,
                    true, MeetingRoomSessionFragment.this);
        } else {
            ToastC.show(getActivity(), "No Internet Connection");
        }
    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse mVolleyRequestResponse) {

        switch (mVolleyRequestResponse.type) {

            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(mVolleyRequestResponse.output);
                    String success = jsonObject.getString("success");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(mVolleyRequestResponse.output);
                    String success = jsonObject.getString("success");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(mVolleyRequestResponse.output);
                    String success = jsonObject.getString("success");
                    // Expects {"success":"true","data":[{"screen_share":"1","preview_uid":n}]}.
                    // Any other value leaves the mode unchanged, and a missing key throws
                    // JSONException, which is caught below.
                    if (success.equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject screenShareInfo = jsonArray.getJSONObject(0);
                        String screen_share = screenShareInfo.getString("screen_share");
                        if (screen_share.equalsIgnoreCase("1")) {
                            // A participant is sharing the screen: switch to landscape and show only that stream
                            isLandscape = true;
                            // Requesting landscape leads to onConfigurationChanged, which hides
                            // the content pane and collapses the app bar for the share.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                            int preview_uid = screenShareInfo.getInt("preview_uid");
                            uidScreenShare = preview_uid;
                            isScreenShare = true;
                            // Removes every tile except the sharer's, the own preview included;
                            // mUidList keeps all uids so the tiles can be restored when the share
                            // ends.
                            for (int i = 0; i < mUidList.size(); i++) {
                                if (mUidList.get(i) != uidScreenShare) {
                                    removeRemoteUser(mUidList.get(i));
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(mVolleyRequestResponse.output);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 9:
                try {
                    JSONObject jsonObject = new JSONObject(mVolleyRequestResponse.output);
                    String success = jsonObject.getString("success");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * Adds the local preview as the tile keyed 0, labelled with the user's first name, and marks
     * audio as on. It is called from initview and when screen-share mode is left.
     */
    private void startBroadcast() {
        SurfaceView surface = prepareRtcVideo(0, true);
        mVideoGridContainer.addUserVideoSurface(0, surface, true, getActivity(), sessionManager.getFirstName());
        mMuteAudioBtn.setActivated(true);
        if (sessionManager.getPresantationId().equalsIgnoreCase("") &&
                sessionManager.getQaSessionId().equalsIgnoreCase("") &&
                sessionManager.get_hide_mr_discussion().equalsIgnoreCase("1") &&
                sessionManager.get_hide_mr_presenters().equalsIgnoreCase("1")) {
            linear_content.setVisibility(View.GONE);
            layout_main.setGravity(Gravity.CENTER);
            layout_main.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            linear_content.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Flips the button first and then applies its new state, so the engine's beauty effect follows
     * the button.
     */
    public void onBeautyClicked(View view) {
        view.setActivated(!view.isActivated());
        getRtcEngine().setBeautyEffectOptions(view.isActivated(),
                Constants.DEFAULT_BEAUTY_OPTIONS);
    }

    public void onSwitchCameraClicked() {
        getRtcEngine().switchCamera();
    }

    /**
     * The current state is passed before flipping: an activated (unmuted) button calls
     * muteLocalAudioStream(true) and becomes inactive; the next click unmutes it.
     */
    public void onMuteAudioClicked(View view) {
        getRtcEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    /**
     * When video is on, the local tile is removed and the stream muted; when off, a fresh local
     * surface and tile are created and the stream is unmuted. The button then flips.
     */
    public void onMuteVideoMuteClicked(View view) {

        if (view.isActivated()) {
            mVideoGridContainer.removeUserVideo(0, true, getActivity());
        } else {

            SurfaceView surface = prepareRtcVideo(0, true);
            mVideoGridContainer.addUserVideoSurface(0, surface, true, getActivity(), sessionManager.getFirstName());

        }
        getRtcEngine().muteLocalVideoStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }


    /**
     * Creates a renderer surface and binds it to the engine, either as the local view (uid 0 with
     * the local mirror setting) or as the given remote uid's view (with the remote mirror
     * setting). RENDER_MODE_HIDDEN fills the surface and crops any overflow. The caller must add
     * the returned surface to a layout.
     */
    public final SurfaceView prepareRtcVideo(int uid, boolean local) {


        SurfaceView surface = RtcEngine.CreateRendererView(getActivity().getApplicationContext());


        if (local) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0, Constants.VIDEO_MIRROR_MODES[config().getMirrorLocalIndex()]));
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid, Constants.VIDEO_MIRROR_MODES[config().getMirrorRemoteIndex()]));
        }
        return surface;
    }

    /**
     * Tabs appear in a fixed order, discussion, presenters, Q&A and polling, each only when its
     * flag allows it; with none allowed the adapter is empty, matching the four-way test that
     * hides the content pane.
     */
    private void setupViewPager(ViewPager viewPager) {
        LiveStreamingViewPager adapter = new LiveStreamingViewPager(getChildFragmentManager());
        if (!sessionManager.get_hide_mr_discussion().equalsIgnoreCase("1")) {
            adapter.addFrag(new MeetingRoomMessageFragment(), defaultLang.get_1__discussion_Agenda_Detail());
        }

        if (!sessionManager.get_hide_mr_presenters().equalsIgnoreCase("1")) {
            adapter.addFrag(new MeetingRoomPresentersListFragment(), defaultLang.get_1__presenters_Agenda_Detail());
        }
        if (!sessionManager.getQaSessionId().equalsIgnoreCase("")) {
            adapter.addFrag(new QADetailModule_Fragment(true), defaultLang.get_1__q__a_Agenda_Detail());
        }

        if (!sessionManager.getPresantationId().equalsIgnoreCase("")) {
            adapter.addFrag(new Presantation_Detail_Fragment(true, true), defaultLang.get_1__polling_Agenda_Detail());
        }

        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);

        viewPager.setAdapter(adapter);
    }


    /**
     * Pager adapter over two parallel lists: index i in both gives a page and its tab title.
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

        /**
         * Fragment and title are appended together so that the two lists stay the same length.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * POSITION_NONE makes the pager rebuild every page whenever the adapter reports a change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * The tab bar background uses the top text colour, while the indicator and tab text use the
     * top background colour. Color.parseColor throws IllegalArgumentException for an unparseable
     * colour string.
     */
    private void setUpTabLayout() {

        live_stream_tab_layout.setBackgroundColor(Color.parseColor(sessionManager.getTopTextColor()));
        live_stream_tab_layout.setSelectedTabIndicatorColor(Color.parseColor(sessionManager.getTopBackColor()));
        live_stream_tab_layout.setTabTextColors(ColorStateList.valueOf(Color.parseColor(sessionManager.getTopBackColor())));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.vellaZa.R.layout.fragment_session_meeting_room, container, false);
        // Keeps this fragment instance across activity recreation, so its fields and the static
        // references survive a configuration change.
        setRetainInstance(true);
        getActivity().setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);
        meetingRoomSessionFragment = MeetingRoomSessionFragment.this;
        // Every instance joins as a broadcaster; isBroadcaster is set to match.
        role = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER;
        isBroadcaster = true;
        sessionManager = new SessionManager(getActivity());
        meetingRoomUserArrayList = new ArrayList<>();

        mUidList = new ArrayList<>();

        agoraAPI = AppController.getInstance().getmAgoraAPI();
        getAppController().registerEventHandler(this);
        configVideo();
        addCallback();
        joinChannel();
        addCheckInTimeAgenda("0");


        initview(v);
        // TabLayout listens for the adapter that setupViewPager sets afterwards and builds its
        // tabs then.
        live_stream_tab_layout.setupWithViewPager(live_stream_view_pager);

        setUpTabLayout();

        setupViewPager(live_stream_view_pager);


        // Start of the stay that setUpTimeEnd measures in onStop; onResume resets it after a
        // logout.
        startTime = new Date().getTime();

        addJoinAndExitMeetingRoom();


        // Each orientation change posts its own task, which runs 2 s later. If the physical
        // orientation then matches the requested one, for example the device is turned past 45
        // degrees while isLandscape is true, the lock is replaced by SCREEN_ORIENTATION_USER so
        // the user's rotation setting applies again.
        orientationEventListener = new OrientationEventListener(getActivity().getApplicationContext()) {
            @Override
            public void onOrientationChanged(final int orientation) {


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Failures such as the fragment being detached by the time the delayed
                        // task runs are swallowed.
                        try {
                            boolean isPortarit = isPortrait(orientation);
                            if (isPortarit == false && isLandscape == true) {

                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

                            } else if (isPortarit == true && isLandscape == false) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

                            }
                        } catch (Exception e) {

                        }
                    }
                }, 2000);
            }
        };
        orientationEventListener.enable();


        return v;
    }

    /**
     * Joins the video channel from the configured name, using the user's ID as uid, and turns the
     * engine proxy on; every leave path turns it off again.
     */
    private void joinChannel() {
        String token = "";
        // An empty token is passed as null, so the join uses no token.
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "")) {
            token = null;
        }

        // Integer.parseInt throws NumberFormatException when the user ID is not a plain decimal
        // int.
        getRtcEngine().joinChannel(token, config().getChannelName(), "", Integer.parseInt(sessionManager.getUserId()));


        getRtcEngine().setParameters("{\"rtc.enable_proxy\":true}");
    }


    @Override
    public void onPause() {
        super.onPause();
        if (meetingRoomUserArrayList.size() > 0) {
            // Sends one less than the participant count, for example 4 entries gives "3"; an empty
            // list sends "0".
            updateMeetingCount(String.valueOf(meetingRoomUserArrayList.size() - 1));

        } else {
            updateMeetingCount(String.valueOf(0));
        }

        statsManager().clearAllData();
        getAppController().removeEventHandler(this);
        // The exit check-in ("1") pairs with the "0" sent on entry.
        addCheckInTimeAgenda("1");
        getRtcEngine().leaveChannel();
        getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
        addJoinAndExitMeetingRoom();
        sendSocketForExitMeetingRoom();
        isPaused = true;
    }

    /**
     * Sends {"event":"MeetingGreenroom","type":"meetingroom_count_update","id":<agenda id>} over
     * the shared WebSocket client; a JSON error is printed and nothing is sent.
     */
    private void sendSocketForExitMeetingRoom() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("event", "MeetingGreenroom");
            jsonObject.put("type", "meetingroom_count_update");
            jsonObject.put("id", sessionManager.getAgenda_Id());

            WebSocketClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming back from onPause, registers and joins the video channel again and reports the
     * entry, as onCreateView does; where onStop logged the messaging client out, logs in, joins
     * the messaging channel anew and restarts the time onStop reports. The uids are tracked
     * afresh from the join's callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            isPaused = false;
            mUidList.clear();
            getAppController().registerEventHandler(this);
            joinChannel();
            addCheckInTimeAgenda("0");
            addJoinAndExitMeetingRoom();
            if (!agoraAPI.isLoggedIn()) {
                rtmChannel.release();
                agoraAPI = AppController.getInstance().getmAgoraAPI();
                addCallback();
                startTime = new Date().getTime();
            }
        }
    }

    @Override
    public void onDestroyView() {
        orientationEventListener.disable();
        rtmChannel.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onStop() {

        rtmChannel.leave(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                errorInfo.getErrorDescription();
            }
        });

        agoraAPI.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
            }

            @Override
            public void onFailure(ErrorInfo failResult) {
                failResult.getErrorDescription();
            }
        });


        // Reports the time since startTime before the leave steps below.
        setUpTimeEnd();
        statsManager().clearAllData();
        getAppController().removeEventHandler(this);
        getRtcEngine().leaveChannel();
        getRtcEngine().setParameters("{\"rtc.enable_proxy\":false}");
        super.onStop();
    }

    /**
     * Formats the time since startTime as hh:mm:ss with two-digit fields, for example 3,725,000 ms
     * gives "01:02:05". Hours wrap at 24, so 25 hours show as "01".
     */
    private void setUpTimeEnd() {
        long milliSec = new Date().getTime() - startTime;

        int seconds = (int) ((milliSec / 1000) % 60);
        int minutes = (int) ((milliSec / (1000 * 60)) % 60);
        int hours = (int) ((milliSec / (1000 * 60 * 60)) % 24);


        String sec = String.valueOf(seconds);
        String mins = String.valueOf(minutes);
        String hrs = String.valueOf(hours);


        if (String.valueOf(sec).length() <= 1) {
            sec = "0" + sec;
        }


        if (String.valueOf(mins).length() <= 1) {
            mins = "0" + mins;
        }

        if (String.valueOf(hrs).length() <= 1) {
            hrs = "0" + hrs;
        }


        getSaveSessionTracking(hrs + ":" + mins + ":" + sec);


    }

    /**
     * Posts the formatted time for the event, user and agenda with type 4; with no network a toast
     * is shown instead.
     */
    private void getSaveSessionTracking(String time) {
        if (GlobalData.isNetworkAvailable(getActivity())) {

            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getSavesessionTracking,
                    Param.SaveSessionTimeTrack(sessionManager.getEventId(), sessionManager.getUserId(),
                            sessionManager.getAgenda_Id(),
                            time, "1"), 4,
                    false, MeetingRoomSessionFragment.this);

        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Casts the hosting activity's application; the engine, its config and the stats below all
     * come from this single app-wide object.
     */
    public final AppController getAppController() {
        return (AppController) getActivity().getApplication();
    }


    public final EngineConfigLive config() {
        return getAppController().engineConfig();
    }


    public final StatsManager statsManager() {
        return getAppController().statsManager();
    }

    public final RtcEngine getRtcEngine() {
        return getAppController().rtcEngineLive();
    }

    /**
     * Web view client that handles page loads for the video web view; only code inside this
     * fragment can create it.
     */
    public class AutoPlayYoutubeVideoWebViewClient extends WebViewClient {

        private AutoPlayYoutubeVideoWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Treats a finished page like started playback: dismisses the progress dialog and
            // applies the content-pane rule.
            isRunnnig = true;
            GlobalData.dismissDialog(getmProgressDialog);
            if (sessionManager.getPresantationId().equalsIgnoreCase("") &&
                    sessionManager.getQaSessionId().equalsIgnoreCase("") &&
                    sessionManager.get_hide_mr_discussion().equalsIgnoreCase("1") &&
                    sessionManager.get_hide_mr_presenters().equalsIgnoreCase("1")) {
                linear_content.setVisibility(View.GONE);
                layout_main.setGravity(Gravity.CENTER);
                layout_main.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                linear_content.setVisibility(View.VISIBLE);

            }
            // Simulate a tap in the centre of the page to start playback
            long downTime = SystemClock.uptimeMillis();
            // The press starts 100 ms after downTime and the release follows 2 ms later, so the
            // pair reads as one short tap.
            long eventTime = downTime + 100L;

            float x = 0.0f;
            float y = 0.0f;

            // The tap point is computed from the view's position and size with integer halving,
            // for example left 0 and width 1080 give x = 540.
            x = view.getLeft() + (view.getWidth() / 2);
            y = view.getTop() + (view.getHeight() / 2);


            int metaState = 0;
            MotionEvent motionDown = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_DOWN,
                    x,
                    y,
                    metaState
            );

            // Marks both events as pointer input so the view handles them as touches.
            motionDown.setSource(InputDevice.SOURCE_CLASS_POINTER);

            MotionEvent motionUp = MotionEvent.obtain(
                    downTime,
                    eventTime + 2,
                    MotionEvent.ACTION_UP,
                    x,
                    y,
                    metaState
            );

            motionUp.setSource(InputDevice.SOURCE_CLASS_POINTER);

            view.dispatchTouchEvent(motionDown);
            view.dispatchTouchEvent(motionUp);
        }
    }
}
