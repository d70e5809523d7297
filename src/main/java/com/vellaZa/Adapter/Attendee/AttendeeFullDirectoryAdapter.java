/*
 * Feeds the attendee directory list using two row kinds: attendee rows reuse
 * AttendeeFavoriteList_Adapter.ItemViewHolder and its layout, and a null entry becomes a progress
 * row. onBindViewHolder skips the progress row and, for an attendee, sets the online dot, name,
 * joined title and company, avatar and optional keyword tags. A tap stores the attendee's id in
 * SessionManager.AttenDeeId, pushes the current screen and sets CURRENT_FRAG to 22 before asking
 * MainActivity to load it.
 */
package com.vellaZa.Adapter.Attendee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Agenda.SessionTypesAdapter;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the attendee directory, drawn as the favourites list draws an attendee: the picture
 * or initials, the name, title and company, the keyword tags (where showKeywords is "1") and the
 * online dot. A null entry is the "loading more" row. A tap opens the attendee (CURRENT_FRAG 22).
 */
public class AttendeeFullDirectoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May hold null entries, each drawn as a progress row; updateList replaces the whole list.
     */
    private List<Attendance> attendees;
    public final Context context;
    /**
     * Keyword tags are shown only when this equals "1".
     */
    public final String showKeywords;
    private final SessionManager sessionManager;

    public AttendeeFullDirectoryAdapter(List<Attendance> attendees, Context context, String showKeywords) {
        this.attendees = attendees;
        this.context = context;
        this.showKeywords = showKeywords;
        // A SessionManager made from the context, used for the online setting and the avatar
        // helper.
        this.sessionManager = new SessionManager(context);
    }

    public void updateList(List<Attendance> attendees) {
        this.attendees = attendees;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is an attendee row and 1 the progress row for a null entry.
        return attendees.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AttendeeFavoriteList_Adapter.ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.attendee_favorite_item_layout, parent, false));
        }
        // RecyclerView.ViewHolder is abstract, so the progress row uses an empty anonymous
        // subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind.
        if (!(holder instanceof AttendeeFavoriteList_Adapter.ItemViewHolder)) {
            return;
        }
        Attendance attendee = attendees.get(position);
        AttendeeFavoriteList_Adapter.ItemViewHolder item = (AttendeeFavoriteList_Adapter.ItemViewHolder) holder;
        // The dot needs both the session's online setting to be "1" and the attendee to be online.
        item.blobImage.setVisibility(sessionManager.getUserOnlineStatus().equalsIgnoreCase("1") && attendee.getOnline() ? View.VISIBLE : View.GONE);
        item.userImage.setVisibility(View.VISIBLE);
        item.squareImage.setVisibility(View.GONE);
        item.nameText.setText(attendee.getFull_name());
        // A comma joins title and company only when both are present: "Editor" and "Studio" give
        // "Editor,Studio"; with one empty, the other is shown alone; with both empty the text is
        // "" and hidden below.
        String description = attendee.getTitle().isEmpty() || attendee.getCompany_name().isEmpty()
                ? attendee.getTitle() + attendee.getCompany_name() : attendee.getTitle() + "," + attendee.getCompany_name();
        item.descText.setText(description);
        item.descText.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
        GlobalData.setCheckAvtarImage(context, sessionManager, attendee.getLogo(), SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), attendee.getFirst_name(),
                attendee.getLast_name(), item.userImage, item.profileNameText, false, "attendee");
        // Tags show only for showKeywords "1" and a non-null, non-empty filter list; the list is
        // copied into a new ArrayList for SessionTypesAdapter.
        if (showKeywords.equals("1") && attendee.getFilter_arrayList() != null && attendee.getFilter_arrayList().size() > 0) {
            item.typesList.setVisibility(View.VISIBLE);
            item.typesList.setAdapter(new SessionTypesAdapter(context, new ArrayList<>(attendee.getFilter_arrayList())));
        } else {
            item.typesList.setVisibility(View.GONE);
        }
        // The context must be a MainActivity for this cast; the id and CURRENT_FRAG are set before
        // loadFragment runs.
        item.layout.setOnClickListener(v -> {
            SessionManager.AttenDeeId = attendee.getId();
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 22;
            ((MainActivity) context).loadFragment();
        });
    }

    @Override
    public int getItemCount() {
        // Counts null progress entries too.
        return attendees.size();
    }
}
