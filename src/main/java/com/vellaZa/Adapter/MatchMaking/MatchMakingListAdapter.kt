/*
 * Feeds a RecyclerView with matchmaking entries, turning each MatchMakingListingData into an
 * agenda-style card or a profile-style card depending on strModuleId, and a null entry into a
 * progress row. onCreateViewHolder picks the layout from getItemViewType, and onBindViewHolder
 * hands each non-null item to ViewHolder.setdata. setdata rebinds the whole card, fills a nested
 * horizontal list of session types and wires the card and bookmark clicks. Card taps go through
 * openCardDetail, which stores ids in SessionManager statics, pushes onto
 * GlobalData.Fragment_Stack and calls MainActivity.loadFragment; bookmark taps go through
 * toggleBookmark, which flips the item's saved flag and reports it to the owning fragment's
 * saveSession. setFilterData and updateList swap the backing list and redraw every row.
 */
package com.vellaZa.Adapter.MatchMaking

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Adapter.Agenda.SessionTypesAdapter
import com.vellaZa.Bean.AgendaData.SessionType
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.MatchMaking.MatchMakingListingData
import com.vellaZa.Fragment.MatchMakingAllList_Fragment
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterMatchmakingListingdataBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the caller's list by reference, so rows removed in toggleBookmark leave that list too;
 * context must be a MainActivity for card taps to work, and agenda_timeTab_fragment receives every
 * bookmark change.
 */
class MatchMakingListAdapter(var context: Context, var dataArrayList: ArrayList<MatchMakingListingData>, var sessionManager: SessionManager, var agenda_timeTab_fragment: MatchMakingAllList_Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refilled from sessionManager.multiLangString on every bind; the weekday label dereferences
     * it with !!, so a null value throws inside the date try block and the catch hides the day
     * label.
     */
    var defaultLang: DefaultLanguage.DefaultLang? = null
    /**
     * Shared by all rows: each agenda bind replaces it with a new list, and the
     * SessionTypesAdapter built during that bind keeps a reference to the list it was given.
     */
    var sessionTypes: ArrayList<SessionType>? = null
    var topColor = "#FFFFFF"
    var flag = true
    /**
     * viewType comes from getItemViewType: 0 inflates the matchmaking card, and any other value
     * inflates row_progress with a holder that is never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_matchmaking_listingdata, parent, false)
            holder = ViewHolder(v)

        } else {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.row_progress, parent, false)
            holder = ProgressViewHolder(v)
        }

        return holder
    }


    /**
     * Only card holders are bound; progress rows keep the layout they were inflated with.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolder) {
            val data = dataArrayList[position]
            viewHolder.setdata(data)
        }
    }

    /**
     * Binds one card and handles its clicks; the two private handlers reach the views through the
     * holder passed to them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * lateinit, set at the top of setdata, so the click handlers, which can only run after a
         * bind, always find it assigned.
         */
        lateinit var binding: AdapterMatchmakingListingdataBinding

        /**
         * Each branch sets visibility explicitly for the views it owns, because recycled rows
         * still carry the previous item's state; a null item throws at the first !! dereference.
         */
        fun setdata(dataObj: MatchMakingListingData?) {
            binding = AdapterMatchmakingListingdataBinding.bind(itemView)

            // A new LinearLayoutManager is attached on each bind, laying the session type entries
            // out in a single horizontal row.
            binding.recyviewType.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

            val strip80: GradientDrawable = GradientDrawable()

            dataObj!!.jsonArray
            val sessionManager = sessionManager
            defaultLang = sessionManager?.multiLangString
            val inputPattern = "yyyy-MM-dd"

            val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
            try {
                // agendaStartDate is expected as yyyy-MM-dd. If it is null or does not parse, the
                // catch below hides layoutDaylabel.
                val date: Date? = inputFormat.parse(dataObj.agendaStartDate)
                binding.layoutDaylabel.visibility = View.VISIBLE
                val dayNumberSuffix = java.lang.String.valueOf(date)

                // Locale.US makes the weekday name English, which is what the seven comparisons
                // below test; a name that matched none of them would leave tvLabel with its old
                // text.
                val strDay = SimpleDateFormat("EEEE", Locale.US).format(date) // Thursday
                val strDayOfMonth = android.text.format.DateFormat.format("dd", date) as String // 20
                val strMonth = android.text.format.DateFormat.format("MMM", date) as String // Jun

                // Each branch puts the translated weekday before month and day, so a Monday with
                // month Jun and day 20 shows getTimeAndDateMonday() followed by " Jun 20".
                if (strDay.equals("Monday")) {
                    binding.tvLabel.setText(defaultLang!!.getTimeAndDateMonday() + " " + strMonth + " " + strDayOfMonth)
                } else if (strDay.equals("Tuesday")) {
                    binding.tvLabel.setText(defaultLang!!.getTimeAndDateTuesday() + " " + strMonth + " " + strDayOfMonth)
                } else if (strDay.equals("Wednesday")) {
                    binding.tvLabel.setText(defaultLang!!.getTimeAndDateWednesday() + " " + strMonth + " " + strDayOfMonth)
                } else if (strDay.equals("Thursday")) {
                    binding.tvLabel.setText(defaultLang!!.getTimeAndDateThursday() + " " + strMonth + " " + strDayOfMonth)
                } else if (strDay.equals("Friday")) {
                    binding.tvLabel.setText(defaultLang!!.getTimeAndDateFriday() + " " + strMonth + " " + strDayOfMonth)
                } else if (strDay.equals("Saturday")) {
                    binding.tvLabel.setText(defaultLang!!.getTimeAndDateSaturday() + " " + strMonth + " " + strDayOfMonth)
                } else if (strDay.equals("Sunday")) {
                    binding.tvLabel.setText(defaultLang!!.getTimeAndDateSunday() + " " + strMonth + " " + strDayOfMonth)
                }
            } catch (e: Exception) {
                e.stackTrace
                binding.layoutDaylabel.visibility = View.GONE
            }

            // strModuleId picks the card shape: "1" and "0" fill the agenda layout, and any other
            // value fills the profile layout; the comparisons ignore case.
            if (dataObj.strModuleId.equals("1",ignoreCase = true)) {
                dataObj.strModuleId

                binding.linearAgendaLayout.visibility = View.VISIBLE
                binding.linearOtherLayout.visibility = View.GONE

                // Agenda times arrive as HH:mm:ss; if either time fails to parse, txtTime is not
                // set at all and keeps whatever text the recycled row already had.
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
                try {
                    val startTime = sdf.parse(dataObj.agendaStartTime)
                    val endTime = sdf.parse(dataObj.agendaEndTime)
                    // timeFormat "1" selects 24-hour output, so 14:30:00 to 16:00:00 shows "14:30
                    // - 16:00"; any other value gives "02:30 - 04:00", a 12-hour clock with no
                    // AM/PM marker.
                    if (sessionManager.timeFormat.equals("1", ignoreCase = true)) {
                        val outputFormat = SimpleDateFormat("HH:mm", Locale.US)
                        binding.txtTime.text = outputFormat.format(startTime) + " - " + outputFormat.format(endTime)
                    } else {
                        val outputFormat = SimpleDateFormat("hh:mm", Locale.US)
                        binding.txtTime.text = outputFormat.format(startTime) + " - " + outputFormat.format(endTime)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                sessionTypes = ArrayList()

                // jsonArray must be non-null here because of the !! on the length check; an empty
                // array hides the type row.
                if (dataObj.jsonArray!!.length() > 0) {
                    for (j in 0 until dataObj.jsonArray?.length()!!) {
                        var objSessionTypes: JSONObject? = null
                        try {
                            // getString throws JSONException when type_name, type_color or
                            // font_icon is missing, so that entry is skipped and the loop goes on;
                            // font_color is read with optString, so its absence does not drop the
                            // entry.
                            objSessionTypes = dataObj.jsonArray?.getJSONObject(j)


                            sessionTypes!!.add(
                                SessionType(
                                    objSessionTypes?.getString("type_name"),
                                    objSessionTypes?.getString("type_color"),
                                    objSessionTypes?.getString("font_icon"),
                                    objSessionTypes?.optString("font_color")
                                )
                            )

                            // The adapter is rebuilt and reattached after every entry that parses,
                            // so the last one attached covers the whole list; if every entry
                            // fails, the row keeps its earlier adapter and visibility.
                            val adapter = SessionTypesAdapter(context, sessionTypes)


                            if (sessionTypes!!.size > 0) {
                                binding.recyviewType.visibility = View.VISIBLE
                                binding.recyviewType.adapter = adapter
                            } else {
                                binding.recyviewType.visibility = View.GONE
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    binding.recyviewType.visibility = View.GONE
                }

                // Heading, location and speaker each hide their own view when empty, so a row
                // shows only the fields the item has.
                if (dataObj.agendaHeading.isEmpty()) {
                    binding.txtDesc.visibility = View.GONE
                } else {
                    binding.txtDesc.visibility = View.VISIBLE
                    binding.txtDesc.text = dataObj.agendaHeading
                }
                if (dataObj.agendaLocation.equals("")) {
                    binding.linearLocation.visibility = View.GONE
                } else {
                    binding.linearLocation.visibility = View.VISIBLE
                    binding.txtLocaton.text = dataObj.agendaLocation
                }
                if (dataObj.agendaSpeaker.equals("")) {
                    binding.linearSpeaker.visibility = View.GONE
                } else {
                    binding.linearSpeaker.visibility = View.VISIBLE
                    binding.txtSpeakre.text = dataObj.agendaSpeaker
                }

            } else if (dataObj.strModuleId.equals("0",ignoreCase = true)) {
                // Same agenda layout as module "1", but session types carry no font_color, and the
                // time line shows the raw agendaStartTime text only when there is a heading,
                // otherwise it is cleared.
                binding.linearAgendaLayout.visibility = View.VISIBLE
                binding.linearOtherLayout.visibility = View.GONE
                sessionTypes = ArrayList()

                if (dataObj.jsonArray!!.length() > 0) {
                    for (j in 0 until dataObj.jsonArray?.length()!!) {
                        var objSessionTypes: JSONObject? = null
                        try {
                            objSessionTypes = dataObj.jsonArray?.getJSONObject(j)


                            sessionTypes!!.add(
                                SessionType(
                                    objSessionTypes?.getString("type_name"),
                                    objSessionTypes?.getString("type_color"),
                                    objSessionTypes?.getString("font_icon")
                                )
                            )

                            val adapter = SessionTypesAdapter(context, sessionTypes)


                            if (sessionTypes!!.size > 0) {
                                binding.recyviewType.visibility = View.VISIBLE
                                binding.recyviewType.adapter = adapter
                            } else {
                                binding.recyviewType.visibility = View.GONE
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    binding.recyviewType.visibility = View.GONE
                }

                if (dataObj.agendaHeading.isEmpty()) {
                    binding.txtDesc.visibility = View.GONE
                    binding.txtTime.text = ""
                } else {
                    binding.txtDesc.visibility = View.VISIBLE
                    binding.txtDesc.text = dataObj.agendaHeading
                    binding.txtTime.text = dataObj.agendaStartTime
                }
                if (dataObj.agendaLocation.equals("")) {
                    binding.linearLocation.visibility = View.GONE
                } else {
                    binding.linearLocation.visibility = View.VISIBLE
                    binding.txtLocaton.text = dataObj.agendaLocation
                }
                if (dataObj.agendaSpeaker.equals("")) {
                    binding.linearSpeaker.visibility = View.GONE
                } else {
                    binding.linearSpeaker.visibility = View.VISIBLE
                    binding.txtSpeakre.text = dataObj.agendaSpeaker
                }
            } else {
                // Profile-style card: title and subtitle are always set, then the avatar view is
                // chosen by module; a module outside 2, 3, 7 and 43 sets no avatar, so both image
                // views keep their previous state.
                binding.linearAgendaLayout.visibility = View.GONE
                binding.linearOtherLayout.visibility = View.VISIBLE
                binding.txtTitle.text = dataObj.strTitle
                binding.txtSubTitle.text = dataObj.strSubTitle

                // Modules "2" and "7" draw into imgLogo with the "attendee" tag;
                // setCheckAvtarImage receives the logo, the default avatar settings from
                // SessionManager, the title and txtProfileName.
                if (dataObj.strModuleId.equals("2",ignoreCase = true) || dataObj.strModuleId.equals("7",ignoreCase = true)) {
                    binding.imgLogo.visibility = View.VISIBLE
                    binding.userSqrimage.visibility = View.GONE

                    GlobalData.setCheckAvtarImage(context, sessionManager, dataObj.strLogo, SessionManager.enable_default_avatar_mobile, SessionManager.default_avatar_path, SessionManager.default_avatar_anonymous, dataObj.strTitle, "", binding.imgLogo, binding.txtProfileName, false, "attendee")
                } else if (dataObj.strModuleId.equals("3",ignoreCase = true) || dataObj.strModuleId.equals("43",ignoreCase = true)) {

                        // Module "3" uses the square userSqrimage view with tag "Exhi", while
                        // module "43" reuses imgLogo with tag "Ehibitor".
                        if(dataObj.strModuleId.equals("3",ignoreCase = true)){
                            binding.imgLogo.visibility = View.GONE
                            binding.userSqrimage.visibility = View.VISIBLE

                            GlobalData.setCheckAvtarImage(context,sessionManager,dataObj.strLogo,SessionManager.enable_default_avatar_mobile,
                                SessionManager.default_avatar_path,
                                SessionManager.default_avatar_anonymous,
                                dataObj.strTitle,
                                "",
                                binding.userSqrimage,binding.txtProfileName,false,"Exhi")

                        }else{
                            binding.imgLogo.visibility = View.VISIBLE
                            binding.userSqrimage.visibility = View.GONE

                            GlobalData.setCheckAvtarImage(context,sessionManager,dataObj.strLogo,SessionManager.enable_default_avatar_mobile,
                                SessionManager.default_avatar_path,
                                SessionManager.default_avatar_anonymous,
                                dataObj.strTitle,
                                "",
                                binding.imgLogo,binding.txtProfileName,false,"Ehibitor")
                        }
                }
            }
            // Listeners are replaced on every bind and capture this dataObj, so a recycled row
            // always acts on its current item.
            binding.cardMatchMaking.setOnClickListener { openCardDetail(dataObj, this@MatchMakingListAdapter, it) }

            // The bookmark icon appears only for logged-in users; is_saved() equal to "1" shows
            // the selected icon, and any other value shows the unselected one.
            if(sessionManager.isLogin){
                binding.imageStart.visibility = View.VISIBLE
                binding.imageStart.setImageDrawable(context.resources.getDrawable(R.drawable.ic_bookmark_unselected))
                dataObj.agendaLocation
                if(dataObj.is_saved().equals("1",ignoreCase = true)){
                    binding.imageStart.setImageDrawable(context.resources.getDrawable(R.drawable.ic_bookmark_selected))
                }else{
                    binding.imageStart.setImageDrawable(context.resources.getDrawable(R.drawable.ic_bookmark_unselected))
                }
            }else{
                binding.imageStart.visibility = View.GONE
            }

            // Set even when the icon is hidden, but a GONE view receives no taps.
            binding.imageStart.setOnClickListener { toggleBookmark(dataObj, this@MatchMakingListAdapter, this@ViewHolder, it) }


        }

        // Opens the detail screen that matches the item's module.
        private fun openCardDetail(data: MatchMakingListingData, adapter: MatchMakingListAdapter, view: View){
            // Each module id stores strId, or agendaid for "1", in its own SessionManager field,
            // pushes CURRENT_FRAG onto Fragment_Stack before overwriting it so the previous screen
            // id is kept, then calls loadFragment; module "0" and unknown ids do nothing, and a
            // non-MainActivity context makes the cast throw.
            if (data.strModuleId.equals("2",ignoreCase = true)) {
                SessionManager.AttenDeeId = data.strId
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 22
                (adapter.context as MainActivity).loadFragment()
            } else if (data.strModuleId.equals("3",ignoreCase = true)) {
                // Module "3" also stores strExhiPageId and resets GlobalData.temp_Fragment to 0
                // before switching.
                GlobalData.temp_Fragment = 0
                SessionManager.exhibitor_id = data.strId
                SessionManager.exhi_pageId = data.strExhiPageId
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 23
                (adapter.context as MainActivity).loadFragment()

            } else if (data.strModuleId.equals("7",ignoreCase = true)) {
                SessionManager.speaker_id = data.strId
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 24
                (adapter.context as MainActivity).loadFragment()
            } else if (data.strModuleId.equals("43",ignoreCase = true)) {
                SessionManager.sponsor_id = data.strId
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 31
                (adapter.context as MainActivity).loadFragment()
            } else if (data.strModuleId.equals("1",ignoreCase = true)) {
                // Agenda items pass agendaid, not strId, through sessionManager.agenda_id.
                adapter.sessionManager.agenda_id(data.agendaid)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 13
                (adapter.context as MainActivity).loadFragment()
            }

        }

        // Flips the saved state of the item, stores it and updates the bookmark icon.
        private fun toggleBookmark(data: MatchMakingListingData, adapter: MatchMakingListAdapter, holder: ViewHolder,view: View){

            // The local flag is flipped before saveSession is called, so the item already holds
            // the new state when the fragment handles the request and when the row is next bound.
            if (data.is_saved().equals("1",ignoreCase = true)) {
                data.set_saved("0")
                adapter.agenda_timeTab_fragment.saveSession(data.agendaid, "0",holder.binding.imageStart ,adapter. sessionManager)
                // Unsaving a module "0" row also removes it from dataArrayList, which is the
                // caller's own list, and animates the removal.
                if(data.strModuleId.equals("0")){
                    adapter.dataArrayList.removeAt(holder.adapterPosition)
                    adapter.notifyItemRemoved(holder.adapterPosition)
                }
                holder.binding.imageStart.setImageDrawable(adapter.context.resources.getDrawable(R.drawable.ic_bookmark_unselected))

            }  else {
                // Saving never removes a row; it only stores "1", reports it and shows the
                // selected icon.
                data.set_saved("1")
                adapter.agenda_timeTab_fragment.saveSession(data.agendaid, "1", holder.binding.imageStart,adapter.sessionManager)
                holder.binding.imageStart.setImageDrawable(adapter.context.resources.getDrawable(R.drawable.ic_bookmark_selected))

            }

        }
    }

    /**
     * Holder for null entries; itemView must be non-null because of the !!.
     */
    inner class ProgressViewHolder(itemView: View?) : RecyclerView.ViewHolder(
        (itemView)!!)




    /**
     * Keeps the given list itself rather than a copy and redraws all rows; later edits to that
     * list appear only after another notify call.
     */
    fun setFilterData(dataArrayList: ArrayList<MatchMakingListingData>) {
        this.dataArrayList = dataArrayList
        notifyDataSetChanged()
    }

    /**
     * Behaves like setFilterData; the try only wraps the assignment and the notify call.
     */
    fun updateList(attendanceArrayList: ArrayList<MatchMakingListingData>) {
        try {
            dataArrayList = attendanceArrayList
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return dataArrayList.size
    }

    /**
     * A null entry maps to type 1, the progress row, and every real item is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataArrayList[position] == null) {
            1
        } else {
            0
        }
    }


}
