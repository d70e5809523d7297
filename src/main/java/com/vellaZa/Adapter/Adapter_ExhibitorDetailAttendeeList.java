/*
 * Shows the attendees linked to one exhibitor as RecyclerView rows and wires each row's buttons
 * either to screen navigation through GlobalData's fragment stack or to network requests. Each
 * button's visibility depends on session flags and on whether the row is the signed-in user. Every
 * request goes through VolleyRequest with this adapter as the callback, and the integer type
 * passed with it (0 to 3) picks the branch in getVolleyRequestResponse that handles the reply. A
 * call click first asks for the receiver's busy status; on a free reply it registers the call,
 * sends a socket message and opens the calling screen. An enquiry click fetches a question and
 * builds a popup in one reused Dialog, shaped by the question type; saving the answer swaps that
 * dialog to a thank-you view. Mutable fields such as selectedAttendeeId, selectedPosition,
 * selectedOption, otherText and questionType carry state from a click to the asynchronous reply
 * that follows it.
 */
package com.vellaZa.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vellaZa.Activity.ExhiVideoCallingActivity;
import com.vellaZa.Activity.LiveStreamActivity;
import com.vellaZa.Activity.RequestMettingActivity;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailAttendeeList;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing VolleyInterface lets every request started here hand its reply back to
 * getVolleyRequestResponse, which tells the replies apart by the type number given when the
 * request was made.
 */
public class Adapter_ExhibitorDetailAttendeeList extends RecyclerView.Adapter<Adapter_ExhibitorDetailAttendeeList.ViewHolder> implements VolleyInterface {

    /**
     * Held by reference, so getItemCount, binding and the later lookup by selectedPosition in
     * setStatusBusy all read the same list.
     */
    public final ArrayList<ExhibitorDetailAttendeeList> attendees;
    public final Activity activity;
    public final SessionManager sessionManager;
    /**
     * Only "1", compared ignoring case, shows a meeting button on a row; any other value hides
     * both the book and see-meetings buttons.
     */
    public final String meetingEnabled;
    /**
     * Read once in the constructor, so a language change in the session does not reach this
     * adapter until it is rebuilt.
     */
    public final DefaultLanguage.DefaultLang defaultLang;
    /**
     * Overwritten with each bound row's id during binding, so after a scroll it holds the last
     * bound row rather than a clicked one; the enquire click sets it again before it is used.
     */
    public String selectedAttendeeId = "";
    /**
     * Labels of the currently ticked checkboxes in an open checkbox question; it is cleared each
     * time such a question is built.
     */
    public final ArrayList<String> selectedCheckboxValues;
    /**
     * Must hold a numeric string, because setStatusBusy parses it with Integer.parseInt to build
     * the call channel.
     */
    public String exhibitorId = "";
    /**
     * Answer value sent by saveEnquiry: a radio label, a comma-joined list of checkbox labels, or
     * a rating as whole-number text.
     */
    public String selectedOption = "";
    /**
     * Free text read from the popup's edit box when Save is pressed, sent alongside
     * selectedOption.
     */
    public String otherText = "";
    /**
     * One dialog serves both the question popup and the thank-you view; each open calls
     * setContentView again, which replaces the previous content.
     */
    public final Dialog dialog;
    /**
     * Row index whose call button was last clicked, kept so the asynchronous busy-status reply can
     * find that attendee again; it is also used as a view id in the popup.
     */
    public int selectedPosition = 0;
    /**
     * A single timestamp shared by the see-meetings, message and call buttons of all rows, so a
     * click on any of them within 1000 ms of another accepted click is dropped.
     */
    private long mLastClickTime = 0;
    /**
     * Question type of the last fetched question, stored so saveEnquiry can send it with the
     * answer.
     */
    public String questionType;

    public Adapter_ExhibitorDetailAttendeeList(ArrayList<ExhibitorDetailAttendeeList> attendees, Activity activity, String exhibitorId, String meetingEnabled) {
        this.attendees = attendees;
        this.activity = activity;
        this.sessionManager = new SessionManager(activity);
        this.exhibitorId = exhibitorId;
        this.meetingEnabled = meetingEnabled;
        this.defaultLang = sessionManager.getMultiLangString();
        selectedCheckboxValues = new ArrayList<>();
        // The dialog is created once with the activity as its context and lives as long as this
        // adapter.
        dialog = new Dialog(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_exhibitordetail_attendeelist, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Gives each view the session's top colour as text colour, a white fill and a 1-pixel stroke
     * in that colour. Each background must be a GradientDrawable or the cast throws, and
     * Color.parseColor throws on a colour string it cannot parse.
     */
    public void selectedTab(ArrayList<BoldTextView> tabsList) {

        for (int p = 0; p < tabsList.size(); p++) {
            tabsList.get(p).setTextColor(Color.parseColor(sessionManager.getTopBackColor()));
            GradientDrawable gradientDrawable = (GradientDrawable) tabsList.get(p).getBackground();
            gradientDrawable.setColor(activity.getResources().getColor(R.color.white));
            gradientDrawable.setStroke(1, Color.parseColor(sessionManager.getTopBackColor()));
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int p) {
        final ExhibitorDetailAttendeeList exhibitorDetailAttendeeList = attendees.get(p);
        GradientDrawable gd = new GradientDrawable();
        // First and last name go on separate lines here, while the booking bundle below joins them
        // with a space.
        holder.attendeeName.setText(exhibitorDetailAttendeeList.getFirstname() + "\n" + exhibitorDetailAttendeeList.getLastname());
        holder.jobTitle.setText(exhibitorDetailAttendeeList.getTitle());
        //Multi lang
        holder.meetingButton.setText(defaultLang.get_3__book_meeting__Exhibitor_Detail());
        holder.messageButton.setText(defaultLang.get_3__message__Exhibitor_Detail());
        holder.videoCallButton.setText(defaultLang.get_3__call__Exhibitor_Detail());
        // The message button shows only when the session flag is "1" and the row is not the
        // signed-in user; every branch sets visibility so a recycled row keeps nothing from its
        // earlier data.
        if (sessionManager.getattendee_hide_send_message().equalsIgnoreCase("1")) {
            if (sessionManager.getUserId().equalsIgnoreCase(exhibitorDetailAttendeeList.getId())) {
                holder.messageButton.setVisibility(View.GONE);
            } else {
                holder.messageButton.setVisibility(View.VISIBLE);
            }
        } else
            holder.messageButton.setVisibility(View.GONE);

        // On the signed-in user's own row the booking button is swapped for a see-my-meetings
        // button; on other rows only the booking button shows.
        if (meetingEnabled.equalsIgnoreCase("1")) {
            if (sessionManager.getUserId().equalsIgnoreCase(exhibitorDetailAttendeeList.getId())) {
                holder.meetingButton.setVisibility(View.GONE);
                holder.seeMeetingButton.setVisibility(View.VISIBLE);
                holder.seeMeetingButton.setText(defaultLang.get_2__see_my_meetings());
            } else {
                holder.seeMeetingButton.setVisibility(View.GONE);
                holder.meetingButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.seeMeetingButton.setVisibility(View.GONE);
            holder.meetingButton.setVisibility(View.GONE);
        }


        //BOOK METTING
        holder.meetingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written to a static field, so it holds just the most recently clicked attendee
                // for whatever screen is opened next.
                SessionManager.AttenDeeId = exhibitorDetailAttendeeList.getId();

                Bundle bundle = new Bundle();
                // The flag and the name travel either as fragment arguments or as activity extras,
                // depending on the host chosen below.
                bundle.putBoolean("isFromAttendee", true);
                bundle.putString("attendeeName", exhibitorDetailAttendeeList.getFirstname() + " " + exhibitorDetailAttendeeList.getLastname());

                // The current fragment id is pushed before switching so back navigation can return
                // to it. Any host but MainActivity opens the request form as its own screen, with
                // the bundle as its extras.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 106;
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).loadFragment(bundle);
                else
                    activity.startActivity(new Intent(activity, RequestMettingActivity.class).putExtras(bundle));
            }
        });

        // Set here for every bound row; the click handler below sets it again because by click
        // time this field may hold a different row's id.
        selectedAttendeeId = exhibitorDetailAttendeeList.getId();
        // Enquire button rule, traced: enquiry flag on and not the own row; if the row's
        // enquiry_button_text is "1", the button shows the success text only when enquiry_done is
        // "1"; otherwise it shows the enquire text only when enquiry_done is not "1". Every other
        // case hides it.
        if (sessionManager.getenable_enquire().equalsIgnoreCase("1")) {
            if (!selectedAttendeeId.equalsIgnoreCase(sessionManager.getUserId())) {
                holder.placeOrderButton.setVisibility(View.VISIBLE);
                if (exhibitorDetailAttendeeList.getEnquiry_button_text().equalsIgnoreCase("1")) {
                    if (sessionManager.getenquiry_done().equalsIgnoreCase("1")) {
                        holder.placeOrderButton.setText(sessionManager.gettext_enquire_success_button());
                    } else {
                        holder.placeOrderButton.setVisibility(View.GONE);
                    }
                } else {
                    if (!sessionManager.getenquiry_done().equalsIgnoreCase("1")) {
                        holder.placeOrderButton.setText(sessionManager.gettext_enquire_button());
                    } else {
                        holder.placeOrderButton.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.placeOrderButton.setVisibility(View.GONE);
            }
        } else {
            holder.placeOrderButton.setVisibility(View.GONE);
        }

        holder.placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to the clicked row is what makes saveEnquiry, reached later through
                // the popup, send the right attendee id.
                selectedAttendeeId = exhibitorDetailAttendeeList.getId();
                // Starts the fetch; the popup opens only when the type-2 reply arrives in
                // getVolleyRequestResponse.
                getExibitorQuestion(selectedAttendeeId);
            }
        });

        holder.seeMeetingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 63;
                // Any host other than MainActivity is cast to LiveStreamActivity, so this adapter
                // expects one of those two activities.
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).loadFragment();
                else
                    ((LiveStreamActivity) activity).loadFragment();
            }
        });

        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // A logged-out user gets the login prompt instead, and no fragment change or stack
                // push happens.
                if (sessionManager.isLogin()) {

                    // The target user's id is stored in a static session field before the fragment
                    // switch.
                    SessionManager.private_senderId = exhibitorDetailAttendeeList.getId();
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 67;
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).loadFragment();
                    else
                        ((LiveStreamActivity) activity).loadFragment();
                } else {
                    sessionManager.alertDailogLogin(activity);
                }

            }
        });


        // The call button never shows on the user's own row; on other rows it follows the row's
        // own is_attendee_for_call_button flag.
        if (exhibitorDetailAttendeeList.getId().equalsIgnoreCase(sessionManager.getUserId())) {
            holder.videoCallButton.setVisibility(View.GONE);
        } else {
            if (exhibitorDetailAttendeeList.getIs_attendee_for_call_button().equalsIgnoreCase("1")) {
                holder.videoCallButton.setVisibility(View.VISIBLE);
            } else {
                holder.videoCallButton.setVisibility(View.GONE);
            }
        }

        holder.videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag is set before the debounce check, so even a click dropped by the 1000
                // ms rule still sets it.
                sessionManager.setEhhibuterconnect("Iscall");
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // A call starts only when the session reports no running call ("0"); the position
                // is saved because the busy-status reply carries no row index.
                if (sessionManager.getMeetingVideoCallRunning().equalsIgnoreCase("0")) {
                    selectedPosition = p;
                    getExhibitorCallingBusyStatus(exhibitorDetailAttendeeList.getId());
                }
            }
        });

        // One listener on the whole row opens that attendee's detail fragment after saving the id
        // in a static session field.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.AttenDeeId = exhibitorDetailAttendeeList.getId();
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 22;
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).loadFragment();
                else
                    ((LiveStreamActivity) activity).loadFragment();

            }
        };
        holder.wholeLayout.setOnClickListener(onClickListener);

        GlobalData.setCheckAvtarImage(activity, sessionManager, exhibitorDetailAttendeeList.getLogo(), SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), exhibitorDetailAttendeeList.getFirstname(), exhibitorDetailAttendeeList.getLastname(), holder.avatarImage, holder.profileName, false,"attendee");

    }

    /**
     * Sent as request type 1, so its reply reaches setStatusBusy through getVolleyRequestResponse.
     * The exhibitor id comes from the session, not from this adapter's exhibitorId field.
     */
    private void getExhibitorCallingBusyStatus(String ReceiverId) {

        if (GlobalData.isNetworkAvailable(activity)) {
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.ExhibitorVideoCallingBusyStatus,
                    Param.sendBusyStatusCalling(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getExhibitorId(), ReceiverId), 1, false, this);
        } else {
            ToastC.show(activity, activity.getString(R.string.noInernet));
        }

    }

    /**
     * Acts on the busy-status reply: status "1" means the receiver is busy and only the server
     * message is shown; any other status starts the call.
     */
    public void setStatusBusy(String status, String mag) {

        if (status.equalsIgnoreCase("1")) {
            MaterialDialog dialog = new MaterialDialog.Builder(activity).title(R.string.app_name).content(mag).canceledOnTouchOutside(true).positiveText("Ok").
                    onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            Bundle bundle = new Bundle();
            // Both ids must be numeric strings; a NumberFormatException goes back to the try block
            // in getVolleyRequestResponse, and the call does not start.
            int id = Integer.parseInt(sessionManager.getUserId());
            int id_Exhibitor = Integer.parseInt(exhibitorId);

            // This must run before socketSend, which reads the exhibitor id back from the session
            // for its message.
            sessionManager.setExhibitorId(exhibitorId);
            // The channel is the sum of the two ids, e.g. user 12 and exhibitor 30 give channel
            // "42".
            int channel_id = id + id_Exhibitor;

            // Both calls look up the attendee at selectedPosition, which the call click stored
            // before the busy-status request.
            getExhibitorVideo(channel_id + "", attendees.get(selectedPosition).getId());
            socketSend(channel_id + "", attendees.get(selectedPosition).getId());
            bundle.putString("channel_id", channel_id + "");
            // First and last name are joined with no space between them.
            bundle.putString("user_name", attendees.get(selectedPosition).getFirstname() + attendees.get(selectedPosition).getLastname());
            // Status "0" is written to the session before the calling screen starts.
            sessionManager.setExhi_Status_Call("0");
            Intent meeting = new Intent(activity, ExhiVideoCallingActivity.class).putExtras(bundle);
            activity.startActivity(meeting);
        }
    }

    /**
     * Builds the call notice as JSON and sends it over the shared WebSocketClient; a JSONException
     * is only printed and nothing is sent.
     */
    public void socketSend(String channel_id, String receiverId) {
        JSONObject json = new JSONObject();

        try {
            json.put("event", "ExhibitorCall");
            json.put("type", "exhibitor_call_status");
            json.put("user_id", sessionManager.getUserId());
            json.put("event_id", sessionManager.getEventId());
            json.put("exhibitor_id", sessionManager.getExhibitorId());
            json.put("receiver_id", receiverId);
            json.put("first_name", sessionManager.getFirstName());
            json.put("last_name", sessionManager.getLastName());
            json.put("msg", sessionManager.getFirstName() + " " + sessionManager.getLastName() + "\nCalling...");
            json.put("channel_id", channel_id);

            // The receiver's id is saved in the session under the sender-id setter, together with
            // the channel id, before the message goes out.
            sessionManager.setExhi_sender_id(receiverId);
            sessionManager.setExhi_Channel_Id(channel_id);

            WebSocketClient.send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the call as request type 0, whose reply is only parsed and checked for success.
     */
    public void getExhibitorVideo(String channel_Id, String video_receiverId) {
        if (GlobalData.isNetworkAvailable(activity)) {
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.ExhiVideoCalling, Param.sendExhibitorVideoCall(sessionManager.getEventId(), sessionManager.getUserId(), channel_Id, video_receiverId), 0, false, this);
        } else {
            ToastC.show(activity, activity.getString(R.string.noInernet));
        }
    }

    /**
     * Builds the enquiry popup from the type-2 reply. Question fields are read from the first
     * element of the "data" array; if any of them is missing, the method returns and no dialog
     * opens.
     */
    private void OpenPopUp(JSONObject response) {
        final String response_type;
        final String SEPARATOR = ",";
        GradientDrawable gd = new GradientDrawable();
        JSONObject jsonObject;
        String question;
        try {
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(13f);
            // getJSONArray and getJSONObject(0) throw on a missing or empty array, which the catch
            // below turns into an early return.
            jsonObject = response.getJSONArray("data").getJSONObject(0);
            question = jsonObject.getString("Question");
            response_type = jsonObject.getString("Question_type");
            questionType = jsonObject.getString("Question_type");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Not cancelable, so only the Cancel button or a later reply closes it.
            dialog.setCancelable(false);
            // A fresh inflate each time means option views added by an earlier popup do not remain
            // in linear_option.
            dialog.setContentView(R.layout.placeorder_exhibitor_popup);
            LinearLayout linearLayoutOption = dialog.findViewById(R.id.linear_option);
            BoldTextView txtView = dialog.findViewById(R.id.checkingtitle);
            final EditText editText_othertext = dialog.findViewById(R.id.editothertext);
            RatingBar ratingBar = dialog.findViewById(R.id.rating);
            BoldTextView BtnSave = dialog.findViewById(R.id.buttonSave);
            txtView.setText(sessionManager.gettext_pop_header());
            BtnSave.setText(sessionManager.gettext_send_button());
            final TextView txtQuestion = dialog.findViewById(R.id.checkingstatus);
            final BoldTextView paragraphtxt = dialog.findViewById(R.id.paragraphtxt);
            txtQuestion.setText(question);
            txtQuestion.setVisibility(View.GONE);// the question label is not shown
            paragraphtxt.setText(sessionManager.gettext_pop_paragraph());
            txtQuestion.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
            gd.setColor(Color.parseColor(sessionManager.getTopBackColor()));
            txtQuestion.setBackground(gd);
            // This label is added to the options area at the end of each branch; only types 2, 3
            // and 4 give it text.
            final TextView txt = new TextView(activity);
            // optString returns an empty string when a key is absent, so these two values are
            // never null.
            String EditBox_name = jsonObject.optString("commentbox_label_text");
            String response_commentBox = jsonObject.optString("show_commentbox");

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Type "1" builds a single-choice list of radio buttons.
            if (response_type.equalsIgnoreCase("1")) {
                final RadioGroup radioGroup = new RadioGroup(activity);
                String option = jsonObject.optString("Option");
                String Comment_box_answer = jsonObject.optString("Answer");
                String Commentbox_style = jsonObject.optString("commentbox_display_style");

                // Options arrive as one string split on commas, e.g. ["Red","Blue"] splits into
                // ["Red" and "Blue"], the bracket strip gives "Red" and "Blue", and the substring
                // drops the first and last character to give Red and Blue.
                ArrayList<String> listofValuesTT = new ArrayList<String>(Arrays.asList(option.toString().split(SEPARATOR)));
                // Saved answers are split on commas without trimming, so they match only if they
                // are stored in the same trimmed form as the options.
                ArrayList<String> listofValues_Answer = new ArrayList<String>(Arrays.asList(Comment_box_answer.toString().split(SEPARATOR)));
                ArrayList<String> listofValues = new ArrayList<>(listofValuesTT);
                ArrayList<String> after_trimValue = new ArrayList<>();
                // append the comment-box option when the comment box is enabled
                if (response_commentBox.equalsIgnoreCase("1")) {
                    if (!Commentbox_style.equalsIgnoreCase("1")) {
                        listofValues.add(listofValues.size(), EditBox_name);
                        editText_othertext.setVisibility(View.GONE);
                    } else {
                        listofValues.add(listofValues.size(), EditBox_name);
                        editText_othertext.setVisibility(View.GONE);
                    }
                }
                // strip brackets and surrounding quotes from each option
                for (int i = 0; i < listofValues.size(); i++) {
                    if (!listofValues.get(i).toString().equalsIgnoreCase(EditBox_name)) {
                        String result_before_trim = listofValues.get(i).toString().replaceAll("[\\[\\](){}]", "");
                        // A piece shorter than two characters after the bracket strip makes
                        // substring throw; the outer catch swallows it, so the dialog is not
                        // shown.
                        String result_after_trim = result_before_trim.substring(1, result_before_trim.length() - 1);
                        after_trimValue.add(result_after_trim);
                    } else {
                        after_trimValue.add(EditBox_name);
                    }
                }
                for (int j = 0; j < listofValues.size(); j++) {
                    final RadioButton radioButton = new RadioButton(activity);
                    String radiovaluetext_before_trim = listofValues.get(j).toString();
                    if (!radiovaluetext_before_trim.toString().equalsIgnoreCase(EditBox_name)) {
                        radiovaluetext_before_trim = listofValues.get(j).toString().replaceAll("[\\[\\](){}]", "");
                        radiovaluetext_before_trim = radiovaluetext_before_trim.substring(1, radiovaluetext_before_trim.length() - 1);
                    } else {
                        radiovaluetext_before_trim = EditBox_name;
                    }
                    radioButton.setText(radiovaluetext_before_trim);
                    radioButton.setPadding(15, 15, 0, 15);
                    radioButton.setTextSize(15);
                    GlobalData.customeRadioColorChange(radioButton, sessionManager);
                    if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                        radioButton.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                        gd.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                        radioButton.setBackground(gd);
                    } else {
                        radioButton.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                        gd.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                        radioButton.setBackground(gd);
                    }
                    LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    radioParams.leftMargin = 50;
                    radioParams.rightMargin = 50;
                    radioParams.topMargin = 50;
                    radioParams.bottomMargin = 0;

                    // The button is added to the group before its layout params are set, so these
                    // params replace the group's defaults.
                    radioGroup.addView(radioButton);
                    radioButton.setLayoutParams(radioParams);
                    // A button is pre-checked when its trimmed label appears among the saved
                    // answer pieces.
                    if (listofValues_Answer.contains(after_trimValue.get(j))) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                    // get(0) always exists, since split returns at least one element, even for an
                    // empty string. When that first answer piece is not one of the options, the
                    // whole answer is treated as free text and put in the edit box.
                    if (!after_trimValue.contains(listofValues_Answer.get(0))) {
                        editText_othertext.setText(Comment_box_answer);
                    } else {
                        editText_othertext.setText("");
                    }
                    // The same listener is set again on each loop pass; only the last one set
                    // remains, and every copy behaves the same.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroups, int checkedId) {
                            RadioButton checkedButton = radioGroups.findViewById(checkedId);
                            // Picking the comment option with style "1" shows the edit box and
                            // clears selectedOption, so the typed text becomes the answer; with
                            // any other style the label itself is sent as the answer.
                            if (checkedButton.getText().toString().equalsIgnoreCase(EditBox_name)) {
                                if (Commentbox_style.equalsIgnoreCase("1")) {
                                    editText_othertext.setVisibility(View.VISIBLE);
                                    final LinearLayout.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) editText_othertext.getLayoutParams();
                                    layoutParams.leftMargin = 50;
                                    layoutParams.rightMargin = 50;
                                    layoutParams.topMargin = 0;
                                    layoutParams.bottomMargin = 20;
                                    editText_othertext.setLayoutParams(layoutParams);
                                    selectedOption = "";
                                } else {
                                    selectedOption = checkedButton.getText().toString();
                                    editText_othertext.setVisibility(View.GONE);
                                    otherText = "";
                                }
                            } else {
                                editText_othertext.setVisibility(View.GONE);
                                selectedOption = checkedButton.getText().toString();
                                otherText = "";
                            }
                        }
                    });
                }
                linearLayoutOption.addView(radioGroup);
                linearLayoutOption.addView(txt, layoutParams);
            } else if (response_type.equalsIgnoreCase("2")) {
                ArrayList<String> listofValuesTT = null;
                if (jsonObject.has("Option")) {
                    final String option = jsonObject.optString("Option");
                    final String Comment_box_answer = jsonObject.optString("Answer");
                    final ArrayList<String> listofValues_Answer = new ArrayList<String>(Arrays.asList(Comment_box_answer.toString().split(SEPARATOR)));
                    String Commentbox_style = jsonObject.optString("commentbox_display_style");

                    listofValuesTT = new ArrayList<>(Arrays.asList(option.toString().split(SEPARATOR)));
                    ArrayList<String> listofValues = new ArrayList<>(listofValuesTT);
                    ArrayList<String> after_trimValue = new ArrayList<>();
                    HashSet set = new HashSet();
                    // append the comment-box option or show the comment box when it is enabled
                    final ArrayList<String> finalListofValues = listofValues;
                    // With style "1" no checkbox is added for the comment; a bold label and an
                    // always-visible edit box are shown below the checkboxes instead.
                    if (response_commentBox.equalsIgnoreCase("1")) {
                        if (!Commentbox_style.equalsIgnoreCase("1")) {
                            finalListofValues.add(finalListofValues.size(), EditBox_name);
                            editText_othertext.setVisibility(View.GONE);
                        } else {
                            txt.setId(selectedPosition);
                            txt.setTextColor(Color.parseColor("#000000"));
                            txt.setPadding(15, 15, 0, 15);
                            txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
                            txt.setText(EditBox_name);
                            txt.setTextSize(17);
                            layoutParams.leftMargin = 50;
                            layoutParams.rightMargin = 50;
                            layoutParams.topMargin = 50;
                            txt.setLayoutParams(layoutParams);
                            txt.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                            gd.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                            txt.setBackground(gd);

                            editText_othertext.setVisibility(View.VISIBLE);
                            final LinearLayout.MarginLayoutParams editTextParams = (ViewGroup.MarginLayoutParams) editText_othertext.getLayoutParams();
                            editTextParams.leftMargin = 50;
                            editTextParams.rightMargin = 50;
                            editTextParams.bottomMargin = 20;
                            editText_othertext.setLayoutParams(editTextParams);
                        }
                    }
                    // strip brackets and surrounding quotes from each option
                    for (int i = 0; i < finalListofValues.size(); i++) {
                        String result_before_trim = "";
                        if (!finalListofValues.get(i).toString().equalsIgnoreCase(EditBox_name)) {
                            result_before_trim = finalListofValues.get(i).toString().replaceAll("[\\[\\](){}]", "");
                            String result_after_trim = result_before_trim.substring(1, result_before_trim.length() - 1);
                            after_trimValue.add(result_after_trim);
                        } else {
                            after_trimValue.add(EditBox_name);
                        }
                    }
                    // Cleared before pre-checking so values ticked in an earlier popup do not
                    // carry into this one.
                    selectedCheckboxValues.clear();
                    for (int j = 0; j < finalListofValues.size(); j++) {

                        final CheckBox checkBox = new CheckBox(activity);
                        String checkboxvaluetext_after_trim;
                        String checkboxvaluetext_before_trim = finalListofValues.get(j).toString();
                        if (!checkboxvaluetext_before_trim.toString().equalsIgnoreCase(EditBox_name)) {
                            checkboxvaluetext_before_trim = finalListofValues.get(j).toString().replaceAll("[\\[\\](){}]", "");
                            checkboxvaluetext_after_trim = checkboxvaluetext_before_trim.substring(1, checkboxvaluetext_before_trim.length() - 1);
                        } else {
                            checkboxvaluetext_after_trim = EditBox_name;
                        }
                        checkBox.setPadding(10, 15, 0, 15);
                        checkBox.setTextSize(15);
                        // Checkbox ids are their indexes, 0 to n-1, unique only within this popup.
                        checkBox.setId(j);
                        checkBox.setText(checkboxvaluetext_after_trim);
                        int listofValuesans = listofValues_Answer.size();
                        final int listofValuesTest = after_trimValue.size();
                        GlobalData.customeCheckboxColorChange(checkBox, sessionManager);

                        if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                            checkBox.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                            gd.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                            checkBox.setBackground(gd);
                        } else {
                            checkBox.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                            gd.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                            checkBox.setBackground(gd);
                        }
                        LinearLayout.LayoutParams checkboxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        checkboxParams.leftMargin = 50;
                        checkboxParams.rightMargin = 50;
                        checkboxParams.topMargin = 50;
                        checkBox.setLayoutParams(checkboxParams);
                        linearLayoutOption.addView(checkBox);
                        // Pre-checked boxes are recorded before their listener exists, so
                        // setChecked here does not add them twice; selectedOption is not
                        // recomputed until a box is toggled.
                        if (listofValues_Answer.contains(after_trimValue.get(j))) {
                            checkBox.setChecked(true);
                            selectedCheckboxValues.add(checkBox.getText().toString());
                        } else {
                            checkBox.setChecked(false);
                        }
                        // Same free-text rule as the radio branch: an unmatched first answer piece
                        // puts the whole answer in the edit box.
                        if (!after_trimValue.contains(listofValues_Answer.get(0))) {
                            editText_othertext.setText(Comment_box_answer);
                        } else {
                            editText_othertext.setText("");
                        }
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    selectedCheckboxValues.add(checkBox.getText().toString());
                                    Gson gson = new Gson();
                                    String json = gson.toJson(selectedCheckboxValues);
                                } else {
                                    selectedCheckboxValues.remove(checkBox.getText().toString());
                                    Gson gson = new Gson();
                                    String json = gson.toJson(selectedCheckboxValues);
                                }
                                // The list text is flattened, e.g. [Red, Blue] becomes "Red, Blue"
                                // and then "Red,Blue", the same comma form used to split options.
                                selectedOption = selectedCheckboxValues.toString().replaceAll("[\\[\\](){}]", "");
                                selectedOption = selectedOption.replaceAll(", ", SEPARATOR);
                            }
                        });
                    }
                    linearLayoutOption.addView(txt, layoutParams);
                }
            } else if (response_type.equalsIgnoreCase("3")) {
                String Comment_box_answer = jsonObject.optString("Answer");
                txt.setId(selectedPosition);
                txt.setTextColor(Color.parseColor("#000000"));
                txt.setPadding(15, 15, 0, 15);
                txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
                txt.setText(EditBox_name);
                txt.setTextSize(17);
                layoutParams.leftMargin = 50;
                layoutParams.rightMargin = 50;
                layoutParams.topMargin = 50;
                txt.setLayoutParams(layoutParams);
                txt.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                gd.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                txt.setBackground(gd);
                editText_othertext.setVisibility(View.VISIBLE);
                editText_othertext.setText(Comment_box_answer);
                final LinearLayout.MarginLayoutParams editTextParams = (ViewGroup.MarginLayoutParams) editText_othertext.getLayoutParams();
                editTextParams.leftMargin = 50;
                editTextParams.rightMargin = 50;
                editText_othertext.setLayoutParams(editTextParams);
                linearLayoutOption.addView(txt, layoutParams);
            } else if (response_type.equalsIgnoreCase("4")) {
                ratingBar.setVisibility(View.VISIBLE);
                String Ratting_val = jsonObject.optString("Answer");
                txt.setId(selectedPosition);
                txt.setTextColor(Color.parseColor("#000000"));
                txt.setPadding(15, 15, 0, 15);
                txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
                txt.setText(EditBox_name);
                txt.setTextSize(17);
                layoutParams.leftMargin = 50;
                layoutParams.rightMargin = 50;
                layoutParams.topMargin = 50;
                txt.setLayoutParams(layoutParams);
                txt.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                gd.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                txt.setBackground(gd);
                ratingBar.getProgressDrawable().setColorFilter(Color.parseColor(sessionManager.getTopBackColor()), PorterDuff.Mode.SRC_ATOP); // for filled stars

                editText_othertext.setVisibility(View.GONE);
                final LinearLayout.MarginLayoutParams editTextParams = (ViewGroup.MarginLayoutParams) editText_othertext.getLayoutParams();
                editTextParams.leftMargin = 50;
                editTextParams.rightMargin = 50;
                editText_othertext.setLayoutParams(editTextParams);
                linearLayoutOption.addView(txt, layoutParams);
                // The saved rating must be a whole number; text such as "4.5" makes parseInt
                // throw, and the outer catch then leaves the dialog unshown.
                if (!Ratting_val.isEmpty()) {
                    ratingBar.setRating(Integer.parseInt(Ratting_val));
                } else {
                    ratingBar.setRating(0);
                }
                // The anonymous listener forwards to the private method of the same name in this
                // adapter, which records the rating.
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        Adapter_ExhibitorDetailAttendeeList.this.onRatingChanged(ratingBar, rating, fromUser);
                    }

                });
            }
            //Submit Button Function
            BtnSave.setOnClickListener(v -> submitEnquiry(editText_othertext, v));

            // Cancel only dismisses the dialog; nothing is sent and the selection fields keep
            // their values.
            BoldTextView RemoveBtn = dialog.findViewById(R.id.buttonCancel);
            RemoveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // getWindow is only valid after setContentView, which is why this comes last, just
            // before show.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.popup_background);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // stores the chosen rating as the selected option
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, e.g. 3.5 stars is stored as "3".
        selectedOption = String.valueOf((int) rating);
    }

    /**
     * Reuses the same dialog and layout as the question popup, hiding the options area and Save
     * button and filling the header and paragraph from the save reply.
     */
    private void OpenThankYouPopUp(JSONObject response) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(13f);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.placeorder_exhibitor_popup);
        LinearLayout linearLayoutOption = dialog.findViewById(R.id.linear_option);
        linearLayoutOption.setVisibility(View.GONE);
        BoldTextView txtView = dialog.findViewById(R.id.checkingtitle);
        EditText editText_othertext = dialog.findViewById(R.id.editothertext);
        RatingBar ratingBar = dialog.findViewById(R.id.rating);
        BoldTextView BtnSave = dialog.findViewById(R.id.buttonSave);
        BtnSave.setVisibility(View.GONE);
        final BoldTextView paragraphtxt = dialog.findViewById(R.id.paragraphtxt);
        // optString gives an empty string when the key is missing, so a reply without these keys
        // shows blank text rather than failing.
        paragraphtxt.setText(response.optString("thank_you_message"));
        paragraphtxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        paragraphtxt.setTypeface(null, Typeface.NORMAL);
        paragraphtxt.setTextColor((ContextCompat.getColor(activity, R.color.dark_gray)));

        txtView.setText(response.optString("thank_you_header"));
        final TextView txtQuestion = dialog.findViewById(R.id.checkingstatus);
        txtQuestion.setVisibility(View.GONE);// the question label is not shown

        BoldTextView RemoveBtn = dialog.findViewById(R.id.buttonCancel);
        RemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel here dismisses the dialog and also moves on to another fragment, unlike
                // Cancel in the question popup.
                dialog.dismiss();
                // Like the other navigation paths, this handles MainActivity and
                // LiveStreamActivity hosts.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 83;
                // Only a MainActivity host calls fragmentBackStackMaintain before loading; a
                // LiveStreamActivity host just loads.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).fragmentBackStackMaintain();
                    ((MainActivity) activity).loadFragment();
                } else
                    ((LiveStreamActivity) activity).loadFragment();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.popup_background);
        dialog.show();

    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // Each case matches the type number passed when the request was made: 0 call registration,
        // 1 busy status, 2 question fetch, 3 enquiry save.
        switch (response.type) {
            // The call-registration reply is only parsed and checked for success; nothing else
            // follows from it.
            case 0:
                try {
                    JSONObject object = new JSONObject(response.output);

                    if (object.getString("success").equalsIgnoreCase("true")) {
                        object.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // setStatusBusy runs only when success is "true"; a parse failure or a missing key
            // lands in the catch and nothing happens.
            case 1:
                try {
                    JSONObject object = new JSONObject(response.output);
                    if (object.getString("success").equalsIgnoreCase("true")) {
                        object.toString();
                        setStatusBusy(object.getString("status"), object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The question reply goes to OpenPopUp without a success check; OpenPopUp returns
            // early if the expected fields are absent.
            case 2:
                try {
                    JSONObject object = new JSONObject(response.output);
                    OpenPopUp(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject object = new JSONObject(response.output);
                    // The question popup is dismissed before the same dialog is rebuilt as the
                    // thank-you view.
                    dialog.dismiss();
                    OpenThankYouPopUp(object);
                    GlobalData.exhibitorMyLeadTab(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sent as request type 2; the static page id and the session's enquiry question id identify
     * which question the server returns.
     */
    private void getExibitorQuestion(String attendee_id) {
        if (GlobalData.isNetworkAvailable(activity)) {
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.getExibitorQuestion, Param.getExibitorQuestion(sessionManager.getEventId(), sessionManager.getenquiry_question_id(), sessionManager.getUserId(), SessionManager.exhi_pageId, attendee_id), 2, false, this);
        } else {
            ToastC.show(activity, activity.getString(R.string.noInernet));
        }
    }

    /**
     * Typed text wins over a selected option: if both are non-empty, selectedOption is cleared,
     * e.g. option "Red" with text "later" sends only "later". Both empty shows a toast and sends
     * nothing.
     */
    private void submitEnquiry(EditText editText_othertext, View view) {
        otherText = editText_othertext.getText().toString();
        if (!selectedOption.equalsIgnoreCase("") && !otherText.equalsIgnoreCase("")) {
            selectedOption = "";
        }
        if (selectedOption.equalsIgnoreCase("") && otherText.equalsIgnoreCase("")) {
            ToastC.show(activity,"please select Option");
        } else {
            saveEnquiry(selectedAttendeeId);
        }

    }

    /**
     * Sent as request type 3, with the stored question type and both answer fields; one of the two
     * may be empty.
     */
    private void saveEnquiry(String attendee_id) {
        if (GlobalData.isNetworkAvailable(activity)) {
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.saveEnquiryData, Param.saveEnqiryData(sessionManager.getEventId(), sessionManager.getenquiry_question_id(), sessionManager.getUserId(), SessionManager.exhi_pageId, questionType, attendee_id, otherText, selectedOption), 3, false, this);
        } else {
            ToastC.show(activity, activity.getString(R.string.noInernet));
        }
    }

    /**
     * Builds an enquiry-text update as JSON and sends it over the shared WebSocketClient; a
     * JSONException is only printed.
     */
    private void socketSendforEnquiry(String enquiry_text) {
        org.json.JSONObject json = new org.json.JSONObject();

        try {
            json.put("event", "EnquiryText");
            json.put("type", "enquiry_text_update");
            json.put("enquiry_text", enquiry_text);

            WebSocketClient.send(json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the row's views once when the holder is created, so binding only sets data and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarImage;
        public final LinearLayout wholeLayout;
        public final BoldTextView jobTitle, messageButton, meetingButton, videoCallButton, placeOrderButton, attendeeName,seeMeetingButton;
        public final TextView profileName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.attendee_image);
            profileName = itemView.findViewById(R.id.txt_profileName);
            attendeeName = itemView.findViewById(R.id.attendee_name);
            jobTitle = itemView.findViewById(R.id.attende_jobtitle);
            messageButton = itemView.findViewById(R.id.btn_Message);
            placeOrderButton = itemView.findViewById(R.id.btn_placeorder);
            meetingButton = itemView.findViewById(R.id.btn_meeting);
            videoCallButton = itemView.findViewById(R.id.btn_videocall);
            seeMeetingButton= itemView.findViewById(R.id.btn_see_my_meeting);
            wholeLayout = itemView.findViewById(R.id.linear_wholeLayout);

            // Styling runs once per holder creation rather than per bind, since the colours come
            // from the session and not from the row's data.
            ArrayList<BoldTextView> boldTextViews = new ArrayList<>();
            boldTextViews.add(messageButton);
            boldTextViews.add(meetingButton);
            boldTextViews.add(videoCallButton);
            boldTextViews.add(seeMeetingButton);
            boldTextViews.add(placeOrderButton);

            selectedTab(boldTextViews);
        }
    }


}
