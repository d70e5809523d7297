/*
 * Shows each survey's name as a plain text row, using the adapter_twitterhashtag_fragment layout.
 * onBindViewHolder passes only the survey_name of the item at the position, and setData writes it
 * into tagName. Rows have no click handling.
 */
package com.vellaZa.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Bean.SurveyCategoryListing
import com.vellaZa.R
import com.vellaZa.databinding.AdapterTwitterhashtagFragmentBinding

class SurveyCategoryListingAdapter(
    var categoryListings: ArrayList<SurveyCategoryListing>,
    var context: Context
) : RecyclerView.Adapter<SurveyCategoryListingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_twitterhashtag_fragment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categorListing = categoryListings[position]
        // Only the name is passed, so the holder does not depend on any other
        // SurveyCategoryListing field.
        holder.setData(categorListing.survey_name)
    }

    override fun getItemCount(): Int {
        return categoryListings.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: AdapterTwitterhashtagFragmentBinding

        fun setData(surveyName: String) {
            // The binding is made from the already-inflated itemView on every bind, so it is never
            // read before it is set.
            binding = AdapterTwitterhashtagFragmentBinding.bind(itemView)
            binding.tagName.text = surveyName
        }
    }
}
