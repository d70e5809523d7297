package com.vellaZa.Fragment.RequestMeetingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The "Invited Attendees" tab of inviting more people to a meeting, in its plainest form: it shows
 * the meeting the session holds.
 */
public class RequestMeetingInvitedTabFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return RequestMeetingInviteMoreTabFragment.meetingText(this);
    }
}
