/*
 * Lists the speakers of one category from the local database, building one row per speaker into a
 * LinearLayout. The category comes from the static categoryId, which is set from
 * SessionManager.SpeakerCategoryId each time an instance is constructed. Tapping a row stores the
 * speaker's id in SessionManager.speaker_id, pushes the current screen onto
 * GlobalData.Fragment_Stack and has MainActivity load the detail. onResume asks MainActivity for
 * fresh speaker data while currentModuleForOnResume still contains "speaker".
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.databinding.SpeakerCategoryListBinding;

import org.json.JSONObject;

/** The speakers of the category SessionManager.SpeakerCategoryId (15); a speaker opens the detail (24). */
public class SpeakerList_Fragment extends Fragment {

    /**
     * The category shown: the one named when the screen is made, as the categories' screen clears
     * the name once it is left (the screen is made again on the way back from a speaker).
     */
    private static String categoryId = "";

    /**
     * An empty name keeps the previous category, so when the screen is made again after the name
     * was cleared, it shows the same speakers.
     */
    public SpeakerList_Fragment() {
        if (!SessionManager.SpeakerCategoryId.isEmpty()) {
            categoryId = SessionManager.SpeakerCategoryId;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speaker_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setDrawerState(false);
        GlobalData.currentModuleForOnResume = "speaker";
        SessionManager sessionManager = new SessionManager(requireContext());
        LinearLayout speakers = view.findViewById(R.id.linear_speakers);
        // Each row is inflated straight into speakers (attach is true), so the child count below
        // equals the number of speakers added.
        for (JSONObject speaker : new SQLiteDatabaseHandler(requireContext()).getSpeakerListByCategory(sessionManager.getEventId(), categoryId)) {
            SpeakerCategoryListBinding row = SpeakerCategoryListBinding.inflate(getLayoutInflater(), speakers, true);
            row.userName.setText(speaker.optString("first_name") + " " + speaker.optString("last_name"));
            // For example, a title T with company C gives "T at C", and with no company the row
            // shows only T.
            row.userDesc.setText(speaker.optString("title") + (speaker.optString("company_name").isEmpty() ? "" : " at " + speaker.optString("company_name")));
            GlobalData.setCheckAvtarImage(requireContext(), sessionManager, speaker.optString("logo"), SessionManager.getEnable_default_avatar_mobile(),
                    SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), speaker.optString("first_name"),
                    speaker.optString("last_name"), row.userImage, row.txtProfileName, false, "speaker");
            row.getRoot().setOnClickListener(v -> {
                // The id is set before loadFragment because the detail screen reads it from
                // SessionManager.speaker_id.
                SessionManager.speaker_id = speaker.optString("id");
                // The current screen's number is pushed so that going back returns here.
                // CURRENT_FRAG is then switched to 24, which loadFragment shows.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 24;
                ((MainActivity) requireActivity()).loadFragment();
            });
        }
        // The no-data text shows only when the database gave no speakers for this event and
        // category.
        view.findViewById(R.id.txt_nodata).setVisibility(speakers.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A contains check rather than equality, matched against the value set in onViewCreated.
        if (GlobalData.currentModuleForOnResume.contains("speaker")) {
            ((MainActivity) requireActivity()).getUpdatedDataFromParticularmodule("speaker");
        }
    }
}
