/*
 * Binds a list of ActivityGroup items into RecyclerView rows showing a title, a description and a
 * logo. Each row tap passes the group's id to the registered Action. The logo URL is built from
 * the prefix returned by GlobalData.getImageUrl plus the item's image name. setListener can be
 * called after the adapter is attached because the click handler looks up mAction only when a row
 * is tapped.
 */
package com.vellaZa.Fragment.ActivityModule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vellaZa.Bean.ActivityModule.ActivityGroup
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.ActivityGroupItemsBinding

class ActivityGroupAdapter(private var groupListings: ArrayList<ActivityGroup>, var sessionManager: SessionManager) :
    RecyclerView.Adapter<ActivityGroupAdapter.ViewHolder>() {
    /**
     * Taps are ignored while this is null, and a listener set later still applies to rows that are
     * already bound.
     */
    var mAction: Action? = null
    fun setListener(action: Action) {
        mAction = action
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.activity_group_items, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(groupListings[position])
    }

    override fun getItemCount(): Int {
        return groupListings.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var binding: ActivityGroupItemsBinding

        fun setData(surveyName: ActivityGroup) {
            binding = ActivityGroupItemsBinding.bind(itemView)

            binding.apply {

                Title.text= surveyName.title
                desc.text= surveyName.description

                // An empty image name cancels any pending Glide load and clears the drawable, so a
                // recycled row does not keep a previous group's logo.
                if (surveyName.image.isNotEmpty()){
                    // If the load fails, the R.drawable.profile placeholder is shown instead.
                    Glide.with(binding.root.context).load(
                        GlobalData.getImageUrl(sessionManager) + surveyName.image)
                        .error(R.drawable.profile).into(imgLogo)
                } else {
                    Glide.clear(imgLogo)
                    imgLogo.setImageDrawable(null)
                }

                root.setOnClickListener {
                    mAction?.setClick(surveyName.id)
                }
            }
        }

    }

    /**
     * Callback that receives the tapped group's id.
     */
    interface Action {
        fun setClick(id: String)
    }

}
