/*
 * Shows filter tags as checkbox rows, each with the tag's name and a checkbox tinted with the
 * tag's color and checked from the tag's isChecked flag. onBindViewHolder passes the adapter's
 * onItemClick callback into each holder, which sets the checked state first and only then attaches
 * a new CheckChangeListener. dispatchItemChecked hands the callback the holder's current adapter
 * position, not a tag field, together with the new checked value. updateList replaces the contents
 * in place and redraws every row.
 */
package com.vellaZa.Adapter.Document

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Bean.DocumentModule.Tag
import com.vellaZa.R
import com.vellaZa.databinding.ListrowFilterSubBinding

class DocumentFilterTagAdapter(var arrayList: MutableList<Tag>) :
    RecyclerView.Adapter<DocumentFilterTagAdapter.ViewHolder>() {

    var mContext: Context? = null
    var onItemClick: ((id: Int, select: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listrow_filter_sub, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var binding: ListrowFilterSubBinding

        fun setUpData(tagObj: Tag, onItemClick: ((id: Int, select: Boolean) -> Unit)?) {
            binding = ListrowFilterSubBinding.bind(itemView)
            binding.txtName.text = tagObj.tagName

            // Color.parseColor throws on a null or unparseable tagColor; the tint is then reset to
            // the default.
            try {
                // The same color is used for the disabled and enabled states, so the tint does not
                // change when the checkbox is disabled.
                val colors = intArrayOf(
                    Color.parseColor(tagObj.tagColor),
                    Color.parseColor(tagObj.tagColor),
                )
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled),
                )
                val myList = ColorStateList(states, colors)
                binding.ivCheck.buttonTintList = myList
            } catch (e: Exception) {
                e.localizedMessage
                binding.ivCheck.buttonTintList = null
            }
            // A recycled holder still carries the previous row's listener, so it is removed first;
            // otherwise setting isChecked below would report a change for the wrong tag.
            binding.ivCheck.setOnCheckedChangeListener(null)
            // A null isChecked counts as unchecked.
            binding.ivCheck.isChecked = tagObj.isChecked == true

            binding.ivCheck.setOnCheckedChangeListener(CheckChangeListener(0, onItemClick, this))
        }

        companion object {
            @JvmStatic
            fun dispatchItemChecked(onItemClick: Function2<Int, Boolean, Unit>, holder: ViewHolder, button: CompoundButton, checked: Boolean) {
                // adapterPosition is read when the event fires, so it follows moves made after
                // binding.
                onItemClick.invoke(holder.adapterPosition, checked)
            }
        }
    }

    fun updateList(updatedList: ArrayList<Tag>) {
        // The caller's list is copied into the existing one rather than kept, so later changes to
        // updatedList do not reach the adapter.
        arrayList.clear()
        arrayList.addAll(updatedList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setUpData(arrayList[position], onItemClick)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
