/*
 * Binds each map image session to a row of the map's agenda dialog, showing its heading and a
 * start text built from its date and time. RecyclerView calls onCreateViewHolder to inflate the
 * row and onBindViewHolder to pass the session at that position to ViewHolder.setData, which
 * reformats both values through getAdjustedTime. A row tap stores the session id in SessionManager
 * and records the current screen on GlobalData's fragment stack. It then switches to screen 13
 * through MainActivity and dismisses the dialog held by Map_Detail_Fragment.
 */
package com.vellaZa.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Bean.Map.MapImageSession
import com.vellaZa.Fragment.MapModule.Map_Detail_Fragment
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterImagemapagendaDialogBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ImageMapAgendaDialogAdapter(var mapImageSessions: ArrayList<MapImageSession>, var context: Context) :
    RecyclerView.Adapter<ImageMapAgendaDialogAdapter.ViewHolder>() {
    var sessionManager: SessionManager

    init {
        sessionManager = SessionManager(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_imagemapagenda_dialog, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mapSession: MapImageSession = mapImageSessions.get(position)
        holder.setData(mapSession)
    }

    override fun getItemCount(): Int {
        return mapImageSessions.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: AdapterImagemapagendaDialogBinding

        fun setData(mapSession: MapImageSession) {
            // The binding is re-created from the recycled row view on every bind, so it always
            // points at the views of the row now being filled.
            binding = AdapterImagemapagendaDialogBinding.bind(itemView)

            binding.txtHeading.text = mapSession.str_sHeading
            val start_date: String? = getAdjustedTime("yyyy-MM-dd", "dd MMM", mapSession.str_sSDate)
            // For example, a time of 14:30:00 becomes 02:30 PM in an English locale, and the row
            // then reads the day and month, a hyphen, and that time.
            val time: String? = getAdjustedTime("HH:mm:ss", "hh:mm aa", mapSession.str_sTime)
            binding.txtTime.text = "$start_date-$time"
            // Opens the agenda of the tapped session and closes the map's agenda dialog
            binding.layoutData.setOnClickListener {
                val mapId = mapSession.str_sId
                val mapHeading = GlobalData.TRUE_VALUE_CERTIFICATE
                sessionManager.agenda_id(mapSession.str_sId)
                // The previous screen id goes onto the stack before CURRENT_FRAG is replaced with
                // 13, so it is kept for going back.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 13
                (context as MainActivity).loadFragment()
                // The !! throws if Map_Detail_Fragment holds no agenda dialog when a row is
                // tapped.
                Map_Detail_Fragment.agenda_dialog!!.dismiss()
            }


        }
    }

    fun getAdjustedTime(
        dateFormatInPut: String?,
        dateFomratOutPut: String?,
        datesToConvert: String?
    ): String? {

        // Both patterns use the device's default locale, and a string that does not match the
        // input pattern makes parse throw a ParseException.
        val inputFormat: DateFormat = SimpleDateFormat(dateFormatInPut)
        val date: Date = inputFormat.parse(datesToConvert)

        val outputFormat: DateFormat = SimpleDateFormat(dateFomratOutPut)
        return outputFormat.format(date)
    }
}
