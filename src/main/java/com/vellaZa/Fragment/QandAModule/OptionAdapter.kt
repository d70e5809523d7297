/*
 * Backs an editable list of answer options in a RecyclerView, where each string in list is one row
 * and the final row is an Add button instead of an input. Add and remove clicks change list in
 * place and call notifyDataSetChanged, while a per-holder TextWatcher copies typed text back into
 * list. The editing flag gates that write-back, and the click listeners clear it before the list
 * changes. Callers read the result through isValidOptions and getOptions.
 */
package com.vellaZa.Fragment.QandAModule

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.databinding.ListItemOptionBinding

import java.util.ArrayList

/**
 * parseColor tints the add icon on every bind.
 */
class OptionAdapter(var list: ArrayList<String>, var parseColor: Int) :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * True while text changes should be copied into list; addOption and removeOption set it back
     * to true after changing the list.
     */
    private var editing: Boolean = true

    // Appends an empty option and swaps it in front of the last row, so the "Add" row stays last
    private fun addOption(){
        list.add("")
        // Kotlin's also swap: for example ["a","b","X"] becomes ["a","b","X",""] after the add,
        // then ["a","b","","X"].
        list[list.size - 2] = list[list.size - 1].also { list[list.size - 1] = list[list.size - 2] }
        notifyDataSetChanged()
        editing = true
    }

    private fun checkOptions(): Boolean {
        var checkList = arrayListOf<String>()
        list.forEach {
            if (it == "") checkList.add(it)
        }

        // Allows at most one empty string across the whole list, so ["a","",""] fails while
        // ["a","","b"] passes.
        return if (checkList.size > 1) {
            return false
        } else {
            return true
        }
    }

    private fun removeOption(pos:Int){
        list.removeAt(pos)
        notifyDataSetChanged()
        editing = true
    }
    /**
     * Drops empty entries and wraps each remaining one in double quotes, so red, an empty entry
     * and blue come back as "red" and "blue" with the quote characters inside the strings.
     */
    fun getOptions(): ArrayList<String> {
        var filterList = arrayListOf<String>()
        list.forEach {
            if (it != "")
                filterList.add(it)
        }
        var tempList = ArrayList<String>(filterList.size)
        filterList.forEach {
            tempList.add("\"$it\"")
        }
        return tempList
    }

    fun isValidOptions(): Boolean {
        return list.isNotEmpty() && checkOptions()
    }

   inner class OptionViewHolder(var binding: ListItemOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var watcher: TextWatcher? = null
    }


    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.binding.imgAdd.setColorFilter(parseColor)
        holder.binding.edtOption.setText(list[holder.adapterPosition])
        // Row 0 is an input without a remove button, so the first option cannot be deleted; the
        // last row hides its input and shows only the add icon; every row between has an input and
        // a remove button.
        if (position == 0) {
            holder.binding.edtOption?.visibility = View.VISIBLE
            holder.binding.imgRemove?.visibility = View.GONE
            holder.binding.imgAdd?.visibility = View.GONE
            holder.binding.txtOption.text = "Option"
        } else if (position == list.size - 1) {
            holder.binding.edtOption?.visibility = View.GONE
            holder.binding.imgRemove?.visibility = View.GONE
            holder.binding.imgAdd?.visibility = View.VISIBLE
            holder.binding.txtOption.text = "Add"
        } else {
            holder.binding.edtOption?.visibility = View.VISIBLE
            holder.binding.imgRemove?.visibility = View.VISIBLE
            holder.binding.imgAdd?.visibility = View.GONE
            holder.binding.txtOption.text = "Option"
        }
        holder.binding.imgAdd.setOnClickListener {
            editing = false
            addOption()
        }
        holder.binding.imgRemove.setOnClickListener {
            editing = false
            removeOption(holder.adapterPosition)
        }
        // A recycled holder still carries the watcher from its previous bind; removing it first
        // keeps one watcher per EditText, and that watcher writes to the holder's current adapter
        // position.
        holder.watcher?.let { holder.binding.edtOption.removeTextChangedListener(it) }
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (editing) list[holder.adapterPosition] = s.toString()
            }
        }
        holder.binding.edtOption.addTextChangedListener(holder.watcher)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ListItemOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return OptionViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return list.size
    }
}
