/*
 * Shows one list of meeting records as RecyclerView rows and filters them by last name. datums
 * holds every record, while filteredDatums is the copy that onBindViewHolder and getItemCount
 * read; the nested Filter rebuilds that copy and calls notifyDataSetChanged. Each row sets the
 * visibility of its booking, location, message and designation parts from the record and maps the
 * status code to a label. Tapping the location link stores the map id and coordinates in
 * SessionManager and moves to another fragment through MainActivity.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.RequestMeeting.RequestMeetingGroupNewList;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingGroupList_loadFragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class Adapter_RequestMettingGroupListNew extends RecyclerView.Adapter<Adapter_RequestMettingGroupListNew.ViewHolder> {

    public final ArrayList<RequestMeetingGroupNewList.Datum> datums;
    /**
     * Filled with every datum in the constructor, so every record shows until a filter publishes
     * results.
     */
    public final ArrayList<RequestMeetingGroupNewList.Datum> filteredDatums;
    public final Context context;
    public final SessionManager sessionManager;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView withNameView;
        public final TextView designationView;
        public final TextView messageView;
        public final TextView timeView;
        public final TextView statusView;
        public final ImageView locationIcon;
        public final View bottomLineView;
        public final TextView viewLocationView;
        public final LinearLayout meetingBookingLayout;
        public final LinearLayout messageLayout;
        public final View blankView;

        public ViewHolder(View view) {
            super(view);

            withNameView = view.findViewById(R.id.txt_mettingwith);
            designationView = view.findViewById(R.id.txt_designaion);
            messageView = view.findViewById(R.id.txt_message);
            TextView locationTxt = view.findViewById(R.id.txt_location);
            timeView = view.findViewById(R.id.txt_time);
            statusView = view.findViewById(R.id.txt_status);
            TextView profileNameView = view.findViewById(R.id.txt_profileName);
            viewLocationView = view.findViewById(R.id.txt_viewLocation);
            locationIcon = view.findViewById(R.id.img_location);
            TextView imgPending = view.findViewById(R.id.img_pending);
            TextView imgAccpeted = view.findViewById(R.id.img_accpeted);
            meetingBookingLayout = view.findViewById(R.id.linear_meetingboking);
            messageLayout = view.findViewById(R.id.linear_message);
            TextView imgRejected = view.findViewById(R.id.img_rejected);
            TextView txtNoData = view.findViewById(R.id.txt_noData);
            blankView = view.findViewById(R.id.blankView);
            bottomLineView = view.findViewById(R.id.view_linebottommettingblock);
        }
    }

    public Adapter_RequestMettingGroupListNew(ArrayList<RequestMeetingGroupNewList.Datum> datums, Context context, String date, String inPut, RequestMettingGroupList_loadFragment fragment) {
        this.datums = datums;
        filteredDatums = new ArrayList<>();
        filteredDatums.addAll(datums);
        this.context = context;
        sessionManager = new SessionManager(context);
    }

    public Adapter_RequestMettingGroupListNew.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Adapter_RequestMettingGroupListNew.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_requestmettinggrouplistnew_fragment, viewGroup, false));
    }

    public void onBindViewHolder(final Adapter_RequestMettingGroupListNew.ViewHolder holder, final int position) {
        try {
            final RequestMeetingGroupNewList.Datum data = filteredDatums.get(position);
            // A meeting_type of "1" shows the booking layout and its bottom line; any other value
            // hides both.
            if (data.getMeeting_type().equalsIgnoreCase("1")) {
                holder.meetingBookingLayout.setVisibility(View.VISIBLE);
                holder.bottomLineView.setVisibility(View.VISIBLE);
            } else {
                holder.meetingBookingLayout.setVisibility(View.GONE);
                holder.bottomLineView.setVisibility(View.GONE);
            }

            // When a map id exists, a tap saves it with setMapid, puts the coordinates in the
            // static Map_coords, pushes the current fragment id, sets CURRENT_FRAG to 19 and
            // loads. Otherwise the listener is cleared so a recycled row does not keep the last
            // record's handler. The location check further down decides the final visibility of
            // the icon and link.
            if (data.getMapLocation().getMapId() != null && data.getMapLocation().getMapId().length() != 0) {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.viewLocationView.setVisibility(View.VISIBLE);
                holder.viewLocationView.setOnClickListener(v -> {
                    sessionManager.setMapid(data.getMapLocation().getMapId());
                    SessionManager.Map_coords = data.getMapLocation().getCoords();

                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 19;
                    ((MainActivity) context).loadFragment();
                });
            } else {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.viewLocationView.setVisibility(View.VISIBLE);
                holder.viewLocationView.setOnClickListener(null);
            }

            holder.timeView.setText(data.getTime_new());

            // The name is hidden only when both parts are empty; trim drops the space when one
            // part is empty, e.g. "" and "Lee" gives "Lee".
            if (data.getFirstname().isEmpty() && data.getLastname().isEmpty()) {
                holder.withNameView.setVisibility(View.GONE);
            } else {
                holder.withNameView.setVisibility(View.VISIBLE);
                // The first and last name are shown, and only when first or last name is non-empty.
                holder.withNameView.setText((data.getFirstname() + " " + data.getLastname()).trim());
            }



            // An empty location hides the icon and link even when a map id was found above;
            // otherwise the link text is the location.
            if (data.getLocation().isEmpty()) {
                holder.viewLocationView.setVisibility(View.GONE);
                holder.locationIcon.setVisibility(View.GONE);
            } else {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.viewLocationView.setVisibility(View.VISIBLE);
                holder.viewLocationView.setText("" + data.getLocation());
            }



            if (!data.getMessage().isEmpty() && !data.getMessage().equalsIgnoreCase("")) {
                holder.messageLayout.setVisibility(View.VISIBLE);
                holder.messageView.setText(data.getMessage());
            } else {
                holder.messageLayout.setVisibility(View.GONE);
            }

            // An empty title hides the line even if a company name is set; with both set it reads
            // e.g. "Manager at Acme".
            if (data.getTitle().isEmpty()) {
                holder.designationView.setVisibility(View.GONE);
            } else {
                holder.designationView.setVisibility(View.VISIBLE);
                if(data.getCompanyName().isEmpty()){
                    holder.designationView.setText(data.getTitle());
                }else {
                    holder.designationView.setText(data.getTitle() + " at " + data.getCompanyName());
                }
            }

            // "1" shows Accepted and "2" shows Rejected; every other value, "3" and "" included,
            // shows Pending.
            if (data.getStatus().equalsIgnoreCase("1")) {
                holder.statusView.setText("Accepted");
            } else if (data.getStatus().equalsIgnoreCase("2")) {
                holder.statusView.setText("Rejected");
            } else if (data.getStatus().equalsIgnoreCase("3")) {
                holder.statusView.setText("Pending");
            } else if (data.getStatus().equalsIgnoreCase("")) {
                holder.statusView.setText("Pending");
            } else {
                holder.statusView.setText("Pending");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filteredDatums.size();
    }

    /**
     * A new filter is made on each call and given the full datums list, so each query searches all
     * records, not only the rows shown now.
     */
    public Filter getFilter() {
        return new Adapter_RequestMettingListGroupNewFilter(this, datums);
    }

    public static class Adapter_RequestMettingListGroupNewFilter extends Filter {

        private final Adapter_RequestMettingGroupListNew adapter;
        private final ArrayList<RequestMeetingGroupNewList.Datum> sourceDatums;
        private final ArrayList<RequestMeetingGroupNewList.Datum> matchedDatums;

        public Adapter_RequestMettingListGroupNewFilter(Adapter_RequestMettingGroupListNew adapter, ArrayList<RequestMeetingGroupNewList.Datum> sourceDatums) {
            this.adapter = adapter;
            this.sourceDatums = sourceDatums;
            matchedDatums = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            // An empty constraint copies every source record. Otherwise the trimmed, lower-cased
            // query is matched as a substring of the trimmed, lower-cased last name only, e.g. "
            // SMI " becomes "smi" and matches "Smith" but not a first name.
            if (constraint.length() <= 0) {
                matchedDatums.addAll(sourceDatums);
            } else {
                final String query = constraint.toString().trim().toLowerCase();
                for (final RequestMeetingGroupNewList.Datum datum : sourceDatums) {
                    if (datum.getLastname().trim().toLowerCase().contains(query)) {
                        matchedDatums.add(datum);
                    }
                }
            }
            // The results hold the matchedDatums list itself, which publishResults copies into the
            // adapter.
            results.values = matchedDatums;
            results.count = matchedDatums.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after filtering; the visible list is cleared, refilled from
            // the results, and every row is redrawn.
            adapter.filteredDatums.clear();
            adapter.filteredDatums.addAll((ArrayList<RequestMeetingGroupNewList.Datum>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
