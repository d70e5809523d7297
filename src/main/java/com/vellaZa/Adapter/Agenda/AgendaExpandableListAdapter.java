/*
 * Adapts agenda sessions for an ExpandableListView: groups are the header strings in
 * listDataHeader, and each group's children are the Agenda_Time list stored in listDataChild under
 * that same header string. Child rows show the heading and a time range with an optional timezone,
 * plus speaker, places-left and location fields, each hidden when its session flag is "0"; places
 * left and location are also hidden when empty. Group views reuse convertView when one is given,
 * while child views are inflated fresh on every call.
 */
package com.vellaZa.Adapter.Agenda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.vellaZa.Bean.AgendaData.Agenda_Time;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("SetTextI18n")
public class AgendaExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    public final SessionManager sessionManager;
    private ArrayList<String> listDataHeader = new ArrayList<String>();
    /**
     * Every header in listDataHeader needs a key here; a missing key makes getChild and
     * getChildrenCount throw NullPointerException.
     */
    private HashMap<String, ArrayList<Agenda_Time>> listDataChild = new HashMap<String, ArrayList<Agenda_Time>>();

    /**
     * Both collections are stored by reference, not copied, so the caller's later edits show up on
     * the next redraw.
     */
    public AgendaExpandableListAdapter(Context context, ArrayList<String> listDataHeader,
                                       HashMap<String, ArrayList<Agenda_Time>> listChildData) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
        sessionManager =  new SessionManager(context);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Children are found by the header's text, so two equal headers share the same child list.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not treat them as
        // lasting identities.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Agenda_Time agendaTime = (Agenda_Time) getChild(groupPosition, childPosition);

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new row is inflated each time, so no state carries over
        // from a recycled row; the null parent means the layout's root params come from no parent.
        convertView = inflater.inflate(
                R.layout.agenda_expandablelist_item, null);

        TextView txtListChild = convertView.findViewById(R.id.txt_name);
        TextView txtListTime = convertView.findViewById(R.id.txt_time);
        final TextView txtSpeaker = convertView.findViewById(R.id.txt_speaker_name);
        final TextView txtPlaceLeft = convertView.findViewById(R.id.txt_placeLeft);
        final TextView txtlocation = convertView.findViewById(R.id.txt_locationName);

        try{

            // A speaker-column flag of "0" hides the speaker; any other value shows the speaker
            // text even if it is empty.
            if(sessionManager.getAgendaSpeakerColumn().equalsIgnoreCase("0")){
                txtSpeaker.setVisibility(View.GONE);
            } else{
                txtSpeaker.setVisibility(View.VISIBLE);
                txtSpeaker.setText(agendaTime.getSpeaker());
            }
            if(sessionManager.getAgendaPlaceLeft().equalsIgnoreCase("0")){
                txtPlaceLeft.setVisibility(View.GONE);
            } else{
                if(agendaTime.getPlaceleft().equalsIgnoreCase("")){
                    txtPlaceLeft.setVisibility(View.GONE);
                }else {
                    txtPlaceLeft.setVisibility(View.VISIBLE);
                    txtPlaceLeft.setText(agendaTime.getPlaceleft());
                }
            }
            if(sessionManager.getAgendalocationLeft().equalsIgnoreCase("0")){
                txtlocation.setVisibility(View.GONE);
            } else{
                if(agendaTime.getLocation().equalsIgnoreCase("")){
                    txtlocation.setVisibility(View.GONE);
                }else {
                    txtlocation.setVisibility(View.VISIBLE);
                    txtlocation.setText(agendaTime.getLocation());
                }
            }
            txtListChild.setText(agendaTime.getHeading());
            // With start "09:00", end "10:00" and timezone "UTC" the text is "09:00 - 10:00
            // (UTC)"; with an empty timezone it is "09:00 - 10:00".
            if (agendaTime.getAgenda_timezone().equalsIgnoreCase("")){
                txtListTime.setText(agendaTime.getStart_time() + " - " + agendaTime.getEnd_time());//start end time
            }else{
                txtListTime.setText(agendaTime.getStart_time() + " - " + agendaTime.getEnd_time()+ " (" + agendaTime.getAgenda_timezone() +")");//start end time
            }

        }catch (Exception e){
            // Fields already set before an exception keep their values, and the row is still
            // returned.
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition))
                .size();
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Only a null convertView is inflated; otherwise the given group row is relabelled in
        // place.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.agenda_expandablelist_group, null);
        }
        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }


}
