/*
 * Reads the current event's maps for the stored group from the local database and lists them. A
 * message appears when there are none. A tap on a row stores that map's id and clears any stored
 * coordinates. It then pushes the current fragment number onto the global stack and asks
 * MainActivity to load fragment 19. Each time the screen resumes, it asks MainActivity to update
 * the "map" module's data.
 */
package com.vellaZa.Fragment.MapModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.MapListAdapterNew;
import com.vellaZa.Bean.Map.MapListData;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

/**
 * The maps of the chosen map group (84; SessionManager.getMapPrentGroupID, "" for all the maps).
 * A tap on a map shows it (19).
 */
public class MapListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_with_search, container, false);
        // The shared layout's search field is hidden; this list is not filtered.
        rootView.findViewById(R.id.edt_search).setVisibility(View.GONE);
        SessionManager sessionManager = new SessionManager(getActivity());
        ArrayList<MapListData.MapNewData> maps = new SQLiteDatabaseHandler(getActivity()).getMapList(sessionManager.getEventId(), sessionManager.getMapPrentGroupID());
        GlobalData.currentModuleForOnResume = "map";
        // The no-data text shows only when the database returns an empty list for this event and
        // group.
        rootView.findViewById(R.id.txt_nodata).setVisibility(maps.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView mapList = rootView.findViewById(R.id.rv_list);
        mapList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mapList.setAdapter(new MapListAdapterNew(getActivity(), maps));
        // Row clicks are attached as each row view attaches, not in the adapter; the row's adapter
        // position indexes the same maps list the adapter was given.
        mapList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    MapListData.MapNewData map = maps.get(mapList.getChildAdapterPosition(v));
                    sessionManager.setMapid(map.getMap_id());
                    // Map_Detail_Fragment parses Map_coords for the place to mark on a
                    // non-floor-plan map, so clearing it means a map opened from this list has
                    // nothing marked from an earlier screen.
                    SessionManager.Map_coords = "";
                    // The screen being left is pushed before CURRENT_FRAG changes, so the stack
                    // keeps the number of the screen the user came from.
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 19;
                    ((MainActivity) getActivity()).loadFragment();
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // The database read in onCreateView is not repeated here; resuming only asks MainActivity
        // to update the map module's data.
        super.onResume();
        ((MainActivity) getActivity()).getUpdatedDataFromParticularmodule("map");
    }
}
