/*
 * Shows the live-stream comment list for the session's current agenda and lets a signed-in user
 * post comments and typing signals. On creation it records a check-in and requests page 1 of
 * comments over Volley. The shared getVolleyRequestResponse callback routes each reply by request
 * code (9 check-in, 0 posted comment, 1 comment page) into the comments list that backs the
 * adapter. Further pages load as the user scrolls down, gated by canLoadMore so page requests do
 * not overlap. Live changes arrive as broadcasts: new or deleted comments, and typing status,
 * which this user's own typing also sends out over WebSocketClient as JSON events.
 */
package com.vellaZa.Fragment.LiveStreamingModule;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers;
import com.vellaZa.Adapter.Agenda.CommentAgendaAdapter;
import com.vellaZa.Bean.AgendaData.AgendaCommentList;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Volley callback for all three request kinds it starts, so the codes passed to
 * VolleyRequest must stay distinct: 9, 0 and 1 each select their own branch in
 * getVolleyRequestResponse.
 */
public class LiveStreamListingFragment extends Fragment implements VolleyInterface {

    public SessionManager sessionManager;
    public DefaultLanguage.DefaultLang defaultLang;
    public Context context;
    public RecyclerView recyclerView;

    public EditText messageInput;
    public ImageView sendButton;

    public String commentText = "";
    private BroadcastReceiver messageReceiver = new LiveStreamMessageReceiver();
    /**
     * Relays typing events to setCommentStatus; the intent has to carry both "msg" and "types"
     * extras, since setCommentStatus calls methods on the type string.
     */
    private BroadcastReceiver messageStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message_status = intent.getExtras().getString("msg");
            String type = intent.getExtras().getString("types");
            setCommentStatus(message_status, type);
        }
    };

    public LinearLayout statusLayout;
    public TextView statusText;
    public LinearLayoutManager layoutManager;
    public CommentAgendaAdapter commentAdapter;
    public ArrayList<AgendaCommentList> comments;

    /**
     * Scroll snapshot from the layout manager, refreshed on each downward scroll and compared to
     * decide when to fetch the next page.
     */
    public int visibleItemCount, totalItemCount;
    public int lastVisiblePosition;
    /**
     * Page count reported by the last comment-list response; it stays 0 until the first page
     * arrives, so isLastPage cannot be set before then.
     */
    public int totalPages;
    public Boolean isLastPage = false;
    /**
     * Set true only after a page with at least one comment is received, and cleared when the next
     * page is requested, so scrolling cannot start overlapping page requests.
     */
    public Boolean canLoadMore = false;
    public int currentPage = 1;
    /**
     * When true, setCommentData prepends only the first row of the response instead of appending
     * the whole page; it is reset to false after each page is applied.
     */
    public Boolean isFirstLoad = false;

    public LiveStreamListingFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for receiver registration, network checks and SessionManager, all of which run
        // after attach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_stream_listing, container, false);

        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initview must run first: it finds the views and builds sessionManager, which every call
        // below uses.
        initview(rootView);
        comments = new ArrayList<>();
        // Paging restarts from page 1 each time the view is created.
        currentPage = 1;
        isLastPage = false;
        // Records a check-in with type "0"; its reply comes back as request code 9.
        addCheckInTimeAgenda("0");

        getCommentList();


        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Objects.toString(s);

                // Each keystroke cancels the pending stop timer, so the stop event fires only
                // after 3 seconds without changes.
                if (typingTimer != null) {
                    typingTimer.cancel();
                }

                // The typing event is sent once per burst: the flag is cleared here and set again
                // only when the timer finishes or a comment is sent. Typing "hi" sends one typing
                // event on the first character and one stop event 3 seconds after the second.
                if (canSendTyping) {
                    canSendTyping = false;
                    sendCommentStatusToSocket(false);
                }

                typingTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        canSendTyping = true;
                        sendCommentStatusToSocket(true);
                    }
                };

                typingTimer.start();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input counts as empty.
                commentText = messageInput.getText().toString().trim();
                // Users who are not logged in get the login dialog instead of posting.
                if(sessionManager.isLogin()){
                    if(commentText.equalsIgnoreCase("") || commentText.length() == 0){
                        ToastC.show(getActivity(),"Please Enter Message");
                    }else {
                        messageInput.clearFocus();
                        sessionManager.keyboradHidden(messageInput);
                        // Clearing the text fires onTextChanged, which can send a typing event and
                        // start a new timer; the cancel and stop event that follow therefore have
                        // to come after this line.
                        messageInput.setText("");
                        if (typingTimer != null) {
                            typingTimer.cancel();
                        }
                        // Re-arming the flag lets the next keystroke send a fresh typing event.
                        canSendTyping = true;
                        sendCommentStatusToSocket(true);
                        // Posts with request code 0; the reply to that code is parsed but does not
                        // change the list.
                        addComment(commentText);
                    }
                }else {
                    sessionManager.alertDailogLogin(getActivity());
                }


            }
        });

        return rootView;
    }

    private void initview(View v) {
        messageInput = v.findViewById(R.id.message);
        sendButton = v.findViewById(R.id.btn_send);
        recyclerView = v.findViewById(R.id.recycler_view);
        statusLayout = v.findViewById(R.id.linear_status_comment);
        statusText = v.findViewById(R.id.txt_comment_status);

        // sessionManager is created here, so nothing that reads it may run before initview.
        sessionManager = new SessionManager(context);
        defaultLang = sessionManager.getMultiLangString();

        messageInput.setMaxLines(3);
        messageInput.setVerticalScrollBarEnabled(true);
        messageInput.setMovementMethod(new ScrollingMovementMethod());
        messageInput.setHint(defaultLang.get_1__comment_hint_Agenda_Detail());
        // Tints the send icon with the session's colour string; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        sendButton.setColorFilter(Color.parseColor(sessionManager.getTopBackColor()));

        comments = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentAgendaAdapter(getActivity(), comments,sessionManager.getUserId(),sessionManager,defaultLang);
        recyclerView.setAdapter(commentAdapter);

        // Loads the next page when scrolled down to the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked; upward scrolls and layout passes with dy 0
                // never trigger a load.
                if(dy > 0){
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (currentPage == totalPages){
                        isLastPage = true;
                    }
                    // Example: 20 items loaded, 8 attached children and last visible position 12
                    // give 20 <= 20, so page currentPage + 1 is requested if canLoadMore is set.
                    if ((totalItemCount) <= (visibleItemCount + lastVisiblePosition) && !isLastPage) {
                        if (canLoadMore){
                            currentPage = currentPage + 1;
                            canLoadMore = false;
                            getCommentList();
                        }
                    }
                }
            }
        });


    }

    public CountDownTimer typingTimer;
    public boolean canSendTyping = true;

    @Override
    public void onResume() {
        super.onResume();
        // The socket start is posted on a Handler for the current thread's looper and runs 800 ms
        // after resume rather than inline.
        new android.os.Handler().postDelayed(() -> AppController.getInstance().socketStartAutomatic(), 800);
        // Comment and delete receivers live from onResume to onPause; each registration here must
        // be matched by the unregister in onPause, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        PlatformHelpers.registerExportedReceiver(context, commentReceiver, new IntentFilter("com.AITL21.socketLiveStreamingCommentBroadcast"));
        PlatformHelpers.registerExportedReceiver(context, commentDeleteReceiver, new IntentFilter("com.AITL21.socketLiveStreamingCommentDeleteBroadcast"));
    }

    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(commentReceiver);
        context.unregisterReceiver(commentDeleteReceiver);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Message and typing-status receivers use the wider onStart to onStop window, so typing
        // status still updates while the fragment is paused but visible.
        PlatformHelpers.registerExportedReceiver(context, messageReceiver, new IntentFilter("msgReceived"));
        PlatformHelpers.registerExportedReceiver(context, messageStatusReceiver, new IntentFilter("com.AITL21.messagestatusReceiver"));
    }
    @Override
    public void onStop() {
        super.onStop();
        context.unregisterReceiver(messageReceiver);
        context.unregisterReceiver(messageStatusReceiver);
    }

    /**
     * Builds the typing JSON for the current agenda; the message is the user's full name plus a
     * fixed suffix, which setCommentStatus strips to recover the name, so the suffix text must
     * stay identical in both methods.
     */
    public void sendCommentStatusToSocket(boolean isStopTyping) {
        JSONObject data = new JSONObject();
        try {
            data.put("event", "Greenroom");
            if (isStopTyping) {
                data.put("type", "agenda_comment_typing_stop");
                String msg = sessionManager.getFirstName() + " " + sessionManager.getLastName() + " stop typing....";
                data.put("msg", msg);
            } else {
                data.put("type", "agenda_comment_typing");
                String msg = sessionManager.getFirstName() + " " + sessionManager.getLastName() + " is typing....";
                data.put("msg", msg);
            }
            data.put("id", sessionManager.getAgenda_Id());
            WebSocketClient.send(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setCommentStatus(String msg, String type) {
        // Events whose recovered name equals this user's name, ignoring case, are skipped, so the
        // user does not see their own typing status. For "A B is typing...." the recovered name is
        // "A B".
        if (type.equalsIgnoreCase("agenda_comment_typing")) {
            String myName = sessionManager.getFirstName() + " " + sessionManager.getLastName();
            String typingName = msg.replace(" is typing....", "");
            if (!myName.equalsIgnoreCase(typingName)) {
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText(msg);
            }
        } else if (type.equalsIgnoreCase("agenda_comment_typing_stop")) {
            String myName = sessionManager.getFirstName() + " " + sessionManager.getLastName();
            String stopTypingName = msg.replace(" stop typing....", "");
            if (!myName.equalsIgnoreCase(stopTypingName)) {
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends an agenda_comment event for the current agenda with no message body.
     */
    public void sendDatToSocketServer() {
        JSONObject data = new JSONObject();
        try {
            data.put("event", "Greenroom");
            data.put("type", "agenda_comment");
            data.put("id", sessionManager.getAgenda_Id());
            WebSocketClient.send(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a new comment in two steps: it first rewrites the logo on every existing comment
     * with the same user_id, so that user's older rows show the latest image, then inserts the new
     * comment at index 0, keeping newest first.
     */
    public final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        for (int i = 0; i < comments.size(); i++) {
            AgendaCommentList commentList = comments.get(i);
            if (commentList.getUser_id().equalsIgnoreCase(intent.getExtras().getString("user_id"))) {
                commentList.setLogo(intent.getExtras().getString("image_url"));
                comments.set(i, commentList);
                commentAdapter.updateList(comments);
            }
        }
            // Date, comment image and status are blank because the broadcast supplies only id,
            // text, name, image and user id.
            comments.add(0, new AgendaCommentList(
                intent.getExtras().getString("msg_id")
                , intent.getExtras().getString("msg")
                , intent.getExtras().getString("user_name")
                , intent.getExtras().getString("image_url")
                , ""
                , ""
                , intent.getExtras().getString("user_id")
                , ""));
            commentAdapter.updateList(comments);

        }
    };

    /**
     * Removes only the first comment whose id matches msg_id, then stops; an unknown id leaves the
     * list unchanged.
     */
    public final BroadcastReceiver commentDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (int i = 0; i < comments.size(); i++) {
                AgendaCommentList commentList = comments.get(i);
                if (commentList.getComment_id().equalsIgnoreCase(intent.getExtras().getString("msg_id"))) {
                    comments.remove(i);
                    commentAdapter.updateList(comments);
                    break;
                }
            }
        }
    };

    /**
     * The image path is turned into a full URL only when non-empty; otherwise an empty image
     * string is sent.
     */
    private void addComment(String comment){
        String image = "";
        if (!sessionManager.getImagePath().equalsIgnoreCase("")) {
            image = MyUrls.imge_user + sessionManager.getImagePath();
        }
        // Offline, nothing is sent and a toast is shown; the typed text has already been cleared
        // by the send handler.
        if (GlobalData.isNetworkAvailable(context)) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.agenda_comment_livestreaming
                    , Param.agenda_comments_livestreaming(
                    sessionManager.getEventId()
                    , sessionManager.getAgenda_Id()
                    , comment
                    , sessionManager.getUserId()
                    , image
                    , sessionManager.getFirstName() + " " + sessionManager.getLastName()
                    , sessionManager.getCompany_name()
                    , sessionManager.getTitle()
                    , sessionManager.getTopBackColor())
                    , 0
                    , false
                    , this);
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Fetches currentPage with request code 1; moderators, whose flag is "1", use the moderator
     * endpoint with the same parameters.
     */
    private void getCommentList(){
        if (GlobalData.isNetworkAvailable(context)) {
            if(sessionManager.isModerater().equalsIgnoreCase("1")) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.agenda_comment_detailModerator
                        , Param.agenda_comments_details(
                        sessionManager.getEventId()
                        , sessionManager.getAgenda_Id()
                        , sessionManager.getUserId()
                        , sessionManager.getLangId()
                        , currentPage)
                        , 1
                        , false
                        , this);
            }else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.agenda_comment_detail
                        , Param.agenda_comments_details(
                        sessionManager.getEventId()
                        , sessionManager.getAgenda_Id()
                        , sessionManager.getUserId()
                        , sessionManager.getLangId()
                        , currentPage)
                        , 1
                        , false
                        , this);
            }
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }

    }

    /**
     * Skips silently when offline, whereas the comment requests show a toast.
     */
    public void addCheckInTimeAgenda(String type) {
        if (GlobalData.isNetworkAvailable(context)) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.addCheckInTimeAgenda
                    , Param.addCheckInTimeAgenda(sessionManager.getUserId(),sessionManager.getEventId(),sessionManager.getAgenda_Id(), type,"","0")
                    , 9
                    , false
                    , this);
        }
    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // Dispatches on the request code given to VolleyRequest; codes 9 and 0 only parse the
        // success flag without changing the screen.
        switch (response.type) {
            case 9:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    String success = jsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    String success = jsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    String success = jsonObject.getString("success");
                    if (success.equalsIgnoreCase("true")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // total_page arrives as a string; a non-numeric value throws, is caught
                        // below, and leaves the page unapplied and canLoadMore unchanged.
                        totalPages = Integer.parseInt(jsonObject.getString("total_page"));
                        // An empty page leaves canLoadMore false, so scrolling requests no further
                        // pages.
                        if (data.length() > 0) {
                            setCommentData(data);
                            canLoadMore = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setCommentData(JSONArray data){
        if (isFirstLoad){
            try {
                JSONObject jObj = data.getJSONObject(0);
                comments.add(0,new AgendaCommentList(
                        jObj.getString("comment_id")
                        , jObj.getString("comment")
                        , jObj.getString("name")
                        , jObj.getString("Logo")
                        , jObj.getString("datetime")
                        , jObj.getString("comment_image")
                        , jObj.getString("user_id")
                        , jObj.getString("status")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Appends the page in server order; a row missing any key is logged and skipped while
            // the remaining rows are still added.
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject jObj = data.getJSONObject(i);
                    comments.add(new AgendaCommentList(
                            jObj.getString("comment_id")
                            , jObj.getString("comment")
                            , jObj.getString("name")
                            , jObj.getString("Logo")
                            , jObj.getString("datetime")
                            , jObj.getString("comment_image")
                            , jObj.getString("user_id")
                            , jObj.getString("status")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        commentAdapter.updateList(comments);
        isFirstLoad = false;
    }

}
