package com.vellaZa.Fragment.QandAModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellaZa.R;

/** The host's Instructions tab of the polls: how polls are made, pushed and locked. */
public class PollsInstructions extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qa_instructions, container, false);
        ((TextView) view.findViewById(R.id.txt_instructions)).setText(R.string.polls_instructions);
        return view;
    }
}
