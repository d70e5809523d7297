/*
 * Shows a filter screen for an agenda and hands the user's choices back to the screen that opened
 * it. A bundle in the launching intent supplies the available tracks, locations and grouped
 * session types, together with earlier selections. From these, onCreate builds one checkable list
 * per kind, with earlier selections pre-checked. initView must run first, because it binds the
 * views, creates the row lists that onCreate fills and picks the header colors. Save returns the
 * chosen values through setResult, while back closes the screen without a result.
 */
package com.vellaZa.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Agenda.AgendaTrackList_adapter;
import com.vellaZa.Adapter.Agenda.AgendaTrackList_adapter_color;
import com.vellaZa.Adapter.Agenda.SessionTypeGroupAdapter;
import com.vellaZa.Bean.AgendaData.AgendaTrackListData;
import com.vellaZa.Bean.AgendaData.AgendaTrackListDataColor;
import com.vellaZa.Bean.AgendaData.SessionGroupType;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgendaTrackListActivity extends AppCompatActivity
{
    public TextView typeTextView, locationTextView;
    public RecyclerView locationRecyclerView,trackRecyclerView;
    public AgendaTrackList_adapter locationAdapter;
    public AgendaTrackList_adapter_color trackAdapterColor;
    public Intent intent;
    public Bundle bundle;
    public ArrayList<String> selectedTracks,locationList,selectedLocations;
    public ArrayList<AgendaTrackListData> locationData;
    public ArrayList<AgendaTrackListDataColor> trackColorData;
    public ArrayList<SessionType>trackList;
    public ImageView backImage;
    public SessionManager sessionManager;
    public RelativeLayout topLayout;
    public DefaultLanguage.DefaultLang language;
    public BoldTextView saveText;
    public String topTextColor, topBackColor;

    //------------------------------ Type List -----------------------------------------------
    public ExpandableListView sessionTypeListView;
    public ArrayList<SessionGroupType> groupTitles;
    /**
     * Starts empty so the type section check further down still works when the bundle has no
     * "typeList" entry; in that case the divider is hidden.
     */
    public LinkedHashMap<SessionGroupType, ArrayList<SessionType>> typeMap = new LinkedHashMap<>();
    public SessionTypeGroupAdapter sessionTypeAdapter;
    /**
     * Keyed by group title, with the chosen session type names of that group as values, matching
     * the comparison made when types are pre-checked.
     */
    public HashMap<String, ArrayList<String>> selectedGroupTypes;
    public HashMap<SessionGroupType, ArrayList<SessionType>> groupSessionTypes;
    public View divider;
    //-----------------------------------------------------------------------------------------


    @Override
    public final void onCreate(Bundle savedInsatnceState)
    {
        super.onCreate(savedInsatnceState);
        setContentView(R.layout.activity_agenda_track_list);

        // Runs before any bundle data is read, because the loops below add to trackColorData and
        // locationData, which only exist once initView has created them.
        initView();

        intent=getIntent();

        // Without a bundle, every list stays empty and no adapters are set, so Save can only
        // return the empty-result case.
        if(intent.hasExtra("bundle"))
        {
            bundle=intent.getBundleExtra("bundle");

            // These replace the empty lists made in initView, and getStringArrayList gives null
            // for a missing key, which is why each loop below checks for null.
            selectedTracks=bundle.getStringArrayList("selectedTrackList");
            selectedLocations=bundle.getStringArrayList("selectedLocationList");
            selectedGroupTypes = (HashMap<String, ArrayList<String>>) bundle.getSerializable("selectedGrpTypeList");
            trackList= (ArrayList<SessionType>) bundle.getSerializable("trackList");


            if(bundle.containsKey("typeList"))
            {
                HashMap<SessionGroupType, ArrayList<SessionType>> nativeMap = (HashMap<SessionGroupType, ArrayList<SessionType>>) bundle.getSerializable("typeList");

                // Copying the map into a LinkedHashMap lets the sorted order built next be kept
                // when the entries are iterated.
                typeMap = new LinkedHashMap<>(nativeMap);

                ArrayList<SessionGroupType> keyList=new ArrayList<>();

                keyList.addAll(typeMap.keySet());

                // Orders groups by String.compareTo on their titles, which is case-sensitive:
                // "Keynote" comes before "Workshop", and "Zeta" comes before "alpha".
                Collections.sort(keyList, new Comparator<SessionGroupType>() {
                    @Override
                    public int compare(SessionGroupType o1, SessionGroupType o2)
                    {
                        return o1.getGroup_title().compareTo(o2.getGroup_title());
                    }
                });


                LinkedHashMap<SessionGroupType, ArrayList<SessionType>> sortedTypeMap=new LinkedHashMap<>();

                // For each sorted key, the entry holding that same key object is copied, so groups
                // that share a title are each kept.
                for(int i=0; i<keyList.size(); i++)
                {
                    for(Map.Entry<SessionGroupType, ArrayList<SessionType>> entry : typeMap.entrySet())
                    {
                        if(entry.getKey() == keyList.get(i))
                        {
                            sortedTypeMap.put(entry.getKey(), entry.getValue());
                            break;
                        }
                    }
                }


                // From here on, typeMap iterates groups in title order, and that is the order the
                // type list later shows them in.
                typeMap=sortedTypeMap;
            }


            // Each track becomes one row carrying its name and checkbox color, and the row is
            // checked only when its name appears in selectedTracks. For example, with tracks [A,
            // B] and selection [B], the rows are A unchecked and B checked. With a null or empty
            // selection, every row starts unchecked.
            if(trackList != null)
            {
                if(trackList.size() > 0)
                {
                    for (int i=0; i<trackList.size(); i++)
                    {
                        if (selectedTracks != null)
                        {
                            if (selectedTracks.size() > 0)
                            {
                                if (selectedTracks.contains(trackList.get(i).getName()))
                                {
                                    trackColorData.add(new AgendaTrackListDataColor(true, trackList.get(i).getName(),trackList.get(i).getFilter_checkbox_color()));
                                }
                                else
                                {
                                    trackColorData.add(new AgendaTrackListDataColor(false, trackList.get(i).getName(),trackList.get(i).getFilter_checkbox_color()));
                                }
                            }
                            else
                            {
                                trackColorData.add(new AgendaTrackListDataColor(false, trackList.get(i).getName(),trackList.get(i).getFilter_checkbox_color()));
                            }
                        }
                        else
                        {
                            trackColorData.add(new AgendaTrackListDataColor(false, trackList.get(i).getName(),trackList.get(i).getFilter_checkbox_color()));
                        }
                    }

                    // The adapter keeps its own checked state, and Save later reads the chosen
                    // names back from it through getSelectedList.
                    trackAdapterColor = new AgendaTrackList_adapter_color(this,sessionManager,trackColorData);
                    AppUiHelper.setDefaultItemAnimator(trackRecyclerView);
                    trackRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    trackRecyclerView.setAdapter(trackAdapterColor);
                }
                else
                {
                    // An empty track list hides both the heading and the list. A null track list
                    // leaves them visible but without an adapter.
                    typeTextView.setVisibility(View.GONE);
                    trackRecyclerView.setVisibility(View.GONE);
                }
            }

            // Locations are plain strings, so rows are matched against selectedLocations by string
            // equality rather than through a bean field.
            locationList=bundle.getStringArrayList("locationList");

            if(locationList != null)
            {

                if(locationList.size() > 0)
                {
                    for (int i = 0; i < locationList.size(); i++)
                    {
                        if (selectedLocations != null)
                        {
                            if (selectedLocations.size() > 0)
                            {
                                if (selectedLocations.contains(locationList.get(i)))
                                {
                                    locationData.add(new AgendaTrackListData(true, locationList.get(i)));
                                }
                                else
                                {
                                    locationData.add(new AgendaTrackListData(false, locationList.get(i)));
                                }
                            }
                            else
                            {
                                locationData.add(new AgendaTrackListData(false, locationList.get(i)));
                            }
                        }
                        else
                        {
                            locationData.add(new AgendaTrackListData(false, locationList.get(i)));

                            // This sort runs only when no location selection came in, and it
                            // re-sorts the rows after each add. The final rows are then
                            // alphabetical by name, while any other case keeps the bundle order.
                            Collections.sort(locationData, (s1, s2) -> s1.getTrack().compareTo(s2.getTrack()));
                        }
                    }

                    locationAdapter = new AgendaTrackList_adapter(this, sessionManager, locationData);
                    AppUiHelper.setDefaultItemAnimator(locationRecyclerView);
                    locationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    locationRecyclerView.setAdapter(locationAdapter);
                }
                else
                {
                    locationTextView.setVisibility(View.GONE);
                    locationRecyclerView.setVisibility(View.GONE);
                }
            }
        }



        saveText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();

                // When nothing is checked in any present adapter, the result carries all three
                // keys with empty collections, so the caller receives an explicit cleared filter
                // instead of missing keys.
                if ((trackAdapterColor == null || trackAdapterColor.getSelectedList().size() == 0) &&
                        (locationAdapter == null || locationAdapter.getSelectedList().size() == 0) &&
                        (sessionTypeAdapter == null || sessionTypeAdapter.getSelectedList().size() <= 0))
                {
                    intent.putStringArrayListExtra("locationList", new ArrayList<>());
                    intent.putStringArrayListExtra("trackList", new ArrayList<>());
                    intent.putExtra("grpTypeList",  new HashMap<String, ArrayList<String>>());
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                {
                    // Otherwise only the non-empty selections are attached, and a kind with
                    // nothing checked is simply absent from the result intent.
                    if (locationAdapter != null && locationAdapter.getSelectedList().size() != 0)
                        intent.putStringArrayListExtra("locationList", locationAdapter.getSelectedList());
                    if (trackAdapterColor != null && trackAdapterColor.getSelectedList().size() != 0)
                        intent.putStringArrayListExtra("trackList", trackAdapterColor.getSelectedList());
                    if (sessionTypeAdapter != null && sessionTypeAdapter.getSelectedList().size() != 0)
                        intent.putExtra("grpTypeList", sessionTypeAdapter.getSelectedList());

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
              // Finishing without setResult leaves the result at RESULT_CANCELED, so the caller
              // keeps its earlier filters.
              finish();
            }
        });


        //type list
        if(typeMap.size() > 0)
        {
            // groupTitles follows typeMap's title-sorted order and gives the group positions that
            // the expandable list and the expand listener below use.
            groupTitles = new ArrayList<>();
            groupSessionTypes = new HashMap<>();

            LinkedHashMap<SessionGroupType, ArrayList<SessionType>> sortedTypeMap=new LinkedHashMap<>();
            for (Map.Entry<SessionGroupType, ArrayList<SessionType>> entry : typeMap.entrySet())
            {
                ArrayList<SessionType> mSessionTypesList = new ArrayList<>(entry.getValue());
                for (int i=0; i<entry.getValue().size(); i++)
                {

                }
            }


            // A session is pre-checked when a selectedGroupTypes entry has a key equal to its
            // group's title and a value list containing its name. For example, {"Format":
            // ["Panel"]} checks Panel under the group titled Format, but not a Panel session under
            // any other group. setCheck changes the SessionType objects held in typeMap, which is
            // the same map passed to the adapter.
            for (Map.Entry<SessionGroupType, ArrayList<SessionType>> item : typeMap.entrySet())
            {
                System.out.println(item.getKey() + " = " + item.getValue());
                groupTitles.add(item.getKey());
                groupSessionTypes.put(item.getKey(), item.getValue());

                for (int i=0; i<item.getValue().size(); i++)
                {
                    SessionType session = item.getValue().get(i);
                    if(selectedGroupTypes!=null && selectedGroupTypes.size()>0)
                    {
                        for (Map.Entry<String, ArrayList<String>> groupType : selectedGroupTypes.entrySet())
                        {
                            for (int j = 0; j < groupType.getValue().size(); j++)
                            {
                                if (item.getKey().getGroup_title().equals(groupType.getKey()) && groupType.getValue().get(j).equals(session.getName()))
                                {
                                    session.setCheck(true);
                                }
                            }
                        }
                    }
                }
            }
            // The adapter gets the title list and the map; its getSelectedList is what Save
            // returns under "grpTypeList".
            sessionTypeAdapter = new SessionTypeGroupAdapter(this, groupTitles, typeMap,sessionManager);
            sessionTypeListView.setAdapter(sessionTypeAdapter);
            // keep only one group expanded at a time
            sessionTypeListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
            {
                // Stored in the anonymous listener, so it persists between expansions; -1 means no
                // group has been expanded yet.
                public int lastExpandedGroup = -1;
                @Override
                public void onGroupExpand(int groupPosition)
                {
                    // If group 0 is open and group 2 is expanded, group 0 collapses and 2 is
                    // recorded. Expanding the already recorded group skips the collapse.
                    if(groupPosition != lastExpandedGroup)
                    {
                        sessionTypeListView.collapseGroup(lastExpandedGroup);
                    }
                    lastExpandedGroup = groupPosition;
                }
            });
        }
        else
        {
            // With no session types, the divider separating the type section is hidden.
            divider.setVisibility(View.GONE);
        }

        // The status bar uses the same top background color that initView picked for the header.
        getWindow().setStatusBarColor(Color.parseColor(topBackColor));
    }


    /**
     * Binds every view used by onCreate, creates the SessionManager and the localized strings, and
     * resets the row lists and selection lists to empty. It also colors the header from stored
     * theme values.
     */
    private void initView()
    {

        saveText=findViewById(R.id.txt_save);
        typeTextView=findViewById(R.id.tvType);
        locationTextView=findViewById(R.id.tvLocation);
        trackRecyclerView=findViewById(R.id.recyclerview_trackListing);
        locationRecyclerView=findViewById(R.id.recyclerview_locationListing);
        topLayout=findViewById(R.id.linear_topLayout);
        backImage=findViewById(R.id.img_back);

        //type list
        sessionTypeListView = findViewById(R.id.exl_group_session_type);
        divider=findViewById(R.id.divider);

        sessionManager=new SessionManager(this);

        language=sessionManager.getMultiLangString();



        saveText.setText(language.get_2done_Attendee_Profile());

        // Created here rather than at the field declarations, so each onCreate starts with fresh,
        // empty row lists.
        trackColorData  = new ArrayList<>();
        locationData     = new ArrayList<>();

        selectedTracks     = new ArrayList<>();
        selectedLocations = new ArrayList<>();

        // A fundraising status of "1" selects the alternate header color pair, and any other value
        // uses the standard pair. Both are read as strings for Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse, such as an empty string.
        if(sessionManager.getFundrising_status().equalsIgnoreCase("1"))
        {
            topBackColor=sessionManager.getFunTopBackColor();
            topTextColor=sessionManager.getFunTopTextColor();
        }
        else
        {
            topBackColor=sessionManager.getTopBackColor();
            topTextColor=sessionManager.getTopTextColor();
        }

        // The text color tints both the Save label and the back arrow. The background color fills
        // Save and the top bar, and onCreate later reuses topBackColor for the status bar.
        saveText.setTextColor(Color.parseColor(topTextColor));
        saveText.setBackgroundColor(Color.parseColor(topBackColor));
        topLayout.setBackgroundColor(Color.parseColor(topBackColor));
        backImage.setColorFilter(Color.parseColor(topTextColor));
        // Section headings come from the same language object as the Save label, so all visible
        // labels follow the stored language.
        locationTextView.setText(language.get2Location());
        typeTextView.setText(language.get_1type());
    }
}
