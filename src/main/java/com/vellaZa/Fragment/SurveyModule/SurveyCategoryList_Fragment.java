/*
 * Lists the surveys of one group as a RecyclerView built in code, reading them from a JSON answer
 * cached in the local database under a key made of "SurveyCategoryLisitng" and
 * SessionManager.SurveyGroupId. A tap stores the picked survey's category id in the session,
 * clears the from-QR flag, pushes the current screen number onto GlobalData.Fragment_Stack and
 * asks MainActivity to show screen 77. The static reader is shared with Survey_Fragment, which
 * uses it to turn the stored id back into a name.
 */
package com.vellaZa.Fragment.SurveyModule;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.RecyclerItemClickListener;
import com.vellaZa.Adapter.SurveyCategoryListingAdapter;
import com.vellaZa.Bean.SurveyCategoryListing;
import com.vellaZa.MainActivity;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The surveys of a survey group (29), from the group's answer that the survey groups screen
 * cached; a tap on one opens it (77).
 */
public class SurveyCategoryList_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager sessionManager = new SessionManager(requireContext());
        // The list is read once here, and the click lambda below indexes this same list, so a
        // tapped position always matches the adapter's row.
        ArrayList<SurveyCategoryListing> surveys = surveys(requireContext(), sessionManager);
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new SurveyCategoryListingAdapter(surveys, requireContext()));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view, position) -> {
            sessionManager.setCategoryId(surveys.get(position).getCategory_id());
            sessionManager.setIsSurveyFromQR(false);
            // Pushing before CURRENT_FRAG changes lets MainActivity.handleBackStack pop this
            // list's number again when the user goes back from the survey.
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 77;
            ((MainActivity) requireActivity()).loadFragment();
        }));
        return recyclerView;
    }

    /** The surveys of the group's cached answer ("survey": category_id, survey_name). */
    static ArrayList<SurveyCategoryListing> surveys(Context context, SessionManager sessionManager) {
        ArrayList<SurveyCategoryListing> surveys = new ArrayList<>();
        // try-with-resources closes the cursor on every path, including when parsing the JSON
        // throws.
        try (Cursor cursor = new SQLiteDatabaseHandler(context).getAttendeeListingData(
                sessionManager.getEventId(), sessionManager.getUserId(), "SurveyCategoryLisitng" + SessionManager.SurveyGroupId)) {
            // With no cached row the array is empty, so the screen shows an empty list instead of
            // failing; the JSON text sits in the row's first column.
            JSONArray survey = cursor.moveToFirst() ? new JSONObject(cursor.getString(0)).getJSONArray("survey") : new JSONArray();
            for (int i = 0; i < survey.length(); i++) {
                surveys.add(new SurveyCategoryListing(survey.getJSONObject(i).getString("category_id"), survey.getJSONObject(i).getString("survey_name")));
            }
        } catch (Exception e) {
            // Any database or parse error is only logged, and the surveys added before it stay in
            // the returned list.
            e.printStackTrace();
        }
        return surveys;
    }
}
