package com.vellaZa.Adapter.Attendee

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.vellaZa.Bean.Attendee.GroupList
import com.vellaZa.Fragment.AttandeeFragments.GroupListingFragment
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.RoundedImageConverter
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.GroupdatalistingBinding
import java.util.Locale
import java.util.Random

/**
 * Rows are GroupList.GroupListData items; a null entry in the list stands for a loading row drawn
 * from row_progress.
 */
class GroupListAdapter(
    var groupListArrayList: ArrayList<Any?>, var context: Context,
    var groupListingFragment: GroupListingFragment, var IsFromPrivateMsg: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tmp_postion: Int = 0
    var sessionManager: SessionManager = SessionManager(context)
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler = SQLiteDatabaseHandler(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a group row and anything else is a progress row, matching the values
        // returned by getItemViewType.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.groupdatalisting, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_progress, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The cast holds because only non-null entries reach a ViewHolder, and every non-null
            // entry is expected to be GroupListData.
            holder.setData(groupListArrayList[position] as GroupList.GroupListData)
        }
    }

    inner class ProgressViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    override fun getItemViewType(position: Int): Int {
        return if (groupListArrayList[position] != null) 0 else 1
    }

    override fun getItemCount(): Int {
        return groupListArrayList.size
    }

    /**
     * Swaps in the caller's list by reference and rebinds every row.
     */
    fun updateList(groupListArrayList: ArrayList<Any?>) {
        try {
            this.groupListArrayList = groupListArrayList
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: GroupdatalistingBinding
        fun setData(groupListData: GroupList.GroupListData?) {
            binding = GroupdatalistingBinding.bind(itemView)
            binding.layoutRelative.background =
                context.resources.getDrawable(R.drawable.ripple_effect)

            // Only the final row shows blankViewGroup, which adds trailing space below the list.
            if (position == groupListArrayList.size - 1) {
                binding.blankViewGroup.visibility = View.VISIBLE
            } else {
                binding.blankViewGroup.visibility = View.GONE
            }
            // unread_count is compared as text, so only the exact string "0" hides the badge; an
            // empty count still shows it.
            if (groupListData!!.unread_count == "0") {
                binding.txtCount.visibility = View.GONE
            } else {
                binding.txtCount.visibility = View.VISIBLE
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                // The session colour strings must be in a form Color.parseColor accepts, such as
                // "#RRGGBB", or parsing throws.
                binding.txtCount.setTextColor(Color.parseColor(sessionManager.topTextColor))
                shape.setColor(Color.parseColor(sessionManager.topBackColor))
                binding.txtCount.background = shape
                binding.txtCount.text = groupListData.unread_count
            }

            binding.userName.text = groupListData.name
            binding.userDesc.text = groupListData.description
            // Holders are reused, so the image and letter views are reset on every bind.
            binding.userImage.visibility = View.VISIBLE
            binding.userSqrimage.visibility = View.GONE


            val shape = GradientDrawable()
            Random()

            // The URL is the GlobalData base followed by the file name, so an image "g1.png" is
            // fetched from that base plus "g1.png".
            val imageUrl = GlobalData.getImageUrl(sessionManager) + groupListData.image

            // no image set: show the first letter of the name instead
            if (groupListData.image == "") {
                binding.userImage.visibility = View.GONE
                binding.txtProfileName.visibility = View.VISIBLE

                // When there is no image, the first letter of the name is shown instead, so
                // "motors" shows "M"; an empty name hides the letter.
                if (groupListData.name != "") {
                    val imageName =
                        "" + groupListData.name.uppercase(Locale.getDefault())[0]
                    binding.txtProfileName.text = imageName
                } else {
                    binding.txtProfileName.visibility = View.GONE
                }

                // Fundraising status "1" switches the letter badge to the fundraising palette.
                if (sessionManager.fundrising_status == "1") {
                    shape.shape = GradientDrawable.OVAL
                    shape.setColor(Color.parseColor(sessionManager.funTopBackColor))
                    binding.txtProfileName.setBackgroundDrawable(shape)
                    binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
                } else {
                    shape.shape = GradientDrawable.OVAL
                    shape.setColor(Color.parseColor(sessionManager.topBackColor))
                    binding.txtProfileName.setBackgroundDrawable(shape)
                    binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.topTextColor))
                }
            } else {
                try {
                    // The image is decoded at 90x90 and centre-cropped before rounding, which
                    // keeps the bitmaps small.
                    Glide.with(context).load(imageUrl).asBitmap().override(90, 90)
                        .centerCrop().listener(object : RequestListener<String, Bitmap> {
                            override fun onException(
                                e: Exception?, model: String?, target: Target<Bitmap>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // On failure both views stay visible, so the letter remains behind
                                // the image view; returning false leaves Glide's default failure
                                // handling in place.
                                binding.userImage.visibility = View.VISIBLE
                                binding.txtProfileName.visibility = View.VISIBLE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?, model: String?,
                                target: Target<Bitmap>, isFromMemoryCache: Boolean,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // The letter badge is hidden once a bitmap arrives.
                                binding.userImage.visibility = View.VISIBLE
                                binding.txtProfileName.visibility = View.GONE
                                return false
                            }
                        }).into(object : BitmapImageViewTarget(binding.userImage) {
                            // Every loaded bitmap goes through RoundedImageConverter before it is
                            // shown.
                            override fun setResource(resource: Bitmap) {
                                binding.userImage.setImageDrawable(
                                    RoundedImageConverter.getRoundedCornerBitmap1(
                                        resource, Color.GRAY, 60, 0,
                                        context
                                    )
                                )
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Listeners are set on each bind so they capture the item currently bound to this row.
            binding.appBack.setOnClickListener { v -> openGroup(groupListData, this@GroupListAdapter, v) }
            binding.imgOption.visibility = View.VISIBLE
            binding.imgOption.setOnClickListener { v -> showMoreOptions(this@GroupListAdapter, this@ViewHolder, groupListData, v) }
        }

        fun openGroup(groupListData: GroupList.GroupListData?,adapter: GroupListAdapter,v:View) {
            val bundle = Bundle()
            // The current fragment is pushed before CURRENT_FRAG is overwritten, so the back stack
            // can return to it.
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            GlobalData.CURRENT_FRAG = 67

            // The group id goes both into SessionManager.private_senderId and into the bundle
            // flagged with isGroupData.
            SessionManager.private_senderId = groupListData!!.id
            bundle.putBoolean("isGroupData",java.lang.Boolean.valueOf(true))
            bundle.putString("groupId", groupListData.id)
            (context as MainActivity).loadFragment(bundle)
        }

        fun showMoreOptions(adapter: GroupListAdapter, holder: ViewHolder, groupListData: GroupList.GroupListData?,v:View) {
            groupListingFragment.moreDialog(holder.position, groupListData!!)
        }
    }


}
