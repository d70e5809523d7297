/*
 * Shows the signed-in user's saved sessions, fetched from the server, sorted by start date and
 * filtered live by heading through the search box. Advertisements are loaded as well, from the
 * network or from a copy cached in SQLite, and placed as header and footer views around the list.
 * Both server replies come back through getVolleyRequestResponse, which tells them apart by the
 * request code each call passed. The fields agendaList, adapter and advertisementsLoaded are
 * shared by the search listener, the response handler and a broadcast receiver that drops sessions
 * from the list. itemView must run before any of these, because it creates the database handler,
 * the session manager and the view references they all use.
 */
package com.vellaZa.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Adapter.SaveSessionAdapter;
import com.vellaZa.Bean.AdvertiesMentbottomView;
import com.vellaZa.Bean.AdvertiesmentTopView;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.SaveSession;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favourite_SessionList extends Fragment implements VolleyInterface {

    public SQLiteDatabaseHandler databaseHandler;
    public SessionManager sessionManager;
    public SearchView searchView;
    public RecyclerView sessionRecyclerView;
    public TextView noDataText;
    public SaveSessionAdapter adapter;
    /**
     * Holds SaveSession.Agenda items from the last successful list response. Search filtering and
     * the broadcast receiver read this same list object, and the response handler clears and
     * refills it rather than replacing it.
     */
    public final ArrayList agendaList = new ArrayList<>();
    public RelativeLayout forceLoginLayout, dataLayout, mainLayout;
    public LinearLayout favouriteContainer;
    public View rootView;
    public ArrayList<AdvertiesmentTopView> topAdverViewArrayList;
    public ArrayList<AdvertiesMentbottomView> bottomAdverViewArrayList;
    /**
     * Set to false on every onCreateView, so each new view places its advertisements once.
     */
    public boolean advertisementsLoaded = false;
    public DefaultLanguage.DefaultLang defaultLang;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.favourite_sessionlist, container, false);
        getActivity().setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);

        // Must run first: sessionManager, the views and defaultLang are null until itemView
        // assigns them, and the login check below uses sessionManager.
        itemView(rootView);

        // Only a logged-in user triggers the list request, and its reply is handled in case 0 of
        // getVolleyRequestResponse.
        if (sessionManager.isLogin()) {
            sessionRecyclerView.setVisibility(View.VISIBLE);
            forceLoginLayout.setVisibility(View.GONE);
            getSessionList();
        } else {
            // A force-login value of "1" shows the login prompt and hides the data area. Otherwise
            // the search box and the no-data text are shown with the list hidden, and no request
            // is sent.
            if (sessionManager.getIsForceLogin().equalsIgnoreCase("1")) {
                forceLoginLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            } else {
                sessionManager.getIsForceLogin();

                forceLoginLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                sessionRecyclerView.setVisibility(View.GONE);
            }

        }

        searchView.setQueryHint(defaultLang.get49Search());

        // The magnifier icon belongs to the platform SearchView layout, not this app's R class, so
        // its id is looked up by name before tinting it dark gray.
        int id = getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView magImage = searchView.findViewById(id);
        magImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.dark_gray), PorterDuff.Mode.SRC_IN);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {


                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // A non-empty query keeps agendas whose heading contains it, ignoring case. For
                // example, "key" keeps a heading "Opening Keynote" and drops "Lunch". A fresh
                // adapter is built on each keystroke, and agendaList itself is never changed here.
                if (newText.length() != 0 && newText != "") {
                    ArrayList<SaveSession.Agenda> filteredList = new ArrayList<>();
                    for (SaveSession.Agenda agenda : (ArrayList<SaveSession.Agenda>) agendaList) {
                        if (agenda.getHeading().toLowerCase().contains(newText.toLowerCase())) {
                            filteredList.add(agenda);
                        }
                    }

                    adapter = new SaveSessionAdapter(getActivity(), sessionManager, filteredList, defaultLang);
                    sessionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    sessionRecyclerView.setAdapter(adapter);
                    if (filteredList.size() == 0) {
                        sessionRecyclerView.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);

                    } else {
                        sessionRecyclerView.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    }

                } else {
                    ((MainActivity) getActivity()).hideSearchViewUnderline(searchView);

                    // An emptied query binds the adapter back to the full agendaList, so later
                    // notifyDataSetChanged calls from the receiver reach the shown list.
                    adapter = new SaveSessionAdapter(getActivity(), sessionManager, agendaList, defaultLang);
                    sessionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    sessionRecyclerView.setAdapter(adapter);
                    if (agendaList.size() == 0) {
                        sessionRecyclerView.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);

                    } else {
                        sessionRecyclerView.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    }
                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }

        });
        sessionManager.keyboradHidden(searchView);
        // Resetting the flag before the fetch lets this view place its advertisements even if an
        // earlier view of this fragment already did.
        advertisementsLoaded = false;
        getAdvertiesment();
        return rootView;

    }

    /**
     * Binds the database handler and session manager to the hosting activity, finds the views,
     * loads the language strings and starts with empty advertisement lists.
     */
    private void itemView(View rootView) {
        databaseHandler = new SQLiteDatabaseHandler(getActivity());
        sessionManager = new SessionManager(getActivity());

        sessionRecyclerView = rootView.findViewById(R.id.rc_sessionlist);
        RelativeLayout rlSearch = rootView.findViewById(R.id.rel_search);
        noDataText = rootView.findViewById(R.id.txt_nodata);
        searchView = rootView.findViewById(R.id.edt_search);

        forceLoginLayout = rootView.findViewById(R.id.relativeLayout_forceLogin);

        defaultLang = sessionManager.getMultiLangString();
        topAdverViewArrayList = new ArrayList<>();
        bottomAdverViewArrayList = new ArrayList<>();
        dataLayout = rootView.findViewById(R.id.relativeLayout_Data);
        mainLayout = rootView.findViewById(R.id.MainLayout);
        favouriteContainer = rootView.findViewById(R.id.Container_favuroite);

        sessionManager.keyboradHidden(searchView);
        ((MainActivity) getActivity()).hideSearchViewUnderline(searchView);
    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse result) {
        try {
            JSONObject jsonObject;
            // The request code given to each VolleyRequest picks the branch: 0 for the saved
            // session list, 1 for advertisements.
            switch (result.type) {
                case 0:
                    try {
                        jsonObject = new JSONObject(result.output);
                        // The success flag is compared as text, ignoring case. On failure the
                        // server's message is shown as a toast and agendaList keeps its previous
                        // contents.
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            // Clearing before addAll makes a repeated response replace the list
                            // instead of appending duplicates. Gson then maps the whole response
                            // onto SaveSession.
                            agendaList.clear();

                            Gson gson = new Gson();
                            SaveSession saveSession = gson.fromJson(jsonObject.toString(), SaveSession.class);
                            agendaList.addAll(saveSession.getData().getAgenda());

                            //sort sessions by their start date.
                            Collections.sort(agendaList, new Comparator<SaveSession.Agenda>() {
                                @Override
                                public int compare(SaveSession.Agenda lhs, SaveSession.Agenda rhs) {
                                    // Start dates are compared as text, character by character,
                                    // ignoring case, so the order is lexical.
                                    return lhs.getStartDate().compareToIgnoreCase(rhs.getStartDate());
                                }
                            });

                            // The adapter is bound to agendaList itself, not a copy, so later
                            // removals show after notifyDataSetChanged.
                            adapter = new SaveSessionAdapter(getActivity(), sessionManager, agendaList, defaultLang);
                            sessionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            sessionRecyclerView.setAdapter(adapter);
                            cheackData();
                        } else {
                            ToastC.show(getActivity(), jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    try {
                        jsonObject = new JSONObject(result.output);
                        // throws when the response has no success flag
                        jsonObject.getString("success");
                        // Keeps a single cached row per event and menu pair by deleting any
                        // existing row before inserting the new response.
                        if (databaseHandler.isAdvertiesMentExist(sessionManager.getEventId(), sessionManager.getMenuid())) {

                            databaseHandler.deleteAdvertiesMentData(sessionManager.getEventId(), sessionManager.getMenuid());
                            databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), jsonObject.toString());

                        } else {

                            databaseHandler.insertAdvertiesmentData(sessionManager.getEventId(), sessionManager.getMenuid(), jsonObject.toString());
                        }
                        // The same parser serves the live response and the offline cache, and its
                        // flag check stops a second pass from adding views again.
                        getAdvertiesment(jsonObject);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSessionList() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            // Request code 0 routes the reply to the session-list branch. Event, user, language
            // and token come from the stored session. Nothing is sent when the network is
            // unavailable.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.get_SavesessionList, Param.get_SaveSessionList(sessionManager.getEventId(), sessionManager.getUserId(), sessionManager.getLangId(), sessionManager.getToken()), 0, false, this);
        }
    }

    private void getAdvertiesment() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            // Request code 1 routes the reply to the advertisement branch, which caches it and
            // then renders it.
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising, Param.getAdvertisment(sessionManager.getEventId(), sessionManager.getMenuid()), 1, false, this);
        } else {
            // Offline, the JSON cached by an earlier response is read from the first row's
            // "adverties_Data" column and rendered. With no cached row, no advertisements appear.
            Cursor advertiesmentDataCursor = AppUiHelper.queryAdvertisementCursor(sessionManager, databaseHandler, sessionManager.getEventId());
            if (advertiesmentDataCursor.getCount() > 0 && advertiesmentDataCursor.moveToFirst()) {
                try {
                    JSONObject jsonObject = new JSONObject(advertiesmentDataCursor.getString(advertiesmentDataCursor.getColumnIndex("adverties_Data")));
                    getAdvertiesment(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Closed whether or not a row was found.
            advertiesmentDataCursor.close();
        }
    }

    /**
     * Parses the "data" object's "header" and "footer" arrays into advertisement beans. The
     * "image", "url" and "id" keys are required, and a missing one throws, is caught and leaves
     * the rest unplaced. The "deeplink" and "check_deeplink" keys are optional.
     */
    private void getAdvertiesment(JSONObject jsonObject) {
        try {
            // Runs only once per created view. The flag is set before parsing, so a second
            // response or the offline cache cannot add header and footer views again, and a parse
            // failure part-way also counts as loaded.
            if (!advertisementsLoaded) {
                advertisementsLoaded = true;
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray headerArray = dataObject.getJSONArray("header");
                JSONArray footerArray = dataObject.getJSONArray("footer");
                topAdverViewArrayList = new ArrayList<>();
                bottomAdverViewArrayList = new ArrayList<>();

                for (int i = 0; i < headerArray.length(); i++) {
                    JSONObject object = headerArray.getJSONObject(i);
                    AdvertiesmentTopView advertiesmentTopView = new AdvertiesmentTopView(object.getString("image"), object.getString("url"), object.getString("id"), object.optString("deeplink"), object.optString("check_deeplink"));
                    topAdverViewArrayList.add(advertiesmentTopView);

                }

                for (int i = 0; i < footerArray.length(); i++) {
                    JSONObject object = footerArray.getJSONObject(i);
                    // As in the header, "deeplink" is optional (optString gives "" when absent).
                    AdvertiesMentbottomView bottom = new AdvertiesMentbottomView(object.getString("image"), object.getString("url"), object.getString("id"), object.optString("deeplink"), object.optString("check_deeplink"));
                    bottomAdverViewArrayList.add(bottom);
                }

                // A show_sticky value of "1" passes "0" to both view builders, and any other value
                // passes "1". The footer is placed before the header in both cases.
                String isShowAdv = dataObject.getString("show_sticky");
                if (isShowAdv.equalsIgnoreCase("1")) {
                    sessionManager.footerView(getContext(), "0", mainLayout, dataLayout, favouriteContainer, bottomAdverViewArrayList, getActivity());
                    sessionManager.HeaderView(getContext(), "0", mainLayout, dataLayout, favouriteContainer, topAdverViewArrayList, getActivity());
                } else {
                    sessionManager.footerView(getContext(), "1", mainLayout, dataLayout, favouriteContainer, bottomAdverViewArrayList, getActivity());
                    sessionManager.HeaderView(getContext(), "1", mainLayout, dataLayout, favouriteContainer, topAdverViewArrayList, getActivity());

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Static entry point the receiver uses to reach the private cheackData on a given fragment.
     */
    public static void refreshEmptyState(Favourite_SessionList fragment) {
        fragment.cheackData();
    }

    /**
     * Judges emptiness by the full agendaList, not by any filtered list. When it is empty, the
     * localized "no saved sessions" text is shown in place of the list.
     */
    private void cheackData() {
        if (agendaList.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText(defaultLang.get_1__you_have_not_saved_any_sessions_yet());
            sessionRecyclerView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            sessionRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is only active while the
        // fragment is resumed.
        getActivity().unregisterReceiver(sessionUpdateReceiver);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Registers the receiver for its action with the exported flag, so broadcasts sent from
        // outside this app can also reach it.
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerReceiver("com.AITL21.updateQAAnSwer", getActivity(), sessionUpdateReceiver, Context.RECEIVER_EXPORTED);
    }

    /**
     * Reacts to an agenda update by removing the agenda whose id matches the "agenda_id" extra,
     * then refreshing the shown list and the empty state. A missing extra makes equalsIgnoreCase
     * throw, which the catch below absorbs, leaving the list unchanged.
     */
    public final BroadcastReceiver sessionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String updatedAgendaId = intent.getStringExtra("agenda_id");

                //remove the session with the updated id from the list
                for (int i = 0; i < agendaList.size(); i++) {
                    SaveSession.Agenda tmpAgenda = (SaveSession.Agenda) agendaList.get(i);
                    if (updatedAgendaId.equalsIgnoreCase(tmpAgenda.getId())) {
                        // Removes by object reference, using the item just read at index i.
                        agendaList.remove(agendaList.get(i));
                    }
                }

                // While a query is active, the shown list is a filtered copy, so it is rebuilt
                // with the same heading match after the removal. The existing layout manager is
                // reused.
                if (searchView.getQuery().length() != 0) {
                    String query = searchView.getQuery().toString().toLowerCase();
                    ArrayList<SaveSession.Agenda> filteredList = new ArrayList<>();
                    for (SaveSession.Agenda agenda : (ArrayList<SaveSession.Agenda>) agendaList) {
                        if (agenda.getHeading().toLowerCase().contains(query)) {
                            filteredList.add(agenda);
                        }
                    }
                    adapter = new SaveSessionAdapter(getActivity(), sessionManager, filteredList, defaultLang);
                    sessionRecyclerView.setAdapter(adapter);
                } else {
                    // With no query, the adapter wraps agendaList directly, so a notify is enough
                    // to drop the removed row.
                    adapter.notifyDataSetChanged();
                }
                // Re-evaluates the no-data text against the shrunken agendaList.
                Favourite_SessionList.refreshEmptyState(Favourite_SessionList.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
