/*
 * Shows agenda sessions as cards in a list and, when a card is tapped, sends the user to a live
 * stream, an external meeting link or the session's detail screen. onBindViewHolder formats each
 * session's start and end times using the session manager's date and time format flags. When the
 * user is logged in and has a profile time zone, it also shows those times converted by
 * getAdjustedTime. Tapping an unblocked card stores the session's settings in the SessionManager
 * and records the time left before the start in GlobalData. It then opens the stored link, or
 * names the channel and runs the permission chain in sendDataToLiveStreaming before
 * LiveStreamActivity starts; permission results must be passed back through
 * onRequestPermessionView for that chain to go on.
 */
package com.vellaZa.Adapter.Agenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.LiveStreamActivity;
import com.vellaZa.Bean.AgendaData.AgendaLiveStreaming;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AgendaListingLiveStreaming extends RecyclerView.Adapter<AgendaListingLiveStreaming.ViewHolder>{

    /**
     * Read by position in onBindViewHolder and getItemCount; the caller's list is kept by
     * reference, so changes to it show up on the next bind.
     */
    public final ArrayList<AgendaLiveStreaming> items;
    /**
     * Must be an Activity for the permission request and a MainActivity for application() and
     * fragment loading, otherwise those casts throw ClassCastException.
     */
    public final Context context;
    public final SessionManager sessionManager;

    /**
     * Points to the adapter that was constructed most recently, since each constructor call
     * overwrites it.
     */
    public static AgendaListingLiveStreaming agendaListingLiveStreaming;

    /** The role the stream starts in: 2, a viewer's, from a row; 1, the broadcaster's, from the session's detail. */
    public int clientRole = 2;

    public AgendaListingLiveStreaming(ArrayList<AgendaLiveStreaming> items, Context context,
                                      SessionManager sessionManager) {
        this.items = items;
        this.context = context;
        this.sessionManager = sessionManager;
        agendaListingLiveStreaming=this;
    }
    /**
     * Returns the current wall-clock time in the given zone as "yyyy-MM-dd HH:mm:ss".
     * TimeZone.getTimeZone falls back to GMT when it does not recognise an ID.
     */
    private static String getCurrentUtcTime(String time_zone) throws ParseException {

        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatter.setTimeZone(TimeZone.getTimeZone(time_zone));
        String dateFormatted = dateFormatter.format(new Date());

        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both formatters use the default zone, so parsing and formatting again keep the
        // wall-clock digits of the requested zone.
        Date date = fromFormat.parse(dateFormatted);
        String dateString = toFormat.format(date);
        return dateString;
    }
    private void sendDataToLiveStreaming() {

        // && stops at the first missing permission, so only that one is requested, with code 2, 3
        // or 4. Its result comes back through onRequestPermessionView, which calls this method
        // again, and the next permission is checked then.
        if (checkMyPermission("android.permission.RECORD_AUDIO", 2) &&
                checkMyPermission("android.permission.CAMERA", 3) &&
                checkMyPermission("android.permission.WRITE_EXTERNAL_STORAGE", 4)) {
            // Launch LiveStreamActivity to start the call
            Intent intent = new Intent(context, LiveStreamActivity.class);
            intent.putExtra("key_client_role", clientRole);
            context.startActivity(intent);
        }
    }

    // Requests the permission if it is not granted yet
    public boolean checkMyPermission(String permission, int request_code) {
        // The check uses the application context, but the request needs the Activity so that the
        // system dialog can be shown.
        if (ContextCompat.checkSelfPermission(context.getApplicationContext(),
                permission ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity)context), new String[]{permission}, request_code);
            // false means a request is pending, and the caller must wait for the result callback.
            return false;
        }
        return true;
    }
// Converts a time from the session time zone to the profile region time zone
public String getAdjustedTime(String formatFrom, String formatTo, String time) {
    // Starts as the input, so a string that cannot be parsed is returned unchanged.
    String formattedDate = time;
    DateFormat sdf = new SimpleDateFormat(formatFrom);
    // A session zone of exactly "UTC" is used as it is; otherwise "UTC +05:30" becomes "GMT
    // +05:30" and then "GMT+05:30", a custom ID that TimeZone accepts.
    if(sessionManager.getTimeZone().equalsIgnoreCase("UTC")) {
        sdf.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone()));
    }else{
       sdf.setTimeZone(TimeZone.getTimeZone((sessionManager.getTimeZone().replace("UTC","GMT")).replace(" ","")));
    }
    DateFormat outputFormat = new SimpleDateFormat(formatTo);
    // Formats the parsed instant in the zone of the profile's region, which is what converts it
    // into the user's local time.
    outputFormat.setTimeZone (TimeZone.getTimeZone(sessionManager.getTimeZoneFromProfileRegion()));

    try {
        Date date = sdf.parse(time);
        // A daylight-saving flag of "1" moves the parsed instant one hour later before it is
        // formatted, so 10:00 in the session zone is converted as 11:00.
        if(sessionManager.isDaylightSaving().equalsIgnoreCase("1")){
            date.setHours(date.getHours()+1);
        }
        formattedDate = outputFormat.format(date);
    } catch (ParseException e) {
        e.printStackTrace();
    }
    return formattedDate;
}
// Reformats a time string without any time zone conversion
public String getAdjustedTimeWithoutTimeZone(String formatFrom, String formatTo, String time) {
    String formattedDate = time;
    // Input and output both use the default zone, so only the pattern changes and the clock digits
    // stay the same.
    DateFormat sdf = new SimpleDateFormat(formatFrom);
    DateFormat outputFormat = new SimpleDateFormat(formatTo);
    try {
        Date date = sdf.parse(time);
        formattedDate = outputFormat.format(date);
    } catch (ParseException e) {
        e.printStackTrace();
    }

    return formattedDate;
}


    /**
     * Stores in GlobalData.difference_In_Time the milliseconds from now, as wall-clock time in the
     * event zone, to the session start; the value is positive while the start is ahead. For
     * example, a start at 10:00 with the current time 09:15 gives 2,700,000.
     */
    public void getDurationForNextSession(String date, String time,String timeZone) {
        String start_date = "";
        String current_date = "";
        try {
            // A date format of "0" means day first and "1" means month first; a time format of "0"
            // parses with hh and "1" with HH. With any other combination start_date stays "", the
            // parse below throws, and GlobalData keeps its earlier value.
            if (sessionManager.getDate_format().equalsIgnoreCase("0") &&
                    sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                start_date = getAdjustedTimeWithoutTimeZone("dd/MM/yyyy hh:mm","yyyy-MM-dd HH:mm:ss",date+" "+time);
            } else if (sessionManager.getDate_format().equalsIgnoreCase("0") &&
                    sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                start_date = getAdjustedTimeWithoutTimeZone("dd/MM/yyyy HH:mm","yyyy-MM-dd HH:mm:ss",date+" "+time);
            } else if (sessionManager.getDate_format().equalsIgnoreCase("1") &&
                    sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                start_date = getAdjustedTimeWithoutTimeZone("MM/dd/yyyy hh:mm","yyyy-MM-dd HH:mm:ss",date+" "+time);
            } else if (sessionManager.getDate_format().equalsIgnoreCase("1") &&
                    sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                start_date = getAdjustedTimeWithoutTimeZone("MM/dd/yyyy HH:mm","yyyy-MM-dd HH:mm:ss",date+" "+time);
            }
            // The event zone is turned into an ID the same way getAdjustedTime turns the session
            // zone into one.
            if (!timeZone.equalsIgnoreCase("UTC")){
                current_date = getCurrentUtcTime(timeZone.replace("UTC","GMT").replace(" ",""));
            }else {
                current_date = getCurrentUtcTime("UTC");
            }
            SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //Parsing the given String to Date object
            Date startDate = dates.parse(start_date);
            Date currentDate = dates.parse(current_date);
            long seconds, minutes, hours;
            // Reset before it is assigned. The hour, minute and second parts are worked out, but
            // only the total in milliseconds is kept.
            GlobalData.difference_In_Time = 0;
            GlobalData.difference_In_Time = startDate.getTime() - currentDate.getTime();
            seconds = TimeUnit.MILLISECONDS.toSeconds(GlobalData.difference_In_Time) %60;
            minutes = TimeUnit.MILLISECONDS.toMinutes(GlobalData.difference_In_Time) %60;
            hours = TimeUnit.MILLISECONDS.toHours(GlobalData.difference_In_Time) % 24;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_livestreaming_livelisting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SimpleDateFormat simpleDateFormat;
        Date start_date_e = null;
        Date end_date_e = null;
        String start_date_sss ="";
        String end_date_sss ="";
        String date = "";
        final AgendaLiveStreaming agenda = items.get(position);
            // Both branches set visibility because a recycled holder may still show the previous
            // row's state.
            if(!agenda.getHeading().isEmpty()) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(agenda.getHeading());
            } else {
                holder.description.setVisibility(View.GONE);
            }
        // Set Local Time
        try {
            // Start and end times are always parsed as 24-hour "HH:mm" in the US locale, whatever
            // the display format.
            simpleDateFormat= new SimpleDateFormat("HH:mm", Locale.US);
            start_date_e = simpleDateFormat.parse(agenda.getStart_time());
            end_date_e = simpleDateFormat.parse(agenda.getEnd_time());
            // Time format "1" keeps the 24-hour digits and adds AM or PM from the hour, so 14:30
            // is shown as "14:30 PM" and 09:00 as "09:00 AM".
            if(sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                simpleDateFormat= new SimpleDateFormat("HH:mm", Locale.US);
                if (start_date_e.getHours() < 12) {
                    date = simpleDateFormat.format(start_date_e) + " AM";
                } else {
                    date = simpleDateFormat.format(start_date_e) + " PM";
                }
                if (end_date_e.getHours() < 12) {
                    date = date + " - " + simpleDateFormat.format(end_date_e) + " AM";
                } else {
                    date = date + " - " + simpleDateFormat.format(end_date_e) + " PM";
                }
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(date);
                // Stores the formatted start time on the item itself, so it lasts after this bind.
                agenda.setConvertedTime(simpleDateFormat.format(start_date_e) + "");

                // Converted local times are shown only for a logged-in user whose profile has a
                // time zone.
                if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                    holder.localTime.setVisibility(View.VISIBLE);
                    if (sessionManager.getDate_format().equalsIgnoreCase("0") &&
                            sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                        // All four branches parse the start date together with each time, so the
                        // end time is converted on the start date. The output patterns differ only
                        // in day/month order and in hh versus HH, and aa always adds the am/pm
                        // marker.
                        start_date_sss = getAdjustedTime("dd/MM/yyyy HH:mm", "dd MMM hh:mm aa",agenda.getStart_date()+" "+agenda.getStart_time());
                        end_date_sss = getAdjustedTime("dd/MM/yyyy HH:mm", "dd MMM hh:mm aa",agenda.getStart_date()+" "+agenda.getEnd_time());
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("0") &&
                            sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                        start_date_sss = getAdjustedTime("dd/MM/yyyy HH:mm", "dd MMM HH:mm aa",agenda.getStart_date()+" "+agenda.getStart_time());
                        end_date_sss = getAdjustedTime("dd/MM/yyyy HH:mm", "dd MMM HH:mm aa", agenda.getStart_date()+" "+agenda.getEnd_time());
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1") &&
                            sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                        start_date_sss = getAdjustedTime("MM/dd/yyyy HH:mm", "MMM dd hh:mm aa",agenda.getStart_date()+" "+agenda.getStart_time());
                        end_date_sss = getAdjustedTime("MM/dd/yyyy HH:mm", "MMM dd hh:mm aa",agenda.getStart_date()+" "+agenda.getEnd_time());
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1") &&
                            sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                        start_date_sss = getAdjustedTime("MM/dd/yyyy HH:mm", "MMM dd HH:mm aa",agenda.getStart_date()+" "+agenda.getStart_time());
                        end_date_sss = getAdjustedTime("MM/dd/yyyy HH:mm", "MMM dd HH:mm aa",agenda.getStart_date()+" "+agenda.getEnd_time());
                    }
                    // The am/pm markers are made upper case and the profile zone abbreviation is
                    // added in bold, in the top-bar colour, which Html.fromHtml then renders.
                    holder.localTime.setText(Html.fromHtml((start_date_sss.replace("am","AM")).replace("pm","PM")+
                            " - "+(end_date_sss.replace("am","AM")).replace("pm","PM")+
                            " <b>  <font color= "+sessionManager.getTopBackColor()+"> "+
                            sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                }
            } else {
                // The 12-hour branch renders with a marker, so 14:30 becomes "02:30 PM".
                simpleDateFormat= new SimpleDateFormat("hh:mm aa", Locale.US);
                date = simpleDateFormat.format(start_date_e) + " - " +simpleDateFormat.format(end_date_e);
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(date);
                agenda.setConvertedTime(simpleDateFormat.format(start_date_e) + "");

                // Set Local Time
                if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                    holder.localTime.setVisibility(View.VISIBLE);
                    if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                        // The 12-hour string is parsed again with "yyyy-MM-dd hh:mm aa", so the
                        // dates must be in yyyy-MM-dd here. The end uses the end date, and
                        // date-format values other than "0" and "1" leave both strings empty.
                        start_date_sss = getAdjustedTime("yyyy-MM-dd hh:mm aa","dd MMM hh:mm aa",agenda.getStart_date()+" "+(simpleDateFormat.format(start_date_e)));
                        end_date_sss = getAdjustedTime("yyyy-MM-dd hh:mm aa","dd MMM hh:mm aa",agenda.getEnd_date()+" "+(simpleDateFormat.format(end_date_e)));
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                        start_date_sss = getAdjustedTime("yyyy-MM-dd hh:mm aa","MMM dd hh:mm aa",agenda.getStart_date()+" "+(simpleDateFormat.format(start_date_e)));
                        end_date_sss = getAdjustedTime("yyyy-MM-dd hh:mm aa","MMM dd hh:mm aa",agenda.getEnd_date()+" "+(simpleDateFormat.format(end_date_e)));
                    }
                    holder.localTime.setText(Html.fromHtml((start_date_sss.replace("am","AM")).replace("pm","PM")+
                            " - "+(end_date_sss.replace("am","AM")).replace("pm","PM")+
                            " <b>  <font color= "+sessionManager.getTopBackColor()+"> "+
                            sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                }
            }
            // Set Time Zone Text
            holder.timeZone.setVisibility(View.VISIBLE);
            // Color.parseColor needs a colour string such as "#RRGGBB". The
            // IllegalArgumentException it throws on a bad value is not caught by the catch below.
            holder.timeZone.setTextColor(Color.parseColor(sessionManager.getTopBackColor()));
            holder.timeZone.setText(sessionManager.getTimeLabelText());


            // A blocked session ("1") gets the translucent background, and the click handler
            // ignores it.
            if(agenda.getIsBlocked().equalsIgnoreCase("1")){
                holder.mainLayout.setBackgroundColor(this.context.getResources().getColor(R.color.agenda_transperent));
            } else {
                holder.mainLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            }
        } catch (Resources.NotFoundException | ParseException e) {
            // If a time cannot be parsed, the rest of the formatting is skipped, but the click
            // listener below is still attached.
            e.printStackTrace();
        }




        // Attached again on every bind, so it always captures the agenda item bound to this row
        // now.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!agenda.getIsBlocked().equalsIgnoreCase("1")) {
                    sessionManager.setAgenda_Id(agenda.getAgendaId());
                    // Broadcasters go to fragment 13, the session's detail, which starts their stream.
                    // The current fragment is pushed first so back navigation can return to it.
                    if (agenda.getBroadcasterids().contains(sessionManager.getUserId())) {
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 13;
                        ((MainActivity) context).loadFragment();
                    } else {
                        // The order matters: storeSessionSettings must run before getIsZoomLink,
                        // because that check reads the flag that was just stored from this agenda
                        // item.
                        getDurationForNextSession(agenda.getStart_date(),agenda.getStart_time(),agenda.getEvent_show_time_zone());
                        storeSessionSettings(agenda);
                        if (sessionManager.getIsZoomLink().equalsIgnoreCase("1")){
                            Uri url = Uri.parse(sessionManager.getZoomLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW,url);
                            context.startActivity(intent);
                        }else {
                            // The channel is named after the agenda ID set above, so an ID of 42
                            // gives "42_preview".
                            application().engineConfig().setChannelName(sessionManager.getAgenda_Id() + "_preview");
                            startLiveStream(AgendaListingLiveStreaming.this);
                        }
                    }
                }

            }
        });

    }

    /** Stores the session's settings, which the stream's screen reads. */
    public void storeSessionSettings(AgendaLiveStreaming agenda) {
        // Copies every field the stream screen needs, including the meeting link and its flag,
        // which the click handler reads right after this call.
        sessionManager.setIsModeratorEnableForComment(agenda.getModeration());
        sessionManager.set_hide_ls_discussion(agenda.getIs_hide_ls_discussion());
        sessionManager.set_hide_mr_discussion(agenda.getIs_hide_mr_discussion());
        sessionManager.set_hide_mr_presenters(agenda.getIs_hide_mr_presenters());
        sessionManager.setLiveStreamHeading(agenda.getHeading());
        sessionManager.setIsLiveStream(agenda.getIs_live_stream());
        sessionManager.setAgenda_Id(agenda.getAgendaId());
        sessionManager.setIsGreenRoom(agenda.getIs_green_room());
        sessionManager.setQaSessionId(agenda.getQasession_id());
        sessionManager.setVideoLink(agenda.getVideo_link());
        sessionManager.setPresantationId(agenda.getPresentation_id());
        sessionManager.setZoomLink(agenda.getZoom_link());
        sessionManager.setIsZoomLink(agenda.getIs_zoom_link());
    }

    /**
     * Static entry point that runs the permission chain and launch on the given instance.
     */
    public static void startLiveStream(AgendaListingLiveStreaming agendaListingLiveStreaming) {
        agendaListingLiveStreaming.sendDataToLiveStreaming();
    }

    /**
     * The next permission is requested only when this one was granted; sendDataToLiveStreaming
     * re-checks each permission itself. Other request codes are ignored.
     */
    public void onRequestPermessionView(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because each request asks for a single permission. A
        // denial ends the chain until the card is tapped again.
        if((requestCode == 2 || requestCode == 3 || requestCode == 4)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            this.sendDataToLiveStreaming();
        }
    }

    public AppController application() {
        // Requires both a MainActivity context and an application of type AppController.
        return (AppController) ((MainActivity)context).getApplication();
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the time RecyclerView asks for it.
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type and the same layout.
        return super.getItemViewType(position);
    }

    /**
     * Looks up each row's views once when it is created, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final BoldTextView time;
        public final BoldTextView timeZone;
        public final BoldTextView localTime;
        public final BoldTextView description;
        public final CardView cardView;
        public final LinearLayout mainLayout;





        public ViewHolder(View v) {
            super(v);
            time = v.findViewById(R.id.txt_time);
            timeZone = v.findViewById(R.id.txt_time_zone);
            localTime = v.findViewById(R.id.txt_local_time);
            description = v.findViewById(R.id.txt_desc);
            cardView = v.findViewById(R.id.cardview_live);
            mainLayout = v.findViewById(R.id.linear_main);
        }
    }

}
