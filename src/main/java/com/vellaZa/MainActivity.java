/*
 * Hosts every screen of the app in one content frame, choosing it by the shared number
 * GlobalData.CURRENT_FRAG. Navigation code pushes the current number on GlobalData.Fragment_Stack,
 * sets the new one and calls loadFragment, which builds the screen, attaches its arguments,
 * remembered per number so going back restores them, and replaces the frame; going back pops a
 * number and loads again. onCreate sends a user without a login to the login screen, then builds
 * the toolbar menus, the map sheet from the session's images and the first screen. Module data
 * refreshes, deep links, map taps, notification pickers and gallery results all feed into this
 * same path.
 */
package com.vellaZa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.vellaZa.Activity.LoginMainScreen;
import com.vellaZa.Adapter.Agenda.AgendaListingLiveStreaming;
import com.vellaZa.Activity.VirtualMeetingActivity;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.HomeScreenMap;
import com.vellaZa.Bean.Map.MapCoordinatesDetails;
import com.vellaZa.Adapter.ContinuedEducation.ContinuedEducationGroupFragment;
import com.vellaZa.Fragment.ActivityModule.ActivityCommentView_Fragment;
import com.vellaZa.Fragment.ActivityModule.ActivityDetailAllInOneModule_Fragment;
import com.vellaZa.Fragment.ActivityModule.ActivityGroupFragment;
import com.vellaZa.Fragment.ActivityModule.ActivitySharePost_Fragment;
import com.vellaZa.Fragment.ActivityModule.ActivityTabFragment;
import com.vellaZa.Fragment.ContinuedEducationModule.ContinuedEducationTab_Fragment;
import com.vellaZa.Fragment.DocumentModule.Agenda_Document_Detail_fragment;
import com.vellaZa.Fragment.DocumentModule.DocumentDescription_Fragment;
import com.vellaZa.Fragment.DocumentModule.DocumentFeedback_Fragment;
import com.vellaZa.Fragment.DocumentModule.DocumentWebView;
import com.vellaZa.Fragment.DocumentModule.Document_Detail_fragment;
import com.vellaZa.Fragment.EditProfileModule.ProfileEditAboutYou_activity;
import com.vellaZa.Fragment.EventList_Fragment;
import com.vellaZa.Fragment.FacebookModule.FacebookFeed_Fragment;
import com.vellaZa.Fragment.FundraisingModule.Fundrising_Home_Fragment;
import com.vellaZa.Fragment.Gamification.Gamification_Fragment;
import com.vellaZa.Fragment.InstagramModule.InstagramFeed_Fragment;
import com.vellaZa.Fragment.MatchMaking_Fragment;
import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_Fragment;
import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_seeMyPhotoFragment;
import com.vellaZa.Fragment.Photo_Fragment;
import com.vellaZa.Fragment.SpeakerCategoryList_NewFragment;
import com.vellaZa.Fragment.SpeakerList_Fragment;
import com.vellaZa.Fragment.Speaker_Detail_Fragment;
import com.vellaZa.Fragment.SurveyModule.SurveyCategoryList_Fragment;
import com.vellaZa.Fragment.SurveyModule.SurveyGroupFragment;
import com.vellaZa.Fragment.SurveyModule.Survey_Fragment;
import com.vellaZa.Fragment.AgendaModule.View_Agenda_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeCategory_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeFullCompanyDirectory_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.Attendee_Detail_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupChatDetailFragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupCreateFormFragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupListingFragment;
import com.vellaZa.Fragment.Agenda_Fragment;
import com.vellaZa.Fragment.ExhibitorFragment.ExhibitorListingFromSubCategoryList;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_New_Detail_Fragment;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_ParentCategoryList_Fragment;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_Product_DetailFragment;
import com.vellaZa.Fragment.Favourite_SessionList;
import com.vellaZa.Fragment.GroupModuleList.AgendaGroupListFragment;
import com.vellaZa.Fragment.GroupModuleList.MapGroupListFragment;
import com.vellaZa.Fragment.MapModule.MapListFragment;
import com.vellaZa.Fragment.MapModule.Map_Detail_Fragment;
import com.vellaZa.Fragment.HomeFragment;
import com.vellaZa.Fragment.LiveStreamingModule.LiveSessionListFragment;
import com.vellaZa.Fragment.LiveStreamingModule.LiveStreemingSessionFragment;
import com.vellaZa.Fragment.LiveStreamingModule.MeetingRoomSessionFragment;
import com.vellaZa.Fragment.Notifications.NewNotification_Fragment;
import com.vellaZa.Fragment.Notifications.Notification_New_Fragment;
import com.vellaZa.Fragment.Notifications.SelectAttendeeFragment;
import com.vellaZa.Fragment.QandAModule.QADetailModule_Fragment;
import com.vellaZa.Fragment.PrivateMessage.GroupMessage_Fragment;
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageNewDetails_Fragment;
import com.vellaZa.Fragment.PrivateMessage.GroupProfileFragment;
import com.vellaZa.Fragment.PrivateMessage.Private_Message_Fragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMeetingAttendeeAcceptedListFragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMeetingMyGroupMeetingFragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingBlockViewList_Fragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingBlock_Fragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingFragment;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingListFragment_newModule;
import com.vellaZa.Fragment.Sponsor_Detail_Fragment;
import com.vellaZa.Fragment.TwitterFeed_Fragment;
import com.vellaZa.Fragment.cms.Webview_Fragment;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.crosswall.photo.pick.PickConfig;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyRequest;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's host: the toolbar with its search and menu, the drawer, the map sheet, and the screen
 * that GlobalData.CURRENT_FRAG names (loadFragment). The screens a user came from wait on
 * GlobalData.Fragment_Stack; back returns to them.
 */
public class MainActivity extends AppCompatActivity {

    /** What the agenda screen offers to the toolbar's search and filter. */
    public interface Action {
        void clearFilter();

        /**
         * The toolbar's filter item calls this on the registered action; while none is registered
         * the tap does nothing.
         */
        void openFilter();

        void setPDFClick();

        void setZipClick();
    }

    /**
     * Assigned in onCreate only after the login check, so it stays null when the activity finishes
     * early for lack of a login.
     */
    public SessionManager sessionManager;
    /**
     * Refers to the same object as sessionManager, kept under a second name.
     */
    public SessionManager language;
    /**
     * The labels in the user's language, read from the session once in onCreate.
     */
    public DefaultLanguage.DefaultLang labels;
    public GlobalData GLOBAL = new GlobalData();
    public String meetingMode;

    public AppBarLayout appBarLayout;
    public SearchView searchView;
    public View mapLayout, loadingView;
    private DrawerLayout drawerLayout;
    private View toolbarContent;
    /**
     * Set by the shown screen through setListener and read by the filter item and
     * getFilterableAdapter.
     */
    private Action action;
    /**
     * Arguments waiting for the next loadFragment; each path through loadFragment sets this back
     * to null, so they never reach a later screen.
     */
    private Bundle fragmentArguments;

    /** The pages of the map sheet, and the tap areas of each loaded page. */
    public ArrayList<HomeScreenMap> homePageDynamicImages = new ArrayList<>();
    public ArrayList<ArrayList<MapCoordinatesDetails>> mapCoordinatesArray = new ArrayList<>();
    /**
     * The map page in view, updated by the pager as the user swipes.
     */
    public int bottomSheetPosition = 0;
    public int is_map_enabled = 0;
    public String rectLeft, rectTop, rectRight, rectBottom;
    public Paint mapPaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so a user without a login never sees the main layout;
        // finish keeps back from returning to it.
        if (!new SessionManager(this).isLogin()) {
            startActivity(new Intent(this, LoginMainScreen.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        sessionManager = new SessionManager(this);
        language = sessionManager;
        labels = sessionManager.getMultiLangString();
        meetingMode = sessionManager.getMeetingMode();

        drawerLayout = findViewById(R.id.drawer_layout);
        appBarLayout = findViewById(R.id.appBarLayout);
        searchView = findViewById(R.id.searchView);
        toolbarContent = findViewById(R.id.toolbarContent);
        mapLayout = findViewById(R.id.mapLayout);
        loadingView = findViewById(R.id.loadingView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.toolbar_menu);
        // The search item's handler gets the activity so it can reach the search view and toolbar
        // it shows or hides.
        toolbar.getMenu().findItem(R.id.action_search).setOnMenuItemClickListener(new SearchMenuItemClickListener(this));
        toolbar.getMenu().findItem(R.id.action_filter).setOnMenuItemClickListener(item -> {
            if (action != null) {
                action.openFilter();
            }
            return true;
        });
        // The more item opens the main menu as a popup anchored to the toolbar's end.
        toolbar.getMenu().findItem(R.id.action_more).setOnMenuItemClickListener(item -> {
            PopupMenu popupMenu = new PopupMenu(this, toolbar, Gravity.END);
            popupMenu.inflate(R.menu.main_menu);
            popupMenu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
            popupMenu.show();
            return true;
        });

        // The pages must be loaded from the session before showMapPages reads them.
        homePageDynamicImages = sessionManager.getHomePageImages();
        showMapPages();
        // CURRENT_FRAG is a static field that can outlive this activity, so the first screen is
        // whichever number it already holds.
        loadFragment();
        // Posted to the main looper so the socket starts only after onCreate returns.
        new android.os.Handler(getMainLooper()).post(new StartSocketRunnable());
    }

    /**
     * Shows the screen GlobalData.CURRENT_FRAG names. A number with no screen leaves the shown
     * screen and the back stack as they were (at the start, it shows the home screen).
     */
    public void loadFragment() {
        Fragment fragment;
        // Cases that write the session before building their screen do so before the screen
        // exists, so it sees the new value from its first read.
        switch (GlobalData.CURRENT_FRAG) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 6:
                // The whole agenda: no group's category stays chosen (88 chooses one).
                sessionManager.setAgendaCategoryId("");
                fragment = new Agenda_Fragment();
                break;
            case 7:
                fragment = new SpeakerCategoryList_NewFragment();
                break;
            case 8:
                fragment = new Private_Message_Fragment();
                break;
            case 13:
                fragment = new View_Agenda_Fragment();
                break;
            case 15:
                fragment = new SpeakerList_Fragment();
                break;
            case 17:
                fragment = new Webview_Fragment();
                break;
            case 19:
                fragment = new Map_Detail_Fragment();
                break;
            case 22:
                fragment = new Attendee_Detail_Fragment();
                break;
            case 23:
                fragment = new Exhibitor_New_Detail_Fragment();
                break;
            case 24:
                fragment = new Speaker_Detail_Fragment();
                break;
            case 29:
                fragment = new SurveyCategoryList_Fragment();
                break;
            case 31:
                fragment = new Sponsor_Detail_Fragment();
                break;
            case 45:
                fragment = new ActivityGroupFragment();
                break;
            case 52:
                fragment = new Gamification_Fragment();
                break;
            case 53:
                fragment = new ActivityTabFragment();
                break;
            case 57:
                fragment = new AttendeeFullCompanyDirectory_Fragment();
                break;
            case 59:
            case 63:
            case 75:
                fragment = new RequestMettingListFragment_newModule();
                break;
            case 64:
                fragment = new Favourite_SessionList();
                break;
            case 67:
                fragment = new PrivateMessageNewDetails_Fragment();
                break;
            case 77:
                fragment = new Survey_Fragment();
                break;
            // Floor plans reuse the map detail screen with a flag; this replaces any arguments
            // handed to loadFragment(Bundle).
            case 81:
                fragment = new Map_Detail_Fragment();
                fragmentArguments = new Bundle();
                fragmentArguments.putBoolean("floor_plan", true);
                break;
            case 82:
                fragment = new Exhibitor_ParentCategoryList_Fragment();
                break;
            case 83:
                fragment = new ExhibitorListingFromSubCategoryList();
                break;
            case 84:
                fragment = new MapListFragment();
                break;
            case 86:
                fragment = new QADetailModule_Fragment();
                break;
            case 88:
                // The chosen group's id becomes the agenda category, so the agenda shows only that
                // group's sessions.
                sessionManager.setAgendaCategoryId(sessionManager.getAgendagroupID());
                fragment = new Agenda_Fragment();
                break;
            case 97:
                fragment = new AttendeeCategory_Fragment();
                break;
            case 106:
                fragment = new RequestMettingFragment();
                break;
            case 107:
                fragment = new GroupProfileFragment();
                break;
            case 110:
            case 126:
                fragment = new Notification_New_Fragment();
                break;
            case 111:
                fragment = new DocumentDescription_Fragment();
                break;
            case 112:
                fragment = new DocumentFeedback_Fragment();
                break;
            case 113:
                fragment = new RequestMettingBlock_Fragment();
                break;
            case 114:
                fragment = new RequestMeetingAttendeeAcceptedListFragment();
                break;
            case 115:
                fragment = new RequestMettingBlockViewList_Fragment();
                break;
            case 121:
                fragment = new RequestMeetingMyGroupMeetingFragment();
                break;
            case 122:
                fragment = new LiveStreemingSessionFragment();
                break;
            case 125:
                fragment = new GroupCreateFormFragment();
                break;
            case 127:
                // 127 opens over the current screen instead of replacing it; see
                // openNotificationPicker.
                openNotificationPicker(new SelectAttendeeFragment());
                return;
            case 128:
                fragment = new GroupChatDetailFragment();
                break;
            case 131:
                // A virtual meeting opens over the screen the user is on, which stays.
                startActivity(new Intent(this, VirtualMeetingActivity.class).putExtras(fragmentArguments != null ? fragmentArguments : new Bundle()));
                fragmentArguments = null;
                // 131 never becomes the shown number: the number the caller pushed comes off
                // again, so the screen under the meeting keeps its place in the history.
                GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
                return;
            case 133:
                // The session holds a string; only "1" turns the QR tab flag on, and anything else
                // gives 0.
                GlobalData.education_show_qr_code_tab = sessionManager.getEducation_show_qr_code_tab().equals("1") ? 1 : 0;
                fragment = new ContinuedEducationTab_Fragment();
                break;
            case 134:
                // The meeting room of the session the user is on.
                ((AppController) getApplication()).engineConfig().setChannelName(sessionManager.getAgenda_Id());
                fragment = new MeetingRoomSessionFragment();
                break;
            case 135:
                fragment = new Exhibitor_Product_DetailFragment();
                break;
            case 136:
                fragment = new NewNotification_Fragment();
                break;
            case 139:
            case 142:
                fragment = new DocumentWebView();
                break;
            case 140:
                fragment = new Document_Detail_fragment();
                break;
            case 141:
                fragment = new Agenda_Document_Detail_fragment();
                break;
            case 144:
                fragment = new LiveSessionListFragment();
                break;
            case 150:
                fragment = new ContinuedEducationGroupFragment();
                break;
            case 151:
                fragment = new SurveyGroupFragment();
                break;
            case 160:
                fragment = new GroupMessage_Fragment();
                break;
            case 172:
                fragment = new MapGroupListFragment();
                break;
            case 173:
                fragment = new AgendaGroupListFragment();
                break;
            case 180:
                fragment = new MatchMaking_Fragment();
                break;
            case 181:
                fragment = new Photo_Fragment();
                break;
            case 182:
                fragment = new PhotoFilter_Fragment();
                break;
            case 183:
                fragment = new PhotoFilter_seeMyPhotoFragment();
                break;
            case 184:
                fragment = new FacebookFeed_Fragment();
                break;
            case 185:
                fragment = new InstagramFeed_Fragment();
                break;
            case 186:
                fragment = new TwitterFeed_Fragment();
                break;
            case 187:
                fragment = new Fundrising_Home_Fragment();
                break;
            case 188:
                fragment = new EventList_Fragment();
                break;
            case 189:
                fragment = new ActivityDetailAllInOneModule_Fragment();
                break;
            case 190:
                fragment = new ActivityCommentView_Fragment();
                break;
            case 191:
                fragment = new ActivitySharePost_Fragment();
                break;
            default:
                // Both checks are needed: an empty stack has nothing to pop, and an empty frame,
                // as at the first load, has no screen to keep.
                if (!GlobalData.Fragment_Stack.isEmpty() && getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
                    // The caller pushed the shown screen before it named this one: that entry comes off again.
                    GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
                    fragmentArguments = null;
                    return;
                }
                // Resetting the number keeps CURRENT_FRAG in step with the home screen now shown.
                GlobalData.CURRENT_FRAG = 0;
                fragment = new HomeFragment();
                break;
        }
        // argumentsOf stores fresh arguments under this number or hands back the last ones stored,
        // so a screen reached by back is rebuilt with the bundle it was opened with; a number
        // never given arguments gets null.
        fragment.setArguments(argumentsOf(GlobalData.CURRENT_FRAG, fragmentArguments));
        fragmentArguments = null;
        // replace drops the old screen and nothing goes on the fragment back stack: the history
        // lives in GlobalData.Fragment_Stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Builds the current number's screen afresh, with the arguments it last had.
     */
    public void reloadFragment() {
        loadFragment();
    }

    /** Shows the screen GlobalData.CURRENT_FRAG names, handing it these arguments. */
    public void loadFragment(Bundle arguments) {
        // Kept in the field because the no-argument loadFragment reads it and then clears it.
        fragmentArguments = arguments;
        loadFragment();
    }

    public void reloadFragment(Bundle arguments) {
        loadFragment(arguments);
    }

    /**
     * Asks the server for a module's data and stores it; where it changed, the module's screen
     * reloads ("agenda": the agenda's sessions, categories and types; "exhibitor": the exhibitors,
     * their types and categories; "map": the map screens).
     */
    public void getUpdatedDataFromParticularmodule(String module) {
        // Runs asynchronously; the lambda below is the answer's callback, called once the request
        // completes.
        new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), module), 0, false, response -> {
            try {
                JSONObject answer = new JSONObject(response.output);
                // Short-circuit order matters: the database is written only when the server
                // reports success, and nothing reloads unless the stored data changed.
                if (answer.optString("success").equalsIgnoreCase("true")
                        && new SQLiteDatabaseHandler(this).updateModuleData(sessionManager.getEventId(), module, answer.getJSONObject("data"))) {
                    if (module.equals("agenda")) {
                        // setPackage limits the broadcast to this app's own receivers.
                        sendBroadcast(new Intent("com.AITL21.updateAgedaDataBroadCast").setPackage(getPackageName()));
                    }
                    if (module.equals("exhibitor")) {
                        sendBroadcast(new Intent("com.RethinkEvents2019.updatePartnerListing").setPackage(getPackageName()));
                    }
                    // The map screens reload only when the map module is the one on screen, as
                    // GlobalData.currentModuleForOnResume records.
                    if (module.equals("map") && GlobalData.currentModuleForOnResume.equals("map")) {
                        reloadFragment();
                    }
                    if (module.equals("speaker") && GlobalData.currentModuleForOnResume.equals(module)) {
                        // The shown speakers' screen reads the new data.
                        reloadFragment();
                    }
                }
            } catch (Exception e) {
                // A malformed answer is only logged and nothing on screen changes.
                e.printStackTrace();
            }
        });
    }

    /** Opens the screen a deep link names (its main node is the screen's number) in this event. */
    public void deepLinkRedirectionMethod(String nodeMain, String nodeSub, String nodeCatId, String nodeGroupId,
                                          boolean isGroupList, boolean fromNotification) {
        // Only an all-digit main node navigates: "29" opens the survey list, while null or "abc"
        // does nothing; the other parameters are not read here.
        if (nodeMain != null && nodeMain.matches("\\d+")) {
            // Pushed before the change so back returns here; if the number has no screen,
            // loadFragment pops it again and the shown screen stays.
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = Integer.parseInt(nodeMain);
            loadFragment();
        }
    }

    /** Returns to the screen the user came from; with none left, closes the app. */
    public void handleBackStack() {
        // A picker open over the notification form closes first, so back returns to the form
        // rather than to the screen before it.
        if (closeNotificationPicker()) {
            return;
        }
        if (GlobalData.Fragment_Stack.isEmpty()) {
            // An empty stack means the shown screen is the first one, so back leaves the activity.
            finish();
        } else {
            GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
            loadFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press for itself and the screen stays.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            handleBackStack();
        }
    }

    public void setDrawerState(boolean isEnabled) {
        // Locked closed also blocks opening the drawer by swiping from the edge.
        drawerLayout.setDrawerLockMode(isEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setListener(Action action) {
        this.action = action;
    }

    /**
     * Gives code outside this class the action registered by the shown screen, or null when none
     * is.
     */
    static Action getFilterableAdapter(MainActivity mainActivity) {
        return mainActivity.action;
    }

    /**
     * GONE rather than INVISIBLE, so the toolbar content's space is freed when it is hidden.
     */
    static void setToolbarContentVisible(MainActivity mainActivity, boolean visible) {
        mainActivity.toolbarContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideSearchViewUnderline(SearchView searchView) {
        // The plate is looked up by its framework id name; when no such view is found nothing
        // changes.
        View plate = searchView.findViewById(getResources().getIdentifier("android:id/search_plate", null, null));
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** The user's profile: what the user tells about themselves. */
    static void showProfile(MainActivity mainActivity) {
        // Opens the profile editor as a separate activity on top of this one, so the screen
        // history is untouched.
        mainActivity.startActivity(new Intent(mainActivity, ProfileEditAboutYou_activity.class));
    }

    /** Writes the user's note, kept in the session. */
    public void noteDetailDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_note);
        EditText noteText = dialog.findViewById(R.id.noteText);
        // Prefilled with the saved note; only save writes the session, so closing the dialog keeps
        // the old note.
        noteText.setText(sessionManager.getNote());
        dialog.findViewById(R.id.saveNote).setOnClickListener(v -> {
            sessionManager.setNote(noteText.getText().toString());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.closeNote).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    static void prepareLogout(MainActivity mainActivity) {
        // Empties the history and points CURRENT_FRAG at home, so the next loadFragment starts
        // from the home screen; the argument is not read.
        GlobalData.Fragment_Stack.clear();
        GlobalData.CURRENT_FRAG = 0;
    }

    /** Ends the session and starts over, which leads a user without a session to the login. */
    public void logoutUser() {
        sessionManager.logoutUser();
        // Clear-task plus new-task drops every activity of the task, and the new MainActivity
        // finds no login in onCreate and sends the user to the login screen.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    public void openRedirectUrl(String url) {
        // Hands the url to whichever app views it; startActivity throws ActivityNotFoundException
        // when no app can.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The dialog is built on every call, using context, while activity is used only for the
     * finishing check; the type argument is not read.
     */
    public void callPopupOfDisabledFeaturesInMainActivity(Context context, Activity activity, String title, String type, String message, int show) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DismissAlertListener())
                .create();
        // Shown only for the auto-show value and never over an activity that is finishing, whose
        // window may already be going away.
        if (show == Constants.AUTO_SHOW_ALERT && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Opens the screen a tapped area names: its menu id is the number of the screen.
     */
    public void checkMapMenuIdToNavigateUser(String cms_id, MapCoordinatesDetails mapCoordinatesDetails) {
        String menuid = mapCoordinatesDetails.getMenuid();
        // A null or non-numeric menu id does nothing; cms_id is not read.
        if (menuid == null || !menuid.matches("\\d+")) {
            return;
        }
        // Stored in the session before navigating, so the opened screen can read which menu led to
        // it.
        sessionManager.setMenuid(menuid);
        // Pushed before the change so back returns to the map; a number without a screen is popped
        // again by loadFragment.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = Integer.parseInt(menuid);
        loadFragment();
    }

    /** Fills the map sheet with its pages; each page's tap areas come with its image. */
    private void showMapPages() {
        // With no pages the sheet is hidden and the content frame's bottom margin goes to 0, so
        // screens take the space the sheet would have used.
        if (homePageDynamicImages.isEmpty()) {
            mapLayout.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) findViewById(R.id.content_frame).getLayoutParams()).bottomMargin = 0;
            return;
        }
        ViewPager mapPager = findViewById(R.id.mapPager);
        mapPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return homePageDynamicImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(MainActivity.this);
                // MATRIX scaling draws the bitmap through the view's image matrix instead of
                // fitting it to the view.
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                // The page is added to the container before loading, since the pager expects it
                // there once instantiateItem returns.
                container.addView(imageView);
                // The listener gets the view and the page position along with the activity, tying
                // the loaded bitmap to this page.
                Glide.with(MainActivity.this).load(homePageDynamicImages.get(position).getImage()).asBitmap()
                        .listener(new MapImageLoadListener(MainActivity.this, imageView, position)).into(imageView);
                // The view itself is the page's key, which isViewFromObject compares by identity.
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mapPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected page so other code can tell which map page is in view.
                bottomSheetPosition = position;
            }
        });
    }

    // Documents, continued education and surveys
    /** The arguments each screen was last opened with, which it gets again when back returns to it. */
    private final java.util.Map<Integer, Bundle> screenArguments = new java.util.HashMap<>();

    /**
     * Non-null arguments replace the stored bundle for that number and are returned; null returns
     * the last stored bundle, or null if none. Example: opening 140 with a document's bundle,
     * moving on to 141 and going back rebuilds 140 with that bundle.
     */
    private Bundle argumentsOf(int screen, Bundle arguments) {
        if (arguments != null) {
            screenArguments.put(screen, arguments);
        }
        return arguments != null ? arguments : screenArguments.get(screen);
    }

    // Meetings
    /** Returns from a form to the screen the user came from. */
    public void fragmentBackStackMaintain() {
        // Expects a number on the stack, the one the caller pushed before opening the form.
        GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
        loadFragment();
    }

    // Live stream and calls
    /** Back in the app after it was left: the socket opens again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted like the first start in onCreate, so it runs after onRestart returns.
        new android.os.Handler(getMainLooper()).post(new StartSocketRetryRunnable());
    }

    /** Hands the answer to the live session list's permission requests on to its adapter. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The adapter is reached through its static instance; when none exists the answer is
        // dropped.
        if (AgendaListingLiveStreaming.agendaListingLiveStreaming != null) {
            AgendaListingLiveStreaming.agendaListingLiveStreaming.onRequestPermessionView(requestCode, permissions, grantResults);
        }
    }

    // Notifications
    /** Opens the screen a notification names: its module's number. */
    public void NotificationRedirection(String moduleId) {
        // Forwards to the deep-link path with fromNotification set; only moduleId decides the
        // screen.
        deepLinkRedirectionMethod(moduleId, SessionManager.notisub_id, "", "", false, true);
    }

    /**
     * Shows a picker of the notification form (127) over the form, which keeps what was filled in;
     * back returns to it (closeNotificationPicker).
     */
    private void openNotificationPicker(Fragment picker) {
        // The arguments handed for 127 are stored under that number, so a later rebuild of 127
        // gets them too.
        picker.setArguments(argumentsOf(127, fragmentArguments));
        fragmentArguments = null;
        // The form is hidden rather than removed, so its views and the fields already filled in
        // survive.
        Fragment form = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (form != null) {
            transaction.hide(form);
        }
        // Added to the fragment back stack so closeNotificationPicker can remove it with
        // popBackStack and show the form again.
        transaction.add(R.id.content_frame, picker).addToBackStack(null).commit();
    }

    /** Back from a picker of the notification form: the form shows again, with the picks. */
    private boolean closeNotificationPicker() {
        // Applies only while CURRENT_FRAG is 127 and a picker is on the fragment back stack;
        // otherwise back goes the usual way.
        if (GlobalData.CURRENT_FRAG != 127 || getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        }
        getSupportFragmentManager().popBackStack();
        // CURRENT_FRAG returns to the number pushed by whoever opened the picker, and the hidden
        // form is shown again rather than rebuilt.
        GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop();
        GlobalData.updateSendNotificaionData(this);
        return true;
    }

    // Messages
    /** The pictures picked in the gallery (PickConfig) go with the chat's next message. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for a successful gallery pick with data; a cancel or another request code
        // returns at once.
        if (requestCode != PickConfig.PICK_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        // A multi-pick answer carries ClipData and a single pick only a data uri; ClipData is used
        // when both are present.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<String> pictures = new ArrayList<>();
        // At most PickConfig.last.maxPickSize pictures are kept, from the front: with 7 picked and
        // a limit of 5, the last 2 are dropped.
        for (Uri uri : picked.subList(0, Math.min(picked.size(), PickConfig.last.maxPickSize))) {
            // Each picture is copied into the app's cache under a name made unique by
            // System.nanoTime, so the chat gets plain file paths instead of content uris.
            File picture = new File(getCacheDir(), "picked-" + System.nanoTime());
            try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
                java.nio.file.Files.copy(in, picture.toPath());
                pictures.add(picture.getPath());
            } catch (Exception e) {
                // A picture that cannot be copied is skipped and the others still go on.
                e.printStackTrace();
            }
        }
        // The chat screen is reached through its static instance.
        PrivateMessageNewDetails_Fragment chat = PrivateMessageNewDetails_Fragment.instance;
        chat.addSelectImages(pictures);
        // The chat's gallery list is emptied, then each path in its selectImages list is passed to
        // selectimage in order.
        PrivateMessageNewDetails_Fragment.gallaryBeansarraylist.clear();
        for (String picture : PrivateMessageNewDetails_Fragment.selectImages) {
            chat.selectimage(picture);
        }
        // Shows the chat's part that holds the selected pictures.
        chat.hideVisibleLinearLayout(View.VISIBLE);
    }
}
