/*
 * Lists speakers linked to a document, showing each speaker's name, category and avatar. Avatar
 * drawing is handed to GlobalData.setCheckAvtarImage, which receives the logo, the default-avatar
 * settings read from SessionManager, the names, and both the image view and the name text view.
 */
package com.vellaZa.Adapter.Document

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Bean.DocumentModule.Linked_Speaker
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterSpeakerlistBinding

class SpeakerListAdapter(
    var linkedSpeakerList: ArrayList<Linked_Speaker>,
    var context: Context
) : RecyclerView.Adapter<SpeakerListAdapter.ViewHolder>() {

    /**
     * Built once per adapter from the constructor's context and shared by every row.
     */
    var sessionManager = SessionManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_speakerlist, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setUpData(linkedSpeakerList[position])
    }

    override fun getItemCount(): Int {
        return linkedSpeakerList.size
    }

    @SuppressLint("CheckResult")
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var binding: AdapterSpeakerlistBinding

        fun setUpData(data: Linked_Speaker) {
            binding = AdapterSpeakerlistBinding.bind(itemView)
            var image = MyUrls.REDIRECT_URI + data.logo


            // trimIndent drops the blank first and last lines and the shared indent, so "Ana" and
            // "Lee" show as "Ana\nLee" on two lines; a null name shows as the text "null".
            binding.name.text = """
            ${data.first_name}
            ${data.last_name}
            """.trimIndent()

            binding.txtCategory.text = data.speakerCategory

            var gradientDrawable = GradientDrawable()

            GlobalData.setCheckAvtarImage(context,
                sessionManager,
                data.logo,
                SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(),
                data.first_name,
                data.last_name,
                binding.speakerImage,
                binding.txtProfileName,
                false,"attendee")
        }
    }
}
