/*
 * Displays a list of Agenda objects in a vertical RecyclerView backed by AgendaListAdapterNew.
 * newInstance puts the list into the arguments Bundle under "agenda", and onCreateView pulls it
 * out under that same key before building the adapter, so the fragment depends on being created
 * through newInstance and not the plain constructor.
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

import com.vellaZa.Adapter.Agenda.AgendaListAdapterNew;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.R;

import java.util.ArrayList;

public class AgendaInstantFragmentNew extends Fragment {

    public RecyclerView recyclerView;

    public ArrayList<Agenda> agendas;

    public static AgendaInstantFragmentNew newInstance(ArrayList<Agenda> agendaList) {

        Bundle args = new Bundle();
        // Placing the list in the arguments lets it survive the framework recreating the fragment,
        // which a plain field would not.
        args.putSerializable("agenda", agendaList);
        AgendaInstantFragmentNew instant = new AgendaInstantFragmentNew();
        instant.setArguments(args);
        return instant;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dummy_agenda, container, false);

        // Throws if the arguments are missing, as when the fragment was built without newInstance;
        // the key has to match the one written in newInstance.
        agendas = (ArrayList<Agenda>) getArguments().getSerializable("agenda");

        // The string result is unused; the line only throws a NullPointerException if the stored
        // list is null, before the RecyclerView is set up.
        agendas.toString();

        recyclerView = view.findViewById(R.id.recycler_agenda);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is given the very list taken from the arguments.
        AgendaListAdapterNew alan = new AgendaListAdapterNew(getContext(), agendas);

        recyclerView.setAdapter(alan);

        return view;
    }
}
