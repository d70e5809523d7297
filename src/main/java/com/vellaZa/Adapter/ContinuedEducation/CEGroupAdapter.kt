/*
 * Shows continued-education groups in a RecyclerView, with a text search over category names, a
 * bookmark toggle on each row and navigation when a row is tapped. Rows are bound from
 * filteredList, which starts as the same list passed in; the Filter builds a matched list in
 * performFiltering, then publishResults swaps it in and redraws. A bookmark tap flips the item's
 * is_favorite in place and reports the id and new state through the Action set with setListener. A
 * row tap stores the group id in SessionManager, pushes the current fragment code onto
 * GlobalData's stack and asks MainActivity to load the next fragment.
 */
package com.vellaZa.Adapter.ContinuedEducation

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vellaZa.Bean.ContinuedEducation.ContinuedEducationGroupList
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.SpeakerCategoryListBinding
import java.util.ArrayList
import java.util.Locale

class CEGroupAdapter(
    var groupListings: ArrayList<ContinuedEducationGroupList>,
    var sessionManager: SessionManager
) : RecyclerView.Adapter<CEGroupAdapter.ViewHolder>(), Filterable {
    /**
     * Source for binding and counting; it starts as groupListings itself, so the full list shows
     * before any search.
     */
    private var filteredList: List<ContinuedEducationGroupList> = groupListings
    /**
     * Optional callback; when it is null, bookmark taps still update the row but nothing is
     * reported.
     */
    var mAction: Action? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.speaker_category_list, parent, false)
        return ViewHolder(view)
    }

    fun setListener(action: Action) {
        mAction = action
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(filteredList[position])
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Matching is a case-insensitive substring test in the default locale; for example
                // " Nur " becomes "nur" and keeps a group named "Nursing Basics".
                val query = constraint.toString().lowercase(Locale.getDefault()).trim()
                // The result is handed to publishResults, which stores it in filteredList on the
                // UI thread and triggers a redraw.
                val result = if (query.isBlank()) {
                    // A blank query brings back the full list rather than filtering it.
                    groupListings
                } else {
                    groupListings.filter { group ->
                        group.category_name.lowercase(Locale.getDefault()).contains(query)
                    } as ArrayList
                }

                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                filteredList = results?.values as? List<ContinuedEducationGroupList> ?: filteredList
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: SpeakerCategoryListBinding

        fun setData(surveyName: ContinuedEducationGroupList) {
            // The binding is rebuilt on every bind because recycled holders show different items.
            binding = SpeakerCategoryListBinding.bind(itemView)
            binding.userName.text = surveyName.category_name
            // The image counts as missing when it is blank or contains "null"; the row then shows
            // the uppercased first letter of the category name, so "cardiology" shows "C", tinted
            // with the session colour.
            if (surveyName.image.contains("null") || surveyName.image.isBlank()) {
                binding.txtProfileName.visibility = View.VISIBLE
                binding.userImage.visibility = View.GONE
                binding.txtProfileName.text =
                    surveyName.category_name[0].toString().uppercase(Locale.getDefault())
                binding.txtProfileName.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        sessionManager.topBackColor
                    )
                )
            } else {
                binding.txtProfileName.visibility = View.GONE
                binding.userImage.visibility = View.VISIBLE

                // The full URL is the base from GlobalData followed by the item's stored image
                // path.
                Glide.with(binding.userImage.context)
                    .load(GlobalData.getImageUrl(sessionManager) + surveyName.image)
                    .into(binding.userImage)
            }
            binding.imgStar.visibility = View.VISIBLE
            binding.userDesc.visibility = View.GONE
            // Only "1" marks a bookmark; any other value shows the unselected icon.
            if (surveyName.is_favorite == "1") {
                binding.imgStar.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.imgStar.context,
                        R.drawable.ic_bookmark_selected
                    )
                )
            } else {
                binding.imgStar.setImageDrawable(
                    ContextCompat.getDrawable(binding.imgStar.context, R.drawable.ic_bookmark_unselected)
                )
            }
            // The toggle changes the item object itself, so the new state holds after rebinding,
            // and after filtering because both lists share the same items.
            binding.imgStar.setOnClickListener(View.OnClickListener { view: View? ->
                if (surveyName.is_favorite.equals("1")) {
                    surveyName.is_favorite = "0"
                    binding.imgStar.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.imgStar.context,
                            R.drawable.ic_bookmark_unselected
                        )
                    )
                    if (mAction != null) mAction!!.setClick(surveyName.id, "0")
                } else {
                    surveyName.is_favorite = "1"
                    binding.imgStar.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.imgStar.context,
                            R.drawable.ic_bookmark_selected
                        )
                    )

                    if (mAction != null) mAction!!.setClick(surveyName.id, "1")
                }
            })
            // The current fragment is pushed before CURRENT_FRAG is changed, so the back stack
            // keeps the screen being left.
            binding.root.setOnClickListener { view: View ->
                sessionManager.setCEGroupId(surveyName.id)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 133
                (view.context as MainActivity).loadFragment()
            }
            // The star is tinted with the session colour on every bind.
            binding.imgStar.setColorFilter(Color.parseColor(sessionManager.topBackColor))

        }
    }

    /**
     * Implemented by the host to act on bookmark changes; action is "1" when a bookmark is added
     * and "0" when it is removed.
     */
    interface Action {
        fun setClick(id: String, action: String)
    }
}
