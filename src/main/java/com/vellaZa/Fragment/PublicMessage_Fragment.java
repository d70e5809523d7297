/*
 * Builds a message list with no rows and two navigation buttons. onViewCreated gives the list an
 * adapter over a new empty list, and gives each button a listener tagged 0 or 1. onFirstViewClick
 * records the current screen on the GlobalData stack and switches CURRENT_FRAG before loading the
 * next screen; onSecondViewClick hands going back to MainActivity.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Attendee.Attendee_message_Adapter;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;

import java.util.ArrayList;

/**
 * The event's public messages (Attendee_message_Adapter). No endpoint in the tree lists them, so
 * it is the plainest screen: the list stays empty; one button leads to the user's own messages
 * (CURRENT_FRAG 8), the other back.
 */
public class PublicMessage_Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_public_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView messages = view.findViewById(R.id.rv_messages);
        messages.setLayoutManager(new LinearLayoutManager(requireContext()));
        messages.setAdapter(new Attendee_message_Adapter(requireActivity(), new ArrayList<>()));
        view.findViewById(R.id.btn_my_messages).setOnClickListener(new PublicMessageClickListener(this, 0));
        view.findViewById(R.id.btn_back).setOnClickListener(new PublicMessageClickListener(this, 1));
    }

    static void onFirstViewClick(PublicMessage_Fragment fragment, View view) {
        // The screen being left is pushed before CURRENT_FRAG is overwritten, so the stack keeps
        // its id.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 8;
        ((MainActivity) fragment.requireActivity()).loadFragment();
    }

    /**
     * Unlike the first handler, this one pushes nothing; going back is left to MainActivity's
     * handleBackStack.
     */
    static void onSecondViewClick(PublicMessage_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }
}
