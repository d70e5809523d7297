/*
 * Holds direct references to the views of one chat row, looked up once when the holder is built so
 * binding code can reuse them without repeated findViewById calls. The layout carries two parallel
 * sets of views, one unsuffixed and one ending in "1", under the containers linear_chatItSelf and
 * linear_chatOther, plus a date header. Choosing which set is visible is left to the code that
 * binds the holder.
 */
package com.vellaZa.Adapter.PrivateMessage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.R
import com.vellaZa.Util.BoldTextView

class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var linear_chatItSelf: LinearLayout
    var linear_chatOther: LinearLayout
    var linear_message: LinearLayout
    var linear_message1: LinearLayout
    var receiverName: TextView
    var senderName: TextView
    var timestamp: TextView
    var timestamp1: TextView
    var card1: CardView
    var card2: CardView
    var time_img: ImageView
    var img_receview1: ImageView
    var time_img1: ImageView
    var img_receview: ImageView
    var message: BoldTextView
    var message1: BoldTextView
    var header_date: TextView

    /**
     * Each lookup is force-cast with as, so the inflated layout must contain every listed id with
     * a matching view type; a missing id or a wrong type makes construction throw.
     */
    init {
        this.linear_chatItSelf = itemView.findViewById<View>(R.id.linear_chatItSelf) as LinearLayout
        this.linear_chatOther = itemView.findViewById<View>(R.id.linear_chatOther) as LinearLayout
        this.linear_message = itemView.findViewById<View>(R.id.linear_message) as LinearLayout
        this.linear_message1 = itemView.findViewById<View>(R.id.linear_message1) as LinearLayout
        this.receiverName = itemView.findViewById<View>(R.id.receiverName) as TextView
        this.senderName = itemView.findViewById<View>(R.id.senderName) as TextView
        this.timestamp = itemView.findViewById<View>(R.id.timestamp) as TextView
        this.timestamp1 = itemView.findViewById<View>(R.id.timestamp1) as TextView
        this.card1 = itemView.findViewById<View>(R.id.card1) as CardView
        this.card2 = itemView.findViewById<View>(R.id.card2) as CardView
        this.time_img = itemView.findViewById<View>(R.id.time_img) as ImageView
        this.img_receview1 = itemView.findViewById<View>(R.id.img_receview1) as ImageView
        this.time_img1 = itemView.findViewById<View>(R.id.time_img1) as ImageView
        this.img_receview = itemView.findViewById<View>(R.id.img_receview) as ImageView
        this.message = itemView.findViewById<View>(R.id.message) as BoldTextView
        this.message1 = itemView.findViewById<View>(R.id.message1) as BoldTextView
        // header_date is the only field whose name differs from its view id, txt_header_chat.
        this.header_date = itemView.findViewById<View>(R.id.txt_header_chat) as TextView
    }
}
