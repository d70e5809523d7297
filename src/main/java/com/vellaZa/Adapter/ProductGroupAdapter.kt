/*
 * Shows ProductGroupData items as rows with the group name and either a remote icon or a round
 * badge holding the name's first letter, and opens a new fragment when a row is tapped.
 * onCreateViewHolder inflates product_group_items, and onBindViewHolder hands the item at the
 * position to ViewHolder.setData, which makes the binding, chooses icon or badge, and installs the
 * click handler. Icon URLs and badge colors both come from sessionManager. Each tap changes the
 * shared navigation state in GlobalData: it pushes the current fragment id and then overwrites it.
 */
package com.vellaZa.Adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellaZa.Bean.ProductGroupData
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.ProductGroupItemsBinding
import java.util.Locale

class ProductGroupAdapter(
    private val categoryListings: ArrayList<ProductGroupData>,
    val sessionManager: SessionManager
) : RecyclerView.Adapter<ProductGroupAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_group_items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categorListing = categoryListings[position]
        holder.setData(categorListing)
    }

    override fun getItemCount(): Int {
        return categoryListings.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ProductGroupItemsBinding

        fun setData(obj: ProductGroupData) {
            // The binding is rebuilt from the already-inflated itemView on every bind, so the
            // lateinit field is always set before any use below.
            binding = ProductGroupItemsBinding.bind(itemView)
            // An icon counts as present only when it is non-empty and is not the text "null" in
            // any letter case, so "NULL" also falls through to the letter badge.
            if (obj.icon.isNotEmpty() && !obj.icon.equals("null", true)) {
                binding.ProfileTxt.visibility = View.GONE
                binding.profileIcon.visibility = View.VISIBLE

                Glide.with(itemView.context)
                    .load(GlobalData.getImageUrl(sessionManager) + obj.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.profileIcon)
            } else {
                binding.ProfileTxt.visibility = View.VISIBLE
                binding.profileIcon.visibility = View.GONE
                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.OVAL
                // Color.parseColor needs a color string such as "#RRGGBB" and throws
                // IllegalArgumentException for anything it cannot parse.
                gradientDrawable.setColor(Color.parseColor(sessionManager.topBackColor))
                binding.ProfileTxt.background = gradientDrawable

                // Locale.ROOT keeps the result the same on every device; for example, "apples"
                // shows "A".
                binding.ProfileTxt.text =
                    obj.name[0].toString().trim().uppercase(Locale.ROOT)
                binding.ProfileTxt.setTextColor(Color.parseColor(sessionManager.topTextColor))
            }
            binding.catName.text = obj.name

            // Opens the selected group as the next fragment
            binding.root.setOnClickListener { view ->
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                // The previous id is pushed first so that back navigation can restore it, and the
                // new id is set before loadFragment is called.
                GlobalData.CURRENT_FRAG = 143
                val bundle = Bundle()
                // group_id is sent empty, and only parent_id carries the tapped group's id.
                bundle.putString("group_id", "")
                bundle.putString("parent_id", obj.id)
                (view.context as MainActivity).loadFragment(bundle)
            }
        }
    }

    /**
     * Returns true when the item has the same type as the one before it, and false at position 0,
     * which has no predecessor; for example, types [A, A, B] give true at position 1 and false at
     * position 2.
     */
    private fun sameDate(position: Int): Boolean {
        if (position == 0) {
            return false
        }
        return categoryListings[position].type == categoryListings[position - 1].type
    }
}
