/*
 * Binds a list of gamification survey entries into RecyclerView rows. Each row shows the entry's
 * name, its point value and a localized points label. A tick icon is visible when is_filled is "1"
 * and hidden otherwise, and its tint comes from one of two session colors chosen by the
 * fundraising status. The language strings are read once when the adapter is built, while the
 * status and colors are read from the session on every bind.
 */
package com.vellaZa.Adapter.Gamification

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.Gamification.GamificationSurvey
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterGamificatoinSurveyBinding

import java.util.ArrayList

class GamificationSurveyAdapter(
    var gamificationSurveyArrayList: ArrayList<GamificationSurvey>,
    var context: Context
) : RecyclerView.Adapter<GamificationSurveyAdapter.ViewHolder>() {
    var sessionManager: SessionManager = SessionManager(context)
    /**
     * Captured at construction, so a language change made afterwards only shows up in a newly
     * created adapter.
     */
    var defaultLang: DefaultLanguage.DefaultLang = sessionManager.multiLangString

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: AdapterGamificatoinSurveyBinding

        /**
         * imageTintList needs API 21, and onBindViewHolder carries the same annotation because it
         * calls this method.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun bindItems(pointListing: GamificationSurvey) {
            // bind() only looks up the child views of the already inflated row, so rebuilding it
            // on every bind inflates nothing new.
            binding = AdapterGamificatoinSurveyBinding.bind(itemView)
            binding.txtName.text = pointListing.name
            // INVISIBLE rather than GONE keeps the tick's space, so filled and unfilled rows line
            // up the same way.
            if (pointListing.is_filled.equals("1")) binding.imgGreenTick.visibility =
                View.VISIBLE else binding.imgGreenTick.visibility = View.INVISIBLE
            binding.txtPoint.text = pointListing.point
            binding.txtPointTitle.text = defaultLang.get52Points()
            // Status "0" picks topBackColor and any other value picks funTopBackColor;
            // Color.parseColor throws IllegalArgumentException if the stored string is not a
            // parseable color such as "#RRGGBB".
            if (sessionManager.fundrising_status.equals("0"))
                binding.imgGreenTick.imageTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        sessionManager.topBackColor
                    )
                ) else binding.imgGreenTick.imageTintList = ColorStateList.valueOf(
                Color.parseColor(
                    sessionManager.funTopBackColor
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_gamificatoin_survey, parent, false)
        return ViewHolder(view)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pointListing = gamificationSurveyArrayList[position]
        holder.bindItems(pointListing)
    }

    override fun getItemCount(): Int {
        return gamificationSurveyArrayList.size
    }
}
