package com.vellaZa.Fragment.RequestMeetingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaZa.Util.SessionManager;

/**
 * The "All Attendees" tab of inviting more people to a meeting, in its plainest form: it shows
 * the meeting the session holds, whose date, time and place the row that opened it stored.
 */
public class RequestMeetingInviteMoreTabFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return meetingText(this);
    }

    /** The meeting the session holds, as the invite tabs show it. */
    static TextView meetingText(Fragment fragment) {
        SessionManager sessionManager = new SessionManager(fragment.getActivity());
        TextView textView = new TextView(fragment.getActivity());
        textView.setPadding(32, 32, 32, 32);
        textView.setText("Meeting on " + sessionManager.getRequestDate() + " at " + sessionManager.getRequestTime() + ", "
                + sessionManager.getRequestlocation());
        return textView;
    }
}
