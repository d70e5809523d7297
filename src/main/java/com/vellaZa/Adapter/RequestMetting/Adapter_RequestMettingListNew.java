/*
 * The constructor keeps the requests that belong to the tab in datumList and copies them into
 * filteredDatumList, which the rows and the count read and the search filter rebuilds from
 * datumList. Binding chooses each row's labels and buttons from its status code and from
 * isModerator, and wires them to this class's methods or to the listener classes. Every post,
 * whether an answer from performAccept or a cancellation, uses request type 0 and returns to
 * getVolleyRequestResponse, which reloads through the fragment or shows the server's message.
 * Screen changes push GlobalData.CURRENT_FRAG onto GlobalData.Fragment_Stack, set a new screen
 * number and ask MainActivity to load it.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingList_loadFragment;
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

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The meeting requests of one day and status tab. A pending request that the user received can be
 * accepted, or rejected from a dialog (as unavailable, with a comment, or plainly), after which
 * the user is offered to suggest another time; a request the user sent can be cancelled. An
 * accepted meeting goes to the calendar, opens as a virtual meeting, invites more people and
 * lists who accepted. The clicks are handed to the listener classes beside it (such as
 * LocationLinkClickListener, and the reject dialog's UnavailableRejectClickListener,
 * CommentRejectClickListener and PlainRejectClickListener) and to lambdas, so this class has no
 * anonymous classes of its own. The context must be a MainActivity.
 */
public class Adapter_RequestMettingListNew extends RecyclerView.Adapter<Adapter_RequestMettingListNew.ViewHolder> implements Filterable, VolleyInterface {
    /**
     * Static: each constructor replaces it, and notifyRejected, which is static, shows its dialog
     * on the context of the most recently built adapter.
     */
    public static Context context;
    /**
     * The reject dialog last opened; each openDialog call builds a new one here.
     */
    public Dialog dialog;
    public final SessionManager sessionManager;
    public final DefaultLanguage.DefaultLang defaultLang;
    /**
     * The tab's requests, fixed after construction; the filter always searches all of them.
     */
    public final ArrayList<RequestMeetingNewList.Datum> datumList = new ArrayList<>();
    /**
     * The rows shown; starts as a copy of datumList and is refilled by each search.
     */
    public final ArrayList<RequestMeetingNewList.Datum> filteredDatumList = new ArrayList<>();
    public final boolean isModerator;
    public final RequestMettingList_loadFragment fragment;

    /**
     * Keeps the requests whose status the tab shows, by the tab's label: all of them, the accepted
     * (1), the pending (waiting on the user, 3, or on the other party, 0), the rejected (2) or the
     * cancelled (5).
     */
    public Adapter_RequestMettingListNew(ArrayList<RequestMeetingNewList.Datum> datumArrayList, Context context, String status, boolean isModerator,
                                         RequestMettingList_loadFragment fragment) {
        Adapter_RequestMettingListNew.context = context;
        this.isModerator = isModerator;
        this.fragment = fragment;
        // A SessionManager of its own per adapter, read for ids, roles and the localized labels.
        sessionManager = new SessionManager(context);
        defaultLang = sessionManager.getMultiLangString();
        for (RequestMeetingNewList.Datum datum : datumArrayList) {
            String state = datum.getStatus();
            // && binds tighter than ||, so each tab label is paired with its own status test: the
            // pending tab keeps "", "0" and "3" and drops "5"; the all tab keeps every request.
            if (status.equals(defaultLang.get_2__all_Meeting_Module())
                    || status.equals(defaultLang.get_2__accepted_Meeting_Module()) && state.equals("1")
                    || status.equals(defaultLang.get_2__pending_Meeting_Module()) && (state.isEmpty() || state.equals("0") || state.equals("3"))
                    || status.equals(defaultLang.get_2__rejected_Meeting_Module()) && state.equals("2")
                    || status.equals(defaultLang.get_2__cancel_Meeting_Module()) && state.equals("5")) {
                datumList.add(datum);
            }
        }
        filteredDatumList.addAll(datumList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_requestmettinglistnew_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RequestMeetingNewList.Datum datum = filteredDatumList.get(position);
        holder.timeText.setText(datum.getTime_new());
        // A moderator sees both parties: the sender as first name, the receiver as last name.
        holder.meetingWithText.setText(isModerator ? datum.getFirstname() + " Meeting with " + datum.getLastname()
                : "Meeting with " + datum.getFirstname() + " " + datum.getLastname());
        // The line hides whenever the title is empty, even with a company; title "Engineer" with
        // company "North" reads "Engineer at North".
        holder.designationText.setVisibility(datum.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        holder.designationText.setText(datum.getCompanyName().isEmpty() ? datum.getTitle() : datum.getTitle() + " at " + datum.getCompanyName());
        holder.locationText.setVisibility(datum.getLocation().isEmpty() ? View.GONE : View.VISIBLE);
        holder.locationText.setText(datum.getLocation());
        holder.locationText.setOnClickListener(new LocationLinkClickListener(datum));
        // The null test comes first, so getMapId is never called on a missing map location;
        // openLocation is reachable only when this link shows.
        holder.viewLocationText.setVisibility(datum.getMapLocation() == null || datum.getMapLocation().getMapId().isEmpty() ? View.GONE : View.VISIBLE);
        holder.viewLocationText.setOnClickListener(v -> openLocation(datum));
        if (datum.getLogo().isEmpty()) {
            holder.profileImage.setVisibility(View.GONE);
            holder.profileNameText.setVisibility(View.VISIBLE);
            // Initials stand in for the missing picture: "ann" and "lee" give "AL"; an empty name
            // adds nothing.
            holder.profileNameText.setText(initial(datum.getFirstname()) + initial(datum.getLastname()));
        } else {
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.profileNameText.setVisibility(View.GONE);
            Glide.with(context).load(MyUrls.imge_user + datum.getLogo()).listener(new PassThroughRequestListener()).into(holder.profileImage);
        }

        String status = datum.getStatus();
        // A request waits on its receiver, who sees it as 3; its sender sees 0 and may cancel it. A
        // moderator answers any request that waits.
        boolean answerable = status.isEmpty() || status.equals("3") || isModerator && status.equals("0");
        holder.pendingText.setText(status.equals("5") ? "Cancelled" : defaultLang.get_2__pending_Meeting_Module());
        // The pending label shows for "", "0", "3" and "5", reading "Cancelled" for the last;
        // accepted and rejected rows use their own labels.
        holder.pendingText.setVisibility(status.equals("1") || status.equals("2") ? View.GONE : View.VISIBLE);
        holder.acceptText.setText(defaultLang.get_2__accept_Meeting_Module());
        // With && binding first, a moderator's extra case is only "0": a receiver's "3" shows
        // accept and reject, a non-moderator sender's "0" shows cancel instead, and the same "0"
        // shows accept and reject to a moderator.
        holder.acceptText.setVisibility(answerable ? View.VISIBLE : View.GONE);
        // Accepting sends status "1" with an empty message and an empty unavailable flag; the
        // server's reply reloads the list.
        holder.acceptText.setOnClickListener(v -> performAccept(datum.getRequestId(), datum.getExhibitor_id(), "1", "", datum.getSender_id(),
                datum.getReceiver_id(), "", datum.getLocation()));
        holder.rejectText.setText(defaultLang.get_2__reject_Meeting_Module());
        holder.rejectText.setVisibility(answerable ? View.VISIBLE : View.GONE);
        // Rejecting posts nothing here; it only opens the dialog whose buttons choose how.
        holder.rejectText.setOnClickListener(v -> openDialog(datum));
        holder.cancelMeetingText.setText(defaultLang.get_2__cancel_Meeting_Module());
        holder.cancelMeetingText.setVisibility(status.equals("0") && !isModerator ? View.VISIBLE : View.GONE);
        holder.cancelMeetingText.setOnClickListener(v -> showCancelDialog(datum));
        holder.acceptedText.setText(defaultLang.get_2__accepted_Meeting_Module());
        holder.acceptedText.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
        holder.rejectedText.setText(defaultLang.get_2__rejected_Meeting_Module());
        holder.rejectedText.setVisibility(status.equals("2") ? View.VISIBLE : View.GONE);

        boolean accepted = status.equals("1");
        holder.addToCalendarText.setText("+" + defaultLang.get_1add_to_calendar_Agenda_Detail());
        holder.addToCalendarText.setVisibility(accepted ? View.VISIBLE : View.GONE);
        holder.addToCalendarText.setOnClickListener(v -> addToCalendar(datum));
        holder.virtualMeetingText.setText(defaultLang.get_2__virtual_meeting_Meeting_Module());
        // Virtual meeting and invite need an accepted meeting as well as their own flag being "1".
        holder.virtualMeetingText.setVisibility(accepted && datum.getIs_virtual().equals("1") ? View.VISIBLE : View.GONE);
        holder.virtualMeetingText.setOnClickListener(v -> openVirtualMeeting(datum));
        holder.inviteText.setText("+" + defaultLang.get_2__invite_more_people());
        holder.inviteText.setVisibility(accepted && datum.getShow_invite_more().equals("1") ? View.VISIBLE : View.GONE);
        holder.inviteText.setOnClickListener(v -> inviteMore(datum));
        // A null invited list counts as none, which also hides the count.
        int acceptedCount = datum.getInvited() == null ? 0 : datum.getInvited().size();
        holder.invitedText.setText(acceptedCount + " " + defaultLang.get_2__accepted_Meeting_Module());
        holder.invitedText.setVisibility(acceptedCount > 0 ? View.VISIBLE : View.GONE);
        holder.invitedText.setOnClickListener(v -> showAccepted(datum));
    }

    @Override
    public int getItemCount() {
        return filteredDatumList.size();
    }

    private static String initial(String name) {
        // Locale.ROOT keeps the capital independent of the device language, as in Turkish, where i
        // would otherwise become a dotted capital.
        return name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /** The reject dialog: reject as unavailable, with a comment, or plainly. */
    private void openDialog(RequestMeetingNewList.Datum datum) {
        dialog = new Dialog(context);
        // Not cancelable, so a back press or a tap outside leaves it open; the close icon
        // dismisses it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.requestmeeting_acceptreject_dialog);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's attributes are copied and then widened to the screen's width, with the
        // height fitting the content.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // The layout serves accept and reject alike; here its two buttons are hidden and the
        // reject panel shown.
        dialog.findViewById(R.id.btn_accept).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_reject).setVisibility(View.GONE);
        dialog.findViewById(R.id.linear_rejectLayout).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        String requestId = datum.getRequestId();
        String exhibitorId = datum.getExhibitor_id();
        String name = datum.getExhi_user_id();
        // The text field itself, not its text at opening, is handed to the comment listener.
        EditText message = dialog.findViewById(R.id.message);
        dialog.findViewById(R.id.btn_unavailable).setOnClickListener(new UnavailableRejectClickListener(this, requestId, exhibitorId,
                datum.getSender_id(), datum.getReceiver_id(), datum, name));
        dialog.findViewById(R.id.btn_sendMessage).setOnClickListener(new CommentRejectClickListener(this, message, requestId, exhibitorId,
                datum.getSender_id(), datum.getReceiver_id(), datum, name));
        dialog.findViewById(R.id.btn_skipRejected).setOnClickListener(new PlainRejectClickListener(this, requestId, exhibitorId,
                datum.getSender_id(), datum.getReceiver_id(), datum, name));

        ((TextView) dialog.findViewById(R.id.txt_time)).setText(datum.getTime_new());
        ((TextView) dialog.findViewById(R.id.txt_meetingwith)).setText("Meeting with " + datum.getFirstname() + " " + datum.getLastname());
        TextView designation = dialog.findViewById(R.id.txt_designation);
        designation.setVisibility(datum.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        designation.setText(datum.getTitle());
        TextView location = dialog.findViewById(R.id.txt_location);
        location.setVisibility(datum.getLocation().isEmpty() ? View.GONE : View.VISIBLE);
        location.setText(datum.getLocation());
        ImageView profileImage = dialog.findViewById(R.id.img_profile);
        TextView profileName = dialog.findViewById(R.id.txt_profileName);
        // Initials are set first and stay when the request has no logo.
        profileName.setText(initial(datum.getFirstname()) + initial(datum.getLastname()));
        if (!datum.getLogo().isEmpty()) {
            // The rounded picture takes the place of the initials.
            Glide.with(context).load(MyUrls.imge_user + datum.getLogo()).asBitmap().centerCrop()
                    .listener(new ProfileImageRevealListener(profileImage, profileName))
                    .into(new RoundedBitmapTarget(profileImage, profileImage));
        }
        dialog.show();
    }

    /**
     * Answers a request, posting by the user's role: an exhibitor's answer, an attendee's (with the
     * comment, and whether the rejection marks the user unavailable), or a moderator's.
     */
    public void performAccept(String requestId, String exhibitorId, String status, String message, String senderId, String receiverId,
                              String rejectWithUnavailable, String location) {
        // Offline, only a toast shows and nothing is posted.
        if (!GlobalData.isNetworkAvailable(context)) {
            ToastC.show(context, context.getString(R.string.noInernet));
        } else if (sessionManager.getRole_id().contains("6")) {
            // Every branch posts as request type 0 to this adapter, and getVolleyRequestResponse
            // does not look at the type.
            new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.exhibitorRequestResponse,
                    Param.saveOrrejectRequestMetting(sessionManager.getEventId(), sessionManager.getUserId(), requestId, exhibitorId, status),
                    0, true, this);
        } else if (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1")) {
            // This branch also serves a role type of "1", and is the only one that sends the
            // comment, the unavailable flag and the location.
            new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.attendeeRequestResponse,
                    Param.saveOrrejectAttendeeRequestMetting(sessionManager.getEventId(), sessionManager.getUserId(), requestId, exhibitorId,
                            status, message, rejectWithUnavailable, location),
                    0, true, this);
        } else if (sessionManager.getRole_id().contains("7") && sessionManager.isModerater().equalsIgnoreCase("1")) {
            // The only post that sends both party ids, receiver before sender.
            new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.moderatorRequestResponse,
                    Param.saveOrrejectModeratorRequestMetting(sessionManager.getEventId(), sessionManager.getUserId(), requestId, receiverId,
                            senderId, status),
                    0, true, this);
        }
    }

    /**
     * Shown a second after a rejection: offers to suggest another time to the one who asked, in
     * the request form (106), or to leave it.
     */
    public static void notifyRejected(Adapter_RequestMettingListNew adapter, String name, String exhibitorId) {
        // It uses the static context for the dialog and the adapter only for the event name; name
        // and exhibitorId go to the suggest button's listener.
        new AlertDialog.Builder(context)
                .setTitle(adapter.sessionManager.getEventName())
                .setMessage("Request rejected successfully \nDo you want to suggest another time ?")
                .setPositiveButton("Suggest alternative meeting", new SuggestAlternativeMeetingListener(name, exhibitorId))
                .setNegativeButton("Cancel", new DialogCancelClickListener())
                .show();
    }

    private void showCancelDialog(RequestMeetingNewList.Datum datum) {
        // Only "Yes" posts the cancellation, with the request's date and time; its reply reloads
        // the list as an answer does.
        new AlertDialog.Builder(context)
                .setMessage("Are you sure you would like to cancel the meeting request?")
                .setPositiveButton("Yes", (dialogInterface, which) -> new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.deleteRequest,
                        Param.cancelRequestMeeting(datum.getRequestId(), sessionManager.getUserId(), sessionManager.getEventId(), datum.getTime(),
                                datum.getDate()), 0, true, this))
                .setNegativeButton("No", new NoOpDialogClickListener())
                .show();
    }

    private void openLocation(RequestMeetingNewList.Datum datum) {
        // The map id goes into the session and the coordinates into a static of SessionManager
        // before screen 19 is loaded.
        sessionManager.setMapid(datum.getMapLocation().getMapId());
        SessionManager.Map_coords = datum.getMapLocation().getCoords();
        // The screen now shown is pushed before CURRENT_FRAG changes, so the stack holds the one
        // being left.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 19;
        ((MainActivity) context).loadFragment();
    }

    /** Opens the calendar's editor with a one-hour event at the meeting's time. */
    private void addToCalendar(RequestMeetingNewList.Datum datum) {
        try {
            // Date and time are joined by a space and parsed as "yyyy-MM-dd HH:mm" in the device's
            // time zone; Locale.US keeps the expected digits ASCII.
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(datum.getDate() + " " + datum.getTime()).getTime();
            // The end is 60 * 60 * 1000 = 3,600,000 ms after the start, one hour.
            context.startActivity(new Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event")
                    .putExtra("beginTime", start)
                    .putExtra("endTime", start + 60 * 60 * 1000)
                    .putExtra("allDay", false)
                    .putExtra("title", "You have a meeting with " + datum.getFirstname() + " " + datum.getLastname()));
        } catch (Exception e) {
            // A date or time that does not fit the pattern, or no app to handle the intent, ends
            // here with a toast.
            e.printStackTrace();
            ToastC.show(context, "The meeting could not be added to the calendar");
        }
    }

    private void openVirtualMeeting(RequestMeetingNewList.Datum datum) {
        // Screen 131 gets the request id as meeting_id, with the other party's names, title and
        // company.
        Bundle bundle = new Bundle();
        bundle.putString("meeting_id", datum.getRequestId());
        bundle.putString("first_name", datum.getFirstname());
        bundle.putString("last_name", datum.getLastname());
        bundle.putString("designation", datum.getTitle());
        bundle.putString("company_name", datum.getCompanyName());
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 131;
        ((MainActivity) context).loadFragment(bundle);
    }

    private void inviteMore(RequestMeetingNewList.Datum datum) {
        // Date, time, place and sender are stored in the session before the fragment redirects
        // with the request id.
        sessionManager.setRequestDate(datum.getDate());
        sessionManager.setRequestTime(datum.getTime());
        sessionManager.setRequestlocation(datum.getLocation());
        sessionManager.setRequestsenderid(datum.getSender_id());
        fragment.fragmentRedirect(datum.getRequestId());
    }

    /** Lists who accepted the invitation to the meeting (114). */
    private void showAccepted(RequestMeetingNewList.Datum datum) {
        Bundle bundle = new Bundle();
        // Screen 114 gets the invited list under "invited"; the link only shows when that list is
        // non-empty.
        bundle.putParcelableArrayList("invited", datum.getInvited());
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 114;
        ((MainActivity) context).loadFragment(bundle);
    }

    /** An answer or a cancellation that the server took reloads the meeting list. */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        try {
            JSONObject answer = new JSONObject(volleyRequestResponse.output);
            // A success reloads the whole list through the fragment rather than changing one row;
            // otherwise the server's message is shown.
            if (answer.getString("success").equalsIgnoreCase("true")) {
                fragment.reloadFragment();
            } else {
                ToastC.show(context, answer.getString("message"));
            }
        } catch (Exception e) {
            // A reply that is not JSON or lacks a field is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter on each call, bound to this adapter.
        return new Adapter_RequestMettingListNewFilter(this);
    }

    /** Finds the requests whose names, place, company or title hold the search text. */
    public static class Adapter_RequestMettingListNewFilter extends Filter {
        private final Adapter_RequestMettingListNew adapter;

        public Adapter_RequestMettingListNewFilter(Adapter_RequestMettingListNew adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The query is trimmed and lower-cased; an empty query matches every request, since
            // every string contains the empty one.
            String query = charSequence.toString().trim().toLowerCase(Locale.ROOT);
            ArrayList<RequestMeetingNewList.Datum> found = new ArrayList<>();
            for (RequestMeetingNewList.Datum datum : adapter.datumList) {
                // Fields are joined with spaces and lower-cased, so "lee " finds a last name Lee,
                // and a query may run across neighboring fields.
                String text = (datum.getFirstname() + " " + datum.getLastname() + " " + datum.getLocation() + " " + datum.getCompanyName() + " "
                        + datum.getTitle()).toLowerCase(Locale.ROOT);
                if (text.contains(query)) {
                    found.add(datum);
                }
            }
            FilterResults results = new FilterResults();
            // Filter runs this on a worker thread and publishResults on the main thread, so the
            // shown list changes only there.
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Cleared and refilled in place, as the field is final.
            adapter.filteredDatumList.clear();
            adapter.filteredDatumList.addAll((ArrayList<RequestMeetingNewList.Datum>) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText, meetingWithText, designationText, locationText, viewLocationText, profileNameText, pendingText,
                acceptText, rejectText, cancelMeetingText, acceptedText, rejectedText, addToCalendarText, virtualMeetingText, inviteText,
                invitedText;
        public final ImageView profileImage;

        /**
         * Views are looked up once per holder, so binding only sets values and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.txt_time);
            meetingWithText = itemView.findViewById(R.id.txt_mettingwith);
            // Meetings are rated on the UID rows alone.
            itemView.findViewById(R.id.txt_feedback).setVisibility(View.GONE);
            designationText = itemView.findViewById(R.id.txt_designaion);
            locationText = itemView.findViewById(R.id.txt_location);
            viewLocationText = itemView.findViewById(R.id.txt_viewLocation);
            profileNameText = itemView.findViewById(R.id.txt_profileName);
            profileImage = itemView.findViewById(R.id.img_profile);
            pendingText = itemView.findViewById(R.id.img_pending);
            acceptText = itemView.findViewById(R.id.img_accpet);
            rejectText = itemView.findViewById(R.id.img_reject);
            cancelMeetingText = itemView.findViewById(R.id.tvCancel);
            acceptedText = itemView.findViewById(R.id.img_accpeted);
            rejectedText = itemView.findViewById(R.id.img_rejected);
            addToCalendarText = itemView.findViewById(R.id.txt_addtoCalendar);
            virtualMeetingText = itemView.findViewById(R.id.img_virtualMeeting);
            inviteText = itemView.findViewById(R.id.txt_invite);
            invitedText = itemView.findViewById(R.id.txt_invited);
        }
    }
}
