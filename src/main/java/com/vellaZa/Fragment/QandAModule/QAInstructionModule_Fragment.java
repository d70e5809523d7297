package com.vellaZa.Fragment.QandAModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellaZa.R;

/** The moderator's Instructions tab of the Q&A: how the Questions and Hidden tabs work. */
public class QAInstructionModule_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qa_instructions, container, false);
        ((TextView) view.findViewById(R.id.txt_instructions)).setText(R.string.qa_instructions);
        return view;
    }
}
