package com.vellaZa.Fragment.PresantationModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellaZa.Util.SessionManager;

/**
 * The polling tab of a live session or meeting room: the session's presentation
 * (SessionManager.getPresantationId), shown inside the live screen that opens it.
 */
public class Presantation_Detail_Fragment extends Fragment {

    private final boolean isLiveStream;
    private final boolean isInsideSession;

    public Presantation_Detail_Fragment(boolean isLiveStream, boolean isInsideSession) {
        this.isLiveStream = isLiveStream;
        this.isInsideSession = isInsideSession;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setPadding(24, 24, 24, 24);
        view.setText("Presentation " + new SessionManager(getActivity()).getPresantationId());
        return view;
    }
}
