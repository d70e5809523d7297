/*
 * Lets the user block out a time range on a chosen date and sends it to the server as a block
 * entry. On creation it reads which screen opened it from the arguments and requests the available
 * dates (reply type 1); each date pick then requests that date's time slots (type 2), which fill
 * the start and end pickers. Choosing a start time narrows the end times to later slots, and the
 * end picker stays locked until a start is chosen. Submit validates the four inputs, then sends
 * one of three addBlock requests tagged 5, 6 or 7 according to origin. getVolleyRequestResponse
 * dispatches every reply by that tag and, on success, reloads the originating screen through
 * MainActivity.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements VolleyInterface so this fragment receives every server reply in
 * getVolleyRequestResponse, told apart by the integer tag passed when each VolleyRequest is built.
 */
public class RequestMettingBlock_Fragment extends Fragment implements VolleyInterface{
    TextView dateView,startTimeView,endTimeView,fullNameView,submitView;
    /**
     * Only endTimeList gets an inline list, but init replaces all four with fresh lists, so they
     * can be used only after init runs in onCreateView. allTimeList holds every slot for the date,
     * startTimeList holds all but the last, and endTimeList holds the slots after the chosen
     * start.
     */
    ArrayList<String> dateList,allTimeList,startTimeList,endTimeList=new ArrayList<>();
    SessionManager session;
    JSONObject meetingJson;
    String selectedDate;
    String selectedStartTime;
    String selectedEndTime;
    /**
     * The three origin flags default to empty, so the equalsIgnoreCase checks in the submit
     * methods never see null. At most one of them is set from the arguments.
     */
    String blockMessage,agendaFlag="",meetingFlag="",notificationFlag="";
    /**
     * -1 means no start time is chosen for the current date. Otherwise it is the picked position
     * in startTimeList, which equals the slot's index in allTimeList because startTimeList is
     * allTimeList minus its last entry. It gates the end-time picker.
     */
    int selectedStartIndex=-1;
    EditText blockMessageEdit;
    /**
     * Replaced by getArguments() in onCreateView and read again at submit and in the type 1 reply.
     */
    Bundle bundle=new Bundle();


    public RequestMettingBlock_Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_request_metting_block_, container, false);
        // The cast requires the host activity to be MainActivity; the same holds in the type 5 to
        // 7 replies.
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.setDrawerState(false);
        getActivity().setTitle("");

        // getting data from passing bundle in fragments
        bundle=getArguments();
        // Keys are checked in the order fromAgenda, fromMetting, fromNotification. The first key
        // present wins and sets only its own flag, whose stored value the matching submit method
        // later compares with the key name.
        if (bundle.getString("fromAgenda") != null){
            agendaFlag = bundle.getString("fromAgenda");
        }
        else if (bundle.getString("fromMetting") != null){
            meetingFlag = bundle.getString("fromMetting");
        }else if (bundle.getString("fromNotification") != null){
            notificationFlag = bundle.getString("fromNotification");
        }

        init(v);
        // Starts the dates request right after init, because the reply handler needs the session
        // and the lists that init creates.
        getDate();

        // Rounded rectangle with a corner radius of 50 px, filled through
        // AppUiHelper.applyTopBackColor using the session and then set as the submit button
        // background.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(50);
        shape.setShape(GradientDrawable.RECTANGLE);
        AppUiHelper.applyTopBackColor(session, shape);
        submitView.setBackground(shape);
        AppUiHelper.applyTopTextColorToTextView(session, submitView);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Focus is dropped and all four inputs are copied into fields before
                    // validation, because the submit methods build their requests from these
                    // fields rather than from the views.
                    blockMessageEdit.clearFocus();
                    selectedDate=dateView.getText().toString();
                    selectedStartTime=startTimeView.getText().toString();
                    selectedEndTime=endTimeView.getText().toString();
                    blockMessage=blockMessageEdit.getText().toString();
                // Validation stops at the first field still showing its placeholder, in the order
                // date, start, end, message. The placeholders compared here must match the texts
                // the pickers write back when they reset a field.
                if(AppUiHelper.isTextEqualIgnoreCase(dateView,"Select Date")){
                    dateView.setError("Please Select Date");
                } else if(AppUiHelper.isTextEqualIgnoreCase(startTimeView,"Select Start Time")){
                    startTimeView.setError("Please Select Start Time");
                }else if(AppUiHelper.isTextEqualIgnoreCase(endTimeView,"Select End Time")){
                    endTimeView.setError("Please Select End Time");
                }else if(blockMessageEdit.getText().toString().equalsIgnoreCase("")){
                    blockMessageEdit.setError("Please enter block time messages");
                }else  {
                    blockMessageEdit.clearFocus();
                    hideKeyboard(getActivity());
                    if (GlobalData.isNetworkAvailable(getActivity())) {
                        // Routing checks the argument keys in the order meeting, notification, and
                        // sends anything else to the agenda path. Each submit method then sends
                        // only when its own flag holds the expected value, so a mismatch sends
                        // nothing.
                        if (bundle.getString("fromMetting") != null) {
                            perfomrRequestMetting();
                        } else if (bundle.getString("fromNotification") != null) {
                            performNotification();
                        } else {
                            perfomrRequestMettingfromAgenda();
                        }
                    } else {
                        ToastC.show(getActivity(), "No Internet Connection");
                    }
                }
            }
        });

        dateView.setOnClickListener(clickedDate -> {
            // Dates arrive asynchronously in the type 1 reply, and the picker does not open until
            // at least one is loaded.
            if(dateList.size()>0){
                new MaterialDialog.Builder (getActivity())
                        .title (R.string.rqtMettingdate)
                        .items (dateList)
                        .itemsCallback ((dialog, itemView, position, text) -> {
                            // Picking a date clears the start index and resets both time labels to
                            // their placeholders. This means a time chosen for the previous date
                            // can neither be submitted nor used to open the end picker.
                            dateView.setError(null);
                            selectedStartIndex=-1;
                            startTimeView.setText("Select Start Time");
                            endTimeView.setText("Select End Time");
                            dateView.setText(dateList.get(position));
                            dateList.get(position).toLowerCase();
                            // Fetches the slots for that date; the type 2 reply replaces all three
                            // time lists.
                            getTimeFromDate(dateList.get(position));

                        })
                        .show ();
            }
            else
                ToastC.show(getActivity(),"Please Wait...");
        });
        startTimeView.setOnClickListener(clickedStartTime -> {
            // startTimeList is empty until the type 2 reply arrives. It also stays empty when a
            // date has a single slot, since the last slot is never offered as a start.
            if(startTimeList.size()>0){
                new MaterialDialog.Builder (getActivity())
                        .title (R.string.rqtMettingTime)
                        .items (startTimeList)
                        .itemsCallback ((dialog, itemView, position, text) -> {
                            selectedStartIndex=position;
                            startTimeView.setText(startTimeList.get(position));
                            startTimeView.setError(null);
                            // end times are the times after the chosen start time
                            endTimeList=new ArrayList<>();;
                            endTimeList.addAll(allTimeList);
                            // Removes indexes from selectedStartIndex down to 0, going downward so
                            // each removal leaves the indexes still to be removed unshifted.
                            // Example: with slots 9:00, 9:30, 10:00, 10:30 and start 9:30 (index
                            // 1), index 1 and then index 0 are removed, leaving 10:00 and 10:30.
                            for(int i=selectedStartIndex;i>=0;i--){
                                endTimeList.remove(i);
                            }
                            // A previously chosen end time is kept only if it still comes after
                            // the new start. Otherwise the label returns to its placeholder, so
                            // validation will ask for it again.
                            if(!endTimeList.contains(endTimeView.getText().toString()))
                                endTimeView.setText("Select End Time");


                        })
                        .show ();
            }
            else
                ToastC.show(getActivity(),"Please select Date First");
        });
        endTimeView.setOnClickListener(clickedEndTime -> {
            // Opens only after a start is chosen for the current date, which guarantees
            // endTimeList was rebuilt for that start.
            if(selectedStartIndex>=0){
                new MaterialDialog.Builder (getActivity())
                        .title (R.string.rqtMettingTime)
                        .items (endTimeList)
                        .itemsCallback ((dialog, itemView, position, text) -> {
                            endTimeView.setText(endTimeList.get(position));
                            endTimeView.setError(null);

                        })
                        .show ();
            }
            else
                ToastC.show(getActivity(),"Please select Start Time");
        });
        return v;
    }

    /**
     * Binds the views, creates the four lists and creates the SessionManager whose event id every
     * request in this class sends.
     */
    private void init(View v) {
        dateView=v.findViewById(R.id.txt_date);
        startTimeView=v.findViewById(R.id.txt_starttimerequest);
        endTimeView=v.findViewById(R.id.txt_endtimerequest);
        fullNameView=v.findViewById(R.id.txt_full_name);
        blockMessageEdit=v.findViewById(R.id.edt_blocktimemsg);
        submitView=v.findViewById(R.id.txt_requestsubmit);
        dateList=new ArrayList<>();
        allTimeList=new ArrayList<>();
        endTimeList=new ArrayList<>();
        startTimeList=new ArrayList<>();
        session=new SessionManager(getActivity());
        session.getMultiLangString();
        if (GlobalData.checkForUIDVersion())
            session.getUidCommonKey();
    }


    /**
     * Requests the meeting dates for this event, user and role; the reply comes back as type 1.
     * Without a network it only shows a toast, leaving dateList empty so the date picker keeps
     * answering with a wait message.
     */
    private void getDate() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNew, Param.getRequestMettingDateTimeNew(session.getEventId(),"", session.getUserId(), "1",session.getRolId()), 1, true, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNew, Param.getRequestMettingDateTimeNew(session.getEventId(), "", session.getUserId(), "1",session.getRolId()), 1, true, this);
            }
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }


    /**
     * Hides the soft keyboard using the window token of this fragment's root view, so it must run
     * while that view exists, as it does from the submit click.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService (Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow (getView ().getWindowToken (), 0);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {

        // Every case parses the raw output as JSON and, on any exception, only prints the stack
        // trace. A malformed reply therefore shows the user nothing.
        switch (volleyRequestResponse.type) {
            case 1:
                try {
                    // meetingJson is reset before parsing. When the flag is "1", the server
                    // message is shown and no dates are loaded, so the date picker stays closed.
                    meetingJson = new JSONObject ();
                    JSONObject responseJson = new JSONObject (volleyRequestResponse.output);
                    String str_Success = responseJson.getString ("success");
                    if (str_Success.equalsIgnoreCase ("true")) {
                        String msg=responseJson.getString("flag");
                        if(msg.equalsIgnoreCase("1")) {
                            ToastC.show(getActivity(), responseJson.getString("message"));
                            return;
                        }
                        meetingJson = responseJson;
                        if (meetingJson.length () != 0) {
                            // The attendee name comes from the arguments, not from the reply, and
                            // appears only once a usable date reply arrives.
                            if(bundle.containsKey("attendeeName"))
                                fullNameView.setText(bundle.getString("attendeeName"));
                            try {
                                JSONArray jsonArray = meetingJson.getJSONArray ("meeting_dates");
                                // Dates are appended, not replaced; dateList is fresh from init,
                                // and getDate is called once per view creation. If meeting_dates
                                // is missing, the inner catch leaves the list empty without any
                                // message.
                                for (int i = 0; i < jsonArray.length (); i++) {
                                    dateList.add (jsonArray.get (i).toString());

                                }
                            } catch (Exception e) {
                                e.printStackTrace ();
                            }

                        } else
                            ToastC.show(getActivity(),"Please Wait....");
                    }

                } catch (Exception e) {
                    e.printStackTrace ();
                }
                break;
            case 2:
                try {
                    JSONObject meetingJsons = new JSONObject (volleyRequestResponse.output);
                    String str_Success = meetingJsons.getString ("success");
                    if (str_Success.equalsIgnoreCase ("true")) {
                        // All three lists are cleared first so slots from a previously picked date
                        // never mix in.
                        allTimeList.clear ();
                        startTimeList.clear ();
                        endTimeList.clear ();
                        JSONArray jsonArray = meetingJsons.getJSONArray ("meeting_time");
                        for (int i = 0; i < jsonArray.length (); i++) {
                            // endTimeList receives every slot here, but the end picker stays
                            // locked until a start pick rebuilds it.
                            allTimeList.add (jsonArray.get (i).toString());
                            endTimeList.add (jsonArray.get (i).toString());
                        }
                        // the last time can only be an end time
                        for (int i=0;i<(allTimeList.size ()-1);i++){
                            startTimeList.add(allTimeList.get(i));
                        }

                    } else {
                        // The server message is shown and the three lists are left as they were.
                        ToastC.show(getActivity(),meetingJsons.getString ("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
                break;
            // Shows the server message whether or not the request succeeded.
            case 3:
                try {

                    JSONObject jsonObject = new JSONObject (volleyRequestResponse.output);
                    String value =jsonObject.getString ("success");
                    if( value.equalsIgnoreCase ("true")){

                        ToastC.show(getActivity(),jsonObject.getString ("message"));

                    }
                    else{
                        ToastC.show(getActivity(),jsonObject.getString ("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
                break;
            // On success, removes the fragment registered under the tag "Request Meeting Fragment"
            // from the activity's fragment manager and commits the removal at once.
            case 4:
                try {

                    JSONObject jsonObject = new JSONObject (volleyRequestResponse.output);
                    String value =jsonObject.getString ("success");
                    if( value.equalsIgnoreCase ("true")){

                        ToastC.show(getActivity(),jsonObject.getString ("message"));
                        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                        Fragment mFragment = mFragmentManager.findFragmentByTag("Request Meeting Fragment");
                        mFragmentTransaction.remove(mFragment);
                        mFragmentTransaction.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
                break;
            // Reply to the meeting-origin submit. On success, fragmentBackStackMaintain runs
            // first, then 59 is stored in GlobalData.CURRENT_FRAG before reloadFragment is called.
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject (volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        ToastC.show(getContext(),"Block time added");
                        MainActivity mainActivity = (MainActivity)getActivity();
                        mainActivity.fragmentBackStackMaintain();
                        GlobalData.CURRENT_FRAG = 59;
                        mainActivity.reloadFragment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the agenda-origin submit. It follows the same steps as type 5, but with 6
            // as the CURRENT_FRAG value and an isMeeting argument set to true.
            case 6:
                try {
                    JSONObject jsonObject = new JSONObject (volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        ToastC.show(getContext(),"Block time added");
                        MainActivity mainActivity = (MainActivity)getActivity();
                        mainActivity.fragmentBackStackMaintain();
                        GlobalData.CURRENT_FRAG = 6;
                        Bundle args = new Bundle();
                        args.putBoolean("isMeeting", true);
                        mainActivity.reloadFragment(args);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the notification-origin submit, using 110 with a fromNotification argument
            // set to true. For types 5 to 7, a reply whose success is not "true" shows nothing and
            // leaves the form as it is.
            case 7:
                try {
                    JSONObject jsonObject = new JSONObject (volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        ToastC.show(getContext(),"Block time added");
                        MainActivity mainActivity = (MainActivity)getActivity();
                        mainActivity.fragmentBackStackMaintain();
                        GlobalData.CURRENT_FRAG = 110;
                        Bundle arg = new Bundle();
                        arg.putBoolean("fromNotification", true);
                        mainActivity.reloadFragment(arg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    //perform Notification
    private void performNotification(){
        // Sends the block with tag 7 only when notificationFlag holds "fromNotification". Both
        // branches pass the same event, user, date, times and message.
        if (notificationFlag.equalsIgnoreCase("fromNotification")){
            if(GlobalData.checkForUIDVersion()){
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.RequestMettingAddAppointment, Param.addBlock(session.getEventId(),"",session.getUserId(),selectedDate,"",selectedStartTime,selectedEndTime,blockMessage,""), 7, true, this);
            }else{
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.RequestMettingAddAppointment, Param.addBlock(session.getEventId(),"", session.getUserId(),selectedDate,"",selectedStartTime,selectedEndTime,blockMessage,""), 7, true, this);
            }
        }
    }

    //perform Metting
    private void perfomrRequestMetting() {
        // Tag 5 routes the reply to the meeting-origin case; the request is sent only when
        // meetingFlag holds "fromMetting".
        if (meetingFlag.equalsIgnoreCase("fromMetting")) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.RequestMettingAddAppointment, Param.addBlock(session.getEventId(), "", session.getUserId(), selectedDate, "", selectedStartTime, selectedEndTime, blockMessage, ""), 5, true, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.RequestMettingAddAppointment, Param.addBlock(session.getEventId(), "", session.getUserId(), selectedDate, "", selectedStartTime, selectedEndTime, blockMessage, ""), 5, true, this);
            }
        }
    }
    private void perfomrRequestMettingfromAgenda() {
        // Tag 6 routes the reply to the agenda-origin case. Submit takes this path for any origin
        // other than meeting or notification, but the request is sent only when agendaFlag holds
        // "fromAgenda".
        if (agendaFlag.equalsIgnoreCase("fromAgenda")) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.RequestMettingAddAppointment, Param.addBlock(session.getEventId(), "", session.getUserId(), selectedDate, "", selectedStartTime, selectedEndTime, blockMessage, ""), 6, true, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.RequestMettingAddAppointment, Param.addBlock(session.getEventId(), "", session.getUserId(), selectedDate, "", selectedStartTime, selectedEndTime, blockMessage, ""), 6, true, this);
            }
        }
    }

    /**
     * Stores 115 in GlobalData.CURRENT_FRAG and then asks MainActivity to reload, without
     * arguments.
     */
    private void reload_fragment() {
        GlobalData.CURRENT_FRAG = 115;
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.reloadFragment();
    }


    /**
     * Requests the time slots for the chosen date string as type 2. The two branches differ in the
     * second and fourth parameters: null and "1" when checkForUIDVersion holds, the user id and an
     * empty string otherwise. Both also send session.getRequestTime().
     */
    private void getTimeFromDate(String dateString) {

        if (GlobalData.isNetworkAvailable(getActivity())) {
            if(GlobalData.checkForUIDVersion()){
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_DateDataRequestMetting, Param.getTimeFromDate(session.getEventId(),null,dateString,"1",session.getUserId(),session.getRequestTime(),"",false), 2, true, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_DateDataRequestMetting, Param.getTimeFromDate(session.getEventId(), session.getUserId(), dateString, "", session.getUserId(), session.getRequestTime(), "", false), 2, true, this);
            }
        } else {
            ToastC.show(getActivity (), getString(R.string.noInernet));
        }
    }
}
