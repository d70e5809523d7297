/*
 * Shows a list of Agenda_Time entries in a vertical RecyclerView. The list travels through the
 * fragment's arguments Bundle: newInstance stores it under the "agenda" key and onCreateView reads
 * it back from there and hands it to AgendaListAdapter, so instances must be created through
 * newInstance rather than the bare constructor.
 */
package com.vellaZa.Fragment.AgendaModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Agenda.AgendaListAdapter;
import com.vellaZa.Bean.AgendaData.Agenda_Time;
import com.vellaZa.R;

import java.util.ArrayList;

public class AgendaInstantFragment extends Fragment {

    public RecyclerView recyclerView;

    public ArrayList<Agenda_Time> agendaTimes;

    public static AgendaInstantFragment newInstance(ArrayList<Agenda_Time> agendaList) {

        Bundle args = new Bundle();
        // Keeping the list in the arguments Bundle rather than only in a field lets the framework
        // hand it back when it recreates the fragment.
        args.putSerializable("agenda", agendaList);
        AgendaInstantFragment instant = new AgendaInstantFragment();
        instant.setArguments(args);
        return instant;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dummy_agenda, container, false);

        // getArguments returns null if newInstance was bypassed, which makes this line throw; the
        // key must match the one used in newInstance.
        agendaTimes = (ArrayList<Agenda_Time>) getArguments().getSerializable("agenda");

        // The returned string is discarded; the call's only effect is a NullPointerException here
        // if the stored list is null, before any view is configured.
        agendaTimes.toString();

        recyclerView = view.findViewById(R.id.recycler_agenda);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter receives the same list object read from the arguments.
        AgendaListAdapter alan = new AgendaListAdapter(getContext(), agendaTimes);

        recyclerView.setAdapter(alan);

        return view;
    }
}
