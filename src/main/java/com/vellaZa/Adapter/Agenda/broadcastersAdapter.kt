/*
 * Shows a scrolling list of agenda speakers, one row per entry in itemList. Each row is inflated
 * from adapter_agenda_speaker, and its ViewHolder fills the name text. It hands the avatar image
 * and profile-name text to GlobalData.setCheckAvtarImage. Default-avatar settings come from static
 * SessionManager getters, while the instance session manager is passed along to that helper.
 */
package com.vellaZa.Adapter.Agenda

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList
import com.vellaZa.R
import com.vellaZa.Util.BoldTextView
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager

class broadcastersAdapter(
    private val itemList: ArrayList<Agenda_SpeakerList>,
    private var sessionManager: SessionManager,
    context: Context
) : RecyclerView.Adapter<broadcastersAdapter.ViewHolder>() {

    init {
        // The session manager used by every bind is this one built from the context, not the
        // constructor argument.
        sessionManager = SessionManager(context)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(
            agendaSpeakerlist: Agenda_SpeakerList,
            sessionManager: SessionManager) {
            val tv_name = itemView.findViewById<BoldTextView>(R.id.name)
            val txt_profileName = itemView.findViewById<BoldTextView>(R.id.txt_profileName)
            val tv_category = itemView.findViewById<TextView>(R.id.txt_category)

            val speakerpic = itemView.findViewById<ImageView>(R.id.speaker_image)

            // First and last name go on separate lines, so first_name "A" and last_name "B"
            // display as "A", newline, "B".
            tv_name.text = agendaSpeakerlist.first_name + "\n" + agendaSpeakerlist.last_name

            // Avatar rendering is delegated with the speaker logo, both names and the
            // default-avatar settings, so the helper can choose between the logo and a default
            // avatar.
            GlobalData.setCheckAvtarImage(
                itemView.context,
                sessionManager,
                agendaSpeakerlist.logo,
                SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(),
                agendaSpeakerlist.first_name,
                agendaSpeakerlist.last_name,
                speakerpic,

                txt_profileName,
                false,
                "attendee"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_agenda_speaker, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions range from 0 to itemList.size minus 1 because getItemCount reports
        // itemList.size.
        val item = itemList[position]
        holder.bind(item, sessionManager)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


}
