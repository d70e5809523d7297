/*
 * Shows an event agenda as a row of day tabs over a ViewPager, and switches between the full
 * agenda, read from the local SQLite database, and the user's own agenda, fetched from the server.
 * onCreateView wires the views and colours and asks for live-session ids. It then either opens My
 * Agenda at once or runs agendaUpdateUserId, whose result leads through getSavedAgendaData and
 * updateSavedAgendaData to setButtonColorwhenClickon(true) and the getAgendaData task. Every
 * server call returns through getVolleyRequestResponse, which routes on the request's type code 0
 * to 4. The static maps listDataChild and myAgendachildData, the liveAgendaIds list and the
 * refreshPending flag carry state between these steps, while receivers registered in onResume and
 * removed in onPause let other screens trigger reloads or hide and show the tabs.
 */
package com.vellaZa.Fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.Agenda.AgendaPagerAdapter;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.AgendaData.MapDetails;
import com.vellaZa.Bean.AgendaData.MyAgendawithMetting;
import com.vellaZa.Bean.DefaultLanguage;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Agenda_Fragment extends Fragment implements VolleyInterface {
    /**
     * Full-agenda sessions keyed by their "yyyy-MM-dd" date string. The getAgendaData task
     * replaces the whole map in onPostExecute, and the map goes to AgendaPagerAdapter in both
     * modes. Being static, it is one map for every instance of this fragment.
     */
    public static HashMap<String, ArrayList<Agenda>> listDataChild = new HashMap<>();
    /**
     * User-agenda sessions keyed by start date. loadAgendaData replaces this map on each
     * user-agenda response. It is static, so the full-agenda pager built in getAgendaData also
     * receives whatever the last user-agenda load left here.
     */
    public static HashMap<String, ArrayList<MyAgendawithMetting.Agenda>> myAgendachildData = new HashMap<>();
    public BoldTextView agendaTabButton;
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;
    public ImageView fabAddAppointment;
    public TextView fabMain;
    public ImageView fabMarkUnavailable;
    public RelativeLayout forceLoginLayout;
    public RelativeLayout frameMainLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout welcomeScreenLayout;
    public LinearLayout contentLayout;
    public LinearLayout dataLayout;
    public LinearLayout addToCalendarLayout;
    public LinearLayout downloadPdfLayout;
    public LinearLayout buttonLayout;
    public BoldTextView myAgendaTabButton;
    public BoldTextView nextButton;
    public RelativeLayout tabBar;
    public TabLayout tabLayout;
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
    public Typeface typeface;
    public ViewPager viewPager;
    public WebView webView;
    public String welcomeScreenData;
    public SessionManager sessionManager;
    /**
     * Runs parallel to listDataHeader. Index i of both refers to the same day: this list holds the
     * raw date string and listDataHeader holds the label that getDayOfWeek builds from it.
     */
    public ArrayList<String> agendaTimeStringList = new ArrayList<>();
    public ArrayList<String> listDataHeader = new ArrayList<>();
    public HashMap<String, ArrayList<Agenda>> templistDataChild = new HashMap<>();
    /**
     * Set true by showFABMenu and false by closeFABMenu. The fabMain click handler reads it to
     * decide whether the tap opens or closes the appointment menu.
     */
    public boolean fabMenuOpen = false;
    public TextView textViewNoDATA;
    /**
     * Filled from the "data" array of a type-2 response and passed to updateSavedAgendaData, which
     * writes the saved state into the database. The list is final and is only ever appended to
     * here, never replaced.
     */
    public final ArrayList<String> savedAgendaIds = new ArrayList<>();
    /**
     * Filled from "blocked_data" / "agenda_id" in a type-2 response. That array is optional, so a
     * response without it leaves this list as it was.
     */
    public final ArrayList<String> blockedAgendaIds = new ArrayList<>();
    /**
     * Distinct agenda dates for the current event and category, loaded from the database inside
     * the getAgendaData task. getPositionCurrentdateAgenda scans this list for today's date.
     */
    public ArrayList<String> agendaTimes = new ArrayList<>();
    public ArrayList<Agenda> agendaList = new ArrayList<>();
    /**
     * Session ids currently streaming live, appended by loadLiveStreamingId from the type-3
     * response. Both list builders mark a session live only if its id is in here when that list is
     * built, so ids that arrive after a build do not affect that build.
     */
    public final ArrayList<String> liveAgendaIds = new ArrayList<>();
    /**
     * Set when the My Agenda button is tapped. showTabsReceiver uses it to replay that tap, the
     * full-agenda button acts only while it is set, and a successful full-agenda pager build
     * clears it.
     */
    public boolean openMyAgendaPending = false;
    public ArrayList<MyAgendawithMetting.Agenda> myAgendaList = new ArrayList<>();
    public ArrayList<String> myAgendaDayNames = new ArrayList<>();
    public ArrayList<String> myAgendaDates = new ArrayList<>();
    /**
     * Rebuilt for each date inside loadAgendaData and stored into myAgendachildData under that
     * date. After the loop the field still points at the last day's list.
     */
    public ArrayList<MyAgendawithMetting.Agenda> dayAgendaList = new ArrayList<>();
    /**
     * Read from the "isMeeting" argument. When true, onCreateView skips the welcome page and shows
     * the data layout straight away.
     */
    public boolean isMeeting = false;
    /**
     * Registered by downloadFile for DOWNLOAD_COMPLETE. Any exception here is printed and
     * swallowed, for example a NullPointerException from getActivity() returning null once the
     * fragment is detached.
     */
    public final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ToastC.show(Agenda_Fragment.this.getActivity(), "Download Successfully");
                Agenda_Fragment.this.getActivity().unregisterReceiver(Agenda_Fragment.this.downloadCompleteReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set by three of the receivers below. The next getUserAgenda call on the non-UID path
     * consumes it: it clears the flag and sends the request with the boolean argument false
     * instead of true.
     */
    public boolean refreshPending = false;
    /**
     * Hides the My Agenda / Agenda button row and the tab bar when the "hideAgendaTabs" action
     * arrives.
     */
    public final BroadcastReceiver hideTabsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Agenda_Fragment.this.buttonLayout.setVisibility(View.GONE);
                Agenda_Fragment.this.tabBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Shows the button row and tab bar again. If My Agenda was the last tab chosen, it also
     * replays that tap, so applyMyAgendaSelection runs again and the user agenda is requested
     * anew.
     */
    public final BroadcastReceiver showTabsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Agenda_Fragment.this.buttonLayout.setVisibility(View.VISIBLE);
                Agenda_Fragment.this.tabBar.setVisibility(View.VISIBLE);
                if (Agenda_Fragment.this.openMyAgendaPending) {
                    Agenda_Fragment.this.myAgendaTabButton.performClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Sets the current fragment code to 6 and asks MainActivity to reload. It also sets
     * welcomScreenHide, which onCreateView reads to skip the welcome page and then clears.
     */
    private BroadcastReceiver broadcastAgendaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GlobalData.CURRENT_FRAG = 6;
            ((MainActivity) Agenda_Fragment.this.getActivity()).reloadFragment();
            GlobalData.welcomScreenHide = true;
        }
    };
    /**
     * Marks a refresh as pending, lets GlobalData.agendaRefresh run, and reloads through
     * MainActivity with a bundle holding isMeeting=true. That is the key onCreateView reads from
     * getArguments to skip the welcome page.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Agenda_Fragment.this.refreshPending = true;
            GlobalData.agendaRefresh(Agenda_Fragment.this.getActivity());
            GlobalData.CURRENT_FRAG = 6;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMeeting", true);
            ((MainActivity) Agenda_Fragment.this.getActivity()).reloadFragment(bundle);
        }
    };
    /**
     * Follows the same branching as the end of the type-2 response. When the app opens straight
     * into My Agenda, it reloads the user agenda. Otherwise it rewrites saved state from
     * savedAgendaIds, and that task's onPostExecute rebuilds the full agenda.
     */
    private BroadcastReceiver updateMyAgendaRemovebroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Agenda_Fragment.this.refreshPending = true;
            if (Agenda_Fragment.this.sessionManager.get_Open_MyAgenda().equalsIgnoreCase("1")) {
                Agenda_Fragment.this.setButtonColorwhenClickon(false);
            } else {
                new updateSavedAgendaData(Agenda_Fragment.this.savedAgendaIds).execute(new Void[0]);
            }
        }
    };
    /**
     * Registered in onResume for "userwiseAgendaRefresh" and unregistered in onPause, like the
     * other receivers.
     */
    private BroadcastReceiver boradCastForSavedAgendaRefresh = new SavedAgendaRefreshReceiver();
    /**
     * Marks a refresh as pending and reloads the user agenda, so the next getUserAgenda takes the
     * refreshPending branch.
     */
    private BroadcastReceiver boradCastForMyAgendaUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Agenda_Fragment.this.refreshPending = true;
            Agenda_Fragment.this.setButtonColorwhenClickon(false);
        }
    };
    public ImageView fabDownload;
    public ImageView fabDownloadPdf;
    public ImageView fabDownloadZip;
    public TextView downloadPdfText;
    public TextView addToCalendarText;
    /**
     * Toggled by DownloadShowFABMenu and DownloadCloseFABMenu. The fabDownload click handler reads
     * it to pick between them.
     */
    public boolean downloadMenuOpen = false;
    public LinearLayout fabMainLayout;
    public LinearLayout mainFabLayout;
    public TextView addAppointmentText;
    public TextView markUnavailableText;
    /**
     * Colour strings are read once in onCreateView and passed to Color.parseColor each time they
     * are used; a string that is not a valid colour makes parseColor throw
     * IllegalArgumentException. The fun_ pair is used when getHeaderStatus() is "1".
     */
    public String top_back_Color;
    public String top_text_Color;
    public String fun_top_back_Color;
    public String fun_top_text_Color;
    /**
     * Index of today's date in agendaTimes, used to pre-select a tab. When today is not in the
     * list, the index keeps its previous value, which starts at 0.
     */
    public int agendaDayIndex = 0;
    /**
     * Same as agendaDayIndex, but for myAgendaDates. getPositionCurrentdateMyAgenda sets it before
     * the user-agenda pager selects a tab.
     */
    public int myAgendaDayIndex = 0;
    public SQLiteDatabaseHandler databaseHandler;
    public DefaultLanguage.DefaultLang defaultLang;

    /**
     * Hides both download items and the add-appointment / mark-unavailable items, so no sub-item
     * of either menu stays visible. The main layout is also made non-clickable.
     */
    public void DownloadCloseFABMenu() {
        this.downloadMenuOpen = false;
        this.fabMainLayout.setClickable(false);
        this.downloadPdfLayout.setVisibility(View.GONE);
        this.addToCalendarLayout.setVisibility(View.GONE);
        this.fabAddAppointment.setVisibility(View.GONE);
        this.addAppointmentText.setVisibility(View.GONE);
        this.fabMarkUnavailable.setVisibility(View.GONE);
        this.markUnavailableText.setVisibility(View.GONE);
        if (this.downloadMenuOpen) {
            this.fabMain.clearAnimation();
        } else {
            this.fabMain.clearAnimation();
        }
    }

    /**
     * Opens the download menu and hides the appointment items at the same time, so the two
     * sub-menus are never shown together.
     */
    private void DownloadShowFABMenu() {
        this.downloadMenuOpen = true;
        this.fabMainLayout.setClickable(false);
        this.downloadPdfLayout.setVisibility(View.VISIBLE);
        this.addToCalendarLayout.setVisibility(View.VISIBLE);
        // One Animation instance is started on all four views, so the icons and labels slide up in
        // step.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fabsubmenu);
        this.fabDownloadPdf.startAnimation(loadAnimation);
        this.fabDownloadZip.startAnimation(loadAnimation);
        this.downloadPdfText.startAnimation(loadAnimation);
        this.addToCalendarText.startAnimation(loadAnimation);
        this.fabAddAppointment.setVisibility(View.GONE);
        this.addAppointmentText.setVisibility(View.GONE);
        this.fabMarkUnavailable.setVisibility(View.GONE);
        this.markUnavailableText.setVisibility(View.GONE);
        if (this.downloadMenuOpen) {
            this.fabMain.clearAnimation();
        } else {
            this.fabMain.clearAnimation();
        }
    }

    /**
     * Target of the My Agenda button's click. It stores agenda status "1", which onCreateView and
     * the getAgendaData task read later, then requests the user agenda and marks My Agenda as the
     * last tab chosen.
     */
    private void applyMyAgendaSelection(View view) {
        this.sessionManager.SetAgendaorMyagendastatus("1");
        setButtonColorwhenClickon(false);
        this.openMyAgendaPending = true;
    }

    /**
     * Handles every link from the welcome WebView and its pop-up windows, and always returns true
     * so the WebView never navigates by itself. A "tel:" link opens the dialer with the number
     * filled in rather than placing a call, and any other scheme goes to an ACTION_VIEW intent.
     */
    private boolean clickEvent(String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (url.startsWith("mailto:")) {
            String address = url.replace("mailto:", "");
            Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", address, null));
            emailIntent.putExtra("android.intent.extra.SUBJECT", "");
            emailIntent.putExtra("android.intent.extra.TEXT", "");
            startActivity(emailIntent);
            return true;
        } else {
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setData(Uri.parse(url));
            startActivity(viewIntent);
            return true;
        }
    }

    /**
     * The flag is cleared first, so the check below always takes the else branch and plays the
     * reverse rotation. The Handler binds to the calling thread's Looper, and the four sub-items
     * are hidden 200 ms later.
     */
    private void closeFABMenu() {
        this.fabMenuOpen = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Agenda_Fragment.this.fabAddAppointment.setVisibility(View.GONE);
                Agenda_Fragment.this.addAppointmentText.setVisibility(View.GONE);
                Agenda_Fragment.this.fabMarkUnavailable.setVisibility(View.GONE);
                Agenda_Fragment.this.markUnavailableText.setVisibility(View.GONE);
            }
        }, 200L);
        if (this.fabMenuOpen) {
            this.fabMain.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fabmain));
        } else {
            this.fabMain.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fabmainreverse));
        }
    }

    /**
     * Sends a type-4 request, and the response handler then starts the system download of the
     * returned URL. The PDF and ZIP calls send identical parameters and differ only in the URL.
     * With no network, nothing happens and no message is shown.
     */
    private void downloadPdfFile() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.download_agenda_pdf, Param.download_agenda_Pdf_Zip(this.sessionManager.getAgendaCategoryId(), this.sessionManager.getEventId(), this.sessionManager.getLangId(), "1", this.sessionManager.getUserId()), 4, true, this);
        }
    }

    private void downloadZipFile() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.download_agenda_zip, Param.download_agenda_Pdf_Zip(this.sessionManager.getAgendaCategoryId(), this.sessionManager.getEventId(), this.sessionManager.getLangId(), "1", this.sessionManager.getUserId()), 4, true, this);
        }
    }

    /**
     * Online, this sends a type-0 request and returns; case 0 of the response handler caches the
     * JSON and draws the banners. Offline, it reads the cached JSON for this event from the local
     * database and draws from that.
     */
    private void getAdvertiesment() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(this.sessionManager.getEventId(), this.sessionManager.getMenuid()), 0, false, this);
            return;
        }
        Cursor queryAdvertisementCursor = AppUiHelper.queryAdvertisementCursor(this.sessionManager, this.databaseHandler, this.sessionManager.getEventId());
        // An empty cursor is closed and nothing is drawn. With no network and no cached row, the
        // screen has no banners.
        if (queryAdvertisementCursor.getCount() <= 0 || !queryAdvertisementCursor.moveToFirst()) {
            queryAdvertisementCursor.close();
            return;
        }
        try {
            // The cached row holds the whole response object that case 0 stored, so it parses the
            // same way as a live response.
            JSONObject jSONObject = new JSONObject(queryAdvertisementCursor.getString(queryAdvertisementCursor.getColumnIndex("adverties_Data")));
            jSONObject.toString();
            getAdvertiesment(jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cursor is closed after the try block whether parsing worked or not, because the
        // exception is caught above.
        queryAdvertisementCursor.close();
    }

    /**
     * The header and footer arrays are both required, and any missing required key aborts the
     * whole parse, so no banner is drawn. "deeplink" is optional in header and footer items.
     */
    private void getAdvertiesment(JSONObject jSONObject) {
        try {
            JSONObject data = jSONObject.getJSONObject("data");
            JSONArray header = data.getJSONArray("header");
            JSONArray footer = data.getJSONArray("footer");
            data.optString("deepurl_show");
            // Both lists are replaced before the arrays are read. A failure part-way through
            // leaves partly filled lists, and neither banner is drawn because the draw calls come
            // after the loops.
            this.topAdverViewArrayList = new ArrayList<>();
            this.bottomAdverViewArrayList = new ArrayList<>();
            for (int i = 0; i < header.length(); i++) {
                JSONObject headerItem = header.getJSONObject(i);
                this.topAdverViewArrayList.add(new AdvertiesmentTopView(headerItem.getString("image"), headerItem.getString("url"), headerItem.getString("id"), headerItem.optString("deeplink"), headerItem.optString("check_deeplink")));
            }
            for (int i = 0; i < footer.length(); i++) {
                JSONObject footerItem = footer.getJSONObject(i);
                this.bottomAdverViewArrayList.add(new AdvertiesMentbottomView(footerItem.getString("image"), footerItem.getString("url"), footerItem.getString("id"), footerItem.optString("deeplink"), footerItem.optString("check_deeplink")));
            }
            // The footer is drawn before the header. Both calls receive the same "0" and the same
            // three layouts.
            this.sessionManager.footerView(getActivity(), "0", this.mainLayout, this.frameMainLayout, this.dataLayout, this.bottomAdverViewArrayList, getActivity());
            this.sessionManager.HeaderView(getActivity(), "0", this.mainLayout, this.frameMainLayout, this.dataLayout, this.topAdverViewArrayList, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the full-agenda collections and starts the task 100 ms later on this thread's
     * Handler. Inside the Runnable, "new getAgendaData()" names the inner AsyncTask class, not
     * this method.
     */
    private void getAgendaData() {
        try {
            listDataChild = new HashMap<>();
            this.templistDataChild = new HashMap<>();
            this.listDataHeader = new ArrayList<>();
            this.agendaTimeStringList = new ArrayList<>();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new getAgendaData().execute(new Void[0]);
                }
            }, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the alpha channel is scaled. An opaque color (alpha 255) with factor 0.6 gets alpha
     * round(153.0) = 153, and red, green and blue are unchanged.
     */
    private int getColorWithAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Sends a type-3 request for live session ids. Offline, it shows a fixed English toast
     * instead.
     */
    private void getLiveStreamingID() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getLiveStreamingID, Param.getLiveStreamingID(this.sessionManager.getEventId()), 3, false, this);
        } else {
            ToastC.show(getActivity(), "No Internet Connection");
        }
    }

    /**
     * Decides how the saved-agenda state is loaded. On the UID version, or when offline or logged
     * out, it builds the full agenda from the database at once. Otherwise it sends a type-2
     * request, whose response writes the saved ids and then rebuilds.
     */
    private void getSavedAgendaData() {
        if (!GlobalData.checkForUIDVersion()) {
            if (GlobalData.isNetworkAvailable(getActivity()) && this.sessionManager.isLogin()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getSavedAgendaId, Param.getSavedAgendaId(this.sessionManager.getEventId(), this.sessionManager.getUserId()), 2, false, this);
                return;
            }
            setButtonColorwhenClickon(true);
            return;
        }
        setButtonColorwhenClickon(true);
    }

    /**
     * Requests the user agenda as type 1, and case 1 of the response handler passes the "data"
     * object to loadAgendaData. All three calls send the same parameters, and only the URL and the
     * boolean argument differ. Offline, nothing is sent and the previous pager stays.
     */
    public void getUserAgenda() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_UserAgenda_ByTimeUid, Param.get_UserWise_Agenda_ByTimeType1(this.sessionManager.getToken(), this.sessionManager.getEventId(), this.sessionManager.getUserId(), "", this.sessionManager.getLangId()), 1, true, this);
            } else if (this.refreshPending) {
                this.refreshPending = false;
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_UserAgenda_ByTime_new, Param.get_UserWise_Agenda_ByTimeType1(this.sessionManager.getToken(), this.sessionManager.getEventId(), this.sessionManager.getUserId(), "", this.sessionManager.getLangId()), 1, false, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_UserAgenda_ByTime_new, Param.get_UserWise_Agenda_ByTimeType1(this.sessionManager.getToken(), this.sessionManager.getEventId(), this.sessionManager.getUserId(), "", this.sessionManager.getLangId()), 1, true, this);
            }
        }
    }

    /**
     * Reads welcome-page HTML for the event and category from the database. Empty text shows the
     * agenda data at once. Otherwise the HTML is shown in the WebView and the data stays hidden
     * until nextButton is tapped.
     */
    private void getWelcomeScreenData() {
        String agendaWelcomeScreenData = this.databaseHandler.getAgendaWelcomeScreenData(this.sessionManager.getEventId(), this.sessionManager.getAgendaCategoryId());
        this.welcomeScreenData = agendaWelcomeScreenData;
        if (agendaWelcomeScreenData.isEmpty()) {
            this.dataLayout.setVisibility(View.VISIBLE);
            this.welcomeScreenLayout.setVisibility(View.GONE);
            return;
        }
        this.dataLayout.setVisibility(View.GONE);
        this.welcomeScreenLayout.setVisibility(View.VISIBLE);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // With multiple windows on, a window.open or target=_blank link goes to
        // MyWebChromeclient.onCreateWindow instead of loading in place.
        this.webView.getSettings().setSupportMultipleWindows(true);
        this.webView.setWebChromeClient(new MyWebChromeclient());
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Agenda_Fragment.this.clickEvent(url);
                return true;
            }
        });
        // The stored HTML is wrapped in a page that sets a Lato font-face from the app's assets
        // and left-aligned medium text.
        this.webView.loadDataWithBaseURL("file:///asset", "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Lato-Light.ttf\")}body {font-family: MyFont;font-size: medium;text-align: left;}</style></head><body>" + this.welcomeScreenData + "</body></html>", "text/html; charset=utf-8", "utf-8", null);
    }

    /**
     * Turns a user-agenda response into one pager page per start date. Gson maps the JSON onto
     * MyAgendawithMetting, the start dates are collected and de-duplicated in first-seen order,
     * and each item is copied field by field into a fresh Agenda under its date. For start dates
     * A, B, A this gives pages A (items 0 and 2) and B (item 1).
     */
    private void loadAgendaData(JSONObject jSONObject) {
        try {
            this.myAgendaList = new ArrayList<>();
            this.myAgendaList.addAll(new Gson().fromJson(jSONObject.toString(), MyAgendawithMetting.class).getAgenda());
            ArrayList startDates = new ArrayList();
            this.myAgendaDayNames = new ArrayList<>();
            this.myAgendaDates = new ArrayList<>();
            myAgendachildData = new HashMap<>();
            for (int i = 0; i < this.myAgendaList.size(); i++) {
                startDates.add(this.myAgendaList.get(i).getStartDate());
            }
            // drop duplicate start dates
            for (Object obj : startDates.toArray()) {
                // The loop walks a snapshot array, so each extra copy has its own turn. For A, B,
                // A, A: the first A removes index 3, B is unique, the second A removes index 2,
                // and the last A finds only one copy left, giving A, B.
                if (startDates.indexOf(obj) != startDates.lastIndexOf(obj)) {
                    startDates.remove(startDates.lastIndexOf(obj));
                }
            }
            for (int dateIndex = 0; dateIndex < startDates.size(); dateIndex++) {
                this.dayAgendaList = new ArrayList<>();
                for (int itemIndex = 0; itemIndex < this.myAgendaList.size(); itemIndex++) {
                    if (((String) startDates.get(dateIndex)).equalsIgnoreCase(this.myAgendaList.get(itemIndex).getStartDate())) {
                        // Agenda is an inner class of MyAgendawithMetting, so each copy needs an
                        // enclosing instance. The MapDetails object is made up front so the map
                        // fields below can be set even when the source has none.
                        MyAgendawithMetting.Agenda agenda = new MyAgendawithMetting().new Agenda();
                        agenda.setMapDetails(new MapDetails());
                        // The message is copied only when it is present, so a null message leaves
                        // the new object's default.
                        if (this.myAgendaList.get(itemIndex).getMessage() != null) {
                            agenda.setMessage(this.myAgendaList.get(itemIndex).getMessage());
                        }
                        agenda.setId(this.myAgendaList.get(itemIndex).getId());
                        agenda.setEndTime(this.myAgendaList.get(itemIndex).getEndTime());
                        agenda.setExhibiotorId(this.myAgendaList.get(itemIndex).getExhibiotorId());
                        agenda.setIsExhi(this.myAgendaList.get(itemIndex).getIsExhi());
                        agenda.setExhiUserId(this.myAgendaList.get(itemIndex).getExhiUserId());
                        agenda.setMettingId(this.myAgendaList.get(itemIndex).getMettingId());
                        agenda.setEventId(this.myAgendaList.get(itemIndex).getEventId());
                        agenda.setHeading(this.myAgendaList.get(itemIndex).getHeading());
                        agenda.setIsMeeting(this.myAgendaList.get(itemIndex).getIsMeeting());
                        agenda.setStartDate(this.myAgendaList.get(itemIndex).getStartDate());
                        agenda.setLocation(this.myAgendaList.get(itemIndex).getLocation());
                        agenda.setStartTime(this.myAgendaList.get(itemIndex).getStartTime());
                        agenda.setTypes(this.myAgendaList.get(itemIndex).getTypes());
                        agenda.setSpeaker(this.myAgendaList.get(itemIndex).getSpeaker());
                        agenda.setIs_block_time(this.myAgendaList.get(itemIndex).getIs_block_time());
                        agenda.setText(this.myAgendaList.get(itemIndex).getText());
                        agenda.setId_block(this.myAgendaList.get(itemIndex).getId_block());
                        agenda.setIs_blocked(this.myAgendaList.get(itemIndex).getIs_blocked());
                        agenda.setScreen_content(this.myAgendaList.get(itemIndex).getScreen_content());
                        agenda.setChair(this.myAgendaList.get(itemIndex).getChair());
                        agenda.setSponsor(this.myAgendaList.get(itemIndex).getSponsor());
                        agenda.setTypeIds(this.myAgendaList.get(itemIndex).getTypeIds());
                        agenda.setIs_virtual(this.myAgendaList.get(itemIndex).getIs_virtual());
                        agenda.setRequest_id(this.myAgendaList.get(itemIndex).getRequest_id());
                        agenda.setFirstname(this.myAgendaList.get(itemIndex).getFirstname());
                        agenda.setLastname(this.myAgendaList.get(itemIndex).getLastname());
                        agenda.setCompany_name(this.myAgendaList.get(itemIndex).getCompany_name());
                        agenda.setTitle(this.myAgendaList.get(itemIndex).getTitle());
                        agenda.setSpeakerLists(this.myAgendaList.get(itemIndex).getSpeakerLists());
                        agenda.setSponserLists(this.myAgendaList.get(itemIndex).getSponserLists());
                        agenda.setExhibitorsList(this.myAgendaList.get(itemIndex).getExhibitorsList());
                        agenda.setChairLists(this.myAgendaList.get(itemIndex).getChairLists());
                        agenda.setHide_save_session(this.myAgendaList.get(itemIndex).getHide_save_session());
                        // Map id and coordinates are copied only when the source has map details,
                        // and the copy keeps the empty MapDetails otherwise.
                        if (this.myAgendaList.get(itemIndex).getMapDetails() != null) {
                            agenda.getMapDetails().setMapId(this.myAgendaList.get(itemIndex).getMapDetails().getMapId());
                            agenda.getMapDetails().setCoords(this.myAgendaList.get(itemIndex).getMapDetails().getCoords());
                        }
                        this.dayAgendaList.add(agenda);
                    }
                }
                for (int i = 0; i < this.dayAgendaList.size(); i++) {
                    // Each id sets the flag to false until one matches, which sets true and stops
                    // the loop. The final value is true exactly when some live id matches,
                    // ignoring case. With no live ids the loop never runs and the flag keeps its
                    // default.
                    for (String liveId : this.liveAgendaIds) {
                        if (liveId.equalsIgnoreCase(this.dayAgendaList.get(i).getId())) {
                            this.dayAgendaList.get(i).set_live_status(true);
                            this.dayAgendaList.get(i).get_live_status();
                            break;
                        }
                        this.dayAgendaList.get(i).set_live_status(false);
                    }
                }
                // The label and the raw date go in at the same index, so tab i shows the label for
                // the date whose sessions are under that key.
                this.myAgendaDayNames.add(getDayOfWeek((String) startDates.get(dateIndex)));
                this.myAgendaDates.add((String) startDates.get(dateIndex));
                myAgendachildData.put((String) startDates.get(dateIndex), this.dayAgendaList);
            }
            // Picks today's page among the start dates before the tabs are built; the tab is
            // selected after setupWithViewPager below.
            getPositionCurrentdateMyAgenda();
            this.tabLayout.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.VISIBLE);
            if (myAgendachildData.size() > 0) {
                this.fabMainLayout.setVisibility(View.VISIBLE);
                // The false flag puts the adapter in My Agenda mode. listDataChild is passed as
                // well, so the adapter gets both maps.
                AgendaPagerAdapter agendaPagerAdapter = new AgendaPagerAdapter(getChildFragmentManager(), this.sessionManager, this.myAgendaDayNames, listDataChild, this.myAgendaDates, false, myAgendachildData);
                this.fabDownload.setVisibility(View.VISIBLE);
                this.textViewNoDATA.setVisibility(View.GONE);
                GlobalData.isAgendaTab = false;
                this.viewPager.setAdapter(agendaPagerAdapter);
                // Only one page on each side of the current page is kept alive. The other day
                // pages are rebuilt when the user swipes back to them.
                this.viewPager.setOffscreenPageLimit(1);
                this.tabLayout.setupWithViewPager(this.viewPager);
                this.tabLayout.getTabAt(this.myAgendaDayIndex).select();
                this.contentLayout.setVisibility(View.VISIBLE);
            } else {
                this.contentLayout.setVisibility(View.VISIBLE);
                this.fabMainLayout.setVisibility(View.VISIBLE);
                this.tabLayout.setVisibility(View.GONE);
                this.viewPager.setVisibility(View.GONE);
                this.fabDownload.setVisibility(View.GONE);
                GlobalData.isAgendaTab = false;
                // An empty result hides the tabs and the download button, keeps the FAB row
                // visible, and shows the localised no-saved-sessions text.
                this.textViewNoDATA.setText(this.defaultLang.get_1__you_have_not_saved_any_sessions_yet());
                this.textViewNoDATA.setVisibility(View.VISIBLE);
            }
            // Unselected tab text uses the top text colour at 60% alpha and the selected tab uses
            // it at full alpha.
            this.tabLayout.setTabTextColors(getColorWithAlpha(Color.parseColor(this.top_text_Color), 0.6f), Color.parseColor(this.top_text_Color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each id from the "live_agenda" array. An element that cannot be read as a string is
     * printed and skipped, and the rest are still added.
     */
    private void loadLiveStreamingId(JSONArray liveIds) {
        if (liveIds.length() > 0) {
            for (int i = 0; i < liveIds.length(); i++) {
                try {
                    this.liveAgendaIds.add(liveIds.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the add-appointment / mark-unavailable menu with the same slide-up animation on its
     * four views, and hides the download items so only one sub-menu is visible.
     */
    private void showFABMenu() {
        this.fabMenuOpen = true;
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fabsubmenu);
        this.fabAddAppointment.startAnimation(loadAnimation);
        this.fabMarkUnavailable.startAnimation(loadAnimation);
        this.addAppointmentText.startAnimation(loadAnimation);
        this.markUnavailableText.startAnimation(loadAnimation);
        this.fabAddAppointment.setVisibility(View.VISIBLE);
        this.addAppointmentText.setVisibility(View.VISIBLE);
        this.fabMarkUnavailable.setVisibility(View.VISIBLE);
        this.markUnavailableText.setVisibility(View.VISIBLE);
        this.downloadPdfLayout.setVisibility(View.GONE);
        this.addToCalendarLayout.setVisibility(View.GONE);
    }

    /**
     * This reads dateTime in the session time zone with pattern inputPattern and formats it in the
     * device zone with pattern outputPattern. Any zone id other than "UTC" has "UTC" swapped for
     * "GMT", so "UTC+05:30" becomes "GMT+05:30", the custom-offset form TimeZone.getTimeZone
     * accepts. Unknown ids fall back to GMT.
     */
    public String uTCToLocal(String inputPattern, String outputPattern, String dateTime) {
        // Neither formatter sets a locale, so the default locale applies to both patterns. A
        // string that does not parse is printed and returned unchanged.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        if (this.sessionManager.getTimeZone().equalsIgnoreCase("UTC")) {
            inputFormat.setTimeZone(TimeZone.getTimeZone(this.sessionManager.getTimeZone()));
        } else {
            inputFormat.setTimeZone(TimeZone.getTimeZone(this.sessionManager.getTimeZone().replace("UTC", "GMT")));
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        outputFormat.setTimeZone(TimeZone.getDefault());
        try {
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    @SuppressLint({"NewApi"})
    public void downloadFile(String fileUrl, String name) {
        // DOWNLOAD_COMPLETE comes from the system. The receiver unregisters itself on the first
        // completion it sees, so each download registers it again.
        getActivity().registerReceiver(this.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), Context.RECEIVER_EXPORTED);
        // A name containing "http" is cut to the part after the last slash, so
        // ".../files/agenda.pdf" gives "agenda.pdf". Other names are used as given.
        String fileName = (name.contains("http") || name.contains("https")) ? name.substring(name.lastIndexOf('/') + 1) : name;
        ToastC.show(getActivity(), "Downloading.....");
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService("download");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        // The notification shows during the download and after completion. The file lands in the
        // public Downloads folder under the derived name.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false).setTitle(fileName).setDescription(fileName + "Downloading...").setVisibleInDownloadsUi(true).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager.enqueue(request);
    }

    /**
     * Builds a tab label "weekday, month dd" from a "yyyy-MM-dd" string, with weekday and month
     * names in the language of defaultLang's language code. The date is always parsed with the US
     * locale, so the input digits do not depend on the device language.
     */
    public String getDayOfWeek(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // An unparseable string leaves date null, and the setTime and format calls below then
        // throw.
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gregorianCalendar.setTime(date);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
        int remaining = Integer.parseInt(dayFormat.format(date));
        int dayOfMonth = Integer.parseInt(dayFormat.format(date));
        // count the digits of the day of month
        int i = 0;
        while (remaining > 0) {
            remaining /= 10;
            i++;
        }
        // One digit gets a leading zero: a day field of 05 is parsed as 5, has one digit and gives
        // "05", while 12 has two digits and stays "12".
        String d = i >= 2 ? "" + dayOfMonth : "0" + dayOfMonth;
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.forLanguageTag(this.defaultLang.getLang_code()));
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.forLanguageTag(this.defaultLang.getLang_code()));
        return weekdayFormat.format(date) + ", " + monthFormat.format(date) + " " + d;
    }

    /**
     * Compares the device-local date, formatted "yyyy-MM-dd", with every entry. The last match
     * wins, and with no match agendaDayIndex keeps its previous value. It runs inside
     * doInBackground, before the tabs exist.
     */
    public void getPositionCurrentdateAgenda() {
        String format = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        for (int i = 0; i < this.agendaTimes.size(); i++) {
            if (format.equalsIgnoreCase(this.agendaTimes.get(i))) {
                this.agendaDayIndex = i;
            }
        }
    }

    /**
     * Works the same way over myAgendaDates and sets myAgendaDayIndex for the user-agenda pager.
     */
    public void getPositionCurrentdateMyAgenda() {
        String format = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        for (int i = 0; i < this.myAgendaDates.size(); i++) {
            if (format.equalsIgnoreCase(this.myAgendaDates.get(i))) {
                this.myAgendaDayIndex = i;
            }
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        // The type codes match the requests: 0 adverts, 1 user agenda, 2 saved and blocked ids, 3
        // live ids, 4 download URL. Each case catches its own parse errors, prints them and
        // returns.
        switch (volleyRequestResponse.type) {
            case 0:
                try {
                    JSONObject result = new JSONObject(volleyRequestResponse.output);
                    // Here "success" is read with getString, so a response without that key throws
                    // and nothing is cached or drawn.
                    if (result.getString("success").equalsIgnoreCase("true")) {
                    result.toString();
                    // Caching is a delete followed by an insert, so each event and menu pair keeps
                    // one row. The offline path of getAdvertiesment() reads that row.
                    if (this.databaseHandler.isAdvertiesMentExist(this.sessionManager.getEventId(), this.sessionManager.getMenuid())) {
                        this.databaseHandler.deleteAdvertiesMentData(this.sessionManager.getEventId(), this.sessionManager.getMenuid());
                        this.databaseHandler.insertAdvertiesmentData(this.sessionManager.getEventId(), this.sessionManager.getMenuid(), result.toString());
                    } else {
                        this.databaseHandler.insertAdvertiesmentData(this.sessionManager.getEventId(), this.sessionManager.getMenuid(), result.toString());
                    }
                    getAdvertiesment(result);
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    JSONObject result = new JSONObject(volleyRequestResponse.output);
                    // A false success shows the server's "message" as a toast, and the current
                    // pager is left untouched.
                    if (result.optString("success").equalsIgnoreCase("true")) {
                        loadAgendaData(result.optJSONObject("data"));
                        break;
                    } else {
                        ToastC.show(getActivity(), result.optString("message"));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    JSONObject result = new JSONObject(volleyRequestResponse.output);
                    if (result.optString("success").equalsIgnoreCase("true")) {
                        JSONArray savedIds = result.getJSONArray("data");
                        // "blocked_data" is required, and a response without it throws and skips
                        // this whole case, saved ids included. Its "agenda_id" array is optional.
                        JSONArray blockedIds = result.getJSONObject("blocked_data").optJSONArray("agenda_id");
                        if (savedIds.length() > 0) {
                            for (int j = 0; j < savedIds.length(); j++) {
                                this.savedAgendaIds.add(savedIds.getString(j));
                            }
                        }
                        if (blockedIds != null && blockedIds.length() > 0) {
                            for (int j = 0; j < blockedIds.length(); j++) {
                                this.blockedAgendaIds.add(blockedIds.getString(j));
                            }
                        }
                        // When the app opens straight into My Agenda, the saved ids go no further
                        // here and the user agenda is reloaded. Otherwise they are written to the
                        // database, and that task rebuilds the full agenda.
                        if (this.sessionManager.get_Open_MyAgenda().equalsIgnoreCase("1")) {
                            setButtonColorwhenClickon(false);
                        } else {
                            new updateSavedAgendaData(this.savedAgendaIds).execute(new Void[0]);
                        }
                        new updateBlockedAgendaData(this.blockedAgendaIds).execute(new Void[0]);
                        break;
                    } else {
                        ToastC.show(getActivity(), result.optString("message"));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    JSONObject result = new JSONObject(volleyRequestResponse.output);
                    // The success string is read but does not decide anything here. The
                    // "live_agenda" array is read whatever its value, and a missing key throws and
                    // is swallowed.
                    result.getString("success").equalsIgnoreCase("true");
                    loadLiveStreamingId(result.getJSONArray("live_agenda"));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case 4:
                try {
                    JSONObject result = new JSONObject(volleyRequestResponse.output);
                    if (result.getString("success").equalsIgnoreCase("true")) {
                        String fileUrl = result.getString("data");
                        // The server returns the file URL in "data". The part after the last '/'
                        // becomes the saved file name, and a false success does nothing.
                        downloadFile(fileUrl, fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // View lookups, colours and listeners below all run before the first data load. The data
        // load is started near the end of this method.
        View rootView = layoutInflater.inflate(R.layout.fragment_agenda, viewGroup, false);
        this.sessionManager = new SessionManager(getActivity());
        getActivity().setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);
        this.topAdverViewArrayList = new ArrayList<>();
        this.bottomAdverViewArrayList = new ArrayList<>();
        this.databaseHandler = new SQLiteDatabaseHandler(getActivity());
        this.myAgendaTabButton = rootView.findViewById(R.id.view_agenda);
        this.agendaTabButton = rootView.findViewById(R.id.agenda);
        this.contentLayout = rootView.findViewById(R.id.linear_content);
        this.buttonLayout = rootView.findViewById(R.id.linear_button);
        LinearLayout viewPagerLayout = rootView.findViewById(R.id.linear_vewPager);
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "DMSans-Bold.ttf");
        this.dataLayout = rootView.findViewById(R.id.relativeLayout_Data);
        this.addToCalendarLayout = rootView.findViewById(R.id.LL_AddToCalendar);
        this.downloadPdfLayout = rootView.findViewById(R.id.ll_download_pdf);
        this.tabBar = rootView.findViewById(R.id.relative_tab);
        this.mainLayout = rootView.findViewById(R.id.MainLayout);
        this.frameMainLayout = rootView.findViewById(R.id.frame_mainLayout);
        this.forceLoginLayout = rootView.findViewById(R.id.relativeLayout_forceLogin);
        this.mainLayout = rootView.findViewById(R.id.MainLayout);
        this.nextButton = rootView.findViewById(R.id.txt_next);
        this.fabMainLayout = rootView.findViewById(R.id.linearfabMain);
        this.mainFabLayout = rootView.findViewById(R.id.linear_mainfab);
        this.fabMain = rootView.findViewById(R.id.fab);
        this.fabDownload = rootView.findViewById(R.id.fabdownload);
        this.fabDownloadPdf = rootView.findViewById(R.id.fabView6);
        this.fabDownloadZip = rootView.findViewById(R.id.fabView7);
        this.fabAddAppointment = rootView.findViewById(R.id.fab1);
        this.addAppointmentText = rootView.findViewById(R.id.txt_addappointment);
        this.markUnavailableText = rootView.findViewById(R.id.txt_markunavailable);
        this.downloadPdfText = rootView.findViewById(R.id.fab_download_pdf);
        this.addToCalendarText = rootView.findViewById(R.id.fab_AddToCalendar);
        this.welcomeScreenLayout = rootView.findViewById(R.id.relative_welcomeScreen);
        this.webView = rootView.findViewById(R.id.agenda_webview);
        this.tabLayout = rootView.findViewById(R.id.Agenda_tab_layout);
        this.viewPager = rootView.findViewById(R.id.Agenda_view_pager);
        this.textViewNoDATA = rootView.findViewById(R.id.textViewNoDATA);
        this.fabMarkUnavailable = rootView.findViewById(R.id.fab4);
        this.defaultLang = this.sessionManager.getMultiLangString();
        // Logged-out users never see the main FAB, so the appointment menu cannot be opened.
        if (!this.sessionManager.isLogin()) {
            this.fabMain.setVisibility(View.GONE);
        }
        // No arguments leaves isMeeting false, so the welcome-page check below runs normally.
        if (getArguments() != null) {
            this.isMeeting = getArguments().getBoolean("isMeeting");
        }
        // The window resizes when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // onResume reads this value and, when it is "agenda", asks MainActivity for updated agenda
        // data.
        GlobalData.currentModuleForOnResume = "agenda";
        this.myAgendaTabButton.setText(this.defaultLang.get1ViewMyAgenda());
        this.agendaTabButton.setText(this.defaultLang.get1SortByTime());
        this.agendaTabButton.setTypeface(this.typeface);
        this.myAgendaTabButton.setTypeface(this.typeface);
        this.addAppointmentText.setText(this.defaultLang.get_1add_appointment());
        this.nextButton.setText(this.defaultLang.get_1proceed());
        this.markUnavailableText.setText(this.defaultLang.get_1mark_unavailable());
        this.top_back_Color = this.sessionManager.getTopBackColor();
        this.top_text_Color = this.sessionManager.getTopTextColor();
        this.fun_top_back_Color = this.sessionManager.getFunTopBackColor();
        this.fun_top_text_Color = this.sessionManager.getFunTopTextColor();
        // Live ids are requested before any list is built, but the reply is asynchronous. A list
        // built before it arrives gets no live flags.
        getLiveStreamingID();
        GradientDrawable createShapeDrawable = AppUiHelper.createShapeDrawable(GradientDrawable.RECTANGLE);
        createShapeDrawable.setColor(Color.parseColor(this.sessionManager.getTopBackColor()));
        createShapeDrawable.setCornerRadius(getResources().getDimension(R.dimen._10sdp));
        this.fabMain.setBackground(createShapeDrawable);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(this.sessionManager, gradientDrawable);
        GradientDrawable addAppointmentDrawable = AppUiHelper.setBackgroundShape(this.fabAddAppointment, gradientDrawable, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(this.sessionManager, addAppointmentDrawable);
        GradientDrawable markUnavailableDrawable = AppUiHelper.setBackgroundShape(this.fabMarkUnavailable, addAppointmentDrawable, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(this.sessionManager, markUnavailableDrawable);
        GradientDrawable downloadPdfDrawable = AppUiHelper.setBackgroundShape(this.fabDownloadPdf, markUnavailableDrawable, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(this.sessionManager, downloadPdfDrawable);
        GradientDrawable downloadZipDrawable = AppUiHelper.setBackgroundShape(this.fabDownloadZip, downloadPdfDrawable, GradientDrawable.OVAL);
        AppUiHelper.applyTopBackColor(this.sessionManager, downloadZipDrawable);
        this.fabDownload.setBackground(downloadZipDrawable);
        AppUiHelper.applyTopTextColorFilter(this.sessionManager, this.fabAddAppointment);
        AppUiHelper.applyTopTextColorFilter(this.sessionManager, this.fabMarkUnavailable);
        AppUiHelper.applyTopTextColorFilter(this.sessionManager, this.fabDownload);
        AppUiHelper.applyTopTextColorFilter(this.sessionManager, this.fabDownloadPdf);
        AppUiHelper.applyTopTextColorFilter(this.sessionManager, this.fabDownloadZip);
        this.fabAddAppointment.setVisibility(View.GONE);
        this.fabMarkUnavailable.setVisibility(View.GONE);
        this.addAppointmentText.setVisibility(View.GONE);
        this.markUnavailableText.setVisibility(View.GONE);
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setShape(GradientDrawable.RECTANGLE);
        buttonDrawable.setCornerRadius(13.0f);
        // Header status "1" styles the tabs, button row and proceed button with the fun_ colour
        // pair. Any other value uses the top colours and also paints contentLayout.
        if (this.sessionManager.getHeaderStatus().equalsIgnoreCase("1")) {
            this.tabLayout.setTabTextColors(Color.parseColor(this.fun_top_back_Color), Color.parseColor(this.fun_top_text_Color));
            this.tabLayout.setBackgroundColor(Color.parseColor(this.fun_top_back_Color));
            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(this.fun_top_text_Color));
            this.myAgendaTabButton.setBackgroundColor(Color.parseColor(this.fun_top_back_Color));
            this.myAgendaTabButton.setTextColor(Color.parseColor(this.fun_top_text_Color));
            buttonDrawable.setColor(Color.parseColor(this.fun_top_back_Color));
            this.nextButton.setBackground(buttonDrawable);
            this.nextButton.setTextColor(Color.parseColor(this.fun_top_text_Color));
            this.tabBar.setBackgroundColor(Color.parseColor(this.fun_top_back_Color));
        } else {
            this.tabLayout.setTabTextColors(Color.parseColor(this.top_text_Color), Color.parseColor(this.top_text_Color));
            this.tabLayout.setBackgroundColor(Color.parseColor(this.top_back_Color));
            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(this.top_text_Color));
            this.contentLayout.setBackgroundColor(Color.parseColor(this.top_back_Color));
            this.myAgendaTabButton.setBackgroundColor(Color.parseColor(this.top_back_Color));
            this.myAgendaTabButton.setTextColor(Color.parseColor(this.top_back_Color));
            this.tabBar.setBackgroundColor(Color.parseColor(this.top_back_Color));
            buttonDrawable.setColor(Color.parseColor(this.top_back_Color));
            this.nextButton.setBackground(buttonDrawable);
            this.nextButton.setTextColor(Color.parseColor(this.top_text_Color));
        }
        // Pushes the current fragment code onto the stack, opens fragment 113 with "fromAgenda" in
        // its arguments, clears the FAB row background and closes the menu.
        this.fabAddAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.Fragment_Stack.push(Integer.valueOf(GlobalData.CURRENT_FRAG));
                Bundle arguments = new Bundle();
                arguments.putString("fromAgenda", "fromAgenda");
                GlobalData.CURRENT_FRAG = 113;
                ((MainActivity) Agenda_Fragment.this.getActivity()).loadFragment(arguments);
                Agenda_Fragment.this.fabMainLayout.setBackground(null);
                Agenda_Fragment.this.closeFABMenu();
            }
        });
        // Toggles the appointment menu, then plays the rotation that matches the new state:
        // rotate_fabmain after opening, rotate_fabmainreverse after closing.
        this.fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Agenda_Fragment.this.fabMenuOpen) {
                    Agenda_Fragment.this.showFABMenu();
                } else {
                    Agenda_Fragment.this.closeFABMenu();
                    Agenda_Fragment.this.fabMainLayout.setBackground(null);
                }
                if (Agenda_Fragment.this.fabMenuOpen) {
                    Agenda_Fragment.this.fabMain.startAnimation(AnimationUtils.loadAnimation(Agenda_Fragment.this.getContext(), R.anim.rotate_fabmain));
                } else {
                    Agenda_Fragment.this.fabMain.startAnimation(AnimationUtils.loadAnimation(Agenda_Fragment.this.getContext(), R.anim.rotate_fabmainreverse));
                }
            }
        });
        this.fabAddAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.Fragment_Stack.push(Integer.valueOf(GlobalData.CURRENT_FRAG));
                Bundle arguments = new Bundle();
                arguments.putString("fromAgenda", "fromAgenda");
                GlobalData.CURRENT_FRAG = 113;
                ((MainActivity) Agenda_Fragment.this.getActivity()).loadFragment(arguments);
                Agenda_Fragment.this.fabMainLayout.setBackground(null);
                Agenda_Fragment.this.closeFABMenu();
            }
        });
        // Mark-unavailable opens the same target, 113, with the same "fromAgenda" argument as
        // add-appointment.
        this.fabMarkUnavailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.Fragment_Stack.push(Integer.valueOf(GlobalData.CURRENT_FRAG));
                Bundle arguments = new Bundle();
                arguments.putString("fromAgenda", "fromAgenda");
                GlobalData.CURRENT_FRAG = 113;
                ((MainActivity) Agenda_Fragment.this.getActivity()).loadFragment(arguments);
                Agenda_Fragment.this.fabMainLayout.setBackground(null);
                Agenda_Fragment.this.closeFABMenu();
            }
        });
        // Toggles the download menu on each tap.
        this.fabDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Agenda_Fragment.this.downloadMenuOpen) {
                    Agenda_Fragment.this.DownloadShowFABMenu();
                } else {
                    Agenda_Fragment.this.DownloadCloseFABMenu();
                    Agenda_Fragment.this.fabMainLayout.setBackground(null);
                }
            }
        });
        // Each download item sends a type-4 request, and the response handler enqueues the file
        // with DownloadManager.
        this.fabDownloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Agenda_Fragment.this.downloadPdfFile();
            }
        });
        this.fabDownloadZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Agenda_Fragment.this.downloadZipFile();
            }
        });
        // Dismisses the welcome page and shows the agenda data and both FAB layouts.
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Agenda_Fragment.this.dataLayout.setVisibility(View.VISIBLE);
                Agenda_Fragment.this.mainFabLayout.setVisibility(View.VISIBLE);
                Agenda_Fragment.this.fabMainLayout.setVisibility(View.VISIBLE);
                Agenda_Fragment.this.welcomeScreenLayout.setVisibility(View.GONE);
            }
        });
        // A logged-in user always sees the content. A logged-out user is blocked by the
        // force-login layout only when getIsForceLogin() is "1".
        if (this.sessionManager.isLogin()) {
            this.forceLoginLayout.setVisibility(View.GONE);
            this.frameMainLayout.setVisibility(View.VISIBLE);
        } else {
            this.sessionManager.getIsForceLogin();
            if (this.sessionManager.getIsForceLogin().equalsIgnoreCase("1")) {
                this.forceLoginLayout.setVisibility(View.VISIBLE);
                this.frameMainLayout.setVisibility(View.GONE);
            } else {
                this.forceLoginLayout.setVisibility(View.GONE);
                this.frameMainLayout.setVisibility(View.VISIBLE);
            }
        }
        // setOnClickListener makes the view clickable, so the first branch runs only if something
        // later makes it non-clickable. In practice a tap switches back to the full agenda only
        // while openMyAgendaPending is set, meaning My Agenda was chosen and no full pager has
        // been built since.
        this.agendaTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.isClickable()) {
                    Agenda_Fragment.this.sessionManager.SetAgendaorMyagendastatus("0");
                    Agenda_Fragment.this.setButtonColorwhenClickon(true);
                } else if (Agenda_Fragment.this.openMyAgendaPending) {
                    Agenda_Fragment.this.sessionManager.SetAgendaorMyagendastatus("0");
                    Agenda_Fragment.this.setButtonColorwhenClickon(true);
                }
            }
        });
        // The method reference passes the tapped view to applyMyAgendaSelection, which does not
        // use it.
        this.myAgendaTabButton.setOnClickListener(this::applyMyAgendaSelection);
        // The welcome page is considered only on the non-UID version and when not opened as a
        // meeting. A pending welcomScreenHide skips it once and is cleared.
        if (!GlobalData.checkForUIDVersion() && !this.isMeeting) {
            if (GlobalData.welcomScreenHide) {
                this.dataLayout.setVisibility(View.VISIBLE);
                this.welcomeScreenLayout.setVisibility(View.GONE);
                GlobalData.welcomScreenHide = false;
            } else {
                getWelcomeScreenData();
            }
        } else {
            this.dataLayout.setVisibility(View.VISIBLE);
            this.welcomeScreenLayout.setVisibility(View.GONE);
        }
        try {
            // Starting state: the full-agenda button looks selected. setButtonColorwhenClickon
            // restyles both buttons when the mode changes.
            this.agendaTabButton.setBackground(getResources().getDrawable(R.drawable.round_agenda_bg));
            this.agendaTabButton.setTextColor(Color.parseColor(this.sessionManager.getTopBackColor()));
            this.myAgendaTabButton.setBackground(getResources().getDrawable(R.drawable.trans_bg_agenda));
            this.myAgendaTabButton.setTextColor(getResources().getColor(R.color.speaker_list_lineColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the app opens straight into My Agenda, the full-agenda button is hidden.
        // performClick runs applyMyAgendaSelection synchronously, so status "1" is stored and the
        // user agenda is requested.
        if (this.sessionManager.get_Open_MyAgenda().equalsIgnoreCase("1")) {
            this.agendaTabButton.setVisibility(View.GONE);
            this.myAgendaTabButton.performClick();
            setButtonColorwhenClickon(false);
        } else {
            // Otherwise the user id is written into the local agenda rows first. Its onPostExecute
            // then starts the saved-agenda fetch, so that fetch never runs before the write.
            new agendaUpdateUserId().execute(new Void[0]);
        }
        // Adverts load on their own, whatever mode the agenda is in.
        getAdvertiesment();
        setUpData();
        // The appointment FAB row is shown only when the stored mode is My Agenda ("1").
        if (this.sessionManager.getAgendaorMyagendastatus().equals("1")) {
            this.mainFabLayout.setVisibility(View.VISIBLE);
        } else {
            this.mainFabLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts an EventBusClearFilter("done") event each time the fragment pauses.
        EventBus.getDefault().post(new EventBusClearFilter("done"));
        // These seven calls must stay matched with the seven registrations in onResume, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        getActivity().unregisterReceiver(this.broadcastReceiver);
        getActivity().unregisterReceiver(this.broadcastAgendaReceiver);
        getActivity().unregisterReceiver(this.boradCastForMyAgendaUpdate);
        getActivity().unregisterReceiver(this.boradCastForSavedAgendaRefresh);
        getActivity().unregisterReceiver(this.updateMyAgendaRemovebroadcast);
        getActivity().unregisterReceiver(this.hideTabsReceiver);
        getActivity().unregisterReceiver(this.showTabsReceiver);
    }

    /**
     * Every registration uses Context.RECEIVER_EXPORTED, and the receivers are registered again on
     * each resume.
     */
    @Override
    @SuppressLint({"NewApi"})
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(this.broadcastReceiver, new IntentFilter("com.AITL21.updateMyAgedaDataBroadCast"), Context.RECEIVER_EXPORTED);
        getActivity().registerReceiver(this.broadcastAgendaReceiver, new IntentFilter("com.AITL21.updateAgedaDataBroadCast"), Context.RECEIVER_EXPORTED);
        getActivity().registerReceiver(this.boradCastForMyAgendaUpdate, new IntentFilter("com.AITL21.updateMyAgedaDataBroadCastSaved"), Context.RECEIVER_EXPORTED);
        getActivity().registerReceiver(this.boradCastForSavedAgendaRefresh, new IntentFilter("com.AITL21.userwiseAgendaRefresh"), Context.RECEIVER_EXPORTED);
        getActivity().registerReceiver(this.updateMyAgendaRemovebroadcast, new IntentFilter("com.AITL21.updateMyAgendaRemove"), Context.RECEIVER_EXPORTED);
        getActivity().registerReceiver(this.hideTabsReceiver, new IntentFilter("com.AITL21.hideAgendaTabs"), Context.RECEIVER_EXPORTED);
        getActivity().registerReceiver(this.showTabsReceiver, new IntentFilter("com.AITL21.showAgendaTabs"), Context.RECEIVER_EXPORTED);
        // Runs only while onCreateView's "agenda" value is still current, and asks MainActivity to
        // fetch updated data for the agenda module.
        if (GlobalData.currentModuleForOnResume.equalsIgnoreCase("agenda")) {
            ((MainActivity) getActivity()).getUpdatedDataFromParticularmodule("agenda");
        }
    }

    /**
     * Sets fragment code 6 and has MainActivity rebuild this screen.
     */
    public void reloadFragment() {
        GlobalData.CURRENT_FRAG = 6;
        ((MainActivity) getActivity()).reloadFragment();
    }

    /**
     * true rebuilds the full agenda from the database and styles the Agenda button as selected.
     * false requests the user agenda and styles My Agenda as selected. The styling is applied as
     * soon as the asynchronous load starts, before any data arrives.
     */
    public void setButtonColorwhenClickon(boolean agendaTab) {
        try {
            if (agendaTab) {
                getAgendaData();
                this.agendaTabButton.setBackground(getResources().getDrawable(R.drawable.round_agenda_bg));
                this.agendaTabButton.setTextColor(Color.parseColor(this.sessionManager.getTopBackColor()));
                this.myAgendaTabButton.setBackground(getResources().getDrawable(R.drawable.trans_bg_agenda));
                this.myAgendaTabButton.setTextColor(getResources().getColor(R.color.speaker_list_lineColor));
                return;
            }
            getUserAgenda();
            this.myAgendaTabButton.setBackground(getResources().getDrawable(R.drawable.round_agenda_bg));
            this.myAgendaTabButton.setTextColor(Color.parseColor(this.sessionManager.getTopBackColor()));
            this.agendaTabButton.setBackground(getResources().getDrawable(R.drawable.trans_bg_agenda));
            this.agendaTabButton.setTextColor(getResources().getColor(R.color.speaker_list_lineColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpData() {
        // TabLayout calls onTabUnselected for the old tab before onTabSelected for the new one.
        // The unselect handler dims both states to 60%, and the select handler then restores full
        // colour for the selected state.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Agenda_Fragment.this.tabLayout.setTabTextColors(Agenda_Fragment.this.getColorWithAlpha(Color.parseColor(Agenda_Fragment.this.top_text_Color), 0.6f), Color.parseColor(Agenda_Fragment.this.top_text_Color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Agenda_Fragment.this.tabLayout.setTabTextColors(Agenda_Fragment.this.getColorWithAlpha(Color.parseColor(Agenda_Fragment.this.top_text_Color), 0.6f), Agenda_Fragment.this.getColorWithAlpha(Color.parseColor(Agenda_Fragment.this.top_text_Color), 0.6f));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * This builds one pager page per date from the local database. doInBackground fills the
     * task's own collections off the main thread, and onPostExecute publishes them on it.
     */
    public class getAgendaData extends AsyncTask<Void, Void, Void> {
        /**
         * These task-owned collections are filled in the background and swapped into the
         * fragment's fields only in onPostExecute, so the pager never sees half-built lists.
         */
        private final ArrayList<String> timeStringList = new ArrayList<>();
        private final ArrayList<String> dataHeader = new ArrayList<>();
        private final HashMap<String, ArrayList<Agenda>> dataChild = new HashMap<>();

        @Override
        @RequiresApi(api = 26)
        public final Void doInBackground(Void... voidArr) {
            // This step and the index lookup below write fragment fields from the background
            // thread, not the main thread.
            Agenda_Fragment.this.agendaTimes = Agenda_Fragment.this.databaseHandler.getAgendaTimeList(Agenda_Fragment.this.sessionManager.getEventId(), Agenda_Fragment.this.sessionManager.getAgendaCategoryId());
            Agenda_Fragment.this.getPositionCurrentdateAgenda();
            for (int i = 0; i < Agenda_Fragment.this.agendaTimes.size(); i++) {
                Agenda_Fragment.this.agendaList = new ArrayList<>();
                // Sort order "1" takes the database's time ordering, and "0" takes the plain list
                // sorted by SortComparator. Any other value leaves an empty list, so that date
                // gets a page with no sessions.
                if (Agenda_Fragment.this.sessionManager.getAgendaSortOrder().equalsIgnoreCase("1")) {
                    Agenda_Fragment.this.agendaList = Agenda_Fragment.this.databaseHandler.getAgendaListDataByTimeOrderByTime(Agenda_Fragment.this.sessionManager.getEventId(), Agenda_Fragment.this.agendaTimes.get(i), Agenda_Fragment.this.sessionManager.getAgendaCategoryId());
                } else if (Agenda_Fragment.this.sessionManager.getAgendaSortOrder().equalsIgnoreCase("0")) {
                    Agenda_Fragment.this.agendaList = Agenda_Fragment.this.databaseHandler.getAgendaListDataByTime(Agenda_Fragment.this.sessionManager.getEventId(), Agenda_Fragment.this.agendaTimes.get(i), Agenda_Fragment.this.sessionManager.getAgendaCategoryId());
                    Collections.sort(Agenda_Fragment.this.agendaList, Agenda_Fragment.this.new SortComparator());
                }
                for (int j = 0; j < Agenda_Fragment.this.agendaList.size(); j++) {
                    // The same live-flag rule as loadAgendaData: each agenda id is compared with
                    // every live id, ignoring case, and the flag ends true only on a match.
                    for (String liveId : Agenda_Fragment.this.liveAgendaIds) {
                        if (liveId.equalsIgnoreCase(Agenda_Fragment.this.agendaList.get(j).getAgendaId())) {
                            Agenda_Fragment.this.agendaList.get(j).setIs_Active(true);
                            Agenda_Fragment.this.agendaList.get(j).getIs_Active();
                            break;
                        }
                        Agenda_Fragment.this.agendaList.get(j).setIs_Active(false);
                    }
                }
                this.timeStringList.add(Agenda_Fragment.this.agendaTimes.get(i));
                this.dataHeader.add(Agenda_Fragment.this.getDayOfWeek(Agenda_Fragment.this.agendaTimes.get(i)));
                // Each date gets its own list object, because agendaList is replaced at the top of
                // every iteration.
                this.dataChild.put(Agenda_Fragment.this.agendaTimes.get(i), Agenda_Fragment.this.agendaList);
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Clears the collections on the main thread before the background work starts.
            Agenda_Fragment.listDataChild.clear();
            Agenda_Fragment.this.templistDataChild.clear();
            Agenda_Fragment.this.listDataHeader.clear();
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            Agenda_Fragment.this.agendaTimeStringList = this.timeStringList;
            Agenda_Fragment.this.listDataHeader = this.dataHeader;
            Agenda_Fragment.listDataChild = this.dataChild;
            try {
                // With no dates, the no-data text and FAB row appear only when there is no welcome
                // content. Otherwise both stay hidden, so the welcome page is the only thing
                // shown.
                if (Agenda_Fragment.listDataChild.size() <= 0) {
                    Agenda_Fragment.this.contentLayout.setVisibility(View.VISIBLE);
                    Agenda_Fragment.this.tabLayout.setVisibility(View.GONE);
                    Agenda_Fragment.this.viewPager.setVisibility(View.GONE);
                    if (Agenda_Fragment.this.welcomeScreenData == null || Agenda_Fragment.this.welcomeScreenData.isEmpty()) {
                        Agenda_Fragment.this.fabMainLayout.setVisibility(View.VISIBLE);
                        Agenda_Fragment.this.textViewNoDATA.setVisibility(View.VISIBLE);
                    } else {
                        Agenda_Fragment.this.fabMainLayout.setVisibility(View.GONE);
                        Agenda_Fragment.this.textViewNoDATA.setVisibility(View.GONE);
                    }
                } else {
                    Agenda_Fragment.this.tabLayout.setVisibility(View.VISIBLE);
                    Agenda_Fragment.this.viewPager.setVisibility(View.VISIBLE);
                    GlobalData.isAgendaTab = true;
                    Agenda_Fragment.this.fabMainLayout.setVisibility(View.GONE);
                    // The true flag puts the adapter in full-agenda mode. It still receives the
                    // static user-agenda map from the last user-agenda load.
                    AgendaPagerAdapter agendaPagerAdapter = new AgendaPagerAdapter(Agenda_Fragment.this.getChildFragmentManager(), Agenda_Fragment.this.sessionManager, Agenda_Fragment.this.listDataHeader, Agenda_Fragment.listDataChild, Agenda_Fragment.this.agendaTimeStringList, true, Agenda_Fragment.myAgendachildData);
                    Agenda_Fragment.this.viewPager.setAdapter(agendaPagerAdapter);
                    Agenda_Fragment.this.viewPager.setOffscreenPageLimit(1);
                    Agenda_Fragment.this.tabLayout.setupWithViewPager(Agenda_Fragment.this.viewPager);
                    Agenda_Fragment.this.textViewNoDATA.setVisibility(View.GONE);
                    Agenda_Fragment.this.tabLayout.setTabTextColors(Agenda_Fragment.this.getColorWithAlpha(Color.parseColor(Agenda_Fragment.this.top_text_Color), 0.6f), Color.parseColor(Agenda_Fragment.this.top_text_Color));
                    // Selects today's page if today is one of the dates, otherwise the index set
                    // earlier.
                    Agenda_Fragment.this.tabLayout.getTabAt(Agenda_Fragment.this.agendaDayIndex).select();
                    Agenda_Fragment.this.openMyAgendaPending = false;
                    Agenda_Fragment.this.contentLayout.setVisibility(View.VISIBLE);
                }
                // When the stored mode is My Agenda and the local-time status is "1", the full
                // agenda just built is replaced straight away by a user-agenda request.
                if (Agenda_Fragment.this.sessionManager.getAgendaorMyagendastatus().equals("1") && Agenda_Fragment.this.sessionManager.getLocalTimestatus().equals("1")) {
                    Agenda_Fragment.this.setButtonColorwhenClickon(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Orders sessions by their numeric sort_order, ascending. An empty sort_order counts as 9999,
     * so "3" against "" gives 3 - 9999 < 0 and the numbered session comes first. A non-numeric
     * value makes Integer.parseInt throw during the sort.
     */
    public class SortComparator implements Comparator<Object> {
        @Override
        public int compare(Object first, Object second) {
            int secondOrder = 9999;
            int firstOrder = first instanceof Agenda ? ((Agenda) first).getSort_order().isEmpty() ? 9999 : Integer.parseInt(((Agenda) first).getSort_order()) : 0;
            if (second instanceof Agenda) {
                secondOrder = ((Agenda) second).getSort_order().isEmpty() ? 9999 : Integer.parseInt(((Agenda) second).getSort_order());
            } else {
                // A non-Agenda argument counts as 0, so it sorts ahead of every numbered Agenda.
                secondOrder = 0;
            }
            return firstOrder - secondOrder;
        }
    }

    /**
     * Writes saved-session state to the database off the main thread, then rebuilds the full
     * agenda. It runs from a type-2 response or from updateMyAgendaRemovebroadcast.
     */
    public class updateSavedAgendaData extends AsyncTask<Void, Void, Void> {

        public final ArrayList<String> agendaIds;

        public updateSavedAgendaData(ArrayList<String> agendaIds) {
            this.agendaIds = agendaIds;
        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            // An empty id list takes the database call that handles the case where no session is
            // saved, instead of updating by id.
            if (this.agendaIds.size() <= 0) {
                Agenda_Fragment.this.databaseHandler.updatesaveAgendaStatuswhenNoneOfSaved(Agenda_Fragment.this.sessionManager.getEventId(), Agenda_Fragment.this.sessionManager.getUserId());
                return null;
            }
            Agenda_Fragment.this.databaseHandler.updatesaveAgendaStatus(Agenda_Fragment.this.sessionManager.getEventId(), Agenda_Fragment.this.sessionManager.getUserId(), this.agendaIds);
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Rebuilding on the main thread after the write makes the new pager read the updated
            // saved state.
            Agenda_Fragment.this.setButtonColorwhenClickon(true);
            super.onPostExecute(result);
        }
    }

    public class updateBlockedAgendaData extends AsyncTask<Void, Void, Void> {
        public final ArrayList<String> id_block;

        public updateBlockedAgendaData(ArrayList<String> blockedIds) {
            this.id_block = blockedIds;
        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            this.id_block.size();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Handles pop-up windows from the welcome page. Each request gets a new child WebView added
     * inside the original, and its links go through clickEvent like the main page's.
     */
    public class MyWebChromeclient extends WebChromeClient {
        private MyWebChromeclient() {
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
            WebView childWebView = new WebView(Agenda_Fragment.this.getActivity());
            webView.addView(childWebView);
            ((WebView.WebViewTransport) message.obj).setWebView(childWebView);
            message.sendToTarget();
            childWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Agenda_Fragment.this.clickEvent(url);
                    return true;
                }
            });
            return true;
        }
    }

    /**
     * First step of the full-agenda chain: it writes the current user id into the local agenda
     * rows in the background, then fetches saved ids on the main thread.
     */
    public class agendaUpdateUserId extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voidArr) {
            Agenda_Fragment.this.databaseHandler.updateAgendaUserID(Agenda_Fragment.this.sessionManager.getEventId(), Agenda_Fragment.this.sessionManager.getUserId());
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // getSavedAgendaData starts only after the user-id write finishes. Any exception
                // from it is printed rather than stopping the fragment.
                Agenda_Fragment.this.getSavedAgendaData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
