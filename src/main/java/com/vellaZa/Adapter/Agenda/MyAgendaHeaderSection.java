/*
 * Renders agenda time slots as a list of hour rows, each holding a nested list of that hour's
 * agenda items built by a child adapter. timeKeys gives the row order and agendaMap maps each key
 * to its items; getItemCount counts map entries while binding indexes timeKeys, so the two must
 * stay in step. The filter methods swap in new maps and key lists and redraw. The removal methods
 * drop a whole hour key from both maps and the key list, or fall back to a GlobalData refresh of
 * the saved agenda when no filtered map is active.
 */
package com.vellaZa.Adapter.Agenda;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.MyAgendawithMetting.Agenda;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Fragment.AgendaModule.Agenda_TimeTab_Fragment;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.ListUtil;
import com.vellaZa.Util.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MyAgendaHeaderSection extends RecyclerView.Adapter<MyAgendaHeaderSection.MyViewHolder> {

    public final Typeface boldTypeface;
    /**
     * Handed to every child adapter; stays null until filterTextwithTypes sets it.
     */
    public ArrayList<String> typeList;
    /**
     * Holds the items of the row bound most recently and is overwritten on each bind.
     */
    public ArrayList<Agenda> agendaArrayList;
    public final Activity activity;
    /**
     * Keyed by the same strings that timeKeys holds, so a key removed from one must be removed
     * from the other.
     */
    public HashMap<String, ArrayList<Agenda>> agendaMap;
    public final Agenda_TimeTab_Fragment fragment;
    public final SessionManager sessionManager;
    /**
     * Points at the adapter created for the most recently bound row, so the fallback in filterData
     * acts on that row's list only.
     */
    public MyAgendaCommonAdapter childAdapter;
    public final DefaultLanguage.DefaultLang language;
    public ArrayList<String> timeKeys;
    /**
     * Non-null only after filterTextwithTypes runs; whether it is null decides if removeTimeSlot
     * also triggers a GlobalData refresh.
     */
    public HashMap<String, ArrayList<Agenda>> filteredAgendaMap;

    /**
     * Any exception from the refresh is printed and swallowed, so callers carry on as if it
     * succeeded.
     */
    public void removeAgendafromArraywithDate() {
        try {
            GlobalData.updateMyAgendaDataBroadSaved(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With more than one item in the passed list, every key equal to the hour part of time is
     * dropped from agendaMap, filteredAgendaMap and timeKeys, followed by a redraw; with one or no
     * items only the GlobalData refresh runs.
     */
    public void removeAgendafromArraywithoutFilter(int pos, ArrayList<Agenda> agendaArrayList, String time) {
        if (agendaArrayList.size() > 1) {
            for (int i = 0; i < timeKeys.size(); i++) {
                String timekey = "";
                if (time != null && !time.isEmpty()) {
                    // Only the text before the first colon is kept, so "14:30" matches key "14"; a
                    // null or empty time leaves "", which matches only an empty key.
                    timekey = time.split(":")[0];
                }
                if (timekey.equalsIgnoreCase(timeKeys.get(i))) {
                    agendaMap.remove(timeKeys.get(i));
                    if (filteredAgendaMap != null) {
                        filteredAgendaMap.remove(timeKeys.get(i));
                    }
                    timeKeys.remove(i);
                }
            }

            notifyDataSetChanged();
        } else {
            removeAgendafromArraywithDate();
        }
    }


    /**
     * The language strings are read from the session once, and the bold font is loaded here so
     * that every bind reuses it; a missing asset fails at construction.
     */
    public MyAgendaHeaderSection(Activity activity, HashMap<String, ArrayList<Agenda>> agendaMap, Agenda_TimeTab_Fragment fragment, SessionManager sessionManager, ArrayList<String> timeKeys) {
        this.activity = activity;
        this.agendaMap = agendaMap;
        this.fragment = fragment;
        this.sessionManager = sessionManager;
        this.language = sessionManager.getMultiLangString();
        this.timeKeys = timeKeys;
        this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "DMSans-Bold.ttf");
    }

    /**
     * Returns true when row pos shows the same day as row pos-1, comparing the first item's start
     * date of each slot formatted as "EEEE MMM d". Row 0 is never treated as the same. If either
     * slot is missing or empty the result is true, so no date header appears for that row.
     */
    private boolean sameDate(int pos) {
        if (pos == 0) {
            return false;
        } else {
            ArrayList<Agenda> slot = agendaMap.get(timeKeys.get(pos));
            ArrayList<Agenda> previousSlot = agendaMap.get(timeKeys.get(pos - 1));
            if (slot != null && previousSlot != null && slot.size() > 0 && previousSlot.size() > 0) {
                String slotDate = getAdjustedTime("yyyy-MM-dd", "EEEE MMM d", slot.get(0).getStartDate());
                String previousSlotDate = getAdjustedTime("yyyy-MM-dd", "EEEE MMM d", previousSlot.get(0).getStartDate());
                if (slotDate.equals(previousSlotDate)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Uses the same hour-key match as removeAgendafromArraywithoutFilter, but with no size check.
     * When no filtered map is set, each matching key also triggers a GlobalData refresh.
     */
    public final void removeTimeSlot(String time) {
        for (int i = 0; i < timeKeys.size(); i++) {
            String timekey = "";
            if (time != null && !time.isEmpty()) {
                timekey = time.split(":")[0];
            }
            if (timekey.equalsIgnoreCase(timeKeys.get(i))) {
                agendaMap.remove(timeKeys.get(i));
                if (filteredAgendaMap != null) {
                    filteredAgendaMap.remove(timeKeys.get(i));
                }
                timeKeys.remove(i);

                if (filteredAgendaMap == null) {
                    removeAgendafromArraywithDate();
                }

            }
        }

        notifyDataSetChanged();
    }

    /**
     * With a non-empty filtered map, every item whose id equals id (ignoring case) is deleted from
     * every slot. Slots left empty lose both their map entry and their key, and the filtered map
     * then becomes this adapter's agendaMap. Otherwise the removal goes to the child adapter of
     * the last bound row.
     */
    public void filterData(String time, String id, ArrayList<Agenda> agendaArrayList, HashMap<String, ArrayList<Agenda>> agendaMap) {

        if (filteredAgendaMap != null && filteredAgendaMap.size() > 0) {
            ArrayList<Integer> removeIndex = new ArrayList<>();
            // Both loops remove through their iterators, which lets entries and items be deleted
            // mid-walk without a ConcurrentModificationException.
            Iterator<Map.Entry<String, ArrayList<Agenda>>> iterator = filteredAgendaMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<Agenda>> entry = iterator.next();
                ArrayList<Agenda> eventsArrayList = entry.getValue();
                Iterator<Agenda> listIterator = eventsArrayList.iterator();
                while (listIterator.hasNext()) {
                    Agenda agenda = listIterator.next();
                    if (agenda.getId().equalsIgnoreCase(id)) {
                        listIterator.remove();
                    }
                }
                if (eventsArrayList.isEmpty()) {
                    // List.remove(Object) deletes the first key equal to this string.
                    timeKeys.remove(entry.getKey());
                    iterator.remove();
                }

            }

            agendaMap = filteredAgendaMap;
            // Assigning the parameter alone changes only the local variable; this line is what
            // makes the filtered map the one the rows read.
            this.agendaMap = agendaMap;
            notifyDataSetChanged();
        } else {
            childAdapter.filterListwithoutFilter(agendaArrayList, time, id);
        }


    }

    public void filterText(HashMap<String, ArrayList<Agenda>> agendaMap
            , ArrayList<String> timeStamp) {
        this.agendaMap = agendaMap;
        // Duplicate timestamps are collapsed with ListUtil before they become row keys.
        this.timeKeys = ListUtil.Companion.getUnique(timeStamp);
        notifyDataSetChanged();
    }

    public void filterTextwithTypes(HashMap<String, ArrayList<Agenda>> agendaMap
            , ArrayList<String> timeStamp, ArrayList<String> typeList, HashMap<String, ArrayList<Agenda>> filteredAgendaMap) {
        this.agendaMap = agendaMap;
        this.timeKeys = ListUtil.Companion.getUnique(timeStamp);
        this.typeList = typeList;
        // Storing a filtered map here changes later removals: filterData prunes it directly, and
        // removeTimeSlot stops calling the GlobalData refresh.
        this.filteredAgendaMap = filteredAgendaMap;
        notifyDataSetChanged();
    }

    /**
     * Parses timeZ with direcpattern in the session zone and moves it one hour later. It then
     * formats with returnpattern in that same zone and the default locale. On a parse failure the
     * input string is returned unchanged.
     */
    public String getAdjustedTime(String direcpattern, String returnpattern, String timeZ) {

        SimpleDateFormat sessionFormat = new SimpleDateFormat(direcpattern);
        // A zone of exactly "UTC" is used as it is. Any other value has "UTC" replaced by "GMT"
        // and its spaces removed, so "UTC +05:30" becomes "GMT+05:30", a custom id that TimeZone
        // accepts.
        if (sessionManager.getTimeZone().equalsIgnoreCase("UTC")) {
            sessionFormat.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone()));
        } else {
            sessionFormat.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone().replace("UTC", "GMT").replace(" ", "")));
        }
        // No locale is given, so weekday and month names follow the device default.
        SimpleDateFormat dateFormatReturn = new SimpleDateFormat(returnpattern);
        dateFormatReturn.setTimeZone(sessionFormat.getTimeZone());
        String formatedDate = timeZ;
        try {
            Date date = sessionFormat.parse(timeZ);
            // A "yyyy-MM-dd" input parses as midnight in the session zone, and this shift makes it
            // 01:00 of the same day.
            date.setHours(date.getHours() + 1);
            formatedDate = dateFormatReturn.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatedDate;
    }

    /**
     * Parses a "yyyy-MM-dd" string in the US locale and maps Calendar.DAY_OF_WEEK, from 1 for
     * Sunday through 7 for Saturday, to the localized day names in language.
     */
    public String getDayOfWeek(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = new GregorianCalendar();
        Date sdate = null;
        try {
            sdate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(sdate);

        String day = null;

        int dayInt = calendar.get(Calendar.DAY_OF_WEEK);

        switch (dayInt) {
            case 1:
                day = language.getTimeAndDateSunday();
                break;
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
        }


        return day;
    }


    @Override
    public int getItemCount() {
        // Counts map entries rather than timeKeys, which is why removals keep both in step.
        return agendaMap.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        try {
            // A key such as "9" becomes "9:00" and parses as HH:mm. Time format "1" then shows
            // "09:00", and any other setting shows "09:00 AM". This hour text remains only on rows
            // without items, because it is replaced by the date further down.
            String input_date = timeKeys.get(position) + ":" + "00";
            SimpleDateFormat inputformat = new SimpleDateFormat("HH:mm", Locale.US);
            Date inputDate = inputformat.parse(input_date);
            if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                SimpleDateFormat outputformat = new SimpleDateFormat("HH:mm", Locale.US);
                String output_date = outputformat.format(inputDate);
                holder.timeText.setText("" + output_date);
            } else {
                SimpleDateFormat outputformat = new SimpleDateFormat("hh:mm a", Locale.US);
                String output_date = outputformat.format(inputDate);
                holder.timeText.setText("" + output_date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the map is empty, the lookup is skipped and the previous row's list stays in
        // agendaArrayList.
        if (agendaMap.size() > 0) {
            agendaArrayList = agendaMap.get(timeKeys.get(position));
        }

        if (position == (timeKeys.size() - 1)) {
            holder.blankViewGroup.setVisibility(View.GONE);

        } else {
            holder.blankViewGroup.setVisibility(View.GONE);
        }
        // A new child adapter is built on every bind. It receives this adapter and the row
        // position so it can call back into the removal methods.
        childAdapter = new MyAgendaCommonAdapter(activity, agendaArrayList,
                sessionManager, fragment, agendaMap, this, position, language, typeList);
        holder.childRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        holder.childRecycler.setLayoutManager(layoutManager);
        holder.childRecycler.setAdapter(childAdapter);


        if (agendaArrayList != null && agendaArrayList.size() > 0) {
            // The first item's start date becomes the row title, as weekday, short month and
            // two-digit day in the session zone.
            String timeZ = getAdjustedTime("yyyy-MM-dd", "EEEE, MMM dd", agendaArrayList.get(0).getStartDate());

            holder.timeText.setText(timeZ);
            holder.timeText.setTypeface(boldTypeface);
        }


        // The date header is shown only while searching or filtering, and only where the date changes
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
                    if (agendaArrayList != null && agendaArrayList.size() > 0) {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.headerLayout.setVisibility(View.GONE);

                    }

                } else {
                    holder.headerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params, but not attached, since
        // RecyclerView attaches it itself.
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.agenda_header_timedate, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Caches the row views; childRecycler hosts the slot's item list and headerLayout the date
     * header.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView childRecycler;
        public final BoldTextView timeText;
        public final CardView blankViewGroup;
        public final RelativeLayout headerLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.txt_time);
            BoldTextView dayText = itemView.findViewById(R.id.txt_day);
            blankViewGroup = itemView.findViewById(R.id.blankView_group);
            childRecycler = itemView.findViewById(R.id.recycler_child);
            headerLayout = itemView.findViewById(R.id.relative_header);
        }
    }
}
