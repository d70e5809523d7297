/*
 * Shows the note kept in the session and gives its two buttons ViewNoteClickListener instances
 * built with this fragment and an index. The two static handlers carry the work into MainActivity:
 * onFirstViewClick opens its note dialog and onSecondViewClick goes back through its back stack.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

/** The user's note: its text, a button that edits it and one that closes the screen. */
public class View_Note_Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_note, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_note)).setText(new SessionManager(requireContext()).getNote());
        view.findViewById(R.id.btn_edit_note).setOnClickListener(new ViewNoteClickListener(this, 0));
        view.findViewById(R.id.btn_close_note).setOnClickListener(new ViewNoteClickListener(this, 1));
    }

    /**
     * The host must be MainActivity, otherwise the cast throws; the view argument is not read.
     */
    static void onFirstViewClick(View_Note_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).noteDetailDialog();
    }

    /**
     * Leaves the screen the way the back key does once the drawer is closed.
     */
    static void onSecondViewClick(View_Note_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }
}
