/*
 * Lists GamificationExhibitorCall records in a RecyclerView using the
 * adapter_gamificatoin_exhibitorcall row layout. onBindViewHolder passes the element at the row's
 * position to ViewHolder.bindItems, which fills in the heading, the receiver's full name and, when
 * present, the points. The row count follows the size of the backing ArrayList, which is indexed
 * directly by position.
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
import com.vellaZa.Bean.Gamification.GamificationExhibitorCall
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterGamificatoinExhibitorcallBinding

class GamificationExhibitorCallAdapter (var gamificationExhibitorCallArrayList: ArrayList<GamificationExhibitorCall>, var context: Context):
    RecyclerView.Adapter<GamificationExhibitorCallAdapter.ViewHolder>(){
    var sessionManager = SessionManager(context)
    var defaultLang: DefaultLanguage.DefaultLang = sessionManager.multiLangString

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_gamificatoin_exhibitorcall, parent, false))
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(gamificationExhibitorCallArrayList[position])
    }
    override fun getItemCount(): Int {
        return gamificationExhibitorCallArrayList.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var  binding : AdapterGamificatoinExhibitorcallBinding

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun bindItems(pointListing: GamificationExhibitorCall){
            // Rebinding from itemView on each call means the binding is only set after bindItems
            // has run once.
            binding = AdapterGamificatoinExhibitorcallBinding.bind(itemView)
            binding.exhibitorName.setText(pointListing.heading)
           // The two name parts are joined with a single space, so "Ann" and "Lee" give "Ann Lee".
           binding.AttendeeName.setText(pointListing.receiver_name+ " "+pointListing.lastname)
            // Points are hidden when the value is the literal text "null", and GONE frees the
            // space in the layout. Both branches set visibility, so a recycled row that was hidden
            // for one item is shown again for the next.
            if (pointListing.points == "null") {
                binding.exhibitorPoints.visibility= View.GONE
            } else {
                binding.exhibitorPoints.visibility= View.VISIBLE
                binding.exhibitorPoints.setText(pointListing.points)
            }

        }
    }
}
