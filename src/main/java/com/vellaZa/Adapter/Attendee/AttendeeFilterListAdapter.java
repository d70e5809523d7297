/*
 * Lists attendee filter groups by column name and marks checked groups with img_right and
 * unchecked ones with down_arrow. Check state lives on each AttendeeFilterList.Data, so clearFiler
 * and getselectedData work directly on the shared filterItems list.
 */
package com.vellaZa.Adapter.Attendee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.Attendee.AttendeeFilterList;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeFullNameDirectory_Fragment;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;
import com.mapbox.maps.ViewHelpers;

import java.util.ArrayList;
import java.util.List;

public class AttendeeFilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final Context context;

    public final List<AttendeeFilterList.Data> filterItems;
    /**
     * filterItems is kept by reference, so check changes made elsewhere appear at the next bind.
     */
    public AttendeeFilterListAdapter(List<AttendeeFilterList.Data>  filterItems,Context context,AttendeeFullNameDirectory_Fragment fullNameDirectory_fragment) {
        this.context=context;
        this.filterItems=filterItems;
        new SessionManager(context);
    }

    /**
     * Unchecks every item, then notifyDataSetChanged rebinds all rows so each arrow reverts to
     * down_arrow.
     */
    public void clearFiler() {
        List<AttendeeFilterList.Data> selectedData=new ArrayList<>();
        for (AttendeeFilterList.Data data: filterItems) {
            if (data.isCheck()) {
                data.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the checked items in list order as the same Data objects, so a later clearFiler also
     * unchecks them. The cast holds because the list is created as an ArrayList.
     */
    public ArrayList<AttendeeFilterList.Data> getselectedData() {
        List<AttendeeFilterList.Data> selectedData=new ArrayList<>();
        for (AttendeeFilterList.Data data: filterItems) {
            if (data.isCheck()) {
                selectedData.add(data);
            }
        }
        return (ArrayList<AttendeeFilterList.Data>) selectedData;
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        AttendeeFilterList.Data data=filterItems.get(position);
        viewholder.groupName.setText(data.getColumnName());
        // The icon reflects only the check flag; this adapter sets no click handling to change it.
        if(data.isCheck()){
           ViewHelpers.setImage(context,R.drawable.img_right, viewholder.arrowImage);
        }else {
            ViewHelpers.setImage(context, R.drawable.down_arrow, viewholder.arrowImage);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflate(parent, R.layout.adapter_attendeefilterlist, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return filterItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView groupName;
        public final ImageView arrowImage;

        public ViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.group_name);
            arrowImage = itemView.findViewById(R.id.img_arrow);
        }
    }
}
