/*
 * onViewCreated copies the handed-on id into attendeeId and calls findAttendee. A hit goes
 * straight to show, and a miss starts requestDirectoryPage. Each response is searched with
 * attendeeFrom, the same parser used for the stored pages. page advances until the attendee turns
 * up or the server's page count runs out. The fields attendeeId and page are shared between the
 * first request and every later response.
 */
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
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The attendee a list handed on (SessionManager.AttenDeeId): the picture or initials, the name,
 * title, company and keywords. No endpoint in the tree describes one attendee, so the attendee is
 * taken from the directory's rows (GlobalData.companyAttendanceArrayList) or its stored pages, and
 * where it isn't there, from the directory's pages, asked for one by one as the directory does.
 */
public class Attendee_Detail_Fragment extends Fragment implements VolleyInterface {

    private SessionManager sessionManager;
    private String attendeeId;
    /**
     * The next directory page to ask for. It starts at 1 and is raised in the response handler
     * after each page that lacks the attendee.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendee_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).setDrawerState(false);
        sessionManager = new SessionManager(requireContext());
        // The id is read once and kept in attendeeId, so every later response is compared against
        // the id this screen opened with, even if the static value changes meanwhile.
        attendeeId = SessionManager.AttenDeeId;
        Attendance attendee = findAttendee(sessionManager, attendeeId);
        if (attendee == null) {
            // Nothing is filled in yet. The view fills in only when a response carries the
            // attendee, or it ends with the not-found text.
            requestDirectoryPage();
            return;
        }
        show(view, attendee);
    }

    private void show(View view, Attendance attendee) {
        TextView nameText = view.findViewById(R.id.txt_name);
        nameText.setText(attendee.getFull_name());
        ((TextView) view.findViewById(R.id.txt_title)).setText(attendee.getTitle());
        ((TextView) view.findViewById(R.id.txt_company)).setText(attendee.getCompany_name());
        // GlobalData.setCheckAvtarImage handles the picture or initials. It gets the event's
        // default-avatar settings from SessionManager and the first and last names for the
        // initials view.
        GlobalData.setCheckAvtarImage(requireContext(), sessionManager, attendee.getLogo(), SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), attendee.getFirst_name(),
                attendee.getLast_name(), (ImageView) view.findViewById(R.id.user_image), view.findViewById(R.id.txt_profileName), false, "attendee");
        RecyclerView keywords = view.findViewById(R.id.rv_types);
        keywords.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // The keywords are copied into a new list before they reach the adapter, so the adapter
        // and the Attendance hold separate lists.
        keywords.setAdapter(new SessionTypesAdapter(requireContext(), new ArrayList<>(attendee.getFilter_arrayList())));
    }

    /** The directory's page (its request, without search or filters), for an attendee it hasn't loaded. */
    private void requestDirectoryPage() {
        // GlobalData.checkForUIDVersion picks which of the two listing endpoints is used. page is
        // the only argument that changes from one call to the next.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, GlobalData.checkForUIDVersion() ? MyUrls.getAttendeeListNewUid : MyUrls.getAttendeeListNew,
                Param.getAttendeeListNew(sessionManager.getToken(), sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), "", page, "",
                        sessionManager.getAttendeeMainCategoryData(), new JSONArray().toString(), "1", ""), 0, false, this);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        // The user may have left the screen before the answer arrives. Without a view there is
        // nothing to fill, and the findViewById calls below would fail.
        if (getView() == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(volleyRequestResponse.output).getJSONObject("data");
            Attendance attendee = attendeeFrom(data.getJSONArray("attendee_list"), attendeeId);
            if (attendee != null) {
                show(getView(), attendee);
                return;
            }
            // The post-increment compares the page just read with the total, then moves on. With 3
            // pages, reading page 1 gives 1 < 3 and asks for page 2. Reading page 3 gives 3 < 3,
            // which is false, so control falls through to the not-found text.
            if (page++ < data.getInt("list_total_pages")) {
                requestDirectoryPage();
                return;
            }
        } catch (Exception e) {
            // A malformed answer or a missing key lands here and, like running out of pages, ends
            // with the not-found text.
            e.printStackTrace();
        }
        ((TextView) getView().findViewById(R.id.txt_name)).setText(R.string.attendee_not_found);
    }

    private Attendance findAttendee(SessionManager sessionManager, String id) {
        // Rows the directory has already loaded are checked first. Null entries in that shared
        // list are skipped.
        for (Attendance attendee : GlobalData.companyAttendanceArrayList) {
            if (attendee != null && attendee.getId().equals(id)) {
                return attendee;
            }
        }
        // Next come the directory pages stored in SQLite for this event and user, one JSON answer
        // per row in column 0. Try-with-resources closes the cursor even when a row fails to
        // parse, and any failure ends the search with null.
        try (Cursor pages = new SQLiteDatabaseHandler(requireContext()).getAllAttendeeListingData(sessionManager.getEventId(), sessionManager.getUserId())) {
            while (pages.moveToNext()) {
                Attendance attendee = attendeeFrom(new JSONObject(pages.getString(0)).getJSONArray("attendee_list"), id);
                if (attendee != null) {
                    return attendee;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The attendee with this id among a directory page's rows. */
    private static Attendance attendeeFrom(JSONArray rows, String id) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // getString turns a numeric Id into text, and that text must equal the handed-on id
            // exactly.
            if (row.getString("Id").equals(id)) {
                ArrayList<SessionType> keywords = new ArrayList<>();
                JSONArray filterArray = row.optJSONArray("filterDataKey");
                // A row without filterDataKey gives an empty keyword list rather than an error.
                for (int j = 0; filterArray != null && j < filterArray.length(); j++) {
                    keywords.add(new SessionType(filterArray.getJSONObject(j).optString("value"), filterArray.getJSONObject(j).optString("name"), ""));
                }
                // The full name is built as first name, a space, then last name. A missing
                // required key makes getString throw, and both callers treat that as not found.
                return new Attendance(id, row.getString("Firstname"), row.getString("Lastname"), row.getString("Company_name"),
                        row.getString("Title"), row.getString("Email"), row.getString("Logo"), "attendance",
                        row.getString("Firstname") + " " + row.getString("Lastname"), row.getString("is_favorites"), "1", "", keywords);
            }
        }
        return null;
    }
}
