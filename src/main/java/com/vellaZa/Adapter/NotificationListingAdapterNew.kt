/*
 * Shows a list of notifications, binding each item's title, message and date into a row and
 * styling its Open button with one of two session colours. Each bind creates a fresh view binding,
 * recolours the button and attaches a click handler that captures that row's item. A click goes to
 * onOpenClicked, which stores routing ids on SessionManager and then asks the hosting MainActivity
 * to redirect by module id.
 */
package com.vellaZa.Adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Bean.Notifications.NotificationListingDataNew
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterNotificationlistingFragmentNewBinding

/**
 * The context passed here is cast to MainActivity when Open is clicked, so any other context type
 * makes that click throw ClassCastException.
 */
class NotificationListingAdapterNew(var notificationDataArrayList:ArrayList<NotificationListingDataNew>,var context: Context) :
    RecyclerView.Adapter<NotificationListingAdapterNew.ViewHolder>() {
    var sessionManager = SessionManager(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_notificationlisting_fragment_new,parent,false)
        return  ViewHolder(v)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(notificationDataArrayList[position])
    }
    override fun getItemCount(): Int {
        return  notificationDataArrayList.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding : AdapterNotificationlistingFragmentNewBinding
        private val titleLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        }
        fun setData(notificationDataObj: NotificationListingDataNew) {
            binding = AdapterNotificationlistingFragmentNewBinding.bind(itemView)

            // Only the exact value "0" selects topBackColor; any other value uses funTopBackColor.
            // Color.parseColor throws if the stored colour string is malformed.
            if (sessionManager.fundrising_status.equals("0")) {
                binding.btnOpen.setTextColor(Color.parseColor(sessionManager.topBackColor))
                // The button background must be a GradientDrawable or this cast throws; setStroke
                // gives it a 2-pixel outline in the chosen colour.
                val drawable = binding.btnOpen.background as GradientDrawable
                drawable.setStroke(2, Color.parseColor(sessionManager.topBackColor)) // set stroke width and stroke color
            } else {
                binding.btnOpen.setTextColor(Color.parseColor(sessionManager.funTopBackColor))
                val drawable = binding.btnOpen.background as GradientDrawable
                drawable.setStroke(2, Color.parseColor(sessionManager.funTopBackColor)) // set stroke width and stroke color
            }

            binding.notiTitle.text=notificationDataObj.title
            binding.notiDesc.text=notificationDataObj.message
            binding.notiDate.text=notificationDataObj.datetime

            // Rebinding replaces this listener, so a recycled row always opens the item it
            // currently shows.
            binding.btnOpen.setOnClickListener { view ->
                onOpenClicked(
                    notificationDataObj,
                    this@NotificationListingAdapterNew,
                    view
                )
            }

            // Removing before adding keeps rebinds of a recycled row from stacking several
            // registrations of the same listener on the title's observer.
            binding.notiTitle.viewTreeObserver.removeOnGlobalLayoutListener(titleLayoutListener)
            binding.notiTitle.viewTreeObserver.addOnGlobalLayoutListener(titleLayoutListener)
        }

        fun onOpenClicked(
            nldn: NotificationListingDataNew,
            nlan: NotificationListingAdapterNew,
            view: View
        ) {
            // A non-empty module_id takes precedence over the custom-module flag; if module_id is
            // empty and is_custom_module() is not "1", the click does nothing.
            if(nldn.module_id.length>0){
                // These static fields are written before the redirect call so that code reading
                // them during redirection sees this notification's ids.
                SessionManager.notisub_id = nldn.sub_id
                SessionManager.notiexhi_page_id = nldn.exhi_page_id
                (nlan.context as MainActivity).NotificationRedirection(nldn.module_id)
            }
            else if(nldn.is_custom_module().equals("1")){
                (nlan.context as MainActivity).NotificationRedirection(nldn.custom_module_id)
            }
        }

    }//ViewHolder ends


}
