/*
 * Builds one ViewPager page per speaker-linked session. Each page shows the heading, start time
 * and formatted date, session-type chips, overlapping avatar rows with comma-joined names for
 * speakers, sponsors and chairs, and an optional location and map link. instantiateItem does all
 * binding and returns the inflated view as the page key; isViewFromObject matches it and
 * destroyItem removes it. The view fields are overwritten on every instantiateItem call, so they
 * point at the most recently built page. Taps push GlobalData.CURRENT_FRAG onto
 * GlobalData.Fragment_Stack, set a new fragment number and ask MainActivity to load it, so the
 * context must be a MainActivity.
 */
package com.vellaZa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.example.experiment.OverlapDecoration;
import com.vellaZa.Adapter.Agenda.CircularImageChairsAdapter;
import com.vellaZa.Adapter.Agenda.CircularImageSpeakerAdapter;
import com.vellaZa.Adapter.Agenda.CircularImageSponsorsAdapter;
import com.vellaZa.Adapter.Agenda.SessionTypesAdapter;
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.SpeakerLinkedSessions;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.CustomTypefaceSpan;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerDetailSessionPagerAdapter extends PagerAdapter {
    public final Context context;
    public final DefaultLanguage.DefaultLang lang;
    public final ArrayList<SpeakerLinkedSessions> sessions;
    public ArrayList<SessionType> sessionTypes;
    public Typeface boldTypeface;
    public Typeface regularTypeface;
    public final SessionManager sessionManager;
    public BoldTextView sessionNameText;
    public BoldTextView sessionTimeText;
    public BoldTextView sessionDateText;
    public BoldTextView locationShowText;
    public BoldTextView sessionLocationText;
    public BoldTextView mapLinkText;
    public BoldTextView speakerNamesText, sponsorNamesText, chairNamesText;
    public LinearLayout speakerAgendaLayout, mapLinkLayout, locationShowLayout;
    public LinearLayout speakerLayout, sponsorLayout,chairLayout;

    private StringBuilder mergedSpeakersNames,mergedSponsorsNames,mergedChairsNames;
    public RecyclerView sessionTypesRecycler,speakersRecycler,sponsorsRecycler,chairsRecycler;



    /**
     * lang supplies both the on-screen labels and the locale for date formatting. The sessionTypes
     * argument is replaced by a fresh list on each page built in instantiateItem.
     */
    public SpeakerDetailSessionPagerAdapter(DefaultLanguage.DefaultLang lang, ArrayList<SpeakerLinkedSessions> sessions, ArrayList<SessionType> sessionTypes, Context context) {
        this.sessions = sessions;
        this.sessionTypes =sessionTypes;
        this.lang = lang;
        this.context = context;
        sessionManager = new SessionManager(context);
    }

    /**
     * The input pattern depends on the stored date-format setting. With "1", a string whose first
     * field is 03 and second is 04 is read as month 03, day 04; with any other value it is read as
     * day 03, month 04. The parsed date is written as full weekday, short month and two-digit day
     * in the language's locale.
     */
    private String formatDateAgenda(String dateString, DefaultLanguage.DefaultLang lang) {
        SimpleDateFormat inputFormat;
        if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
            inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.forLanguageTag(lang.getLang_code()));
        } else {
            inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.forLanguageTag(lang.getLang_code()));
        }
        final SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE, MMM dd", Locale.forLanguageTag(lang.getLang_code()));
        String formattedDate = "";
        try {
            final Date date = inputFormat.parse(dateString);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a plain identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated unattached because it is added to the container explicitly at index
        // 0 further down.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.speakerdetail_sessionlistadapter, container, false);

        // These lists are local to each call, so one page's avatars never appear on another page.
        ArrayList<Agenda_SpeakerList> speakerList = new ArrayList<>();
        ArrayList<Agenda_SpeakerList> sponserList = new ArrayList<>();
        ArrayList<Agenda_SpeakerList> chairList = new ArrayList<>();
        final SpeakerLinkedSessions session = sessions.get(position);
        sessionNameText = view.findViewById(R.id.sessionName);

        sessionTypesRecycler = view.findViewById(R.id.rv_session_types);
        chairsRecycler = view.findViewById(R.id.rv_chairs);
        speakersRecycler = view.findViewById(R.id.rv_speakers);
        sponsorsRecycler = view.findViewById(R.id.rv_sponsors);

        sessionTypesRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        chairsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        speakersRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        sponsorsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        sessionTimeText = view.findViewById(R.id.txt_sessionTime);
        sessionDateText = view.findViewById(R.id.txt_sessionDate);
        locationShowText = view.findViewById(R.id.txt_location_show);
        speakerNamesText = view.findViewById(R.id.txt_speakre);
        chairNamesText = view.findViewById(R.id.txt_chair);
        sponsorNamesText = view.findViewById(R.id.txt_sponser);
        sessionLocationText = view.findViewById(R.id.txt_sessionLocation);
        speakerAgendaLayout = view.findViewById(R.id.linear_speakerAgenda);
        locationShowLayout = view.findViewById(R.id.ll_location_show);
        mapLinkLayout = view.findViewById(R.id.linear_location);
        mapLinkLayout = view.findViewById(R.id.linear_mapLink);
        chairLayout = view.findViewById(R.id.linear_chair);
        speakerLayout = view.findViewById(R.id.linear_speaker);
        sponsorLayout = view.findViewById(R.id.linear_sponser);
        mapLinkText = view.findViewById(R.id.txt_map_link);
        mapLinkText.setText(lang.get_7view_on_map_Speaker_Detail());
        // Both typefaces are reloaded from assets each time a page is built. The bold one also
        // styles the location label below.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Regular.ttf");
        sessionNameText.setTypeface(boldTypeface);
        sessionNameText.setText(session.getHeading());
        sessionTimeText.setText(session.getStart_time_new());
        sessionDateText.setText(formatDateAgenda(session.getStart_date(), lang));

        // This try covers types, speakers, sponsors and chairs. A speaker, sponsor or chair entry
        // without "name" or "logo" throws out of the whole block, which skips every section after
        // it for this page.
        try{
            // An empty type array hides the chip row entirely instead of leaving an empty strip.
            sessionTypes = new ArrayList<>();
            if(session.getJsonArray().length() > 0){
            for (int j = 0; j < session.getJsonArray().length(); j++) {
                // This inner catch skips a single type entry lacking "type_name", "type_color" or
                // "font_icon", and later entries still load. A missing "font_color" becomes an
                // empty string via optString.
                try {
                    JSONObject jsonObject = session.getJsonArray().getJSONObject(j);
                    sessionTypes.add(new SessionType(jsonObject.getString("type_name"),
                            jsonObject.getString("type_color"),
                            jsonObject.getString("font_icon"),
                            jsonObject.optString("font_color")));
                    // A new adapter is set after each successful entry, so the last one set holds
                    // every type parsed so far.
                    SessionTypesAdapter sessionTypeAdapter = new SessionTypesAdapter(context, sessionTypes);
                    sessionTypesRecycler.setAdapter(sessionTypeAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();

                }}
           }else{
                sessionTypesRecycler.setVisibility(View.GONE);
            }

            // Names are joined with ", " placed before every entry after the first; for speakers
            // A, B and C this gives "A, B, C".
            mergedSpeakersNames   = new StringBuilder();
            for (int j = 0; j < session.getJsonSpeakers().length(); j++) {
                JSONObject jsonObject = session.getJsonSpeakers().getJSONObject(j);
                String speakername = jsonObject.optString("name");
                speakerList.add(new Agenda_SpeakerList(
                        jsonObject.getString("name"),
                        jsonObject.getString("logo")
                ));
                if (j > 0) {
                    mergedSpeakersNames.append(", ");
                }
                mergedSpeakersNames.append(speakername);
            }
            // The whole speaker row is hidden when the session lists no speakers.
            if(speakerList.size() > 0){
                speakerLayout.setVisibility(View.VISIBLE);
                CircularImageSpeakerAdapter adapter =new CircularImageSpeakerAdapter(3, 30,sessionManager);
                adapter.addAll(speakerList, true);
                OverlapDecoration overlapDecoration = new OverlapDecoration();
                speakersRecycler.addItemDecoration(overlapDecoration);
                speakersRecycler.setAdapter(adapter);
                speakerNamesText.setText(mergedSpeakersNames);
            }else{
                speakerLayout.setVisibility(View.GONE);
            }

            // Sponsors follow the same parse, join and show-or-hide steps as speakers.
            mergedSponsorsNames   = new StringBuilder();
            for (int j = 0; j < session.getJsonSponsors().length(); j++) {
                JSONObject jsonObject = session.getJsonSponsors().getJSONObject(j);
                String sponsername = jsonObject.optString("name");
                sponserList.add(new Agenda_SpeakerList(
                        jsonObject.getString("name"),
                        jsonObject.getString("logo")
                ));
                if (j > 0) {
                    mergedSponsorsNames.append(", ");
                }
                mergedSponsorsNames.append(sponsername);
            }
            if(sponserList.size() > 0){
                sponsorLayout.setVisibility(View.VISIBLE);
                CircularImageSponsorsAdapter adapter =new CircularImageSponsorsAdapter(3, 30,sessionManager);
                adapter.addAll(sponserList, true);
                OverlapDecoration overlapDecoration = new OverlapDecoration();
                sponsorsRecycler.addItemDecoration(overlapDecoration);
                sponsorsRecycler.setAdapter(adapter);
                sponsorNamesText.setText(mergedSponsorsNames);
            }else{
                sponsorLayout.setVisibility(View.GONE);
            }

            // Chairs follow the same parse, join and show-or-hide steps as speakers.
            mergedChairsNames   = new StringBuilder();
            for (int j = 0; j < session.getJsonChairs().length(); j++) {
                JSONObject jsonObject = session.getJsonChairs().getJSONObject(j);
                String chairname = jsonObject.optString("name");
                chairList.add(new Agenda_SpeakerList(
                        jsonObject.getString("name"),
                        jsonObject.getString("logo")
                ));
                if (j > 0) {
                    mergedChairsNames.append(", ");
                }
                mergedChairsNames.append(chairname);
            }

            if(chairList.size() > 0){
                chairLayout.setVisibility(View.VISIBLE);
                CircularImageChairsAdapter adapter =new CircularImageChairsAdapter(3, 30,sessionManager);
                adapter.addAll(chairList, true);
                OverlapDecoration overlapDecoration = new OverlapDecoration();
                chairsRecycler.addItemDecoration(overlapDecoration);
                chairsRecycler.setAdapter(adapter);
                chairNamesText.setText(mergedChairsNames);
            }else{
                chairLayout.setVisibility(View.GONE);
            }

        }catch(Exception e){
            e.getLocalizedMessage();
        }

        // A fundraising status of "0" uses the normal top color, and any other value uses the
        // fundraising one. Color.parseColor sits outside the try, so a malformed color string
        // throws out of instantiateItem.
        if(sessionManager.getFundrising_status().equalsIgnoreCase("0")){
            mapLinkText.setTextColor(Color.parseColor(sessionManager.getTopBackColor()));
        }else{
            mapLinkText.setTextColor(Color.parseColor(sessionManager.getFunTopBackColor()));
        }

        // The location block appears only for a non-empty custom location. The label view is
        // hidden, and the raw location text goes into sessionLocationText.
        if (!session.getCustom_location().isEmpty()) {
            locationShowLayout.setVisibility(View.VISIBLE);
            locationShowText.setTypeface(boldTypeface);
            locationShowText.setVisibility(View.GONE);

            // "Location :" is 10 characters long, so the bold label spans 0 to 10. Index 10 is the
            // space, and the value starts at 11; for "Location : Hall A" the regular span runs
            // from 11 to 17.
            int startIndex = 0;
            int endIndex = 10;
            int valueStartIndex = 11;
            int valueEndIndex;
            String labelFontName = "";
            String valueFontName = "";
            String textS = "Location : " + session.getCustom_location();

            SpannableString spannableString = new SpannableString(textS);
            spannableString.setSpan(new CustomTypefaceSpan(labelFontName, boldTypeface), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            valueEndIndex = spannableString.length();
            spannableString.setSpan(new CustomTypefaceSpan(valueFontName, regularTypeface), valueStartIndex, valueEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sessionLocationText.setText(session.getCustom_location());
        } else {
            locationShowLayout.setVisibility(View.GONE);
        }
        // Tapping the agenda area stores this session's id in SessionManager before switching to
        // fragment 13, so the next screen can read which session was chosen.
        speakerAgendaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.agenda_id(session.getId());
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 13;
                ((MainActivity) context).loadFragment();
            }
        });
        // The map link row is shown only when the session's map flag is "1".
        if (session.getIs_map_visible_btn().equalsIgnoreCase("1")) { mapLinkLayout.setVisibility(View.VISIBLE);
        } else {mapLinkLayout.setVisibility(View.GONE); }
        mapLinkText.setOnClickListener(new SessionClickListener(1,this,session));
        final Object tag = session;
        // Tagging the page with its session lets other code look up which session a page displays.
        view.setTag(tag);
        container.addView(view, 0);
        return view;
    }

    /**
     * Sessions flagged "1" for drawing files clear the static stand number and open fragment 81.
     * All others first store the map id and the static coordinates in SessionManager, then open
     * fragment 19.
     */
    private void onSessionItemClick(SpeakerLinkedSessions session, View view) {
        if(session.getCheck_dwg_files().equalsIgnoreCase("1")){
            SessionManager.exhibitor_standNumber ="";
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 81;
            ((MainActivity) context).loadFragment();
        }else {
            sessionManager.setMapid(session.getMap_id());
            SessionManager.Map_coords = session.getCoords();
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 19;
            ((MainActivity) context).loadFragment();
        }
    }

    /**
     * This static entry point lets code outside the adapter reach the private click handler for a
     * given adapter and session.
     */
    public static void onSessionClick(SpeakerDetailSessionPagerAdapter adapter, SpeakerLinkedSessions session,View view) {
        adapter.onSessionItemClick(session,view);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so removing it undoes the addView.
        container.removeView((View) object);
    }

}
