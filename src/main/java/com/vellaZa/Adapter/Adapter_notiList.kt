/*
 * Shows a list of notifications in a RecyclerView, each row with the sender's full name, the
 * message and a logo image. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * passes the item at that position to ViewHolder.setData, which fills the views and starts the
 * image load. updateList swaps the backing list and redraws all rows. The adapter and its inner
 * ViewHolder share the list and the activity, which Glide uses as its context.
 */
package com.vellaZa.Adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.vellaZa.Bean.Notifications.NotificationData
import com.vellaZa.R
import com.vellaZa.Util.RoundedImageConverter
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterNotiDialogBinding

class Adapter_notiList(var notificationDatas: ArrayList<NotificationData>, var activity: Activity, var sessionManager: SessionManager) : RecyclerView.Adapter<Adapter_notiList.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_noti_dialog, parent, false)
        return ViewHolder(view)
    }
    fun updateList(notificationDatas: ArrayList<NotificationData>) {
        try {
            // The caller's list is kept by reference, so later changes to it appear only after
            // another notify call.
            this.notificationDatas=notificationDatas
            // No per-item diff is computed, so every visible row is rebound.
            notifyDataSetChanged()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(notificationDatas[position])
    }
    override fun getItemCount(): Int {
        return notificationDatas.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding:AdapterNotiDialogBinding
        fun setData(notificationData: NotificationData) {
            // The binding is rebuilt on every bind, and the listener below reads it from this
            // field.
            binding = AdapterNotiDialogBinding.bind(itemView)
            binding.userName.text= notificationData.firstname+" "+ notificationData.lastname
            binding.txtNotimessage.text=notificationData.message
            // The logo is decoded as a bitmap, scaled to 90 by 90 and center-cropped, with a
            // placeholder shown while it loads.
            val target = Glide.with(activity).load(notificationData.logo).asBitmap().override(90, 90).centerCrop().listener(object : RequestListener<String, Bitmap> {
                // Returning false in both callbacks leaves Glide's default handling in place.
                override fun onException(e: Exception?, model: String?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    binding.progressBar1.visibility= View.GONE
                    binding.notiLogo.visibility= View.VISIBLE
                    return false
                }
                override fun onResourceReady(resource: Bitmap?, model: String?, target: Target<Bitmap>, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                    binding.progressBar1.visibility= View.GONE
                    binding.notiLogo.visibility= View.VISIBLE
                    return false
                }
            }).placeholder(R.drawable.noimage)
            target.into(object : BitmapImageViewTarget(binding.notiLogo) {
                public override fun setResource(resource: Bitmap) {
                    // The loaded bitmap is rounded before display instead of being set directly.
                    binding.notiLogo.setImageDrawable(RoundedImageConverter.getRoundedCornerBitmap1(resource, Color.GRAY, 60, 0, activity))
                }
            })
        }
    }
}
