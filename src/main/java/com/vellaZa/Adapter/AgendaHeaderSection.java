/*
 * Adapter for an outer RecyclerView in which each row is one key from a grouped agenda map. Each
 * row shows a day heading and a nested RecyclerView of that key's agendas, shown through
 * AgendaCommonAdapter. The dates list sets row count and order, and each position looks up its
 * list in agendaMap, so every key needs a non-empty list there. filterText and
 * filterTextwithFilter swap in a new map and de-duplicated key list, then redraw every row. Each
 * bind records its holder and agenda list, which scrollRecyclerView later reads to scroll the
 * nested list toward the first agenda starting now or later.
 */
package com.vellaZa.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Agenda.AgendaCommonAdapter;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Fragment.AgendaModule.Agenda_TimeTab_Fragment;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.ListUtil;
import com.vellaZa.Util.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class AgendaHeaderSection extends RecyclerView.Adapter<AgendaHeaderSection.MyViewHolder> {

    public final Agenda_TimeTab_Fragment fragment;
    /**
     * Keyed by the same strings held in dates; the first agenda of each list supplies the start
     * date for that row's heading.
     */
    public HashMap<String, ArrayList<Agenda>> agendaMap;
    public final Activity activity;
    public final Typeface typeface;
    public ArrayList<String> dates;
    public ArrayList<Agenda> dayAgendas;
    /**
     * currentHolder and dayAgendas are overwritten on every bind, so they refer to whichever row
     * RecyclerView bound last, not necessarily a visible one.
     */
    public MyViewHolder currentHolder;
    public AgendaCommonAdapter childAdapter;
    public final SessionManager sessionManager;
    public final DefaultLanguage.DefaultLang language;
    /**
     * Stays null until filterTextwithFilter runs and is handed as is to every child adapter
     * created afterwards.
     */
    public ArrayList<String> filterList;

    public AgendaHeaderSection(Activity activity, HashMap<String, ArrayList<Agenda>> agendas,
                               Agenda_TimeTab_Fragment agenda_timeTab_fragment, SessionManager sessionManager,
                               ArrayList<String> agendaDates) {
        this.activity = activity;
        this.agendaMap = agendas;
        this.fragment = agenda_timeTab_fragment;
        this.sessionManager = sessionManager;
        this.language = sessionManager.getMultiLangString();
        this.dates = agendaDates;
        // The bold font is loaded from assets once per adapter and reused for every heading.
        typeface = Typeface.createFromAsset(activity.getAssets(), "DMSans-Bold.ttf");
    }

    @Override
    public AgendaHeaderSection.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.agenda_header_timedate, viewGroup, false);
        final MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AgendaHeaderSection.MyViewHolder holder, final int position) {
        // The key gets ":00" appended; parse reads from the start and ignores trailing text, so a
        // key such as "09:30" still parses with "HH:mm". A parse failure is only logged and
        // binding continues.
        String time = dates.get(position) + ":00";
        currentHolder = holder;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            Date d = sdf.parse(time);
            SimpleDateFormat twentyFourHourFormat;
            if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                twentyFourHourFormat = new SimpleDateFormat("HH:mm",Locale.US);
            } else {
                twentyFourHourFormat = new SimpleDateFormat("hh:mm a",Locale.US);

            }

        } catch (final ParseException e) {
            e.printStackTrace();
        }

        // A fresh child adapter and layout manager are built on every bind, so a recycled holder
        // never keeps the previous row's list.
        dayAgendas = agendaMap.get(dates.get(position));
        if (position == dates.size() - 1) {
            holder.blankView.setVisibility(View.GONE);
        } else {
            holder.blankView.setVisibility(View.GONE);
        }
        childAdapter = new AgendaCommonAdapter(activity, dayAgendas, fragment, agendaMap, language, filterList);
        holder.childRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        holder.childRecycler.setLayoutManager(layoutManager);
        holder.childRecycler.setAdapter(childAdapter);

        // If the key is missing from agendaMap or its list is empty, this read fails, so filtered
        // maps must keep every listed key populated.
        String formattedDate = getAdjustedTime("yyyy-MM-dd", "EEEE, MMM dd", dayAgendas.get(0).getStartDate());
        holder.timeText.setText(formattedDate);
        holder.timeText.setTypeface(typeface);

        // Headings appear only in search or filter mode. The first row has no predecessor, so only
        // the flag decides it; later rows are hidden when their day matches the row above, so a
        // day heading appears only once.
        if (position == 0) {
            if (GlobalData.isSearchAndFilter) {
                holder.headerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.headerLayout.setVisibility(View.GONE);
            }
        } else {
            if (sameDate(position)) {
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                if (GlobalData.isSearchAndFilter) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.headerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Compares the formatted day of the first agenda under this key with that of the previous key.
     * Both strings pass through getAdjustedTime, so the same zone and shift apply to each and only
     * the calendar day decides the result.
     */
    private boolean sameDate(int position) {
        if (position == 0) {
            return false;
        } else {
            ArrayList<Agenda> currentTempDateList = agendaMap.get(dates.get(position));
            String currentTempDate = getAdjustedTime("yyyy-MM-dd", "EEEE MMM d", currentTempDateList.get(0).getStartDate());
            ArrayList<Agenda> previousTempDateList = agendaMap.get(dates.get(position - 1));
            String previousTempDate = getAdjustedTime("yyyy-MM-dd", "EEEE MMM d", previousTempDateList.get(0).getStartDate());

            return currentTempDate.equals(previousTempDate);
        }
    }

    @Override
    public int getItemCount() {
        // One row per key; after filtering, duplicates have already been removed.
        return dates.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView childRecycler;
        public final CardView blankView;
        public final BoldTextView timeText;
        public final RelativeLayout headerLayout;

        public MyViewHolder(View v) {
            super(v);

            timeText = v.findViewById(R.id.txt_time);
            BoldTextView dateText = v.findViewById(R.id.txt_day);
            blankView = v.findViewById(R.id.blankView_group);
            childRecycler = v.findViewById(R.id.recycler_child);
            headerLayout = v.findViewById(R.id.relative_header);
        }
    }

    // for Filter
    public void filterText(HashMap<String, ArrayList<Agenda>> agendas, ArrayList<String> agendaDates) {
        // update the agenda and dates
        this.agendaMap = agendas;
        // De-duplicating prevents two rows from showing the same map list twice.
        this.dates = ListUtil.Companion.getUnique(agendaDates);

        notifyDataSetChanged();
    }

    public void filterTextwithFilter(HashMap<String, ArrayList<Agenda>> agendas, ArrayList<String> agendaDates, ArrayList<String> fullKeys) {
        // update the agenda and dates
        this.agendaMap = agendas;
        this.dates = ListUtil.Companion.getUnique(agendaDates);
        // The full key list reaches the child adapters only when rows are rebound, which
        // notifyDataSetChanged triggers.
        this.filterList = fullKeys;

        notifyDataSetChanged();
    }

    /**
     * Parses inputDate in the session time zone and formats it in that same zone. On a
     * parse failure the input string is returned unchanged.
     */
    public String getAdjustedTime(String inputFormat, String outputFormat, String inputDate) {
        DateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        // A zone of exactly "UTC" is used as given. Other values are rewritten into a GMT offset
        // ID, for example "UTC + 5:30" becomes "GMT+5:30", a form TimeZone.getTimeZone accepts. An
        // unrecognised ID makes that call return GMT.
        if (sessionManager.getTimeZone().equalsIgnoreCase("UTC")) {
            inputDateFormat.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone()));
        } else {
            String simpleTimeZoneStr = sessionManager.getTimeZone().replace("UTC", "GMT");
            simpleTimeZoneStr = simpleTimeZoneStr.replace(" ", "");
            inputDateFormat.setTimeZone(TimeZone.getTimeZone(simpleTimeZoneStr));
        }
        DateFormat formatter = new SimpleDateFormat(outputFormat);
        // Parser and formatter share one zone, so no conversion occurs between reading and
        // printing apart from the shift below.
        formatter.setTimeZone(inputDateFormat.getTimeZone());
        try {
            Date date = inputDateFormat.parse(inputDate);
            // With a date-only input pattern, the parsed instant is midnight in the session zone,
            // and adding an hour gives 01:00 of that same day, so the printed day does not change.
            date.setHours(date.getHours()+1);
            return formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDate;
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; each value maps to the localized
     * name from the session's language bean. The date is read in the device's default zone.
     */
    public String getDayOfWeek(String reportDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        Calendar c = new GregorianCalendar();
        Date strDate = null;
        try {
            strDate = df.parse(reportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(strDate);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        String day = null;
        switch (dayOfWeek) {
            case 2:
                day = language.getTimeAndDateMonday();
                break;
            case 3:
                day = language.getTimeAndDateTuesday();
                break;
            case 4:
                day = language.getTimeAndDateWednesday();
                break;
            case 5:
                day = language.getTimeAndDateThursday();
                break;
            case 6:
                day = language.getTimeAndDateFriday();
                break;
            case 7:
                day = language.getTimeAndDateSaturday();
                break;
            case 1:
                day = language.getTimeAndDateSunday();
                break;
        }
        return day;
    }

    /**
     * Must run after at least one bind, because dayAgendas and currentHolder are set only in
     * onBindViewHolder. Agendas are scanned in list order, and the first one whose start is at or
     * after the current minute is chosen.
     */
    public void scrollRecyclerView() {
        Date date = new Date();
        int position = 0;
        try {
            for (int i = 0; i < dayAgendas.size(); i++) {
                    SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    Date startDate = parseFormat.parse(dayAgendas.get(i).getStartDate() + " " + dayAgendas.get(i).getStartTime());
                    // Formatting and reparsing now drops seconds and milliseconds, so an agenda
                    // starting in the current minute compares equal and is picked by the second
                    // branch.
                    Date time = parseFormat.parse(parseFormat.format(date));
                    if (time.compareTo(startDate) < 0) {
                        position = i;
                        String startTime = dayAgendas.get(i).getStartTime();
                        break;
                    } else if(time.compareTo(startDate) == 0) {
                        position = i;
                        String startTime = dayAgendas.get(i).getStartTime();
                        break;
                    }
            }

            // Position stays 0 when the first agenda is upcoming or none is, and then no scroll
            // happens because the list already begins at the top.
            if (position > 0) {
                currentHolder.childRecycler.getLayoutManager().smoothScrollToPosition(currentHolder.childRecycler, null, position);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
