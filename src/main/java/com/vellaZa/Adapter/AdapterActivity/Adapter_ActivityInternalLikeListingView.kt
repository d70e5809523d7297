/*
 * Binds a list of InternalLike records into RecyclerView rows, showing each entry's name and
 * company name. onCreateViewHolder inflates the row layout, onBindViewHolder passes the item at
 * each position to ViewHolder.setData, and getItemCount takes its size from internalLikes. The
 * profile image is set through GlobalData only when a SessionManager was supplied to the
 * constructor.
 */
package com.vellaZa.Adapter.AdapterActivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Bean.ActivityModule.InternalLike
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterInternallikeLayoutBinding

class Adapter_ActivityInternalLikeListingView(
    var internalLikes: List<InternalLike>,
    var context: Context,
    sessionManager: SessionManager?
) : RecyclerView.Adapter<Adapter_ActivityInternalLikeListingView.ViewHolder>() {

    /**
     * Assigned only when a non-null manager is passed; otherwise it stays uninitialized and
     * setData does not set the avatar.
     */
    lateinit var sessionManager: SessionManager

    init {
        if (sessionManager != null) {
            this.sessionManager = sessionManager
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var binding: AdapterInternallikeLayoutBinding

        fun setData(internalLikeObj: InternalLike) {
            // The binding is rebuilt from the existing itemView on every bind, so it always points
            // at this row's views.
            binding = AdapterInternallikeLayoutBinding.bind(itemView)

            // A null name throws at the !! assertion, and an empty name hides txtName so it takes
            // no space in the row.
            if (internalLikeObj.name!!.isEmpty()) {
                binding.txtName.visibility = View.GONE
            } else {
                // Visibility is set back to VISIBLE because recycled holders may still carry GONE
                // from an earlier item.
                binding.txtName.visibility = View.VISIBLE
                binding.txtName.text = internalLikeObj.name
            }
            if (internalLikeObj.companyName!!.isEmpty()) {
                binding.txtDestination.visibility = View.GONE
            } else {
                binding.txtDestination.visibility = View.VISIBLE
                binding.txtDestination.text = internalLikeObj.companyName
            }

            // set profile pic
            if (::sessionManager.isInitialized) {
                // Passes the item's logo and name, the default-avatar settings read from
                // SessionManager, and the row's imgProfile and txtProfileName1 views.
                GlobalData.setCheckAvtarImage(context, sessionManager, internalLikeObj.logo, SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), internalLikeObj.name, "", binding.imgProfile, binding.txtProfileName1, false, "Exhibitor")
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapter_ActivityInternalLikeListingView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_internallike_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: Adapter_ActivityInternalLikeListingView.ViewHolder, position: Int) {
        holder.setData(internalLikes[position])
    }

    override fun getItemCount(): Int {
        return internalLikes.size
    }
}
