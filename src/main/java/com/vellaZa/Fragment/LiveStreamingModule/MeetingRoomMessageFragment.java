/*
 * Shows the meeting room's messages in a list and sends the user's own. messageBeanList and the
 * adapter are public, and the static meetingRoomMessageFragment points to this instance between
 * onCreateView and onDestroyView, which gives other code access to both. The send button sends the
 * text on MeetingRoomSessionFragment.rtmChannel, which must be set before the button is pressed,
 * then adds a local copy at index 0.
 */
package com.vellaZa.Fragment.LiveStreamingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.MeetingRoomAdapter.MeetingRoomMessageAdapter;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomMessageBean;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomUser;
import com.vellaZa.R;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting room's discussion tab: the members' messages, newest first (MeetingRoomSessionFragment
 * adds those that arrive), and the user's own, sent to the room's channel.
 */
public class MeetingRoomMessageFragment extends Fragment {

    /**
     * Set only while this fragment's view exists and null otherwise, so readers must test it
     * before use.
     */
    public static MeetingRoomMessageFragment meetingRoomMessageFragment;
    /**
     * Final, so it keeps its messages when the view is recreated, while the adapter is rebuilt
     * with each view.
     */
    public final List<MeetingRoomMessageBean> messageBeanList = new ArrayList<>();
    public MeetingRoomMessageAdapter adapter;
    public RecyclerView recycler_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_stream_listing, container, false);
        SessionManager sessionManager = new SessionManager(getActivity());
        recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MeetingRoomMessageAdapter(getActivity(), messageBeanList, sessionManager.getMultiLangString());
        recycler_view.setAdapter(adapter);
        EditText message = view.findViewById(R.id.message);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so a message of only spaces is rejected with the
            // toast.
            String text = message.getText().toString().trim();
            if (text.isEmpty()) {
                ToastC.show(getActivity(), "Please Enter Message");
                return;
            }
            message.setText("");
            // The text goes to the channel, and the local copy below is added straight after,
            // without waiting for any reply.
            MeetingRoomSessionFragment.rtmChannel.sendMessage(AppController.getInstance().getmAgoraAPI().createMessage(text), null);
            // The full name is the first and last names joined by a space, so first name A and
            // last name B give "A B".
            MeetingRoomUser self = new MeetingRoomUser(sessionManager.getFirstName() + " " + sessionManager.getLastName(),
                    sessionManager.getFirstName(), sessionManager.getLastName(), sessionManager.getUserId(), sessionManager.getTitle(),
                    sessionManager.getCompany_name(), sessionManager.getImagePath(), sessionManager.isModerater(), 0);
            // Inserting at 0 keeps the newest message on top, and notifyItemInserted(0) updates
            // only that row. The name shown for the sender is the first name only.
            messageBeanList.add(0, new MeetingRoomMessageBean(self.getFirstname(), text, sessionManager.isModerater(), self));
            adapter.notifyItemInserted(0);
            // Scrolls to the top so the message just sent is in view.
            recycler_view.scrollToPosition(0);
        });
        meetingRoomMessageFragment = this;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is gone, so the static field no longer leads to this fragment or
        // its released views.
        meetingRoomMessageFragment = null;
    }
}
