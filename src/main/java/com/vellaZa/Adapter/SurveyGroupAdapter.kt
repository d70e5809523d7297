/*
 * Shows each SurveyGroup as a RecyclerView row with either an icon loaded by Glide or a tinted
 * first-letter badge. Icon URLs are the session's image base URL plus the survey_group_icon folder
 * and the file name. Tapping a row passes its module_group_id to whatever Action was given through
 * setListener.
 */
package com.vellaZa.Adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vellaZa.Fragment.SurveyModule.SurveyGroup
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.SpeakerCategoryListBinding

import java.util.Locale

class SurveyGroupAdapter(
    var groupListings: ArrayList<SurveyGroup>,
    var sessionManager: SessionManager
) : RecyclerView.Adapter<SurveyGroupAdapter.ViewHolder>() {

    /**
     * Stays null until setListener is called, and while it is null row taps are ignored because of
     * the safe call.
     */
    var mAction: Action? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: SpeakerCategoryListBinding

        fun setData(surveyName: SurveyGroup) {
            binding = SpeakerCategoryListBinding.bind(itemView)
            binding.userName.text = surveyName.group_name
            // The icon is used only when group_img is non-blank and does not contain the text
            // "null", so "" or "null" gets the badge; both branches set both visibilities because
            // recycled rows keep their earlier state.
            if (!surveyName.group_img.contains("null") && surveyName.group_img.isNotBlank()) {

                binding.txtProfileName.visibility = View.GONE
                binding.userImage.visibility = View.VISIBLE
                Glide.with(binding.userImage.context)
                    .load(GlobalData.getImageUrl(sessionManager) + "survey_group_icon/" + surveyName.group_img)
                    .into(binding.userImage)
            } else {
                // No icon: show the group's first letter on the theme colour instead
                binding.txtProfileName.visibility = View.VISIBLE
                binding.userImage.visibility = View.GONE
                // Expects a non-empty group_name, since index 0 is read directly.
                binding.txtProfileName.text = surveyName.group_name[0].toString().uppercase(
                    Locale.getDefault()
                )
                // topBackColor must be a colour string that Color.parseColor accepts, such as
                // "#RRGGBB".
                binding.txtProfileName.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(sessionManager.topBackColor))

            }
            // Set again on every bind so a recycled row reports its current group, not an earlier
            // one.
            binding.root.setOnClickListener {
                handleSurveyClick(surveyName)
            }

        }

        private fun handleSurveyClick(group: SurveyGroup) {
            mAction?.setClick(group.module_group_id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.speaker_category_list, parent, false)

        return ViewHolder(itemView)
    }

    interface Action {
        fun setClick(id: String)
    }

    fun setListener(action: Action) {
        mAction = action
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(groupListings[position])
    }

    override fun getItemCount() = groupListings.size
}
