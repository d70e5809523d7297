package com.vellaZa.Fragment.AttandeeFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaZa.R;

/**
 * The "my contacts" tab of the attendees' pager. No endpoint in the tree lists a user's contacts,
 * so it is the plainest screen: it says it has none.
 */
public class AttendeeMyContact_Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.no_contacts);
        return empty;
    }
}
