package com.vellaZa.Fragment.PresantationModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.vellaZa.Fragment.QandAModule.PollsFragmentNew;

/**
 * The polling tab of a live session or meeting room: the polls of the session's Q&A
 * (SessionManager.getQaSessionId), as the Q&A screen's Polls tab shows them (PollsFragmentNew).
 */
public class Presantation_Detail_Fragment extends Fragment {

    private final boolean isLiveStream;
    private final boolean isInsideSession;
    /** The polls' place, kept while the tab's view is made again, where its polls stay. */
    private int pollsId = View.generateViewId();

    public Presantation_Detail_Fragment() {
        this(false, false);
    }

    public Presantation_Detail_Fragment(boolean isLiveStream, boolean isInsideSession) {
        this.isLiveStream = isLiveStream;
        this.isInsideSession = isInsideSession;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pollsId = savedInstanceState.getInt("pollsId", pollsId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pollsId", pollsId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        view.setId(pollsId);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(pollsId) == null) {
            getChildFragmentManager().beginTransaction().replace(pollsId, new PollsFragmentNew()).commit();
        }
    }
}
