/*
 * Binds replies to recycler rows, filling each row's message, time and name and choosing an
 * avatar. onBindViewHolder splits the username into first and last parts. It then either loads the
 * logo through Glide or shows a text badge of initials. The badge path runs through the local
 * showInitials helper, which calls setFistLastName with the session manager held by
 * QADetailModuleVoteListing_Adapter. If the image fails to load, the listener falls back to the
 * badge.
 */
package com.vellaZa.Fragment.QandAModule.reply.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vellaZa.Adapter.QADetailModuleVoteListing_Adapter
import com.vellaZa.Fragment.QandAModule.reply.data.ReplyData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.RowReplyBinding
import java.util.Locale

class ReplyAdapter(var context: Context, var replyList: List<ReplyData>) :
    RecyclerView.Adapter<ReplyAdapter.ViewHolder>() {


    /**
     * Hides the image and shows the text view over an oval drawn in topBackColor, with text in
     * topTextColor. An empty lastname gives one letter. Otherwise both first letters are joined,
     * so "anna" and "lee" become "AL". Color.parseColor throws if a session color string cannot be
     * parsed.
     */
    private fun setFistLastName(
        firstname: String, lastname: String, sessionManager: SessionManager, profile_textview: TextView, profile_image: ImageView
    ){
       if (!firstname.equals("", ignoreCase = true) || firstname.equals("null", ignoreCase = true)) {
           if (lastname.equals("", ignoreCase = true) && !lastname.equals("null", ignoreCase = true)) {
               val defaultImage = GradientDrawable()
               profile_textview.visibility = View.VISIBLE
               profile_image.visibility = View.GONE
               // The entry test only passes a non-empty firstname, so index 0 is in range.
               val fi = "" + firstname[0]
               profile_textview.text = fi.uppercase(Locale.getDefault())
               defaultImage.shape = GradientDrawable.OVAL
               defaultImage.setColor(Color.parseColor(sessionManager.topBackColor))
               profile_textview.setBackgroundDrawable(defaultImage)
               profile_textview.setTextColor(Color.parseColor(sessionManager.topTextColor))
           } else {
               val defaultImage = GradientDrawable()
               profile_textview.visibility = View.VISIBLE
               profile_image.visibility = View.GONE
               val fi = "" + firstname[0]
               // Reaching this branch means lastname is non-empty, so index 0 is in range.
               val la = "" + lastname[0]
               val capital_name = fi.uppercase(Locale.getDefault())+la.uppercase(Locale.getDefault())
               profile_textview.text = capital_name
               defaultImage.shape = GradientDrawable.OVAL
               defaultImage.setColor(Color.parseColor(sessionManager.topBackColor))
               profile_textview.setBackgroundDrawable(defaultImage)
               profile_textview.setTextColor(Color.parseColor(sessionManager.topTextColor))
           }
       }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = replyList[position]
        holder.binding.txtReply.text = ""+data.message
        holder.binding.tvTime.text = ""+data.timeAgo
        holder.binding.txtName.text = ""+data.username
        var firstname = ""
        var lastname = ""
        var name = data.username
        if (name.isNotEmpty()) {
            // Splits on single spaces and keeps the first and last pieces, so "anna maria lee"
            // gives "anna" and "lee". Only trailing empty pieces are dropped, so "anna " yields
            // just "anna" with no last name.
            val arr = name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (arr.size > 1) {
                firstname = arr[0].trim()
                lastname = arr[arr.size - 1].trim()
            } else if (arr.isNotEmpty()) {
                firstname = arr[0].trim()
            }
        }
        // A row without a logo, or whose logo fails to load, shows the initials badge instead.
        fun showInitials() {
            holder.binding.txtProfileName.visibility = View.VISIBLE
            holder.binding.imgProfile.visibility = View.GONE
            // Cleared first because a recycled row may still show an earlier reply's initials. If
            // firstname fails the test below, the badge stays visible but blank.
            holder.binding.txtProfileName.text = ""
            if (!firstname.equals("", ignoreCase = true) || firstname.equals("null", ignoreCase = true)) {
                setFistLastName(firstname, lastname,
                    QADetailModuleVoteListing_Adapter.sessionManager, holder.binding.txtProfileName,holder.binding.imgProfile
                )
            }
        }
        // The URL is MyUrls.imge_user followed by the logo value. It is requested only when logo
        // is non-empty and not the literal text "null".
        if(data.logo != null && !data.logo.isEmpty() && data.logo != "null") {
            var logo = MyUrls.imge_user+data.logo
            Glide.with(context)
                .load(logo)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object:RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still run its own failure handling on the
                        // target after the badge is shown.
                        showInitials()
                        return false
                    }

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The badge is swapped out only once the drawable arrives. Returning false
                        // lets Glide place it into imgProfile itself.
                        holder.binding.txtProfileName.visibility = View.GONE
                        holder.binding.imgProfile.visibility = View.VISIBLE

                        return false
                    }

                }).into(holder.binding.imgProfile)
        } else {
            showInitials()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed without attaching, because RecyclerView adds the row view itself.
        val binding = RowReplyBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Reads replyList live, so after assigning a new list the adapter must be notified for
        // rows to refresh.
        return replyList.size
    }
    inner class ViewHolder(val binding: RowReplyBinding) : RecyclerView.ViewHolder(binding.root) {

    }

}
