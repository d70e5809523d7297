/*
 * Asks the server for the current Q&A session's detail when the view is made, and builds the
 * Questions and Polls tabs only once the answer arrives. This order sets the static moderatorId
 * and hostUserId before PollsFragmentNew is created. If the answer is not a success, has no
 * sessions, or comes back after the fragment has left its activity, no tabs are made and the pager
 * stays empty. Both ids take the first session's Moderator_speaker_id, and as statics they keep
 * the last session's values after this screen closes.
 */
package com.vellaZa.Fragment.QandAModule;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellaZa.Adapter.ViewPagerAdapter;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Q&A session, the one SessionManager.getQaSessionId() names: its questions
 * (QASubDetailModule_Fragment) and its polls (PollsFragmentNew), as two tabs. The session's
 * moderator (its Moderator_speaker_id) hosts the polls; the polls read moderatorId and hostUserId,
 * which the session's detail sets before the tabs are made.
 */
public class QADetailModule_Fragment extends Fragment implements VolleyInterface {

    /**
     * Static, so the polls tab can read these without holding this fragment. They stay empty until
     * a successful answer arrives, and an answer that fails or is skipped leaves their previous
     * values in place.
     */
    public static String moderatorId = "", hostUserId = "";

    private SessionManager session;
    private View view;

    /**
     * The framework recreates the fragment through this empty constructor, and then no arguments
     * are set, so onCreateView treats the screen as outside the live stream.
     */
    public QADetailModule_Fragment() {
    }

    /** isLiveStream: shown in the live stream, which keeps its own title and drawer. */
    public QADetailModule_Fragment(boolean isLiveStream) {
        // The flag is kept in the arguments rather than a field so that it survives the fragment
        // being recreated.
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_livestream", isLiveStream);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qadetail_module, container, false);
        session = new SessionManager(requireActivity());
        // Missing arguments count as outside the live stream, so the activity's title is cleared
        // and its drawer state set.
        if (getArguments() == null || !getArguments().getBoolean("is_livestream")) {
            requireActivity().setTitle("");
            ((MainActivity) requireActivity()).setDrawerState(false);
        }
        // The device's ANDROID_ID is sent with the event, session and user ids in the request.
        String deviceId = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The answer arrives in getVolleyRequestResponse on this fragment, and nothing beyond the
        // inflated layout is shown until then.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getQaDetailSession,
                Param.getSesionDetail(session.getEventId(), session.getQaSessionId(), session.getUserId(), deviceId, 1, 0), 0, true, this);
        return view;
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            JSONObject answer = new JSONObject(response.output);
            JSONArray sessions = answer.getJSONArray("data");
            // getJSONArray("data") runs first, so a missing data key throws and lands in the
            // catch. The isAdded check matters because getString and getChildFragmentManager below
            // need the fragment attached.
            if (!answer.getString("success").equalsIgnoreCase("true") || sessions.length() == 0 || !isAdded()) {
                return;
            }
            // Only the first session of data is read, and hostUserId takes the same id.
            moderatorId = sessions.getJSONObject(0).getString("Moderator_speaker_id");
            hostUserId = moderatorId;
            // A child fragment manager is used because the two pages live inside this fragment.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            adapter.addFrag(new QASubDetailModule_Fragment(), getString(R.string.qa_tab_questions));
            adapter.addFrag(new PollsFragmentNew(), getString(R.string.qa_tab_polls));
            ViewPager viewPager = view.findViewById(R.id.qa_view_pager);
            viewPager.setAdapter(adapter);
            ((TabLayout) view.findViewById(R.id.qa_tab_layout)).setupWithViewPager(viewPager);
        } catch (Exception e) {
            // A malformed answer or a missing key ends up here and leaves the screen without tabs.
            e.printStackTrace();
        }
    }
}
