/*
 * Shows the speaker that SessionManager.speaker_id names, read from the local database for the
 * current event. It fills in the name, title, description, website, avatar and a pager of the
 * sessions linked to that speaker. The speaker's JSONObject is kept in a field so that the website
 * click can read it later. If the database has no such speaker, the views keep their layout
 * defaults. onResume asks MainActivity to refresh speaker data, as the list screen does.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellaZa.Adapter.SpeakerDetailSessionPagerAdapter;
import com.vellaZa.Bean.SpeakerLinkedSessions;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A speaker (24): picture, name, title, biography, website and the sessions the speaker takes part in. */
public class Speaker_Detail_Fragment extends Fragment {

    /**
     * This is null until onViewCreated runs, and it stays null when the speaker is not found,
     * which onSpeakerClick checks for.
     */
    private JSONObject speaker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speaker_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setDrawerState(false);
        GlobalData.currentModuleForOnResume = "speaker";
        SessionManager sessionManager = new SessionManager(requireContext());
        speaker = new SQLiteDatabaseHandler(requireContext()).getSpeakerDetail(sessionManager.getEventId(), SessionManager.speaker_id);
        // Returning early leaves every text at its layout default, with no click handler and no
        // pager adapter set.
        if (speaker == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.txt_speaker_name)).setText(speaker.optString("first_name") + " " + speaker.optString("last_name"));
        ((TextView) view.findViewById(R.id.txt_speaker_title)).setText(speaker.optString("title")
                + (speaker.optString("company_name").isEmpty() ? "" : " at " + speaker.optString("company_name")));
        ((TextView) view.findViewById(R.id.txt_speaker_desc)).setText(speaker.optString("description"));
        TextView website = view.findViewById(R.id.txt_speaker_website);
        website.setText(speaker.optString("website"));
        // The click goes through onSpeakerClick, which does nothing when the website is empty.
        website.setOnClickListener(v -> onSpeakerClick(this, v));
        GlobalData.setCheckAvtarImage(requireContext(), sessionManager, speaker.optString("logo"), SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), speaker.optString("first_name"),
                speaker.optString("last_name"), (ImageView) view.findViewById(R.id.user_image), (TextView) view.findViewById(R.id.txt_profile_name), false, "speaker");
        ArrayList<SpeakerLinkedSessions> sessions = new ArrayList<>();
        JSONArray linked = speaker.optJSONArray("sessions");
        // When "sessions" is absent, optJSONArray gives null, no pages are added and the pager is
        // set up empty. An element that is not an object comes back from optJSONObject as null and
        // is passed on as such.
        for (int i = 0; linked != null && i < linked.length(); i++) {
            sessions.add(new SpeakerLinkedSessions(linked.optJSONObject(i)));
        }
        ((ViewPager) view.findViewById(R.id.speaker_session_pager)).setAdapter(
                new SpeakerDetailSessionPagerAdapter(sessionManager.getMultiLangString(), sessions, new ArrayList<>(), requireActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentModuleForOnResume was set to "speaker" in onViewCreated, so this refresh runs
        // unless other code has changed that value in the meantime.
        if (GlobalData.currentModuleForOnResume.contains("speaker")) {
            ((MainActivity) requireActivity()).getUpdatedDataFromParticularmodule("speaker");
        }
    }

    /** Opens the speaker's website. */
    public static void onSpeakerClick(Speaker_Detail_Fragment fragment, View view) {
        // Nothing opens when the speaker was not loaded or has no website. The view argument is
        // not read.
        if (fragment.speaker != null && !fragment.speaker.optString("website").isEmpty()) {
            ((MainActivity) fragment.requireActivity()).openRedirectUrl(fragment.speaker.optString("website"));
        }
    }
}
