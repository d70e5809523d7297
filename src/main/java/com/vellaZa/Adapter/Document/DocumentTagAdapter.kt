/*
 * Shows document types as coloured tags, each row giving type_name on a background tinted with
 * type_color.
 */
package com.vellaZa.Adapter.Document

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Bean.DocumentModule.DocumentTypeId
import com.vellaZa.R
import com.vellaZa.databinding.ItemDocumentBinding

class DocumentTagAdapter(var arrayList: MutableList<DocumentTypeId>) :
    RecyclerView.Adapter<DocumentTagAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setUpData(arrayList[position])
    }

    var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Holds the context of the most recent parent that created a row.
        mContext = parent.context
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_document, parent, false)
        val holder: ViewHolder = ViewHolder(view)
        return holder
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var binding: ItemDocumentBinding

        fun setUpData(
            documentTypeId: DocumentTypeId
        ) {
            binding = ItemDocumentBinding.bind(itemView)
            binding.tvTag.text = documentTypeId.type_name
            // parseColor takes strings such as "#FF0000" (opaque red) or "#80FF0000"
            // (half-transparent red). An unparseable value throws here, because this call is not
            // wrapped in a try.
            binding.rlMain.background.setTint(Color.parseColor(documentTypeId.type_color))
        }
    }

    override fun getItemCount(): Int = arrayList.size

    fun updateList(list: ArrayList<DocumentTypeId>) {
        // Copies the given items into the existing list, so the caller's list is not kept.
        arrayList.clear()
        arrayList.addAll(list)
        notifyDataSetChanged()
    }
}
