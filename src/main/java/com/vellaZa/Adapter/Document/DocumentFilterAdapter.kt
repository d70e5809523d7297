/*
 * Shows tag groups as collapsible sections, each with a header and a nested list of its tags
 * driven by DocumentFilterTagAdapter. onBindViewHolder creates a new child adapter on every bind
 * and forwards its childPosition and isSelected callbacks to onItemClick with the group position
 * added. The caller therefore learns which tag in which group changed. A group's isSelected flag
 * doubles as its expanded state: it is read when binding and flipped by header taps.
 */
package com.vellaZa.Adapter.Document

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Bean.DocumentModule.TagGroup
import com.vellaZa.R
import com.vellaZa.databinding.ListrowFilterMainBinding

class DocumentFilterAdapter(var arrayList: MutableList<TagGroup>):RecyclerView.Adapter<DocumentFilterAdapter.ViewHolder>() {

    /**
     * Must be set before any tag is tapped, because the forwarding lambda invokes it with !! and a
     * null value throws NullPointerException.
     */
    var onItemClick:((parentPostion:Int,childPosition:Int,isSelected:Boolean)->Unit)? = null
    /**
     * Set by the caller and passed to LinearLayoutManager for each nested list.
     */
    var  mContext: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.listrow_filter_main, parent, false)
        return ViewHolder(view)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(updatedList: ArrayList<TagGroup>){
        // If updatedList is the same object as arrayList, clear empties both and the list ends up
        // empty.
        arrayList.clear()
        arrayList.addAll(updatedList)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is captured at bind time, and the lambda reports that value until the row
        // is bound again.
        val subFilterAdapter = DocumentFilterTagAdapter(mutableListOf())
        subFilterAdapter.apply {
            onItemClick = { childPosition, isSelected ->
               this@DocumentFilterAdapter.onItemClick!!.invoke(position,childPosition,isSelected)
            }
        }
        holder.setUpData(arrayList[position], subFilterAdapter, mContext )
    }
    override fun getItemCount() : Int {
        return  arrayList.size
    }
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        lateinit var binding: ListrowFilterMainBinding
        fun setUpData(
            filterObj: TagGroup, subFilterAdapter:DocumentFilterTagAdapter ,mContext : Context?
         ){
          // Rebound from itemView on every bind, so binding always points at this row's views.
          binding = ListrowFilterMainBinding.bind(itemView)

           this.binding.tvGroupName.text = filterObj.group_name

            // A group with an empty name hides its header, so it cannot be toggled and keeps
            // whatever state isSelected gives it.
            if (filterObj.group_name.length==0){
                binding.llHeader.visibility = View.GONE
            }else{
                binding.llHeader.visibility = View.VISIBLE
            }
            // When isSelected is true the tags are visible and the arrow is rotated 180 degrees;
            // otherwise they are hidden and the arrow is at 0.
            if (filterObj.isSelected){
                binding.rvTagsFilterSub.visibility = View.VISIBLE
                binding.imgArrow.rotation = 180f
            } else {
                binding.rvTagsFilterSub.visibility = View.GONE
                binding.imgArrow.rotation = 0f
            }
            binding.apply {
                rvTagsFilterSub.setHasFixedSize(true)
                rvTagsFilterSub.layoutManager =
                    (LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
                rvTagsFilterSub.adapter =subFilterAdapter
            }
            // The tags are loaded after the adapter is attached, and they replace the empty list
            // the adapter was created with.
            subFilterAdapter.updateList(filterObj.tagList)
            // expand or collapse the group's tag list
            binding.llHeader.setOnClickListener {
                // The toggle writes isSelected back into the TagGroup held in arrayList, so the
                // expanded state survives when the row is recycled and bound again.
                if (filterObj.isSelected){
                    filterObj.isSelected = false
                    binding.rvTagsFilterSub.visibility = View.GONE
                    binding.imgArrow.rotation = 0f
                } else {
                    filterObj.isSelected = true
                    binding.rvTagsFilterSub.visibility = View.VISIBLE
                    binding.imgArrow.rotation = 180f
                }
            }
        }
    }
 }
