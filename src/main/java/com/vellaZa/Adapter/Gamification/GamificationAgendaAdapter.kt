/*
 * Shows a list of GamificationAgenda entries in a RecyclerView, one row per list element, each
 * inflated from adapter_gamificatoin_survey. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the element at that position to ViewHolder.bindItems, which writes its
 * heading and point into the row. Items are read straight from the ArrayList by position and size,
 * so the adapter must be notified after the list changes.
 */
package com.vellaZa.Adapter.Gamification

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.Gamification.GamificationAgenda
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterGamificatoinSurveyBinding

class GamificationAgendaAdapter (var gamificationAgendaArrayList: ArrayList<GamificationAgenda>, var context: Context):
    RecyclerView.Adapter<GamificationAgendaAdapter.ViewHolder>(){

    var sessionManager = SessionManager(context)
    var defaultLang: DefaultLanguage.DefaultLang = sessionManager.multiLangString

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_gamificatoin_survey, parent, false))
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(gamificationAgendaArrayList[position])
    }
    override fun getItemCount(): Int {
        return gamificationAgendaArrayList.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var  binding : AdapterGamificatoinSurveyBinding

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun bindItems(pointListing: GamificationAgenda){
            // The binding is recreated from itemView on every bind instead of in the constructor,
            // so it exists only after the first bindItems call.
            binding = AdapterGamificatoinSurveyBinding.bind(itemView)
            // The tick is hidden on every bind, so a recycled row never shows it; INVISIBLE still
            // keeps its space in the layout.
            binding.imgGreenTick.visibility= View.INVISIBLE
            binding.txtName.setText(pointListing.heading)
            binding.txtPoint.setText(pointListing.point)
        }
    }
}
