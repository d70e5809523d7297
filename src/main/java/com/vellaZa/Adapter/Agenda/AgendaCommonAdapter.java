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

public class AgendaCommonAdapter extends RecyclerView.Adapter<AgendaCommonAdapter.MyViewHolder> {
    private final Activity context;
    private ArrayList<Agenda> arrayList;

    private StringBuilder mergedSpeakersNames;
    private StringBuilder mergedSponsorsNames;
    private StringBuilder mergedChairsNames;
    private SessionManager sessionManager;
    private Agenda_TimeTab_Fragment agenda_timeTab_fragment;
    private HashMap<String, ArrayList<Agenda>> arrayListHashMap;
    private Dialog dialog;
    private DefaultLanguage.DefaultLang defaultLang;
    public final ArrayList<String> typeFilterNames;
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

            typesList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            speakersList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            sponsorsList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            chairsList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        }
    }

    public void filterList(ArrayList<Agenda> filterlist) {
        this.arrayList = filterlist;
        notifyDataSetChanged();
    }

    public String getAdjustedTime(String inputFormatString, String outputFormatString, String inputDate) {

        String dateInString = inputDate;
        String outputDate = dateInString;
        //Input is read in the event time zone
        DateFormat dateFormat = new SimpleDateFormat(inputFormatString, Locale.ENGLISH);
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
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.agenda_commondesign_adapter, parent, false);
        return new AgendaCommonAdapter.MyViewHolder(itemView);
    }

    @SuppressLint({"ResourceAsColor", "ResourcePackage", "Assert", "NewApi"})
    @Override
    public void onBindViewHolder(final AgendaCommonAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Agenda item = arrayList.get(position);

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

        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.blockLayout.setVisibility(View.GONE);

        if (item.getIs_blocked().equalsIgnoreCase("1")) {
            int color1 = context.getResources().getColor(R.color.agenda_transperent);
            holder.mainLayout.setBackgroundColor(color1);
        } else {
            int color1 = context.getResources().getColor(R.color.white);
            holder.mainLayout.setBackgroundColor(color1);
        }

        String  typeString = item.getTypes();
        String speakerString = item.getSpeaker();
        String sponsorString = item.getSponsor();
        String chairString = item.getChair();


            try {
                JSONArray typeArray = toJsonArray(typeString);
                if (typeArray.length() > 0) {
                    for (int i = 0; i < typeArray.length(); i++) {
                        JSONObject jsonObject1 = typeArray.getJSONObject(i);

                        if (typeFilterNames !=  null && typeFilterNames.size() > 0){
                            for (int j=0; j<typeFilterNames.size();j++){
                                if (typeFilterNames.get(j).equalsIgnoreCase(jsonObject1.getString("name"))){
                                    String name2 = jsonObject1.getString("name");
                                    String color = jsonObject1.getString("color");
                                    String fontIcon = "";
                                    String fontColor = "";
                                    if (jsonObject1.has("font_icon")){
                                        fontIcon = jsonObject1.getString("font_icon");
                                    }
                                    if (jsonObject1.has("font_color")){
                                        fontColor = jsonObject1.getString("font_color");
                                    }


                                    typeArrayList.add(new SessionType(name2, color,fontIcon,fontColor));
                                }
                            }
                        }else{
                            String name2 = jsonObject1.getString("name");
                            String color = jsonObject1.getString("color");
                            String fontIcon = "";
                            String fontColor = "";

                            if (jsonObject1.has("font_icon")){
                                fontIcon = jsonObject1.getString("font_icon");
                            }
                            if (jsonObject1.has("font_color")){
                                fontColor = jsonObject1.getString("font_color");
                            }

                            typeArrayList.add(new SessionType(name2, color,fontIcon,fontColor));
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

                JSONArray speakerarray = new JSONArray(speakerString);
                if (speakerarray.length() > 0) {

                    for (int i = 0; i < speakerarray.length(); i++) {
                        JSONObject jsonObject1 = speakerarray.getJSONObject(i);

                        if (!jsonObject1.getString("logo").isEmpty() && !jsonObject1.getString("logo").equalsIgnoreCase("null")) {
                            String name2 = jsonObject1.getString("name");
                            String img = jsonObject1.getString("logo");
                            speakerArrayList.add(new Agenda_SpeakerList(name2, img));
                        }
                    }
                }

                mergedSpeakersNames = new StringBuilder();
                for (int i = 0; i < speakerArrayList.size(); i++) {
                    String[] names = {speakerArrayList.get(i).getName()};

                    for (String name2 : names) {
                        if (i > 0) {
                            mergedSpeakersNames.append(", ");
                        }
                        mergedSpeakersNames.append(name2);
                    }
                }

                if (speakerArrayList.size() > 0) {
                    speaker.setVisibility(View.VISIBLE);
                    CircularImageSpeakerAdapter adapter = new CircularImageSpeakerAdapter(4, 40, sessionManager);
                    adapter.addAll(speakerArrayList, true);

                    if (holder.speakersList.getItemDecorationCount() == 0) {
                        holder.speakersList.addItemDecoration(new OverlapDecoration());
                    }
                    holder.speakersList.setAdapter(adapter);

                } else {
                    speaker.setVisibility(View.GONE);
                }

                JSONArray sponsorjsonarray = new JSONArray(sponsorString);
                if (sponsorjsonarray.length() > 0) {

                    for (int i = 0; i < sponsorjsonarray.length(); i++) {
                        JSONObject jsonObject1 = sponsorjsonarray.getJSONObject(i);

                        if (!jsonObject1.getString("logo").isEmpty() && !jsonObject1.getString("logo").equalsIgnoreCase("null")) {
                            String name2 = jsonObject1.getString("name");
                            String img = jsonObject1.getString("logo");
                            String id = jsonObject1.getString("id");
                            sponsorArrayList.add(new Agenda_SpeakerList(name2, img, id));
                        }
                    }
                }

                JSONArray exhibitorjsonarray = new JSONArray(item.getExhibitor_array());
                if (exhibitorjsonarray.length() > 0) {

                    for (int i = 0; i < exhibitorjsonarray.length(); i++) {
                        JSONObject jsonObject1 = exhibitorjsonarray.getJSONObject(i);
                        if (!jsonObject1.getString("logo").isEmpty() && !jsonObject1.getString("logo").equalsIgnoreCase("null")) {
                            String name2 = jsonObject1.getString("exhibitor_id");
                            String id = jsonObject1.getString("exhibitor_page_id");
                            String img = jsonObject1.getString("logo");
                            sponsorArrayList.add(new Agenda_SpeakerList(name2, id, img, "exhi"));
                        }
                    }
                }

                mergedSponsorsNames = new StringBuilder();
                for (int i = 0; i < sponsorArrayList.size(); i++) {
                    String[] names = {sponsorArrayList.get(i).getName()};

                    for (String name2 : names) {
                        if (i > 0) {
                            mergedSponsorsNames.append(", ");

                        }
                        mergedSponsorsNames.append(name2);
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

                JSONArray chairjsonarray = new JSONArray(chairString);
                if (chairjsonarray.length() > 0) {

                    for (int i = 0; i < chairjsonarray.length(); i++) {
                        JSONObject jsonObject1 = chairjsonarray.getJSONObject(i);
                        if (!jsonObject1.getString("logo").isEmpty() && !jsonObject1.getString("logo").equalsIgnoreCase("null")) {
                            String name2 = jsonObject1.getString("name");
                            String img = jsonObject1.getString("logo");
                            chairArrayList.add(new Agenda_SpeakerList(name2, img));
                        }
                    }
                }

                mergedChairsNames = new StringBuilder();
                for (int i = 0; i < chairArrayList.size(); i++) {
                    String[] names = {chairArrayList.get(i).getName()};

                    for (String name2 : names) {
                        if (i > 0) {
                            mergedChairsNames.append(", ");
                        }
                        mergedChairsNames.append(name2);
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

            final String color1 = sessionManager.getFundrising_status().equalsIgnoreCase("1")
                    ? sessionManager.getFunTopBackColor() : sessionManager.getTopBackColor();

            holder.videoFeedText.setTypeface(regular);
            String datastr = defaultLang.get_1__live_stream_Agenda_Detail();

            holder.videoFeedText.setText(datastr);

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

            View.OnClickListener mapClickListener = view -> handleMapClick(item, view);
            holder.locationLayout.setOnClickListener(mapClickListener);

            //chair custom
            if (item.getCustom_chair().equalsIgnoreCase("")) {
                chair.setVisibility(View.GONE);
            } else {
                chair.setVisibility(View.VISIBLE);

                Spanned result = Html.fromHtml(item.getCustom_chair());
                holder.chairText.setText(result);
                holder.chairText.setTypeface(regular);
            }

            //sponsor custom
            if (item.getCustom_sponsor().equalsIgnoreCase("")) {
                sponser.setVisibility(View.GONE);

            } else {
                sponser.setVisibility(View.VISIBLE);
                holder.sponsorText.setText("Sponsored by " + item.getCustom_sponsor());
                holder.sponsorText.setTypeface(regular);
            }

        //speaker custom
        if (item.getCustom_speaker().equalsIgnoreCase("")) {
            speaker.setVisibility(View.GONE);
        } else {
            speaker.setVisibility(View.VISIBLE);
            holder.speakerText.setText(item.getCustom_speaker());
            holder.speakerText.setTypeface(regular);
        }

        String abc = sessionManager.getTimeLabelText();
        holder.timeZoneText.setText(abc);

        if (item.getIs_Active() && sessionManager.get_live_stream_support().equalsIgnoreCase("1")) {
            holder.liveStatusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.liveStatusLayout.setVisibility(View.GONE);
        }

        if (holder.statusTimer != null) {
            holder.statusTimer.cancel();
            holder.statusTimer = null;
        }

        String Date1 = "", Date2 = "";
        DateFormat dateFormat = null;
        try {
            final String startTime = item.getStartTime();
            final String endTime = item.getEndTime();
            Locale localeENGLISH = Locale.US;
            DateFormat sdf = new SimpleDateFormat("HH:mm:ss", localeENGLISH);
            Date convertedStartTime = sdf.parse(startTime);
            Date convertedEndTime = sdf.parse(endTime);
            holder.timeText.setTypeface(regular);

            if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                dateFormat = new SimpleDateFormat("HH:mm", localeENGLISH);
                String stratdata = "", endata = "";

                if (convertedStartTime.getHours() < 12) {
                    stratdata = dateFormat.format(convertedStartTime);
                } else {
                    stratdata = dateFormat.format(convertedStartTime);
                }

                if (convertedEndTime.getHours() < 12) {
                    endata = dateFormat.format(convertedEndTime);
                } else {
                    endata = dateFormat.format(convertedEndTime);
                }

                holder.timeText.setText(stratdata + " - " + endata);
                item.setConvertedTime(dateFormat.format(convertedStartTime) + "");

                if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                    holder.localTimeText.setVisibility(View.VISIBLE);

                    if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                        Date1 = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", item.getStartDate() + " " + stratdata);
                        Date2 = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", item.getEndDate() + " " + endata);
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                        Date1 = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", item.getStartDate() + " " + stratdata);
                        Date2 = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", item.getEndDate() + " " + endata);
                    }
                    holder.localTimeText.setText(Html.fromHtml(Date1.replace("am", "AM").replace("pm", "PM") + " - " + Date2.replace("am", "AM").replace("pm", "PM") + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));

                }
            } else {

                dateFormat = new SimpleDateFormat("h:mm a", localeENGLISH);
                holder.timeText.setText(dateFormat.format(convertedStartTime).replace("AM", "am").replace("PM", "pm") + " - " + dateFormat.format(convertedEndTime).replace("AM", "am").replace("PM", "pm"));
                item.setConvertedTime(dateFormat.format(convertedStartTime) + "");

                if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                    holder.localTimeText.setVisibility(View.VISIBLE);

                    if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                        Date1 = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", item.getStartDate() + " " + dateFormat.format(convertedStartTime));
                        Date2 = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", item.getEndDate() + " " + dateFormat.format(convertedEndTime));
                    } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                        Date1 = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", item.getStartDate() + " " + dateFormat.format(convertedStartTime));
                        Date2 = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", item.getEndDate() + " " + dateFormat.format(convertedEndTime));
                    }
                    holder.localTimeText.setText(Html.fromHtml(Date1.replace("am", "AM").replace("pm", "PM") + " - " + Date2.replace("am", "AM").replace("pm", "PM") + " <b>  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));

                }

            }

            SimpleDateFormat sdf2;
            Date d1222 = null, d2222 = null;

            if (!sessionManager.getTimeZoneFromProfile().isEmpty() && (!Date1.isEmpty() && !Date2.isEmpty())) {


                if (sessionManager.getDate_format().equalsIgnoreCase("0") && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                    dateFormat = new SimpleDateFormat("dd MMM hh:mm aa",Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("0") && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    dateFormat = new SimpleDateFormat("dd MMM HH:mm aa",Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("1") && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                    dateFormat = new SimpleDateFormat("MMM dd hh:mm aa",Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("1") && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    dateFormat = new SimpleDateFormat("MMM dd HH:mm aa",Locale.ENGLISH);
                }

                dateFormat.setLenient(false);
                d1222 = dateFormat.parse(Date1);
                d2222 = dateFormat.parse(Date2);
                d1222.setYear(Calendar.getInstance().get(Calendar.YEAR) - 1900);
                d2222.setYear(Calendar.getInstance().get(Calendar.YEAR) - 1900);

            } else {
                Date1 = item.getStartDate() + " " + item.getStartTime();
                Date2 = item.getEndDate() + " " + item.getEndTime();

                sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                sdf2.setLenient(false);

                d1222 = sdf2.parse(Date1);
                d2222 = sdf2.parse(Date2);

            }

            // The session counts as started five minutes early
            d1222.setMinutes(d1222.getMinutes() - 5);

            long time1 = d1222.getTime();
            long time2 = d2222.getTime();
            long time3 = System.currentTimeMillis();

            boolean isTimeIn = false;
            if (new Date().after(d1222)) {
                if ((!new Date().equals(d1222))) {
                    if (!(new Date().getTime() > d2222.getTime())) {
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
                holder.statusTimer.schedule(new StartTimeTask(context, holder), d1222);

                if (time3 < time1) {
                    isTimeIn = false;
                } else {
                    isTimeIn = true;
                }
            }

            if (time2 >= new Date().getTime()) {
                if (holder.statusTimer == null) {
                    holder.statusTimer = new Timer();
                }
                holder.statusTimer.schedule(new EndTimeTask(context, holder), d2222);
            }

            if (isTimeIn) {

                holder.statusImage.setColorFilter(context.getResources().getColor(R.color.green));
            } else {
                holder.statusImage.setColorFilter(context.getResources().getColor(R.color.red));
            }

            if (sessionManager.isLogin()) {
                if (sessionManager.getfavIsEnabled().equalsIgnoreCase("1")) {
                    holder.startImage.setVisibility(View.VISIBLE);
                } else {
                    holder.startImage.setVisibility(View.GONE);
                }
                holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));
                item.getIs_saved();

                if (item.getIs_saved().equalsIgnoreCase("1")) {

                    holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favselected));
                } else {
                    holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));
                }

                int iconcolor = Color.parseColor(color1);
                holder.startImage.setColorFilter(iconcolor);
            } else {
                holder.startImage.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            holder.startImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (item.getIs_blocked().equalsIgnoreCase("1")) {

                        showScreenContent(item);

                    } else {
                        if (item.getIs_saved().equalsIgnoreCase("1")) {

                            item.setIs_saved("0");

                            agenda_timeTab_fragment.saveSession(item.getAgendaId(), "0", holder.startImage);
                            holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));
                        } else {
                            item.setIs_saved("1");

                            agenda_timeTab_fragment.saveSession(item.getAgendaId(), "1", holder.startImage);
                            holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favselected));
                        }

                        int iconcolor = Color.parseColor(color1);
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

        public void run() {
            Runnable runnable = new Runnable() {
                public void run() {

                    holder.statusImage.setColorFilter(activity.getResources().getColor(R.color.red));
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    private boolean clickEvent(String url) {

        Uri uri1 = Uri.parse(url);
        String scheme1 = uri1.getScheme();
        String link = url;

        if (scheme1.equalsIgnoreCase("vellaza")) {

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

    private void deepLinkdata(String url) {

        Uri uri1 = Uri.parse(url);

        // Decode the deep link parameters
        String node_main, node_sub, nevent, node_grpid, node_isrgrplist;
        Boolean nodeData;

        node_main = uri1.getQueryParameter("node_main");
        node_main = GlobalData.getDataFromBaseEncrypt(node_main);


        node_sub = uri1.getQueryParameter("node_sub");
        node_sub = GlobalData.getDataFromBaseEncrypt(node_sub);


        nevent = uri1.getQueryParameter("nevent");
        nevent = GlobalData.getDataFromBaseEncrypt(nevent);


        node_grpid = uri1.getQueryParameter("node_grpid");
        node_grpid = GlobalData.getDataFromBaseEncrypt(node_grpid);


        node_isrgrplist = uri1.getQueryParameter("node_isrgrplist");
        node_isrgrplist = GlobalData.getDataFromBaseEncrypt(node_isrgrplist);


        nodeData = Boolean.parseBoolean(node_isrgrplist);

        if (sessionManager.getEventId().equalsIgnoreCase(nevent)) {
            ((MainActivity) context).deepLinkRedirectionMethod(node_main, node_sub, "", node_grpid, nodeData, false);
            dialog.dismiss();
        }

    }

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

    private void handleMapClick(Agenda data, View view) {


        if (data.getMapDetails() != null) {
            if (data.getMapDetails().getMapId() == null || data.getMapDetails().getCoords() == null) {
                sessionManager.agenda_id(data.getAgendaId());
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 13;
                ((MainActivity) context).loadFragment();
            } else {
                sessionManager.setMapid(data.getMapDetails().getMapId());
                SessionManager.Map_coords = data.getMapDetails().getCoords();
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 19;
                ((MainActivity) context).loadFragment();
            }
        }
    }

    private void showScreenContent(Agenda data) {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_screen_content);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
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

        String cssStyle = "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Lato-Light.ttf\")}"
                + "body {font-family: MyFont;font-size: medium;text-align: justify;}" +
                "</style></head><body>";

        String htmlWithCss = "<html><head>" + cssStyle + screenContent + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset", htmlWithCss, mimeType, encoding, null);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return clickEvent(url);
            }
        });

        dialog.show();
    }
}
