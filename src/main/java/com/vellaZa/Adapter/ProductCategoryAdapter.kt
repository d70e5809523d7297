/*
 * Lists product categories as checkable rows and remembers which ones are checked by their c_id,
 * so ticks survive view recycling and list filtering. Binding restores each row's check state from
 * checkedIds before attaching a CheckChangeListener built with the adapter and the item. The
 * static onCategoryChecked updates checkedIds and reports the change to the optional Action
 * listener, which receives c_id rather than the category name.
 */
package com.vellaZa.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Adapter.Document.CheckChangeListener
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailsProducts
import com.vellaZa.R
import com.vellaZa.databinding.AdapterCountrylistCardBinding

class ProductCategoryAdapter(private var categoryListings: ArrayList<ExhibitorDetailsProducts>) : RecyclerView.Adapter<ProductCategoryAdapter.ViewHolder>() {
    interface Action {
        fun setCategory(catName:String)
        fun removeCategory(catName:String)
    }
    var mAction: ProductCategoryAdapter.Action? = null
    /**
     * Keyed by c_id, not by position, so a selection stays correct after filterList swaps in a
     * list with a different order or length.
     */
    private val checkedIds = HashSet<String>()
    /**
     * The whole list is replaced and every row is rebound; checkedIds is left unchanged.
     */
    fun filterList(filteredList: ArrayList<ExhibitorDetailsProducts>) {
       categoryListings = filteredList
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_countrylist_card, parent, false)
        return ViewHolder(v)
    }

    fun setListener(action: Action) {
        mAction = action
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(categoryListings.get(position))
    }
    override fun getItemCount(): Int {
        return categoryListings.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         lateinit var binding: AdapterCountrylistCardBinding
        fun setData(obj: ExhibitorDetailsProducts) {
            binding = AdapterCountrylistCardBinding.bind(itemView)
            binding.txtName.text = obj.category
            // Clearing the listener first stops the isChecked assignment below from firing the
            // previous item's listener on a recycled row.
            binding.ivCheck.setOnCheckedChangeListener(null)
            // If bindingAdapter is null or not this adapter, the row shows unchecked.
            binding.ivCheck.isChecked = (bindingAdapter as? ProductCategoryAdapter)?.checkedIds?.contains(obj.c_id) == true
            binding.ivCheck.setOnCheckedChangeListener(CheckChangeListener(1, bindingAdapter, obj))
        }

        companion object {
            @JvmStatic
            fun onCategoryChecked(
                productCategoryAdapter: ProductCategoryAdapter,
                categoryListing: ExhibitorDetailsProducts,
                button: CompoundButton,
                isChecked: Boolean
            ) {
                val mAction = productCategoryAdapter.mAction
                // The set is updated even when no Action is registered, so the check state still
                // survives rebinding.
                if (isChecked) {
                    productCategoryAdapter.checkedIds.add(categoryListing.c_id)
                } else {
                    productCategoryAdapter.checkedIds.remove(categoryListing.c_id)
                }
                // For example, checking c_id "7" adds "7" to checkedIds and calls
                // setCategory("7"); unchecking it removes "7" and calls removeCategory("7").
                if (isChecked) {
                    // add to filter
                    if (mAction != null) {
                        mAction!!.setCategory(categoryListing.c_id)
                    }
                } else {
                    if (mAction != null) {
                        mAction!!.removeCategory(categoryListing.c_id)
                    }
                }
            }
        }

    }
}
