/*
 * Builds a bare RecyclerView in code, with no layout file, and fills it with the accepted invitees
 * handed in the arguments under "invited". The adapter is given this fragment as well.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMettingAttendeeAcceptedList;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;

import java.util.ArrayList;

/**
 * Who accepted the invitation to a meeting (114): the people its arguments hand over under
 * "invited", each opening their profile.
 */
public class RequestMeetingAttendeeAcceptedListFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be created with a bundle
        // holding "invited".
        ArrayList<RequestMeetingNewList.Invited> invited = getArguments().getParcelableArrayList("invited");
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new Adapter_RequestMettingAttendeeAcceptedList(invited, getActivity(), this));
        return recyclerView;
    }
}
