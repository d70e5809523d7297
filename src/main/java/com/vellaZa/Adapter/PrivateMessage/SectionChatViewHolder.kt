/*
 * Holds a list row's header text view, which is looked up once when the holder is created.
 */
package com.vellaZa.Adapter.PrivateMessage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.R

class SectionChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var txt_header_chat: TextView = itemView.findViewById<View>(R.id.txt_header_chat) as TextView

}
