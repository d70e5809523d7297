/*
 * Shows favourites grouped into sections. Each FavoriteList_Data is one section: its header shows
 * the type label on an optional background colour, and its rows are the Attendance entries in its
 * favourite list. Binding a row fills in the name, a title/company line, the avatar, the online
 * dot and a horizontal strip of filter tags. Tapping a row records the attendee id, pushes the
 * current fragment number onto GlobalData.Fragment_Stack and has MainActivity load fragment 22.
 * The adapter also posts add/remove-favourite requests with itself as the Volley callback, and
 * shows the server message when a type-0 reply reports success.
 */
package com.vellaZa.Adapter.Attendee;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.vellaZa.Adapter.Agenda.SessionTypesAdapter;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.Bean.FavoriteList_Data;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;
import com.mapbox.maps.ViewHelpers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class AttendeeFavoriteList_Adapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> implements VolleyInterface {

    /**
     * Indexed by section number; section counts, row counts and all binding read from this list.
     */
    public final ArrayList<FavoriteList_Data> sections;
    /**
     * Reassigned on every row bind to the current section's favourite list, so after binding it
     * holds whichever section was bound last, not the list passed to the constructor.
     */
    public ArrayList<Attendance> attendees;
    public final Context context;
    public final SessionManager sessionManager;

    public AttendeeFavoriteList_Adapter(ArrayList<FavoriteList_Data> sections, ArrayList<Attendance> attendees, Context context) {
        this.sections = sections;
        this.attendees = attendees;
        this.context = context;
        // Supplies the event, user and menu ids sent with favourite requests, and the
        // online-status setting checked while binding.
        this.sessionManager = new SessionManager(context);
    }

    /**
     * Posts to MyUrls.addRemoveUid when GlobalData.checkForUIDVersion() is true, and to
     * MyUrls.addRemove otherwise, with the same parameters; the session menu id fills the list-id
     * slot. Without a network it only shows a toast. Request type 0 routes the reply to
     * getVolleyRequestResponse, and the (Activity) cast needs the adapter to be built with an
     * Activity context.
     */
    private void addorRemoveFav(String favourite_id) {
        if (GlobalData.isNetworkAvailable(this.context)) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest((Activity) this.context, VolleyRequest.Method.POST, MyUrls.addRemoveUid, Param.addonRemoveFav(this.sessionManager.getEventId(), this.sessionManager.getUserId(), favourite_id, this.sessionManager.getMenuid()), 0, false, this);
            } else {
                new VolleyRequest((Activity) this.context, VolleyRequest.Method.POST, MyUrls.addRemove, Param.addonRemoveFav(this.sessionManager.getEventId(), this.sessionManager.getUserId(), favourite_id, this.sessionManager.getMenuid()), 0, false, this);
            }
        } else {
            ToastC.show(this.context, this.context.getString(R.string.noInernet));
        }
    }

    /**
     * Same flow as addorRemoveFav, except the caller passes the list id that addorRemoveFav takes
     * from the session menu id.
     */
    private void addorRemoveFavList(String favourite_id, String favlistid) {
        if (GlobalData.isNetworkAvailable(this.context)) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest((Activity) this.context, VolleyRequest.Method.POST, MyUrls.addRemoveUid, Param.addonRemoveFav(this.sessionManager.getEventId(), this.sessionManager.getUserId(), favourite_id, favlistid), 0, false, this);
            } else {
                new VolleyRequest((Activity) this.context, VolleyRequest.Method.POST, MyUrls.addRemove, Param.addonRemoveFav(this.sessionManager.getEventId(), this.sessionManager.getUserId(), favourite_id, favlistid), 0, false, this);
            }
        } else {
            ToastC.show(this.context, this.context.getString(R.string.noInernet));
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse result) {
        // Only type 0 is handled, which is the type both favourite helpers send. A "success" of
        // "true" in any letter case shows "message"; any other value is ignored, and a bad body or
        // a missing key is caught and printed.
        if (result.type == 0) {
            try {
                JSONObject response = new JSONObject(result.output);
                if (response.getString("success").equalsIgnoreCase("true")) {
                    ToastC.show(this.context, response.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the row's views once per holder; the tag list also gets a horizontal layout manager
     * here before any bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView blobImage;
        public final TextView descText;
        public final RelativeLayout layout;
        public final TextView nameText;
        public final TextView profileNameText;
        public final ImageView squareImage;
        public final CircleImageView userImage;
        public final TextView interestText;
        public final RecyclerView typesList;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.userImage = itemView.findViewById(R.id.user_image);
            this.squareImage = itemView.findViewById(R.id.user_sqrimage);
            this.blobImage = itemView.findViewById(R.id.attendee_List_blob);
            this.nameText = itemView.findViewById(R.id.user_name);
            this.interestText = itemView.findViewById(R.id.user_interest);
            this.descText = itemView.findViewById(R.id.user_desc);
            this.profileNameText = itemView.findViewById(R.id.txt_profileName);
            this.layout = itemView.findViewById(R.id.layout_relative);
            CardView app_back = itemView.findViewById(R.id.app_back);
            this.typesList = itemView.findViewById(R.id.rv_types);
            this.typesList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        }
    }

    /**
     * Holder for section headers; only headerText is kept for binding.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerText;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.headerText = itemView.findViewById(R.id.sectionHeader);
            CardView card_header = itemView.findViewById(R.id.cardHeader);


        }
    }



    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int section) {

        FavoriteList_Data sectionData = this.sections.get(section);
        SectionViewHolder sectionHolder = (SectionViewHolder) viewHolder;
        // The header shows only when the type label is non-empty and the section has at least one
        // favourite. For example, a "Speakers" section with zero favourites gets a GONE header, so
        // empty sections leave no visible title.
        if (!sectionData.getType().equalsIgnoreCase("")) {

            if (sectionData.getFavoriteList().size() != 0) {
                sectionHolder.headerText.setVisibility(View.VISIBLE);
                sectionHolder.headerText.setText(sectionData.getType());
                sectionHolder.headerText.setTextColor(context.getResources().getColor(R.color.white));

                // Color.parseColor throws IllegalArgumentException on a string it cannot parse; an
                // empty bg_color leaves the recycled view's current background as it was.
                if (!sectionData.getBg_color().equalsIgnoreCase(""))
                    sectionHolder.headerText.setBackgroundColor(Color.parseColor(sectionData.getBg_color()));

            } else {
                sectionHolder.headerText.setVisibility(View.GONE);
            }

        } else {
            sectionHolder.headerText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int tableID, int position) {

        // tableID is the row's index within its section and is what indexes the favourite list;
        // the absolute position argument is not used.
        FavoriteList_Data data = this.sections.get(section);

        this.attendees = this.sections.get(section).getFavoriteList();
        Attendance attendee = this.attendees.get(tableID);
        ItemViewHolder item = (ItemViewHolder) holder;

        // The online dot changes only when the user's online-status setting is "1"; otherwise its
        // visibility stays whatever the recycled view had. getOnline() is unboxed in the if, so a
        // null value would throw.
        if (this.sessionManager.getUserOnlineStatus().equalsIgnoreCase("1")) {
            if (this.attendees.get(tableID).getOnline()) {
                item.blobImage.setVisibility(View.VISIBLE);
                String online = this.attendees.get(tableID).getOnline().toString();
            } else {
                item.blobImage.setVisibility(View.GONE);
                String online = this.attendees.get(tableID).getOnline().toString();
            }
        }
        GradientDrawable drawable = new GradientDrawable();
        Random rnd = new Random();


        item.userImage.setVisibility(View.GONE);
        item.squareImage.setVisibility(View.VISIBLE);
        item.descText.setVisibility(View.VISIBLE);
        item.nameText.setText(attendee.getFavrouite_user_name());

        // Sets the shared SessionManager.AttenDeeId before switching fragments, so the screen
        // loaded as fragment 22 reads this attendee's module id.
        View.OnClickListener clickListener = v -> {
            SessionManager.AttenDeeId = attendee.getFavrouite_module_id();
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 22;
            ((MainActivity) context).loadFragment();
        };
        item.layout.setOnClickListener(clickListener);

        // Shows the round avatar and hides the square one for every favourite row.
        item.userImage.setVisibility(View.VISIBLE);
        item.squareImage.setVisibility(View.GONE);
        item.nameText.setText(attendees.get(tableID).getFavrouite_user_name());
        // Both parts present gives "Title,Company" with no space after the comma; only one present
        // shows just that part; neither hides the line.
        if (!attendees.get(tableID).getTitle().equalsIgnoreCase("") && !attendees.get(tableID).getCompany_name().equalsIgnoreCase("")) {
            item.descText.setVisibility(View.VISIBLE);
            item.descText.setText(attendees.get(tableID).getTitle() + "," + attendees.get(tableID).getCompany_name());

        } else if (!attendees.get(tableID).getTitle().equalsIgnoreCase("")) {
            item.descText.setVisibility(View.VISIBLE);
            item.descText.setText(attendees.get(tableID).getTitle());
        } else if (!attendees.get(tableID).getCompany_name().equalsIgnoreCase("")) {
            item.descText.setVisibility(View.VISIBLE);
            item.descText.setText(attendees.get(tableID).getCompany_name());
        } else {
            item.descText.setVisibility(View.GONE);
        }
        // The avatar comes from the favourite's logo plus the default-avatar settings on
        // SessionManager; first and last names are passed so profileNameText can be filled when no
        // picture is used.
        GlobalData.setCheckAvtarImage(context, sessionManager, this.attendees.get(tableID).getFavrouite_logo(),
                SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(), this.attendees.get(tableID).getFirst_name(),
                this.attendees.get(tableID).getLast_name(), item.userImage,
                item.profileNameText, false, "attendee");

        // A non-empty filter list is copied into a new SessionTypesAdapter on each bind. An empty
        // one hides both the tag strip and interestText.
        if (attendees.get(tableID).getFilter_arrayList().size() > 0) {
            item.typesList.setVisibility(View.VISIBLE);
            item.typesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ArrayList typesArrayList = new ArrayList<>(attendees.get(tableID).getFilter_arrayList());

            SessionTypesAdapter sessionTypesAdapter = new SessionTypesAdapter(context, typesArrayList);
            item.typesList.setAdapter(sessionTypesAdapter);
        } else {
            item.typesList.setVisibility(View.GONE);
            item.interestText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType -2 gets a SectionViewHolder over section_item; any other value gets an
        // ItemViewHolder, which is what the header and row binders cast to.
        if(viewType==-2) {
            View view = ViewHelpers.inflate(parent, R.layout.section_item, parent, false);
            return new SectionViewHolder(view);
        } else {
            View view = ViewHelpers.inflate(parent, R.layout.attendee_favorite_item_layout, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemCount(int section) {
        // Row count per section is the size of that section's favourite list, the same list
        // onBindViewHolder indexes with tableID.
        return sections.get(section).getFavoriteList().size();
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }
}
