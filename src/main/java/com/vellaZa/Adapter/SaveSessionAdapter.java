/*
 * Binds saved agenda items to rows of a RecyclerView, where each row is a session, a meeting or a
 * block of reserved time. For each row it formats times in 12- or 24-hour style from
 * SessionManager settings, converts them to the device zone through getAdjustedTime when the user
 * has a profile time zone, and shows speaker, sponsor and chair avatars in overlapping horizontal
 * lists. For sessions, a status image turns green between five minutes before the start and the
 * end, and red otherwise. A per-holder Timer runs StartTimeTask and EndTimeTask to flip that color
 * when those moments pass, and the timer is cancelled on every rebind and recycle. Taps store ids
 * in SessionManager, push the current fragment id onto GlobalData's stack and ask MainActivity to
 * load the new fragment.
 */
package com.vellaZa.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.experiment.OverlapDecoration;
import com.vellaZa.Adapter.Agenda.CircularImageChairsAdapter;
import com.vellaZa.Adapter.Agenda.CircularImageSpeakerAdapter;
import com.vellaZa.Adapter.Agenda.CircularImageSponsorsAdapter;
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.SaveSession.Agenda;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.mindinventory.overlaprecylcerview.adapters.OverlapRecyclerViewAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity passed in is cast to MainActivity whenever a row or location is tapped, so
 * navigation works only when that activity hosts the adapter. Formatting choices are read from
 * SessionManager on each bind, so a settings change appears once rows are rebound.
 */
public class SaveSessionAdapter extends RecyclerView.Adapter<SaveSessionAdapter.ViewHolder> {
    /**
     * Items in display order, read directly by the adapter. Callers that change the list must
     * notify the adapter, and the date headers depend on neighbouring items in this order.
     */
    public final List<Agenda> agendas;
    private Activity context;
    private SessionManager sessionManager;
    /**
     * These builders are rebuilt on every bind from the current item's names, so between binds
     * they hold only the names of the row bound last.
     */
    private StringBuilder mergedSpeakersNames;
    private StringBuilder mergedSponsorsNames;
    private StringBuilder mergedChairsNames;
    /**
     * Both typefaces are reloaded from assets on each bind, then applied to text views during that
     * same bind.
     */
    public Typeface regularTypeface;
    public Typeface mediumTypeface;
    /**
     * Supplies the language code used as the locale for date parsing and formatting, and the
     * live-stream label text.
     */
    private DefaultLanguage.DefaultLang defaultLang;

    /**
     * The context is kept as an Activity, but the click handlers below also need it to be a
     * MainActivity.
     */
    public SaveSessionAdapter(FragmentActivity context, SessionManager sessionManager, List<Agenda> agendas, DefaultLanguage.DefaultLang defaultLang) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.agendas = agendas;
        this.defaultLang = defaultLang;
    }
    /**
     * Does nothing when the agenda has no map details. Otherwise, either route stores its id in
     * SessionManager and pushes the current fragment id before overwriting CURRENT_FRAG, so back
     * navigation can return and loadFragment reads the new id.
     */
    private void handleAgendaClick(Agenda agenda, View v) {
        if (agenda.getMapDetails() != null) {
            if (agenda.getMapDetails().getMapId() != null && agenda.getMapDetails().getCoords() != null) {
                // Open the map when both mapId and coords are set
                sessionManager.setMapid(agenda.getMapDetails().getMapId());
                sessionManager.Map_coords = agenda.getMapDetails().getCoords();
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 19;
                ((MainActivity) context).loadFragment();
            } else {
                // Otherwise open the agenda detail
                sessionManager.agenda_id(agenda.getId());
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 13;
                ((MainActivity) context).loadFragment();
            }
        }
    }
    /**
     * Returns true when this row's start date string exactly equals the previous row's, which
     * hides the header for all but the first row of a run. Position 0 has no predecessor and
     * returns false. Rows with the same date that are not adjacent each start their own run.
     */
    private boolean sameDate(int position) {
        if (position == 0) {
            return false;
        }
        return agendas.get(position).getStartDate().equals(agendas.get(position - 1).getStartDate());
    }
    /**
     * Converts a wall-clock string given in the event's zone to the device's default zone and
     * reformats it. Only the parser gets a zone; the output formatter keeps the default zone, and
     * formatting the parsed instant there performs the conversion. For example, 10:00 read in
     * GMT+02:00 formats as 08:00 on a device set to UTC. If parsing fails, the input string comes
     * back unchanged.
     */
    public String getAdjustedTime(String inputFormat, String outputFormat, String date) {
        // Parse in the session's time zone
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.forLanguageTag(defaultLang.getLang_code()));
        // "UTC" is used as is. Any other label has "UTC" replaced by "GMT" and its spaces removed,
        // so "UTC + 05:30" becomes "GMT+05:30", a custom zone ID that TimeZone accepts. An ID
        // TimeZone cannot read falls back to GMT.
        if (sessionManager.getTimeZone().equalsIgnoreCase("UTC")) {
            sdf.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone()));
        }
        else {
            sdf.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone().replace("UTC","GMT").replace(" ","")));
        }

        // Format for the desired output
        SimpleDateFormat desiredFormat = new SimpleDateFormat(outputFormat, Locale.forLanguageTag(defaultLang.getLang_code()));

        try {
            // Parse the input date string
            Date parsedDate = sdf.parse(date);
            // Add an hour when the daylight saving flag is "0"
            if (sessionManager.isDaylightSaving().equalsIgnoreCase("0")) {
                // setHours works on the fields in the device's default zone. Raising 23:30 by one
                // hour gives 00:30 of the next day, because Date normalizes out-of-range fields.
                parsedDate.setHours(parsedDate.getHours()+1);
            }

              date = desiredFormat.format(parsedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
       return date;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agenda_commondesign_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Agenda currentItem = agendas.get(position);
        // The holder may still carry a timer armed for the item it showed before. Cancelling it
        // first keeps old tasks from recoloring this row's status image at the previous item's
        // times.
        cancelStatusTimer(holder);

        ArrayList<Agenda_SpeakerList> limitedSpeakers = new ArrayList<>();
        ArrayList<Agenda_SpeakerList> limitedSponsors = new ArrayList<>();
        ArrayList<Agenda_SpeakerList> limitedChairs = new ArrayList<>();
        // Typefaces are created from the asset fonts on every bind; the regular and medium ones
        // are stored in the public fields.
        Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Regular.ttf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Medium.ttf");
        ImageView startimage = holder.startImage;
        BoldTextView txttime = holder.timeText;
        startimage.setVisibility(View.GONE);
        // Both strings stay empty unless a logged-in user with a profile time zone reaches a
        // local-time branch with date format "0" or "1". The status step later falls back to the
        // raw times whenever localStartTime is empty.
        String localStartTime="",localEndTime="";
        // A value of "0" shows the normal row and "1" the block row. Any other value leaves both
        // layouts as the layout file or a previous bind set them.
        if (currentItem.getIsBlockTime().equalsIgnoreCase("0")) {

            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.blockLayout.setVisibility(View.GONE);

        }
        else if (currentItem.getIsBlockTime().equalsIgnoreCase("1")) {

        holder.mainLayout.setVisibility(View.GONE);
        holder.blockLayout.setVisibility(View.VISIBLE);
            // Block times are read as "HH:mm". parse reads only as much of the text as the pattern
            // needs, so a value with trailing seconds still parses.
            SimpleDateFormat sdfText = new SimpleDateFormat("HH:mm", Locale.US);
            try {

                Date startDate = sdfText.parse(currentItem.getStartTime());
                Date endDate = sdfText.parse(currentItem.getEndTime());
                // Time format "1" keeps 24-hour digits and appends AM or PM based on the hour, so
                // 14:30 shows as "14:30 PM" and 09:05 as "09:05 AM".
                if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    String startTimestring = "";
                    String endTimestring = "";
                    if (startDate.getHours() < 12) {
                        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.US);
                        startTimestring=sdf24.format(startDate) + " AM";
                    }
                    else {
                        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.US);
                        startTimestring = sdf24.format(startDate) + " PM";
                    }
                    if (endDate.getHours() < 12) {
                        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.US);
                        endTimestring = sdf24.format(endDate) + " AM";
                    }
                    else {
                        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.US);
                        endTimestring = sdf24.format(endDate) + " PM";
                    }
                    // Html.fromHtml renders the time label in bold, in the top back color, after a
                    // range such as "14:30 PM - 15:00 PM".
                    holder.blockTimeText.setText(Html.fromHtml(startTimestring + " - " + endTimestring
                            + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeLabelText() + "</font></b> "));

                    // Local times appear only for a logged-in user whose profile has a time zone.
                    // Otherwise this text's visibility stays as the layout or a previous bind left
                    // it.
                    if (sessionManager.isLogin()
                            && !sessionManager.getTimeZoneFromProfile().isEmpty()) {

                        holder.blockLocalTimeText.setVisibility(View.VISIBLE);

                        // Date format "0" puts the day first ("dd MMM") and "1" puts the month
                        // first. For any other value, localStartTime and localEndTime stay empty.
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            // The input pattern mirrors the string built above: the start date, a
                            // space, 24-hour digits and the AM/PM suffix.
                            localStartTime = getAdjustedTime("yyyy-MM-dd HH:mm aa", "dd MMM HH:mm aa", currentItem.getStartDate() + " " + startTimestring);
                            localEndTime = getAdjustedTime("yyyy-MM-dd HH:mm aa", "dd MMM HH:mm aa", currentItem.getStartDate() + " " + endTimestring);

                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd HH:mm aa", "MMM dd HH:mm aa", currentItem.getStartDate() + " " + startTimestring);
                            localEndTime = getAdjustedTime("yyyy-MM-dd HH:mm aa", "MMM dd HH:mm aa", currentItem.getStartDate() + " " + endTimestring);

                        }

                        // The replacements turn lowercase am and pm markers into uppercase,
                        // matching the style of the main time text.
                        holder.blockLocalTimeText.setText(Html.fromHtml( localStartTime.replace("am","AM").replace("pm","PM")
                                + " - " + localEndTime.replace("am","AM").replace("pm","PM")
                                + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));}
                }
                else {
                    // Formats 14:30 as "02:30 PM". Both formatters share this pattern and
                    // Locale.US, so the markers are English.
                    SimpleDateFormat twelveHourFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                    SimpleDateFormat twelveHourInputFormat = new SimpleDateFormat("hh:mm aa", Locale.US);

                    String blockTime = twelveHourFormat.format(startDate) + " - " + twelveHourFormat.format(endDate)
                            + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeLabelText() + "</font></b> ";
                    holder.blockTimeText.setText(android.text.Html.fromHtml(blockTime));

                    if (sessionManager.isLogin()
                            && !sessionManager.getTimeZoneFromProfile().isEmpty()) {

                        holder.blockLocalTimeText.setVisibility(View.VISIBLE);

                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            // The 12-hour string goes back through getAdjustedTime with the
                            // matching "hh:mm aa" pattern, so "02:30 PM" on the start date is read
                            // as 14:30 in the event zone.
                            localStartTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", currentItem.getStartDate() + " " + twelveHourInputFormat.format(startDate));
                            localEndTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", currentItem.getStartDate() + " " + twelveHourInputFormat.format(endDate));

                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", currentItem.getStartDate() + " " + twelveHourInputFormat.format(startDate));
                            localEndTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", currentItem.getStartDate() + " " + twelveHourInputFormat.format(endDate));

                        }

                        holder.blockLocalTimeText.setText(Html.fromHtml( localStartTime.replace("am","AM").replace("pm","PM")
                                + " - " + localEndTime.replace("am","AM").replace("pm","PM")
                                + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }
                }
            } catch (ParseException e) {
                // A malformed time leaves the block time texts unset, but the block text and the
                // rest of the bind still run.
                e.printStackTrace();
            }
            holder.blockText.setText(currentItem.getText());
        }

        // The speaker, sponsor and chair loops work the same way. Names are joined with ", ", and
        // only entries whose logo is non-null, non-empty and not the literal text "null" become
        // avatars. For logos "a.png", "", null and "null", one avatar is added. size() is called
        // on each list directly, so the lists must be non-null.
        mergedSpeakersNames = new StringBuilder();

        for (int i = 0; i < currentItem.getSpeakerLists().size(); i++) {
            Agenda_SpeakerList data = currentItem.getSpeakerLists().get(i);
            String name = data.getName();
            if (i > 0) {
                mergedSpeakersNames.append(", ");
            }

            mergedSpeakersNames.append(name);

            String logoURL = data.getLogo();

            if (logoURL != null && !logoURL.isEmpty() && !logoURL.equalsIgnoreCase("null")) {
                // The avatar list receives a fresh two-argument entry holding only the name and
                // logo.
                Agenda_SpeakerList speaker = new Agenda_SpeakerList(data.getName(), data.getLogo());
                limitedSpeakers.add(speaker);
            }
        }

        if (limitedSpeakers.size() > 0) {
            holder.speakerLayout.setVisibility(View.VISIBLE);
            OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageSpeakerAdapter.CustomViewHolder> adapter = new CircularImageSpeakerAdapter(4, 40, sessionManager);
            adapter.addAll(limitedSpeakers, true);
            OverlapDecoration overlapDecoration = new OverlapDecoration();
            // The decoration is added only when the recycler has none. The holder is reused, so
            // otherwise each bind would stack another overlap decoration.
            if (holder.speakersRecycler.getItemDecorationCount() == 0) holder.speakersRecycler.addItemDecoration(overlapDecoration);
            holder.speakersRecycler.setAdapter(adapter);
        } else {
            holder.speakerLayout.setVisibility(View.GONE);
        }

        mergedSponsorsNames = new StringBuilder();

        for (int i = 0; i < currentItem.getSponserLists().size(); i++) {
            Agenda_SpeakerList data = currentItem.getSponserLists().get(i);
            String name = data.getName();
            if (i > 0) {
                mergedSponsorsNames.append(", ");
            }

            mergedSponsorsNames.append(name);

            String logoURL = data.getLogo();

            if (logoURL != null && !logoURL.isEmpty() && !logoURL.equalsIgnoreCase("null")) {
                // Sponsor avatars also keep the sponsor's id as a third argument.
                Agenda_SpeakerList sponsor = new Agenda_SpeakerList(data.getName(), data.getLogo(), data.getId());
                limitedSponsors.add(sponsor);
            }
        }

        // Exhibitors, when the list exists, join the sponsor avatars through a four-argument entry
        // holding the exhibitor id, page id, logo and the marker "exhi". Their names are not added
        // to the merged names.
        if (currentItem.getExhibitorsList() != null) {
            for (int i = 0; i < currentItem.getExhibitorsList().size(); i++) {
                Agenda_SpeakerList data = currentItem.getExhibitorsList().get(i);
                String logoURL = data.getLogo();
                if (logoURL != null && !logoURL.isEmpty() && !logoURL.equalsIgnoreCase("null")) {
                    Agenda_SpeakerList sponsor = new Agenda_SpeakerList(data.getExhibitor_id(), data.getExhibitor_page_id(), data.getLogo(), "exhi");
                    limitedSponsors.add(sponsor);
                }
            }
        }

        // The visibility set here can be overridden below by the sponsor text check.
        if (limitedSponsors.size() > 0) {
            holder.sponsorLayout.setVisibility(View.VISIBLE);
            OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageSponsorsAdapter.CustomViewHolder> adapter = new CircularImageSponsorsAdapter(4, 40, sessionManager);
            adapter.addAll(limitedSponsors, true);
            OverlapDecoration overlapDecoration = new OverlapDecoration();
            if (holder.sponsorsRecycler.getItemDecorationCount() == 0) holder.sponsorsRecycler.addItemDecoration(overlapDecoration);
            holder.sponsorsRecycler.setAdapter(adapter);
        } else {
            holder.sponsorLayout.setVisibility(View.GONE);
        }

        mergedChairsNames = new StringBuilder();

        for (int i = 0; i < currentItem.getChairLists().size(); i++) {
            Agenda_SpeakerList data = currentItem.getChairLists().get(i);
            String name = data.getName();
            if (i > 0) {
                mergedChairsNames.append(", ");
            }

            mergedChairsNames.append(name);

            String logoURL = data.getLogo();

            if (logoURL != null && !logoURL.isEmpty() && !logoURL.equalsIgnoreCase("null")) {
                Agenda_SpeakerList chair = new Agenda_SpeakerList(data.getName(), data.getLogo());
                limitedChairs.add(chair);
            }
        }

        if (limitedChairs.size() > 0) {
            holder.chairLayout.setVisibility(View.VISIBLE);
            OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageChairsAdapter.CustomViewHolder> adapter = new CircularImageChairsAdapter(4, 40, sessionManager);
            adapter.addAll(limitedChairs, true);
            OverlapDecoration overlapDecoration = new OverlapDecoration();
            if (holder.chairsRecycler.getItemDecorationCount() == 0) holder.chairsRecycler.addItemDecoration(overlapDecoration);
            holder.chairsRecycler.setAdapter(adapter);
        } else {
            holder.chairLayout.setVisibility(View.GONE);
        }

        // The description is hidden only for a heading that is non-null and empty; a null heading
        // keeps it visible.
        if (currentItem.getHeading() != null && currentItem.getHeading().equalsIgnoreCase("")) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
        }
        // The top back color must be a string Color.parseColor accepts, such as "#1A2B3C".
        int colors = Color.parseColor(sessionManager.getTopBackColor());
        holder.timeZoneText.setTextColor(colors);
        holder.descText.setTypeface(mediumTypeface);
        // For meetings, the heading is prefixed with "Meeting With ".
        if(currentItem.getIsMeeting() != null && currentItem.getIsMeeting().equalsIgnoreCase("1")){
            String meetingwith = "Meeting With "+currentItem.getHeading();
            holder.descText.setText(meetingwith);
        }else{
            holder.descText.setText(currentItem.getHeading());
        }

        // These three checks run after the avatar steps and decide the final visibility of the
        // chair, sponsor and speaker layouts from their text alone. Empty text hides a layout even
        // if avatars were attached, and non-empty text shows it even with none. getChair,
        // getSponsor and getSpeaker must not return null.
        if (currentItem.getChair().equalsIgnoreCase("")) {
            holder.chairLayout.setVisibility(View.GONE);
        } else {
            holder.chairLayout.setVisibility(View.VISIBLE);
            Spanned chair = Html.fromHtml(currentItem.getChair());
            holder.chairText.setText(chair);
            holder.chairText.setTypeface(regularTypeface);
        }
        if (currentItem.getSponsor().equalsIgnoreCase("")) {
            holder.sponsorLayout.setVisibility(View.GONE);
        } else {
            holder.sponsorLayout.setVisibility(View.VISIBLE);
            // The sponsor text gets the prefix "Sponsored by " before HTML parsing.
            Spanned sponsor = Html.fromHtml("Sponsored by " + currentItem.getSponsor());
            holder.sponsorText.setText(sponsor);
            holder.sponsorText.setTypeface(regularTypeface);
        }
        if (currentItem.getSpeaker().equalsIgnoreCase("")) {
            holder.speakerLayout.setVisibility(View.GONE);
        } else {
            holder.speakerLayout.setVisibility(View.VISIBLE);
            Spanned speaker = Html.fromHtml(currentItem.getSpeaker());
            holder.speakerText.setText(speaker);
            holder.speakerText.setTypeface(regularTypeface);
        }
        // timeZoneText shows the event's time label unchanged.
        String timeLabel = sessionManager.getTimeLabelText();
        String timeZone = "";
        timeZone = timeLabel;
        holder.timeZoneText.setText(timeZone);
        // The listener captures currentItem for this bind; rebinding replaces it. Meetings open
        // one of two fragments depending on getIsExhi, after storing exhibitor ids or an attendee
        // id in SessionManager. Other items set the IsUnsavedFromMyAgenda flag and store the
        // agenda id. Every path pushes the current fragment id before overwriting it.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentItem.getIsMeeting().equalsIgnoreCase("1")) {
                    if (currentItem.getIsExhi().equalsIgnoreCase("1")) {

                        sessionManager.exhibitor_id = currentItem.getExhiUserId();
                        sessionManager.exhi_pageId = currentItem.getExhibiotorId();
                        GlobalData.temp_Fragment = 0;
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 23;
                        ((MainActivity) context).loadFragment();

                    } else {
                        sessionManager.AttenDeeId = currentItem.getExhibiotorId();
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 22;
                        ((MainActivity) context).loadFragment();

                    }
                } else {
                    sessionManager.setIsUnsavedFromMyAgenda(true);
                    sessionManager.agenda_id(currentItem.getId());
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 13;
                    ((MainActivity) context).loadFragment();
                }
            }
        });
        holder.statusImage.setVisibility(View.VISIBLE);
        holder.videoFeedText.setTypeface(regularTypeface);
        String viewVideoFeedAgendaDetail = defaultLang.get_1__live_stream_Agenda_Detail();
        holder.videoFeedText.setText(viewVideoFeedAgendaDetail);
        // The live-stream row is shown only when both the item's live status and the event's
        // live-stream support are "1".
        if (currentItem.getLiveStatus().equalsIgnoreCase("1") && sessionManager.get_live_stream_support().equalsIgnoreCase("1")) {
            holder.liveStreamStatusLayout.setVisibility(View.VISIBLE);
        }else{
            holder.liveStreamStatusLayout.setVisibility(View.GONE);
        }
        // Red is the starting status color. The status step below turns it green for a running
        // session, and it stays red if that step is skipped or fails.
        int getcolor = context.getResources().getColor(R.color.red);
        holder.statusImage.setColorFilter(getcolor);
        // As with the heading, only a location that is non-null and empty hides the layout.
        if (currentItem.getLocation() != null && currentItem.getLocation().equalsIgnoreCase("")) {
            holder.locationLayout.setVisibility(View.GONE);
        } else {
            holder.locationLayout.setVisibility(View.VISIBLE);
            holder.locationText.setText(currentItem.getLocation());
            holder.locationText.setTypeface(regularTypeface);
        }

        // Tapping the location goes through handleAgendaClick, which opens the map or the agenda
        // detail.
        holder.locationLayout.setOnClickListener(v -> handleAgendaClick(currentItem, v));

        // Fundraising status "0" colors the session name with the top back color; any other value
        // uses the fundraising color.
        if (sessionManager.getFundrising_status().equalsIgnoreCase("0")) {
            int setcolor = Color.parseColor(sessionManager.getTopBackColor());
            holder.sessionNameText.setTextColor(setcolor);
        } else {
            int setcolor = Color.parseColor(sessionManager.getFunTopBackColor());
            holder.sessionNameText.setTextColor(setcolor);
        }

        try {
            txttime.setTypeface(regularTypeface);
            startimage.setVisibility(View.GONE);

            String sessionColor = "";
            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                sessionColor = sessionManager.getFunTopBackColor();
            } else {
                sessionColor = sessionManager.getTopBackColor();
            }

            // Session times carry seconds; meetings and block rows use other patterns.
            SimpleDateFormat sdfText = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // A meeting shows the "Meeting" label and a single start time rather than a range.
            if (currentItem.getIsMeeting() != null && currentItem.getIsMeeting().equalsIgnoreCase("1")) {
                holder.sessionNameText.setVisibility(View.VISIBLE);
                holder.sessionNameText.setText("Meeting");
                String agendaDateTime = currentItem.getStartDate()+" "+currentItem.getStartTime();
                // The "<date> <time>" text is parsed in the device zone, and agendaTime is used
                // only to produce the time strings below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                Date agendaTime = sdf.parse(agendaDateTime);
                String meetingtime="";
                // This uses the same 24-hour-with-suffix style as block rows: 14:30 becomes "14:30
                // PM".
                if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    DateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.US);
                    if (agendaTime.getHours() < 12) {
                        meetingtime = sdf24.format(agendaTime) + " AM";
                    } else {
                        meetingtime = sdf24.format(agendaTime) + " PM";
                    }
                    txttime.setVisibility(View.VISIBLE);
                    txttime.setText(meetingtime);
                    if (sessionManager.isLogin()
                            && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd HH:mm aa", "dd MMM HH:mm aa", currentItem.getStartDate() + " " + meetingtime);

                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd HH:mm aa", "MMM dd HH:mm aa", currentItem.getStartDate() + " " + meetingtime);

                        }
                        // Only the start time is shown, so there is no " - " separator and no
                        // space before the bold label.
                        holder.localTimeText.setText(Html.fromHtml(localStartTime.replace("am", "AM").replace("pm", "PM")
                                + "<b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));

                    }

                } else {
                    DateFormat twelveHourFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                    txttime.setVisibility(View.VISIBLE);
                    txttime.setText(twelveHourFormat.format(agendaTime));
                    meetingtime = twelveHourFormat.format(agendaTime);
                    if (sessionManager.isLogin()
                            && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", currentItem.getStartDate() + " " + twelveHourFormat.format(agendaTime));

                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", currentItem.getStartDate() + " " + twelveHourFormat.format(agendaTime));

                        }
                        holder.localTimeText.setText(Html.fromHtml(localStartTime.replace("am", "AM").replace("pm", "PM")
                                + "<b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));

                    }
                }
                // Meetings hide the speaker layout, overriding the speaker text check above.
                holder.speakerLayout.setVisibility(View.GONE);
            } else if (!currentItem.getIsBlockTime().equalsIgnoreCase("1")) {
                holder.sessionNameText.setVisibility(View.GONE);
                Date startTime = sdfText.parse(currentItem.getStartTime());
                Date endTime = sdfText.parse(currentItem.getEndTime());
                String setTime = "";
                String setEndTime = "";
                // In 24-hour mode the session range has no AM/PM suffix, for example "09:00 -
                // 10:30", unlike meetings and blocks.
                if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.US);
                    if (startTime.getHours() < 12) {
                        setTime = sdf24.format(startTime);
                    } else {
                        setTime = sdf24.format(startTime);
                    }
                    if (endTime.getHours() < 12) {
                        setEndTime = sdf24.format(endTime);

                    } else {
                        setEndTime = sdf24.format(endTime);

                    }
                    txttime.setText(setTime + " - " + setEndTime);
                    if (sessionManager.isLogin()
                            && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            // The input pattern has no marker because setTime has none, but the
                            // output pattern adds one, giving text like "<day> <month> 09:00 AM".
                            localStartTime = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", currentItem.getStartDate() + " " + setTime);
                            localEndTime = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", currentItem.getStartDate() + " " + setEndTime);

                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", currentItem.getStartDate() + " " + setTime);
                            localEndTime = getAdjustedTime("yyyy-MM-dd HH:mm","MMM dd HH:mm aa",  currentItem.getStartDate() + " " + setEndTime);

                        }
                        holder.localTimeText.setText(Html.fromHtml(localStartTime.replace("am","AM").replace("pm","PM")
                                + " - " + localEndTime.replace("am","AM").replace("pm","PM")
                                + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }
                } else {
                    DateFormat twelveHourFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                    txttime.setText(twelveHourFormat.format(startTime) + " - " + twelveHourFormat.format(endTime));
                    if (sessionManager.isLogin()
                            && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", currentItem.getStartDate() + " " + twelveHourFormat.format(startTime));
                            localEndTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", currentItem.getStartDate() + " " + twelveHourFormat.format(endTime));

                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            localStartTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", currentItem.getStartDate() + " " + twelveHourFormat.format(startTime));
                            localEndTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", currentItem.getStartDate() + " " + twelveHourFormat.format(endTime));

                        }
                        holder.localTimeText.setText(Html.fromHtml(localStartTime.replace("am","AM").replace("pm","PM")
                                + " - " + localEndTime.replace("am","AM").replace("pm","PM")
                                + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }
                }

                // The types list is shown only when there is at least one type id; getTypeIds must
                // be non-null.
                if (currentItem.getTypeIds().size() > 0) {
                    holder.typesRecycler.setVisibility(View.VISIBLE);
                    SaveSessionTypeAdapter adapter = new SaveSessionTypeAdapter(context, currentItem.getTypeIds());
                    holder.typesRecycler.setAdapter(adapter);
                } else {
                    holder.typesRecycler.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // Any exception in the time step, including a parse failure, ends the bind here. For
            // this row, status coloring, timers and the date header are then left as a previous
            // bind set them.
            e.printStackTrace();
            return;
        }

        try {
            // The status step is skipped for block rows. Start and end are parsed with a pattern
            // matching how the shown times were built.
            if(!currentItem.getIsBlockTime().equalsIgnoreCase("1")) {
                String agendaDateTime = "";
                String agendaendDateTime = "";
                SimpleDateFormat sdf = null;
                // When local times were computed, those strings are parsed back, because they give
                // the moment in device time. Otherwise the item's raw start and end are read in
                // the device zone.
                if (!sessionManager.getTimeZoneFromProfile().isEmpty() && !localStartTime.isEmpty()) {
                    agendaDateTime = localStartTime;
                    agendaendDateTime = localEndTime;
                    // Meetings have no end, so their end text is cleared and never parsed.
                    if (currentItem.getIsMeeting().equalsIgnoreCase("1")){
                        agendaendDateTime = "";
                    }
                    // The pattern must match how localStartTime and localEndTime were formatted:
                    // day or month first, with 12-hour or 24-hour digits. Any other setting leaves
                    // sdf null, the next call throws, and the catch skips the date header.
                    if (sessionManager.getDate_format().equalsIgnoreCase("0")
                            && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                        sdf = new SimpleDateFormat("dd MMM hh:mm aa", Locale.forLanguageTag(defaultLang.getLang_code()));
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("0")
                            && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                        sdf = new SimpleDateFormat("dd MMM HH:mm aa", Locale.forLanguageTag(defaultLang.getLang_code()));
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1")
                            && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                        sdf = new SimpleDateFormat("MMM dd hh:mm aa", Locale.forLanguageTag(defaultLang.getLang_code()));
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1")
                            && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                        sdf = new SimpleDateFormat("MMM dd HH:mm aa", Locale.forLanguageTag(defaultLang.getLang_code()));
                    }
                } else {
                    agendaDateTime = currentItem.getStartDate() + " " + currentItem.getStartTime();
                    agendaendDateTime = currentItem.getStartDate() + " " + currentItem.getEndTime();
                    if (currentItem.getIsMeeting().equalsIgnoreCase("1")){
                        agendaendDateTime = "";
                    }
                    // This pattern reads "HH:mm" and ignores trailing seconds, because parse stops
                    // once the pattern is matched.
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                }
                // Non-lenient parsing rejects out-of-range fields, such as hour 25, instead of
                // rolling them over.
                sdf.setLenient(false);
                // compareValue_get ends non-zero only when the status should be green.
                // compareValue_End is 1 while the end time has not yet passed.
                int compareValue_get = 1;
                int compareValue_End = 0;
                Date agendaTime = sdf.parse(agendaDateTime);
                // The local-time patterns carry no year, so their start and end are pinned to the
                // current year before being compared with now.
                if (!sdf.toPattern().contains("y")) {
                    // Patterns without a year parse into 1970, and setYear takes years since 1900,
                    // so this moves the parsed time into the current year. Without it, every local
                    // time would compare as long past.
                    agendaTime.setYear((Calendar.getInstance().get(Calendar.YEAR)) - 1900);
                }
                // The session counts as started five minutes early
                agendaTime.setMinutes(agendaTime.getMinutes() - 5);
                long currentTime = System.currentTimeMillis();
                long agendaTimemillies = agendaTime.getTime();
                // Meetings skip end parsing, so compareValue_End stays 0 for them.
                if (currentItem.getIsMeeting().equalsIgnoreCase("1")) {

                } else {
                    Date agendaendTime = sdf.parse(agendaendDateTime);
                    if (!sdf.toPattern().contains("y")) {
                        agendaendTime.setYear((Calendar.getInstance().get(Calendar.YEAR)) - 1900);
                    }
                    long agendaendTimemillis = agendaendTime.getTime();
                    // Example: with an end of 11:00 and a current time of 10:30, compareValue_End
                    // is 1; at 11:01 it is 0.
                    if ((new Date().getTime() <= agendaendTime.getTime())) {
                        compareValue_End = 1;
                    } else if ((new Date().getTime() > agendaendTime.getTime())) {
                        compareValue_End = 0;
                    }
                    // Schedule a task to execute at the end time of the agenda
                    if (agendaendTimemillis >= new Date().getTime()) {
                        // Timer.schedule with a Date runs the task once at that moment on the
                        // timer's own thread. The holder's single timer is reused, so start and
                        // end tasks share one thread, and one cancel drops both.
                        if (holder.statusTimer == null) {
                            holder.statusTimer = new Timer();
                        }
                        Timer endTimer = holder.statusTimer;
                        endTimer.schedule(new EndTimeTask(context, holder), agendaendTime);
                    }
                }
                // Example for a session from 10:00 to 11:00, whose start is shifted to 09:55. At
                // 10:30 the start has passed, so compareValue_get copies compareValue_End (1) and
                // the status turns green. At 11:30 both values are 0 and the status stays red. At
                // 09:50 StartTimeTask is armed for 09:55, and the status stays red until then. A
                // meeting whose start has passed copies compareValue_End, which stays 0.
                if ((new Date().after(agendaTime))) {
                    if (new Date().getTime() == agendaTime.getTime()) {

                    } else {
                        if (compareValue_End == 0) {
                            holder.statusImage.setColorFilter(context.getResources().getColor(R.color.red));
                        }
                        compareValue_get = compareValue_End;
                    }
                }
                else {
                    // Schedule a task to execute at the start time of the agenda
                    if (holder.statusTimer == null) {
                        holder.statusTimer = new Timer();
                    }
                    Timer startTimer = holder.statusTimer;
                    // StartTimeTask fires at the shifted start, and the end task, when armed,
                    // fires later on the same thread.
                    startTimer.schedule(new StartTimeTask(context, holder, currentItem), agendaTime);
                    if (currentTime >= agendaTimemillies) {

                    } else {
                        compareValue_get = 0;
                    }
                }
                int agendaStatusStartTimePassed = compareValue_get;
                int agendaStatusEndTimePassed = compareValue_End;

                if (agendaStatusStartTimePassed != 0) {
                        holder.statusImage.setColorFilter(context.getResources().getColor(R.color.green));
                } else {
                        holder.statusImage.setColorFilter(context.getResources().getColor(R.color.red));
                    }
            }

            // The start date is shown as weekday, short month and day, for example "Friday Nov
            // 17". It is read and formatted in the same zone, so it matches the raw date.
            Locale dateLocale = Locale.forLanguageTag(defaultLang.getLang_code());
            // Both formatters use the language locale, so weekday and month names appear in that
            // language. A start date not in "yyyy-MM-dd" form throws, and the header text is not
            // updated.
            String date = new SimpleDateFormat("EEEE MMM d", dateLocale).format(new SimpleDateFormat("yyyy-MM-dd", dateLocale).parse(currentItem.getStartDate()));
            holder.dateText.setText(date);
            // The first row shows the header; later rows show it only when their start date
            // differs from the row above.
            if (position == 0) {
                holder.dateHeader.setVisibility(View.VISIBLE);
            } else if (sameDate(position)) {
                holder.dateHeader.setVisibility(View.GONE);
            } else {
                holder.dateHeader.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return agendas.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // A view leaving the screen stops its timer, so tasks armed for its old item cannot
        // recolor it while it shows another item.
        cancelStatusTimer(holder);
    }

    /**
     * cancel() also drops the scheduled tasks. A cancelled Timer refuses new tasks, so the field
     * is cleared and the next bind creates a fresh Timer.
     */
    private void cancelStatusTimer(ViewHolder holder) {
        if (holder.statusTimer != null) {
            holder.statusTimer.cancel();
            holder.statusTimer = null;
        }
    }

    /**
     * Looks up each view once when the holder is created; afterwards only statusTimer changes, and
     * the status step creates it on demand.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView timeText;
        public final BoldTextView sessionNameText;
        public final BoldTextView descText;
        public final BoldTextView videoFeedText;
        public final LinearLayout mainLayout;
        public final ImageView statusImage;
        public final ImageView startImage;
        public final TextView locationText;
        public final TextView timeZoneText;
        public final TextView localTimeText;
        public final TextView speakerText;
        public final TextView sponsorText;
        public final TextView chairText;
        public final LinearLayout sponsorLayout;
        public final LinearLayout chairLayout;
        public final LinearLayout speakerLayout;
        public final LinearLayout liveStreamStatusLayout;
        public final LinearLayout locationLayout;
        public final TextView blockTimeText;
        public final TextView blockLocalTimeText;
        public final TextView blockText;
        public final RecyclerView typesRecycler;
        public final LinearLayout blockLayout;
        public final RelativeLayout dateHeader;
        public final BoldTextView dateText;
        /**
         * Null until a start or end task is armed; it belongs to this holder and is cleared by
         * cancelStatusTimer.
         */
        public Timer statusTimer;

        public final RecyclerView speakersRecycler;
        public final RecyclerView sponsorsRecycler;
        public final RecyclerView chairsRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.txt_time);
            sessionNameText = itemView.findViewById(R.id.txt_sessionName);
            BoldTextView virtualMeetingImage = itemView.findViewById(R.id.img_virtualMeeting);
            LinearLayout linearmeetingstatus = itemView.findViewById(R.id.linear_meetingstatus);
            descText = itemView.findViewById(R.id.txt_desc);
            videoFeedText = itemView.findViewById(R.id.view_video_feed);
            statusImage = itemView.findViewById(R.id.img_status);
            startImage = itemView.findViewById(R.id.image_start);
            locationText = itemView.findViewById(R.id.txt_locaton);
            liveStreamStatusLayout = itemView.findViewById(R.id.linear_status_livestream);
            speakerText = itemView.findViewById(R.id.txt_speakre);
            sponsorLayout = itemView.findViewById(R.id.linear_sponser);
            chairLayout = itemView.findViewById(R.id.linear_chair);
            speakerLayout = itemView.findViewById(R.id.linear_speaker);
            sponsorText = itemView.findViewById(R.id.txt_sponser);
            TextView messageText = itemView.findViewById(R.id.txt_message);
            timeZoneText = itemView.findViewById(R.id.txt_time_zone);
            localTimeText = itemView.findViewById(R.id.txt_local_time);
            chairText = itemView.findViewById(R.id.txt_chair);
            locationLayout = itemView.findViewById(R.id.linear_location);
            mainLayout = itemView.findViewById(R.id.linear_mainLayout);
            LinearLayout messageLayout = itemView.findViewById(R.id.linear_message);
            blockLayout = itemView.findViewById(R.id.linear_Block);
            TextView pendingImage = itemView.findViewById(R.id.img_pending);
            blockTimeText = itemView.findViewById(R.id.txt_timeblock);
            blockLocalTimeText = itemView.findViewById(R.id.txt_timeblock_local);
            blockText = itemView.findViewById(R.id.txt_timetextblock);
            TextView unblockImage = itemView.findViewById(R.id.img_unblock);
            typesRecycler = itemView.findViewById(R.id.rv_types);
            dateHeader = itemView.findViewById(R.id.dateHeader);
            dateText = itemView.findViewById(R.id.txtDate);
            // Setting a null listener still marks the date text clickable, so taps on the header
            // are consumed there and do nothing.
            dateText.setOnClickListener(null);
            speakersRecycler = itemView.findViewById(R.id.rv_speakers);
            sponsorsRecycler = itemView.findViewById(R.id.rv_sponsors);
            chairsRecycler = itemView.findViewById(R.id.rv_chairs);

            // Each inner list scrolls horizontally. The layout managers are set once here, so
            // binds only swap adapters.
            typesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            speakersRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            sponsorsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            chairsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Runs on the timer's background thread, so the view change is posted to the UI thread. It
     * colors whatever the holder shows when it fires, which is why binds and recycling cancel the
     * timer first.
     */
    public static class StartTimeTask extends TimerTask {
        public final Activity activity;
        public final ViewHolder holder;

        public StartTimeTask(Activity activity, ViewHolder holder, Agenda currentItem) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public void run() {
            // Update the status image on the UI thread
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Session has started
                    holder.statusImage.setColorFilter(activity.getResources().getColor(R.color.green));
                }
            });
        }
    }

    /**
     * Uses the same threading as StartTimeTask; it fires at the end time and sets the status red.
     */
    public static class EndTimeTask extends TimerTask {
        public final Activity activity;
        public final ViewHolder holder;

        public EndTimeTask(Activity activity, ViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public void run() {
            // Update the status image on the UI thread
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Session has ended
                    holder.statusImage.setColorFilter(activity.getResources().getColor(R.color.red));
                }
            });
        }
    }
}
