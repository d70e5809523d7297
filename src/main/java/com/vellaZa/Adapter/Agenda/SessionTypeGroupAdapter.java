/*
 * Shows session types as an expandable filter list grouped under headings, each child row carrying
 * a checkbox. Groups come from listDataHeader in order, and each group's children are looked up in
 * listDataChild by the group object, so every header must also be a key there. Checkbox taps flip
 * the isCheck flag on the SessionType objects themselves. getSelectedList later reads those flags
 * back into a map from group title to checked names.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellaZa.Bean.AgendaData.SessionGroupType;
import com.vellaZa.Bean.AgendaData.SessionType;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.mapbox.maps.ViewHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SessionTypeGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<SessionGroupType> listDataHeader;
    /**
     * Lookups depend on how SessionGroupType defines equality and hashing, since the group objects
     * are the keys.
     */
    private HashMap<SessionGroupType, ArrayList<SessionType>> listDataChild;
    public final SessionManager sessionManager;


    public SessionTypeGroupAdapter(Context context, ArrayList<SessionGroupType> listDataHeader, HashMap<SessionGroupType, ArrayList<SessionType>> listDataChild,
                                   SessionManager sessionManager) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.sessionManager = sessionManager;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A header with no entry in listDataChild gets null from the map, and the chained get then
        // throws NullPointerException.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.item_session_group_type, null);

        TextView textView = view.findViewById(R.id.txtName);
        final CheckBox ivCheck = view.findViewById(R.id.ivCheck);
        View divider = view.findViewById(R.id.divider);

        textView.setText(this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosition).getName());

        if (childPosition == this.listDataChild.get(this.listDataHeader.get(groupPosition)).size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);

        }

        RelativeLayout relativeLayout = view.findViewById(R.id.relative_main);


        // Any failure in the check, color or listener setup is printed, and the row is returned as
        // far as it got.
        try {

            if (listDataChild
                    .get(this.listDataHeader.get(groupPosition)).get(childPosition).isCheck()) {
                ivCheck.setChecked(true);
            } else {
                ivCheck.setChecked(false);
            }

            // The checkbox is tinted with the child's own filter color through the GlobalData
            // helper.
            GlobalData.customeCheckboxColorChangeAttendeeFilter(ivCheck, sessionManager, listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getFilter_checkbox_color());


            relativeLayout.setBackground(context.getResources().getDrawable(R.drawable.ripple_effect));

            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the model flag rather than the checkbox state and sets both
                    // to the opposite value. The model therefore stays the source of truth when
                    // rows are rebuilt.
                    if (listDataChild
                            .get(listDataHeader.get(groupPosition)).get(childPosition).isCheck()) {
                        ivCheck.setChecked(false);
                        listDataChild
                                .get(listDataHeader.get(groupPosition)).get(childPosition).setCheck(false);
                    } else {
                        ivCheck.setChecked(true);
                        listDataChild
                                .get(listDataHeader.get(groupPosition)).get(childPosition).setCheck(true);
                    }

                }
            });
            // Tapping the name does nothing; only the checkbox toggles the selection
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // Group rows reuse the recycled view, unlike child rows.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_session_group_type_header, null);
        }
        TextView textView = view.findViewById(R.id.tvType);
        ImageView imgIcon = view.findViewById(R.id.img_arrow);
        imgIcon.setVisibility(View.VISIBLE);
        // Up arrow when expanded, down arrow when collapsed.
        if (isExpanded) {
            ViewHelpers.setImage(this.context, R.drawable.up_arrow, imgIcon);
        } else {
            ViewHelpers.setImage(this.context, R.drawable.down_arrow, imgIcon);
        }
        textView.setBackground(context.getResources().getDrawable(R.drawable.ripple_effect));
        textView.setText(listDataHeader.get(groupPosition).getGroup_title());

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable, so the list's child-click handling does not
        // fire; selection changes come only from the checkbox listener.
        return false;
    }

    /**
     * Walks every group and collects the names of checked children under the group's title. Groups
     * with nothing checked are left out, and groups that share a title merge into one list. For
     * example, a group titled "Track" with "Workshop" and "Panel" checked yields {"Track":
     * ["Workshop", "Panel"]}. Group order follows HashMap iteration.
     */
    public HashMap<String, ArrayList<String>> getSelectedList() {

        HashMap<String, ArrayList<String>> hashMapFilter = new HashMap<>();
        Iterator iterator = listDataChild.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            ArrayList<SessionType> agendaTypes = (ArrayList<SessionType>) pair.getValue();
            for (int i = 0; i < agendaTypes.size(); i++) {
                if (agendaTypes.get(i).isCheck()) {
                    if (!hashMapFilter.containsKey(((SessionGroupType) pair.getKey()).getGroup_title())) {
                        ArrayList<String> childlist = new ArrayList<>();
                        childlist.add(agendaTypes.get(i).getName());
                        hashMapFilter.put(((SessionGroupType) pair.getKey()).getGroup_title(), childlist);
                    } else {
                        ArrayList<String> childlist = hashMapFilter.get(((SessionGroupType) pair.getKey()).getGroup_title());
                        childlist.add(agendaTypes.get(i).getName());
                        hashMapFilter.put(((SessionGroupType) pair.getKey()).getGroup_title(), childlist);
                    }

                }
            }
        }
        return hashMapFilter;
    }
}
