/*
 * Shows one day of sessions as time-slot sections, either as the full agenda (Agenda rows) or as
 * the user's own agenda with meetings (MyAgendawithMetting.Agenda rows), chosen by the "isAgenda"
 * argument. getInstance packs the day's list into arguments and onCreate unpacks it. onCreateView
 * binds views and calls agendaAdapterset or myAgendaAdapterset, which group sessions by the part
 * of their time before the first colon into timeSlots plus agendaMap or myAgendaMap, then install
 * a header-section adapter. Search text, the filter screen's result and two broadcasts rebuild
 * temporary slot maps, mostly from the static maps in Agenda_Fragment, and hand them to that
 * adapter. Network replies return through getVolleyRequestResponse, where the request type number
 * chosen at each call site selects the handler.
 */
package com.vellaZa.Fragment.AgendaModule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellaZa.Activity.AgendaTrackListActivity;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.Agenda.MyAgendaHeaderSection;
import com.vellaZa.Adapter.AgendaHeaderSection;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.AgendaData.AgendaCategory;
import com.vellaZa.Bean.AgendaData.AgendaRefreshBus;
import com.vellaZa.Bean.AgendaData.AgendaType;
import com.vellaZa.Bean.AgendaData.MyAgendawithMetting;
import com.vellaZa.Bean.AgendaData.SessionGroupType;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Fragment.Agenda_Fragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.EventBusClearFilter;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Agenda_TimeTab_Fragment extends Fragment implements VolleyInterface {

    /**
     * The adapter setup methods overwrite both dates with values parsed from "yyyy-MM-dd", so they
     * hold midnight and compareTo returning 0 means the same calendar day. The new Date() initial
     * values carry the current time and only serve until a setup method runs.
     */
    public Date todayDate = new Date(); public Date selectedDate = new Date();

    public DefaultLanguage.DefaultLang defaultLang; public Activity hostActivity; public AgendaHeaderSection agendaSection;
    /**
     * fabMenuOpen mirrors whether the New menu is expanded: showFABMenu sets it, closeFABMenu
     * clears it, and the New button's listener reads it to decide which of the two to call.
     */
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList; public boolean fabMenuOpen = false;
    /**
     * Tracks the separate download menu opened from fab5Image; DownloadShowFABMenu and
     * DownloadCloseFABMenu flip it and fab5Image's listener reads it.
     */
    public boolean downloadFabMenuOpen = false;
    /**
     * Set by the adapter setup methods when the shown day equals today; showFABMenu reveals the
     * "now" option only while it is true.
     */
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList; public boolean isToday = false;
    /**
     * requestCode tags the filter screen launch so onActivityResult can recognise its result.
     * agendaId and saveFlag hold the arguments of the most recent saveSession call, because the
     * reply arrives later and cases 0 and 6 of getVolleyRequestResponse need them to update the
     * local database for that session.
     */
    public final int requestCode = 1000; public String agendaId = "", saveFlag = "";
    /**
     * isAgendaTab comes from the "isAgenda" argument and, in almost every method, picks between
     * the full-agenda path and the my-agenda path.
     */
    public boolean isAgendaTab; public String topBackColor, funTopBackColor;
    public MyAgendaHeaderSection myAgendaSection;
    /**
     * Filter choices returned by AgendaTrackListActivity. They are sent back to that screen on its
     * next launch so it can show the earlier selection, and the clear control empties them.
     */
    public ArrayList<String> selectedTracks, selectedLocations; public HashMap<String, ArrayList<String>> selectedGroupTypes;
    public ImageView fab1Image, fab2Image, fab3Image, fab4Image, fab5Image, fabLocalImage, fab6Image, fab7Image,
            favoriteImage;
    public LinearLayout clearLayout;
    public SessionManager sessionManager;
    public SQLiteDatabaseHandler dbHandler;
    public TextView noDataText, addAppointmentText, downloadPdfText, addToCalendarText, nowText, emailText,
            markUnavailableText, localText, fabMenuButton;
    public RecyclerView agendaRecyclerView;
    public SearchView searchView;
    public BoldTextView filterTextView, clearTextView, nowTextView, dateLabel;
    public LinearLayout linearMainFab, nowLayout, filterLayout, linearFabMain, addToCalendarLayout, downloadPdfLayout,
            addAppointmentLayout, addMarkUnavailableLayout, timeLayout;
    public RelativeLayout staticHomeLayout, mainLayout;
    /**
     * Section keys are the part of each start time (or, on the my-agenda path, start date) before
     * the first colon, kept in first-seen order with duplicates removed. The adapters receive this
     * same list object.
     */
    public ArrayList<String> timeSlots = new ArrayList<>();
    /**
     * For each slot, holds the start time of the first session that falls on today's date and
     * belongs to that slot; both setup methods rebuild it.
     */
    public ArrayList<String> startTimes = new ArrayList<>();
    public ArrayList<Agenda> agendaList = new ArrayList<>();
    /**
     * agendaMap and myAgendaMap map a slot key to its sessions and hold the unfiltered day. When a
     * filter has no criteria, these maps are copied back into the adapter.
     */
    public HashMap<String, ArrayList<Agenda>> agendaMap = new HashMap<>();
    /**
     * Holds the latest multi-criteria filter result for the agenda tab. While it is non-empty,
     * text search runs inside it instead of the static full map, so search and filter combine. It
     * only grows through putAll, and the clear paths empty it.
     */
    public final HashMap<String, ArrayList<Agenda>> filteredAgendaMap = new HashMap<>();
    public ArrayList<MyAgendawithMetting.Agenda> myAgendaList = new ArrayList<>();
    public HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> myAgendaMap = new HashMap<>();
    /**
     * My-agenda counterpart of filteredAgendaMap, filled by multipleMyAgendaFilter and handed to
     * the adapter's filterData when a saved broadcast arrives.
     */
    public final HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> filteredMyAgendaMap = new HashMap<>();

    /**
     * Builds the fragment with its day's data in the arguments bundle; the key strings must match
     * the ones onCreate reads. Both lists go in as Serializable, so their elements must be
     * serializable whenever the bundle is saved with the fragment state.
     */
    public static Fragment getInstance(int position, ArrayList<String> dates, ArrayList<Agenda> agendaList,
                                       boolean isAgendaT, ArrayList<MyAgendawithMetting.Agenda> myAgendaList) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putBoolean("isAgenda", isAgendaT);
        bundle.putSerializable("agendaData", agendaList);
        bundle.putSerializable("myAgendamettingData", myAgendaList);
        Fragment f = new Agenda_TimeTab_Fragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Splits a comma-separated string into its parts without trimming: "Keynote,Workshop" gives
     * ["Keynote", "Workshop"], while "Keynote, Workshop" gives a second element " Workshop" with
     * its leading space. The list comes from Arrays.asList, so it is a fixed-size view of the
     * split array and callers may only read it. The filter screen builder uses it for membership
     * tests.
     */
    private List<String> commaSeperatedArray(String commaSepratedString)
    {
        List<String> item = new ArrayList<String>();
        String[] splitArray = commaSepratedString.split(",");
        if(splitArray.length != 0){
            item = Arrays.asList(splitArray);
        }else{
            splitArray[0] = commaSepratedString;
        }

        if (item == null) {
            item = new ArrayList<String>();
        }
        return item;

    }

    /**
     * Binds every view the fragment uses and themes the floating buttons with the event colours
     * from SessionManager. It leaves every sub-menu entry hidden, so showFABMenu and
     * DownloadShowFABMenu start from a collapsed state. It must run before either adapter setup
     * method, because those write into these views.
     */
    private void initView(View view) {
        sessionManager = new SessionManager(getActivity());
        defaultLang = sessionManager.getMultiLangString(); dbHandler = new SQLiteDatabaseHandler(getActivity());
        noDataText = view.findViewById(R.id.textViewNoDATA);
        agendaRecyclerView = view.findViewById(R.id.recyclerView_agenda);
        // The host activity is cast to MainActivity, so the fragment can only be attached to that
        // activity; any other host fails here with a ClassCastException.
        searchView = view.findViewById(R.id.edt_search); MainActivity activity = ((MainActivity) getActivity());
        activity.hideSearchViewUnderline(searchView);
        filterTextView = view.findViewById(R.id.txt_filter);
        clearTextView = view.findViewById(R.id.txt_clear);
        linearMainFab = view.findViewById(R.id.linear_mainfab);
        nowTextView = view.findViewById(R.id.txt_now);
        nowLayout = view.findViewById(R.id.nowLinear);
        dateLabel = view.findViewById(R.id.tvLabel);

        filterLayout = view.findViewById(R.id.llFilter);
        fab2Image = view.findViewById(R.id.fab2);
        fab3Image = view.findViewById(R.id.fab3); linearFabMain = view.findViewById(R.id.linearfabMain);
        clearLayout = view.findViewById(R.id.llClear);
        addToCalendarLayout = view.findViewById(R.id.ll_add_to_calendar);
        downloadPdfLayout = view.findViewById(R.id.ll_download_as_pdf);
        LinearLayout relative_search = view.findViewById(R.id.relative_search);
        addAppointmentText = view.findViewById(R.id.txt_addappointment); downloadPdfText = view.findViewById(R.id.fab_download_pdf);
        addToCalendarText = view.findViewById(R.id.fab_AddToCalendar); nowText = view.findViewById(R.id.fab_now_text);
        emailText = view.findViewById(R.id.txt_email); markUnavailableText = view.findViewById(R.id.txt_markunavailable);
        localText = view.findViewById(R.id.txt_local); fab4Image = view.findViewById(R.id.fab4);
        fab5Image = view.findViewById(R.id.fab5); fab6Image = view.findViewById(R.id.fab6);
        fab7Image = view.findViewById(R.id.fab7); fabLocalImage = view.findViewById(R.id.fablocal);
        fabMenuButton = view.findViewById(R.id.fab); fab1Image = view.findViewById(R.id.fab1);
        addAppointmentLayout = view.findViewById(R.id.add_appointment_ll); addMarkUnavailableLayout = view.findViewById(R.id.add_mark_unavailable_ll);

        topAdverViewArrayList = new ArrayList<>(); bottomAdverViewArrayList=new ArrayList<>();
        timeLayout = view.findViewById(R.id.linear_agendaTime); staticHomeLayout = view.findViewById(R.id.relative_staticHome);
        mainLayout = view.findViewById(R.id.MainLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        agendaRecyclerView.setLayoutManager(layoutManager);
        AppUiHelper.setDefaultItemAnimator(agendaRecyclerView);
        // Guests get the floating menus hidden here, but the role check further down sets the same
        // two containers again, so their final visibility follows that role test.
        if(!sessionManager.isLogin()){
            linearFabMain.setVisibility(View.GONE);
            linearMainFab.setVisibility(View.GONE);
        }
        topBackColor=sessionManager.getTopBackColor();
        sessionManager.getTopTextColor();
        funTopBackColor=sessionManager.getFunTopBackColor();
        sessionManager.getFunTopTextColor();
        sessionManager = new SessionManager(getActivity());

        // One drawable instance backs fabMenuButton and, further down, nowTextView, so a later
        // change to its colour or corners shows on both views.
        GradientDrawable shape = AppUiHelper.createShapeDrawable(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(sessionManager.getTopBackColor()));
        shape.setCornerRadius(getResources().getDimension(R.dimen._10sdp));
        fabMenuButton.setBackground(shape);

        GradientDrawable addAppointment = new GradientDrawable();
        addAppointment.setShape(GradientDrawable.RECTANGLE);
        addAppointment.setColor(Color.parseColor(sessionManager.getTopBackColor()));
        addAppointment.setCornerRadius(getResources().getDimension(R.dimen._10sdp));
        addAppointmentLayout.setBackground(addAppointment);

        GradientDrawable MarkUnavailable = new GradientDrawable();
        MarkUnavailable.setShape(GradientDrawable.RECTANGLE);
        MarkUnavailable.setColor(Color.parseColor(sessionManager.getTopBackColor()));
        MarkUnavailable.setCornerRadius(getResources().getDimension(R.dimen._10sdp));
        addMarkUnavailableLayout.setBackground(MarkUnavailable);

        // Each AppUiHelper.setBackgroundShape call returns a drawable, which is recoloured with
        // the top background colour and passed into the next call, so the fab images are handled
        // as a chain. fab3Image receives the last returned drawable directly.
        GradientDrawable fab5Shape = new GradientDrawable();
        fab5Shape.setShape(GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab5Shape = AppUiHelper.setBackgroundShape(fab5Image, fab5Shape, GradientDrawable.OVAL);

        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab5Shape=AppUiHelper.setBackgroundShape(fab6Image,fab5Shape,GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab5Shape=AppUiHelper.setBackgroundShape(fab7Image,fab5Shape,GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab5Shape=AppUiHelper.setBackgroundShape(fab1Image,fab5Shape,GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab5Shape=AppUiHelper.setBackgroundShape(fab4Image,fab5Shape,GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab5Shape=AppUiHelper.setBackgroundShape(fabLocalImage,fab5Shape,GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab5Shape=AppUiHelper.setBackgroundShape(fab2Image,fab5Shape,GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(sessionManager, fab5Shape);

        fab3Image.setBackground(fab5Shape);

        nowTextView.setBackground(shape);
        nowTextView.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
        AppUiHelper.applyTopTextColorFilter(sessionManager, fab5Image);
        AppUiHelper.applyTopTextColorFilter(sessionManager, fab1Image);
        AppUiHelper.applyTopTextColorToTextView(sessionManager, addAppointmentText);
        AppUiHelper.applyTopTextColorToTextView(sessionManager, markUnavailableText);
        AppUiHelper.applyTopTextColorFilter(sessionManager, fab2Image);
        AppUiHelper.applyTopTextColorFilter(sessionManager, fab3Image);
        AppUiHelper.applyTopTextColorFilter(sessionManager, fab4Image);
        AppUiHelper.applyTopTextColorFilter(sessionManager, fabLocalImage);
        AppUiHelper.applyTopTextColorFilter(sessionManager, fab6Image);
        AppUiHelper.applyTopTextColorFilter(sessionManager, fab7Image);

        // The action menus are offered when the role id string contains "4" or the role type
        // equals "1", ignoring case. Because contains is used, a role id such as "14" also passes.
        // The same test guards the e-mail option and the menu visibility in both setup methods.
        if(sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1")) {
            linearFabMain.setVisibility(View.VISIBLE);
            linearMainFab.setVisibility(View.VISIBLE);
        }else{
            linearFabMain.setVisibility(View.GONE);
            linearMainFab.setVisibility(View.GONE);
        }
        // Every sub-menu entry starts GONE; the open and close methods toggle them later.
        fab1Image.setVisibility(View.GONE);
        fab2Image.setVisibility(View.GONE);
        fab3Image.setVisibility(View.GONE);
        fab4Image.setVisibility(View.GONE);
        fabLocalImage.setVisibility(View.GONE);
        localText.setVisibility(View.GONE);
        addAppointmentText.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);
        emailText.setVisibility(View.GONE);
        markUnavailableText.setVisibility(View.GONE);

        filterTextView.setText(defaultLang.get_1filter());
        clearTextView.setText(defaultLang.get_1clear());
        markUnavailableText.setText(defaultLang.get_1mark_unavailable());
        addAppointmentText.setText(defaultLang.get_1add_appointment());
        nowTextView.setText(defaultLang.get_1now_Agenda_List());
        emailText.setText(defaultLang.get_1email_schedule_Agenda_List());

        // A fundraising status of "1" switches the filter and clear labels to the fundraising
        // colour; any other value uses the normal top colour.
        if (sessionManager.getFundrising_status().equalsIgnoreCase("1")){
            filterTextView.setTextColor(Color.parseColor(funTopBackColor));
            clearTextView.setTextColor(Color.parseColor(funTopBackColor));
        }else{
            filterTextView.setTextColor(Color.parseColor(topBackColor));
            clearTextView.setTextColor(Color.parseColor(topBackColor));
        }
    }

    public Date currentDate;

    /**
     * Expands the New menu: the appointment, mark-unavailable and local entries appear, and the
     * download entries are hidden so the two menus never show together. It changes only visibility
     * and the flag; the caller's click listener updates the button's label and tint after it
     * returns.
     */
    private void showFABMenu() {
        fabMenuOpen = true;
        linearFabMain.setClickable(true);
        final Animation animRefresh = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fabsubmenu);
        fab1Image.setVisibility(View.VISIBLE);
        addAppointmentText.setVisibility(View.VISIBLE);
        fab4Image.setVisibility(View.VISIBLE);
        markUnavailableText.setVisibility(View.VISIBLE);
        fabLocalImage.setVisibility(View.VISIBLE);
        localText.setVisibility(View.VISIBLE);
        downloadPdfLayout.setVisibility(View.GONE);
        addToCalendarLayout.setVisibility(View.GONE);

        // the e-mail option is only offered on the "my agenda" tab
        if (sessionManager.getShowEmailMyAgenda().equalsIgnoreCase("1")
                && (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1"))
                && !isAgendaTab) {
            emailText.startAnimation(animRefresh);
            emailText.setVisibility(View.VISIBLE);
            fab3Image.startAnimation(animRefresh);
            fab3Image.setVisibility(View.VISIBLE);
        }

        // The "now" entry appears only when the shown day is today, as decided by the last adapter
        // setup run.
        if (isToday) {
            fab2Image.setVisibility(View.VISIBLE);
            nowText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands the download menu (PDF and ZIP entries, with the slide-up animation) and hides the
     * New menu's entries. fabMenuOpen is not touched, so the New button keeps whatever label it
     * had.
     */
    private void DownloadShowFABMenu() {
        downloadFabMenuOpen = true;
        linearFabMain.setClickable(false);

        final Animation animRefresh = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fabsubmenu);

        downloadPdfLayout.setVisibility(View.VISIBLE);
        addToCalendarLayout.setVisibility(View.VISIBLE);

        fab6Image.startAnimation(animRefresh);
        fab7Image.startAnimation(animRefresh);
        downloadPdfText.startAnimation(animRefresh);
        addToCalendarText.startAnimation(animRefresh);

        fab1Image.setVisibility(View.GONE);
        addAppointmentText.setVisibility(View.GONE);
        fab2Image.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);
        fab4Image.setVisibility(View.GONE);
        markUnavailableText.setVisibility(View.GONE);
        fabLocalImage.setVisibility(View.GONE);
        localText.setVisibility(View.GONE);

        if (downloadFabMenuOpen) {
            fabMenuButton.clearAnimation();
        } else {
            fabMenuButton.clearAnimation();
        }
    }

    /**
     * Collapses the New menu by hiding each entry showFABMenu can reveal and clearing fabMenuOpen.
     * The e-mail entry is hidden under exactly the condition that let it appear.
     */
    public void closeFABMenu() {
        fabMenuOpen = false;
        linearFabMain.setClickable(false);
        fab1Image.setVisibility(View.GONE);
        addAppointmentText.setVisibility(View.GONE);
        fab2Image.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);
        fab4Image.setVisibility(View.GONE);
        markUnavailableText.setVisibility(View.GONE);
        fabLocalImage.setVisibility(View.GONE);
        localText.setVisibility(View.GONE);

        if (sessionManager.getShowEmailMyAgenda().equalsIgnoreCase("1")
                && (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1"))
                && !isAgendaTab) {
            fab3Image.setVisibility(View.GONE);
            emailText.setVisibility(View.GONE);
        }

        // fabMenuOpen was cleared at the top of this method, so the second branch runs: the button
        // goes back to the New label, the add icon and the event's top background tint.
        if (fabMenuOpen) {
            fabMenuButton.setText(defaultLang.get_1__Close());
            fabMenuButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.close_white), null, null, null);
            fabMenuButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
        } else {
            fabMenuButton.setText(defaultLang.get_1__New());
            fabMenuButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.baseline_add_24), null, null, null);
            @SuppressLint("ResourceType") int tintColor = Color.parseColor(sessionManager.getTopBackColor());
            fabMenuButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        }
    }

    /**
     * Collapses the download menu and also hides the New menu's entries, leaving fabMenuOpen
     * unchanged.
     */
    public void DownloadCloseFABMenu() {
        downloadFabMenuOpen = false;
        linearFabMain.setClickable(false);
        downloadPdfLayout.setVisibility(View.GONE);
        addToCalendarLayout.setVisibility(View.GONE);

        fab1Image.setVisibility(View.GONE);
        addAppointmentText.setVisibility(View.GONE);
        fab2Image.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);
        fab4Image.setVisibility(View.GONE);
        markUnavailableText.setVisibility(View.GONE);
        fabLocalImage.setVisibility(View.GONE);
        localText.setVisibility(View.GONE);

        if (downloadFabMenuOpen) {
            fabMenuButton.clearAnimation();
        } else {
            fabMenuButton.clearAnimation();
        }
    }

    /**
     * These static forwarders let the listeners and receivers below, and any class holding a
     * fragment reference, reach the private instance methods. The two filter forwarders carry the
     * Build.VERSION_CODES.O requirement of the methods they call, so the text-change callers check
     * the SDK level first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void filterAgendaFromActivity(Agenda_TimeTab_Fragment fragment, String text, HashMap<String, ArrayList<Agenda>> listDataChild) {
        fragment.setFilter(text,true, listDataChild);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void filterMyAgendaFromActivity(Agenda_TimeTab_Fragment fragment, String text) {
        fragment.MyAgendaFilter(text,true);
    }

    public static void sendAgendaEmail(Agenda_TimeTab_Fragment fragment) {
        fragment.performEmailSent();
    }

    public static void applyMultipleAgendaFilter(Agenda_TimeTab_Fragment fragment,
                                                 ArrayList<String> selectedTracks,
                                                 ArrayList<String> selectedLocations,
                                                 HashMap<String, ArrayList<String>> selectedGroupTypes) {
        fragment.multipleAgendaFilter(selectedTracks, selectedLocations, selectedGroupTypes);
    }

    public static void applyMultipleMyAgendaFilter(Agenda_TimeTab_Fragment fragment,
                                                   ArrayList<String> selectedTracks,
                                                   ArrayList<String> selectedLocations,
                                                   HashMap<String, ArrayList<String>> selectedGroupTypes) {
        fragment.multipleMyAgendaFilter(selectedTracks, selectedLocations, selectedGroupTypes);
    }

    /**
     * Used by the filter screen builder in onCreateView to test whether a name belongs to a
     * group's comma-separated list.
     */
    public static List splitCommaList(Agenda_TimeTab_Fragment fragment, String commaSepratedString) {
        return fragment.commaSeperatedArray(commaSepratedString);
    }

    public static HashMap sortMapByName(Agenda_TimeTab_Fragment fragment, HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> iterable) {
        return fragment.sortByName(iterable);
    }

    public static void openFabMenu(Agenda_TimeTab_Fragment fragment) {
        fragment.showFABMenu();
    }

    public static void openDownloadFabMenu(Agenda_TimeTab_Fragment fragment) {
        fragment.DownloadShowFABMenu();
    }

    public static void startPdfDownload(Agenda_TimeTab_Fragment fragment) {
        fragment.downloadPdfFile();
    }

    public static void startZipDownload(Agenda_TimeTab_Fragment fragment) {
        fragment.downloadZipFile();
    }

    /**
     * Builds the full-agenda view for one day in this order: header label from the first session's
     * date, today flag and menu visibility, slot keys and slot map, then the adapter. agendaList
     * must hold at least one session, because get(0) is read here outside the try block and an
     * empty list throws IndexOutOfBoundsException.
     */
    private void agendaAdapterset()
    {
        currentDate = new Date();
        // Formatting now and parsing it back drops the time of day, so todayDate becomes today at
        // midnight. It then equals a session date parsed the same way only when the calendar day
        // matches.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateString = sdf.format(currentDate);

        getMonthNameInLocalLang(agendaList.get(0).getStartDate());

        try
        {
            todayDate = sdf.parse(dateString);
            selectedDate = sdf.parse(agendaList.get(0).getStartDate());

            // android.text.format.DateFormat produces the weekday name, and it is compared with
            // English names. The visible weekday text comes from defaultLang, so the comparison
            // only selects which translated string to show.
            String dayOfTheWeek = (String) android.text.format.DateFormat.format("EEEE", selectedDate);
            String day          = (String) android.text.format.DateFormat.format("dd",   selectedDate);
            String monthString  = (String) android.text.format.DateFormat.format("MMM",  selectedDate);

            if(dayOfTheWeek.equalsIgnoreCase("Monday")) {
                // The label reads: translated weekday, a space, the uppercase short month in the
                // event language from getMonthNameInLocalLang (for example "MAR"), a space, and
                // the two-digit day (for example "04").
                dateLabel.setText(defaultLang.getTimeAndDateMonday() + " " + getMonthNameInLocalLang(agendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Tuesday")) {
                dateLabel.setText(defaultLang.getTimeAndDateTuesday() + " " + getMonthNameInLocalLang(agendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Wednesday")) {
                dateLabel.setText(defaultLang.getTimeAndDateWednesday() + " " + getMonthNameInLocalLang(agendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Thursday")) {
                dateLabel.setText(defaultLang.getTimeAndDateThursday() + " " + getMonthNameInLocalLang(agendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Friday")) {
                dateLabel.setText(defaultLang.getTimeAndDateFriday() + " " + getMonthNameInLocalLang(agendaList.get(0).getStartDate()) + " "+ day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Saturday")) {
                dateLabel.setText(defaultLang.getTimeAndDateSaturday() + " " + getMonthNameInLocalLang(agendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Sunday")) {
                dateLabel.setText(defaultLang.getTimeAndDateSunday() + " " + getMonthNameInLocalLang(agendaList.get(0).getStartDate()) + " " + day);
            }

            // Logged-in users get both isToday and the menu visibility updated; the role test
            // gives the same visibility on either branch of the date test. Guests only get
            // isToday.
            if(sessionManager.isLogin()) {
                if (todayDate.compareTo(selectedDate) == 0) {
                    isToday = true;
                    if (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1")) {
                        linearFabMain.setVisibility(View.VISIBLE);
                        linearMainFab.setVisibility(View.VISIBLE);
                    } else {
                        linearFabMain.setVisibility(View.GONE);
                        linearMainFab.setVisibility(View.GONE);
                    }
                } else {
                    isToday = false;
                    if (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1")) {
                        linearFabMain.setVisibility(View.VISIBLE);
                        linearMainFab.setVisibility(View.VISIBLE);
                    } else {
                        linearFabMain.setVisibility(View.GONE);
                        linearMainFab.setVisibility(View.GONE);
                    }
                }
            }else{
                if (todayDate.compareTo(selectedDate) == 0)
                {
                    isToday=true;
                }else{
                    isToday=false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Collects the hour part of each session's start time: "09:30" and "09:45" both give "09".
        // Sessions with a null or empty start time yield "" and are skipped.
        for(Agenda agenda : agendaList){
            if (!extractHour(agenda.getStartTime()).isEmpty()) {
                timeSlots.add(extractHour(agenda.getStartTime()));
            }
        }
        // Removes later copies of each hour, so each slot key appears once, in the order first
        // seen in agendaList.
        removeDuplicateTimeSlots();

        // Groups sessions under each slot: a session joins a slot when its hour text contains the
        // slot key, ignoring case. With two-digit hours such as "09" and "10", each session lands
        // only under its own hour.
        for (int i = 0; i < timeSlots.size(); i++) {
            ArrayList<Agenda> sessions = new ArrayList<>();
            for (int j = 0; j < agendaList.size(); j++) {
                if(agendaList.get(j).getStartTime()!=null) {
                    if (extractHour(agendaList.get(j).getStartTime()).toLowerCase().contains(timeSlots.get(i).toLowerCase())) {
                        sessions.add(agendaList.get(j));
                    }
                }
            }
            agendaMap.put(timeSlots.get(i), sessions);
        }

        // Walks the slots again and, for each, records the start time of the first session on
        // today's date (compared as "yyyy-MM-dd" text) whose hour matches; break stops at one time
        // per slot. For a day other than today no date matches, and startTimes stays empty.
        String CurrentDateWithFormate;
        startTimes = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        CurrentDateWithFormate = dayFormat.format(date).toString();

        for (int i = 0; i < timeSlots.size(); i++) {
            if(agendaList != null) {
                for (int j = 0; j < agendaList.size(); j++) {
                    if(agendaList.get(j).getStartTime()!=null) {
                        String starHour = extractHour(agendaList.get(j).getStartTime());
                        if (!agendaList.isEmpty() && agendaList.get(j) != null && agendaList.get(j).getStartDate() != null) {
                            if (CurrentDateWithFormate.equals(agendaList.get(j).getStartDate())) {
                                if (starHour.toLowerCase().contains(timeSlots.get(i).toLowerCase())) {
                                    startTimes.add(agendaList.get(j).getStartTime());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // agendaMap is empty only when no session had a usable start time. The list is then
        // replaced by the "No Agenda Found" text and the download button is hidden.
        if(agendaMap.size() <= 0) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No Agenda Found");
            agendaRecyclerView.setVisibility(View.GONE);
            fab5Image.setVisibility(View.GONE);
        }

        // The adapter receives the same agendaMap and timeSlots objects the fragment keeps. Slots
        // stay in first-seen order here, whereas the my-agenda path sorts them before building its
        // adapter.
        agendaSection = new AgendaHeaderSection(getActivity(), agendaMap, Agenda_TimeTab_Fragment.this,
                sessionManager, timeSlots);
        agendaRecyclerView.setAdapter(agendaSection);
        // Half a second after the adapter is set, a tap on nowTextView is simulated on the thread
        // that created the Handler. Whatever click behaviour that view carries therefore runs once
        // the list is in place.
        new Handler().postDelayed(
                () -> {
                    nowTextView.performClick();
                },500);
    }

    // removes later duplicates, keeping the first occurrence of each value
    public static void removeDuplicates(ArrayList al) {
        // The loop runs over a snapshot array, so removing from the list does not disturb it. Each
        // pass removes the last copy of its value: for [a, b, a, a], the first a removes index 3,
        // the third entry removes index 2, and the result is [a, b].
        for (Object s : al.toArray()) {
            if (al.indexOf(s) != al.lastIndexOf(s)) {
                al.remove(al.lastIndexOf(s));
            }
        }
    }

    /**
     * Builds the my-agenda view for one day. It mirrors agendaAdapterset but uses
     * MyAgendawithMetting.Agenda rows, adds extra handling of the now button, and takes slot keys
     * from each session's start date instead of its start time. myAgendaList must be non-empty:
     * get(0) inside the try throws IndexOutOfBoundsException, which the ParseException catch does
     * not handle.
     */
    private void myAgendaAdapterset()
    {
        currentDate = new Date();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateString = sdf.format(currentDate);

        try {
            todayDate = sdf.parse(dateString);
            selectedDate = sdf.parse(myAgendaList.get(0).getStartDate());

            String dayOfTheWeek = (String) android.text.format.DateFormat.format("EEEE", selectedDate);
            String day          = (String) android.text.format.DateFormat.format("dd",   selectedDate);
            String monthString  = (String) android.text.format.DateFormat.format("MMM",  selectedDate);

            if(dayOfTheWeek.equalsIgnoreCase("Monday")) {
                dateLabel.setText(defaultLang.getTimeAndDateMonday() + " " + getMonthNameInLocalLangMyAgenda(myAgendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Tuesday")) {
                dateLabel.setText(defaultLang.getTimeAndDateTuesday() + " " + getMonthNameInLocalLangMyAgenda(myAgendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Wednesday")) {
                dateLabel.setText(defaultLang.getTimeAndDateWednesday() + " " + getMonthNameInLocalLangMyAgenda(myAgendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Thursday")) {
                dateLabel.setText(defaultLang.getTimeAndDateThursday() + " " + getMonthNameInLocalLangMyAgenda(myAgendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Friday")) {
                dateLabel.setText(defaultLang.getTimeAndDateFriday() + " " + getMonthNameInLocalLangMyAgenda(myAgendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Saturday")) {
                dateLabel.setText(defaultLang.getTimeAndDateSaturday() + " " + getMonthNameInLocalLangMyAgenda(myAgendaList.get(0).getStartDate()) + " " + day);
            } else if(dayOfTheWeek.equalsIgnoreCase("Sunday")) {
                dateLabel.setText(defaultLang.getTimeAndDateSunday() + " " + getMonthNameInLocalLangMyAgenda(myAgendaList.get(0).getStartDate()) + " " + day);
            }

            // On today's date, the now button is hidden when the agenda-or-my-agenda status is "1"
            // and shown otherwise; on other days it is hidden. nowLayout is hidden in every case.
            if (todayDate.equals(selectedDate)) {
                if(sessionManager.getAgendaorMyagendastatus().equals("1")){
                    nowTextView.setVisibility(View.GONE);
                    nowLayout.setVisibility(View.GONE);
                }else{
                    nowTextView.setVisibility(View.VISIBLE);
                    nowLayout.setVisibility(View.GONE);
                }

            } else {
                nowTextView.setVisibility(View.GONE);
                nowLayout.setVisibility(View.GONE);
            }

            // For logged-in users this block overrides the one above: role holders lose the now
            // button and get the menus, and everyone else gets the now button and no menus, on any
            // day. Guests see the now button only on today.
            if(sessionManager.isLogin()) {
                if (todayDate.compareTo(selectedDate) == 0) {
                    isToday = true;
                    if (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1")) {
                        nowTextView.setVisibility(View.GONE);
                        linearFabMain.setVisibility(View.VISIBLE);
                        linearMainFab.setVisibility(View.VISIBLE);
                    } else {
                        nowTextView.setVisibility(View.VISIBLE);
                        linearFabMain.setVisibility(View.GONE);
                        linearMainFab.setVisibility(View.GONE);
                    }
                } else {
                    isToday = false;
                    if (sessionManager.getRole_id().contains("4") || sessionManager.getRoleType().equalsIgnoreCase("1")) {
                        nowTextView.setVisibility(View.GONE);
                        linearFabMain.setVisibility(View.VISIBLE);
                        linearMainFab.setVisibility(View.VISIBLE);
                    } else {
                        nowTextView.setVisibility(View.VISIBLE);
                        linearFabMain.setVisibility(View.GONE);
                        linearMainFab.setVisibility(View.GONE);
                    }
                }
            }else{
                if (todayDate.compareTo(selectedDate) == 0)
                {
                    nowTextView.setVisibility(View.VISIBLE);
                }else{
                    nowTextView.setVisibility(View.GONE);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // timeSlots is replaced here, so a repeated run does not keep keys from an earlier one;
        // the agenda path instead appends to the list created in onCreate.
        timeSlots = new ArrayList<>();

        // Slot keys come from the start date cut at its first colon; entries whose start date is
        // null or empty are skipped.
        for (MyAgendawithMetting.Agenda s : myAgendaList) {
            if (!extractHour(s.getStartDate()).isEmpty()) {
                timeSlots.add(extractHour(s.getStartDate()));
            }
        }

        removeDuplicateTimeSlots();

        for (int i = 0; i < timeSlots.size(); i++) {
            ArrayList<MyAgendawithMetting.Agenda> sessions = new ArrayList<>();
            for (int j = 0; j < myAgendaList.size(); j++) {
                if(myAgendaList.get(j).getStartDate() != null) {
                    // A session joins a slot when its colon-cut start date contains the key,
                    // ignoring case, which is the same rule used to build the keys.
                    if (extractHour(myAgendaList.get(j).getStartDate()).toLowerCase().contains(timeSlots.get(i).toLowerCase())) {
                        sessions.add(myAgendaList.get(j));
                    }
                }
            }
            myAgendaMap.put(timeSlots.get(i), sessions);
        }

        String CurrentDateWithFormate;
        startTimes = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        CurrentDateWithFormate = dayFormat.format(date).toString();

        // Runs the same today-only start-time scan as the agenda path, over my-agenda sessions.
        // The hour compared here comes from the start time, while the slot keys come from start
        // dates.
        for (int i = 0; i < timeSlots.size(); i++) {
            if(myAgendaList!=null && agendaList!=null) {
                for (int j = 0; j < myAgendaList.size(); j++) {
                    if(myAgendaList.get(j).getStartTime()!=null) {
                        String starHour = extractHour(myAgendaList.get(j).getStartTime());
                        if (!myAgendaList.isEmpty() && myAgendaList.get(j) != null && myAgendaList.get(j).getStartDate()!=null) {
                            if (CurrentDateWithFormate.equals(myAgendaList.get(j).getStartDate())) {
                                if (starHour.toLowerCase().contains(timeSlots.get(i).toLowerCase())) {
                                    startTimes.add(myAgendaList.get(j).getStartTime());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The keys are sorted as plain strings with SorttingHourArray before the adapter is built.
        // An empty key list shows the no-data text instead and skips both the adapter and the
        // delayed now tap.
        if(timeSlots.size() > 0) {
            Collections.sort(timeSlots, new SorttingHourArray());
            myAgendaSection = new MyAgendaHeaderSection(getActivity(), myAgendaMap, Agenda_TimeTab_Fragment.this,
                    sessionManager, timeSlots);
            agendaRecyclerView.setAdapter(myAgendaSection);
            new Handler().postDelayed(
                    () -> {
                        nowTextView.performClick();
                    },500);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No Agenda Found");
            agendaRecyclerView.setVisibility(View.GONE);
            fab5Image.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the "HH:mm" entry in timeStamps nearest to currentTime, measured in
     * absolute minutes. Ties keep the earlier index, and an empty list returns -1. For ["09:00",
     * "10:30", "12:00"] and "10:00", the differences are 60, 30 and 120, so 1 is returned.
     */
    private int findClosestTimePosition(ArrayList<String> timeStamps, String currentTime) {
        int currentMinutes = convertTimeToMinutes(currentTime);
        int closestPosition = -1;
        int minDifference = Integer.MAX_VALUE;

        for (int i = 0; i < timeStamps.size(); i++) {
            int timeMinutes = convertTimeToMinutes(timeStamps.get(i));
            int difference = Math.abs(currentMinutes - timeMinutes);

            if (difference < minDifference) {
                minDifference = difference;
                closestPosition = i;
            }
        }

        return closestPosition;
    }

    // "HH:mm" -> minutes since midnight
    public int convertTimeToMinutes(String time) {
        // A value without a colon throws ArrayIndexOutOfBoundsException, and non-numeric parts
        // throw NumberFormatException. "09:45" gives 9 * 60 + 45 = 585.
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        return hours * 60 + minutes;
    }

    /**
     * Asks the server for a PDF of the agenda; case 1 of getVolleyRequestResponse then downloads
     * the returned file. If no agenda category is stored, the first category from the local
     * database is stored first, so the request carries a category id whenever the database has
     * one. The type field is "0" on the agenda tab and "1" on the my-agenda tab. When offline,
     * nothing is sent.
     */
    private void downloadPdfFile() {
        if(sessionManager.getAgendaCategoryId().equals("")) {
            ArrayList<AgendaCategory> item = dbHandler.getAgendaCatList(sessionManager.getEventId(),
                    sessionManager.isLogin(), sessionManager.getAllowShowAllAgenda(), sessionManager.getAttendee_agendaList());
            if(item.size() > 0) {
                sessionManager.setAgendaCategoryId(item.get(0).getId());
            }
        }
        String type = "";
        if(isAgendaTab) {
            type = "0";
        } else {
            type = "1";
        }
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.download_agenda_pdf,
                    Param.download_agenda_Pdf_Zip(sessionManager.getAgendaCategoryId(), sessionManager.getEventId(), sessionManager.getLangId(),
                            type, sessionManager.getUserId()), 1, true, this);
        }
    }

    /**
     * Follows the same flow as downloadPdfFile against the ZIP endpoint. The type field is always
     * "0", and case 1 handles the reply as well.
     */
    private void downloadZipFile() {
        if(sessionManager.getAgendaCategoryId().equals("")) {
            ArrayList<AgendaCategory> item = dbHandler.getAgendaCatList(sessionManager.getEventId(),
                    sessionManager.isLogin(), sessionManager.getAllowShowAllAgenda(), sessionManager.getAttendee_agendaList());
            if(item.size() > 0) {
                sessionManager.setAgendaCategoryId(item.get(0).getId());
            }
        }
        String type = "0";
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.download_agenda_zip,
                    Param.download_agenda_Pdf_Zip(sessionManager.getAgendaCategoryId(), sessionManager.getEventId(), sessionManager.getLangId(),
                            type, sessionManager.getUserId()), 1, true, this);
        }
    }

    /**
     * Loads banner data. Online, it posts a request whose reply (case 5) caches and parses the
     * JSON; offline, it parses the JSON last cached in the local database, if a row exists. The
     * cursor is closed whether or not it had a row.
     */
    private void getAdvertiesment() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising,
                    Param.getAdvertisment(sessionManager.getEventId(), sessionManager.getMenuid()), 5, false, this);
        } else {
            // offline: use the cached advertisement data
            Cursor cursor = AppUiHelper.queryAdvertisementCursor(sessionManager, dbHandler, sessionManager.getEventId());
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("adverties_Data")));
                    jsonObject.toString();
                    getAdvertiesment(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
    }

    /**
     * Orders slot keys by plain String.compareTo, treating non-String arguments as "". The
     * ordering is lexicographic, so "09" sorts before "10" but "9" would sort after "10".
     */
    public class SorttingHourArray implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String firstSlot = "";
            String secondSlot = "";
            if (o1 instanceof String) {
                firstSlot = o1.toString();
            }
            if (o2 instanceof String) {
                secondSlot = o2.toString();
            }
            return firstSlot.compareTo(secondSlot);
        }
    }

    /**
     * Parses a "yyyy-MM-dd" date with US rules and returns its short month name in the language
     * given by defaultLang's language code, uppercased with the device's default locale. Text that
     * does not parse leaves date null, and formatting null then throws NullPointerException.
     */
    public String getMonthNameInLocalLang(String StartDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;

        try {
            date = inputFormat.parse(StartDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.forLanguageTag(
                defaultLang.getLang_code()));
        return monthFormat.format(date).toUpperCase();
    }

    /**
     * Same steps as getMonthNameInLocalLang; myAgendaAdapterset calls this one.
     */
    public String getMonthNameInLocalLangMyAgenda(String StartDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;

        try {
            date = inputFormat.parse(StartDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.forLanguageTag(
                defaultLang.getLang_code()));
        return monthFormat.format(date).toUpperCase();
    }

    /**
     * Asks the server to e-mail the user's schedule to the address stored in the session. Case 3
     * of getVolleyRequestResponse shows the reply; offline, the user gets a toast instead.
     */
    private void performEmailSent() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.Email_Schedule_Agenda,
                    Param.agendaEmail(sessionManager.getEventId(), sessionManager.getUserId(),
                            sessionManager.getLangId(), sessionManager.getEmail(),
                            sessionManager.getEventName()), 3, true, this);
        } else {
            ToastC.show(getActivity(), "No Internet Connection");
        }
    }

    /**
     * There are three modes. Empty text restores the full map. With matchDetails true, sessions
     * are matched case-insensitively on types, location, custom speaker, heading, speaker or
     * chair. With matchDetails false, sessions are matched on start time. All callers here pass
     * true.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setFilter(String s, boolean matchDetails, HashMap<String, ArrayList<Agenda>> listDatachild) {
        try {
            ArrayList<String> tempArray = new ArrayList<>();
            HashMap<String, ArrayList<Agenda>> tempMap = new HashMap<>();
            // Empty text puts back the unfiltered slots and map built by the setup method, even
            // when a multi-criteria filter was active.
            if (s.length() == 0) {
                tempArray.addAll(timeSlots);
                tempMap.putAll(agendaMap);
                noDataText.setVisibility(View.GONE);
                agendaRecyclerView.setVisibility(View.VISIBLE);
                dateLabel.setVisibility(View.VISIBLE);
            } else if (matchDetails) {
                dateLabel.setVisibility(View.GONE);
                // The map searched is the caller's: filteredAgendaMap when a multi-criteria filter
                // is active, otherwise Agenda_Fragment.listDataChild.
                for (Map.Entry<String, ArrayList<Agenda>> entry : listDatachild.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<Agenda> sessions = entry.getValue();
                    ArrayList<Agenda> tempSessions = new ArrayList<>();

                    boolean isFound = false;
                    for (Agenda eachSession : sessions) {
                        // A session is never matched when its types, location, custom speaker,
                        // heading or speaker is null.
                        if(eachSession.getTypes()!=null && eachSession.getLocation()!=null && eachSession.getCustom_speaker()!=null && eachSession.getHeading()!=null &&
                                eachSession.getSpeaker()!=null) {
                            if (eachSession.getTypes().trim().toLowerCase().contains(s.trim().toLowerCase())
                                    || eachSession.getLocation().trim().toLowerCase().contains(s.trim().toLowerCase())
                                    || eachSession.getCustom_speaker().trim().toLowerCase().contains(s.trim().toLowerCase())
                                    || eachSession.getHeading().trim().toLowerCase().contains(s.trim().toLowerCase())
                                    || eachSession.getSpeaker().trim().toLowerCase().contains(s.trim().toLowerCase())
                                    || eachSession.getChair().trim().toLowerCase().contains(s.trim().toLowerCase())) {
                                tempSessions.add(eachSession);
                                // The slot key is added only for the first matching session, so
                                // tempArray holds each key at most once.
                                if (!tempArray.contains(key)) {
                                    tempArray.add(key);
                                }
                                isFound = true;
                            }
                        }
                    }
                    // Slots with no matching session are left out of the result entirely.
                    if (isFound) {
                        try {
                            tempMap.put(key, tempSessions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // This mode ignores the passed map and scans Agenda_Fragment.listDataChild,
                // keeping every slot key even when its session list ends up empty. Each session is
                // kept when PlatformHelpers.isAfter holds for its parsed start time against the
                // parsed search text.
                for (Map.Entry<String, ArrayList<Agenda>> entry : Agenda_Fragment.listDataChild.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<Agenda> sessions = entry.getValue();
                    ArrayList<Agenda> tempSessions = new ArrayList<>();

                    for (Agenda eachSession : sessions) {
                        if (eachSession.getStartTime() != null
                                && com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.isAfter(
                                com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.parseTime(eachSession.getStartTime().toLowerCase()),
                                com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.parseTime(s.toLowerCase()))) {
                            tempSessions.add(eachSession);
                        }
                    }
                    try {
                        tempMap.put(key, tempSessions);
                        tempArray.add(key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The keys are sorted before being handed to the adapter, and an empty result shows
            // the no-data text and hides the download button. Any exception inside the method is
            // printed and leaves the list as it was.
            if(tempMap.size() > 0) {
                noDataText.setVisibility(View.GONE);
                agendaRecyclerView.setVisibility(View.VISIBLE);
                Collections.sort(tempArray, new SorttingHourArray());
                agendaSection.filterText(tempMap, tempArray);
            } else {
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("No Agenda Found");
                agendaRecyclerView.setVisibility(View.GONE);
                fab5Image.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void MyAgendaFilter(String s, boolean matchDetails) {
        ArrayList<String> tempArray = new ArrayList<>();
        HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> tempMap = new HashMap<>();
        if (s.length() == 0) {
            tempArray.addAll(timeSlots);
            tempMap.putAll(myAgendaMap);
            noDataText.setVisibility(View.GONE);
            agendaRecyclerView.setVisibility(View.VISIBLE);
        } else if (matchDetails) {
            for (Map.Entry<String, ArrayList<MyAgendawithMetting.Agenda>> entry : Agenda_Fragment.myAgendachildData.entrySet()) {
                String key = entry.getKey();
                ArrayList<MyAgendawithMetting.Agenda> sessions = entry.getValue();
                ArrayList<MyAgendawithMetting.Agenda> tempSessions = new ArrayList<>();

                boolean isFound = false;
                for (MyAgendawithMetting.Agenda eachSession : sessions) {
                    if (eachSession.getTypes().trim().toLowerCase().contains(s.trim().toLowerCase())
                            || eachSession.getLocation().trim().toLowerCase().contains(s.trim().toLowerCase())
                            || eachSession.getSpeaker().trim().toLowerCase().contains(s.trim().toLowerCase())
                            || eachSession.getHeading().trim().toLowerCase().contains(s.trim().toLowerCase())) {
                        tempSessions.add(eachSession);
                        // The slot key is appended once per matching session, so two matches in
                        // slot "09" put "09" into tempArray twice. The list is sorted and passed
                        // to the adapter as it is.
                        tempArray.add(key);
                        isFound = true;
                    }
                }
                if (isFound) {
                    try {
                        tempMap.put(key, tempSessions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Start-time mode over the my-agenda data keeps every slot key, including slots whose
            // filtered list is empty.
            for (Map.Entry<String, ArrayList<MyAgendawithMetting.Agenda>> entry : Agenda_Fragment.myAgendachildData.entrySet()) {
                String key = entry.getKey();
                ArrayList<MyAgendawithMetting.Agenda> sessions = entry.getValue();
                ArrayList<MyAgendawithMetting.Agenda> tempSessions = new ArrayList<>();

                for (MyAgendawithMetting.Agenda eachSession : sessions) {
                    if(eachSession.getStartTime()!=null) {
                        if (com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.isAfter(
                                com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.parseTime(eachSession.getStartTime().toLowerCase()),
                                com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.parseTime(s.toLowerCase()))) {
                            tempSessions.add(eachSession);
                        }
                    }
                }
                try {
                    tempMap.put(key, tempSessions);
                    tempArray.add(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if(tempMap.size() > 0) {
            noDataText.setVisibility(View.GONE);
            agendaRecyclerView.setVisibility(View.VISIBLE);
            Collections.sort(tempArray, new SorttingHourArray());
            myAgendaSection.filterText(tempMap, tempArray);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No Agenda Found");
            agendaRecyclerView.setVisibility(View.GONE);
            fab5Image.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the filter screen's choices to the full agenda in two stages. The first keeps
     * sessions whose type names are selected, directly or through a group, and starts from the
     * unfiltered map when there is no type or group choice. The second builds its own map from
     * locations when any are chosen, and otherwise passes the first stage's result on. The result
     * goes to the adapter and is merged into filteredAgendaMap, so later text search stays inside
     * it.
     */
    private void multipleAgendaFilter(ArrayList<String> selectedTypes, ArrayList<String> selectedLocations,
                                      HashMap<String, ArrayList<String>> selectedGroupTypes) {
        ArrayList<String> tempArray = new ArrayList<>();
        HashMap<String, ArrayList<Agenda>> tempMap = new HashMap<>();
        ArrayList<Agenda> sessions = new ArrayList<>();
        ArrayList<SessionType> filterLocations = new ArrayList<>();
        if(selectedTypes.size() > 0 || selectedGroupTypes.size() > 0) {
            // Each pass tests every session against the whole selectedTypes list, so with two
            // selected types the same keys and SessionType entries are added twice.
            // removeDuplicates and checkDuplicateValueTypes collapse them further down.
            for (String v : selectedTypes) {
                for (Map.Entry<String, ArrayList<Agenda>> entry : Agenda_Fragment.listDataChild.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<Agenda> agendaSessions = entry.getValue();
                    for (Agenda agenda : agendaSessions) {
                        if (!extractHour(agenda.getStartTime()).isEmpty()) {
                            if (agenda.getTypes() != null && !agenda.getTypes().equalsIgnoreCase("")) {
                                String array = agenda.getTypes();
                                try {
                                    // A session's types field is a JSON array of objects with at
                                    // least "name" and "color"; "font_icon" and "font_color" are
                                    // optional and default to "". A value that is not valid JSON
                                    // is skipped after the exception is printed.
                                    JSONArray ar = new JSONArray(array);
                                    if(ar.length() > 0) {
                                        for (int i = 0; i < ar.length(); i++) {
                                            JSONObject jsonObject = ar.getJSONObject(i);
                                            // A type name must equal a selected track exactly,
                                            // case included. The contains check adds each session
                                            // to sessions only once.
                                            if (selectedTypes.contains(jsonObject.getString("name"))) {
                                                SessionType item = new SessionType(jsonObject.getString("name"), jsonObject.getString("color"),
                                                        jsonObject.has("font_icon") ? jsonObject.getString("font_icon") : "",
                                                        jsonObject.has("font_color") ? jsonObject.getString("font_color") : "");
                                                filterLocations.add(item);
                                                if (!sessions.contains(agenda)) {
                                                    sessions.add(agenda);
                                                }
                                                tempArray.add(key);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            // Group selections map a group to its chosen type names. Each name is appended to
            // selectedTypes, which is the caller's list (selectedTracks when called from
            // onActivityResult), so the adapter later receives tracks and group entries together.
            // Here a session matches when the chosen name contains the session's type name as a
            // substring.
            for (Map.Entry<String, ArrayList<String>> entry : selectedGroupTypes.entrySet()) {
                ArrayList<String> value = entry.getValue();
                for (String v : value) {
                    selectedTypes.add(v);
                    for (Map.Entry<String, ArrayList<Agenda>> slotEntry : Agenda_Fragment.listDataChild.entrySet()) {
                        String slotKey = slotEntry.getKey();
                        ArrayList<Agenda> agendaSessions = slotEntry.getValue();
                        for (Agenda agenda : agendaSessions) {
                            if (!extractHour(agenda.getStartTime()).isEmpty()) {
                                if (agenda.getTypes() != null && !agenda.getTypes().equalsIgnoreCase("")) {
                                    String array = agenda.getTypes();
                                    try {
                                        JSONArray ar = new JSONArray(array);
                                        if (ar.length() > 0) {
                                            for (int i = 0; i < ar.length(); i++) {
                                                JSONObject jsonObject = ar.getJSONObject(i);
                                                if (v.contains(jsonObject.getString("name"))) {
                                                    SessionType item = new SessionType(jsonObject.getString("name"), jsonObject.getString("color"),
                                                            jsonObject.has("font_icon") ? jsonObject.getString("font_icon") : "",
                                                            jsonObject.has("font_color") ? jsonObject.getString("font_color") : "");
                                                    filterLocations.add(item);
                                                    if (!sessions.contains(agenda)) {
                                                        sessions.add(agenda);
                                                    }
                                                    tempArray.add(slotKey);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // After duplicate keys are removed, each key's list is rebuilt from the collected
            // sessions: a session goes under a key when its start date text contains that key,
            // ignoring case.
            removeDuplicates(tempArray);
            for (int i = 0; i < tempArray.size(); i++) {
                ArrayList<Agenda> newS = new ArrayList<>();
                for (int j = 0; j < sessions.size(); j++) {
                    if (sessions.get(j).getStartDate() != null) {
                        if (sessions.get(j).getStartDate().toLowerCase().contains(tempArray.get(i).toLowerCase())) {
                            newS.add(sessions.get(j));
                        }
                    }
                }
                tempMap.put(tempArray.get(i), newS);
            }
        } else {
            // With no type or group choice, the whole day passes to the location stage unchanged:
            // the unfiltered slots, map and session list.
            tempArray.addAll(timeSlots);
            tempMap.putAll(agendaMap);
            sessions.addAll(agendaList);
        }

        ArrayList<String> tempLocationArray = new ArrayList<>();
        HashMap<String, ArrayList<Agenda>> tempLocationMap = new HashMap<>();
        ArrayList<Agenda> tempLocationSessions = new ArrayList<>();
        // When locations are chosen, this stage scans Agenda_Fragment.listDataChild afresh, so its
        // output does not build on the type stage's tempMap. Locations must match the session
        // location exactly, ignoring case, and sessions with an empty start time are skipped.
        if(selectedLocations.size() > 0) {
            for (String v : selectedLocations) {
                for (Map.Entry<String, ArrayList<Agenda>> entry : Agenda_Fragment.listDataChild.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<Agenda> agendaSessions = entry.getValue();
                    for (Agenda agenda : agendaSessions) {
                        if (!extractHour(agenda.getStartTime()).isEmpty()) {
                            if (agenda.getLocation() != null && v != null) {
                                if (agenda.getLocation().toLowerCase().equalsIgnoreCase(v.toLowerCase())) {
                                    tempLocationSessions.add(agenda);
                                    tempLocationArray.add(key);
                                }
                            }
                        }
                    }
                }
            }

            // Keys are deduplicated, and each is filled with the location matches whose colon-cut
            // start date contains the key.
            removeDuplicates(tempLocationArray);
            for (int i = 0; i < tempLocationArray.size(); i++) {
                ArrayList<Agenda> newS = new ArrayList<>();
                for (int j = 0; j < tempLocationSessions.size(); j++) {
                    if(tempLocationSessions.get(j).getStartDate() != null) {
                        if (extractHour(tempLocationSessions.get(j).getStartDate()).toLowerCase().contains(tempLocationArray.get(i).toLowerCase())) {
                            newS.add(tempLocationSessions.get(j));
                        }
                    }
                }
                tempLocationMap.put(tempLocationArray.get(i), newS);
            }
        } else {
            // With no location chosen, the type stage's result, or the unfiltered map, passes
            // through unchanged.
            tempLocationArray.addAll(tempArray);
            tempLocationMap.putAll(tempMap);
        }

        // An empty final map shows the no-data text. Otherwise the keys are sorted, the adapter
        // gets the map, keys and selectedTypes, and the result is merged into filteredAgendaMap.
        // putAll overwrites keys present in both, and keys from an earlier filter stay until a
        // clear path empties the map.
        if(tempLocationMap.size() > 0) {
            checkDuplicateValueTypes(filterLocations);
            noDataText.setVisibility(View.GONE);
            agendaRecyclerView.setVisibility(View.VISIBLE);
            Collections.sort(tempLocationArray, new SorttingHourArray());
            agendaSection.filterTextwithFilter(tempLocationMap, tempLocationArray, selectedTypes);
            filteredAgendaMap.putAll(tempLocationMap);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No Agenda Found");
            agendaRecyclerView.setVisibility(View.GONE);
            fab5Image.setVisibility(View.GONE);
        }
    }

    /**
     * My-agenda version of multipleAgendaFilter, with the same two stages. Types come from each
     * session's getTypeIds objects instead of a JSON string. Location matching is a
     * case-insensitive substring test, and getLocation is not null-checked. The result is merged
     * into filteredMyAgendaMap and passed to filterTextwithTypes, which receives the map twice.
     */
    private void multipleMyAgendaFilter(ArrayList<String> selectedTypes, ArrayList<String> selectedLocations,
                                        HashMap<String, ArrayList<String>> selectedGroupTypes) {
        ArrayList<String> tempArray = new ArrayList<>();
        HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> tempMap = new HashMap<>();
        ArrayList<MyAgendawithMetting.Agenda> sessions = new ArrayList<>();
        ArrayList<SessionType> filterLocations = new ArrayList<>();
        if(selectedTypes.size() > 0 || selectedGroupTypes.size() > 0) {
            for (String v : selectedTypes) {
                for (Map.Entry<String, ArrayList<MyAgendawithMetting.Agenda>> entry : Agenda_Fragment.myAgendachildData.entrySet()) {
                    ArrayList<MyAgendawithMetting.Agenda> val = entry.getValue();
                    for (MyAgendawithMetting.Agenda agenda : val) {
                        if (!extractHour(agenda.getStartTime()).isEmpty()) {
                            if(agenda.getTypeIds() != null) {
                                for (int i = 0; i < agenda.getTypeIds().size(); i++) {
                                    if (selectedTypes.contains(agenda.getTypeIds().get(i).getName())) {
                                        SessionType item = new SessionType(agenda.getTypeIds().get(i).getName(), agenda.getTypeIds().get(i).getColor(),
                                                agenda.getTypeIds().get(i).getFont_icon(), agenda.getTypeIds().get(i).getFont_color());
                                        filterLocations.add(item);
                                        if(!sessions.contains(agenda)) {
                                            sessions.add(agenda);
                                        }
                                        // In the direct-type stage, the key is the colon-cut start
                                        // date, which matches how myAgendaAdapterset built its
                                        // keys; the group stage below uses the source map's key
                                        // instead.
                                        tempArray.add(extractHour(agenda.getStartDate()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            for (Map.Entry<String, ArrayList<String>> entry : selectedGroupTypes.entrySet()) {
                ArrayList<String> value = entry.getValue();
                for (String v : value) {
                    // As on the agenda side, each group value is appended to the caller's
                    // selectedTypes list, which later goes to the adapter.
                    selectedTypes.add(v);
                    for (Map.Entry<String, ArrayList<MyAgendawithMetting.Agenda>> slotEntry : Agenda_Fragment.myAgendachildData.entrySet()) {
                        String slotKey = slotEntry.getKey();
                        ArrayList<MyAgendawithMetting.Agenda> val = slotEntry.getValue();
                        for (MyAgendawithMetting.Agenda agenda : val) {
                            if (!extractHour(agenda.getStartTime()).isEmpty()) {
                                if(agenda.getTypeIds() != null) {
                                    for (int i = 0; i < agenda.getTypeIds().size(); i++) {
                                        if (v.contains(agenda.getTypeIds().get(i).getName())) {
                                            SessionType item = new SessionType(agenda.getTypeIds().get(i).getName(), agenda.getTypeIds().get(i).getColor(),
                                                    agenda.getTypeIds().get(i).getFont_icon(), agenda.getTypeIds().get(i).getFont_color());
                                            filterLocations.add(item);
                                            if(!sessions.contains(agenda)) {
                                                sessions.add(agenda);
                                            }
                                            tempArray.add(slotKey);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            removeDuplicates(tempArray);

            for (int i = 0; i < tempArray.size(); i++) {
                ArrayList<MyAgendawithMetting.Agenda> newS = new ArrayList<>();
                for (int j = 0; j < sessions.size(); j++) {
                    if(sessions.get(j).getStartDate() != null) {
                        if (sessions.get(j).getStartDate().toLowerCase().contains(tempArray.get(i).toLowerCase())) {
                            newS.add(sessions.get(j));
                        }
                    }
                }
                tempMap.put(tempArray.get(i), newS);
            }
        } else {
            tempArray.addAll(timeSlots);
            tempMap.putAll(myAgendaMap);
            sessions.addAll(myAgendaList);
        }

        ArrayList<String> tempLocationArray = new ArrayList<>();
        HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> tempLocationMap = new HashMap<>();
        ArrayList<MyAgendawithMetting.Agenda> tempLocationSessions = new ArrayList<>();
        if(selectedLocations.size() > 0) {
            for (String v : selectedLocations) {
                for (Map.Entry<String, ArrayList<MyAgendawithMetting.Agenda>> entry : Agenda_Fragment.myAgendachildData.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<MyAgendawithMetting.Agenda> val = entry.getValue();
                    for (MyAgendawithMetting.Agenda agenda : val) {
                        if (!extractHour(agenda.getStartTime()).isEmpty()) {
                            // A selected location matches when the session location contains it,
                            // ignoring case, so choosing "Hall" also picks "Main Hall".
                            if (agenda.getLocation().toLowerCase().contains(v.toLowerCase())) {
                                tempLocationSessions.add(agenda);
                                tempLocationArray.add(key);
                            }
                        }
                    }
                }
            }

            removeDuplicates(tempLocationArray);
            for (int i = 0; i < tempLocationArray.size(); i++) {
                ArrayList<MyAgendawithMetting.Agenda> newS = new ArrayList<>();
                for (int j = 0; j < tempLocationSessions.size(); j++) {
                    if(tempLocationSessions.get(j).getStartDate() != null) {
                        if (extractHour(tempLocationSessions.get(j).getStartDate()).toLowerCase().contains(tempLocationArray.get(i).toLowerCase())) {
                            newS.add(tempLocationSessions.get(j));
                        }
                    }
                }
                tempLocationMap.put(tempLocationArray.get(i), newS);
            }
        } else {
            tempLocationArray.addAll(tempArray);
            tempLocationMap.putAll(tempMap);
        }

        if(tempLocationMap.size() > 0) {
            checkDuplicateValueTypes(filterLocations);
            noDataText.setVisibility(View.GONE);
            agendaRecyclerView.setVisibility(View.VISIBLE);
            Collections.sort(tempLocationArray, new SorttingHourArray());
            filteredMyAgendaMap.putAll(tempLocationMap);
            myAgendaSection.filterTextwithTypes(tempLocationMap, tempLocationArray, selectedTypes, tempLocationMap);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No Agenda Found");
            agendaRecyclerView.setVisibility(View.GONE);
            fab5Image.setVisibility(View.GONE);
        }
    }

    /**
     * Removes entries whose name was already seen, in place, keeping the first: [Keynote/red,
     * Workshop, Keynote/blue] becomes [Keynote/red, Workshop]. Entries with a null name are kept
     * once, because HashSet accepts a single null.
     */
    private void checkDuplicateValueTypes(ArrayList<SessionType> exampleList) {
        ArrayList<SessionType> finalExampleList = new ArrayList<>();
        HashSet<String> usedNames = new HashSet<>();

        for (SessionType item : exampleList) {
            String key = item.getName();
            if (!usedNames.contains(key)) {
                finalExampleList.add(item);
                usedNames.add(key);
            }
        }

        exampleList.clear();
        exampleList.addAll(finalExampleList);

    }

    /**
     * Returns a new LinkedHashMap whose iteration order is the keys in ascending String order; the
     * values are the same list objects. Each key is found by a linear scan of the entry set, so
     * the cost grows with the square of the key count. The filter listener assigns the result back
     * to Agenda_Fragment.myAgendachildData.
     */
    private HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> sortByName(HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> myagendaMap) {

        ArrayList<String> sortedKeys = new ArrayList<>();

        // add all keys from passed map
        sortedKeys.addAll(myagendaMap.keySet());

        Collections.sort(sortedKeys, new Comparator<String>() {
            @Override
            public int compare(String k1, String k2) {
                // sort keys in increasing order
                return k1.compareTo(k2);
            }
        });

        // now create new map and put
        // keys from sortedkeys one by one
        HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> sortedMap = new LinkedHashMap<>();

        for (int i = 0; i < sortedKeys.size(); i++) {

            for (Map.Entry<String, ArrayList<MyAgendawithMetting.Agenda>> entry : myagendaMap.entrySet()) {
                if(entry.getKey().equals(sortedKeys.get(i))) {
                    sortedMap.put(entry.getKey(), entry.getValue());
                    break;
                }
            }
        }
        return sortedMap;
    }

    /**
     * Keeps the attaching activity. The filter listener and the confirmed-save path use
     * hostActivity instead of getActivity().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    /**
     * Reads the arguments written by getInstance, so the fragment must be created through it:
     * otherwise getArguments returns null and getInt throws NullPointerException. The maps and
     * filter selections are reset so each creation starts unfiltered.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        b.getInt("pos");
        isAgendaTab = b.getBoolean("isAgenda");
        agendaList = (ArrayList<Agenda>) b.getSerializable("agendaData");
        myAgendaList = (ArrayList<MyAgendawithMetting.Agenda>) b.getSerializable("myAgendamettingData");
        timeSlots = new ArrayList<>();
        agendaMap = new HashMap<>();
        myAgendaMap = new HashMap<>();
        selectedTracks = new ArrayList<>();
        selectedLocations = new ArrayList<>();
        selectedGroupTypes = new HashMap<>();
    }

    /**
     * Builds the view, runs the setup method for the current tab, then wires every listener. The
     * setup must come after initView because it writes into the bound views, and it creates the
     * adapter that the listeners and receivers later call into.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda__timetab, container, false);
        initView(view);
        searchView.setQueryHint(defaultLang.get_1__search());

        if(isAgendaTab)
        {
            // fabMenuOpen lives on the instance and survives view recreation, so a menu left open
            // is collapsed and its background removed before the list is rebuilt.
            if(fabMenuOpen) {
                closeFABMenu();
                linearFabMain.setBackground(null);
            }
            agendaAdapterset();
        }
        else
        {
            if(fabMenuOpen) {
                closeFABMenu();
                linearFabMain.setBackground(null);
            }
            myAgendaAdapterset();
        }
        // Clearing re-runs the multi-filter with empty choices, which restores the unfiltered map
        // in the adapter. The stored selections and filtered maps are emptied afterwards, so the
        // next search and the next filter launch start fresh.
        clearLayout.setOnClickListener(v -> {
            if(isAgendaTab)
                applyMultipleAgendaFilter(Agenda_TimeTab_Fragment.this, new ArrayList<>(), new ArrayList<>(), new HashMap<>());
            else
                applyMultipleMyAgendaFilter(Agenda_TimeTab_Fragment.this, new ArrayList<>(), new ArrayList<>(), new HashMap<>());
            selectedTracks.clear();
            selectedLocations.clear();
            selectedGroupTypes.clear();
            filteredAgendaMap.clear();
            filteredMyAgendaMap.clear();
            clearLayout.setVisibility(View.GONE);
        });


        // Collects the tracks, locations and grouped types present in the shown data and opens
        // AgendaTrackListActivity with them and the current selection. The result comes back to
        // onActivityResult under requestCode. The branch follows the global GlobalData.isAgendaTab
        // flag, not this fragment's own isAgendaTab.
        filterLayout.setOnClickListener(v -> {
            Intent intent = new Intent(hostActivity, AgendaTrackListActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<SessionType> trackList = new ArrayList<>();
            ArrayList<String> locationList = new ArrayList<>();
            HashMap<SessionGroupType, ArrayList<SessionType>> typeList = new LinkedHashMap<>();
            if(GlobalData.isAgendaTab) {
                for (Map.Entry<String, ArrayList<Agenda>> entry : Agenda_Fragment.listDataChild.entrySet()) {
                    ArrayList<Agenda> agendaSessions = entry.getValue();
                    for (Agenda agenda : agendaSessions) {
                        if (agenda.getTypes() != null && !agenda.getTypes().equalsIgnoreCase("")) {
                            String array = agenda.getTypes();
                            try {
                                JSONArray ar = new JSONArray(array);
                                // Both database lists are queried inside the loop, once for each
                                // session that has a non-empty types string.
                                ArrayList<SessionGroupType> sessionGroupTypes = dbHandler.getAgendaGrpTypeList(sessionManager.getEventId());
                                ArrayList<AgendaType> trackTypes = dbHandler.getAgendaTypeList(sessionManager.getEventId());
                                if(ar.length() > 0) {
                                    for (int i = 0; i < ar.length(); i++) {
                                        JSONObject jsonObject = ar.getJSONObject(i);
                                        SessionType type = new SessionType(jsonObject.getString("name"), jsonObject.getString("color"),
                                                jsonObject.has("font_icon") ? jsonObject.getString("font_icon") : "",
                                                jsonObject.has("font_color") ? jsonObject.getString("font_color") : "",
                                                jsonObject.has("filter_checkbox_color") ? jsonObject.getString("filter_checkbox_color") : "");
                                        // For each group, an existing typeList entry with the same
                                        // group_type_id gains the session type if the group's
                                        // comma-separated type names list it and no entry name
                                        // contains it. Otherwise a new entry is created from the
                                        // database tracks whose type id appears in the group's
                                        // group_type_id string.
                                        if(sessionGroupTypes.size() > 0) {
                                            for (SessionGroupType grp : sessionGroupTypes) {
                                                boolean isAlreadyFound = false;
                                                for (Map.Entry<SessionGroupType, ArrayList<SessionType>> groupEntry : typeList.entrySet()) {
                                                    if (groupEntry.getKey().getGroup_type_id().equals(grp.getGroup_type_id())) {
                                                        SessionGroupType groupType = groupEntry.getKey();
                                                        ArrayList<SessionType> groupTypes = typeList.get(groupEntry.getKey());
                                                        boolean isTypeFound = false;
                                                        for (SessionType item : groupTypes) {
                                                            if (item.getName().contains(type.getName())) {
                                                                isTypeFound = true;
                                                                break;
                                                            }
                                                        }
                                                        // The type name must equal one element of the
                                                        // group's comma-separated type_name: with
                                                        // "Keynote,Workshop", "Workshop" qualifies but
                                                        // "Work" does not.
                                                        if (!isTypeFound && splitCommaList(Agenda_TimeTab_Fragment.this, grp.getType_name()).contains(type.getName())) {
                                                            groupTypes.add(type);
                                                            typeList.put(groupType, groupTypes);
                                                        }
                                                        isAlreadyFound = true;
                                                        break;
                                                    }
                                                }
                                                // A new group entry is made only when the group is
                                                // absent both by id and as a key, and the session's
                                                // type belongs to it. The loop then walks every
                                                // database track.
                                                if (!isAlreadyFound && !typeList.containsKey(grp)
                                                        && splitCommaList(Agenda_TimeTab_Fragment.this, grp.getType_name()).contains(type.getName())) {
                                                    ArrayList<SessionType> newGroupTypes = new ArrayList<>();
                                                    for (AgendaType track : trackTypes) {
                                                        SessionType trackType = new SessionType(track.getTypeName(), "", "",
                                                                "",
                                                                track.getFilter_checkbox_color());
                                                        if (splitCommaList(Agenda_TimeTab_Fragment.this, grp.getGroup_type_id()).contains(track.getTypeId())) {
                                                            newGroupTypes.add(trackType);
                                                            typeList.put(grp, newGroupTypes);
                                                        }
                                                        // tracks that are not part of this group go to the main list
                                                        if (!splitCommaList(Agenda_TimeTab_Fragment.this, grp.getGroup_type_id()).contains(track.getTypeId())) {
                                                            trackList.add(trackType);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // With no groups at all, every database track is added
                                            // for each type of each session; the LinkedHashSet
                                            // below removes repeats that SessionType's equals
                                            // treats as equal.
                                            for (AgendaType track : trackTypes) {
                                                trackList.add(new SessionType(track.getTypeName(), "", "",
                                                        "",
                                                        track.getFilter_checkbox_color()));
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Every non-empty location is recorded, and repeats are removed before the
                        // screen opens.
                        if(agenda.getLocation()!=null && !agenda.getLocation().isEmpty()) {
                            locationList.add(agenda.getLocation());
                        }
                    }
                }
            } else {
                // On the my-agenda side, the static map is first reordered by key, so tracks and
                // locations are collected in ascending slot order.
                Agenda_Fragment.myAgendachildData = sortMapByName(Agenda_TimeTab_Fragment.this, Agenda_Fragment.myAgendachildData);
                for (Map.Entry<String, ArrayList<MyAgendawithMetting.Agenda>> entry : Agenda_Fragment.myAgendachildData.entrySet()) {
                    ArrayList<MyAgendawithMetting.Agenda> val = entry.getValue();
                    for (MyAgendawithMetting.Agenda agenda : val) {
                        // Only non-meeting entries (is-meeting "0") contribute types, but
                        // locations are gathered from meetings too.
                        if (agenda.getIsMeeting().equalsIgnoreCase("0")) {
                            if (agenda.getTypeIds() != null && agenda.getTypeIds().size() > 0) {
                                for (int i = 0; i < agenda.getTypeIds().size(); i++) {
                                    boolean isAvailable = false;
                                    // For every type id of the session, each database group is
                                    // checked in turn. An existing entry with the same
                                    // group_type_id gains the type if its name is new and the
                                    // group lists it. A missing group gets a new entry holding
                                    // just this type. isAvailable records whether any group lists
                                    // the type.
                                    ArrayList<SessionGroupType> sessionGroupTypes = dbHandler.getAgendaGrpTypeList(sessionManager.getEventId());
                                    for (SessionGroupType grp : sessionGroupTypes) {
                                        boolean isAlreadyFound = false;
                                        for (Map.Entry<SessionGroupType, ArrayList<SessionType>> groupEntry : typeList.entrySet()) {
                                            if (groupEntry.getKey().getGroup_type_id().equals(grp.getGroup_type_id())) {
                                                SessionGroupType groupType = groupEntry.getKey();
                                                ArrayList<SessionType> groupTypes = typeList.get(groupEntry.getKey());
                                                boolean isTypeFound = false;
                                                for (SessionType item : groupTypes) {
                                                    if (item.getName().equals(agenda.getTypeIds().get(i).getName())) {
                                                        isTypeFound = true;
                                                        break;
                                                    }
                                                }
                                                if (!isTypeFound) {
                                                    if (splitCommaList(Agenda_TimeTab_Fragment.this, grp.getType_name()).contains(agenda.getTypeIds().get(i).getName())) {
                                                        groupTypes.add(agenda.getTypeIds().get(i));
                                                        typeList.put(groupType, groupTypes);
                                                    }
                                                }
                                                isAlreadyFound = true;
                                                break;
                                            }
                                        }
                                        if (!isAlreadyFound && !typeList.containsKey(grp)
                                                && splitCommaList(Agenda_TimeTab_Fragment.this, grp.getType_name()).contains(agenda.getTypeIds().get(i).getName())) {
                                            ArrayList<SessionType> newGroupTypes = new ArrayList<>();
                                            newGroupTypes.add(agenda.getTypeIds().get(i));
                                            typeList.put(grp, newGroupTypes);
                                        }

                                        if (splitCommaList(Agenda_TimeTab_Fragment.this, grp.getType_name()).contains(agenda.getTypeIds().get(i).getName())) {
                                            isAvailable = true;
                                        }
                                    }

                                    // tracks not assigned to any group go to the main list
                                    if (!trackList.contains(agenda.getTypeIds().get(i)) && !isAvailable) {
                                        trackList.add(agenda.getTypeIds().get(i));
                                    }
                                }
                            }
                        }

                        String loc = agenda.getLocation();
                        // getLocation must not be null here; an empty location is skipped.
                        if(!agenda.getLocation().isEmpty()) {
                            locationList.add(loc);
                        }
                    }
                }
            }

            // The screen opens only when there is at least one track, location or group to offer;
            // otherwise the tap does nothing.
            if(trackList.size() > 0 || locationList.size() > 0 || typeList.size() > 0) {
                     // The LinkedHashSet drops repeated tracks while keeping first-seen order.
                     final LinkedHashSet<SessionType> listSet = new LinkedHashSet<>(trackList);
                     ArrayList<SessionType> finalTrackList = new ArrayList<>(listSet);
                     if (locationList.size() > 0) {
                        // Uses the same duplicate removal as removeDuplicates, keeping the first
                        // copy of each location.
                        for (Object s : locationList.toArray()) {
                            if (locationList.indexOf(s) != locationList.lastIndexOf(s)) {
                                locationList.remove(locationList.lastIndexOf(s));
                            }
                        }
                    }
                    locationList.size();
                    finalTrackList.size();
                    typeList.size();
                    // AgendaTrackListActivity reads these keys. The earlier selections are added
                    // only when non-empty, so the screen sees no key at all when nothing was
                    // selected before.
                    bundle.putStringArrayList("locationList", locationList);
                    bundle.putSerializable("trackList", finalTrackList);
                    bundle.putSerializable("typeList", typeList);

                    if(selectedTracks != null && selectedTracks.size() > 0) {
                        bundle.putStringArrayList("selectedTrackList", selectedTracks);
                    }
                    if(selectedLocations != null && selectedLocations.size() > 0) {
                        bundle.putStringArrayList("selectedLocationList", selectedLocations);
                    }
                    if(selectedGroupTypes != null && selectedGroupTypes.size() > 0) {
                        bundle.putSerializable("selectedGrpTypeList", selectedGroupTypes);
                    }
                    new Gson().toJson(locationList);
                    intent.putExtra("bundle",bundle);
                startActivityForResult(intent,requestCode);
            }
        });

        // Toggles the New menu and its background, then updates the button from the new state.
        // While open, it shows the close label, close icon and black tint; while closed, the new
        // label, add icon and event tint.
        fabMenuButton.setOnClickListener(v -> {
            if(!fabMenuOpen) {
                openFabMenu(Agenda_TimeTab_Fragment.this);
                linearFabMain.setBackgroundColor(Color.parseColor("#B3EFEFF4"));
            }else{
                closeFABMenu();
                linearFabMain.setBackground(null);
            }

            if (fabMenuOpen) {
                fabMenuButton.setText(defaultLang.get_1__Close());
                fabMenuButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.close_white), null, null, null);
                fabMenuButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            } else {
                fabMenuButton.setText(defaultLang.get_1__New());
                fabMenuButton.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.baseline_add_24), null, null, null);
                @SuppressLint("ResourceType") int tintColor = Color.parseColor(sessionManager.getTopBackColor());
                fabMenuButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            }
        });

        // Appointment and mark-unavailable open the same screen. The current fragment id is pushed
        // for back navigation, CURRENT_FRAG becomes 113, and MainActivity loads it with a
        // "fromAgenda" marker; the menu then collapses.
        addAppointmentLayout.setOnClickListener(v -> {
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            Bundle mbundle = new Bundle();
            mbundle.putString("fromAgenda", "fromAgenda");
            GlobalData.CURRENT_FRAG = 113;
            ((MainActivity) getActivity()).loadFragment(mbundle);
            linearFabMain.setBackground(null);
            closeFABMenu();
        });

        addMarkUnavailableLayout.setOnClickListener(v -> {
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            Bundle mbundle = new Bundle();
            mbundle.putString("fromAgenda", "fromAgenda");
            GlobalData.CURRENT_FRAG = 113;
            ((MainActivity) getActivity()).loadFragment(mbundle);
            linearFabMain.setBackground(null);
            closeFABMenu();
        });

        // The download button toggles its own menu and uses the same background colour as the New
        // menu.
        fab5Image.setOnClickListener(v -> {
            if(!downloadFabMenuOpen) {
                openDownloadFabMenu(Agenda_TimeTab_Fragment.this);
                linearFabMain.setBackgroundColor(Color.parseColor("#B3EFEFF4"));
            }else{
                DownloadCloseFABMenu();
                linearFabMain.setBackground(null);
            }
        });

        // PDF and ZIP requests return through case 1 of getVolleyRequestResponse, which starts the
        // actual download.
        fab6Image.setOnClickListener(v -> startPdfDownload(Agenda_TimeTab_Fragment.this));

        fab7Image.setOnClickListener(v -> startZipDownload(Agenda_TimeTab_Fragment.this));

        fab3Image.setOnClickListener(v -> {
            sendAgendaEmail(Agenda_TimeTab_Fragment.this);
            linearFabMain.setBackground(null);
            closeFABMenu();
        });

        // Search runs on submit and on every text change. On the agenda tab, it narrows
        // filteredAgendaMap when a multi-criteria filter is active and the full static map
        // otherwise; on the my-agenda tab, it always searches the full static map. Returning false
        // leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public boolean onQueryTextSubmit(String query) {
                GlobalData.hideSoftKeyboard(getActivity());
                if (isAgendaTab) {
                    if(filteredAgendaMap.size() != 0) {
                        filterAgendaFromActivity(Agenda_TimeTab_Fragment.this, query, filteredAgendaMap);
                    } else {
                        filterAgendaFromActivity(Agenda_TimeTab_Fragment.this, query, Agenda_Fragment.listDataChild);
                    }
                } else {
                    filterMyAgendaFromActivity(Agenda_TimeTab_Fragment.this, query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // If the clear control was showing, emptying the box also drops the track and
                // location choices and the filtered agenda map, so the filter call below with
                // empty text restores the whole day. Group selections and filteredMyAgendaMap are
                // left as they are.
                if (newText.length() == 0) {
                    if(clearLayout.getVisibility() == View.VISIBLE) {
                        clearLayout.setVisibility(View.GONE);
                        selectedTracks.clear();
                        selectedLocations.clear();
                        filteredAgendaMap.clear();
                    }
                    searchView.clearFocus();
                    clearLayout.setVisibility(View.GONE);
                    GlobalData.hideSoftKeyboard(getActivity());
                }
                if (isAgendaTab) {
                    if (filteredAgendaMap.size() != 0) {
                        // The filter methods require Build.VERSION_CODES.O, so on older devices
                        // typing changes nothing. Submit calls them without this check, relying on
                        // its method-level annotation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            filterAgendaFromActivity(Agenda_TimeTab_Fragment.this, newText.trim(), filteredAgendaMap);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        filterAgendaFromActivity(Agenda_TimeTab_Fragment.this, newText.trim(), Agenda_Fragment.listDataChild);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    filterMyAgendaFromActivity(Agenda_TimeTab_Fragment.this, newText.trim());
                }

                return false;
            }
        });
        // A status of "1" shows linearMainFab regardless of the role test in initView; any other
        // value hides it.
        if(sessionManager.getAgendaorMyagendastatus().equals("1")) {
            linearMainFab.setVisibility(View.VISIBLE);
            } else {
            linearMainFab.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * After downloadFile registers it, this receiver fires on any DOWNLOAD_COMPLETE broadcast,
     * shows a toast and unregisters itself, so it reacts to one completion per download request.
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which the
     * catch absorbs.
     */
    public final BroadcastReceiver downloadReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ToastC.show(getActivity(), "Download Successfully");
                getActivity().unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * Unregisters the download receiver in case no download completed; if it is already
     * unregistered, the exception is printed and ignored.
     */
    @Override
    public void onDestroy() {
        try {
            getActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Broadcast version of onQueryTextChange: the query arrives in the "agenda_text" extra and is
     * applied the same way. A missing extra leaves s null, the trim call throws, and the catch
     * leaves the list unchanged.
     */
    public final BroadcastReceiver searchReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String s = intent.getStringExtra("agenda_text");
                if (s != null && s.length() == 0) {
                    if(clearLayout.getVisibility() == View.VISIBLE) {
                        clearLayout.setVisibility(View.GONE);
                        selectedTracks.clear();
                        selectedLocations.clear();
                        filteredAgendaMap.clear();
                    }
                    searchView.clearFocus();
                    clearLayout.setVisibility(View.GONE);
                    GlobalData.hideSoftKeyboard(getActivity());
                }
                if (isAgendaTab) {
                    if(filteredAgendaMap.size() != 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            filterAgendaFromActivity(Agenda_TimeTab_Fragment.this, s.trim(), filteredAgendaMap);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        filterAgendaFromActivity(Agenda_TimeTab_Fragment.this, s.trim(), Agenda_Fragment.listDataChild);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    filterMyAgendaFromActivity(Agenda_TimeTab_Fragment.this, s.trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reflects a save or unsave made elsewhere. On the agenda tab, every session in the static
     * listDataChild with the given id, compared ignoring case, gets the new saved flag and the
     * adapter redraws. On the my-agenda tab, the adapter's filterData receives the flag, the id,
     * the full list and the filtered map.
     */
    public final BroadcastReceiver savedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isAgendaTab) {
                    String saved = intent.getStringExtra("saved");
                    String agenda_id = intent.getStringExtra("agenda_id");
                    for (Map.Entry<String, ArrayList<Agenda>> entry : Agenda_Fragment.listDataChild.entrySet()) {

                        ArrayList<Agenda> sessions = entry.getValue();
                        for (int i = 0; i < sessions.size(); i++) {

                            // A missing "agenda_id" extra makes this comparison throw, and the
                            // outer catch then skips the update.
                            if (agenda_id.equalsIgnoreCase(sessions.get(i).getAgendaId()))
                                sessions.get(i).setIs_saved(saved);

                        }
                    }

                    agendaSection.notifyDataSetChanged();
                } else {
                    String saved = intent.getStringExtra("saved");
                    String agenda_id = intent.getStringExtra("agenda_id");
                    myAgendaSection.filterData(saved, agenda_id, myAgendaList, filteredMyAgendaMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The receivers registered in onResume are removed here, so registration is always paired, and
     * broadcasts sent while paused are not received.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(searchReceiver);
        getActivity().unregisterReceiver(savedReceiver);
    }

    /**
     * Registers the search and saved receivers with RECEIVER_NOT_EXPORTED, so only broadcasts from
     * this app reach them. It also gives MainActivity callbacks that replay taps on this
     * fragment's clear and filter controls or start the PDF and ZIP downloads.
     */
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(searchReceiver, new IntentFilter(
                        "com.AITL21.SearchAgenda"),
                Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(savedReceiver, new IntentFilter(
                        "com.AITL21.updateQAAnSwer"),
                Context.RECEIVER_NOT_EXPORTED);
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment has no activity, before the listener is
        // set.
        Objects.requireNonNull(activity);
        ((MainActivity) activity).setListener(new MainActivity.Action() {
            @Override
            public void clearFilter() {
                clearLayout.performClick();
            }

            @Override
            public void openFilter() {
                filterLayout.performClick();
            }

            @Override
            public void setPDFClick() {
                startPdfDownload(Agenda_TimeTab_Fragment.this);
            }

            @Override
            public void setZipClick() {
                startZipDownload(Agenda_TimeTab_Fragment.this);
            }
        });
    }

    /**
     * Asks MainActivity to reload with CURRENT_FRAG set to 6, then collapses the New menu.
     */
    public void reloadFragment() {
        GlobalData.CURRENT_FRAG = 6;
        MainActivity activity = (MainActivity) getActivity();
        activity.reloadFragment();
        closeFABMenu();
    }

    /**
     * Starts a save or unsave for one session and remembers its id, the requested flag and the
     * star icon for the reply. A flag of "1" first asks the server whether places remain; any
     * other value deletes the session from the user's agenda. Both replies arrive as type 0, and
     * when offline nothing is sent.
     */
    public void saveSession(String agendaId, String isSaved, ImageView imageView) {
        this.agendaId = agendaId;
        this.saveFlag = isSaved;
        this.favoriteImage = imageView;
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (isSaved.equalsIgnoreCase("1")) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.agendaCheckRemainingPlaces,
                        Param.Update_Agenda(sessionManager.getEventId(), sessionManager.getToken(),
                                agendaId, sessionManager.getUserId()), 0, true, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.Delete_agenda,
                        Param.Update_Agenda(sessionManager.getEventId(), sessionManager.getToken(),
                                agendaId, sessionManager.getUserId()), 0, true, this);
            }
        }
    }

    /**
     * A prompt the user cannot dismiss by tapping outside it, shown when the server reports
     * limited places. Continue performs the save through continueSaveAgenda; Cancel resets
     * favoriteImage to the unselected icon.
     */
    public void showDialog(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Continue",
                (dialog, which) -> {
                    continueSaveAgenda();
                    dialog.dismiss();
                });
        builder.setNegativeButton("Cancel",
                (dialog, which) -> {
                    favoriteImage.setImageDrawable(getResources().getDrawable(R.drawable.favunselected));
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * Second step of a save after the user accepts the place warning; it uses hostActivity and
     * reply type 6.
     */
    public void continueSaveAgenda() {
        if (GlobalData.isNetworkAvailable(hostActivity)) {
            new VolleyRequest(hostActivity, VolleyRequest.Method.POST, MyUrls.saveUser_agenda,
                    Param.Update_Agenda(sessionManager.getEventId(), sessionManager.getToken(),
                            agendaId, sessionManager.getUserId()), 6, true, this);
        }
    }

    /**
     * Dispatches replies by the type number passed with each request: 0 save or delete, 1 PDF or
     * ZIP link, 3 schedule e-mail, 5 banner data, 6 confirmed save. Each case parses JSON inside
     * its own try, so a malformed reply is printed and otherwise ignored.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        switch (response.type) {
            case 0:
                try {
                    JSONObject object = new JSONObject(response.output);
                    // On success, the local save flag is updated; the refresh event is posted only
                    // on the my-agenda tab and only when the database update returns true. On
                    // failure, a "msg" field means a plain refusal, handled with an agenda refresh
                    // and a toast. Without "msg", the reply is expected to carry
                    // data.remaining_place_message for the confirmation dialog.
                    if (object.getString("success").equalsIgnoreCase("true")) {
                        if (dbHandler.updateAgendaSaveData(sessionManager.getEventId(),
                                sessionManager.getUserId(), saveFlag, agendaId)) {
                            if (!isAgendaTab)
                                EventBus.getDefault().post(new AgendaRefreshBus(""));
                            Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if(object.has("msg")) {
                            GlobalData.agendaRefresh(getActivity());
                            ToastC.show(getActivity(), object.getString("msg"));
                        } else {
                            showDialog(object.getJSONObject("data").getString("remaining_place_message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject object = new JSONObject(response.output);
                    if (object.getString("success").equalsIgnoreCase("true")) {
                        // The file name is everything after the last slash of the returned link: a
                        // link ending in "/files/agenda.pdf" gives "agenda.pdf".
                        String fileUrl = object.getString("data");
                        String steing = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                        downloadFile(fileUrl, steing);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject object = new JSONObject(response.output);
                    if (object.getString("success").equalsIgnoreCase("true")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(object.getString("message")).setCancelable(false)
                                .setPositiveButton("OK", (dialog, id) -> dialog.cancel());

                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        ToastC.show(getActivity(), object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject(response.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                    jsonObject.toString();
                    // The cached banner row is replaced by a delete then an insert, or simply
                    // inserted when none exists, before the same JSON is parsed for display. The
                    // offline branch of getAdvertiesment reads this row.
                    if(dbHandler.isAdvertiesMentExist(sessionManager.getEventId(), sessionManager.getMenuid())) {
                        dbHandler.deleteAdvertiesMentData(sessionManager.getEventId(), sessionManager.getMenuid());
                        dbHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(),
                                jsonObject.toString());
                    } else {
                        dbHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(),
                                jsonObject.toString());
                    }
                    getAdvertiesment(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    JSONObject object = new JSONObject(response.output);
                    if (object.getString("success").equalsIgnoreCase("true")) {
                        if (dbHandler.updateAgendaSaveData(sessionManager.getEventId(),
                                sessionManager.getUserId(), saveFlag, agendaId)) {
                            if (!isAgendaTab)
                                EventBus.getDefault().post(new AgendaRefreshBus(""));
                            Toast.makeText(hostActivity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        GlobalData.agendaRefresh(hostActivity);
                        ToastC.show(hostActivity, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Queues a download of url into the public Downloads folder under name and registers
     * downloadReceiver to hear when it completes. The download may use Wi-Fi or mobile data but
     * not roaming, appears in the Downloads list and leaves a notification when done. A name
     * containing "http" is first cut to the part after its last slash.
     */
    @SuppressLint("NewApi")
    public void downloadFile(String url, String name) {
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerReceiver(
                "android.intent.action.DOWNLOAD_COMPLETE", getActivity(), downloadReceiver, Context.RECEIVER_EXPORTED);
        if (name.contains("http")||name.contains("https")){
            name = name.substring(name.lastIndexOf("/") + 1);
        }
        ToastC.show(getActivity(), "Downloading.....");
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(name);
        request.setDescription(name + "" + "Downloading...");

        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        manager.enqueue(request);
    }

    /**
     * Expects data.header and data.footer arrays; "deeplink" is optional in both. Both lists are
     * replaced before filling, so a failure leaves them partly filled.
     */
    private void getAdvertiesment(JSONObject input) {
        try {
            JSONObject object = input.getJSONObject("data");
            JSONArray array = object.getJSONArray("header");
            JSONArray footerArray = object.getJSONArray("footer");
            topAdverViewArrayList = new ArrayList<>();
            bottomAdverViewArrayList = new ArrayList<>();
            JSONObject obj;
            for (int i = 0; i < array.length(); i++) {
                obj = array.getJSONObject(i);
                topAdverViewArrayList.add(new AdvertiesmentTopView(obj.getString("image"), obj.getString("url"),
                        obj.getString("id"), obj.optString("deeplink"), obj.optString("check_deeplink")));
            }

            for (int i = 0; i < footerArray.length(); i++) {
                obj = footerArray.getJSONObject(i);
                bottomAdverViewArrayList.add(new AdvertiesMentbottomView(obj.getString("image"), obj.getString("url"),
                        obj.getString("id"), obj.optString("deeplink"), obj.optString("check_deeplink")));
            }

            // The footer banners go to SessionManager.footerView together with the layouts it
            // arranges; the header banners are kept in topAdverViewArrayList.
            sessionManager.footerView(getActivity(), "0", mainLayout, staticHomeLayout, timeLayout, bottomAdverViewArrayList, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes later copies from timeSlots in place, keeping the first occurrence, using the same
     * snapshot loop as removeDuplicates.
     */
    public final void removeDuplicateTimeSlots() {
        for (Object s : timeSlots.toArray()) {
            if (timeSlots.indexOf(s) != timeSlots.lastIndexOf(s)) {
                timeSlots.remove(timeSlots.lastIndexOf(s));
            }
        }
    }

    // part before the first ':' (the hour of a time), or "" for null/empty input
    public final String extractHour(String time) {
        // "09:30" gives "09", "14:05:00" gives "14", and text without a colon comes back whole.
        if(time != null && !time.isEmpty()) {
            return time.split(":")[0];
        } else {
            return "";
        }
    }

    /**
     * Handles the filter screen's result. Each extra replaces the stored selection only when
     * present, so an absent key means an empty choice. With nothing selected, the filters reset,
     * the clear control hides and a sticky "done" event is posted. Otherwise the clear control
     * shows, GlobalData.isSearchAndFilter is set, a sticky "clear" event is posted and the
     * multi-filter runs with the choices. A cancelled screen only posts "done".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == this.requestCode) {
                selectedTracks = new ArrayList<>();
                if(data.hasExtra("trackList"))
                    selectedTracks = data.getStringArrayListExtra("trackList");
                selectedLocations = new ArrayList<>();
                if(data.hasExtra("locationList"))
                    selectedLocations = data.getStringArrayListExtra("locationList");

                selectedGroupTypes = new HashMap<>();
                if(data.hasExtra("grpTypeList"))
                    selectedGroupTypes = (HashMap<String, ArrayList<String>>) data.getSerializableExtra("grpTypeList");

                if(selectedTracks.size() <= 0 && selectedLocations.size() <= 0 && selectedGroupTypes.size() <= 0) {
                    selectedLocations = new ArrayList<>();
                    selectedTracks = new ArrayList<>();
                    selectedGroupTypes = new HashMap<>();
                    clearLayout.setVisibility(View.GONE);
                    EventBus.getDefault().postSticky(new EventBusClearFilter("done"));
                    // Running the multi-filter with empty choices puts the unfiltered map back
                    // into the adapter.
                    if(isAgendaTab)
                        multipleAgendaFilter(new ArrayList<>(), new ArrayList<>(), new HashMap<>());
                    else
                        multipleMyAgendaFilter(new ArrayList<>(), new ArrayList<>(), new HashMap<>());
                } else {
                    if(selectedTracks.size() > 0){
                        final StringBuilder sb = new StringBuilder();
                        for (String aTrack : selectedTracks) {
                            sb.append(aTrack);
                            sb.append(",");
                        }
                        sb.deleteCharAt(sb.length()-1).toString();
                    }

                    if(selectedLocations.size() > 0){
                        final StringBuilder sb = new StringBuilder();
                        for (String aLocation : selectedLocations) {
                            sb.append(aLocation);
                            sb.append(",");
                        }
                        sb.deleteCharAt(sb.length()-1).toString();
                    }

                    selectedGroupTypes.size();
                    clearLayout.setVisibility(View.VISIBLE);
                    GlobalData.isSearchAndFilter = true;
                    EventBus.getDefault().postSticky(new EventBusClearFilter("clear"));
                    if(isAgendaTab)
                        multipleAgendaFilter(selectedTracks, selectedLocations, selectedGroupTypes);
                    else
                        multipleMyAgendaFilter(selectedTracks, selectedLocations, selectedGroupTypes);
                }
            }
        } else {
            EventBus.getDefault().postSticky(new EventBusClearFilter("done"));
        }
    }
}
