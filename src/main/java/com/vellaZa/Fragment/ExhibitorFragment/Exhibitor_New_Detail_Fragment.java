/*
 * Shows one exhibitor's detail page: a header with banner, logo, name, stand number and map link,
 * above a ViewPager whose pages are built from a tab list. The details come from a POST request
 * when the network is available, or else from a JSON copy cached in SQLite. A successful response
 * replaces that cached row and goes through loadData, the same path as the offline copy. loadData
 * fills the shared fields, builds the tab list, sets the tab buttons' visibility and widths, and
 * lays out the header before it sets the pager adapter. A broadcast received while the fragment is
 * resumed reloads the data or shows a login prompt. A consent popup can record the user's choice
 * with a second request.
 */
package com.vellaZa.Fragment.ExhibitorFragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Adapter.Agenda.MultiTargetClickListener;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailAttendeeList;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailsProducts;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.RoundedImageConverter;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Exhibitor_New_Detail_Fragment extends Fragment implements VolleyInterface {
    public View rootView;
    public ViewPager viewPager;
    public LinearLayout tabLayout, standLayout, locationLayout, bannerLayout, profileLayout;
    public BoldTextView overviewTab, productsTab, connectTab, moreTab, exhibitorName, standNumberText, profileName;
    public RelativeLayout forceLoginLayout;
    public TextView noDataText;
    public SQLiteDatabaseHandler databaseHandler;
    public SessionManager sessionManager;
    public DefaultLanguage.DefaultLang language;
    public ImageView bannerImage, profileImage;
    public String attendeeHideRequestMeeting;
    /**
     * Labels of the pages in pager order, so a label's index is its pager position. It always
     * starts with "Overview" and may add "Products", "Connect" and "More", in that order. It is
     * empty until loadData first runs.
     */
    public ArrayList<String> tabs;
    /**
     * Set from the detail JSON in loadData and read later by the pager pages, the map click
     * handler and the product rows.
     */
    public String standNumber, companyLogo, websiteUrl, liveStreamUrl, facebookUrl, instagramUrl, twitterUrl, linkedinUrl, youtubeUrl, checkDwgFiles, exhibitorPageId, heading;
    public String description = "";
    /**
     * These start empty so the checks on mapId and the consent flags work before any data has
     * loaded. In loadData, coords and map_id are only overwritten when the response has those
     * keys, so a later reload that lacks them keeps the earlier values.
     */
    public String mapCoords = "";
    public String mapId = "";
    /**
     * Consent flags and HTML from the top level of the response. The popup is shown only for a
     * logged-in user when isConsent is "1" and isConsentSubmitted is "0".
     */
    public String isConsent = "";
    public String isConsentSubmitted = "";
    public String consentHtml = "";
    /**
     * Rebuilt on each loadData. Each list decides whether its tab exists: a non-empty list adds
     * "Products" or "Connect".
     */
    public ArrayList<ExhibitorDetailsProducts> products;
    public ArrayList<ExhibitorDetailAttendeeList> attendees;

    /**
     * Finds the header and tab views and sets the tab captions from the session's language
     * strings. It then highlights Overview before any data exists. At that point tabs is empty, so
     * selectedTab draws the Overview outline with width 1.
     */
    private void initview(View rootView) {
        getActivity().setTitle("");
        GlobalData.hideSoftKeyboard(getActivity());
        databaseHandler = new SQLiteDatabaseHandler(getActivity());
        // Other host activities skip this call, so the fragment does not depend on being hosted by
        // MainActivity here.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setDrawerState(false);
        }
        sessionManager = new SessionManager(getActivity());
        if (GlobalData.checkForUIDVersion()) {
            sessionManager.getUidCommonKey();
        }
        // The language object must be read before any setText below, because every caption comes
        // from it.
        language = sessionManager.getMultiLangString();
        Bundle bundle = new Bundle();
        viewPager = rootView.findViewById(R.id.viewpager_exhi);
        overviewTab = rootView.findViewById(R.id.txt_overview);
        moreTab = rootView.findViewById(R.id.txt_more_tab);
        productsTab = rootView.findViewById(R.id.txt_products);
        connectTab = rootView.findViewById(R.id.txt_connect);
        connectTab.setText(language.get_3__connect__Exhibitor_Detail());
        productsTab.setText(language.get_3__products__Exhibitor_Detail());
        overviewTab.setText(language.get_3__overview__Exhibitor_Detail());
        moreTab.setText(language.get_3__more__Exhibitor_Detail());

        RelativeLayout MainLayout_Relative = rootView.findViewById(R.id.MainLayout_Relative);
        forceLoginLayout = rootView.findViewById(R.id.relativeLayout_forceLogin);
        TextView txt_nologin = rootView.findViewById(R.id.txt_nologin);
        noDataText = rootView.findViewById(R.id.txt_nodataFound);

        bannerLayout = rootView.findViewById(R.id.linear_banner);
        profileLayout = rootView.findViewById(R.id.linear_profile);
        LinearLayout locationStand = rootView.findViewById(R.id.stand_location_linear);
        standLayout = rootView.findViewById(R.id.stand_linear);
        locationLayout = rootView.findViewById(R.id.location_linear);
        LinearLayout tabLinear = rootView.findViewById(R.id.tab_linear);
        tabLayout = rootView.findViewById(R.id.linear_Tab);
        bannerImage = rootView.findViewById(R.id.banner_img);
        profileImage = rootView.findViewById(R.id.exh_profile);
        ImageView locationImage = rootView.findViewById(R.id.img_pin);
        exhibitorName = rootView.findViewById(R.id.exhi_name);
        standNumberText = rootView.findViewById(R.id.txt_standNumber);
        profileName = rootView.findViewById(R.id.profile_name);
        BoldTextView viewOnMapTxt_bold = rootView.findViewById(R.id.txtViewOnMap);
        viewOnMapTxt_bold.setText(language.get3ViewOnMap());
        // tabs is created empty before selectedTab reads its size, so the call below does not hit
        // a null list.
        tabs = new ArrayList<>();
        ArrayList<BoldTextView> textViewArrayList = new ArrayList<BoldTextView>();
        textViewArrayList.add(connectTab);
        textViewArrayList.add(productsTab);
        textViewArrayList.add(moreTab);
        // Overview starts selected; the other three buttons get the unselected style.
        selectedTab(overviewTab, textViewArrayList);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_exhibitor__new__detail_, container, false);
        // initview must run first, because it assigns every view field used below, including
        // forceLoginLayout and noDataText.
        initview(rootView);
        // Created before the load so the offline branch of viewMessageApi can clear it.
        attendees = new ArrayList<>();
        GlobalData.hideSoftKeyboard(getActivity());
        // Starts the load. Offline, the cached data is parsed right away and loadData sets up the
        // pager before the listeners below are attached. Online, the data arrives later through
        // getVolleyRequestResponse.
        viewMessageApi();
        forceLoginLayout.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        overviewTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Overview is always at index 0 of tabs, so page 0 is always its page.
                viewPager.setCurrentItem(0);
            }
        });
        moreTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More is always added last to tabs, so its page is the last index. Example: with
                // tabs [Overview, Connect, More], it goes to page 2.
                if (tabs.contains("More"))
                    viewPager.setCurrentItem(tabs.size() - 1);
            }
        });

        connectTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Products sits at index 1 when present, which pushes Connect to index 2. Example:
                // [Overview, Products, Connect] goes to page 2, while [Overview, Connect] goes to
                // page 1.
                if (tabs.contains("Products")) {
                    viewPager.setCurrentItem(2);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        productsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Products button is made visible only when "Products" is in tabs, and then it
                // is always at index 1.
                viewPager.setCurrentItem(1);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Maps the page's label back to its button. The selected button gets the
                // highlighted style and the other three get the unselected style.
                if (tabs.get(index).equalsIgnoreCase("Overview")) {
                    ArrayList<BoldTextView> textViewArrayList = new ArrayList<BoldTextView>();
                    textViewArrayList.add(connectTab);
                    textViewArrayList.add(productsTab);
                    textViewArrayList.add(moreTab);
                    selectedTab(overviewTab, textViewArrayList);
                } else if (tabs.get(index).equalsIgnoreCase("Products")) {
                    ArrayList<BoldTextView> textViewArrayList = new ArrayList<BoldTextView>();
                    textViewArrayList.add(overviewTab);
                    textViewArrayList.add(connectTab);
                    textViewArrayList.add(moreTab);
                    selectedTab(productsTab, textViewArrayList);
                } else if (tabs.get(index).equalsIgnoreCase("Connect")) {

                    ArrayList<BoldTextView> textViewArrayList = new ArrayList<BoldTextView>();
                    textViewArrayList.add(overviewTab);
                    textViewArrayList.add(productsTab);
                    textViewArrayList.add(moreTab);
                    selectedTab(connectTab, textViewArrayList);
                } else if (tabs.get(index).equalsIgnoreCase("More")) {

                    ArrayList<BoldTextView> textViewArrayList = new ArrayList<BoldTextView>();
                    textViewArrayList.add(overviewTab);
                    textViewArrayList.add(productsTab);
                    textViewArrayList.add(connectTab);
                    selectedTab(moreTab, textViewArrayList);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        return rootView;
    }


    /**
     * Receives the page-refresh broadcast while the fragment is resumed. A logged-in user gets a
     * fresh load. Otherwise the page shows either the force-login layout (when the force-login
     * flag is "1") or a sign-up message.
     */
    private final BroadcastReceiver updateexhibitorDetailPages = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (sessionManager.isLogin()) {
                GlobalData.hideSoftKeyboard(getActivity());
                viewMessageApi();
                forceLoginLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
            } else {
                if (sessionManager.getIsForceLogin().equalsIgnoreCase("1")) {
                    forceLoginLayout.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                } else {
                    forceLoginLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("Login or Sign Up to proceed. To sign up or login tap the Sign Up button on the top right of the screen.");
                }
            }

            // Resets the button highlight to Overview in every case. The pager's current page is
            // not changed here; when a reload reaches loadData, setViewPager sets page 0 again.
            ArrayList<BoldTextView> textViewArrayList = new ArrayList<BoldTextView>();
            textViewArrayList.add(connectTab);
            textViewArrayList.add(productsTab);
            textViewArrayList.add(moreTab);
            selectedTab(overviewTab, textViewArrayList);

        }
    };


    @Override
    public void onPause() {
        // Undoes the registration made in onResume, so the receiver only runs while the fragment
        // is resumed.
        getActivity().unregisterReceiver(updateexhibitorDetailPages);
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Registers the refresh receiver for this action string with the exported flag each time
        // the fragment resumes.
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerReceiver("com.AITL21.updateexhibitorDetailPage",
                getActivity(), updateexhibitorDetailPages, Context.RECEIVER_EXPORTED);

    }


    /**
     * Online, it sends the detail request with callback type 0 to one of two URLs, chosen by
     * GlobalData.checkForUIDVersion(). The parameters are the same for both. Offline, it reads the
     * cached row for this event, exhibitor, page, event type and user, and passes its JSON to
     * loadData.
     */
    private void viewMessageApi() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_ExhibitorDetailUid, Param.getExhbitor_Detail(sessionManager.getEventId(), sessionManager.getEventType(), SessionManager.exhibitor_id, SessionManager.exhi_pageId, 0, sessionManager.getUserId(), sessionManager.getToken()), 0, false, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_ExhibitorDetail, Param.getExhbitor_Detail(sessionManager.getEventId(), sessionManager.getEventType(), SessionManager.exhibitor_id, SessionManager.exhi_pageId, 0, sessionManager.getUserId(), sessionManager.getToken()), 0, false, this);
            }
        } else {
            // Clears the previous list before the cached copy is parsed, so nothing carries over
            // when no row is found.
            attendees.clear();
            Cursor cursor = databaseHandler.getExhibitorDetail(sessionManager.getEventId(), SessionManager.exhibitor_id, SessionManager.exhi_pageId, sessionManager.getEventType(), sessionManager.getUserId());
            // With no cached row, nothing is loaded and the page keeps its empty state. A row
            // whose JSON fails to parse is logged and skipped.
            if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
                try {
                    String exhiDetailData = cursor.getString(cursor.getColumnIndex("Exhibitordetail_Data"));
                    JSONObject jsonObject = new JSONObject(exhiDetailData);
                    loadData(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }

    }


    /**
     * Gives the chosen button a white fill, with text and outline in the session's top colour.
     * Every button in the list gets the reverse: a fill and outline in the top colour with white
     * text. Both depend on each button's background being a GradientDrawable, so the casts below
     * fail for any other background.
     */
    public void selectedTab(BoldTextView textView, ArrayList<BoldTextView> textViewArrayList) {
        textView.setTextColor(Color.parseColor(sessionManager.getTopBackColor()));
        GradientDrawable d = (GradientDrawable) textView.getBackground();
        d.setColor(requireActivity().getResources().getColor(R.color.white));
        // With a single tab, the lone Overview button is drawn without an outline. With zero tabs
        // (before data) or two or more, the outline is 1 px wide.
        if (tabs.size() == 1) {
            d.setStroke(0, Color.parseColor(sessionManager.getTopBackColor()));
        } else {
            d.setStroke(1, Color.parseColor(sessionManager.getTopBackColor()));
        }
        for (int i = 0; i < textViewArrayList.size(); i++) {
            GradientDrawable tabBackground = (GradientDrawable) textViewArrayList.get(i).getBackground();
            tabBackground.setStroke(1, Color.parseColor(sessionManager.getTopBackColor()));
            tabBackground.setColor(Color.parseColor(sessionManager.getTopBackColor()));
            textViewArrayList.get(i).setTextColor(requireActivity().getResources().getColor(R.color.white));

        }
    }


    /**
     * Builds one page per entry in tabs, passing the current field values into each page's
     * constructor. The adapter is created after loadData has filled those fields.
     */
    public class ViewPagerExhibitor extends FragmentPagerAdapter {

        public ViewPagerExhibitor(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Labels are compared without regard to case. Because tabs only ever holds these four
            // labels, the final null return is not reached for a list built by loadData.
            if (tabs.get(position).equalsIgnoreCase("Overview")) {
                return new ExhibitorDetailOverView_Fragment(description, websiteUrl, facebookUrl, instagramUrl, twitterUrl, linkedinUrl, youtubeUrl);
            } else if (tabs.get(position).equalsIgnoreCase("Products")) {
                return new ExhibitorProduct_Listing_Fragment(products);
            } else if (tabs.get(position).equalsIgnoreCase("Connect")) {
                return new ExhibitorDetailConnect_Fragment(attendees, exhibitorPageId, attendeeHideRequestMeeting);
            } else if (tabs.get(position).equalsIgnoreCase("More")) {
                return new ExhibitorDetailMore_Video(liveStreamUrl);
            }
            return null;
        }

        @Override
        public int getCount() {
            // The page count follows tabs, which holds from 1 to 4 entries once data has loaded.
            return tabs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager to treat every existing page as stale when the adapter
            // changes, so pages are rebuilt from the new field values.
            return POSITION_NONE;
        }
    }

    /**
     * A new adapter is set on each load, on the child fragment manager because the pages are
     * nested in this fragment. The pager then returns to Overview at page 0.
     */
    public void setViewPager() {
        ViewPagerExhibitor adapter = new ViewPagerExhibitor(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Parses the detail JSON into fields and session values, builds tabs, then lays out the tab
     * buttons, the optional consent popup, the header and finally the pager. Any exception stops
     * the rest of the method and is only logged. A missing exhibitor_details, contact_details,
     * linked_attendees, map_details or Images therefore leaves the later steps, including
     * setViewPager, undone.
     */
    private void loadData(JSONObject jsonObject) {
        try {
            // A new list each time, so reloads do not add duplicate labels.
            tabs = new ArrayList<>();
            tabs.add("Overview");
            // These flags are kept in the session, where other screens can read them, rather than
            // in fields here.
            sessionManager.setRequestexhibitorKey(jsonObject.optString("hide_request_meeting"));
            sessionManager.setKeyExhibitorAllowmessage(jsonObject.optString("allow_msg_user_to_exhibitor"));
            attendeeHideRequestMeeting = jsonObject.optString("attendee_hide_request_meeting");
            String show_visited_button = jsonObject.optString("show_visited_button");


            // getJSONObject throws when the key is absent, unlike the optString reads below, which
            // return an empty string.
            JSONObject jsonObjectDetails = jsonObject.getJSONObject("exhibitor_details");
            heading = jsonObjectDetails.optString("Heading");
            String shortDesc = jsonObjectDetails.optString("Short_desc");
            description = jsonObjectDetails.optString("Description");
            standNumber = jsonObjectDetails.optString("stand_number");
            websiteUrl = jsonObjectDetails.optString("website_url");
            String userName = jsonObjectDetails.optString("user_name");
            liveStreamUrl = jsonObjectDetails.optString("live_stream_url");
            String enableEnquire = jsonObjectDetails.optString("enable_enquire");
            String enquiryQuestionId = jsonObjectDetails.optString("enquiry_question_id");
            String textPopHeader = jsonObjectDetails.optString("text_pop_header");
            String textEnquiryButton = jsonObjectDetails.optString("text_enquire_button");
            String textEnquiryAfterSubmit = jsonObjectDetails.optString("text_enquire_success_button");
            String textPopParagraph = jsonObjectDetails.optString("text_pop_paragraph");
            String textSendButton = jsonObjectDetails.optString("text_send_button");
            // enquiry_done is read from the top-level object, not from exhibitor_details like the
            // enquiry text settings around it.
            String enquiryDone = jsonObject.optString("enquiry_done");
            sessionManager.setenable_enquire(enableEnquire);
            sessionManager.setenquiry_question_id(enquiryQuestionId);
            sessionManager.settext_pop_header(textPopHeader);
            sessionManager.settext_enquire_button(textEnquiryButton);
            sessionManager.settext_enquire_success_button(textEnquiryAfterSubmit);
            sessionManager.settext_pop_paragraph(textPopParagraph);
            sessionManager.settext_send_button(textSendButton);
            sessionManager.setenquiry_done(enquiryDone);

            String isVisibleViewBtn = jsonObjectDetails.optString("is_visible_view_btn");
            String companyName = jsonObjectDetails.optString("Company_name");
            facebookUrl = jsonObjectDetails.optString("facebook_url");
            twitterUrl = jsonObjectDetails.optString("twitter_url");
            instagramUrl = jsonObjectDetails.optString("instagram_url");
            youtubeUrl = jsonObjectDetails.optString("youtube_url");
            checkDwgFiles = jsonObjectDetails.optString("check_dwg_files");
            String exhibitor_id = jsonObjectDetails.optString("exhibitor_id");
            linkedinUrl = jsonObjectDetails.optString("linkedin_url");
            String is_visited = jsonObjectDetails.optString("is_visited");
            String approval_status = jsonObjectDetails.optString("approval_status");
            String is_favorites = jsonObjectDetails.optString("is_favorites");
            exhibitorPageId = jsonObjectDetails.optString("exhibitor_page_id");
            // The consent values come from the top level of the response, alongside the data in
            // exhibitor_details.
            isConsent = jsonObject.optString("is_consent");
            isConsentSubmitted = jsonObject.optString("is_consent_submitted");
            consentHtml = jsonObject.optString("consent_html");
            // getJSONArray throws if contact_details is missing or not an array, which ends the
            // whole load through the catch below.
            JSONArray contactDetailsArray = jsonObjectDetails.getJSONArray("contact_details");

            // A new list replaces the one the previous Connect page was built with, so that page
            // keeps its old data until setViewPager makes new pages.
            attendees = new ArrayList<>();
            JSONArray attendeesArray = jsonObjectDetails.getJSONArray("linked_attendees");
            for (int j = 0; j < attendeesArray.length(); j++) {
                JSONObject attendeeObject = attendeesArray.getJSONObject(j);
                // This runs on every pass, so the session ends up holding the Id of the last
                // attendee in the array.
                sessionManager.setLeadUserId(attendeeObject.optString("Id"));
                attendees.add(new ExhibitorDetailAttendeeList(attendeeObject.optString("Id"), attendeeObject.optString("Firstname"), attendeeObject.optString("Lastname"), attendeeObject.optString("Logo"), attendeeObject.optString("Title"), attendeeObject.optString("is_enquiry_done"), attendeeObject.optString("is_attendee_for_call_button")));
            }

            products = new ArrayList<>();
            // Products are only parsed when the key exists and the array is non-empty. Otherwise
            // the list stays empty and no Products tab is added.
            if (jsonObjectDetails.has("exhibitor_products") && jsonObjectDetails.getJSONArray("exhibitor_products").length() != 0) {
                JSONArray jsonArray = jsonObjectDetails.optJSONArray("exhibitor_products");
                for (int m = 0; m < jsonArray.length(); m++) {
                    JSONObject productObject = jsonArray.getJSONObject(m);
                    // The Images array and company_logo are read from the exhibitor details, not
                    // from the product. Every product therefore carries the same company logo,
                    // page id and heading.
                    JSONArray array = jsonObjectDetails.getJSONArray("Images");
                    String imgPros = "";
                    if (array.length() != 0) {
                        imgPros = array.optString(0);
                    }
                    companyLogo = jsonObjectDetails.optString("company_logo");
                    products.add(new ExhibitorDetailsProducts(productObject.optString("id"), productObject.optString("name"), productObject.optString("image"), productObject.optString("external_link"), productObject.optString("product_password"), productObject.optString("exhibitor_id"), productObject.optString("event_id"), productObject.optString("description"), exhibitorPageId, heading, companyLogo));

                }
            }
            // All buttons are made visible first. The branches below then hide the ones with no
            // page, so a reload that removes a tab also hides its button.
            tabLayout.setVisibility(View.VISIBLE);
            productsTab.setVisibility(View.VISIBLE);
            connectTab.setVisibility(View.VISIBLE);
            moreTab.setVisibility(View.VISIBLE);

            // Tab order is fixed as Overview, Products, Connect, More. The click handlers above
            // rely on it to compute pager positions.
            if (products.size() > 0) {
                tabs.add("Products");
            }
            if (attendees.size() > 0) {
                tabs.add("Connect");
            }
            // More is added only when liveStreamUrl is a non-empty string.
            if (!liveStreamUrl.equalsIgnoreCase("") && liveStreamUrl != null) {
                tabs.add("More");
            }


            // Every visible button gets the same parameters: 80 px tall, 5 px margins and a weight
            // that shrinks as buttons are added. Four buttons use weight 3, three use 4, two use 6
            // and one uses 12.
            if (tabs.contains("Products") && tabs.contains("Connect") && tabs.contains("More")) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                layoutParams.weight = 3;
                layoutParams.setMargins(5, 5, 5, 5);
                connectTab.setLayoutParams(layoutParams);
                overviewTab.setLayoutParams(layoutParams);
                moreTab.setLayoutParams(layoutParams);
                productsTab.setLayoutParams(layoutParams);
            } else if (tabs.contains("Products") && tabs.contains("Connect")) {
                moreTab.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                layoutParams.weight = 4;
                layoutParams.setMargins(5, 5, 5, 5);
                connectTab.setLayoutParams(layoutParams);
                overviewTab.setLayoutParams(layoutParams);
                productsTab.setLayoutParams(layoutParams);
            } else if (tabs.contains("Products") && tabs.contains("More")) {
                connectTab.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                layoutParams.weight = 4;
                layoutParams.setMargins(5, 5, 5, 5);
                moreTab.setLayoutParams(layoutParams);
                overviewTab.setLayoutParams(layoutParams);
                productsTab.setLayoutParams(layoutParams);
            } else if (tabs.contains("Connect") && tabs.contains("More")) {
                productsTab.setVisibility(View.GONE);


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                layoutParams.weight = 4;
                layoutParams.setMargins(5, 5, 5, 5);
                moreTab.setLayoutParams(layoutParams);
                overviewTab.setLayoutParams(layoutParams);
                connectTab.setLayoutParams(layoutParams);
            } else if (tabs.contains("Overview") && tabs.contains("Products")) {
                moreTab.setVisibility(View.GONE);
                connectTab.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                layoutParams.weight = 6;
                layoutParams.setMargins(5, 5, 5, 5);
                productsTab.setLayoutParams(layoutParams);
                overviewTab.setLayoutParams(layoutParams);
            } else if (tabs.contains("Overview") && tabs.contains("Connect")) {
                moreTab.setVisibility(View.GONE);
                productsTab.setVisibility(View.GONE);


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                layoutParams.weight = 6;
                layoutParams.setMargins(5, 5, 5, 5);
                connectTab.setLayoutParams(layoutParams);
                overviewTab.setLayoutParams(layoutParams);


            } else if (tabs.contains("Overview") && tabs.contains("More")) {
                connectTab.setVisibility(View.GONE);
                productsTab.setVisibility(View.GONE);


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
                layoutParams.weight = 6;
                layoutParams.setMargins(5, 5, 5, 5);
                moreTab.setLayoutParams(layoutParams);
                overviewTab.setLayoutParams(layoutParams);


            } else {
                connectTab.setVisibility(View.GONE);
                productsTab.setVisibility(View.GONE);
                overviewTab.setVisibility(View.VISIBLE);
                moreTab.setVisibility(View.GONE);


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 80);
                layoutParams.weight = 12;
                layoutParams.setMargins(5, 5, 5, 5);
                overviewTab.setLayoutParams(layoutParams);
                ArrayList<BoldTextView> textViewArrayList = new ArrayList<BoldTextView>();
                selectedTab(overviewTab, textViewArrayList);
            }
            // The popup is shown only for a logged-in user who still has to answer, that is
            // is_consent "1" and is_consent_submitted "0".
            if (sessionManager.isLogin()) {
                if (isConsent.equalsIgnoreCase("1") && isConsentSubmitted.equalsIgnoreCase("0")) {
                    showConsentPopup(consentHtml);
                }
            }
            // map_details is required, but coords and map_id inside it are optional.
            JSONObject mapDetails = jsonObjectDetails.getJSONObject("map_details");
            if (mapDetails.length() != 0) {
                if (mapDetails.has("coords")) {
                    mapCoords = mapDetails.optString("coords");
                }
                if (mapDetails.has("map_id")) {
                    mapId = mapDetails.optString("map_id");
                }
            }
            JSONArray imageArray = jsonObjectDetails.getJSONArray("Images");
            // The profile block is pinned to the parent's top at first, so with no banner it sits
            // at the top. The same LayoutParams object is changed again in the banner listener
            // once an image loads.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) profileLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            profileLayout.setLayoutParams(layoutParams);

            // The first entry of Images is used as the banner. An empty string hides the banner
            // area, and an empty array leaves it as the layout set it.
            if (imageArray.length() != 0) {
                String banner = imageArray.get(0).toString();
                if (banner.equalsIgnoreCase("")) {
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    // Loads the banner from the image base URL joined with the file name. On
                    // failure the banner area is hidden. On success it is shown and the profile
                    // block moves below it.
                    Glide.with(getActivity()).load(GlobalData.getImageUrl(sessionManager) + banner).asBitmap().listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            bannerLayout.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            bannerLayout.setVisibility(View.VISIBLE);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.linear_banner);
                            // ALIGN_PARENT_TOP must be removed when BELOW is added, or the profile
                            // block would still be pinned to the top.
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            profileLayout.setLayoutParams(layoutParams);
                            return false;
                        }
                    }).into(new BitmapImageViewTarget(bannerImage) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The loaded bitmap gets rounded corners before it is shown.
                            bannerImage.setImageBitmap(RoundedImageConverter.getRoundedCornerBitmap(resource, -1, 0, 0, getContext()));
                        }
                    });

                }
            }


            // An empty heading hides the name view. A non-empty one is shown as the name.
            if (heading.equalsIgnoreCase("")) {
                exhibitorName.setVisibility(View.GONE);
            } else {
                exhibitorName.setText(heading);
            }


            // With no stand number, the stand block is hidden and the location block takes the
            // full width, centred.
            if (standNumber.equalsIgnoreCase("")) {
                standLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                locationLayout.setLayoutParams(linearLayoutParams);
                locationLayout.setGravity(Gravity.CENTER);
            } else {
                standLayout.setVisibility(View.VISIBLE);
                standNumberText.setText(standNumber);

            }

            // With no map id, the location block is hidden and the stand block takes the full
            // width with its text centred. The stand block's visibility is left as the check above
            // set it.
            if (mapId.equalsIgnoreCase("")) {
                locationLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                standLayout.setLayoutParams(linearLayoutParams);
                standNumberText.setGravity(Gravity.CENTER);
            } else {
                locationLayout.setVisibility(View.VISIBLE);
            }

            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the map screen only when check_dwg_files is not "1" and a map id
                    // exists. Before that it stores the map id and coords where the map screen can
                    // read them.
                    if (!checkDwgFiles.equalsIgnoreCase("1") && !mapId.isEmpty()) {
                        GlobalData.IS_FROM_EXHIBITORS = true;
                        sessionManager.setMapid(mapId);
                        SessionManager.Map_coords = mapCoords;
                        // Pushes the current screen id onto the global stack so back navigation
                        // can return here, then sets the next screen id before
                        // MainActivity.loadFragment. The cast assumes the host is MainActivity.
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 19;
                        ((MainActivity) getActivity()).loadFragment();

                    }
                }
            });

            // Sets profileImage and profileName from the company logo, the session's
            // default-avatar settings and the heading.
            companyLogo = jsonObjectDetails.optString("company_logo");
            GlobalData.setCheckAvtarImage(getActivity(), sessionManager, companyLogo, SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), heading, "", profileImage, profileName, false, "Exhi");
            // Runs last, so every page is built from fields that were fully parsed above.
            setViewPager();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse data) {
        // Type 0 is the detail request from viewMessageApi. Type 1 is the consent update from
        // updateConsentPopupValue.
        switch (data.type) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(data.output);
                    String success = jsonObject.optString("success");
                    // Anything other than a success value of "true" leaves the cache and the page
                    // unchanged.
                    if (success.equalsIgnoreCase("true")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // This first clears the rows stored with the literal ids "9000"/"9000" for
                        // this event, user and event type.
                        databaseHandler.deleteExhibitorDetailData(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getEventType(), "9000", "9000");
                        // The exhibitor's cached row is deleted and inserted again rather than
                        // updated. Each exhibitor and page pair therefore keeps one row holding
                        // the latest JSON, which the offline branch of viewMessageApi reads.
                        if (databaseHandler.isExhibitorExist(sessionManager.getEventId(), SessionManager.exhibitor_id, SessionManager.exhi_pageId, sessionManager.getEventType(), sessionManager.getUserId())) {
                            databaseHandler.deleteExhibitorDetailData(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getEventType(), SessionManager.exhibitor_id, SessionManager.exhi_pageId);
                            databaseHandler.insertExhibitorDetail(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getEventType(), dataObject.toString(), SessionManager.exhibitor_id, SessionManager.exhi_pageId);
                        } else {
                            databaseHandler.insertExhibitorDetail(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getEventType(), dataObject.toString(), SessionManager.exhibitor_id, SessionManager.exhi_pageId);
                        }
                        // The online data then goes through the same loadData path as the cached
                        // copy.
                        loadData(dataObject);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Result of the consent update. The response is only parsed here and does not change
            // the page.
            case 1: {
                try {
                    JSONObject jsonObject = new JSONObject(data.output);
                    String responseValue = jsonObject.optString("success");
                    if (responseValue.equalsIgnoreCase("true")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Shows a full-screen consent dialog that cannot be cancelled. It displays the consent HTML
     * with Agree and Do-not-agree boxes that exclude each other. The dialog can only be closed by
     * pressing Continue after one box is ticked.
     */
    public void showConsentPopup(String consentText) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable(false) blocks the back key and setCanceledOnTouchOutside(false) blocks
        // outside taps, so Continue is the only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exhibitor_consent_popup);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A fresh LayoutParams with MATCH_PARENT width and height makes the window fill the
        // screen. The transparent background lets the layout's own drawing show.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        final Button btnContinue = dialog.findViewById(R.id.btn_continue);
        final WebView webView = dialog.findViewById(R.id.webview);
        final CheckBox cbAgree = dialog.findViewById(R.id.cb_agree);
        final CheckBox cbDoNotAgree = dialog.findViewById(R.id.cb_donotagree);
        // Single-element arrays give the lambdas and the click listener one shared, changeable
        // value, since captured locals must be effectively final. iConsent holds "1" for agree,
        // "0" for do-not-agree and "" for no choice.
        final boolean[] isAnyOptionSelected = {false};
        final String[] iConsent = {""};
        GlobalData.customeCheckboxColorChangeAttendeeFilter(cbAgree, sessionManager);
        GlobalData.customeCheckboxColorChangeAttendeeFilter(cbDoNotAgree, sessionManager);
        // The Continue button's background (cast to GradientDrawable) is tinted with the normal
        // top colour when the fundraising status is "0", and with the fundraising top colour
        // otherwise.
        if (sessionManager.getFundrising_status().equalsIgnoreCase("0")) {
            GradientDrawable background = (GradientDrawable) btnContinue.getBackground();
            AppUiHelper.applyTopBackColor(sessionManager, background);
        } else {
            GradientDrawable background = (GradientDrawable) btnContinue.getBackground();
            AppUiHelper.applyFunTopBackColor(sessionManager, background);
        }
        // The consent text is rendered as HTML in the WebView.
        webView.loadData(consentText, "text/html", "UTF-8");
        // Both boxes share the same state arrays, so a change in one box's handler is seen by the
        // other and by Continue.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) ->
                onAgreeCheckedChanged(iConsent, cbAgree, cbDoNotAgree, isAnyOptionSelected, buttonView, isChecked));

        cbDoNotAgree.setOnCheckedChangeListener((buttonView, isChecked) ->
                onDoNotAgreeCheckedChanged(iConsent, cbAgree, cbDoNotAgree, isAnyOptionSelected, buttonView, isChecked));

        // MultiTargetClickListener in mode 1 passes this fragment, the shared arrays and the
        // dialog on to onConsentContinue.
        btnContinue.setOnClickListener(new MultiTargetClickListener(1, this, isAnyOptionSelected, iConsent, dialog));
        dialog.show();
    }

    /**
     * Called when the Do-not-agree box changes. Ticking it clears Agree, which runs Agree's
     * handler with false and briefly resets the choice. The choice is then set to "0" and marked
     * as selected.
     */
    private static void onDoNotAgreeCheckedChanged(String[] iConsent, CheckBox cbAgree, CheckBox cbDoNotAgree, boolean[] isAnyOptionSelected, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the other box fires its listener, so the choice is stored afterwards
            cbAgree.setChecked(false);
            cbDoNotAgree.setChecked(true);
            iConsent[0] = "0";
            isAnyOptionSelected[0] = true;
        } else {
            // Unticking Do-not-agree clears the choice, so Continue only shows a toast until a box
            // is ticked again.
            iConsent[0] = "";
            cbDoNotAgree.setChecked(false);
            isAnyOptionSelected[0] = false;
        }
    }

    /**
     * Example: with Do-not-agree ticked, tapping Agree calls this with true. setChecked(true) on
     * the already-ticked Agree box does nothing more. Unticking Do-not-agree runs its handler with
     * false, which sets iConsent "" and selected false. The two lines after that then set "1" and
     * true.
     */
    private static void onAgreeCheckedChanged(String[] iConsent, CheckBox cbAgree, CheckBox cbDoNotAgree, boolean[] isAnyOptionSelected, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the other box fires its listener, so the choice is stored afterwards
            cbAgree.setChecked(true);
            cbDoNotAgree.setChecked(false);
            iConsent[0] = "1";
            isAnyOptionSelected[0] = true;
        } else {
            // Unticking Agree directly leaves no choice, so iConsent goes back to "" and selected
            // to false.
            iConsent[0] = "";
            cbAgree.setChecked(false);
            isAnyOptionSelected[0] = false;
        }
    }

    /** The consent popup's Continue, which MultiTargetClickListener (mode 1) hands on. */
    public static void onConsentContinue(Exhibitor_New_Detail_Fragment fragment, boolean[] isAnyOptionSelected, String[] iConsent, Dialog dialog, View v) {
        // Passes the call to the instance method, which can reach this fragment's activity and
        // session.
        fragment.onConsentButtonClick(isAnyOptionSelected, iConsent, dialog, v);
    }

    /**
     * Continue works only once a box is ticked: it sends the choice and closes the dialog. With no
     * choice it shows a toast and the dialog stays open.
     */
    private void onConsentButtonClick(boolean[] isAnyOptionSelected, String[] iConsent, Dialog dialog, View v) {
        if (isAnyOptionSelected[0]) {
            // The dialog is dismissed right after this call, whether or not the request could be
            // sent.
            updateConsentPopupValue(iConsent[0]);
            dialog.dismiss();
        } else {
            Toast.makeText(getActivity(), "Please Select one option.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Online, it POSTs the event, page id, user and the choice ("1" or "0") with callback type 1.
     * Offline, it only shows the no-internet message, so the choice is not stored.
     */
    private void updateConsentPopupValue(String iConsent) {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.updateConsentStatus, Param.updateConsentStatus(sessionManager.getEventId(), SessionManager.exhi_pageId, sessionManager.getUserId(), iConsent), 1, false, this);
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

}
