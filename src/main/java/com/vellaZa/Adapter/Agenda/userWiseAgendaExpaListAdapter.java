/*
 * Feeds an ExpandableListView with agenda entries grouped under header strings, each header keying
 * a list of Agenda_Time items in the child map. Group rows show only the header text. Child rows
 * are filled one of two ways: sessions show heading, a time range with optional timezone, and
 * speaker, places-left and location columns that session settings can hide, while other entries
 * show a heading, stand number, time and a status badge. Row views are reused through convertView,
 * so each branch restyles fields the other kind of row may have changed.
 */
package com.vellaZa.Adapter.Agenda;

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

public class userWiseAgendaExpaListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Every header must be a key in listDataChild; getChild and getChildrenCount look the list up
     * by header and throw a NullPointerException if one is missing.
     */
    private ArrayList<String> listDataHeader;
    private HashMap<String, ArrayList<Agenda_Time>> listDataChild;
    /**
     * Consulted on each session row to decide which optional columns appear.
     */
    public final SessionManager sessionManager;

    public userWiseAgendaExpaListAdapter(Context context, ArrayList<String> listDataHeader,
                                         HashMap<String, ArrayList<Agenda_Time>> listDataChild)
    {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        sessionManager = new SessionManager(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not rely on
        // them surviving data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
        final Agenda_Time agendaTime = (Agenda_Time) getChild(groupPosition, childPosition);
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the parent does not apply the layout attributes of the
            // item layout's root.
            convertView = inflater.inflate(R.layout.agenda_expandablelist_item, null);
        }

        TextView txtName = convertView.findViewById(R.id.txt_name);
        TextView txtTime = convertView.findViewById(R.id.txt_time);
        TextView txtSpeakerName = convertView.findViewById(R.id.txt_speaker_name);
        TextView txtPlacesLeft = convertView.findViewById(R.id.txt_placeLeft);
        TextView txtLocationName = convertView.findViewById(R.id.txt_locationName);
        // Only an isAgenda of "1" gets the session layout, and any other value is treated as the
        // exhibitor-style entry; a null value throws here, outside both try blocks.
        if(agendaTime.getIsAgenda().equalsIgnoreCase("1"))
        {
            if(agendaTime.getIsAgenda().equalsIgnoreCase("1"))
            {
                try
                {
                    // Each optional column is hidden when its setting is "0" and shown with the
                    // entry's value otherwise.
                    if (sessionManager.getAgendaSpeakerColumn().equalsIgnoreCase("0"))
                    {
                        txtSpeakerName.setVisibility(View.GONE);
                    }
                    else
                    {
                        txtSpeakerName.setVisibility(View.VISIBLE);
                        txtSpeakerName.setText(agendaTime.getSpeaker());
                    }

                    if (sessionManager.getAgendaPlaceLeft().equalsIgnoreCase("0"))
                    {
                        txtPlacesLeft.setVisibility(View.GONE);
                    }
                    else
                    {
                        txtPlacesLeft.setVisibility(View.VISIBLE);
                        txtPlacesLeft.setText(agendaTime.getPlaceleft());
                        // Colour and background are reset because a recycled view may still carry
                        // the white badge styling set for a non-session row.
                        txtPlacesLeft.setTextColor(context.getResources().getColor(R.color.black));
                        txtPlacesLeft.setBackgroundResource(0);
                    }

                    if (sessionManager.getAgendalocationLeft().equalsIgnoreCase("0"))
                    {
                        txtLocationName.setVisibility(View.GONE);
                    }
                    else
                    {
                        txtLocationName.setVisibility(View.VISIBLE);
                        txtLocationName.setText(agendaTime.getLocation());
                    }

                    txtName.setText(agendaTime.getHeading());

                    // An empty timezone gives "10:00 - 11:00", while a timezone of "GMT" gives
                    // "10:00 - 11:00 (GMT)".
                    if (agendaTime.getAgenda_timezone().equalsIgnoreCase(""))
                    {
                        txtTime.setText(agendaTime.getStart_time() + " - " + agendaTime.getEnd_time());
                    } else
                    {
                        txtTime.setText(agendaTime.getStart_time() + " - " + agendaTime.getEnd_time() + " (" + agendaTime.getAgenda_timezone() + ")");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            try
            {
                txtName.setText(agendaTime.getExhiHeading());
                txtSpeakerName.setVisibility(View.GONE);
                // Speaker is hidden and cleared for these rows so a recycled session row's speaker
                // text does not linger.
                txtSpeakerName.setText("");

                // An empty stand number hides the location view; otherwise it shows the stand
                // number in the location slot.
                if(agendaTime.getStand_number().equalsIgnoreCase(""))
                {
                    txtLocationName.setVisibility(View.GONE);
                }
                else
                {
                    txtLocationName.setVisibility(View.VISIBLE);
                    txtLocationName.setText(agendaTime.getStand_number());
                }

                // Only a status of "Confirmed", in any letter case, gets the accept badge; every
                // other status, including empty, gets the pending badge.
                if(agendaTime.getStatus().equalsIgnoreCase("Confirmed"))
                {
                    txtPlacesLeft.setBackground(context.getResources().getDrawable(R.drawable.btn_accpet_layout));
                }
                else
                {
                    txtPlacesLeft.setBackground(context.getResources().getDrawable(R.drawable.btn_pending));
                }
                txtPlacesLeft.setVisibility(View.VISIBLE);
                txtPlacesLeft.setText(agendaTime.getStatus());
                txtPlacesLeft.setTextColor(context.getResources().getColor(R.color.white));
                // These rows show one time string instead of the start and end pair used for
                // sessions.
                txtTime.setText(agendaTime.getTime());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts come from the same header lookup as getChild, so both must agree on the data for
        // the list to stay in range.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.agenda_expandablelist_group, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable so the list delivers child clicks.
        return true;
    }
}
