package com.vellaZa.Fragment.AttandeeFragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Agenda.SessionTypesAdapter;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The attendee a list handed on (SessionManager.AttenDeeId): the picture or initials, the name,
 * title, company and keywords. No endpoint in the tree describes one attendee, so the attendee is
 * taken from the directory's rows (GlobalData.companyAttendanceArrayList) or its stored pages.
 */
public class Attendee_Detail_Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendee_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setDrawerState(false);
        SessionManager sessionManager = new SessionManager(requireContext());
        TextView nameText = view.findViewById(R.id.txt_name);
        Attendance attendee = findAttendee(sessionManager, SessionManager.AttenDeeId);
        if (attendee == null) {
            nameText.setText(R.string.attendee_not_found);
            return;
        }
        nameText.setText(attendee.getFull_name());
        ((TextView) view.findViewById(R.id.txt_title)).setText(attendee.getTitle());
        ((TextView) view.findViewById(R.id.txt_company)).setText(attendee.getCompany_name());
        GlobalData.setCheckAvtarImage(requireContext(), sessionManager, attendee.getLogo(), SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), attendee.getFirst_name(),
                attendee.getLast_name(), (ImageView) view.findViewById(R.id.user_image), view.findViewById(R.id.txt_profileName), false, "attendee");
        RecyclerView keywords = view.findViewById(R.id.rv_types);
        keywords.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        keywords.setAdapter(new SessionTypesAdapter(requireContext(), new ArrayList<>(attendee.getFilter_arrayList())));
    }

    private Attendance findAttendee(SessionManager sessionManager, String id) {
        for (Attendance attendee : GlobalData.companyAttendanceArrayList) {
            if (attendee != null && attendee.getId().equals(id)) {
                return attendee;
            }
        }
        try (Cursor pages = new SQLiteDatabaseHandler(requireContext()).getAllAttendeeListingData(sessionManager.getEventId(), sessionManager.getUserId())) {
            while (pages.moveToNext()) {
                JSONArray rows = new JSONObject(pages.getString(0)).getJSONArray("attendee_list");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    if (row.getString("Id").equals(id)) {
                        ArrayList<SessionType> keywords = new ArrayList<>();
                        JSONArray filterArray = row.optJSONArray("filterDataKey");
                        for (int j = 0; filterArray != null && j < filterArray.length(); j++) {
                            keywords.add(new SessionType(filterArray.getJSONObject(j).optString("value"), filterArray.getJSONObject(j).optString("name"), ""));
                        }
                        return new Attendance(id, row.getString("Firstname"), row.getString("Lastname"), row.getString("Company_name"),
                                row.getString("Title"), row.getString("Email"), row.getString("Logo"), "attendance",
                                row.getString("Firstname") + " " + row.getString("Lastname"), row.getString("is_favorites"), "1", "", keywords);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
