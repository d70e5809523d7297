/*
 * Binds one list of agenda rows (sessions, meetings and blocked time) into a RecyclerView, and
 * reacts to taps on those rows. Each bind reads flags from the agenda object and settings from
 * SessionManager. It picks either the normal or the block layout and formats start and end times
 * in 12- or 24-hour form. When the user is logged in with a profile time zone, it also shows a
 * converted time from getAdjustedTime. It fills the speaker, sponsor and chair avatar strips, then
 * colours a status dot using Timer tasks that each holder owns. Taps move to other screens through
 * the GlobalData fragment stack and MainActivity. Unsave goes through the owning fragment, and
 * unblock and virtual-meeting requests go through Volley, whose replies return in
 * getVolleyRequestResponse. Removing the last row is passed to headerSection rather than done
 * here.
 */
package com.vellaZa.Adapter.Agenda;

import static android.view.View.GONE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.experiment.OverlapDecoration;
import com.vellaZa.Activity.VirtualMeetingActivity;
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Bean.AgendaData.MyAgendawithMetting;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Fragment.AgendaModule.Agenda_TimeTab_Fragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;
import com.mindinventory.overlaprecylcerview.adapters.OverlapRecyclerViewAdapter;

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

import org.json.JSONObject;

/**
 * Adapter for the rows of one agenda list. When the last row it holds is removed, it asks
 * headerSection to drop the whole slot by start date instead of leaving an empty list on screen.
 */
public class MyAgendaCommonAdapter extends RecyclerView.Adapter<MyAgendaCommonAdapter.MyViewHolder> implements VolleyInterface {
    /**
     * Set by the constructor and handed to headerSection.removeAgendafromArraywithoutFilter when
     * unsaving leaves a single row.
     */
    public int selectedPosition = 0;
    /**
     * When non-empty, only session types whose name matches one of these strings, ignoring case,
     * are shown as chips. When null or empty, every type of the row is shown.
     */
    public final ArrayList<String> typeFilters;
    /**
     * Each bind rebuilds these three builders as comma-joined names; for example, the names A and
     * B become "A, B".
     */
    private StringBuilder mergedSpeakersNames;
    private StringBuilder mergedSponsorsNames;
    private StringBuilder mergedChairsNames;
    /**
     * Rows currently shown. filterList and filterListwithoutFilter may swap in another list, and
     * the click handlers remove from it directly.
     */
    private ArrayList<MyAgendawithMetting.Agenda> arrayList;
    private Activity context;
    public final MyAgendaHeaderSection headerSection;
    private SessionManager sessionManager;
    private HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> arrayListHashMap;
    /**
     * Both typefaces are reloaded from assets on every bind before any view uses them.
     */
    public Typeface regularTypeface;
    public Typeface mediumTypeface;
    /**
     * Receives saveSession calls when a session is unsaved from its star icon.
     */
    private Agenda_TimeTab_Fragment agenda_timeTab_fragment;
    /**
     * Source of the localized labels for the live stream text and the meeting strings.
     */
    private DefaultLanguage.DefaultLang defaultLang;

    /**
     * Keeps the given list references rather than copies, so rows removed here also disappear from
     * the caller's lists.
     */
    public MyAgendaCommonAdapter(Activity context, ArrayList<MyAgendawithMetting.Agenda> arrayList,
                                 SessionManager sessionManager, Agenda_TimeTab_Fragment agenda_timeTab_fragment,
                                 HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> arrayListHashMap,
                                 MyAgendaHeaderSection headerSection,
                                 int selectedPosition, DefaultLanguage.DefaultLang defaultLang,
                                 ArrayList<String> typeFilters) {
        this.context = context;
        this.arrayList = arrayList;
        this.sessionManager = sessionManager;
        this.arrayListHashMap = arrayListHashMap;
        this.headerSection = headerSection;
        this.agenda_timeTab_fragment = agenda_timeTab_fragment;
        this.selectedPosition = selectedPosition;
        this.defaultLang = defaultLang;
        this.typeFilters = typeFilters;
    }

    // this method filter array list
    public void filterList(ArrayList<MyAgendawithMetting.Agenda> filteredList, final String selectedDate, String unsave) {
        // With two or more rows, the filtered list becomes the shown list. With one row or none,
        // the slot counts as emptied, and headerSection drops it by the start date of the current
        // first row, so the current list must not be empty at this point.
        if (filteredList.size() > 1) {
            arrayList = filteredList;
        } else {
            headerSection.removeTimeSlot(arrayList.get(0).getStartDate());
        }
        // Rebinds every row, which also cancels and re-creates each holder's status timers in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * Drops rows whose id equals unsave, ignoring case, and then decides by the count left. With
     * three rows and one unsaved, two remain and replace the shown list. With two rows, one
     * remains, and headerSection gets selectedPosition, that list and its start date. With one
     * row, none remain and removeAgendafromArraywithDate is called.
     */
    public void filterListwithoutFilter(ArrayList<MyAgendawithMetting.Agenda> filteredList, final String selectedDate, String unsave) {
        for (int i = 0; i < filteredList.size(); i++) {
            // unsave must not be null, since equalsIgnoreCase is called on it.
            if (unsave.equalsIgnoreCase(filteredList.get(i).getId())) {
                filteredList.remove(filteredList.get(i));
            }
        }
        if (filteredList.size() > 1) {
            arrayList = filteredList;

        } else {
            if (filteredList.size() > 0) {
                headerSection.removeAgendafromArraywithoutFilter(selectedPosition, filteredList, filteredList.get(0).getStartDate());
            } else {
                headerSection.removeAgendafromArraywithDate();
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout params from the XML are kept.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.agenda_commondesign_adapter, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binding runs in order: block or normal layout, labels and heading, avatar strips, taps,
     * location and message, and finally time text and status colour. Most of the time and status
     * work sits inside one try block, so a failure there skips everything after the failing step,
     * including the final star tint.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // This is the list element itself, not a copy, so setConvertedTime below writes into the
        // shared agenda object.
        final MyAgendawithMetting.Agenda agendaCopy = arrayList.get(position);
        // A recycled holder may still carry tasks scheduled for the agenda it showed before.
        // Timer.cancel drops those tasks, and a cancelled Timer cannot schedule again, so it is
        // nulled and holderTimer builds a fresh one.
        if (holder.statusTimer != null) {
            holder.statusTimer.cancel();
            holder.statusTimer = null;
        }
        // Only people with a usable logo go into these lists; they feed the overlapping avatar
        // strips.
        final ArrayList<Agenda_SpeakerList> speakercicle = new ArrayList<>();
        final ArrayList<Agenda_SpeakerList> sponsorcicle = new ArrayList<>();
        final ArrayList<Agenda_SpeakerList> chaircicle = new ArrayList<>();
         // Collects the session types that pass typeFilters for this row.
         ArrayList<SessionType> sessionTypeList = new ArrayList<>();
        Typeface.createFromAsset(context.getAssets(), "DMSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Regular.ttf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Medium.ttf");
        // The time strings stay empty unless a branch below fills them. An empty
        // st_timeStringLocal later makes the status check fall back to the raw start date and
        // time.
        ArrayList<Object> arrayList_agenda = new ArrayList<>();
        String st_timeString = "";
        String st_timeStringLocal = "";
        String end_timeStringlocal = "";
        String end_timeString = "";
        // An is_block_time of "0" is a normal row and "1" is a block row; any other value changes
        // neither layout's visibility. Holders are reused, so each branch sets both layouts
        // explicitly.
        if (agendaCopy.getIs_block_time().equalsIgnoreCase("0")) {
            try {
                // A blocked row gets the translucent background, and tapping it opens the
                // screen-content dialog instead of moving to another screen.
                if (agendaCopy.getIs_blocked().equalsIgnoreCase("1")) {
                    holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.agenda_transperent));
                    holder.mainLayout.setVisibility(View.VISIBLE);
                    holder.blockLayout.setVisibility(GONE);
                } else {
                    holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.mainLayout.setVisibility(View.VISIBLE);
                    holder.blockLayout.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (agendaCopy.getIs_block_time().equalsIgnoreCase("1")) {
            holder.mainLayout.setVisibility(GONE);
            holder.blockLayout.setVisibility(View.VISIBLE);
            // Block times arrive as hours and minutes, such as "14:30", which parses to hour 14.
            SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date st_date = null;
            Date end_date = null;

            try {
                st_date = inputFormat.parse(agendaCopy.getStartTime());
                end_date = inputFormat.parse(agendaCopy.getEndTime());
                // A time format of "1" shows 24-hour text such as "14:30". Otherwise the range
                // uses "hh:mm aa", giving "02:30 PM".
                if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    inputFormat = new SimpleDateFormat("HH:mm", Locale.US);

                    // Both branches give the same 24-hour text, for example "09:05" or "14:30".
                    if (st_date.getHours() < 12) {
                        st_timeString = inputFormat.format(st_date);
                    } else {
                        st_timeString = inputFormat.format(st_date);
                    }

                    if (end_date.getHours() < 12) {
                        end_timeString = inputFormat.format(end_date);
                    } else {
                        end_timeString = inputFormat.format(end_date);
                    }
                    // Shows the range followed by a bold time-zone label in the event's top
                    // colour, rendered through Html.fromHtml.
                    holder.timeBlockText.setText(Html.fromHtml(st_timeString + " - " + end_timeString + " <b>" + "  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeLabelText() + "</font></b> "));

                    // The local line appears only for a logged-in user with a profile time zone. A
                    // date format of "0" puts the day before the month, and "1" puts the month
                    // first; any other value leaves the local strings empty.
                    if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.timeBlockLocalText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            // The start date is prefixed so that the converted text carries a day,
                            // which shows when the shift crosses midnight; for example, 23:30
                            // shifted two hours forward lands on the next day.
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + st_timeString;
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", st_timeStringLocal);
                            end_timeStringlocal = agendaCopy.getStartDate() + " " + end_timeString;
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", end_timeStringlocal);
                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + st_timeString;
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", st_timeStringLocal);
                            end_timeStringlocal = agendaCopy.getStartDate() + " " + end_timeString;
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", end_timeStringlocal);

                        }
                        // Any lower-case am or pm markers are upper-cased before display.
                        holder.timeBlockLocalText.setText(Html.fromHtml(st_timeStringLocal.replace("am", "AM").replace("pm", "PM") + " - " + end_timeStringlocal.replace("am", "AM").replace("pm", "PM") +
                                " <b>" + "  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }
                } else {
                    // 12-hour path. The formatted "hh:mm aa" text is reused below as input to
                    // getAdjustedTime with the matching pattern.
                    inputFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                    holder.timeBlockText.setText(Html.fromHtml(inputFormat.format(st_date) + " - " + inputFormat.format(end_date) +
                            " <b>" + "  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeLabelText() + "</font></b> "));

                    if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.timeBlockLocalText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", agendaCopy.getStartDate() + " " + inputFormat.format(st_date));
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", agendaCopy.getStartDate() + " " + inputFormat.format(end_date));
                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", agendaCopy.getStartDate() + " " + inputFormat.format(st_date));
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", agendaCopy.getStartDate() + " " + inputFormat.format(end_date));
                        }

                        holder.timeBlockLocalText.setText(Html.fromHtml(st_timeStringLocal.replace("am", "AM").replace("pm", "PM") + " - " + end_timeStringlocal.replace("am", "AM").replace("pm", "PM") +
                                " <b>" + "  <font color= " + sessionManager.getTopBackColor() + "> "
                                + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The block row shows the agenda's free text under its time range.
            holder.timeBlockDetailText.setText(agendaCopy.getText());
            // The unblock button is tinted black whatever the event colour.
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#000000"));
            holder.unblockButton.setBackgroundTintList(colorStateList);

            // When other rows remain, the row is removed at once and request type 1 is sent. When
            // it is the last row, request type 0 is sent and the row stays until the success reply
            // triggers GlobalData.updateMyAgendaDataBroadSaved. notifyDataSetChanged rebinds every
            // row, so the positions captured by these listeners are refreshed after each removal.
            holder.unblockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agendaCopy.getIs_block_time().equalsIgnoreCase("1")) {
                        if (arrayList.size() > 1) {
                            perfomrRequestUnblock(agendaCopy, true);
                            arrayList.remove(position);
                            notifyDataSetChanged();
                        } else {
                            perfomrRequestUnblock(agendaCopy, false);
                        }
                    }

                }
            });
        }


        // The live stream label uses the regular typeface, the event's top colour and localized
        // text.
        holder.videoFeedText.setTypeface(regularTypeface);
        int color = Color.parseColor(sessionManager.getTopBackColor());
        holder.videoFeedText.setTextColor(color);
        String videoFeedText = defaultLang.get_1__live_stream_Agenda_Detail();
        holder.videoFeedText.setText(videoFeedText);
        // The live badge needs both the row's live status and event support set to "1".
        if (agendaCopy.get_live_status() && sessionManager.get_live_stream_support().equalsIgnoreCase("1")) {
            holder.liveStreamStatusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.liveStreamStatusLayout.setVisibility(GONE);
        }

        // A null heading still shows the description view; only an empty heading hides it.
        if (agendaCopy.getHeading() != null) {
            if (agendaCopy.getHeading().equalsIgnoreCase("")) {
                holder.descriptionText.setVisibility(View.GONE);
            } else {
                holder.descriptionText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
        }

        int timecolor = Color.parseColor(sessionManager.getTopBackColor());

        holder.timeZoneText.setTextColor(timecolor);


        holder.descriptionText.setTypeface(mediumTypeface);
        // Meeting rows show "Meeting With " plus the heading and swap the star for a calendar icon
        // tinted with the top colour.
        if (agendaCopy.getIsMeeting() != null && agendaCopy.getIsMeeting().equalsIgnoreCase("1")) {
            String formstatname = "Meeting With " + agendaCopy.getHeading();
            holder.descriptionText.setText(formstatname);
            holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.akar_icons_calendar));
            holder.startImage.setColorFilter(Color.parseColor(sessionManager.getTopBackColor()));
        } else {
            holder.descriptionText.setText(agendaCopy.getHeading());

        }

        //Speaker
        mergedSpeakersNames = new StringBuilder();
        // Joins every speaker name into mergedSpeakersNames. Only a speaker whose logo is
        // non-null, non-empty and not the literal text "null" gets an avatar.
        for (int i = 0; i < agendaCopy.getSpeakerLists().size(); i++) {
            Agenda_SpeakerList lists = agendaCopy.getSpeakerLists().get(i);
            String item = lists.getName();

            if (i > 0) {
                mergedSpeakersNames.append(", ");
            }
            mergedSpeakersNames.append(item);

            if (lists.getLogo() != null && !lists.getLogo().isEmpty() && !lists.getLogo().equalsIgnoreCase("null")) {
                speakercicle.add(new Agenda_SpeakerList(lists.getName(), lists.getLogo()));
            }
        }
        // The strip appears only if at least one avatar exists; text alone can still show the
        // layout further below.
        if (speakercicle.size() > 0) {
            holder.speakerLayout.setVisibility(View.VISIBLE);

            OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageSpeakerAdapter.CustomViewHolder> adapter
                    = new CircularImageSpeakerAdapter(4, 40, sessionManager);
            boolean shouldVisibleOne = true;
            adapter.addAll(speakercicle, shouldVisibleOne);
            // Holders are reused, so the decoration is added only while none exists. Otherwise
            // each rebind would stack another OverlapDecoration and widen the overlap.
            if (holder.speakersRecyclerView.getItemDecorationCount() == 0) {
                OverlapDecoration decoration = new OverlapDecoration();
                holder.speakersRecyclerView.addItemDecoration(decoration);
            }
            // A new avatar adapter is attached on every bind, replacing whatever the recycled
            // holder showed.
            holder.speakersRecyclerView.setAdapter(adapter);
        } else {
            holder.speakerLayout.setVisibility(View.GONE);
        }

        //Sponsors
        mergedSponsorsNames = new StringBuilder();
        for (int i = 0; i < agendaCopy.getSponserLists().size(); i++) {
            Agenda_SpeakerList sponserList = agendaCopy.getSponserLists().get(i);
            String item = sponserList.getName();

            if (i > 0) {
                mergedSponsorsNames.append(", ");
            }
            mergedSponsorsNames.append(item);

            if (sponserList.getLogo() != null && !sponserList.getLogo().isEmpty() && !sponserList.getLogo().equalsIgnoreCase("null")) {
                sponsorcicle.add(new Agenda_SpeakerList(
                        sponserList.getName(),
                        sponserList.getLogo(),
                        sponserList.getId())
                );
            }
        }
        // Exhibitors with a logo join the sponsor strip through the four-argument constructor,
        // tagged with the literal "exhi". Their names are not added to mergedSponsorsNames.
        if (agendaCopy.getExhibitorsList() != null) {
            for (int i = 0; i < agendaCopy.getExhibitorsList().size(); i++) {
                Agenda_SpeakerList lists = agendaCopy.getExhibitorsList().get(i);
                if (lists.getLogo() != null && !lists.getLogo().isEmpty() && !lists.getLogo().equalsIgnoreCase("null")) {
                    sponsorcicle.add(new Agenda_SpeakerList(
                            lists.getExhibitor_id(),
                            lists.getExhibitor_page_id(),
                            lists.getLogo(),
                            "exhi")
                    );
                }
            }
        }

        // The sponsor strip shows when there is any sponsor or exhibitor logo.
        if (sponsorcicle.size() > 0) {
            holder.sponsorLayout.setVisibility(View.VISIBLE);
            OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageSponsorsAdapter.CustomViewHolder> adapter
                    = new CircularImageSponsorsAdapter(4, 40, sessionManager);
            boolean shouldVisibleOne = true;
            adapter.addAll(sponsorcicle, shouldVisibleOne);
            if (holder.sponsorsRecyclerView.getItemDecorationCount() == 0) {
                OverlapDecoration decoration = new OverlapDecoration();
                holder.sponsorsRecyclerView.addItemDecoration(decoration);
            }
            holder.sponsorsRecyclerView.setAdapter(adapter);
        } else {
            holder.sponsorLayout.setVisibility(View.GONE);
        }

        //Chair
        mergedChairsNames = new StringBuilder();
        for (int i = 0; i < agendaCopy.getChairLists().size(); i++) {
            Agenda_SpeakerList chairlists = agendaCopy.getChairLists().get(i);
            String item = chairlists.getName();

            if (i > 0) {
                mergedChairsNames.append(", ");
            }
            mergedChairsNames.append(item);

            if (chairlists.getLogo() != null && !chairlists.getLogo().isEmpty()
                    && !chairlists.getLogo().equalsIgnoreCase("null")) {
                chaircicle.add(new Agenda_SpeakerList(chairlists.getName(), chairlists.getLogo()));
            }
        }
        if (chaircicle.size() > 0) {
            holder.chairLayout.setVisibility(View.VISIBLE);
            OverlapRecyclerViewAdapter<Agenda_SpeakerList,
                    CircularImageChairsAdapter.CustomViewHolder> adapter
                    = new CircularImageChairsAdapter(4, 40, sessionManager);
            boolean shouldVisibleOne = true;
            adapter.addAll(chaircicle, shouldVisibleOne);
            if (holder.chairsRecyclerView.getItemDecorationCount() == 0) {
                OverlapDecoration decoration = new OverlapDecoration();
                holder.chairsRecyclerView.addItemDecoration(decoration);
            }
            holder.chairsRecyclerView.setAdapter(adapter);
        } else {

            holder.chairLayout.setVisibility(GONE);
        }

        // This runs after the avatar sections on purpose. Non-empty chair text forces chairLayout
        // visible even when no chair has a logo, overriding the GONE set above. getChair must not
        // be null.
        if (agendaCopy.getChair().equalsIgnoreCase("")) {
            holder.chairText.setVisibility(View.GONE);
        } else {
            holder.chairLayout.setVisibility(View.VISIBLE);
            holder.chairText.setVisibility(View.VISIBLE);
            Spanned spannedText = Html.fromHtml(agendaCopy.getChair());
            holder.chairText.setText(spannedText);
            holder.chairText.setTypeface(regularTypeface);
        }
        if (agendaCopy.getSponsor().equalsIgnoreCase("")) {
            holder.sponsorText.setVisibility(View.GONE);
        } else {
            holder.sponsorLayout.setVisibility(View.VISIBLE);
            holder.sponsorText.setVisibility(View.VISIBLE);
            // Sponsor text always carries the fixed English prefix "Sponsored by ", and the
            // sponsor value may contain HTML markup.
            Spanned spannedText = Html.fromHtml("Sponsored by " + agendaCopy.getSponsor());
            holder.sponsorText.setText(spannedText);
            holder.sponsorText.setTypeface(regularTypeface);
        }

        if (agendaCopy.getSpeaker().equalsIgnoreCase("")) {
            holder.speakerText.setVisibility(View.GONE);
        } else {
            holder.speakerLayout.setVisibility(View.VISIBLE);
            holder.speakerText.setVisibility(View.VISIBLE);
            Spanned spannedText = Html.fromHtml(agendaCopy.getSpeaker());
            holder.speakerText.setText(spannedText);
            holder.speakerText.setTypeface(regularTypeface);
        }
        // The label next to the time comes from SessionManager's time label text, not from the
        // profile zone.
        String timezone = sessionManager.getTimeLabelText();


        holder.timeZoneText.setText(timezone);


        // Tap routing. Blocked rows open the dialog. An exhibitor meeting sets fragment id 23,
        // another meeting sets 22, and a session sets 13, each after pushing the current id onto
        // GlobalData.Fragment_Stack. context must be a MainActivity for the cast, and any
        // exception here is caught and only printed.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                try {
                    if (agendaCopy.getIs_blocked().equalsIgnoreCase("1")) {
                        showScreenContent(agendaCopy);
                    } else {

                        if (agendaCopy.getIsMeeting().equalsIgnoreCase("1")) {
                            if (agendaCopy.getIsExhi().equalsIgnoreCase("1")) {
                                // The exhibitor user id and exhibitor id are stored in
                                // SessionManager's static fields before the new fragment is
                                // loaded.
                                SessionManager.exhibitor_id = agendaCopy.getExhiUserId();
                                SessionManager.exhi_pageId = agendaCopy.getExhibiotorId();

                                GlobalData.temp_Fragment = 0;
                                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                GlobalData.CURRENT_FRAG = 23;
                                ((MainActivity) context).loadFragment();
                            } else {
                                SessionManager.AttenDeeId = agendaCopy.getExhibiotorId();

                                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                GlobalData.CURRENT_FRAG = 22;
                                ((MainActivity) context).loadFragment();
                            }

                        } else {
                            // Marks that the detail screen was opened from this list and records
                            // which agenda it is for.
                            sessionManager.setIsUnsavedFromMyAgenda(true);
                            sessionManager.agenda_id(agendaCopy.getId());

                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                            GlobalData.CURRENT_FRAG = 13;
                            ((MainActivity) context).loadFragment();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Star tap. A blocked row opens the dialog. A session with isMeeting "0" is unsaved
        // through the fragment and removed from the list at once, without waiting for the result.
        // When it is the last row, headerSection drops the whole slot by start date instead. Other
        // meetings ignore the tap.
        holder.startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agendaCopy.getIs_blocked() != null && agendaCopy.getIs_blocked().equalsIgnoreCase("1")) {
                    showScreenContent(agendaCopy);

                } else {
                    if (agendaCopy.getIsMeeting().equalsIgnoreCase("0")) {
                        agenda_timeTab_fragment.saveSession(agendaCopy.getId(), "0", holder.startImage);
                        if (arrayList.size() > 1) {
                            arrayList.remove(position);
                            notifyDataSetChanged();
                        } else {
                            headerSection.removeTimeSlot(agendaCopy.getStartDate());
                        }
                    }


                }

            }
        });
        // Only an empty location hides the row; a null location still shows the layout.
        if (agendaCopy.getLocation() != null && agendaCopy.getLocation().equalsIgnoreCase("")) {
            holder.locationLayout.setVisibility(GONE);
        } else {
            holder.locationLayout.setVisibility(View.VISIBLE);
            holder.locationText.setText(agendaCopy.getLocation());
            holder.locationText.setTypeface(regularTypeface);
        }
        // Tapping the location opens the map or the agenda detail screen through openAgendaTarget.
        holder.locationLayout.setOnClickListener(v -> openAgendaTarget(agendaCopy, v));

        if (agendaCopy.getMessage() != null && !agendaCopy.getMessage().equalsIgnoreCase("")) {
            holder.messageLayout.setVisibility(View.VISIBLE);
            holder.messageText.setText(agendaCopy.getMessage());
        } else {
            holder.messageLayout.setVisibility(GONE);
        }
        // A fundraising status of "0" uses the normal top colour; any other value uses the
        // fundraising colour.
        if (sessionManager.getFundrising_status().equalsIgnoreCase("0")) {
            int colorn = Color.parseColor(sessionManager.getTopBackColor());
            holder.sessionNameText.setTextColor(colorn);
        } else {
            int colorn = Color.parseColor(sessionManager.getFunTopBackColor());
            holder.sessionNameText.setTextColor(colorn);
        }


        String time = "";
        String endTime = "";

        try {

            // The star is shown only when favourites are enabled with "1".
            if (sessionManager.getfavIsEnabled().equalsIgnoreCase("1")) {
                holder.startImage.setVisibility(View.VISIBLE);

            } else {
                holder.startImage.setVisibility(GONE);
            }

            // The colour is chosen here but applied to the star only at the end of this try block.
            final String topbackcolor;
            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                topbackcolor = sessionManager.getFunTopBackColor();
            } else {
                topbackcolor = sessionManager.getTopBackColor();

            }
            // Session start and end times are parsed with seconds, for example "09:30:00".
            SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            Date st_date = null;
            Date end_date = null;


            // Falls back to the English "Virtual Meeting" when no localized label exists.
            String token = defaultLang.get_1__virtual_meeting_Agenda_Detail();
            if (token != null) {
                holder.virtualMeetingButton.setText(" " + defaultLang.get_1__virtual_meeting_Agenda_Detail());
            } else {
                holder.virtualMeetingButton.setText("Virtual Meeting");

            }
            // A tap both sends the virtual meeting request and opens VirtualMeetingActivity.
            holder.virtualMeetingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendVirtualMeetingRequest(agendaCopy);


                }
            });
            holder.timeText.setTypeface(regularTypeface);
            // Meeting path. The session name is hidden but still set. Virtual meetings show the
            // status layout, and the button background must be a GradientDrawable for the cast, or
            // the catch below ends the bind.
            if (agendaCopy.getIsMeeting() != null && agendaCopy.getIsMeeting().equalsIgnoreCase("1")) {
                holder.sessionNameText.setVisibility(GONE);
                holder.sessionNameText.setText(defaultLang.get_1__meeting__Agenda_Detail());
                if (agendaCopy.getIs_virtual().equalsIgnoreCase("1")) {

                    holder.meetingStatusLayout.setVisibility(View.VISIBLE);
                    if (sessionManager.getFundrising_status().equalsIgnoreCase("0")) {
                        GradientDrawable bgShape = (GradientDrawable) holder.virtualMeetingButton.getBackground();
                        bgShape.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                    } else {
                        GradientDrawable bgShape = (GradientDrawable) holder.virtualMeetingButton.getBackground();
                        bgShape.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                    }

                } else {
                    holder.meetingStatusLayout.setVisibility(GONE);
                }
                holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.akar_icons_calendar));
                holder.startImage.setColorFilter(Color.parseColor(sessionManager.getTopBackColor()));
                // Meetings have only a start, parsed from the start date plus the start time with
                // "yyyy-MM-dd HH:mm".
                time = agendaCopy.getStartDate() + " " + agendaCopy.getStartTime();
                inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                st_date = inputFormat.parse(time);

                if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    inputFormat = new SimpleDateFormat("HH:mm", Locale.US);

                    if (st_date.getHours() < 12) {
                        st_timeString = inputFormat.format(st_date);
                    } else {
                        st_timeString = inputFormat.format(st_date);
                    }
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(st_timeString);
                    if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + st_timeString;
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", st_timeStringLocal);
                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + st_timeString;
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", st_timeStringLocal);
                        }
                        holder.localTimeText.setText(Html.fromHtml(st_timeStringLocal.replace("am", "AM").replace("pm", "PM") +
                                "<b>" + "  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }

                } else {
                    // "h:mm aa" drops the leading zero; for example, 14:30 shows as "2:30 PM" and
                    // is lower-cased to "2:30 pm".
                    inputFormat = new SimpleDateFormat("h:mm aa", Locale.US);

                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(inputFormat.format(st_date)
                            .replace("AM", "am")
                            .replace("PM", "pm"));
                    if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            // The text "2:30 PM" is parsed back with "hh:mm aa"; getAdjustedTime's
                            // parser is lenient by default, so the single-digit hour is accepted.
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + inputFormat.format(st_date);
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", st_timeStringLocal);
                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + inputFormat.format(st_date);
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", st_timeStringLocal);
                        }
                        holder.localTimeText.setText(Html.fromHtml(st_timeStringLocal.replace("am", "AM").replace("pm", "PM") +
                                "<b>" + "  <font color= " + sessionManager.getTopBackColor() + "> "
                                + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }
                }

            } else {
                // Session path, which shows a start and end range.
                holder.sessionNameText.setVisibility(GONE);

                st_date = inputFormat.parse(agendaCopy.getStartTime());
                end_date = inputFormat.parse(agendaCopy.getEndTime());


                if (sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    inputFormat = new SimpleDateFormat("HH:mm", Locale.US);

                    if (st_date.getHours() < 12) {
                        st_timeString = inputFormat.format(st_date);
                    } else {
                        st_timeString = inputFormat.format(st_date);
                    }

                    if (end_date.getHours() < 12) {
                        end_timeString = inputFormat.format(end_date);
                    } else {
                        end_timeString = inputFormat.format(end_date);
                    }
                    holder.timeText.setText(st_timeString + " - " + end_timeString);
                    // Writes the 24-hour start into the shared agenda object, so other code
                    // holding the same object sees this text.
                    agendaCopy.setConvertedTime(st_timeString + "");
                    if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);

                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + st_timeString;
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", st_timeStringLocal);
                            end_timeStringlocal = agendaCopy.getStartDate() + " " + end_timeString;
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd HH:mm", "dd MMM HH:mm aa", end_timeStringlocal);

                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + st_timeString;
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", st_timeStringLocal);
                            end_timeStringlocal = agendaCopy.getStartDate() + " " + end_timeString;
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd HH:mm", "MMM dd HH:mm aa", end_timeStringlocal);

                        }
                        holder.localTimeText.setText(Html.fromHtml(st_timeStringLocal.replace("am", "AM").replace("pm", "PM") + " - " + end_timeStringlocal.replace("am", "AM").replace("pm", "PM") +
                                " <b>" + "  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));
                    }
                } else {

                    // Gives a range such as "9:05 am - 10:00 am" on screen. The converted start
                    // saved below keeps "AM" or "PM" upper-case.
                    inputFormat = new SimpleDateFormat("h:mm a", Locale.US);
                    holder.timeText.setText(inputFormat.format(st_date).replace("AM", "am").replace("PM", "pm")
                            + " - " + inputFormat.format(end_date).replace("AM", "am").replace("PM", "pm"));
                    agendaCopy.setConvertedTime(inputFormat.format(st_date) + "");
                    if (sessionManager.isLogin() && !sessionManager.getTimeZoneFromProfile().isEmpty()) {
                        holder.localTimeText.setVisibility(View.VISIBLE);
                        if (sessionManager.getDate_format().equalsIgnoreCase("0")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + inputFormat.format(st_date);
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", st_timeStringLocal);
                            end_timeStringlocal = agendaCopy.getStartDate() + " " + inputFormat.format(end_date);
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "dd MMM hh:mm aa", end_timeStringlocal);
                        } else if (sessionManager.getDate_format().equalsIgnoreCase("1")) {
                            st_timeStringLocal = agendaCopy.getStartDate() + " " + inputFormat.format(st_date);
                            st_timeStringLocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", st_timeStringLocal);
                            end_timeStringlocal = agendaCopy.getStartDate() + " " + inputFormat.format(end_date);
                            end_timeStringlocal = getAdjustedTime("yyyy-MM-dd hh:mm aa", "MMM dd hh:mm aa", end_timeStringlocal);

                        }
                        holder.localTimeText.setText(Html.fromHtml(st_timeStringLocal.replace("am", "AM").replace("pm", "PM") + " - " + end_timeStringlocal.replace("am", "AM").replace("pm", "PM") +
                                " <b>" + "  <font color= " + sessionManager.getTopBackColor() + "> " + sessionManager.getTimeZoneFromProfileAbreviation() + "</font></b> "));

                    }
                }
                // Type chips show only when the row has types. With typeFilters set, only matching
                // types are kept, so a row may show an empty chip strip.
                if (agendaCopy.getTypeIds() != null && agendaCopy.getTypeIds().size() > 0) {
                    holder.typesRecyclerView.setVisibility(View.VISIBLE);
                    if (typeFilters == null || typeFilters.size() <= 0) {
                        SessionTypesAdapter sessionTypesAdapter = new SessionTypesAdapter(context, agendaCopy.getTypeIds());
                        holder.typesRecyclerView.setAdapter(sessionTypesAdapter);
                    } else {
                        for (int i = 0; i < agendaCopy.getTypeIds().size(); i++) {
                            for (int j = 0; j < typeFilters.size(); j++) {
                                if (agendaCopy.getTypeIds().get(i).getName().equalsIgnoreCase(typeFilters.get(j))) {
                                    sessionTypeList.add(agendaCopy.getTypeIds().get(i));
                                }
                            }
                        }
                        SessionTypesAdapter sessionTypesAdapter = new SessionTypesAdapter(context, sessionTypeList);
                        holder.typesRecyclerView.setAdapter(sessionTypesAdapter);
                    }
                } else {
                    holder.typesRecyclerView.setVisibility(GONE);

                }
                // Sessions always show the filled star, since every row in this list is already
                // saved.
                holder.startImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favselected));

            }
            // Status dot. A green dot means the session has reached five minutes before its start
            // and its end has not passed. Red means it has not reached that point yet or has
            // ended.
            boolean flag = false;
            boolean isBefore = false;
            // Block rows have no status dot or virtual button to update.
            if (!agendaCopy.getIs_block_time().equalsIgnoreCase("1")) {
                // Without a converted local start, the raw start date and time are parsed back.
                // Otherwise the local strings are parsed with the pattern matching the chosen date
                // and time formats.
                if (sessionManager.getTimeZoneFromProfile().isEmpty() || st_timeStringLocal.isEmpty()) {
                    time = agendaCopy.getStartDate() + " " + agendaCopy.getStartTime();
                    if (!agendaCopy.getIsMeeting().equalsIgnoreCase("1")) {
                        endTime = agendaCopy.getStartDate() + " " + agendaCopy.getEndTime();
                    }
                    // DateFormat.parse(String) need not consume the whole text, so a start time
                    // carrying seconds still parses with this pattern. This formatter uses the
                    // device's default locale and zone.
                    inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                } else if (sessionManager.getDate_format().equalsIgnoreCase("0") && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                    time = st_timeStringLocal;
                    endTime = end_timeStringlocal;
                    inputFormat = new SimpleDateFormat("dd MMM hh:mm aa", Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("0") && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    time = st_timeStringLocal;
                    endTime = end_timeStringlocal;
                    inputFormat = new SimpleDateFormat("dd MMM HH:mm aa", Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("1") && sessionManager.getTimeFormat().equalsIgnoreCase("0")) {
                    time = st_timeStringLocal;
                    endTime = end_timeStringlocal;
                    inputFormat = new SimpleDateFormat("MMM dd hh:mm aa", Locale.ENGLISH);
                } else if (sessionManager.getDate_format().equalsIgnoreCase("1") && sessionManager.getTimeFormat().equalsIgnoreCase("1")) {
                    time = st_timeStringLocal;
                    endTime = end_timeStringlocal;
                    inputFormat = new SimpleDateFormat("MMM dd HH:mm aa", Locale.ENGLISH);
                } else {
                    // Any other pairing of the two settings leaves no formatter. The next call
                    // then throws, the catch at the end absorbs it, and the dot and star keep
                    // whatever tint they had.
                    inputFormat = null;
                }
                // Non-lenient parsing makes an out-of-range field such as "25:70" throw instead of
                // rolling into the next day.
                inputFormat.setLenient(false);
                st_date = inputFormat.parse(time);
                // Patterns without a year parse into 1970. Date.setYear counts from 1900, so the
                // current year minus 1900 moves the date into this year.
                if (!inputFormat.toPattern().contains("y")) {
                    st_date.setYear(Calendar.getInstance().get(Calendar.YEAR) - 1900);
                }
                // a session counts as started five minutes before its start time
                st_date.setMinutes(st_date.getMinutes() - 5);
                // Start threshold in epoch milliseconds; a 10:00 start gives 09:55 here.
                long dateToStart = st_date.getTime();
                long currentDateandTime = System.currentTimeMillis();

                // Only sessions have an end time; for meetings isBefore stays false.
                if (!agendaCopy.getIsMeeting().equalsIgnoreCase("1")) {
                    end_date = inputFormat.parse(endTime);
                    if (!inputFormat.toPattern().contains("y")) {
                        end_date.setYear(Calendar.getInstance().get(Calendar.YEAR) - 1900);
                    }
                    long dateToEnd = end_date.getTime();

                    isBefore = new Date().getTime() <= end_date.getTime();
                    // While the end is still ahead, an EndTimeTask is scheduled at that moment to
                    // turn the dot red.
                    if (dateToEnd >= new Date().getTime()) {
                        Timer endtimer = holderTimer(holder);
                        endtimer.schedule(new EndTimeTask(context, holder), end_date);

                    }
                }

                // The virtual button becomes enabled with a green dot once the threshold has
                // passed. Before that it is disabled with a red dot until StartTimeTask enables
                // it.
                if (agendaCopy.getIs_virtual() != null && agendaCopy.getIs_virtual().equalsIgnoreCase("1")) {
                    if (currentDateandTime >= dateToStart) {
                        holder.virtualMeetingButton.setEnabled(true);
                        Drawable img = context.getResources().getDrawable(R.drawable.green_blob);
                        // setCompoundDrawables uses each drawable's own bounds, so they are set to
                        // 20 by 20 pixels first.
                        img.setBounds(0, 0, 20, 20);
                        holder.virtualMeetingButton.setCompoundDrawables(img, null, null, null);
                    } else {
                        holder.virtualMeetingButton.setEnabled(false);
                        Drawable img = context.getResources().getDrawable(R.drawable.red_blob);
                        img.setBounds(0, 0, 20, 20);
                        holder.virtualMeetingButton.setCompoundDrawables(img, null, null, null);

                    }
                }

                // Example for a 10:00 to 11:00 session, with the threshold at 09:55. At 10:30 the
                // threshold has passed and isBefore is true, so the dot is green. At 11:30
                // isBefore is false, so it is red. At 09:00 the else branch schedules
                // StartTimeTask for 09:55 and shows red until then.
                if (new Date().after(st_date)) {
                    flag = true;
                    if (new Date().getTime() != st_date.getTime()) {

                        if (!isBefore) {
                            flag = false;
                            holder.statusImage.setColorFilter(context.getResources().getColor(R.color.red));
                        }
                    }
                } else {

                    // The task shares the holder's timer with EndTimeTask, so both are cancelled
                    // together on rebind.
                    Timer timer = holderTimer(holder);
                    timer.schedule(new StartTimeTask(context, holder, agendaCopy), st_date);

                    if (currentDateandTime >= dateToStart) {
                        flag = true;


                    } else {
                        flag = false;

                    }

                }
                if (flag) {
                    holder.statusImage.setColorFilter(context.getResources().getColor(R.color.green));
                } else {
                    holder.statusImage.setColorFilter(context.getResources().getColor(R.color.red));
                }
            }
            // Applied last, so a failure anywhere above leaves the star with its previous tint.
            holder.startImage.setColorFilter(Color.parseColor(topbackcolor));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Follows whichever list is current, including one swapped in by a filter method.
        return arrayList.size();
    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        // Type 0 is the unblock of a last row, type 1 is an unblock whose row was already removed
        // locally, and type 2 is the virtual meeting request. Each reply is parsed as JSON, and
        // parse errors are only printed.
        switch (volleyRequestResponse.type) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    String success = jsonObject.getString("success");
                    // Only a "success" value of "true" starts the shared agenda refresh; other
                    // values leave the row in place.
                    if (success.equalsIgnoreCase("true")) {
                        GlobalData.updateMyAgendaDataBroadSaved(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    // The virtual meeting reply uses a "status" key rather than "success", and a
                    // true status changes nothing on this screen.
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("true")) {


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Looks up every row view once per holder. It also owns statusTimer, which onBindViewHolder
     * cancels and holderTimer re-creates.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView timeText;
        public final BoldTextView sessionNameText;
        public final BoldTextView virtualMeetingButton;
        public final BoldTextView descriptionText;
        public final BoldTextView videoFeedText;
        public final ImageView startImage;
        public final TextView locationText;
        public final TextView speakerText;
        public final TextView chairText;
        public final TextView sponsorText;
        public final TextView messageText;
        public final TextView timeZoneText;
        public final TextView localTimeText;
        public final LinearLayout locationLayout;
        public final LinearLayout meetingStatusLayout;
        public final LinearLayout speakerLayout;
        public final LinearLayout chairLayout;
        public final LinearLayout sponsorLayout;
        public final LinearLayout messageLayout;
        public final LinearLayout mainLayout;
        public final LinearLayout liveStreamStatusLayout;
        public final LinearLayout blockLayout;
        public final ImageView statusImage;
        public final TextView timeBlockText;
        public final TextView timeBlockDetailText;
        public final TextView unblockButton;
        public final RecyclerView typesRecyclerView;
        public final RecyclerView speakersRecyclerView;

        public final RecyclerView sponsorsRecyclerView;
        public final RecyclerView chairsRecyclerView;
        public final TextView timeBlockLocalText;
        /**
         * The only mutable field; it holds the tasks scheduled for the agenda this holder
         * currently shows.
         */
        public Timer statusTimer;

        public MyViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.txt_time);
            sessionNameText = view.findViewById(R.id.txt_sessionName);

            virtualMeetingButton = view.findViewById(R.id.img_virtualMeeting);
            meetingStatusLayout = view.findViewById(R.id.linear_meetingstatus);
            descriptionText = view.findViewById(R.id.txt_desc);
            videoFeedText = view.findViewById(R.id.view_video_feed);
            statusImage = view.findViewById(R.id.img_status);
            startImage = view.findViewById(R.id.image_start);
            locationText = view.findViewById(R.id.txt_locaton);
            liveStreamStatusLayout = view.findViewById(R.id.linear_status_livestream);
            speakerText = view.findViewById(R.id.txt_speakre);
            chairText = view.findViewById(R.id.txt_chair);
            sponsorText = view.findViewById(R.id.txt_sponser);
            messageText = view.findViewById(R.id.txt_message);
            timeZoneText = view.findViewById(R.id.txt_time_zone);
            localTimeText = view.findViewById(R.id.txt_local_time);
            locationLayout = view.findViewById(R.id.linear_location);
            speakerLayout = view.findViewById(R.id.linear_speaker);
            chairLayout = view.findViewById(R.id.linear_chair);
            sponsorLayout = view.findViewById(R.id.linear_sponser);
            messageLayout = view.findViewById(R.id.linear_message);
            mainLayout = view.findViewById(R.id.linear_mainLayout);
            blockLayout = view.findViewById(R.id.linear_Block);
            TextView pendingText = view.findViewById(R.id.img_pending);
            unblockButton = view.findViewById(R.id.img_unblock);
            timeBlockText = view.findViewById(R.id.txt_timeblock);
            timeBlockDetailText = view.findViewById(R.id.txt_timetextblock);

            typesRecyclerView = view.findViewById(R.id.rv_types);
            speakersRecyclerView = view.findViewById(R.id.rv_speakers);
            sponsorsRecyclerView = view.findViewById(R.id.rv_sponsors);
            chairsRecyclerView = view.findViewById(R.id.rv_chairs);
            // The four nested lists are set up once as horizontal rows, and each bind only swaps
            // their adapters.
            typesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            speakersRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            sponsorsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            chairsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            timeBlockLocalText = view.findViewById(R.id.txt_timeblock_local);
        }
    }

    /**
     * Fires at a session's end time and turns the dot red. TimerTask.run executes on the Timer's
     * own thread, so the view change is posted to the UI thread.
     */
    public static class EndTimeTask extends TimerTask {
        public final Activity activity;
        public final MyViewHolder holder;

        public EndTimeTask(Activity activity, MyViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public void run() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Update UI here
                    holder.statusImage.setColorFilter(activity.getResources().getColor(R.color.red));
                }
            };
            activity.runOnUiThread(r);
        }
    }

    /**
     * Fires at the start threshold: the dot turns green and, for virtual rows, the meeting button
     * is enabled with the green dot drawable.
     */
    public static class StartTimeTask extends TimerTask {
        public final Activity activity;
        public final MyViewHolder holder;
        public final MyAgendawithMetting.Agenda agenda;

        public StartTimeTask(Activity activity, MyViewHolder holder, MyAgendawithMetting.Agenda agenda) {
            this.activity = activity;
            this.holder = holder;
            this.agenda = agenda;
        }

        @Override
        public void run() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Update UI here
                    holder.statusImage.setColorFilter(activity.getResources().getColor(R.color.green));

                    // Unlike the bind code, this does not check for null, so the agenda must carry
                    // a virtual flag.
                    if (agenda.getIs_virtual().equalsIgnoreCase("1")) {
                        holder.virtualMeetingButton.setEnabled(true);
                        Drawable img = activity.getResources().getDrawable(R.drawable.green_blob);
                        img.setBounds(0, 0, 20, 20);
                        holder.virtualMeetingButton.setCompoundDrawables(img, null, null, null);

                    }

                }
            };
            activity.runOnUiThread(r);
        }
    }

    /**
     * Does nothing when the row has no map details. With both a map id and coordinates, it stores
     * them and opens fragment 19. Otherwise it records the agenda id and opens fragment 13.
     */
    private void openAgendaTarget(MyAgendawithMetting.Agenda agendaCopy, View view) {
        if (agendaCopy.getMapDetails() != null) {
            if (agendaCopy.getMapDetails().getMapId() != null && agendaCopy.getMapDetails().getCoords() != null) {
                sessionManager.setMapid(agendaCopy.getMapDetails().getMapId());
                SessionManager.Map_coords = agendaCopy.getMapDetails().getCoords();
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 19;
                ((MainActivity) context).loadFragment();
            } else {
                sessionManager.agenda_id(agendaCopy.getId());
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 13;
                ((MainActivity) context).loadFragment();
            }
        }
    }

    /**
     * Handles links tapped inside the screen-content dialog, checked in this order: the custom
     * scheme, then tel:, then mailto:, then anything else as ACTION_VIEW. Every branch returns
     * true.
     */
    private boolean clickEvent(String clickedText) {

        if (Uri.parse(clickedText).getScheme().equalsIgnoreCase("vellaza")) {
            deepLinkdata(clickedText);
            return true;
        } else if (clickedText.startsWith("tel:")) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(clickedText));
            context.startActivity(dialIntent);
            return true;
        } else if (clickedText.startsWith("mailto:")) {
            // The prefix is stripped and the address rebuilt with Uri.fromParts, which encodes it.
            // Subject and body are preset empty.
            final String recipientEmailId = clickedText.replace("mailto:", "");
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", recipientEmailId, null));
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            mailIntent.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(mailIntent);
            return true;


        } else {
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse(clickedText));
            context.startActivity(myIntent);
            return true;
        }
    }


    /**
     * Reads six query parameters, passes each through GlobalData.getDataFromBaseEncrypt, and
     * parses the group-list flag as a boolean.
     */
    private void deepLinkdata(String query) {
        Uri uri = Uri.parse(query);
        final String nodeMain = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_main"));
        final String node_sub = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_sub"));
        final String nevent = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("nevent"));
        final String node_catid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_catid"));
        final String node_grpid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_grpid"));
        final boolean node_isrgrplist = Boolean.parseBoolean(GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_isrgrplist")));


        // Redirects only when the link's event matches the current event id; links for other
        // events are ignored.
        if (sessionManager.getEventId().equalsIgnoreCase(nevent)) {
            ((MainActivity) context).deepLinkRedirectionMethod(nodeMain, node_sub, node_catid, node_grpid, node_isrgrplist, false);
        }


    }

    /**
     * Creates the holder's timer on first use and hands back the same instance afterwards, so
     * start and end tasks share it.
     */
    private Timer holderTimer(MyViewHolder holder) {
        if (holder.statusTimer == null) {
            holder.statusTimer = new Timer();
        }
        return holder.statusTimer;
    }

    /**
     * Parses inputTime in the event's zone and formats it in the profile's region zone, adding one
     * hour when the daylight flag is "1". For example, 09:00 in an event zone two hours behind the
     * profile shows 11:00, or 12:00 with the flag set.
     */
    public String getAdjustedTime(String inputformat, String outputformat, String inputTime) {
        SimpleDateFormat formatter = new SimpleDateFormat(inputformat, Locale.ENGLISH);
        // "UTC" is used as is. Other values such as "UTC + 05:30" become "GMT+05:30", which
        // TimeZone.getTimeZone understands; an ID it does not understand falls back to GMT.
        if (sessionManager.getTimeZone().equalsIgnoreCase("UTC")) {
            formatter.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone()));
        } else {
            formatter.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZone().replace("UTC", "GMT").replace(" ", "")));
        }
        SimpleDateFormat outputFormatter = new SimpleDateFormat(outputformat, Locale.ENGLISH);
        outputFormatter.setTimeZone(TimeZone.getTimeZone(sessionManager.getTimeZoneFromProfileRegion()));
        Date adjustedDate;
        try {

            adjustedDate = (formatter.parse(inputTime));
            if (sessionManager.isDaylightSaving().equalsIgnoreCase("1")) {
                // setHours rolls over, so 23:30 plus one hour becomes 00:30 on the next day.
                adjustedDate.setHours(adjustedDate.getHours() + 1);
            }
            inputTime = outputFormatter.format(adjustedDate);
        } catch (ParseException e) {
            // On a parse failure the input text is returned unchanged.
            e.printStackTrace();
        }
        return inputTime;
    }


    /**
     * Does nothing but show a toast when offline. Otherwise it posts the block id, choosing reply
     * type 1 when the row was removed locally and type 0 when the reply must trigger a refresh.
     */
    private void perfomrRequestUnblock(MyAgendawithMetting.Agenda agendaCopy, boolean isFromNotifyChange) {
        if (GlobalData.isNetworkAvailable(context)) {
            if (isFromNotifyChange) {
                new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.unBlockMetting, Param.unBlockMeting(sessionManager.getEventId(), sessionManager.getUserId(), agendaCopy.getId_block()), 1, false, this);
            } else {
                new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.unBlockMetting, Param.unBlockMeting(sessionManager.getEventId(), sessionManager.getUserId(), agendaCopy.getId_block()), 0, true, this);
            }

        } else {
            ToastC.show(context, context.getString(R.string.noInernet));
        }
    }

    /**
     * The request is sent only when online, but VirtualMeetingActivity is launched either way with
     * the meeting id and the other party's name, title and company.
     */
    private void sendVirtualMeetingRequest(MyAgendawithMetting.Agenda agendaCopy) {
        if (GlobalData.isNetworkAvailable(context)) {
            new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.virtualMeetingRequest, Param.sendVirtualMeetingRequest(sessionManager.getEventId(), sessionManager.getUserId(), agendaCopy.getRequest_id()), 2, false, this);
        } else {
            ToastC.show(context, context.getString(R.string.noInernet));
        }
        Bundle extras = new Bundle();
        extras.putString("meeting_id", agendaCopy.getRequest_id());
        extras.putString("first_name", agendaCopy.getFirstname());
        extras.putString("last_name", agendaCopy.getLastname());
        extras.putString("designation", agendaCopy.getTitle());
        extras.putString("company_name", agendaCopy.getCompany_name());
        Intent myIntent = new Intent(context, VirtualMeetingActivity.class).putExtras(extras);
        context.startActivity(myIntent);


    }

    /**
     * Shows the row's screen content as HTML in a dialog that fills the width and wraps its
     * height, closed by the cancel icon or a tap outside.
     */
    private void showScreenContent(MyAgendawithMetting.Agenda agendaCopy) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_screen_content);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        WebView webview;
        dialog.setCanceledOnTouchOutside(true);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        final ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        webview = dialog.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(true);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Wraps the content in a page that loads a font from the app assets for justified body
        // text.
        String summary = "<html><head><style type=\"text/css\">@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/Lato-Light.ttf\")" +
                "}body {" +
                "font-family: MyFont;font-size: medium;text-align: justify;}" +
                "</style></head>" +
                "<body>"
                + agendaCopy.getScreen_content() +
                "</body></html>";
        webview.loadDataWithBaseURL("file:///android_asset", summary, "text/html; charset=utf-8", "utf-8", null);
        // Returning true stops the WebView from navigating itself, so every tapped link goes to
        // clickEvent instead.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                clickEvent(url);

                return true;
            }

        });
        dialog.show();
    }

}
