/*
 * Shows speaker categories in a diffed, searchable list and opens a category's speakers when a row
 * is tapped. setData submits the new list to ListAdapter and also keeps it in originalList. The
 * filter from getFilter always matches against originalList and submits its matches, so each query
 * searches the full set and not the subset currently on screen. DiffCallBack lets ListAdapter work
 * out inserts, moves and rebinds by id and by content. A tap passes the category id through the
 * static SessionManager.SpeakerCategoryId, then pushes and replaces GlobalData.CURRENT_FRAG before
 * loadFragment is called without a bundle.
 */
package com.vellaZa.Adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vellaZa.Bean.Speaker.SpeakerCategory
import com.vellaZa.MainActivity
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.SpeakerCategoryListBinding
import java.util.Locale

class SpeakerCategoryAdapter(
    var sessionManager: SessionManager?
) : ListAdapter<SpeakerCategory, SpeakerCategoryAdapter.SpeakerViewHolder>(
    DiffCallBack()
), Filterable {

    /**
     * Holds the full list from the last setData call. Filtering reads only this list.
     */
    private var originalList = listOf<SpeakerCategory>()

    fun setData(speakerCategorylist: ArrayList<SpeakerCategory>?) {
        // The list is submitted before it is stored, and submitList(null) clears the displayed
        // rows.
        submitList(speakerCategorylist)
        // A null input is stored as an empty list, so a later filter then yields no rows.
        originalList = speakerCategorylist ?: listOf()
    }


    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        val speakerPosition = getItem(position)
        holder.bindView(speakerPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: SpeakerCategoryListBinding =
            SpeakerCategoryListBinding.inflate(layoutInflater, parent, false)
        return SpeakerViewHolder(binding)
    }

    inner class SpeakerViewHolder(var binding: SpeakerCategoryListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(speakerCategory: SpeakerCategory) {
            binding.userName.text = speakerCategory.category
            // The icon is used only when it is non-null and its string form is not blank;
            // otherwise the first-letter badge is shown.
            if (speakerCategory.categorieIcon != null && speakerCategory.categorieIcon.toString()
                    .isNotBlank()
            ) {
                binding.txtProfileName.visibility = View.GONE
                binding.userImage.visibility = View.VISIBLE
                Glide
                    .with(binding.root.context)
                    .load(GlobalData.getImageUrl(sessionManager) + speakerCategory.categorieIcon)
                    .into(binding.userImage)
            } else {
                binding.txtProfileName.visibility = View.VISIBLE
                binding.userImage.visibility = View.GONE
                // The default locale is used here, so the letter can differ by device; in a
                // Turkish locale, for example, "i" becomes "İ".
                binding.txtProfileName.text =
                    speakerCategory.category[0].toString()
                        .uppercase(Locale.getDefault())
                // Only the tint is changed, so the layout's own background shape is kept and
                // colored with topBackColor.
                binding.txtProfileName.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        sessionManager?.topBackColor
                    )
                )
            }
            // Opens the speaker list of the selected category
            binding.appBack.setOnClickListener { view ->
                SessionManager.SpeakerCategoryId = speakerCategory.id
                // The category id is set before navigation, so the opened fragment can read it
                // from SessionManager.
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 15
                (view.context as MainActivity).loadFragment()
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Filter runs this on a worker thread. A null or blank query returns all of
             * originalList. Otherwise the query is lowercased and trimmed and matched as a
             * substring of each lowercased category; for example, " Tech " becomes "tech" and
             * matches "Biotech".
             */
            override fun performFiltering(excerpt: CharSequence?): FilterResults {
                val tempList = ArrayList<SpeakerCategory>()
                if (excerpt == null || excerpt.isBlank()) {
                    tempList.addAll(originalList)
                } else {
                    val filteredPattern =
                        excerpt.toString().lowercase(Locale.getDefault()).trim()
                    for (arrayListItem in originalList) {
                        if (arrayListItem.category.lowercase(Locale.getDefault())
                                .contains(filteredPattern)
                        ) {
                            tempList.add(arrayListItem)
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = tempList
                return filterResults
            }

            override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
                // Runs on the main thread, and submitList diffs the matches against the shown list
                // through DiffCallBack.
                submitList(results?.values as List<SpeakerCategory>?)
            }

        }
    }

    /**
     * Gives ListAdapter its rules for item identity and for equal contents when it compares two
     * lists.
     */
    class DiffCallBack : DiffUtil.ItemCallback<SpeakerCategory>() {

        /**
         * Identity is the id alone, so an item whose name changes is treated as the same row and
         * rebound, not removed and re-added.
         */
        override fun areItemsTheSame(oldItem: SpeakerCategory, newItem: SpeakerCategory): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents compare the id, name and icon, so a changed name or icon on an item with the
         * same id is rebound by the diff.
         */
        override fun areContentsTheSame(oldItem: SpeakerCategory, newItem: SpeakerCategory): Boolean {
            return oldItem.id == newItem.id && oldItem.category == newItem.category &&
                    oldItem.categorieIcon == newItem.categorieIcon
        }
    }
}
