/*
 * Drives an ExpandableListView whose groups are filter headers and whose children are the keywords
 * listed for each header in the children map. The tick state lives on each AttendeeKeywordData,
 * not in the views: a child's checkbox copies its state into the keyword and then redraws all
 * rows. Each header redraw then collects its ticked keywords and passes them to the fragment's
 * setFilterText for the summary line. getSelectableList walks the same map to build the JSON the
 * directory sends.
 */
package com.vellaZa.Adapter.Attendee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellaZa.Bean.Attendee.AttendeeFilterList;
import com.vellaZa.Bean.Attendee.AttendeeKeywordData;
import com.vellaZa.Fragment.AttandeeFragments.AttendeeFullCompanyDirectory_Fragment;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The directory's filter: each filter (a header) opens to its keywords, which the user ticks. A
 * header shows the keywords ticked under it. getSelectableList is what the directory sends.
 */
public class AttendeeFilterExpantableListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final ArrayList<AttendeeFilterList.Data> headers;
    /**
     * Looked up by header object, so every header in headers must have an entry; the counting and
     * drawing methods call size or iterate on what get returns.
     */
    public final HashMap<AttendeeFilterList.Data, ArrayList<AttendeeKeywordData>> children;
    public final AttendeeFullCompanyDirectory_Fragment fragment;
    public final SessionManager sessionManager;

    public AttendeeFilterExpantableListAdapter(Context context, ArrayList<AttendeeFilterList.Data> headers,
                                               HashMap<AttendeeFilterList.Data, ArrayList<AttendeeKeywordData>> children,
                                               AttendeeFullCompanyDirectory_Fragment fragment, SessionManager sessionManager) {
        this.context = context;
        this.headers = headers;
        this.children = children;
        this.fragment = fragment;
        this.sessionManager = sessionManager;
    }

    /** The ticked keywords, each as {"k": its filter's key, "keyword": the keyword}. */
    public JSONArray getSelectableList() {
        // E.g. a header whose key is "country" with "Spain" ticked yields
        // [{"k":"country","keyword":"Spain"}]; with nothing ticked the array is empty. Order
        // follows headers, then each header's keyword order.
        JSONArray selected = new JSONArray();
        try {
            for (AttendeeFilterList.Data header : headers) {
                for (AttendeeKeywordData keyword : children.get(header)) {
                    if (keyword.isCheck()) {
                        selected.put(new JSONObject().put("k", header.getK()).put("keyword", keyword.getKeyword()));
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException the walk stops and the objects built so far are returned.
            e.printStackTrace();
        }
        return selected;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(headers.get(groupPosition)).size();
    }

    @Override
    public AttendeeFilterList.Data getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public AttendeeKeywordData getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list makes no assumption that
        // an id follows the same item after a change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled header view is reused, otherwise the header layout is inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.adapter_attendeefilterlist, parent, false);
        AttendeeFilterList.Data header = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.group_name)).setText(header.getColumnName());
        ((ImageView) view.findViewById(R.id.img_arrow)).setImageResource(isExpanded ? R.drawable.up_arrow : R.drawable.down_arrow);
        // Collected at every draw from the keyword objects, so after a tick and
        // notifyDataSetChanged the header's summary shows the current choices.
        ArrayList<String> ticked = new ArrayList<>();
        for (AttendeeKeywordData keyword : children.get(header)) {
            if (keyword.isCheck()) {
                ticked.add(keyword.getKeyword());
            }
        }
        // The second list passed to setFilterText is always a new empty one here.
        fragment.setFilterText(view.findViewById(R.id.txt_selected), ticked, new ArrayList<>());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.attendee_filter_keyword_item, parent, false);
        AttendeeKeywordData keyword = getChild(groupPosition, childPosition);
        CheckBox checkBox = view.findViewById(R.id.check_keyword);
        checkBox.setText(keyword.getKeyword());
        // The box is set from the model on each draw; the listener is a click listener, so this
        // setChecked does not write back into the keyword.
        checkBox.setChecked(keyword.isCheck());
        GlobalData.customeCheckboxColorChangeAttendeeFilter(checkBox, sessionManager);
        checkBox.setOnClickListener(v -> {
            // The model is updated first, then every row is redrawn, which refreshes the header's
            // summary of ticked keywords.
            keyword.setCheck(checkBox.isChecked());
            notifyDataSetChanged();
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so taps on keyword rows are delivered.
        return true;
    }
}
