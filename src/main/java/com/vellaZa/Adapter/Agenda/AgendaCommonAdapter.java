/*
 * Renders agenda sessions as RecyclerView rows, each with a heading, location, session-type chips,
 * overlapping avatar strips for speakers, sponsors and chairs, start and end times, and a coloured
 * status dot. onBindViewHolder parses JSON strings stored on each Agenda item into lists that it
 * hands to child adapters. It reads the time format, date format, time zones, colours and feature
 * flags from SessionManager. It also schedules per-row Timer tasks that recolour the status dot at
 * the session's start and end. A click on a row or on the favourite icon either navigates through
 * MainActivity's fragment stack, toggles the saved flag through the fragment's saveSession, or,
 * for blocked sessions, opens an HTML dialog whose links go through clickEvent and deepLinkdata.
 */
package com.vellaZa.Adapter.Agenda;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.experiment.OverlapDecoration;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Fragment.AgendaModule.Agenda_TimeTab_Fragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity given to the constructor is cast to MainActivity on row clicks, location clicks and
 * deep links, so it has to be a MainActivity or those casts throw ClassCastException.
 */
public class AgendaCommonAdapter extends RecyclerView.Adapter<AgendaCommonAdapter.MyViewHolder> {
    private final Activity context;
    /**
     * Rows currently shown. filterList swaps this reference, and getItemCount reads its size, so
     * it must not be null.
     */
    private ArrayList<Agenda> arrayList;

    /**
     * These three builders are rebuilt from scratch on every bind, so after a bind they hold the
     * comma-joined names of the most recently bound row only.
     */
    private StringBuilder mergedSpeakersNames;
    private StringBuilder mergedSponsorsNames;
    private StringBuilder mergedChairsNames;
    private SessionManager sessionManager;
    private Agenda_TimeTab_Fragment agenda_timeTab_fragment;
    private HashMap<String, ArrayList<Agenda>> arrayListHashMap;
    /**
     * Holds the dialog most recently built by showScreenContent. deepLinkdata dismisses it after a
     * deep link is followed from inside that dialog's WebView.
     */
    private Dialog dialog;
    private DefaultLanguage.DefaultLang defaultLang;
    /**
     * When this list is non-null and non-empty, a session type is shown only if its name matches
     * one of these entries, ignoring case. When it is null or empty, every type is shown.
     */
    public final ArrayList<String> typeFilterNames;
    /**
     * Reloaded from assets at the start of every bind and then applied to the row's text views.
     */
    public Typeface regular, medium;

    public AgendaCommonAdapter(final Activity context, ArrayList<Agenda> arrayList, final Agenda_TimeTab_Fragment agenda_timeTab_fragment,
                               HashMap<String, ArrayList<Agenda>> arrayListHashMap, DefaultLanguage.DefaultLang defaultLang,ArrayList<String> typeFilterNames) {
        this.context = context;
        this.arrayList = arrayList;
        sessionManager = new SessionManager(context);
        this.agenda_timeTab_fragment = agenda_timeTab_fragment;
        this.arrayListHashMap = arrayListHashMap;
        this.defaultLang = defaultLang;
        this.typeFilterNames = typeFilterNames;

    }

    /**
     * Every view lookup and layout manager is set up once per inflated row. Bind only swaps
     * adapters and data. The statusTimer belongs to this holder and is cancelled and replaced on
     * each rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView timeText, descText, videoFeedText;
        public final TextView timeZoneText, speakerText, sponsorText, chairText, locationText, localTimeText;
        public final ImageView startImage, statusImage;
        public final LinearLayout liveStatusLayout, mainLayout, speakerLayout, sponsorLayout, chairLayout, locationLayout, blockLayout;
        public final RecyclerView typesList, speakersList, sponsorsList, chairsList;
        public Timer statusTimer;

        public MyViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.txt_time);
            descText = view.findViewById(R.id.txt_desc);
            startImage = view.findViewById(R.id.image_start);
            videoFeedText = view.findViewById(R.id.view_video_feed);
            liveStatusLayout = view.findViewById(R.id.linear_status_livestream);
            statusImage = view.findViewById(R.id.img_status);
            locationText = view.findViewById(R.id.txt_locaton);
            timeZoneText = view.findViewById(R.id.txt_time_zone);
            localTimeText = view.findViewById(R.id.txt_local_time);
            sponsorText = view.findViewById(R.id.txt_sponser);
            chairText = view.findViewById(R.id.txt_chair);
            locationLayout = view.findViewById(R.id.linear_location);
            speakerLayout = view.findViewById(R.id.linear_speaker);
            sponsorLayout = view.findViewById(R.id.linear_sponser);
            chairLayout = view.findViewById(R.id.linear_chair);
            speakerText = view.findViewById(R.id.txt_speakre);
            mainLayout = view.findViewById(R.id.linear_mainLayout);
            blockLayout = view.findViewById(R.id.linear_Block);
            typesList = view.findViewById(R.id.rv_types);
            speakersList = view.findViewById(R.id.rv_speakers);
            sponsorsList = view.findViewById(R.id.rv_sponsors);
            chairsList = view.findViewById(R.id.rv_chairs);

            // Each child list scrolls horizontally. Because the layout managers are set here, bind
            // never has to recreate them when a holder is recycled.
            typesList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            speakersList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            sponsorsList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            chairsList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        }
    }

    /**
     * Keeps the given list object itself rather than a copy, then redraws every row. Callers pass
     * the already-filtered list.
     */
    public void filterList(ArrayList<Agenda> filterlist) {
        this.arrayList = filterlist;
        notifyDataSetChanged();
    }

    /**
     * Parses inputDate in the event time zone, optionally adds one hour for daylight saving, and
     * formats the result in the profile region's time zone. Example: "… 14:00" in zone "UTC +5:30"
     * becomes GMT+5:30, which is 08:30 GMT; with the daylight flag "1" it is 09:30 if the profile
     * zone is GMT. If parsing fails, the input string is returned unchanged.
     */
    public String getAdjustedTime(String inputFormatString, String outputFormatString, String inputDate) {

        String dateInString = inputDate;
        String outputDate = dateInString;
        //Input is read in the event time zone
        DateFormat dateFormat = new SimpleDateFormat(inputFormatString, Locale.ENGLISH);
        // A bare "UTC" is a valid zone ID as it is. Other values such as "UTC +5:30" are rewritten
        // to "GMT+5:30", because TimeZone.getTimeZone accepts custom GMT offsets and falls back to
        // GMT for IDs it cannot read.
        if (sessionManager.getTimeZone().equalsIgnoreCase("UTC")){
            dateFormat.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone()));
        }else{
            dateFormat.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone().replace("UTC","GMT").replace(" ","")));
        }
        //Output is written in the time zone of the profile region
        DateFormat newFormat = new SimpleDateFormat(outputFormatString, Locale.ENGLISH);
        newFormat.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZoneFromProfileRegion()));
        try {
            Date date = dateFormat.parse(dateInString);

            // The hour is added after parsing and before formatting, so it shifts the displayed
            // local time by exactly one hour.
            if (sessionManager.isDaylightSaving().equalsIgnoreCase("1")) {
                date.setHours(date.getHours() + 1);
            }

            outputDate = newFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.agenda_commondesign_adapter, parent, false);
        return new AgendaCommonAdapter.MyViewHolder(itemView);
    }

    @SuppressLint({"ResourceAsColor", "ResourcePackage", "Assert", "NewApi"})
    @Override
    public void onBindViewHolder(final AgendaCommonAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Agenda item = arrayList.get(position);

        // The per-row lists are created fresh on each bind so that a recycled holder never shows
        // the previous row's chips or avatars.
        ArrayList<SessionType> typeArrayList = new ArrayList<>();
        ArrayList<Agenda_SpeakerList> speakerArrayList = new ArrayList<>();
        ArrayList<Agenda_SpeakerList> sponsorArrayList = new ArrayList<>();
        ArrayList<Agenda_SpeakerList> chairArrayList = new ArrayList<>();

        Typeface.createFromAsset(context.getAssets(), "DMSans-Bold.ttf");
        regular = Typeface.createFromAsset(context.getAssets(), "DMSans-Regular.ttf");
        medium = Typeface.createFromAsset(context.getAssets(), "DMSans-Medium.ttf");


        View  speaker =  holder.speakerLayout;
        View sponser = holder.sponsorLayout;
        View chair = holder.chairLayout;

        // Visibility is reset on every bind because holders are reused across rows.
        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.blockLayout.setVisibility(View.GONE);

        // A blocked session gets a translucent background. Its row and favourite clicks open the
        // screen-content dialog instead of acting normally.
        if (item.getIs_blocked().equalsIgnoreCase("1")) {
            int background = context.getResources().getColor(R.color.agenda_transperent);
            holder.mainLayout.setBackgroundColor(background);
        } else {
            int background = context.getResources().getColor(R.color.white);
            holder.mainLayout.setBackgroundColor(background);
        }

        String  typeString = item.getTypes();
        String speakerString = item.getSpeaker();
        String sponsorString = item.getSponsor();
        String chairString = item.getChair();


            // This single try covers types, speakers, sponsors and chairs. A JSONException in any
            // section abandons the sections after it in this block.
            try {
                // toJsonArray returns an empty array for malformed input, which hides the types
                // list. The speaker, sponsor and chair strings below are parsed with new JSONArray
                // directly and throw instead.
                JSONArray typeArray = toJsonArray(typeString);
                if (typeArray.length() > 0) {
                    for (int i = 0; i < typeArray.length(); i++) {
                        JSONObject typeObject = typeArray.getJSONObject(i);

                        // With a filter, the inner loop adds a type once for each filter entry
                        // whose name matches it ignoring case, so the same type appears twice if
                        // the filter holds it twice.
                        if (typeFilterNames !=  null && typeFilterNames.size() > 0){
                            for (int j=0; j<typeFilterNames.size();j++){
                                if (typeFilterNames.get(j).equalsIgnoreCase(typeObject.getString("name"))){
                                    String name = typeObject.getString("name");
                                    String color = typeObject.getString("color");
                                    String fontIcon = "";
                                    String fontColor = "";
                                    // font_icon and font_color are optional and default to empty
                                    // strings. name and color are required, and getString throws
                                    // if either is absent.
                                    if (typeObject.has("font_icon")){
                                        fontIcon = typeObject.getString("font_icon");
                                    }
                                    if (typeObject.has("font_color")){
                                        fontColor = typeObject.getString("font_color");
                                    }


                                    typeArrayList.add(new SessionType(name, color,fontIcon,fontColor));
                                }
                            }
                        }else{
                            String name = typeObject.getString("name");
                            String color = typeObject.getString("color");
                            String fontIcon = "";
                            String fontColor = "";

                            if (typeObject.has("font_icon")){
                                fontIcon = typeObject.getString("font_icon");
                            }
                            if (typeObject.has("font_color")){
                                fontColor = typeObject.getString("font_color");
                            }

                            typeArrayList.add(new SessionType(name, color,fontIcon,fontColor));
                        }

                    }
                }

                if (typeArrayList.size() > 0){
                    holder.typesList.setVisibility(View.VISIBLE);
                    SessionTypesAdapter sessionTypesAdapter = new SessionTypesAdapter(context,typeArrayList);
                    holder.typesList.setAdapter(sessionTypesAdapter);
                }else{
                    holder.typesList.setVisibility(View.GONE);
                }

                // Speakers whose logo is empty or the literal text "null" are dropped, so the
                // avatar strip and the joined names cover only speakers that have a logo.
                JSONArray speakerarray = new JSONArray(speakerString);
                if (speakerarray.length() > 0) {

                    for (int i = 0; i < speakerarray.length(); i++) {
                        JSONObject speakerObject = speakerarray.getJSONObject(i);

                        if (!speakerObject.getString("logo").isEmpty() && !speakerObject.getString("logo").equalsIgnoreCase("null")) {
                            String name = speakerObject.getString("name");
                            String img = speakerObject.getString("logo");
                            speakerArrayList.add(new Agenda_SpeakerList(name, img));
                        }
                    }
                }

                // Joins the names with ", ", for example A, B, C gives "A, B, C". The inner loop
                // runs once per speaker, so the i > 0 check puts the separator before every name
                // except the first.
                mergedSpeakersNames = new StringBuilder();
                for (int i = 0; i < speakerArrayList.size(); i++) {
                    String[] names = {speakerArrayList.get(i).getName()};

                    for (String name : names) {
                        if (i > 0) {
                            mergedSpeakersNames.append(", ");
                        }
                        mergedSpeakersNames.append(name);
                    }
                }

                if (speakerArrayList.size() > 0) {
                    speaker.setVisibility(View.VISIBLE);
                    CircularImageSpeakerAdapter adapter = new CircularImageSpeakerAdapter(4, 40, sessionManager);
                    adapter.addAll(speakerArrayList, true);

                    // The decoration is added only once per holder. Adding it on each bind would
                    // stack another OverlapDecoration every time the holder is reused.
                    if (holder.speakersList.getItemDecorationCount() == 0) {
                        holder.speakersList.addItemDecoration(new OverlapDecoration());
                    }
                    holder.speakersList.setAdapter(adapter);

                } else {
                    speaker.setVisibility(View.GONE);
                }

                // Sponsor entries also carry an id, so they use the three-argument
                // Agenda_SpeakerList constructor.
                JSONArray sponsorjsonarray = new JSONArray(sponsorString);
                if (sponsorjsonarray.length() > 0) {

                    for (int i = 0; i < sponsorjsonarray.length(); i++) {
                        JSONObject sponsorObject = sponsorjsonarray.getJSONObject(i);

                        if (!sponsorObject.getString("logo").isEmpty() && !sponsorObject.getString("logo").equalsIgnoreCase("null")) {
                            String name = sponsorObject.getString("name");
                            String img = sponsorObject.getString("logo");
                            String id = sponsorObject.getString("id");
                            sponsorArrayList.add(new Agenda_SpeakerList(name, img, id));
                        }
                    }
                }

                // Exhibitors with a logo are added to the same sponsor list, built from the
                // exhibitor id, page id, logo and the tag "exhi", and are shown in the sponsor
                // strip.
                JSONArray exhibitorjsonarray = new JSONArray(item.getExhibitor_array());
                if (exhibitorjsonarray.length() > 0) {

                    for (int i = 0; i < exhibitorjsonarray.length(); i++) {
                        JSONObject exhibitorObject = exhibitorjsonarray.getJSONObject(i);
                        if (!exhibitorObject.getString("logo").isEmpty() && !exhibitorObject.getString("logo").equalsIgnoreCase("null")) {
                            String exhibitorId = exhibitorObject.getString("exhibitor_id");
                            String pageId = exhibitorObject.getString("exhibitor_page_id");
                            String img = exhibitorObject.getString("logo");
                            sponsorArrayList.add(new Agenda_SpeakerList(exhibitorId, pageId, img, "exhi"));
                        }
                    }
                }

                mergedSponsorsNames = new StringBuilder();
                for (int i = 0; i < sponsorArrayList.size(); i++) {
                    String[] names = {sponsorArrayList.get(i).getName()};

                    for (String name : names) {
                        if (i > 0) {
                            mergedSponsorsNames.append(", ");

                        }
                        mergedSponsorsNames.append(name);
                    }
                }

                if (sponsorArrayList.size() > 0) {
                    sponser.setVisibility(View.VISIBLE);
                    CircularImageSponsorsAdapter adapter = new CircularImageSponsorsAdapter(4, 40, sessionManager);
                    adapter.addAll(sponsorArrayList, true);

                    if (holder.sponsorsList.getItemDecorationCount() == 0) {
                        holder.sponsorsList.addItemDecoration(new OverlapDecoration());
                    }
                    holder.sponsorsList.setAdapter(adapter);

                } else {
                    sponser.setVisibility(View.GONE);
                }

                // Chairs are filtered by logo the same way as speakers.
                JSONArray chairjsonarray = new JSONArray(chairString);
                if (chairjsonarray.length() > 0) {

                    for (int i = 0; i < chairjsonarray.length(); i++) {
                        JSONObject chairObject = chairjsonarray.getJSONObject(i);
                        if (!chairObject.getString("logo").isEmpty() && !chairObject.getString("logo").equalsIgnoreCase("null")) {
                            String name = chairObject.getString("name");
                            String img = chairObject.getString("logo");
                            chairArrayList.add(new Agenda_SpeakerList(name, img));
                        }
                    }
                }

                mergedChairsNames = new StringBuilder();
                for (int i = 0; i < chairArrayList.size(); i++) {
                    String[] names = {chairArrayList.get(i).getName()};

                    for (String name : names) {
                        if (i > 0) {
                            mergedChairsNames.append(", ");
                        }
                        mergedChairsNames.append(name);
                    }
                }
                if (chairArrayList.size() > 0) {
                    chair.setVisibility(View.VISIBLE);
                    CircularImageChairsAdapter adapter = new CircularImageChairsAdapter(4, 40, sessionManager);
                    adapter.addAll(chairArrayList, true);

                    if (holder.chairsList.getItemDecorationCount() == 0) {
                        holder.chairsList.addItemDecoration(new OverlapDecoration());
                    }
                    holder.chairsList.setAdapter(adapter);

                } else {
                    chair.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Accent colour for the favourite icon: the fundraising colour when that status is
            // "1", otherwise the top-bar colour. It is final because the click listener below
            // captures it.
            final String accentColor = sessionManager.getFundrising_status().equalsIgnoreCase("1")
                    ? sessionManager.getFunTopBackColor() : sessionManager.getTopBackColor();

            holder.videoFeedText.setTypeface(regular);
            holder.videoFeedText.setText(defaultLang.get_1__live_stream_Agenda_Detail());

            // Color.parseColor expects a colour string such as "#RRGGBB" and throws
            // IllegalArgumentException on anything else.
            int color = Color.parseColor(sessionManager.getTopBackColor());
            holder.timeZoneText.setTextColor(color);

            if (item.getHeading().isEmpty()) {
                holder.descText.setVisibility(View.GONE);
            } else {
                holder.descText.setVisibility(View.VISIBLE);
                holder.descText.setText(item.getHeading());
                holder.descText.setTypeface(medium);
            }

            if (item.getLocation()!=null) {
                if (item.getLocation().equalsIgnoreCase("")) {
                    holder.locationLayout.setVisibility(View.GONE);
                }else {
                    holder.locationLayout.setVisibility(View.VISIBLE);
                    holder.locationText.setText(item.getLocation());
                    holder.locationText.setTypeface(regular);
                }
            }

            // Location clicks go to handleMapClick, which picks between the map screen and the
            // session detail screen.
            View.OnClickListener mapClickListener = view -> handleMapClick(item, view);
            holder.locationLayout.setOnClickListener(mapClickListener);

            //chair custom
            if (item.getCustom_chair().equalsIgnoreCase("")) {
                // When custom chair text is present, the chair section is forced visible even if
                // no chair had a logo. The text is rendered as HTML.
                holder.chairText.setVisibility(View.GONE);
            } else {
                chair.setVisibility(View.VISIBLE);
                holder.chairText.setVisibility(View.VISIBLE);

                Spanned result = Html.fromHtml(item.getCustom_chair());
                holder.chairText.setText(result);
                holder.chairText.setTypeface(regular);
            }

            //sponsor custom
            if (item.getCustom_sponsor().equalsIgnoreCase("")) {
                holder.sponsorText.setVisibility(View.GONE);

            } else {
                // When custom sponsor text is present, the sponsor section is shown with the text
                // prefixed by "Sponsored by ".
                sponser.setVisibility(View.VISIBLE);
                holder.sponsorText.setVisibility(View.VISIBLE);
                holder.sponsorText.setText("Sponsored by " + item.getCustom_sponsor());
                holder.sponsorText.setTypeface(regular);
            }

        //speaker custom
        if (item.getCustom_speaker().equalsIgnoreCase("")) {
            holder.speakerText.setVisibility(View.GONE);
        } else {
            // Custom speaker text is shown as plain text and makes the speaker section visible
            // even without avatars.
            speaker.setVisibility(View.VISIBLE);
            holder.speakerText.setVisibility(View.VISIBLE);
            holder.speakerText.setText(item.getCustom_speaker());
            holder.speakerText.setTypeface(regular);
        }

        holder.timeZoneText.setText(sessionManager.getTimeLabelText());

        // The live-stream badge needs the item to be active and the global live-stream flag to be
        // "1".
        if (item.getIs_Active() && sessionManager.get_live_stream_support().equalsIgnoreCase("1")) {
            holder.liveStatusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.liveStatusLayout.setVisibility(View.GONE);
        }

        // The holder may still have timers from the row it showed before. Cancelling them stops
        // old start and end tasks from recolouring this row's status dot.
        if (holder.statusTimer != null) {
            holder.statusTimer.cancel();
            holder.statusTimer = null;
        }

        // These strings stay empty unless the user is logged in with a profile time zone. Their
        // emptiness later decides how the start and end Dates are computed.
        String startDateTime = "", endDateTime = "";
        DateFormat dateFormat = null;
        try {
            final String startTime = item.getStartTime();
            final String endTime = item.getEndTime();
            Locale localeENGLISH = Locale.US;
            // Start and end times are expected as HH:mm:ss. A parse failure jumps to the outer
            // catch and skips the status dot and favourite setup.
            DateFormat sdf = new SimpleDateFormat("HH:mm:ss", localeENGLISH);
            Date convertedStartTime = sdf.parse(startTime);
            Date convertedEndTime = sdf.parse(endTime);
            holder.timeText.setTypeface(regular);

            // Time format "1" means 24-hour display. For example, "14:30:00" shows as "14:30".
            if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                dateFormat = new SimpleDateFormat("HH:mm", localeENGLISH);
                String startText = "", endText = "";

                if (convertedStartTime.getHours() < 12) {
                    startText = dateFormat.format(convertedStartTime);
                } else {
                    startText = dateFormat.format(convertedStartTime);
                }

                if (convertedEndTime.getHours() < 12) {
                    endText = dateFormat.format(convertedEndTime);
                } else {
                    endText = dateFormat.format(convertedEndTime);
                }

                holder.timeText.setText(startText + " - " + endText);
                item.setConvertedTime(dateFormat.format(convertedStartTime) + "");

                if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                    holder.localTimeText.setVisibility(View.VISIBLE);

                    if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                        // Date format "0" puts the day first and "1" puts the month first. The
                        // event date plus "14:30" is converted to the profile zone by
                        // getAdjustedTime.
                        startDateTime = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", item.getStartDate() + " " + startText);
                        endDateTime = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", item.getEndDate() + " " + endText);
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                        startDateTime = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", item.getStartDate() + " " + startText);
                        endDateTime = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", item.getEndDate() + " " + endText);
                    }
                    // Both ends are shown in the profile zone with AM/PM uppercased, followed by
                    // the zone abbreviation in bold and the top-bar colour, rendered through
                    // Html.fromHtml.
                    holder.localTimeText.setText(Html.fromHtml(startDateTime.replace("am", "AM").replace("pm", "PM") + " - " + endDateTime.replace("am", "AM").replace("pm", "PM") + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));

                }
            } else {

                // 12-hour display. For example, "14:30:00" formats as "2:30 PM" and is shown as
                // "2:30 pm".
                dateFormat = new SimpleDateFormat("h:mm a", localeENGLISH);
                holder.timeText.setText(dateFormat.format(convertedStartTime).replace("AM", "am").replace("PM", "pm") + " - " + dateFormat.format(convertedEndTime).replace("AM", "am").replace("PM", "pm"));
                item.setConvertedTime(dateFormat.format(convertedStartTime) + "");

                if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                    holder.localTimeText.setVisibility(View.VISIBLE);

                    if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                        // The input pattern uses hh and aa, so it parses the "2:30 PM" text
                        // produced just above. One-digit hours are accepted when parsing.
                        startDateTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", item.getStartDate() + " " + dateFormat.format(convertedStartTime));
                        endDateTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", item.getEndDate() + " " + dateFormat.format(convertedEndTime));
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                        startDateTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", item.getStartDate() + " " + dateFormat.format(convertedStartTime));
                        endDateTime = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", item.getEndDate() + " " + dateFormat.format(convertedEndTime));
                    }
                    holder.localTimeText.setText(Html.fromHtml(startDateTime.replace("am", "AM").replace("pm", "PM") + " - " + endDateTime.replace("am", "AM").replace("pm", "PM") + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));

                }

            }

            SimpleDateFormat sdf2;
            Date startDate = null, endDate = null;

            // The profile-zone strings built above are parsed back into Dates. The pattern chosen
            // must match the pattern that produced them, keyed on the same date-format and
            // time-format flags.
            if (!sessionManager.getTimeZoneFromProfile().isEmpty() && (!startDateTime.isEmpty() && !endDateTime.isEmpty())) {


                if (sessionManager.getDate_format().equalsIgnoreCase("0") && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                    dateFormat = new SimpleDateFormat("dd MMM hh:mm aa",Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("0") && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    dateFormat = new SimpleDateFormat("dd MMM HH:mm aa",Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("1") && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                    dateFormat = new SimpleDateFormat("MMM dd hh:mm aa",Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("1") && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    dateFormat = new SimpleDateFormat("MMM dd HH:mm aa",Locale.ENGLISH);
                }

                // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
                dateFormat.setLenient(false);
                startDate = dateFormat.parse(startDateTime);
                endDate = dateFormat.parse(endDateTime);
                // The formatted strings carry no year, so the parsed Dates would fall in 1970.
                // Date.setYear takes the year minus 1900, which puts them in the current year.
                startDate.setYear(Calendar.getInstance().get(Calendar.YEAR) - 1900);
                endDate.setYear(Calendar.getInstance().get(Calendar.YEAR) - 1900);

            } else {
                // Without a profile zone, the raw event date and time are parsed in the device's
                // default zone. DateFormat.parse stops after HH:mm, so a trailing ":ss" is
                // ignored.
                startDateTime = item.getStartDate() + " " + item.getStartTime();
                endDateTime = item.getEndDate() + " " + item.getEndTime();

                sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                sdf2.setLenient(false);

                startDate = sdf2.parse(startDateTime);
                endDate = sdf2.parse(endDateTime);

            }

            // The session counts as started five minutes early
            startDate.setMinutes(startDate.getMinutes() - 5);

            // The millisecond values are taken after the five-minute shift, so the comparisons
            // below use the early start.
            long startMillis = startDate.getTime();
            long endMillis = endDate.getTime();
            long nowMillis = System.currentTimeMillis();

            // Now past the shifted start and not past the end shows green. Now past the end shows
            // red. Otherwise a task is scheduled to turn the dot green at the start. Example: a
            // 10:00 session shifted to 9:55 is green at 9:57.
            boolean isTimeIn = false;
            if (new Date().after(startDate)) {
                // An exact millisecond match with the shifted start also counts as started.
                if ((!new Date().equals(startDate))) {
                    if (!(new Date().getTime() > endDate.getTime())) {
                        isTimeIn = true;

                    } else {
                        isTimeIn = false;

                        holder.statusImage.setColorFilter(context.getResources().getColor(R.color.red));
                    }
                } else {
                    isTimeIn = true;
                }
            } else {
                if (holder.statusTimer == null) {
                    holder.statusTimer = new Timer();
                }
                // Timer.schedule with a Date runs the task once at that moment on the timer's
                // background thread.
                holder.statusTimer.schedule(new StartTimeTask(context, holder), startDate);

                if (nowMillis < startMillis) {
                    isTimeIn = false;
                } else {
                    isTimeIn = true;
                }
            }

            // The end task is scheduled on the same Timer as the start task, so the cancel at the
            // top of the next bind clears both.
            if (endMillis >= new Date().getTime()) {
                if (holder.statusTimer == null) {
                    holder.statusTimer = new Timer();
                }
                holder.statusTimer.schedule(new EndTimeTask(context, holder), endDate);
            }

            if (isTimeIn) {

                holder.statusImage.setColorFilter(context.getResources().getColor(R.color.green));
            } else {
                holder.statusImage.setColorFilter(context.getResources().getColor(R.color.red));
            }

            // The favourite icon exists only for logged-in users. It is shown when the favourite
            // feature flag is "1" and tinted with the accent colour.
            if (sessionManager.isLogin()) {
                if (sessionManager.getfavIsEnabled().equalsIgnoreCase("1")) {
                    holder.startImage.setVisibility(View.VISIBLE);
                } else {
                    holder.startImage.setVisibility(View.GONE);
                }
                holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));
                item.getIs_saved();

                // A saved flag of "1" shows the filled icon. Any other value shows the empty icon.
                if (item.getIs_saved().equalsIgnoreCase("1")) {

                    holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favselected));
                } else {
                    holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));
                }

                int iconcolor = Color.parseColor(accentColor);
                holder.startImage.setColorFilter(iconcolor);
            } else {
                holder.startImage.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The listeners capture the item and holder of this bind. They are replaced on every
            // bind, so a recycled holder never acts on an old row.
            holder.startImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Blocked sessions cannot be saved. Tapping the icon shows their screen
                    // content instead.
                    if (item.getIs_blocked().equalsIgnoreCase("1")) {

                        showScreenContent(item);

                    } else {
                        // The item's flag and the icon change right away. saveSession gets the new
                        // value and the icon view.
                        if (item.getIs_saved().equalsIgnoreCase("1")) {

                            item.setIs_saved("0");

                            agenda_timeTab_fragment.saveSession(item.getAgendaId(), "0", holder.startImage);
                            holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));
                        } else {
                            item.setIs_saved("1");

                            agenda_timeTab_fragment.saveSession(item.getAgendaId(), "1", holder.startImage);
                            holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favselected));
                        }

                        int iconcolor = Color.parseColor(accentColor);
                        holder.startImage.setColorFilter(iconcolor);
                    }
                }
            });

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (item.getIs_blocked().equalsIgnoreCase("1")) {

                        showScreenContent(item);
                    } else {
                        // The agenda id and the fragment number are set, and the current fragment
                        // number is pushed onto the shared stack, before loadFragment is called.
                        sessionManager.agenda_id(item.getAgendaId());
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 13;
                        ((MainActivity) context).loadFragment();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Turns the status indicator green when the session starts
    public static class StartTimeTask extends TimerTask {

        public final Activity activity;
        public final MyViewHolder holder;

        public StartTimeTask(Activity activity, MyViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        /**
         * Runs on the Timer thread. The colour change is posted to the UI thread because views may
         * only be touched there.
         */
        public void run() {
            Runnable runnable = new Runnable() {
                public void run() {

                    holder.statusImage.setColorFilter(activity.getResources().getColor(R.color.green));
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    // Turns the status indicator red when the session ends
    public static class EndTimeTask extends TimerTask {

        public final Activity activity;
        public final MyViewHolder holder;

        public EndTimeTask(Activity activity, MyViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        /**
         * Works like StartTimeTask but tints the dot red. It acts on the holder that was passed in
         * when the task was scheduled.
         */
        public void run() {
            Runnable runnable = new Runnable() {
                public void run() {

                    holder.statusImage.setColorFilter(activity.getResources().getColor(R.color.red));
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Routes a link tapped in the screen-content WebView. Every branch returns true, so the
     * WebView never loads a link itself. A URL whose scheme matches the literal below goes to
     * deepLinkdata, "tel:" opens the dialer, "mailto:" opens a composer, and anything else goes to
     * an ACTION_VIEW intent.
     */
    private boolean clickEvent(String url) {

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String link = url;

        if (scheme.equalsIgnoreCase("vellaza")) {

            deepLinkdata(url);
            return true;

        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(link));
            context.startActivity(intent);
            return true;

        } else if (url.startsWith("mailto:")) {

            url = url.replace("mailto:", "");
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", url, null));
            email.putExtra(Intent.EXTRA_SUBJECT, "");
            email.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(email);
            return true;

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * Reads five query parameters, passes each through GlobalData.getDataFromBaseEncrypt, and
     * redirects through MainActivity only when the resulting event id equals the current one,
     * ignoring case. After redirecting it dismisses the dialog the link was tapped in.
     */
    private void deepLinkdata(String url) {

        Uri uri = Uri.parse(url);

        // Decode the deep link parameters
        String node_main, node_sub, nevent, node_grpid, node_isrgrplist;
        Boolean nodeData;

        node_main = uri.getQueryParameter("node_main");
        node_main = GlobalData.getDataFromBaseEncrypt(node_main);


        node_sub = uri.getQueryParameter("node_sub");
        node_sub = GlobalData.getDataFromBaseEncrypt(node_sub);


        nevent = uri.getQueryParameter("nevent");
        nevent = GlobalData.getDataFromBaseEncrypt(nevent);


        node_grpid = uri.getQueryParameter("node_grpid");
        node_grpid = GlobalData.getDataFromBaseEncrypt(node_grpid);


        node_isrgrplist = uri.getQueryParameter("node_isrgrplist");
        node_isrgrplist = GlobalData.getDataFromBaseEncrypt(node_isrgrplist);


        // Boolean.parseBoolean returns true only for "true" in any letter case. Any other value,
        // including null, gives false.
        nodeData = Boolean.parseBoolean(node_isrgrplist);

        if (sessionManager.getEventId().equalsIgnoreCase(nevent)) {
            ((MainActivity) context).deepLinkRedirectionMethod(node_main, node_sub, "", node_grpid, nodeData, false);
            dialog.dismiss();
        }

    }

    /**
     * Falls back to an empty array on malformed JSON, so callers see zero entries instead of an
     * exception.
     */
    private JSONArray toJsonArray(String value) {
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * If the item has no map details, nothing happens. If the map id or coordinates are missing,
     * it opens the session detail just like a row click. Otherwise it stores the map id and
     * coordinates and loads fragment 19.
     */
    private void handleMapClick(Agenda data, View view) {


        if (data.getMapDetails() != null) {
            if (data.getMapDetails().getMapId() == null || data.getMapDetails().getCoords() == null) {
                sessionManager.agenda_id(data.getAgendaId());
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 13;
                ((MainActivity) context).loadFragment();
            } else {
                sessionManager.setMapid(data.getMapDetails().getMapId());
                // Map_coords is a static field on SessionManager, so the coordinates are shared
                // process-wide rather than held by this session manager instance.
                SessionManager.Map_coords = data.getMapDetails().getCoords();
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 19;
                ((MainActivity) context).loadFragment();
            }
        }
    }

    /**
     * Builds a centred, full-width dialog whose WebView renders the blocked session's HTML. The
     * dialog is kept in the field so that deepLinkdata can dismiss it.
     */
    private void showScreenContent(Agenda data) {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_screen_content);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // A fresh LayoutParams sets the window to full width and content height. Its other fields
        // keep their default values.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        dialog.setCanceledOnTouchOutside(true);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        ImageView ivClose = dialog.findViewById(R.id.ivCancel);
        WebView webView = dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        String screenContent = data.getScreen_content();

        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";

        // The style block closes the head and opens the body, so the session HTML is inserted
        // straight into the body. The font URL resolves against the asset base URL passed to
        // loadDataWithBaseURL.
        String cssStyle = "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Lato-Light.ttf\")}"
                + "body {font-family: MyFont;font-size: medium;text-align: justify;}" +
                "</style></head><body>";

        String htmlWithCss = "<html><head>" + cssStyle + screenContent + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset", htmlWithCss, mimeType, encoding, null);

        // With this client installed, link taps go to clickEvent, which handles each one outside
        // the WebView.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return clickEvent(url);
            }
        });

        dialog.show();
    }
}
