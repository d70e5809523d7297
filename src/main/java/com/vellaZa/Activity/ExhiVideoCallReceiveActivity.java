/*
 * Shows the incoming side of an exhibitor video call as a full-screen screen with the caller's
 * name and two buttons, reject and accept. Both buttons share a one-second click guard. Each
 * stores its status in the session, posts it over HTTP with a Volley request, sends a matching
 * ExhibitorCall message through the web socket client and then finishes. Accepting also opens the
 * calling screen with the channel, caller name and caller id. While resumed, the activity listens
 * for a status broadcast, closes itself when the stored status is "0", and stays bound to the web
 * socket service until onPause unbinds it.
 */
package com.vellaZa.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Socket.WebSocketsService;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ExhiVideoCallReceiveActivity extends AppCompatActivity implements VolleyInterface {
    public SessionManager session;
    public BoldTextView userNameText;
    public ImageView hangupButton;
    public ImageView receiveButton;
    public WebSocketsService mService;
    /**
     * Elapsed-realtime timestamp of the last accepted tap, shared by both buttons so that a tap on
     * either one within 1000 ms of it is ignored; it starts at 0, so the first tap passes.
     */
    private long mLastClickTime = 0;
    private BroadcastReceiver broadcastForStatusCalling = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are not read: the screen closes only if the session already
            // holds "0" when the broadcast arrives.
            if (session.getExhi_Status_Call().equalsIgnoreCase("0")) {
                finish();
            }
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            WebSocketsService.WebSocketsBinder binder = (WebSocketsService.WebSocketsBinder) service;
            // Keeps the bound service instance; onServiceDisconnected clears it again if the
            // connection drops.
            mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    public static long getLastClickTime(ExhiVideoCallReceiveActivity activity) {
        return activity.mLastClickTime;
    }

    public static void setLastClickTime(ExhiVideoCallReceiveActivity activity, long value) {
        activity.mLastClickTime = value;
    }

    /**
     * Static entry the click listeners use to reach the private sendStatusForCall.
     */
    public static void dispatchCallStatus(ExhiVideoCallReceiveActivity activity, String status) {
        activity.sendStatusForCall(status);
    }

    private void initView() {
        session = new SessionManager(getApplicationContext());
        hangupButton = findViewById(R.id.iv_hangup);
        receiveButton = findViewById(R.id.iv_receive);
        userNameText = findViewById(R.id.txt_user_name);
    }

    /**
     * Posts the status together with the event id, this user's id and the stored caller id. With
     * no network it only shows a toast, while the caller still updates the session and sends the
     * socket message.
     */
    private void sendStatusForCall(String status) {
        if (GlobalData.isNetworkAvailable(getApplicationContext())) {
            new VolleyRequest(getApplicationContext(), VolleyRequest.Method.POST, MyUrls.ExhibitorStatusCalling, Param.sendExhibitorCallingStatus(session.getEventId(), session.getUserId(), status, session.getExhi_sender_id()), 0, false, this);
        } else {
            ToastC.show(getApplicationContext(), getResources().getString(R.string.noInernet));
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // Only type 0, the type this activity passes with its request, is inspected; parse errors
        // are printed, and a success other than "true" leads to no action.
        if (response.type == 0) {
            try {
                JSONObject jsonObject = new JSONObject(response.output);
                String success = jsonObject.getString("success");
                if (success.equalsIgnoreCase("true")) {
                    jsonObject.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhi_video_call_receive);
        // Hides the status bar so the incoming call fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        checkSelfPermissions();
        // The caller name comes from a static SessionManager field, not from the intent.
        userNameText.setText(SessionManager.user_name_exhi + "\n" + "Calling...");
        hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too soon, for example a tap at 5000 ms followed by one at
                // 5600 ms gives 600 < 1000, so the second tap is ignored.
                if (SystemClock.elapsedRealtime() - ExhiVideoCallReceiveActivity.getLastClickTime(ExhiVideoCallReceiveActivity.this) < 1000) {
                    return;
                }
                ExhiVideoCallReceiveActivity.setLastClickTime(ExhiVideoCallReceiveActivity.this, SystemClock.elapsedRealtime());
                // Stores the reject status locally first, then reports it to the server and to the
                // caller over the socket.
                session.setExhi_Status_Call("0");
                ExhiVideoCallReceiveActivity.dispatchCallStatus(ExhiVideoCallReceiveActivity.this, "0");
                socketSend(session.getExhi_Channel_Id(), session.getExhi_sender_id(), "exhibitor_call_reject");
                finish();
            }
        });

        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - ExhiVideoCallReceiveActivity.getLastClickTime(ExhiVideoCallReceiveActivity.this) < 1000) {
                    return;
                }
                ExhiVideoCallReceiveActivity.setLastClickTime(ExhiVideoCallReceiveActivity.this, SystemClock.elapsedRealtime());
                // Accept reports "1" before storing it, the reverse of the reject order; the
                // session value is what the status broadcast receiver checks.
                ExhiVideoCallReceiveActivity.dispatchCallStatus(ExhiVideoCallReceiveActivity.this, "1");
                session.setExhi_Status_Call("1");
                session.setEhhibuterconnect("");
                socketSend(session.getExhi_Channel_Id(), session.getExhi_sender_id(), "exhibitor_call_receive");
                // The calling screen gets the channel, the caller name and the caller id, which it
                // receives under the key receiver_id.
                Intent toCallVideoActivity = new Intent(ExhiVideoCallReceiveActivity.this, ExhiVideoCallingActivity.class);
                toCallVideoActivity.putExtra("channel_id", session.getExhi_Channel_Id());
                toCallVideoActivity.putExtra("user_name", SessionManager.user_name_exhi);
                toCallVideoActivity.putExtra("receiver_id", session.getExhi_sender_id());
                startActivity(toCallVideoActivity);

                finish();
            }
        });
    }

    private void checkSelfPermissions() {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistered from the application context because onResume registers it there, so each
        // pause undoes the registration made by the resume before it.
        getApplicationContext().unregisterReceiver(broadcastForStatusCalling);
        if (mConnection != null) {
            unbindService(mConnection);
        }
    }

    @SuppressLint({"NewApi"})
    @Override
    public final void onResume() {
        super.onResume();
        // Registered again on every resume for the given action string, so status broadcasts are
        // only handled while the screen is in the foreground.
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerExportedReceiver(getApplicationContext(), broadcastForStatusCalling, new IntentFilter("com.AITL21.getStatusForCalling"));
        Intent mIntent = new Intent(this, WebSocketsService.class);
        // BIND_AUTO_CREATE creates the socket service if it is not already running; the binding
        // lasts until the matching unbindService in onPause.
        bindService(mIntent, mConnection,
                BIND_AUTO_CREATE);
    }

    /**
     * Builds an ExhibitorCall JSON message with the given type, this user's id, the receiver and
     * the channel, and passes its text to the static WebSocketClient.send; if building it throws a
     * JSONException, the error is printed and nothing is sent.
     */
    public void socketSend(String channelId, String receiverId, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", "ExhibitorCall");
            json.put("type", type);
            json.put("user_id", session.getUserId());
            json.put("receiver_id", receiverId);
            json.put("channel_id", channelId);
            WebSocketClient.send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
