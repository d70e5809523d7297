/*
 * Binds meeting requests into RecyclerView rows, where the session's moderator flag and the
 * current status filter decide which action labels each row shows. Clicks go to separate listener
 * classes that call back through the public static on...Click methods into private handlers here.
 * Those handlers navigate by pushing GlobalData.CURRENT_FRAG onto GlobalData.Fragment_Stack, open
 * the calendar, or POST through VolleyRequest. Replies arrive in getVolleyRequestResponse, which
 * closes the open dialog on success. The static isModerator is set on each bind and read by the
 * filter and the dialogs, and a text filter rebuilds filteredDatumList from datumList.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.vellaZa.Activity.AgendaClickHandler;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList_Uid;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingList_loadFragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.RoundedImageConverter;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import listeners.FavoriteClickListener;

import org.json.JSONObject;

/**
 * Also acts as the VolleyInterface callback for its own requests: performAccept and
 * provideFeedback pass this, so their results come back to getVolleyRequestResponse.
 */
public class Adapter_RequestMeetingCommon_Uid extends RecyclerView.Adapter<Adapter_RequestMeetingCommon_Uid.ViewHolder> implements Filterable, VolleyInterface {
    public final Context context;
    /**
     * Only the most recently opened dialog of each kind is held, so getVolleyRequestResponse and
     * the dismiss handlers act on whichever dialog these fields point to at that moment.
     */
    public Dialog requestDialog, feedbackDialog;
    public final SessionManager sessionManager;
    /**
     * Compared case-insensitively against All, Accepted, Pending and Rejected in onBindViewHolder;
     * any other value matches no branch there, so the whole status-dependent visibility block is
     * skipped.
     */
    public String statusFilter = "";
    /**
     * The full source list, held by reference; getFilter searches it, while the rows on screen
     * come from filteredDatumList.
     */
    public final ArrayList<RequestMeetingNewList_Uid.Datum> datumList;
    public final ArrayList<RequestMeetingNewList_Uid.Datum> filteredDatumList;
    public final DefaultLanguage.DefaultLang defaultLang;
    /**
     * True means the reject comment box is closed; toggleCommentBox flips it, and openDailog
     * resets it so the first toggle in each new dialog shows the box.
     */
    public boolean commentBoxOpen = true;
    public final RequestMettingList_loadFragment fragment;
    /**
     * Static, so one value is shared by every instance; onBindViewHolder overwrites it from the
     * session on each bind, and the filter, openDailog and openDetail read it.
     */
    public static boolean isModerator;
    /**
     * These widgets and sendButton are looked up in showFeedbackDialog and kept as fields because
     * setButton and submitFeedback read them after that method has returned.
     */
    public TextView rateTitleText;
    public RatingBar ratingBar;
    public EditText commentEdit;
    public TextView cancelText;
    public Button sendButton;

    /**
     * filteredDatumList starts as a copy of the given list, so every item shows before any filter
     * runs, while datumList keeps the caller's list itself. status becomes statusFilter, and the
     * language strings are read from the session once here.
     */
    public Adapter_RequestMeetingCommon_Uid(ArrayList<RequestMeetingNewList_Uid.Datum> datumArrayList, Context context, String status, String tag, RequestMettingList_loadFragment fragment) {
        this.datumList = datumArrayList;
        this.filteredDatumList = new ArrayList<>();
        this.filteredDatumList.addAll(datumArrayList);
        this.context = context;
        this.statusFilter = status;
        this.fragment = fragment;
        sessionManager = new SessionManager(context);
        defaultLang = sessionManager.getMultiLangString();
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to; the 0 flag passes no
     * extra hide options.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public Adapter_RequestMeetingCommon_Uid.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_requestmettinglistnew_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_RequestMeetingCommon_Uid.ViewHolder holder, int position) {
        try {
            // Reads from filteredDatumList, the same list getItemCount sizes, so positions line up
            // with the current filter result.
            final RequestMeetingNewList_Uid.Datum datum = filteredDatumList.get(position);
            holder.virtualMeetingText.setText(defaultLang.get_2__virtual_meeting_Meeting_Module());
            holder.acceptText.setText(defaultLang.get_2__accept_Meeting_Module());
            holder.rejectText.setText(defaultLang.get_2__reject_Meeting_Module());

            holder.cancelMeetingText.setText(defaultLang.get_2__cancel_Meeting_Module());
            holder.rescheduleText.setText(defaultLang.get_2__reschedule_Meeting_Module());
            holder.pendingText.setText(defaultLang.get_2__pending_Meeting_Module());
            holder.acceptedText.setText(defaultLang.get_2__accepted_Meeting_Module());
            holder.rejectedText.setText(defaultLang.get_2__rejected_Meeting_Module());
            holder.addToCalendarText.setText("+"+defaultLang.get_1add_to_calendar_Agenda_Detail());
            // Fund-raising status "0" uses the top color and any other value uses the fund color.
            // The cast requires the label's background to be a GradientDrawable; a failed cast or
            // a malformed color string is caught by the surrounding catch.
            if (sessionManager.getFundrising_status().equalsIgnoreCase("0")) {
                ((GradientDrawable) holder.virtualMeetingText.getBackground()).setColor(Color.parseColor(sessionManager.getTopBackColor()));
            } else {
                ((GradientDrawable) holder.virtualMeetingText.getBackground()).setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
            }
            // Refreshed from the session on every bind and stored in the shared static field that
            // the filter and the dialogs also read.
            isModerator = sessionManager.isModerater().equalsIgnoreCase("1");
            // An empty title hides the line; otherwise it shows the title alone, or for example
            // "Lead at X" for title "Lead" and company "X".
            if (datum.getTitle().isEmpty()){
                holder.designationText.setVisibility(View.GONE);
            }
            else {
                holder.designationText.setVisibility(View.VISIBLE);
                if (datum.getCompanyName().isEmpty())
                    holder.designationText.setText(datum.getTitle());
                else
                    holder.designationText.setText(datum.getTitle() + " at " + datum.getCompanyName());
            }

            // The click pushes the current fragment id before overwriting CURRENT_FRAG, so the
            // stack keeps the screen to return to, then hands the bundle to MainActivity; context
            // must be a MainActivity or the cast throws.
            holder.virtualMeetingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Create a Bundle to pass data
                    Bundle bundle = new Bundle();
                    // Only these five fields go to the next screen.
                    bundle.putString("meeting_id", datum.getRequestId());
                    bundle.putString("first_name", datum.getFirstname());
                    bundle.putString("last_name", datum.getLastname());
                    bundle.putString("designation", datum.getTitle());
                    bundle.putString("company_name", datum.getCompanyName());

                    // Push current fragment onto the stack for navigation
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);

                    // Set the current fragment identifier
                    GlobalData.CURRENT_FRAG = 131;

                    // Load the fragment and pass the data bundle
                    ((MainActivity) context).loadFragment(bundle);
                }
            });

            // Each row control gets its own listener holding this adapter and the row datum, with
            // a distinct integer per control: 0 here, then 1, 2 and 3 below, and 4 on the feedback
            // dialog's send button.
            holder.inviteText.setOnClickListener(new AdapterClickListener(this, datum, 0));

            new GradientDrawable();
            holder.addToCalendarText.setOnClickListener(new AdapterClickListener(this, datum, 1));

            // A null or empty map id hides the view-location link. getMapLocation itself must not
            // be null, or the exception is caught and the rest of the row stays unbound.
            if (datum.getMapLocation().getMapId() == null || datum.getMapLocation().getMapId().length() == 0) {
                holder.viewLocationText.setVisibility(View.GONE);
            } else {
                holder.viewLocationText.setVisibility(View.VISIBLE);
            }
            holder.viewLocationText.setOnClickListener(new AdapterClickListener(this, datum, 2));

            holder.feedbackText.setOnClickListener(new AdapterClickListener(this, datum, 3));

            // Unlike the other row listeners, this one also receives the holder.
            holder.pendingText.setOnClickListener(new FavoriteClickListener(this, 14, datum, holder));

            // Passes the logo, both names, and both the image view and the initials view to the
            // shared avatar helper, together with the session's default-avatar settings.
            GlobalData.setCheckAvtarImage(context, sessionManager, datum.getLogo(), SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), datum.getFirstname(), datum.getLastname(), holder.profileImage, holder.profileNameText, false, "Exhibitor");

            holder.inviteText.setText("+"+defaultLang.get_2__invite_more_people());
            // For non-moderators, the invite link needs status "1" and show_invite_more "1", while
            // the calendar link needs only status "1". Moderators only hide both when the status
            // is empty and otherwise leave them as they were.
            if (!isModerator) {
                if (datum.getStatus().equalsIgnoreCase("1")) {
                    if (datum.getShow_invite_more().equalsIgnoreCase("1")){
                        holder.inviteText.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.inviteText.setVisibility(View.GONE);

                    }
                    holder.addToCalendarText.setVisibility(View.VISIBLE);
                } else {
                    holder.inviteText.setVisibility(View.GONE);
                    holder.addToCalendarText.setVisibility(View.GONE);
                }
            } else {
                if (datum.getStatus().equalsIgnoreCase("")) {
                    holder.inviteText.setVisibility(View.GONE);
                    holder.addToCalendarText.setVisibility(View.GONE);


                }
            }
            holder.timeText.setText(datum.getTime_new());

            // Moderators see "First Meeting with Last" built from both names, others see "Meeting
            // with Last"; with both names empty the line is hidden.
            if (datum.getFirstname().isEmpty() && datum.getLastname().isEmpty()) {
                holder.meetingWithText.setVisibility(View.GONE);
            } else {
                holder.meetingWithText.setVisibility(View.VISIBLE);
                if (isModerator) {
                    holder.meetingWithText.setText(datum.getFirstname() + " Meeting with " + datum.getLastname());
                } else {
                    holder.meetingWithText.setText("Meeting with " + datum.getLastname());
                }
            }

            if (datum.getLocation().isEmpty()) {
                holder.locationText.setVisibility(View.GONE);
            } else {
                holder.locationText.setVisibility(View.VISIBLE);
                holder.locationText.setText("" + datum.getLocation());
            }


            // The visible action label follows from role, filter and status. For example, a
            // moderator under All with status "3" sees the accept label, plus the virtual meeting
            // label when the session's virtual meeting status is "1", while a non-moderator with
            // status "3" sees the pending label.
            if (isModerator) {
                // Under All, the booking layout is always shown and only the labels inside it
                // change; under the other filters, rows whose status does not belong to that
                // filter hide the whole layout.
                if (statusFilter.equalsIgnoreCase("All")) {
                    holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    if (datum.getStatus().equalsIgnoreCase("1") || datum.getStatus().equalsIgnoreCase("3")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.VISIBLE);
                        if (sessionManager.getVirtualMeetingStatus().equalsIgnoreCase("1")){
                            holder.virtualMeetingText.setVisibility(View.VISIBLE);
                        }
                        holder.rejectText.setVisibility(View.GONE);
                    } else if (datum.getStatus().equalsIgnoreCase("2") || datum.getStatus().equalsIgnoreCase("4")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.VISIBLE);
                    } else if (datum.getStatus().equalsIgnoreCase("0")) {
                        // Moderator rows with status "0", and with any status not matched above,
                        // show a clickable pending label.
                        holder.pendingText.setClickable(true);
                        holder.pendingText.setVisibility(View.VISIBLE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                    } else {
                        holder.pendingText.setClickable(true);
                        holder.pendingText.setVisibility(View.VISIBLE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                    }
                } else if (statusFilter.equalsIgnoreCase("Accepted")) {

                    // Moderators count status "1" and "3" as Accepted, while the non-moderator
                    // branch below accepts only "1".
                    if (datum.getStatus().equalsIgnoreCase("1") || datum.getStatus().equalsIgnoreCase("3")) {
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.VISIBLE);
                        if (sessionManager.getVirtualMeetingStatus().equalsIgnoreCase("1")){
                            holder.virtualMeetingText.setVisibility(View.VISIBLE);
                        }
                        holder.rejectText.setVisibility(View.GONE);
                    } else {
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.meetingBookingLayout.setVisibility(View.GONE);
                    }

                } else if (statusFilter.equalsIgnoreCase("Pending")) {
                    if (datum.getStatus().equalsIgnoreCase("0")) {
                        holder.pendingText.setClickable(true);
                        holder.pendingText.setVisibility(View.VISIBLE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    } else if (datum.getStatus().equalsIgnoreCase("")) {
                        holder.pendingText.setClickable(true);
                        holder.pendingText.setVisibility(View.VISIBLE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.meetingBookingLayout.setVisibility(View.GONE);
                    }

                } else if (statusFilter.equalsIgnoreCase("Rejected")) {

                    if (datum.getStatus().equalsIgnoreCase("2") || datum.getStatus().equalsIgnoreCase("4")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.VISIBLE);
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.meetingBookingLayout.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                    }

                }
            } else {
                // Non-moderator rows also hide the feedback label in every matched branch.
                if (statusFilter.equalsIgnoreCase("All")) {
                    holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    if (datum.getStatus().equalsIgnoreCase("1")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.VISIBLE);
                        if (sessionManager.getVirtualMeetingStatus().equalsIgnoreCase("1")){
                            holder.virtualMeetingText.setVisibility(View.VISIBLE);
                        }
                        holder.rejectText.setVisibility(View.GONE);
                    } else if (datum.getStatus().equalsIgnoreCase("2") || datum.getStatus().equalsIgnoreCase("4")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.VISIBLE);
                    } else if (datum.getStatus().equalsIgnoreCase("0")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                    }
                    else if (datum.getStatus().equalsIgnoreCase("3")) {
                        holder.pendingText.setVisibility(View.VISIBLE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                    }
                    else {
                        holder.pendingText.setVisibility(View.VISIBLE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                    }

                } else if (statusFilter.equalsIgnoreCase("Accepted")) {

                    if (datum.getStatus().equalsIgnoreCase("1")) {
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.VISIBLE);
                        holder.feedbackText.setVisibility(View.GONE);
                        if (sessionManager.getVirtualMeetingStatus().equalsIgnoreCase("1")){
                            holder.virtualMeetingText.setVisibility(View.VISIBLE);
                        }
                        holder.rejectText.setVisibility(View.GONE);
                    } else {
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.meetingBookingLayout.setVisibility(View.GONE);
                    }

                } else if (statusFilter.equalsIgnoreCase("Pending")) {
                    // Under Pending, a non-moderator's status "0" row keeps its booking layout but
                    // shows no label, while an empty or "3" status shows the pending label.
                    if (datum.getStatus().equalsIgnoreCase("0")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    } else if (datum.getStatus().equalsIgnoreCase("") || datum.getStatus().equalsIgnoreCase("3")) {
                        holder.pendingText.setVisibility(View.VISIBLE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.meetingBookingLayout.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                    }

                } else if (statusFilter.equalsIgnoreCase("Rejected")) {

                    // Both roles treat status "2" and "4" as Rejected.
                    if (datum.getStatus().equalsIgnoreCase("2") || datum.getStatus().equalsIgnoreCase("4")) {
                        holder.pendingText.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                        holder.acceptText.setVisibility(View.GONE);
                        holder.feedbackText.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.VISIBLE);
                        holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.meetingBookingLayout.setVisibility(View.GONE);
                        holder.virtualMeetingText.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            // Any failure while binding, such as a null field on the datum or a bad color string,
            // is printed and leaves the row with whatever was set before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so an empty search result gives zero rows.
        return filteredDatumList.size();

    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter over datumList, the full list rather than the filtered
        // one.
        return new Adapter_RequestMettingListNewFilter(this, datumList);
    }

    public void openDailog(String firstname, String lastName, String time, String location, String profile, String title, final String requestId, final ViewHolder holder, final String senderId, final String receiverId) {
        commentBoxOpen = true;
        GradientDrawable initialsBackground = new GradientDrawable();
        requestDialog = new Dialog(context);
        requestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestDialog.setContentView(R.layout.requestmeeting_acceptreject_dialog);
        // Not cancelable, so back presses and outside taps leave it open; code closes it, such as
        // cancelDialog or a successful type 0 reply in getVolleyRequestResponse.
        requestDialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = requestDialog.getWindow();
        // Copies the window's current attributes before resizing, so only width and height change:
        // full screen width and a height that fits the content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Button btn_Accept = requestDialog.findViewById(R.id.btn_accept);
        Button btn_Reject = requestDialog.findViewById(R.id.btn_reject);
        Button btn_SkipRejected = requestDialog.findViewById(R.id.btn_skipRejected);
        Button btn_SendMessage = requestDialog.findViewById(R.id.btn_sendMessage);
        ImageView img_Close = requestDialog.findViewById(R.id.img_close);
        TextView txt_Time = requestDialog.findViewById(R.id.txt_time);
        TextView txt_Location = requestDialog.findViewById(R.id.txt_location);
        TextView txt_MeetingWith = requestDialog.findViewById(R.id.txt_meetingwith);
        TextView txt_designation = requestDialog.findViewById(R.id.txt_designation);
        EditText message_EdtText = requestDialog.findViewById(R.id.message);
        LinearLayout rejectCommentBox = requestDialog.findViewById(R.id.linear_rejectLayout);
        TextView txt_profileName = requestDialog.findViewById(R.id.txt_profileName);
        final ImageView image_Profile = requestDialog.findViewById(R.id.img_profile);

        img_Close.setOnClickListener(new DialogClickListener(this, 0));
        // Moderators get listener codes 0, 1 and 2 on the skip, accept and reject buttons and
        // message code 0. Others get 3 and 4, message code 1, and their reject button toggles
        // rejectCommentBox through AgendaClickHandler instead of sending anything.
        if (isModerator) {
            btn_SendMessage.setOnClickListener(new MessageSendListener(this, message_EdtText, requestId, senderId, receiverId, 0));
            btn_SkipRejected.setOnClickListener(new AcceptRejectListener(this, requestId, senderId, receiverId, 0));
            btn_Accept.setOnClickListener(new AcceptRejectListener(this, requestId, senderId, receiverId, 1));
            btn_Reject.setOnClickListener(new AcceptRejectListener(this, requestId, senderId, receiverId, 2));
        } else {
            btn_SendMessage.setOnClickListener(new MessageSendListener(this, message_EdtText, requestId, senderId, receiverId, 1));
            btn_SkipRejected.setOnClickListener(new AcceptRejectListener(this, requestId, senderId, receiverId, 3));
            btn_Accept.setOnClickListener(new AcceptRejectListener(this, requestId, senderId, receiverId, 4));
            btn_Reject.setOnClickListener(new AgendaClickHandler(27, this, rejectCommentBox));
        }
        txt_Time.setText(time);

        if (firstname.isEmpty() && lastName.isEmpty()) {
            txt_MeetingWith.setVisibility(View.GONE);
        } else {
            txt_MeetingWith.setVisibility(View.VISIBLE);
            if (isModerator) {
                txt_MeetingWith.setText(firstname + " Meeting with " + lastName);
            } else {
                txt_MeetingWith.setText("Meeting with " + lastName);
            }
        }
        // Only the title passed in is shown, so moderators, who receive an empty title from
        // openDetail, never see this line.
        if (title.isEmpty()) {
            txt_designation.setVisibility(View.GONE);
        } else {
            txt_designation.setVisibility(View.VISIBLE);
            txt_designation.setText(title);
        }
        if (location.isEmpty()) {
            txt_Location.setVisibility(View.GONE);
        } else {
            txt_Location.setVisibility(View.VISIBLE);
            txt_Location.setText(location);
        }

        // Only a non-null empty profile switches to initials. A null profile fails this test and
        // goes to the image branch, which appends it to the image base URL.
        if (profile != null && profile.equalsIgnoreCase("")) {
            image_Profile.setVisibility(View.GONE);
            txt_profileName.setVisibility(View.VISIBLE);

            // Initials take the first character of each name, for example "Ann" and "Lee" give
            // "AL". With only a first name one letter shows, and with only a last name no text is
            // set.
            if (firstname.isEmpty() && lastName.isEmpty()) {
                txt_profileName.setVisibility(View.GONE);
            } else {
                txt_profileName.setVisibility(View.VISIBLE);
                if (!firstname.isEmpty() && !lastName.isEmpty()) {
                    firstname = firstname.charAt(0) + "";
                    lastName = lastName.charAt(0) + "";
                    txt_profileName.setText(firstname + lastName);
                } else if (!firstname.isEmpty()) {
                    firstname = firstname.charAt(0) + "";
                    txt_profileName.setText(firstname);
                }
            }


            initialsBackground.setShape(GradientDrawable.RECTANGLE);
            initialsBackground.setCornerRadius(10);
            // Unlike onBindViewHolder, which tests for "0", this picks the fund colors only when
            // the status is "1", so any other value uses the top colors here.
            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {

                initialsBackground.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                txt_profileName.setBackgroundDrawable(initialsBackground);
                txt_profileName.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));

            } else {
                initialsBackground.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                txt_profileName.setBackgroundDrawable(initialsBackground);
                txt_profileName.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));

            }


        } else {
            // Loads the profile from the session's image base URL as a centre-cropped bitmap. The
            // listener shows the image on both success and failure, and setResource draws the
            // bitmap through the rounded-corner helper rather than directly.
            Glide.with(context)
                    .load(GlobalData.getImageUrl(sessionManager) + profile)
                    .asBitmap().centerCrop()
                    .listener(new ProfileImageRequestListener(image_Profile, txt_profileName))
                    .into(new BitmapImageViewTarget(image_Profile) {
                        @Override
                        public void setResource(Bitmap resource) {
                            image_Profile.setImageDrawable(RoundedImageConverter.getRoundedCornerBitmap1(resource, 0, 10, 0, context));
                        }
                    });

        }
        // Shown only after every view and listener has been set.
        requestDialog.show();
    }


    /**
     * Meeting Rating
     */
    private void showFeedbackDialog(RequestMeetingNewList_Uid.Datum datum, View view) {
        GradientDrawable mimeButton = new GradientDrawable();
        feedbackDialog = new Dialog(context);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.feedback_dialog);
        feedbackDialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = feedbackDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ratingBar = feedbackDialog.findViewById(R.id.rating);
        commentEdit = feedbackDialog.findViewById(R.id.edtMessage);
        TextView txtComments = feedbackDialog.findViewById(R.id.txt_comments);
        LinearLayout commentBox = feedbackDialog.findViewById(R.id.layout_commentBox);
        rateTitleText = feedbackDialog.findViewById(R.id.txt_ratesession);
        sendButton = feedbackDialog.findViewById(R.id.btnSend);
        cancelText = feedbackDialog.findViewById(R.id.txt_cancel);

        // Must run after the field lookups above, since setButton colors sendButton, cancelText
        // and ratingBar through those fields.
        setButton();
        cancelText.setText("");
        // Pre-fills the earlier review so a resubmission edits it rather than starting blank.
        commentEdit.setText(datum.getMeetingReviews());
        rateTitleText.setText("Rate This Meeting");
        // A rating of "0" sets zero directly; any other text goes through parseFloat, for example
        // "4" gives 4.0, and a non-numeric value throws out of this method.
        if (datum.getMeetingRatings().equalsIgnoreCase("0")) {
            ratingBar.setRating(0);
        } else {
            ratingBar.setRating(Float.parseFloat(datum.getMeetingRatings()));
        }

        cancelText.setOnClickListener(new DialogClickListener(this, 1));
        // Send uses code 4 on the row listener with the same datum, and cancel uses dialog code 1.
        sendButton.setOnClickListener(new AdapterClickListener(this, datum, 4));

        feedbackDialog.show();
    }

    /**
     * Both branches build the same shapes and differ only in color source: status "0" uses the top
     * color and anything else the fund color, applied to send, cancel and the rating bar tint.
     */
    private void setButton() {
        if (sessionManager.getFundrising_status().equalsIgnoreCase("0")) {
            GradientDrawable sendBackground = new GradientDrawable();
            GradientDrawable cancelBackground = new GradientDrawable();
            sendBackground.setShape(GradientDrawable.RECTANGLE);
            cancelBackground.setShape(GradientDrawable.RECTANGLE);

            // Only the send background gets rounded corners; the cancel background keeps square
            // corners.
            sendBackground.setCornerRadius(13);
            sendBackground.setColor(Color.parseColor(sessionManager.getTopBackColor()));
            cancelBackground.setColor(Color.parseColor(sessionManager.getTopBackColor()));

            sendButton.setBackground(sendBackground);
            cancelText.setBackground(cancelBackground);
            DrawableCompat.setTint(ratingBar.getProgressDrawable(), Color.parseColor(sessionManager.getTopBackColor()));
        } else {
            GradientDrawable sendBackground = new GradientDrawable();
            GradientDrawable cancelBackground = new GradientDrawable();
            sendBackground.setShape(GradientDrawable.RECTANGLE);
            cancelBackground.setShape(GradientDrawable.RECTANGLE);

            sendBackground.setCornerRadius(13);
            sendBackground.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
            cancelBackground.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));

            sendButton.setBackground(sendBackground);
            cancelText.setBackground(cancelBackground);
            DrawableCompat.setTint(ratingBar.getProgressDrawable(), Color.parseColor(sessionManager.getFunTopBackColor()));
        }
    }

    /**
     * Looks up every row view once per inflated row, so binding does not search the view tree
     * again; several labels use ids beginning with img_ although they are TextViews.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView inviteText;
        public final TextView timeText;
        public final TextView meetingWithText;
        public final TextView designationText;
        public final TextView viewLocationText;
        public final TextView addToCalendarText;
        public final TextView virtualMeetingText;
        public final TextView acceptText;
        public final TextView pendingText;
        public final TextView rejectText;
        public final TextView cancelMeetingText;
        public final ImageView profileImage;
        public final TextView rescheduleText;
        public final TextView acceptedText;
        public final TextView rejectedText;
        public final LinearLayout meetingBookingLayout;
        public final TextView feedbackText;
        public final TextView locationText;
        public final TextView profileNameText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.inviteText = itemView.findViewById(R.id.txt_invite);
            this.meetingWithText = itemView.findViewById(R.id.txt_mettingwith);
            this.designationText = itemView.findViewById(R.id.txt_designaion);
            this.locationText = itemView.findViewById(R.id.txt_location);
            this.timeText = itemView.findViewById(R.id.txt_time);
            this.profileNameText = itemView.findViewById(R.id.txt_profileName);
            this.viewLocationText = itemView.findViewById(R.id.txt_viewLocation);
            this.addToCalendarText = itemView.findViewById(R.id.txt_addtoCalendar);
            this.acceptText = itemView.findViewById(R.id.img_accpet);
            this.cancelMeetingText = itemView.findViewById(R.id.tvCancel);
            this.rescheduleText = itemView.findViewById(R.id.img_reschedule);
            this.acceptedText = itemView.findViewById(R.id.img_accpeted);
            this.rejectedText = itemView.findViewById(R.id.img_rejected);
            this.profileImage = itemView.findViewById(R.id.img_profile);
            this.pendingText = itemView.findViewById(R.id.img_pending);
            this.rejectText = itemView.findViewById(R.id.img_reject);
            this.meetingBookingLayout = itemView.findViewById(R.id.linear_meetingboking);

            this.feedbackText = itemView.findViewById(R.id.txt_feedback);
            this.virtualMeetingText = itemView.findViewById(R.id.img_virtualMeeting);
        }
    }

    /**
     * Static, so it holds no implicit outer reference; it receives the adapter explicitly and
     * writes its results into that adapter's filteredDatumList.
     */
    public static class Adapter_RequestMettingListNewFilter extends Filter {
        private final Adapter_RequestMeetingCommon_Uid adapterRequestMettingListNew;
        private final ArrayList<RequestMeetingNewList_Uid.Datum> tmp_datumArrayList;
        private final ArrayList<RequestMeetingNewList_Uid.Datum> datumArrayList;

        public Adapter_RequestMettingListNewFilter(Adapter_RequestMeetingCommon_Uid adapterRequestMettingListNew, ArrayList<RequestMeetingNewList_Uid.Datum> datumArrayList) {
            this.adapterRequestMettingListNew = adapterRequestMettingListNew;
            this.datumArrayList = datumArrayList;
            this.tmp_datumArrayList = new ArrayList<>();
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // An empty query copies the whole source list. Otherwise the trimmed, lower-cased
            // query is matched as a substring, for example " LEE" becomes "lee" and matches last
            // name "Ashlee".
            if (charSequence.length() <= 0) {
                tmp_datumArrayList.addAll(datumArrayList);
            } else {
                String s = charSequence.toString().trim().toLowerCase();
                for (final RequestMeetingNewList_Uid.Datum datum : datumArrayList) {
                    String firstName = datum.getFirstname().trim().toLowerCase();
                    String lastName = datum.getLastname().trim().toLowerCase();
                    String location = datum.getLocation().trim().toLowerCase();
                    // Moderators search first name, last name and location only; others also
                    // search company name and title, the extra fields shown on their rows.
                    if (isModerator) {
                        if (firstName.contains(s) || lastName.contains(s) || location.contains(s))
                            tmp_datumArrayList.add(datum);

                    } else {
                        String companyName = datum.getCompanyName().trim().toLowerCase();
                        String title = datum.getTitle().trim().toLowerCase();
                        if (firstName.contains(s) || lastName.contains(s) || location.contains(s) || companyName.contains(s) || title.contains(s))
                            tmp_datumArrayList.add(datum);

                    }

                }
            }
            results.values = tmp_datumArrayList;
            results.count = tmp_datumArrayList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            adapterRequestMettingListNew.filteredDatumList.clear();
            adapterRequestMettingListNew.filteredDatumList.addAll((ArrayList<RequestMeetingNewList_Uid.Datum>) filterResults.values);
            adapterRequestMettingListNew.notifyDataSetChanged();
        }
    }


    /**
     * Titles the event with first and last names joined by one space, for example "Ann Lee";
     * failures are printed, not shown to the user.
     */
    private void addToCalendar(RequestMeetingNewList_Uid.Datum meeting, View v) {
        try {
            writeCalendarEvent(meeting.getDate(), meeting.getTime(), meeting.getFirstname() + " " + meeting.getLastname());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * date and time must join into "yyyy-MM-dd HH:mm", for example "10:30" as the time part; seconds
     * after the minutes, as in "10:30:00", are ignored.
     * The result is read in the device time zone. A parse failure, or no app to handle the intent,
     * is caught and nothing opens.
     */
    private void writeCalendarEvent(String date, String time, String name) {
        try {
            String dateTime = date + " " + time;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            long startTimeInMillis = sdf.parse(dateTime).getTime();

            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("beginTime", startTimeInMillis);
            intent.putExtra("allDay", false);
            // One-hour event starting at the meeting time
            intent.putExtra("endTime", startTimeInMillis + 60 * 60 * 1000);
            intent.putExtra("title", "You have a meeting with " + name);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moderators get an empty title, so the dialog hides the designation line; others get the same
     * combined text as the row.
     */
    private void openDetail(RequestMeetingNewList_Uid.Datum datum, ViewHolder holder, View v) {

        if (isModerator) {
            openDailog(datum.getFirstname(), datum.getLastname(), datum.getTime(), datum.getLocation(), datum.getLogo(), "", datum.getRequestId(), holder, datum.getSender_id(), datum.getReceiver_id());
        } else {
            // Title "Lead" with company "X" gives "Lead at X", an empty company gives "Lead", and
            // an empty title gives "" whatever the company.
            String title = datum.getTitle().isEmpty() ? "" : datum.getCompanyName().isEmpty() ? datum.getTitle() : datum.getTitle() + " at " + datum.getCompanyName();
            openDailog(datum.getFirstname(), datum.getLastname(), datum.getTime(), datum.getLocation(), datum.getLogo(), title, datum.getRequestId(), holder, datum.getSender_id(), datum.getReceiver_id());
        }
    }


    /**
     * Stores id, date, time, location and sender id in the session before asking the fragment to
     * redirect, so they are in place by the time the redirect runs.
     */
    private void openRequest(RequestMeetingNewList_Uid.Datum request, View v) {
        sessionManager.setRequestMeetingId(request.getRequestId());
        sessionManager.setRequestDate(request.getDate());
        sessionManager.setRequestTime(request.getTime());
        sessionManager.setRequestlocation(request.getLocation());
        if(request.getSender_id().equalsIgnoreCase(""))
            sessionManager.setRequestsenderid("");
        else
            sessionManager.setRequestsenderid(request.getSender_id());
        fragment.fragmentRedirect(request.getRequestId());

    }

    /**
     * Saves the map id in the session and the coordinates in the static SessionManager.Map_coords,
     * then pushes the current fragment id before setting 19, so the stack keeps the screen to
     * return to.
     */
    private void openLocation(RequestMeetingNewList_Uid.Datum meeting, View v) {
        sessionManager.setMapid(meeting.getMapLocation().getMapId());
        SessionManager.Map_coords = meeting.getMapLocation().getCoords();
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 19;
        ((MainActivity) context).loadFragment();
        meeting.getMapLocation().toString();
    }

    private void toggleCommentBox(LinearLayout rejectLayout, View view) {
        if (commentBoxOpen) {
            commentBoxOpen = false;
            rejectLayout.setVisibility(View.VISIBLE);
        } else {
            commentBoxOpen = true;
            rejectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each action maps to a status code for performAccept: accept sends "3", reject and cancel
     * "4", reschedule "2", accept without comment "1", comment "2" and reject with comment "4";
     * only the comment versions send text.
     */
    private void acceptMeeting(String meetingId, String senderId, String receiverId, View view) {
        performAccept(meetingId, "3", "", senderId, receiverId);
    }

    /**
     * Posts the event id, comment text, user id, meeting id, receiver and sender ids, and the
     * code; with no network it only shows a toast. The context must be an Activity for the cast,
     * and the reply arrives as type 0.
     */
    private void performAccept(String meetingId, String accept, String text, String senderId, String receiverId) {
        if (GlobalData.isNetworkAvailable(context)) {
            new VolleyRequest((Activity) context,
                    VolleyRequest.Method.POST, MyUrls.attendeeRequestResponseUid, Param.saveOrrejectRequestMettingUid(
                    sessionManager.getEventId(),
                    text,
                    sessionManager.getUserId(),
                    meetingId,
                    receiverId,
                    senderId,
                    accept), 0, true, this);
        } else {
            ToastC.show(context, context.getResources().getString(R.string.noInernet));
        }
    }

    private void rejectMeeting(String meetingId, String senderId, String receiverId, View view) {
        performAccept(meetingId, "4", "", senderId, receiverId);
    }

    /**
     * The rating is truncated to a whole number, for example 3.5 stars sends "3" and 0.5 sends
     * "0". The datum is updated before validation, so an attempt with zero rating and an empty
     * review still writes those values to the row item.
     */
    private void submitFeedback(RequestMeetingNewList_Uid.Datum datum, View view) {
        hideKeyboardFrom(context, view);
        String rating = String.valueOf((int) ratingBar.getRating());
        String review = commentEdit.getText().toString();
        datum.setRating(rating);
        datum.setReview(review);
        if (rating.equalsIgnoreCase("0") && review.equalsIgnoreCase("")) {
            ToastC.show(context, "Please Enter Some Text or Rate Meeting!");
        } else {
            provideFeedback(rating, review, datum);
        }
    }

    /**
     * Closes without sending; the datum keeps whatever submitFeedback last wrote to it.
     */
    private void dismissFeedback(View view) {
        hideKeyboardFrom(context, view);
        feedbackDialog.dismiss();
    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyResponse) {
        // Type 0 replies come from performAccept and type 5 replies from provideFeedback; any
        // other type is ignored.
        switch (volleyResponse.type) {
            case 0:
                try {
                    JSONObject response = new JSONObject(volleyResponse.output);
                    String success = response.getString("success");
                    // The comparison is case-insensitive. Any other value, or output that does not
                    // parse, leaves the dialog open and the list unchanged.
                    if (success.equalsIgnoreCase("true")) {
                        response.toString();
                        // On success the dialog closes and the fragment reloads, so rows show the
                        // server's new status instead of being patched locally.
                        requestDialog.cancel();
                        fragment.reloadFragment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    JSONObject response = new JSONObject(volleyResponse.output);
                    String success = response.getString("success");
                    // Only the dialog closes and the list is not reloaded, though submitFeedback
                    // has already stored the new rating and review on the datum.
                    if (success.equalsIgnoreCase("true")) {
                        feedbackDialog.dismiss(); // Close the dialog
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void reschedule(String meetingId, String senderId, String receiverId, View view) {
        performAccept(meetingId, "2", "", senderId, receiverId);
    }

    private void cancelRequest(String meetingId, String senderId, String receiverId, View view) {
        performAccept(meetingId, "4", "", senderId, receiverId);
    }

    private void cancelDialog(View view) {
        requestDialog.cancel();
    }

    private void acceptWithoutComment(String meetingId, String senderId, String receiverId, View view) {
        performAccept(meetingId, "1", "", senderId, receiverId);
    }

    /**
     * An empty comment only shows a toast; whitespace counts as text because the length is checked
     * without trimming.
     */
    private void submitComment(EditText message, String meetingId, String senderId, String receiverId, View view) {
        if (message.getText().toString().length() == 0) {
            ToastC.show(context, "Please Enter Comment");
        } else {
            performAccept(meetingId, "2", message.getText().toString(), senderId, receiverId);
        }
    }

    private void rejectWithComment(EditText message, String meetingId, String senderId, String receiverId, View view) {
        if (message.getText().toString().length() == 0) {
            ToastC.show(context, "Please Enter Comment");
        } else {
            performAccept(meetingId, "4", message.getText().toString(), senderId, receiverId);
        }
    }

    /**
     * Posts the event id, user id, rating, review and request id as type 5; the cast requires the
     * context to be a MainActivity.
     */
    private void provideFeedback(String rating, String review, RequestMeetingNewList_Uid.Datum datum) {
        if (GlobalData.isNetworkAvailable(context)) {
            new VolleyRequest((MainActivity) context,
                    VolleyRequest.Method.POST, MyUrls.rateMeeting, Param.rateMeeting(
                    sessionManager.getEventId(), sessionManager.getUserId(), rating, review, datum.getRequestId()), 5, true, this);
        } else {
            ToastC.show(context, context.getString(R.string.noInernet));
        }
    }

    // Entry points used by the click listener classes
    public static void onFeedbackClick(Adapter_RequestMeetingCommon_Uid adapter, RequestMeetingNewList_Uid.Datum datum, View view) {
        // Static forwards like this one let the listener classes, which receive the adapter as an
        // argument, reach the private handlers.
        adapter.showFeedbackDialog(datum, view);
    }

    public static void onCancelRequestClick(Adapter_RequestMeetingCommon_Uid adapter, String meetingId, String senderId, String receiverId, View view) {
        // Sends code "4", the same code as onRejectClick.
        adapter.cancelRequest(meetingId, senderId, receiverId, view);
    }

    public static void onAddToCalendarClick(Adapter_RequestMeetingCommon_Uid adapter, RequestMeetingNewList_Uid.Datum datum, View view) {
        adapter.addToCalendar(datum, view);
    }

    public static void onDetailClick(Adapter_RequestMeetingCommon_Uid adapter, RequestMeetingNewList_Uid.Datum datum, ViewHolder holder, View view) {
        adapter.openDetail(datum, holder, view);
    }

    public static void onRequestClick(Adapter_RequestMeetingCommon_Uid adapter, RequestMeetingNewList_Uid.Datum datum, View view) {
        adapter.openRequest(datum, view);
    }

    public static void onLocationClick(Adapter_RequestMeetingCommon_Uid adapter, RequestMeetingNewList_Uid.Datum datum, View view) {
        adapter.openLocation(datum, view);
    }

    public static void onToggleCommentBoxClick(Adapter_RequestMeetingCommon_Uid adapter, LinearLayout rejectLayout, View view) {
        adapter.toggleCommentBox(rejectLayout, view);
    }

    public static void onAcceptClick(Adapter_RequestMeetingCommon_Uid adapter, String meetingId, String senderId, String receiverId, View view) {
        adapter.acceptMeeting(meetingId, senderId, receiverId, view);
    }

    public static void onDismissFeedbackClick(Adapter_RequestMeetingCommon_Uid adapter, View view) {
        adapter.dismissFeedback(view);
    }

    public static void onSubmitCommentClick(Adapter_RequestMeetingCommon_Uid adapter, EditText message, String meetingId, String senderId, String receiverId, View view) {
        adapter.submitComment(message, meetingId, senderId, receiverId, view);
    }

    public static void onAcceptWithoutCommentClick(Adapter_RequestMeetingCommon_Uid adapter, String meetingId, String senderId, String receiverId, View view) {
        adapter.acceptWithoutComment(meetingId, senderId, receiverId, view);
    }

    public static void onRejectWithCommentClick(Adapter_RequestMeetingCommon_Uid adapter, EditText message, String meetingId, String senderId, String receiverId, View view) {
        adapter.rejectWithComment(message, meetingId, senderId, receiverId, view);
    }

    public static void onCancelDialogClick(Adapter_RequestMeetingCommon_Uid adapter, View view) {
        adapter.cancelDialog(view);
    }

    public static void onRescheduleClick(Adapter_RequestMeetingCommon_Uid adapter, String meetingId, String senderId, String receiverId, View view) {
        // Sends code "2" with no text, the same code submitComment sends with text.
        adapter.reschedule(meetingId, senderId, receiverId, view);
    }

    public static void onRejectClick(Adapter_RequestMeetingCommon_Uid adapter, String meetingId, String senderId, String receiverId, View view) {
        adapter.rejectMeeting(meetingId, senderId, receiverId, view);
    }

    public static void onSubmitFeedbackClick(Adapter_RequestMeetingCommon_Uid adapter, RequestMeetingNewList_Uid.Datum datum, View view) {
        adapter.submitFeedback(datum, view);
    }

}
